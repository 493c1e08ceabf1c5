/*
 * Wraps two Retrofit calls that deal with the login token. One sends a refresh token with client
 * credentials and saves the returned token set locally. The other posts a push-notification token
 * object to the server along with the current bearer token. Both methods queue their request
 * asynchronously and report only through the caller's listener, sending every non-success path to
 * onError. The static activity and context are shared by every instance and are set by the
 * two-argument constructor. doRefreshToken needs activity for its spinner and context for the
 * local store, so that constructor must run before it is called.
 */
package Controller;

import HelperFor.UserHelper;

import Model.VAAccessToken;

import Services.APIService;
import Services.RetrofitClient;

import SelmeRia.AddressInterface;
import SelmeRia.HandlerInterface;
import SelmeRia.LoginInterface;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.google.gson.JsonObject;

import dmax.dialog.SpotsDialog;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utility.ConvertorUtility;

public class RefreshTokenController {

    /**
     * Static, so each two-argument construction overwrites the value that every instance of this
     * class sees.
     */
    public static Activity activity;
    public static Context context;


    /**
     * Leaves the shared static fields untouched, so methods called on this instance use whatever
     * an earlier two-argument construction stored.
     */
    public RefreshTokenController(){

    }

    public RefreshTokenController(Context context , Activity activity){
        this.context = context;
        this.activity = activity;
    }

    /**
     * Shows a spinner and sends the refresh token. On a 200 it parses the reply into a map, stores
     * it as the local token and passes the new access token to loginInterface.onSuccess. Every
     * other outcome ends in onError.
     */
    public void doRefreshToken(String resfreshToken , LoginInterface loginInterface){
        // Built on the static activity; it is closed after the status switch in onResponse, or in
        // onFailure.
        AlertDialog alertDialog = new SpotsDialog(activity , "Initialize");
        alertDialog.show();
        APIService apiService = RetrofitClient.getClient().create(APIService.class);
        Call<ResponseBody> call = apiService.doRefreshToken("YOUR_CLIENT_ID" , "YOUR_CLIENT_SECRET" , resfreshToken);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Status codes other than 200, 401 and 500 reach the listener's onError as "error".
                switch (response.code()) {
                    case 200:
                        try {
                            // OkHttp's string() reads the whole body in one go and can consume it
                            // only once.
                            String reesult = response.body().string();

                            try {
                                // The map is flat, from string to string. For example, a reply
                                // whose expires_in is "3600" becomes a token whose expiry is the
                                // integer 3600 once parseInt runs below.
                                HashMap<String, String> map = ConvertorUtility.convertData(reesult);
                                UserHelper userHelper = new UserHelper(context);
                                VAAccessToken vaAccessToken = new VAAccessToken();
                                vaAccessToken.setAccessToken(map.get("access_token"));
                                vaAccessToken.setExpiresIn(Integer.parseInt(map.get("expires_in")));
                                vaAccessToken.setRefreshToken(map.get("refresh_token"));
                                // The caller hears about success only after the local store
                                // reports success. Even then, the token handed over comes from the
                                // parsed map, not from the store.
                                userHelper.inserLocalToken(vaAccessToken, new HandlerInterface() {
                                    @Override
                                    public void onSuccess(String s) {
                                        loginInterface.onSuccess(map.get("access_token").toString());
                                    }

                                    @Override
                                    public void onError(String s) {
                                        // A failed local save is reported as "failed", which sets
                                        // it apart from the "error" text used for network and
                                        // parsing problems.
                                        loginInterface.onError("failed");
                                    }
                                });
                            }catch (JSONException j){
                                j.printStackTrace();
                                loginInterface.onError("error");
                            }
                        }catch (IOException IO){
                            IO.printStackTrace();
                            loginInterface.onError("error");
                        }
                        break;
                    case 401:
                        loginInterface.onError("error");
                        break;
                    case 500:
                        //error server down
                        loginInterface.onError("error");
                        break;
                    default:
                        loginInterface.onError("error");
                        break;
                }
                // Runs once the switch finishes, whichever branch was taken.
                alertDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println("nilai respon body error : "+call.toString());
                alertDialog.dismiss();
                loginInterface.onError("error");
            }
        });

    }



    /**
     * Unlike doRefreshToken, this method shows no dialog, so it does not depend on the static
     * activity. It sends jsonObject with the stored token and hands the parsed JSON reply to
     * addressInterface.
     */
    public void doStoreFCMTOKEN(JsonObject jsonObject , AddressInterface addressInterface){
        APIService apiService = RetrofitClient.getClient().create(APIService.class);
        // The lookup returns null when no token row exists; then no request is sent and the
        // listener gets onError.
        String access_token = UserHelper.bearerToken();
        if (access_token == null) {
            addressInterface.onError("error");
            return;
        }

        // The token goes to the API method as its own argument, next to the JSON body.
        final Call<ResponseBody> call = apiService.doStoreFCM(jsonObject,access_token);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Status codes outside 200, 400, 401 and 500 reach onError as "error".
                switch (response.code()){
                    case 200:
                        try{
                            String myResult = response.body().string();
                            System.out.println("nila sukes claim code "+myResult);
                            JSONObject jsonResult = new JSONObject(myResult);
                            // If reading or parsing the body fails, the exception is printed and
                            // reported as onError.
                            addressInterface.onSuccess(jsonResult);
                        } catch (IOException e) {
                            e.printStackTrace();
                            addressInterface.onError("error");
                        }catch (JSONException j){
                            j.printStackTrace();
                            addressInterface.onError("error");
                        }

                        break;
                    case 401:
                    case 400:
                    case 500:
                        try {
                            // Errors are reported with the server's message field; if the error
                            // body cannot be read or lacks that field, "error" is reported.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            System.out.println("j eror "+jObjError);
                            addressInterface.onError(jObjError.getString("message"));
                        }catch (Exception e){
                            addressInterface.onError("error");
                        }
                        break;
                    default:
                        addressInterface.onError("error");
                        break;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println("nilai respon body error : "+call.toString());
                addressInterface.onError("error");

            }
        });
    }


}
