/*
 * Callback pair: receives a string result on success, otherwise an error message.
 */
package SelmeRia;

public interface HandlerInterface {
    void onSuccess(String result);

    void onError(String message);
}
