/*
 * Loads the user's purchase history one page at a time and checks the status of a single purchase,
 * passing parsed JSON back through a MyVoucherLoadInterface. Both methods follow the controllers'
 * pattern: open a SpotsDialog on the static activity, get the bearer token or return "error" at
 * once, enqueue a Retrofit call, parse a 200 body with org.json, and dismiss the dialog in the
 * callback. The history call unwraps the paged data.data together with data.last_page. The status
 * call expects a root data array and reports 0 as its page count. Any non-200 status or parse
 * failure reaches onError as "error".
 */
package Controller;

import HelperFor.UserHelper;

import Services.APIService;
import Services.RetrofitClient;

import SelmeRia.MyVoucherLoadInterface;

import android.app.Activity;
import android.content.Context;

import dmax.dialog.SpotsDialog;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PurchaseHistoryController {

    /**
     * These fields are static, so all instances share them. The last two-argument construction
     * decides which Activity hosts the dialogs.
     */
    public static Activity activity;
    public static Context context;

    public PurchaseHistoryController()
    {

    }
    /**
     * Writes through this to the static fields, so the values apply to the whole class.
     */
    public PurchaseHistoryController(Context c, Activity a)
    {
        this.context = c;
        this.activity = a;
    }

    /**
     * Loads one page of purchase history. The page string goes unchanged to
     * getMyPurchaseHistories.
     */
    public void doSyncData(String page, final MyVoucherLoadInterface purchaseInterface)
    {
        final android.app.AlertDialog waitingDialog = new SpotsDialog(activity,"Sync data");
        waitingDialog.show();
        APIService apiService = RetrofitClient.getClient().create(APIService.class);
        String token = UserHelper.bearerToken();
        if (token == null) {
            waitingDialog.dismiss();
            purchaseInterface.onError("error");
            return;
        }

        // The method returns right after enqueueing. The outcome arrives only through the
        // callback.
        apiService.getMyPurchaseHistories(page,token).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()) {
                    case 200:
                        try {
                            String res = response.body().string();
                            JSONObject jsonRootObject = new JSONObject(res);
                            // Expects {"data": {"data": [...], "last_page": n}}. For example,
                            // last_page 2 with five entries calls onSuccess(entries, 2).
                            JSONObject data = jsonRootObject.getJSONObject("data");
                            int jsonPage = data.getInt("last_page");
                            JSONArray jsonArray = data.getJSONArray("data");

                            // Parse failures skip this call; the caller gets onError instead.
                            purchaseInterface.onSuccess(jsonArray,jsonPage);

                        } catch (IOException e) {
                            e.printStackTrace();
                            purchaseInterface.onError("error");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            purchaseInterface.onError("error");
                        }
                        break;
                    case 401:
                        purchaseInterface.onError("error");
                        break;
                    case 500:
                        purchaseInterface.onError("error");
                        break;
                    default:
                        purchaseInterface.onError("error");
                        break;
                }
                waitingDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println("nilai respon body error : "+call.toString());
                waitingDialog.dismiss();
                purchaseInterface.onError("error");
            }
        });
    }

    /**
     * Looks up the status of one purchase by idPurchase and hands the resulting array to the
     * callback. No page count is involved.
     */
    public void doGetSyncPurchaseStatus(String idPurchase, final MyVoucherLoadInterface purchaseInterface)
    {
        final android.app.AlertDialog waitingDialog = new SpotsDialog(activity,"");
        waitingDialog.show();
        APIService apiService = RetrofitClient.getClient().create(APIService.class);
        String token = UserHelper.bearerToken();
        if (token == null) {
            waitingDialog.dismiss();
            purchaseInterface.onError("error");
            return;
        }

        // idPurchase is sent unchecked. Any reply other than 200 ends in onError.
        apiService.getStatusPurchase(idPurchase,token).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()) {
                    case 200:
                        try {
                            String res = response.body().string();
                            JSONObject jsonRootObject = new JSONObject(res);
                            System.out.println("status root purchase "+jsonRootObject);
                            // The root "data" must be an array here. If the server returns an
                            // object instead, this throws and the callback gets onError.
                            JSONArray jsonArray = jsonRootObject.getJSONArray("data");

                            // Passes 0 because this reply carries no last_page.
                            purchaseInterface.onSuccess(jsonArray,0);

                        } catch (IOException e) {
                            e.printStackTrace();
                            purchaseInterface.onError("error");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            purchaseInterface.onError("error");
                        }
                        break;
                    case 401:
                        purchaseInterface.onError("error");
                        break;
                    case 500:
                        purchaseInterface.onError("error");
                        break;
                    default:
                        purchaseInterface.onError("error");
                        break;
                }
                waitingDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println("nilai respon body error : "+call.toString());
                waitingDialog.dismiss();
                purchaseInterface.onError("error");
            }
        });
    }
}
