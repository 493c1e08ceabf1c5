/*
 * Loads a paged list of the user's foundations and the detail of a single one. It reports through
 * MyVoucherLoadInterface and VoucherDetailInterface respectively. Both methods show a SpotsDialog
 * on the shared activity, stop with onError when UserHelper yields no bearer token, and enqueue
 * the request. The asynchronous reply is parsed on 200, and every other status or failure becomes
 * onError("error"). The list call unwraps "data" and "last_page", while the detail call passes the
 * whole reply object.
 */
package Controller;

import HelperFor.UserHelper;

import Services.APIService;
import Services.RetrofitClient;

import SelmeRia.MyVoucherLoadInterface;
import SelmeRia.VoucherDetailInterface;

import android.app.Activity;
import android.app.AlertDialog;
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

public class FoundationlistController {
    /**
     * Static and shared by every instance. The two-argument constructor replaces them for all
     * pending and future calls.
     */
    public static Context context;
    public static Activity activity;

    public FoundationlistController (){
    }

    public FoundationlistController(Context context, Activity activity){
        this.context = context;
        this.activity = activity;
    }


    /**
     * Passes the "data" array to the callback together with the last page number.
     */
    public void doSyncData(String page, MyVoucherLoadInterface myVoucherLoadInterface){
        // The page string is passed to getMyFoundation unchanged; no range check is made here.
        final AlertDialog dialog = new SpotsDialog(activity, "Sync data");
        dialog.show();

        APIService api = RetrofitClient.getClient().create(APIService.class);

        String _accessToken = UserHelper.bearerToken();
        if (_accessToken == null) {
            dialog.dismiss();
            myVoucherLoadInterface.onError("error");
            return;
        }

        // enqueue returns at once, and the callback below runs when the reply arrives.
        Call<ResponseBody> call = api.getMyFoundation(page, _accessToken);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()){
                    case 200:
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            // Throws JSONException if "data" is not an array. That is caught
                            // below and reported as onError.
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            // Example: {"data":[{...},{...}],"last_page":3} calls onSuccess(that
                            // two-element array, 3). getInt throws JSONException when "last_page"
                            // is missing or not a number, so that reply reaches onError even if
                            // "data" was read.
                            myVoucherLoadInterface.onSuccess(jsonArray, jsonObject.getInt("last_page"));

                        } catch (IOException e) {
                            e.printStackTrace();
                            myVoucherLoadInterface.onError("error");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            myVoucherLoadInterface.onError("error");
                        }

                        break;

                    // 500, 400, 401 and any other status all report "error", without reading
                    // errorBody.
                    case 500:
                        myVoucherLoadInterface.onError("error");
                        break;
                    case 400:
                        myVoucherLoadInterface.onError("error");
                        break;
                    case 401:
                        myVoucherLoadInterface.onError("error");
                        break;
                    default:
                        myVoucherLoadInterface.onError("error");
                        break;

                }

                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Reached when no HTTP reply was processed. The dialog is dismissed before the
                // callback runs.
                System.out.println("nilai respon body error : " + call.toString());
                dialog.dismiss();
                myVoucherLoadInterface.onError("error");
            }
        });


    }

    /**
     * Same flow as doSyncData but with its own dialog text. Here the whole reply object reaches
     * onSuccess. BundleDetailController, which uses the same callback type, passes only the inner
     * "data".
     */
    public void doGetDetailFoundation(String id, VoucherDetailInterface voucherDetailInterface){
        final AlertDialog dialog = new SpotsDialog(activity, "Sync foundation detail");
        dialog.show();

        APIService api = RetrofitClient.getClient().create(APIService.class);

        // With no stored token, bearerToken yields null: no request is made and the callback gets
        // onError.
        String _accessToken = UserHelper.bearerToken();
        if (_accessToken == null) {
            dialog.dismiss();
            voucherDetailInterface.onError("error");
            return;
        }

        // id is passed through unchanged together with the bearer token.
        Call<ResponseBody> call = api.getMyFoundationDetail(id, _accessToken);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()){
                    case 200:
                        try {
                            // Any JSON object body is accepted here, since no field is required
                            // before onSuccess.
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            voucherDetailInterface.onSuccess(jsonObject);

                        } catch (IOException e) {
                            e.printStackTrace();
                            voucherDetailInterface.onError("error");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            voucherDetailInterface.onError("error");
                        }

                        break;

                    // Every non-200 status gives the same "error", so the caller cannot tell them
                    // apart.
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
                // A failure without an HTTP reply reports "error" after the dialog is dismissed.
                System.out.println("nilai respon body error : " + call.toString());
                dialog.dismiss();
                voucherDetailInterface.onError("error");
            }
        });


    }
}
