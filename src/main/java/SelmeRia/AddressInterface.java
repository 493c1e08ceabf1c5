/*
 * Callback pair: receives a JSON object on success, otherwise an error message.
 */
package SelmeRia;

import org.json.JSONObject;

public interface AddressInterface {
    void onSuccess(JSONObject result);

    void onError(String message);
}
