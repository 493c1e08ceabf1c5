/*
 * Loads one bundle's detail by id and hands its inner "data" object to a VoucherDetailInterface
 * callback. doSyncData shows a "Sync data" SpotsDialog on the shared activity and stops with
 * onError when no bearer token exists. Otherwise it enqueues getBundleDetail. The asynchronous
 * reply is unwrapped on 200, every other status or failure becomes onError("error"), and the
 * dialog is dismissed after the reply is handled.
 */
package Controller;

import HelperFor.UserHelper;

import Services.APIService;
import Services.RetrofitClient;

import SelmeRia.VoucherDetailInterface;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import dmax.dialog.SpotsDialog;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BundleDetailController {
    /**
     * Static fields shared by all instances; the two-argument constructor overwrites them for
     * every BundleDetailController.
     */
    public static Context context;
    public static Activity activity;

    public BundleDetailController (){
    }

    public BundleDetailController(Context context, Activity activity){
        this.context = context;
        this.activity = activity;
    }


    /**
     * id is passed to getBundleDetail unchanged. Unlike AddressController, the callback receives
     * only the inner object, not the whole reply.
     */
    public void doSyncData(String id, VoucherDetailInterface voucherDetailInterface){
        final AlertDialog dialog = new SpotsDialog(activity, "Sync data");
        dialog.show();

        // The token lookup follows the same rule as the other controllers: with no token stored,
        // no request is made and the callback gets onError.
        APIService api = RetrofitClient.getClient().create(APIService.class);

        String _accessToken = UserHelper.bearerToken();
        if (_accessToken == null) {
            dialog.dismiss();
            voucherDetailInterface.onError("error");
            return;
        }

        // The call is enqueued below, so this method returns before any result is known.
        Call<ResponseBody> call = api.getBundleDetail(id, _accessToken);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()){
                    case 200:
                        try {
                            // Example: a reply of {"data":{"id":5}} reaches onSuccess as {"id":5}.
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            // Throws JSONException if "data" is missing or is not an object. That
                            // is caught below and reported as onError.
                            JSONObject data = jsonObject.getJSONObject("data");
                            voucherDetailInterface.onSuccess(data);

                        } catch (IOException e) {
                            e.printStackTrace();
                            voucherDetailInterface.onError("error");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            voucherDetailInterface.onError("error");
                        }

                        break;

                    // These statuses all report the same "error" as the default branch, so the
                    // caller cannot tell them apart.
                    case 500:
                        voucherDetailInterface.onError("error");
                        break;
                    case 400:
                        voucherDetailInterface.onError("error");
                        break;
                    case 401:
                        voucherDetailInterface.onError("error");
                        break;
                    default:
                        voucherDetailInterface.onError("error");
                        break;

                }

                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Reached without an HTTP status, for example on a network error. The dialog is
                // dismissed before the callback runs.
                System.out.println("nilai respon body error : " + call.toString());
                dialog.dismiss();
                voucherDetailInterface.onError("error");
            }
        });


    }
}
