/*
 * Callback pair: two JSON arrays, bundle and credits, on success, else a message.
 */
package SelmeRia;

import org.json.JSONArray;

public interface ShopInterfaceHandler {
    void onSuccess(JSONArray bundle, JSONArray credits);

    void onError(String message);

}
