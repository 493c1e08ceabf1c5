/*
 * Carries out the sign-up requests: asking for an OTP for a phone number, verifying that OTP, and
 * submitting the full registration. Each method shows a spinner on the shared static activity,
 * queues a Retrofit call, and reports through a RegisterInterface. On 200 it calls onSuccess with
 * the parsed JSON body. On 400 or 401 it calls onError with the server's message field, and
 * otherwise onError with the fixed text "error". The class enforces no order between the three
 * calls. doRegister simply takes whatever otp code the caller passes.
 */
package Controller;

import Services.APIService;
import Services.RetrofitClient;

import SelmeRia.RegisterInterface;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterController {

    /**
     * Static and shared by all instances; each two-argument construction replaces it for every
     * RegisterController.
     */
    public static Activity activity;
    public static Context context;


    /**
     * Does not set the static fields, so dialogs use whatever activity an earlier construction
     * stored.
     */
    public RegisterController() {

    }

    public RegisterController(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }


    /**
     * Passes every value to the API method in this order, with interest sent as a list. Nothing is
     * validated here, including whether password and passwordConfirmation match.
     */
    public void doRegister(String name, String password, String passwordConfirmation, String gender,
                           String birthDate, ArrayList<String> interest, String referrer, String email,
                           String phone, String otpCode, RegisterInterface registerInterface) {
        // Shown before the request is queued. It is dismissed either after the status switch or in
        // onFailure, so every completion path closes it.
        final AlertDialog alertDialog = new SpotsDialog(activity, "Loading");
        alertDialog.show();

        APIService apiService = RetrofitClient.getClient().create(APIService.class);
        // Retrofit only builds the call at this point; nothing goes over the network until
        // enqueue.
        final Call<ResponseBody> call = apiService.doRegisterUser(name, password, passwordConfirmation, gender, birthDate, interest, referrer, email, phone, otpCode);
        // enqueue returns at once. The outcome arrives only through these callbacks, which
        // Retrofit delivers on the Android main thread, where the dialog can be dismissed.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Codes other than 200, 400, 401 and 500 reach the listener as "error".
                switch (response.code()) {
                    case 200:
                        try {
                            // Any failure while reading or parsing the success body is reported
                            // to the listener as "error".
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            System.out.println("j eror " + jsonObject);
                            // onSuccess is called inside the try. An exception thrown by the
                            // listener itself is therefore caught, and onError("error") then
                            // follows as well.
                            registerInterface.onSuccess(jsonObject);

                        } catch (Exception e) {
                            registerInterface.onError("error");
                        }
                        break;
                    case 401:
                        try {
                            // For 401 and 400, the user-facing text comes from the message field
                            // of the error body; if that body cannot be parsed, "error" is
                            // reported.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            System.out.println("j eror " + jObjError);
                            registerInterface.onError(jObjError.getString("message"));

                        } catch (Exception e) {
                            registerInterface.onError("error");
                        }
                        break;
                    // Handled the same way as 401. For example, an error body whose message is
                    // "Invalid code" makes the listener receive exactly that text.
                    case 400:
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            System.out.println("j eror " + jObjError);
                            registerInterface.onError(jObjError.getString("message"));

                        } catch (Exception e) {
                            registerInterface.onError("error");
                        }
                        break;
                    // The 500 error body is never read, so any message the server sent there is
                    // replaced by "error".
                    case 500:
                        //error server
                        registerInterface.onError("error");
                        break;
                    default:
                        registerInterface.onError("error");
                        break;
                }
                // Dismissal runs after every switch branch, so the dialog never stays on screen
                // after a response.
                alertDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println("nilai respon body error : " + call.toString());
                alertDialog.dismiss();
                registerInterface.onError("error");
            }
        });
    }


    /**
     * Asks the server to send an OTP to phone. The 200 body is parsed and passed on without any of
     * its fields being checked.
     */
    public void doSendOTP(String phone, RegisterInterface registerInterface) {
        final AlertDialog alertDialog = new SpotsDialog(activity, "Loading");
        alertDialog.show();

        APIService apiService = RetrofitClient.getClient().create(APIService.class);
        // The phone string is sent as given; no formatting or validation happens here.
        final Call<ResponseBody> call = apiService.doRequestOTP(phone);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Codes other than 200, 400, 401 and 500 reach the listener as "error".
                switch (response.code()) {
                    case 200:
                        try {
                            // A body that cannot be read or is not valid JSON is reported as
                            // "error".
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            System.out.println("j eror " + jsonObject);
                            registerInterface.onSuccess(jsonObject);

                        } catch (Exception e) {
                            registerInterface.onError("error");
                        }
                        break;
                    // Same contract as in doRegister: the message field of the error body becomes
                    // the listener's text. A body that is not JSON, or has no message field,
                    // yields "error".
                    case 401:
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            System.out.println("j eror " + jObjError);
                            registerInterface.onError(jObjError.getString("message"));

                        } catch (Exception e) {
                            registerInterface.onError("error");
                        }
                        break;
                    case 400:
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            System.out.println("j eror " + jObjError);
                            registerInterface.onError(jObjError.getString("message"));

                        } catch (Exception e) {
                            registerInterface.onError("error");
                        }
                        break;
                    case 500:
                        //error server
                        registerInterface.onError("error");
                        break;
                    default:
                        registerInterface.onError("error");
                        break;
                }
                // Reached after every case, including those where a listener call threw and was
                // caught.
                alertDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println("nilai respon body error : " + call.toString());
                alertDialog.dismiss();
                registerInterface.onError("error");
            }
        });

    }


    /**
     * Asks the server to check otp for phone and passes the parsed 200 body to onSuccess. Nothing
     * here inspects that JSON, so the caller decides from it whether verification passed.
     */
    public void doVerifyOtp(String phone, String otp, RegisterInterface registerInterface) {
        final AlertDialog alertDialog = new SpotsDialog(activity, "Loading");
        alertDialog.show();

        APIService apiService = RetrofitClient.getClient().create(APIService.class);
        final Call<ResponseBody> call = apiService.doVerifyOTP(phone, otp);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // As in the other OTP calls, any status outside 200, 400, 401 and 500 is reported
                // as "error".
                switch (response.code()) {
                    case 200:
                        try {
                            // If this parse fails, the exception is caught and reported as
                            // "error".
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            System.out.println("j eror " + jsonObject);
                            registerInterface.onSuccess(jsonObject);

                        } catch (Exception e) {
                            registerInterface.onError("error");
                        }
                        break;
                    case 401:
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            System.out.println("j eror " + jObjError);
                            // The message field is required here; when it is absent, getString
                            // throws and "error" is reported instead.
                            registerInterface.onError(jObjError.getString("message"));

                        } catch (Exception e) {
                            registerInterface.onError("error");
                        }
                        break;
                    // Identical to the 401 branch above.
                    case 400:
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            System.out.println("j eror " + jObjError);
                            registerInterface.onError(jObjError.getString("message"));

                        } catch (Exception e) {
                            registerInterface.onError("error");
                        }
                        break;
                    case 500:
                        //error server
                        registerInterface.onError("error");
                        break;
                    default:
                        registerInterface.onError("error");
                        break;
                }
                alertDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println("nilai respon body error : " + call.toString());
                alertDialog.dismiss();
                registerInterface.onError("error");
            }
        });

    }

}
