/*
 * Signs a user in with e-mail and password or with a Facebook token, sending fixed client
 * credentials alongside. Both entry points build a Retrofit call and hand it to doSendLogin, which
 * shows a dialog, parses a 200 reply into a VAAccessToken and a Users object and stores them
 * through UserHelper. Storage is chained: the database is cleared, the token inserted, then the
 * user inserted, and the LoginInterface receives the access token only when both inserts succeed.
 * Error statuses pass the server's message for 400 and 401 and "error" for anything else.
 */
package Controller;

import HelperFor.UserHelper;

import Model.Users;
import Model.VAAccessToken;

import Services.APIService;
import Services.RetrofitClient;

import SelmeRia.HandlerInterface;
import SelmeRia.LoginInterface;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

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

/**
 * Signs in with e-mail and password or with a Facebook access token. On success the token and the
 * user are stored locally before the listener hears of it.
 */
public class LoginController {

    /**
     * Static, so the context given to UserHelper and the activity used for the dialog are those of
     * the latest two-argument construction.
     */
    public static Activity activity;
    public static Context context;

    public LoginController() {

    }

    public LoginController(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public void doLogin(String email, String password, LoginInterface loginInterface) {
        APIService apiService = RetrofitClient.getClient().create(APIService.class);
        // The client id and secret are the first two arguments, ahead of the user's credentials.
        Call<ResponseBody> call = apiService.postLoginUser("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", email, password);
        doSendLogin(call, loginInterface);
    }

    public void doLoginFacebook(String facebookToken, LoginInterface loginInterface) {
        APIService apiService = RetrofitClient.getClient().create(APIService.class);
        // Same client credentials as doLogin; only the Facebook token takes the place of e-mail
        // and password.
        Call<ResponseBody> call = apiService.postLoginUserFB("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", facebookToken);
        doSendLogin(call, loginInterface);
    }

    /**
     * Both logins answer like refresh/token (access_token, expires_in, refresh_token) plus a
     * "user" object.
     */
    private void doSendLogin(Call<ResponseBody> call, final LoginInterface loginInterface) {
        // Unlike the data controllers, no bearer token is needed here, so the dialog is shown with
        // no early return.
        final AlertDialog alertDialog = new SpotsDialog(activity, "Sign in");
        alertDialog.show();

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()) {
                    case 200:
                        try {
                            // The body is a one-shot stream, so it is read once into result, and
                            // that string is parsed twice: into a flat map for the token fields
                            // and into a JSONObject for the nested user.
                            String result = response.body().string();
                            final HashMap<String, String> map = ConvertorUtility.convertData(result);
                            JSONObject user = new JSONObject(result).getJSONObject("user");

                            VAAccessToken vaAccessToken = new VAAccessToken();
                            vaAccessToken.setAccessToken(map.get("access_token"));
                            // expires_in comes out of the map as text and is parsed to an int; for
                            // example "3600" becomes 3600.
                            vaAccessToken.setExpiresIn(Integer.parseInt(map.get("expires_in")));
                            vaAccessToken.setRefreshToken(map.get("refresh_token"));

                            final Users users = new Users();
                            // checkJsonToString reads each user field by key, and the whole Users
                            // object is filled before anything is written to storage.
                            users.setIdUser(ConvertorUtility.checkJsonToString(user, "id"));
                            users.setName(ConvertorUtility.checkJsonToString(user, "name"));
                            users.setBirth_date(ConvertorUtility.checkJsonToString(user, "birth_date"));
                            users.setImage_url(ConvertorUtility.checkJsonToString(user, "image"));
                            users.setVerify_code(ConvertorUtility.checkJsonToString(user, "verify_code"));
                            users.setReferrer(ConvertorUtility.checkJsonToString(user, "referrer"));
                            users.setPhone(ConvertorUtility.checkJsonToString(user, "phone"));
                            users.setUpdated_at(ConvertorUtility.checkJsonToString(user, "updated_at"));
                            users.setEmail(ConvertorUtility.checkJsonToString(user, "email"));
                            users.setCreated_at(ConvertorUtility.checkJsonToString(user, "created_at"));
                            users.setInterest(ConvertorUtility.checkJsonToString(user, "interest"));
                            users.setVerified(ConvertorUtility.checkJsonToString(user, "verified"));
                            users.setGender(ConvertorUtility.checkJsonToString(user, "gender"));
                            users.setFacebook_id(ConvertorUtility.checkJsonToString(user, "facebook_id"));

                            // the previous account's rows go first, so one token and one user remain
                            final UserHelper userHelper = new UserHelper(context);
                            userHelper.clearDB();
                            // The user row is inserted only from the token insert's success
                            // callback, so a failed token write never stores a user; either
                            // failure reports "failed" rather than "error".
                            userHelper.inserLocalToken(vaAccessToken, new HandlerInterface() {
                                @Override
                                public void onSuccess(String s) {
                                    userHelper.insertLocalUserLocalData(users, new HandlerInterface() {
                                        @Override
                                        public void onSuccess(String s) {
                                            // The listener gets the access token taken from the
                                            // map, not a value read back from storage.
                                            loginInterface.onSuccess(map.get("access_token"));
                                        }

                                        @Override
                                        public void onError(String s) {
                                            loginInterface.onError("failed");
                                        }
                                    });
                                }

                                @Override
                                public void onError(String s) {
                                    loginInterface.onError("failed");
                                }
                            });
                        } catch (IOException IO) {
                            // Reading the body or a missing "user" object lands here, and both
                            // report "error".
                            IO.printStackTrace();
                            loginInterface.onError("error");
                        } catch (JSONException j) {
                            j.printStackTrace();
                            loginInterface.onError("error");
                        }
                        break;
                    case 400:
                    case 401:
                        // The server's "message" is forwarded for 400 and 401; any failure while
                        // reading it gives "error".
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            System.out.println("j eror " + jObjError);
                            loginInterface.onError(jObjError.getString("message"));
                        } catch (Exception e) {
                            loginInterface.onError("error");
                        }
                        break;
                    case 500:
                        //error server
                        loginInterface.onError("error");
                        break;
                    default:
                        loginInterface.onError("error");
                        break;
                }
                // Dismissed after the switch; in the 200 case the storage chain has already been
                // started by this point.
                alertDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println("nilai respon body error : " + call.toString());
                alertDialog.dismiss();
                loginInterface.onError("error");
            }
        });
    }
}
