/*
 * Works with the user's vouchers through two authenticated calls: doSyncData loads one page of the
 * voucher list and doClaimVoucher submits a code. Each shows a progress dialog, reads the stored
 * bearer token, reports "error" if it is missing and otherwise enqueues a Retrofit call whose
 * outcome goes to the given handler. The list call passes the page's items and its last_page
 * number; the claim call passes the whole reply object, or the server's message when a 400 or 401
 * refuses it.
 */
package Controller;

import HelperFor.UserHelper;

import Services.APIService;
import Services.RetrofitClient;

import SelmeRia.AddressInterface;
import SelmeRia.MyVoucherLoadInterface;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.google.gson.JsonObject;

import dmax.dialog.SpotsDialog;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's vouchers, page by page, and claiming a voucher code.
 */
public class MyVoucherController {

    /**
     * Static and shared by all instances; both methods build their dialog on this activity.
     */
    public static Activity activity;
    public static Context context;

    public MyVoucherController() {

    }

    public MyVoucherController(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * Hands the page's items (data.data) and the page count (data.last_page) to the handler.
     */
    public void doSyncData(String page, final MyVoucherLoadInterface myVoucherLoadInterface) {
        final AlertDialog alertDialog = new SpotsDialog(activity, "Sync data");
        alertDialog.show();
        APIService apiService = RetrofitClient.getClient().create(APIService.class);
        String access_token = UserHelper.bearerToken();
        if (access_token == null) {
            alertDialog.dismiss();
            myVoucherLoadInterface.onError("error");
            return;
        }
        // page is sent as text to getMyVoucher; the paging details are read from the nested data
        // object of the reply.
        Call<ResponseBody> call = apiService.getMyVoucher(page, access_token);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()) {
                    case 200:
                        try {
                            String resultString = response.body().string();
                            JSONObject jsonObject = new JSONObject(resultString);
                            JSONObject data = jsonObject.getJSONObject("data");
                            // For a reply {"data":{"last_page":3,"data":[...]}} the handler gets
                            // the inner array and 3, so the caller knows not to ask past page 3; a
                            // missing last_page throws JSONException and reports "error".
                            int lastPage = data.getInt("last_page");
                            JSONArray jsonArray = data.getJSONArray("data");
                            myVoucherLoadInterface.onSuccess(jsonArray, lastPage);
                        } catch (IOException IO) {
                            IO.printStackTrace();
                            myVoucherLoadInterface.onError("error");
                        } catch (JSONException j) {
                            j.printStackTrace();
                            myVoucherLoadInterface.onError("error");
                        }
                        break;
                    // Non-200 codes give "error" here; unlike doClaimVoucher, no server message is
                    // read for a 401.
                    case 401:
                        myVoucherLoadInterface.onError("error");
                        break;
                    case 500:
                        //error server
                        myVoucherLoadInterface.onError("error");
                        break;
                    default:
                        myVoucherLoadInterface.onError("error");
                        break;
                }
                // Runs after the handler for every status, so the dialog is up while the handler
                // works.
                alertDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println("nilai respon body error : " + call.toString());
                alertDialog.dismiss();
                myVoucherLoadInterface.onError("error");
            }
        });
    }

    /**
     * Sends {"code": "..."}; a refused code comes back as the server's message.
     */
    public void doClaimVoucher(JsonObject jsonObject, final AddressInterface addressInterface) {
        final AlertDialog alertDialog = new SpotsDialog(activity, "Claim voucher");
        alertDialog.show();
        APIService apiService = RetrofitClient.getClient().create(APIService.class);
        String access_token = UserHelper.bearerToken();
        if (access_token == null) {
            alertDialog.dismiss();
            addressInterface.onError("error");
            return;
        }
        Call<ResponseBody> call = apiService.doClaimCode(jsonObject, access_token);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()) {
                    case 200:
                        try {
                            // The whole reply, not a "data" field, goes to onSuccess, so the
                            // handler must pick out what it needs.
                            String myResult = response.body().string();
                            System.out.println("nila sukes claim code " + myResult);
                            JSONObject jsonResult = new JSONObject(myResult);
                            addressInterface.onSuccess(jsonResult);
                        } catch (IOException e) {
                            e.printStackTrace();
                            addressInterface.onError("error");
                        } catch (JSONException j) {
                            j.printStackTrace();
                            addressInterface.onError("error");
                        }
                        break;
                    case 400:
                    case 401:
                        // A refused code comes back as 400 or 401; its "message" is forwarded, and
                        // any failure while reading it falls back to "error".
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            System.out.println("j eror " + jObjError);
                            addressInterface.onError(jObjError.getString("message"));
                        } catch (Exception e) {
                            addressInterface.onError("error");
                        }
                        break;
                    case 500:
                        addressInterface.onError("error");
                        break;
                    default:
                        addressInterface.onError("error");
                        break;
                }
                alertDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network or request failure closes the dialog and then reports "error".
                System.out.println("nilai respon body error : " + call.toString());
                alertDialog.dismiss();
                addressInterface.onError("error");
            }
        });
    }
}
