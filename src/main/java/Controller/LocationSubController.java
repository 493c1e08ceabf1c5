/*
 * Sends a manually chosen country to the server with the stored bearer token and reports the
 * result to a HandlerInterface. A progress dialog is shown before the token check and is dismissed
 * on every path, including the early return when no token is stored. A 200 passes the fixed string
 * "success"; a 400 or 401 passes the server's "message" text when it can be read.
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
 * Sets the user's country by hand ("Indonesia" or "Malaysia").
 */
public class LocationSubController {

    /**
     * Static, so the dialog in doUpdateManualCountry uses the activity from the latest
     * two-argument construction of any instance.
     */
    public static Activity activity;
    public static Context context;

    public LocationSubController() {

    }

    public LocationSubController(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * country goes to doUpdateAssignCountry as given; no check is made on its value here.
     */
    public void doUpdateManualCountry(String country, final HandlerInterface handlerInterface) {
        final AlertDialog alertDialog = new SpotsDialog(activity, "Update country");
        alertDialog.show();
        APIService apiService = RetrofitClient.getClient().create(APIService.class);
        String access_token = UserHelper.bearerToken();
        if (access_token == null) {
            alertDialog.dismiss();
            handlerInterface.onError("error");
            return;
        }
        Call<ResponseBody> call = apiService.doUpdateAssignCountry(country, access_token);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()) {
                    case 200:
                        handlerInterface.onSuccess("success");
                        break;
                    case 400:
                    case 401:
                        // Any failure while reading the error body or its "message" field, such as
                        // a missing body or non-JSON text, falls back to "error".
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            System.out.println("j eror " + jsonObject);
                            handlerInterface.onError(jsonObject.getString("message"));
                        } catch (Exception e) {
                            handlerInterface.onError("error");
                        }
                        break;
                    case 500:
                        handlerInterface.onError("error");
                        break;
                    default:
                        handlerInterface.onError("error");
                        break;
                }
                // Runs after every status branch, so the handler is called before the dialog
                // closes.
                alertDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println("nilai respon body error : " + call.toString());
                alertDialog.dismiss();
                handlerInterface.onError("error");
            }
        });
    }
}
