/*
 * Callback pair: receives a MainDataDetailShop on success, otherwise an error message.
 */
package SelmeRia;

import Model.datadetailshop.MainDataDetailShop;

public interface DataDetailShopInterface {
    void onSuccess(MainDataDetailShop result);

    void onError(String message);
}
