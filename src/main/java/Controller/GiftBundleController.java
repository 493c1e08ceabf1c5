/*
 * Gifts an item identified by id to a recipient and reports a text result through a
 * HandlerInterface. The two public methods only pick the endpoint, through the boolean they pass
 * to the private doGift. doGift shows a "Gift" SpotsDialog and stops with onError if no bearer
 * token is stored. Otherwise it enqueues the request. On the reply, it calls onSuccess("success")
 * for 200, passes the server's message to onError for 400, and reports "error" otherwise.
 */
package Controller;

import HelperFor.UserHelper;

import Services.APIService;
import Services.RetrofitClient;

import SelmeRia.HandlerInterface;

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
 * Gifts a voucher (doGiftVoucer endpoint) or a bundle (doGiftBundle endpoint), identified by id, to
 * a recipient.
 */
public class GiftBundleController {
    /**
     * Static, so the latest two-argument constructor call sets the activity used for every
     * instance's dialog.
     */
    public static Context context;
    public static Activity activity;

    public GiftBundleController (){

    }

    public GiftBundleController(Context context, Activity activity){
        this.context = context;
        this.activity = activity;
    }

    /**
     * Passes bundle = false, so the request goes to doGiftVoucer.
     */
    public void doGift(String id, String recipient, HandlerInterface handlerInterface){
        doGift(id, recipient, false, handlerInterface);
    }

    /**
     * Passes bundle = true, so the request goes to doGiftBundle.
     */
    public void doGiftBundle(String id, String recipient, HandlerInterface handlerInterface){
        doGift(id, recipient, true, handlerInterface);
    }

    /**
     * Shared body for both public methods. Only the bundle flag changes behaviour, and only in
     * which service method is called.
     */
    private void doGift(String id, String recipient, boolean bundle, HandlerInterface handlerInterface){
        final AlertDialog dialog = new SpotsDialog(activity, "Gift");
        dialog.show();

        APIService api = RetrofitClient.getClient().create(APIService.class);

        String _accessToken = UserHelper.bearerToken();
        if (_accessToken == null) {
            dialog.dismiss();
            handlerInterface.onError("error");
            return;
        }


        // Both endpoints take the same (id, recipient, token) arguments, so one reply handler
        // serves either call.
        Call<ResponseBody> call = bundle ? api.doGiftBundle(id, recipient, _accessToken) : api.doGiftVoucer(id, recipient, _accessToken);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()){
                    // The 200 body is never read, and the callback always gets the literal
                    // "success".
                    case 200:
                        handlerInterface.onSuccess("success");
                        break;

                    // 500, 401 and any other status give the caller only "error".
                    case 500:
                        handlerInterface.onError("error");
                        break;
                    // Parses errorBody for a "message" field. A parse failure reaches the caller
                    // as "error".
                    case 400:
                        try {
                            JSONObject j = new JSONObject(response.errorBody().string());
                            System.out.println("j eror "+j);

                            handlerInterface.onError(j.getString("message"));
                        }catch (Exception e){
                            handlerInterface.onError("error");
                        }
                        break;
                    case 401:
                        handlerInterface.onError("error");
                        break;
                    default:
                        handlerInterface.onError("error");
                        break;

                }

                // Runs for every status, after the callback.
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Runs when no HTTP reply was processed. The caller gets "error" once the dialog
                // is dismissed.
                System.out.println("nilai respon body error : " + call.toString());
                dialog.dismiss();
                handlerInterface.onError("error");
            }
        });


    }
}
