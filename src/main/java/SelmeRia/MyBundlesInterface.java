/*
 * Callback pair: receives a JSON array on success, otherwise an error message.
 */
package SelmeRia;

import org.json.JSONArray;

public interface MyBundlesInterface {
    void onSuccess(JSONArray result);

    void onError(String message);

}
