/*
 * Submits a password change for the signed-in user and reports the result as text through a
 * HandlerInterface. doEditPassword sends the current, new and confirmation passwords with the
 * bearer token. On 200 the server's "message" goes to onSuccess, and on 400 it goes to onError. On
 * 401 a MessageDialogUtility notice is shown and onError is also called. A SpotsDialog covers the
 * request and is dismissed once the reply is handled.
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

import utility.MessageDialogUtility;

public class EditPasswordController {
    /**
     * Static and shared. The 401 notice below also reads these, so they hold whatever the last
     * constructor call set.
     */
    public static Context context;
    public static Activity activity;

    public EditPasswordController (){

    }

    public EditPasswordController(Context context, Activity activity){
        this.context = context;
        this.activity = activity;
    }

    /**
     * The three strings go to the server as given. This method does not compare the new password
     * with the confirmation.
     */
    public void doEditPassword(String currentPassword, String newPassword, String confirmPassword, HandlerInterface handlerInterface){
        final AlertDialog dialog = new SpotsDialog(activity, "Loading");
        dialog.show();

        APIService api = RetrofitClient.getClient().create(APIService.class);

        String _accessToken = UserHelper.bearerToken();
        if (_accessToken == null) {
            dialog.dismiss();
            handlerInterface.onError("error");
            return;
        }

        // The argument order must match the parameters of doEditPassword in the service, with the
        // token last.
        Call<ResponseBody> call = api.doEditPassword(currentPassword, newPassword, confirmPassword, _accessToken);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()){
                    case 200:
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            System.out.println("j sukses "+jsonObject);
                            // If "message" is absent, getString throws, and the caller gets
                            // onError.
                            handlerInterface.onSuccess(jsonObject.getString("message"));

                        } catch (Exception e) {
                            handlerInterface.onError("error");
                        }

                        break;

                    case 500:
                        handlerInterface.onError("error");
                        break;
                    case 400:
                        try {
                            // A non-2xx reply carries its payload in errorBody(). A missing
                            // "message" or an unparsable body falls back to "error".
                            JSONObject j = new JSONObject(response.errorBody().string());
                            System.out.println("j eror "+j);

                            handlerInterface.onError(j.getString("message"));
                        }catch (Exception e){
                            handlerInterface.onError("error");
                        }
                        break;
                    case 401:
                        // The notice is built from the static context and activity, not from
                        // anything captured when the request started.
                        new MessageDialogUtility("The user credentials were incorrect","Torvolix Information", context, activity, null, false);
                        handlerInterface.onError("error");
                        break;
                    default:
                        handlerInterface.onError("error");
                        break;

                }

                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Runs when no HTTP reply was processed. The caller gets "error" and the dialog is
                // dismissed first.
                System.out.println("nilai respon body error : " + call.toString());
                dialog.dismiss();
                handlerInterface.onError("error");
            }
        });


    }
}
