/*
 * Callback pair: receives a string result on success, otherwise an error message.
 */
package SelmeRia;

public interface SyncProfileInterface {
    void onSuccess(String result);

    void onError(String message);

}
