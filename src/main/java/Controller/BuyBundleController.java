/*
 * Sends bundle purchase requests and reports the outcome to a BuyBundleInterface. Both public
 * methods run the same sequence. They show a "Loading" SpotsDialog on the shared activity and stop
 * with onError if no bearer token is stored. Otherwise they enqueue the call. On the asynchronous
 * reply, a 200 passes the parsed body to onSuccess, a 400 forwards the server's message, and
 * anything else reports "error". The methods differ only in the service method they call,
 * buyBundle or buyBundleMidtrans.
 */
package Controller;

import HelperFor.UserHelper;

import Services.APIService;
import Services.RetrofitClient;

import SelmeRia.BuyBundleInterface;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import dmax.dialog.SpotsDialog;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Starts a bundle purchase through one of two endpoints. Both send the caller's quantity plus a
 * fixed doku "true".
 */
public class BuyBundleController {
    /**
     * Static, so each constructor call replaces the context and activity used by every instance,
     * including dialogs still pending.
     */
    public static Context context;
    public static Activity activity;

    public BuyBundleController(){
        
    }

    public BuyBundleController(Context context, Activity activity){
        this.context = context;
        this.activity = activity;
    }

    /**
     * bundleId and quantity are not checked here. If the server rejects them with a 400, its
     * message reaches the callback.
     */
    public void doBuyBundle(String bundleId,String quantity, BuyBundleInterface buyBundleInterface){
        final AlertDialog dialog = new SpotsDialog(activity, "Loading");
        dialog.show();

        APIService api = RetrofitClient.getClient().create(APIService.class);

        String _accessToken = UserHelper.bearerToken();
        if (_accessToken == null) {
            dialog.dismiss();
            buyBundleInterface.onError("error");
            return;
        }

        // The doku field is always "true"; the caller supplies only the quantity.
        String doku = "true";

        // The argument order (bundleId, quantity, doku, token) must match the parameters of
        // buyBundle.
        Call<ResponseBody> call = api.buyBundle(bundleId,quantity, doku, _accessToken);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()){
                    case 200:
                        try {
                            // The catch below takes any Exception, so read or parse errors of any
                            // kind reach the caller as "error".
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            System.out.println("j sukses "+jsonObject);
                            buyBundleInterface.onSuccess(jsonObject);

                        } catch (Exception e) {
                            buyBundleInterface.onError("error");
                        }

                        break;

                    // 500, 401 and any other status give the caller only the generic "error".
                    case 500:
                        buyBundleInterface.onError("error");
                        break;
                    // On 400, the server's "message" text is passed to the callback. If the body
                    // cannot be parsed, or it has no "message", the callback gets "error".
                    case 400:
                        try {
                            // On a non-2xx reply, Retrofit leaves body() null and puts the payload
                            // in errorBody(), so the message is read from there. Example:
                            // {"message":"Out of stock"} leads to onError("Out of stock").
                            JSONObject j = new JSONObject(response.errorBody().string());
                            System.out.println("j eror "+j);

                            buyBundleInterface.onError(j.getString("message"));
                        }catch (Exception e){
                            buyBundleInterface.onError("error");
                        }
                        break;
                    case 401:
                        buyBundleInterface.onError("error");
                        break;
                    default:
                        buyBundleInterface.onError("error");
                        break;

                }

                // The dialog is dismissed on every response status.
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Covers failures without an HTTP reply. The caller gets "error" after the dialog
                // is dismissed.
                System.out.println("nilai respon body error : " + call.toString());
                dialog.dismiss();
                buyBundleInterface.onError("error");
            }
        });


    }

    /**
     * Same steps as doBuyBundle, but it calls buyBundleMidtrans. A change to the reply handling
     * has to be made in both methods to keep them alike.
     */
    public void doBuyBundleWithMidtrans(String bundleId,String quantity, BuyBundleInterface buyBundleInterface){
        final AlertDialog dialog = new SpotsDialog(activity, "Loading");
        dialog.show();

        APIService api = RetrofitClient.getClient().create(APIService.class);

        String _accessToken = UserHelper.bearerToken();
        if (_accessToken == null) {
            dialog.dismiss();
            buyBundleInterface.onError("error");
            return;
        }

        // Fixed "true", sent in addition to quantity.
        String doku = "true";

        // Same argument order as buyBundle, with the fixed doku value in third place.
        Call<ResponseBody> call = api.buyBundleMidtrans(bundleId,quantity, doku, _accessToken);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()){
                    case 200:
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            System.out.println("j sukses "+jsonObject);
                            buyBundleInterface.onSuccess(jsonObject);

                        } catch (Exception e) {
                            buyBundleInterface.onError("error");
                        }

                        break;

                    case 500:
                        buyBundleInterface.onError("error");
                        break;
                    case 400:
                        try {
                            // Same errorBody handling as in doBuyBundle: the server's "message" if
                            // it is present, otherwise "error".
                            JSONObject j = new JSONObject(response.errorBody().string());
                            System.out.println("j eror "+j);

                            buyBundleInterface.onError(j.getString("message"));
                        }catch (Exception e){
                            buyBundleInterface.onError("error");
                        }
                        break;
                    case 401:
                        buyBundleInterface.onError("error");
                        break;
                    default:
                        buyBundleInterface.onError("error");
                        break;

                }

                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println("nilai respon body error : " + call.toString());
                dialog.dismiss();
                buyBundleInterface.onError("error");
            }
        });


    }
}
