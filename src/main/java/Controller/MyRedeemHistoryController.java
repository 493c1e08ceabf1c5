/*
 * Loads the signed-in user's redeemed vouchers with the stored bearer token and passes the reply's
 * "data" array to a MyRedeemHistoryInterface. doSyncData shows a progress dialog, reports "error"
 * right away if no token is stored, and otherwise enqueues getMyRedeemVoucher. Only a 200 reply
 * whose "data" is an array reaches onSuccess; every other outcome reaches onError with the fixed
 * text "error". Activity and context are static fields set by the two-argument constructor.
 */
package Controller;

import HelperFor.UserHelper;

import Services.APIService;
import Services.RetrofitClient;

import SelmeRia.MyRedeemHistoryInterface;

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

/**
 * The user's redeemed vouchers (GET redeem/history); the reply's "data" array goes to the handler.
 */
public class MyRedeemHistoryController {

    /**
     * Static, so whichever instance was last built with an activity decides where every instance's
     * dialog appears.
     */
    public static Activity activity;
    public static Context context;

    public MyRedeemHistoryController() {

    }

    public MyRedeemHistoryController(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public void doSyncData(final MyRedeemHistoryInterface myRedeemHistoryInterface) {
        final AlertDialog alertDialog = new SpotsDialog(activity, "Sync data");
        alertDialog.show();
        APIService apiService = RetrofitClient.getClient().create(APIService.class);
        String access_token = UserHelper.bearerToken();
        // A missing token ends the call after closing the dialog that was just shown; no request
        // is sent.
        if (access_token == null) {
            alertDialog.dismiss();
            myRedeemHistoryInterface.onError("error");
            return;
        }
        Call<ResponseBody> call = apiService.getMyRedeemVoucher(access_token);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()) {
                    case 200:
                        try {
                            // The body can be consumed only once, so it is kept as a string; a
                            // missing or non-array "data" throws JSONException and gives "error".
                            String resultString = response.body().string();
                            JSONObject jsonObject = new JSONObject(resultString);
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            myRedeemHistoryInterface.onSuccess(jsonArray);
                        } catch (IOException IO) {
                            IO.printStackTrace();
                            myRedeemHistoryInterface.onError("error");
                        } catch (JSONException j) {
                            j.printStackTrace();
                            myRedeemHistoryInterface.onError("error");
                        }
                        break;
                    // No error body is read for non-200 codes, so the handler always receives the
                    // same "error" text whatever the status.
                    case 401:
                        myRedeemHistoryInterface.onError("error");
                        break;
                    case 500:
                        //error server
                        myRedeemHistoryInterface.onError("error");
                        break;
                    default:
                        myRedeemHistoryInterface.onError("error");
                        break;
                }
                // Placed after the switch so the dialog closes once the handler has run, for any
                // status code.
                alertDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println("nilai respon body error : " + call.toString());
                alertDialog.dismiss();
                // A failed request closes the dialog and then reports "error", the reverse of the
                // order used in onResponse.
                myRedeemHistoryInterface.onError("error");
            }
        });
    }
}
