/*
 * Asks the server to start a password reset for an email address and reports text back through a
 * HandlerInterface. doForgotPassword needs no stored token, so it goes straight from showing the
 * SpotsDialog to enqueueing the service's doForgotPassword call with the email. The asynchronous
 * reply's status decides what text the callback gets. A 401 also shows a MessageDialogUtility
 * notice, and the dialog is dismissed after every status.
 */
package Controller;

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

public class ForgotPasswordController {
    /**
     * Static, so every instance uses the context and activity from the most recent two-argument
     * constructor call.
     */
    public static Context context;
    public static Activity activity;

    public ForgotPasswordController (){

    }

    public ForgotPasswordController(Context context, Activity activity){
        this.context = context;
        this.activity = activity;
    }

    /**
     * email is sent as given; it is not checked here.
     */
    public void doForgotPassword(String email, HandlerInterface handlerInterface){
        final AlertDialog dialog = new SpotsDialog(activity, "Loading");
        dialog.show();

        APIService api = RetrofitClient.getClient().create(APIService.class);

        // Unlike the token-based controllers, this request carries no Authorization value, so no
        // stored token is required.
        Call<ResponseBody> call = api.doForgotPassword(email);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()){
                    case 200:
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            System.out.println("j sukses "+jsonObject);
                            handlerInterface.onError(jsonObject.getString("message"));

                        } catch (Exception e) {
                            handlerInterface.onError("error");
                        }

                        break;

                    // 500, 401 and the default branch all give the caller the generic "error".
                    case 500:
                        handlerInterface.onError("error");
                        break;
                    // On 400, the server's message is forwarded. If it cannot be parsed, "error"
                    // is reported.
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
                        // The notice uses the static context and activity, which must still refer
                        // to a live screen when the reply arrives.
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
                // Reached when no HTTP reply was processed. The caller gets "error" after the
                // dialog is dismissed.
                System.out.println("nilai respon body error : " + call.toString());
                dialog.dismiss();
                handlerInterface.onError("error");
            }
        });


    }
}
