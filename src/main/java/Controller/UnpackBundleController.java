/*
 * Sends an unpack request for one bundle id and turns the HTTP status into HandlerInterface
 * callbacks, showing a "Sync data" spinner while it runs. The token lookup comes first, and a
 * missing token ends the call before any request. Only status 200 yields onSuccess, and only
 * status 400 can pass a server-written message through to the handler. The two-argument
 * constructor has to run before doUnpackBundle, which builds the dialog from the stored activity.
 */
package Controller;

import HelperFor.UserHelper;
import Model.VAAccessToken;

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
 * Unpacks the bundle with the given id, with the stored bearer token, and reports the result through
 * HandlerInterface.
 */
public class UnpackBundleController {
    /**
     * Static and shared by every instance; each construction with arguments overwrites them for
     * all instances.
     */
    public static Context context;
    public static Activity activity;

    public UnpackBundleController() {

    }

    public UnpackBundleController(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }
    public void doUnpackBundle(String bundleId, final HandlerInterface handlerInterface){
        final AlertDialog alertDialog=new SpotsDialog(this.activity,"Sync data");
        alertDialog.show();
        APIService apiService= RetrofitClient.getClient().create(APIService.class);
        // Needs a stored VAAccessToken; with none, no request is sent and the handler gets onError.
        String bearer_token = UserHelper.bearerToken();
        if (bearer_token == null) {
            alertDialog.dismiss();
            handlerInterface.onError("error");
            return;
        }
        System.out.println("get access token for this  ");
        // bundleId is passed to the request unchanged; nothing here checks it for null or empty.
        Call<ResponseBody> call=apiService.doUnpackBundle(bundleId,bearer_token);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Codes other than 200, 400, 401 and 500 reach the handler as "error".
                switch (response.code()){
                    case 200:
                        // The 200 response body is not read, so the handler always gets the fixed
                        // string "success" whatever the server returned.
                        handlerInterface.onSuccess("success");
                        break;
                    case 401:
                        handlerInterface.onError("error");
                        break;
                    case 500:
                        handlerInterface.onError("error");
                        break;

                    case 400:
                        // A 400 is expected to carry a JSON body with "message"; if parsing fails
                        // "error" is reported.
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            System.out.println("j eror "+jsonObject);
                            handlerInterface.onError(jsonObject.getString("message"));
                        } catch (Exception ex){
                            handlerInterface.onError("error");
                        }
                        break;
                    default:
                        handlerInterface.onError("error");
                        break;
                }
                // Runs after every branch of the switch, so the spinner closes only after the
                // handler has been called.
                alertDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Reached only when no HTTP response arrived; the handler cannot tell this apart
                // from a 401 or 500, since all three report "error".
                System.out.println("nilai respon body error : "+call.toString());
                alertDialog.dismiss();
                handlerInterface.onError("error");
            }
        });

    }
}
