/*
 * Gson target for a reply envelope: a message string and a list of bundles, mapped from the keys
 * message and data.
 */
package Model.datadetailshop;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of GET book/detail/{id}: {"message": "...", "data": [bundle, ...]}.
 */
public class MainDataDetailShop {

    @SerializedName("message")
    private String message;
    /**
     * Stays null if the reply has no data key.
     */
    @SerializedName("data")
    private List<BundleDetailShoop> data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<BundleDetailShoop> getData() {
        return data;
    }

    public void setData(List<BundleDetailShoop> data) {
        this.data = data;
    }
}
