/*
 * Fetches either the list of cities or the locations of one city over Retrofit, using the stored
 * bearer token, and passes the reply's "data" array to a LocationInterfaceHandler. Both public
 * methods check the token first and then share doSendLocation, which shows a progress dialog,
 * enqueues the call and turns each outcome into onSuccess or onError("error"). The activity and
 * context are static, so every instance uses whatever the latest two-argument constructor stored.
 */
package Controller;

import HelperFor.UserHelper;

import Services.APIService;
import Services.RetrofitClient;

import SelmeRia.LocationInterfaceHandler;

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
 * Cities and the shop locations of one city; both hand the reply's "data" array to the handler.
 */
public class LocationDetailController {

    /**
     * Shared by all instances; doSendLocation builds its dialog on this activity, so a
     * two-argument constructor must have run before any request.
     */
    public static Activity activity;
    public static Context context;

    public LocationDetailController() {

    }

    public LocationDetailController(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public void getAllCities(final LocationInterfaceHandler locationInterfaceHandler) {
        APIService apiService = RetrofitClient.getClient().create(APIService.class);
        String access_token = UserHelper.bearerToken();
        // Without a stored token no request is made and no dialog is shown; the handler hears
        // "error" at once.
        if (access_token == null) {
            locationInterfaceHandler.onError("error");
            return;
        }
        doSendLocation(apiService.getCities(access_token), locationInterfaceHandler);
    }

    /**
     * cityId is passed unchanged to getLocationDetail, and the reply is handled exactly like the
     * city list.
     */
    public void reloadLocationCity(String cityId, final LocationInterfaceHandler locationInterfaceHandler) {
        APIService apiService = RetrofitClient.getClient().create(APIService.class);
        String access_token = UserHelper.bearerToken();
        if (access_token == null) {
            locationInterfaceHandler.onError("error");
            return;
        }
        doSendLocation(apiService.getLocationDetail(cityId, access_token), locationInterfaceHandler);
    }

    private void doSendLocation(Call<ResponseBody> call, final LocationInterfaceHandler locationInterfaceHandler) {
        final AlertDialog alertDialog = new SpotsDialog(activity, "Sync data");
        alertDialog.show();

        // enqueue runs the request off the calling thread, and exactly one of onResponse or
        // onFailure follows; both dismiss the dialog.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()) {
                    case 200:
                        try {
                            // The body can be read only once, so it is read to a string before
                            // parsing; a reply without a "data" array throws JSONException and
                            // ends in onError.
                            String resultString = response.body().string();
                            JSONObject jsonObject = new JSONObject(resultString);
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            locationInterfaceHandler.onSuccess(jsonArray);
                        } catch (IOException IO) {
                            IO.printStackTrace();
                            locationInterfaceHandler.onError("error");
                        } catch (JSONException j) {
                            j.printStackTrace();
                            locationInterfaceHandler.onError("error");
                        }
                        break;
                    case 401:
                        locationInterfaceHandler.onError("error");
                        break;
                    case 500:
                        //error server
                        locationInterfaceHandler.onError("error");
                        break;
                    default:
                        locationInterfaceHandler.onError("error");
                        break;
                }
                // Runs after every status branch, so the dialog stays up while onSuccess or
                // onError runs.
                alertDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println("nilai respon body error : " + call.toString());
                alertDialog.dismiss();
                locationInterfaceHandler.onError("error");
            }
        });
    }
}
