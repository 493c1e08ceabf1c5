/*
 * Loads the signed-in user's bundles with the stored bearer token and passes the reply's "data"
 * array to a MyBundlesInterface. doSyncData shows a progress dialog first, gives up with "error"
 * if no token is stored, then enqueues the call. Every outcome other than a readable 200 reply
 * becomes onError("error"). Activity and context are static and are set by the two-argument
 * constructor.
 */
package Controller;

import HelperFor.UserHelper;

import Services.APIService;
import Services.RetrofitClient;

import SelmeRia.MyBundlesInterface;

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
 * The user's bundles (GET mybundles); the reply's "data" array goes to the handler.
 */
public class MyBundlesController {

    /**
     * The dialog in doSyncData is built on this activity, so it must be set before the first call.
     */
    public static Activity activity;
    public static Context context;

    public MyBundlesController() {

    }

    public MyBundlesController(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public void doSyncData(final MyBundlesInterface myBundlesInterface) {
        final AlertDialog alertDialog = new SpotsDialog(activity, "Sync data");
        alertDialog.show();
        APIService apiService = RetrofitClient.getClient().create(APIService.class);
        String access_token = UserHelper.bearerToken();
        // The dialog is already showing at this point, so it is dismissed before the missing token
        // is reported.
        if (access_token == null) {
            alertDialog.dismiss();
            myBundlesInterface.onError("error");
            return;
        }
        Call<ResponseBody> call = apiService.getMyBundles(access_token);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()) {
                    case 200:
                        try {
                            // Read once into a string because the body stream cannot be read
                            // again; a reply whose "data" is not an array fails with JSONException
                            // and reports "error".
                            String resultString = response.body().string();
                            JSONObject jsonObject = new JSONObject(resultString);
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            myBundlesInterface.onSuccess(jsonArray);
                        } catch (IOException IO) {
                            IO.printStackTrace();
                            myBundlesInterface.onError("error");
                        } catch (JSONException j) {
                            j.printStackTrace();
                            myBundlesInterface.onError("error");
                        }
                        break;
                    // Every non-200 status, 401 and 500 included, reports the same "error" text,
                    // so callers cannot tell them apart by message.
                    case 401:
                        myBundlesInterface.onError("error");
                        break;
                    case 500:
                        //error server
                        myBundlesInterface.onError("error");
                        break;
                    default:
                        myBundlesInterface.onError("error");
                        break;
                }
                // Runs after the handler for every status, so the dialog is still showing while
                // the handler works.
                alertDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The dialog is closed before the handler hears of the failure, the reverse of the
                // order in onResponse.
                System.out.println("nilai respon body error : " + call.toString());
                alertDialog.dismiss();
                myBundlesInterface.onError("error");
            }
        });
    }
}
