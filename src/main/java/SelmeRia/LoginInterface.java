/*
 * Callback pair: receives a string result on success, otherwise an error message.
 */
package SelmeRia;

public interface LoginInterface {
    void onSuccess(String result);

    void onError(String message);
}
