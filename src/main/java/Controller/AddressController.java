/*
 * Fetches the signed-in user's address data from the API and hands the parsed JSON reply to an
 * AddressInterface callback. doGetAddress shows a SpotsDialog over the shared activity, builds the
 * service from RetrofitClient, attaches the bearer token and enqueues the request. The reply is
 * handled asynchronously: a 200 is parsed and passed on, and every other status or failure is
 * reported as "error". The dialog is dismissed once the reply has been handled.
 */
package Controller;

import HelperFor.UserHelper;

import Services.APIService;
import Services.RetrofitClient;

import SelmeRia.AddressInterface;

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

public class AddressController {
    /**
     * Static, so the values set by the two-argument constructor are shared by every
     * AddressController, and the empty constructor leaves whatever was set last.
     */
    public static Context context;
    public static Activity activity;

    public AddressController (){

    }

    /**
     * doGetAddress builds its dialog from activity, so an instance made with the empty constructor
     * relies on an earlier call to this constructor having set it.
     */
    public AddressController(Context context, Activity activity){
        this.context = context;
        this.activity = activity;
    }

    public void doGetAddress(AddressInterface addressInterface){
        final AlertDialog dialog = new SpotsDialog(activity, "");
        dialog.show();

        APIService api = RetrofitClient.getClient().create(APIService.class);

        // Takes the first stored token. With no stored token (signed out), no request is made and
        // the callback gets onError.
        // Example: a stored token "abc" is sent as "Bearer abc".
        String _accessToken = UserHelper.bearerToken();
        if (_accessToken == null) {
            dialog.dismiss();
            addressInterface.onError("error");
            return;
        }

        // The token string goes to getAddress as is, and enqueue returns at once; the result
        // arrives later in one of the two callback methods below.
        Call<ResponseBody> call = api.getAddress(_accessToken);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A 200 with a readable body reaches onSuccess; every other reply reaches onError.
                switch (response.code()){
                    case 200:
                        try {
                            // body().string() reads the whole body in one pass. A body that is not
                            // a JSON object throws JSONException, which is caught below.
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            addressInterface.onSuccess(jsonObject);

                        } catch (IOException e) {
                            e.printStackTrace();
                            addressInterface.onError("error");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            addressInterface.onError("error");
                        }

                        break;

                    // 500, 400 and 401 are listed separately, but they report the same "error" as
                    // the default branch.
                    case 500:
                        addressInterface.onError("error");
                        break;
                    case 400:
                        addressInterface.onError("error");
                        break;
                    case 401:
                        addressInterface.onError("error");
                        break;
                    default:
                        addressInterface.onError("error");
                        break;

                }

                // Dismissed only after the callback has run for this status.
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // onFailure runs when no HTTP reply was processed, such as on a network error.
                // Only the call's toString is printed, not the Throwable.
                System.out.println("nilai respon body error : " + call.toString());
                dialog.dismiss();
                addressInterface.onError("error");
            }
        });


    }
}
