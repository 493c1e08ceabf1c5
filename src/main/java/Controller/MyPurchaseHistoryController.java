/*
 * Loads the signed-in user's purchase history with the stored bearer token and passes the reply's
 * "data" array to a MyPurchaseInterface. doSyncData shows a progress dialog, stops with "error"
 * when no token is stored, and otherwise enqueues the request. A 200 reply that parses yields
 * onSuccess; any other status, a parse failure or a network failure yields onError("error"). The
 * static activity and context come from the latest two-argument construction.
 */
package Controller;

import HelperFor.UserHelper;

import Services.APIService;
import Services.RetrofitClient;

import SelmeRia.MyPurchaseInterface;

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
 * The user's bundle purchases (GET purchase/history); the reply's "data" array goes to the handler.
 */
public class MyPurchaseHistoryController {

    /**
     * Shared by every instance; the progress dialog is created on this activity, so it needs to be
     * set before doSyncData runs.
     */
    public static Activity activity;
    public static Context context;

    public MyPurchaseHistoryController() {

    }

    public MyPurchaseHistoryController(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public void doSyncData(final MyPurchaseInterface myPurchaseInterface) {
        final AlertDialog alertDialog = new SpotsDialog(activity, "Sync data");
        alertDialog.show();
        APIService apiService = RetrofitClient.getClient().create(APIService.class);
        String access_token = UserHelper.bearerToken();
        // The dialog was shown before this check, so this early return must close it itself.
        if (access_token == null) {
            alertDialog.dismiss();
            myPurchaseInterface.onError("error");
            return;
        }
        Call<ResponseBody> call = apiService.getMyPurchaseHistory(access_token);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()) {
                    case 200:
                        try {
                            // The one-shot body is read to a string first; if "data" is missing or
                            // not an array, JSONException sends "error" instead of a list.
                            String resultString = response.body().string();
                            JSONObject jsonObject = new JSONObject(resultString);
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            myPurchaseInterface.onSuccess(jsonArray);
                        } catch (IOException IO) {
                            IO.printStackTrace();
                            myPurchaseInterface.onError("error");
                        } catch (JSONException j) {
                            j.printStackTrace();
                            myPurchaseInterface.onError("error");
                        }
                        break;
                    // 401 and 500 are listed apart but behave like the default branch, all giving
                    // "error".
                    case 401:
                        myPurchaseInterface.onError("error");
                        break;
                    case 500:
                        //error server
                        myPurchaseInterface.onError("error");
                        break;
                    default:
                        myPurchaseInterface.onError("error");
                        break;
                }
                // Closed after the switch, so it covers the success and every error branch alike.
                alertDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println("nilai respon body error : " + call.toString());
                alertDialog.dismiss();
                // On network failure the dialog closes first and the handler is told afterwards.
                myPurchaseInterface.onError("error");
            }
        });
    }
}
