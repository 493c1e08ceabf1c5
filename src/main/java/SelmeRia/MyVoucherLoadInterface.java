/*
 * Callback pair: a JSON array plus an int loadmore on success, else a message.
 */
package SelmeRia;

import org.json.JSONArray;

public interface MyVoucherLoadInterface {
    void onSuccess(JSONArray result, int loadmore);

    void onError(String message);

}
