/*
 * Fetches notification data from the server and hands the parsed JSON to callbacks supplied by the
 * caller. Each of the three methods runs the same sequence: show a SpotsDialog on the shared
 * static activity, build an APIService from RetrofitClient, read the bearer token, enqueue an
 * asynchronous call, then parse the reply with org.json in the Retrofit callback and dismiss the
 * dialog. The list request unwraps a paged envelope (data.data plus data.last_page). The unread
 * and detail requests pass the whole root object on. Every failure, whatever the status or
 * exception, reaches the caller as the fixed string "error".
 */
package Controller;

import HelperFor.UserHelper;

import Services.APIService;
import Services.RetrofitClient;

import SelmeRia.AddressInterface;
import SelmeRia.MyVoucherLoadInterface;
import SelmeRia.VoucherDetailInterface;

import android.app.Activity;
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

public class NotificationListController {

    /**
     * These fields are static, so all instances share them. Building a new controller with the
     * two-argument constructor replaces the Activity that every instance uses for its waiting
     * dialog.
     */
    public static Activity activity;
    public static Context context;

    /**
     * Leaves the static activity and context as an earlier two-argument construction set them. The
     * methods build their dialog from that activity, so it must already have been set.
     */
    public NotificationListController()
    {

    }
    /**
     * Writes through this to the static fields, so the values apply to the whole class, not just
     * to this instance.
     */
    public NotificationListController(Context c, Activity a)
    {
        this.context = c;
        this.activity = a;
    }
    /**
     * Loads one page of the notification list. The page string goes unchanged to
     * getNotificationList. For example, a reply with ten items and last_page 3 calls
     * onSuccess(items, 3).
     */
    public void doSyncData(String page, final MyVoucherLoadInterface myVoucherLoadInterface)
    {
        // The dialog opens before the token check, so the early return must dismiss it too. Each
        // exit path below dismisses it.
        final android.app.AlertDialog waitingDialog = new SpotsDialog(activity,"Sync data");
        waitingDialog.show();
        APIService apiService = RetrofitClient.getClient().create(APIService.class);
        // Expects a token row to exist. If none is stored, bearerToken gives null: no request is
        // sent and the callback gets onError.
        // The server expects the standard bearer form, for example "Bearer abc123".
        String token = UserHelper.bearerToken();
        if (token == null) {
            waitingDialog.dismiss();
            myVoucherLoadInterface.onError("error");
            return;
        }

        // enqueue returns at once, and results arrive only through the callbacks below. On
        // Android, Retrofit delivers these callbacks on the main thread, which is why the dialog
        // can be dismissed from inside them.
        apiService.getNotificationList(page,token).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A 200 with a readable body reaches onSuccess; every other status reaches onError.
                switch (response.code()) {
                    case 200:
                        try {
                            // string() reads the whole body and closes it, so the body can be read
                            // only once.
                            String res = response.body().string();
                            JSONObject jsonRootObject = new JSONObject(res);
                            // Expected shape is {"data": {"data": [...], "last_page": n}}. A
                            // missing key or a key of the wrong type throws JSONException.
                            JSONObject data = jsonRootObject.getJSONObject("data");

                            JSONArray jsonArray = data.getJSONArray("data");
                            int jsonPage = data.getInt("last_page");

                            // A malformed body throws JSONException before this call, and in that
                            // case the caller gets onError.
                            myVoucherLoadInterface.onSuccess(jsonArray,jsonPage);

                        } catch (IOException e) {
                            e.printStackTrace();
                            myVoucherLoadInterface.onError("error");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            myVoucherLoadInterface.onError("error");
                        }
                        break;
                    // 401 and 500 take the same action as the default branch. Keeping them as
                    // separate cases only marks them apart.
                    case 401:
                        myVoucherLoadInterface.onError("error");
                        break;
                    case 500:
                        myVoucherLoadInterface.onError("error");
                        break;
                    default:
                        myVoucherLoadInterface.onError("error");
                        break;
                }
                // Runs after every status, so the dialog always closes once a response arrives.
                waitingDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // onFailure covers problems where no HTTP status exists, such as no connection or
                // a timeout. It logs the call and reports "error".
                System.out.println("nilai respon body error : "+call.toString());
                waitingDialog.dismiss();
                myVoucherLoadInterface.onError("error");
            }
        });
    }


    //this method is for get unread notification
    public void doGetUnreadNotification(final AddressInterface addressInterface)
    {
        final android.app.AlertDialog waitingDialog = new SpotsDialog(activity,"Sync data");
        waitingDialog.show();
        APIService apiService = RetrofitClient.getClient().create(APIService.class);
        String token = UserHelper.bearerToken();
        if (token == null) {
            waitingDialog.dismiss();
            addressInterface.onError("error");
            return;
        }

        // This request sends only the token, with no page or id.
        apiService.getUnreadNotification(token).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()) {
                    case 200:
                        try {
                            String res = response.body().string();
                            JSONObject jsonRootObject = new JSONObject(res);
                            // Passes the whole root object on, so no key is required here. Only an
                            // unreadable or non-JSON body leads to onError.
                            addressInterface.onSuccess(jsonRootObject);
                        } catch (IOException e) {
                            e.printStackTrace();
                            addressInterface.onError("error");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            addressInterface.onError("error");
                        }
                        break;
                    case 401:
                        addressInterface.onError("error");
                        break;
                    case 500:
                        addressInterface.onError("error");
                        break;
                    default:
                        addressInterface.onError("error");
                        break;
                }
                waitingDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println("nilai respon body error : "+call.toString());
                addressInterface.onError("error");
                waitingDialog.dismiss();
            }
        });
    }

    /**
     * Fetches one notification by idNotif and returns its root JSON object. The dialog text
     * differs from the list calls.
     */
    public void dogetDetailNotification(String idNotif, final VoucherDetailInterface voucherDetailInterface)
    {
        final android.app.AlertDialog waitingDialog = new SpotsDialog(activity,"Sync notification detail");
        waitingDialog.show();
        APIService apiService = RetrofitClient.getClient().create(APIService.class);
        String token = UserHelper.bearerToken();
        if (token == null) {
            waitingDialog.dismiss();
            voucherDetailInterface.onError("error");
            return;
        }

        // idNotif goes to getNotificationDetail without a check. Any status the server returns for
        // it other than 200 ends in onError.
        apiService.getNotificationDetail(idNotif,token).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()) {
                    case 200:
                        try {
                            String res = response.body().string();
                            JSONObject jsonRootObject = new JSONObject(res);
                            // If the body cannot be read or parsed, this is skipped and the
                            // callback gets onError.
                            voucherDetailInterface.onSuccess(jsonRootObject);
                        } catch (IOException e) {
                            e.printStackTrace();
                            voucherDetailInterface.onError("error");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            voucherDetailInterface.onError("error");
                        }
                        break;
                    case 401:
                        voucherDetailInterface.onError("error");
                        break;
                    case 500:
                        voucherDetailInterface.onError("error");
                        break;
                    default:
                        voucherDetailInterface.onError("error");
                        break;
                }
                waitingDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println("nilai respon body error : "+call.toString());
                waitingDialog.dismiss();
                voucherDetailInterface.onError("error");
            }
        });
    }
}
