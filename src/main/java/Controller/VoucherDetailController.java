/*
 * Fetches the details of one voucher and passes the "data" object of the JSON response to
 * VoucherDetailInterface.onSuccess, showing a "Sync data" spinner meanwhile. It follows the same
 * steps as the other controllers: token lookup, an early onError when no token is stored, an
 * asynchronous request, then a switch on status in which only 200 can succeed. Every failure path,
 * including an unreadable or malformed body, reports the fixed string "error", so callers cannot
 * tell the causes apart.
 */
package Controller;

import HelperFor.UserHelper;
import Model.VAAccessToken;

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

public class VoucherDetailController {
    /**
     * Static and shared by every instance; constructing another controller with arguments replaces
     * them for all.
     */
    public static Context context;
    public static Activity activity;

    public VoucherDetailController() {

    }

    public VoucherDetailController(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public void doSyncData(String voucherId, final VoucherDetailInterface voucherDetailInterface){

        final AlertDialog alertDialog=new SpotsDialog(this.activity,"Sync data");
        alertDialog.show();
        APIService apiService= RetrofitClient.getClient().create(APIService.class);
        // Requires a stored VAAccessToken; without one no request is sent and the caller gets
        // onError.
        String bearer_token = UserHelper.bearerToken();
        if (bearer_token == null) {
            alertDialog.dismiss();
            voucherDetailInterface.onError("error");
            return;
        }
        System.out.println("get access token for this  ");
        // voucherId is sent as given; an empty or unknown id only shows up as a non-200 status,
        // which ends in onError.
        Call<ResponseBody> call=apiService.getVoucherDetail(voucherId,bearer_token);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()){
                    case 200:
                        // The body can be read only once; an IO or JSON failure here is printed
                        // and reported as onError.
                        try {
                            String resp=response.body().string();
                            JSONObject jsonObject=new JSONObject(resp);
                            // getJSONObject throws JSONException when "data" is missing or is not
                            // an object. For example, {"data":null} or {"data":[1]} both end in
                            // the JSONException branch and onError("error").
                            JSONObject data=jsonObject.getJSONObject("data");
                            voucherDetailInterface.onSuccess(data);
                        } catch (IOException e) {
                            e.printStackTrace();
                            voucherDetailInterface.onError("error");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            voucherDetailInterface.onError("error");
                        }
                        break;
                    // 401 and 500 have their own cases but behave exactly like default; only 200
                    // differs.
                    case 401:
                        voucherDetailInterface.onError("error");
                        break;
                    case 500:
                        voucherDetailInterface.onError("error");
                        break;
                    default:
                        voucherDetailInterface.onError("error");
                        break;

                }
                // Dismissed after the interface has been called on every status path.
                alertDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println("nilai respon body error : "+call.toString());
                alertDialog.dismiss();
                voucherDetailInterface.onError("error");
            }
        });
    }
}
