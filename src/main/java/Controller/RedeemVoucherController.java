/*
 * Sends a voucher id to the redeem endpoint and hands the redeem code from the reply back to the
 * caller. doRedeem follows the controllers' pattern: a waiting dialog on the static activity, a
 * bearer-token check that returns "error" early, and an enqueued Retrofit call whose callback
 * parses the reply and dismisses the dialog. A 400 reply is the only status whose server "message"
 * reaches the caller. Every other failure is reported as "error".
 */
package Controller;

import HelperFor.UserHelper;

import Services.APIService;
import Services.RetrofitClient;

import SelmeRia.HandlerInterface;

import android.app.Activity;
import android.content.Context;

import dmax.dialog.SpotsDialog;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Submits a voucher for redemption and returns the resulting redeem code.
 */
public class RedeemVoucherController {


    /**
     * These fields are static and shared by all instances, so the last two-argument construction
     * picks the Activity for the dialog.
     */
    public static Activity activity;
    public static Context context;

    public RedeemVoucherController()
    {

    }
    public RedeemVoucherController(Context c, Activity a)
    {
        this.context = c;
        this.activity = a;
    }
    /**
     * Redeems the voucher with the given voucherId. The outcome comes back as a plain string
     * through HandlerInterface: the code on success, or a message on error.
     */
    public void doRedeem(String voucherId,final HandlerInterface handlerInterface)
    {
        final android.app.AlertDialog waitingDialog = new SpotsDialog(activity,"Redeem ");
        waitingDialog.show();
        APIService apiService = RetrofitClient.getClient().create(APIService.class);
        String token = UserHelper.bearerToken();
        if (token == null) {
            waitingDialog.dismiss();
            handlerInterface.onError("error");
            return;
        }

        apiService.doRedeem(voucherId,token).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()) {
                    case 200:
                        try {
                            String res = response.body().string();
                            JSONObject jsonRootObject = new JSONObject(res);
                            // Expects {"data": {"redeem_code": ...}}. A missing or non-object data
                            // throws JSONException.
                            JSONObject data = jsonRootObject.getJSONObject("data");
                            System.out.println("data "+data);
                            // A 200 reply without data.redeem_code throws JSONException, which is
                            // reported as onError.
                            String redeemCode = data.getString("redeem_code");
                            handlerInterface.onSuccess(redeemCode);

                        } catch (IOException e) {
                            e.printStackTrace();
                            handlerInterface.onError("error");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handlerInterface.onError("error");
                        }
                        break;
                    // Only a 400 surfaces the server's text. For example, {"message":"Voucher
                    // already used"} gives onError("Voucher already used"). Any other error body
                    // gives "error".
                    case 400:
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            System.out.println("j eror " +jObjError);
                            handlerInterface.onError(jObjError.getString("message"));

                        } catch (Exception e) {
                            handlerInterface.onError("error");
                        }
                        break;
                    // 401 and 500 take the same action as the default branch.
                    case 401:
                        handlerInterface.onError("error");
                        break;
                    case 500:
                        handlerInterface.onError("error");
                        break;
                    default:
                        handlerInterface.onError("error");
                        break;
                }
                waitingDialog.dismiss();
            }

            // Covers failures that have no HTTP status, such as no connection or a timeout. It
            // dismisses the dialog and reports "error".
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println("nilai respon body error : "+call.toString());
                waitingDialog.dismiss();
                handlerInterface.onError("error");
            }
        });
    }
}
