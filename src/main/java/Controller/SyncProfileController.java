/*
 * Fetches the signed-in user's profile from the backend and stores it as the local DataUser,
 * showing a spinner dialog while the request runs. doSyncProfile gets the bearer token from
 * UserHelper.bearerToken and sends the request asynchronously. It reports back through
 * SyncProfileInterface: onSuccess after the Realm write commits, or onError with the server's
 * message or "error". The two-argument constructor has to run before doSyncProfile, because the
 * dialog is built from the activity it stores.
 */
package Controller;

import HelperFor.UserHelper;
import Model.VAAccessToken;
import Model.datausersnew.DataUser;

import Services.APIService;
import Services.RetrofitClient;

import SelmeRia.SyncProfileInterface;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import dmax.dialog.SpotsDialog;

import io.realm.Realm;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SyncProfileController {
    /**
     * Both fields are static, so every instance shares them; building another controller replaces
     * the context and activity that earlier instances use.
     */
    public static Context context;
    public static Activity activity;

    public SyncProfileController() {

    }

    public SyncProfileController(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }
    public void doSyncProfile(final SyncProfileInterface syncProfileInterface){
        // The spinner is shown before the token check, so the early-return path below has to
        // dismiss it itself.
        final AlertDialog alertDialog=new SpotsDialog(this.activity,"");
        alertDialog.show();
        APIService apiService= RetrofitClient.getClient().create(APIService.class);
        // With no VAAccessToken row, bearerToken returns null: no request is sent and the caller
        // gets onError.
        String bearer_token = UserHelper.bearerToken();
        if (bearer_token == null) {
            alertDialog.dismiss();
            syncProfileInterface.onError("error");
            return;
        }
        System.out.println("get access token for sync profile  ");
        Call<DataUser> dataUserCall=apiService.getProfileData(bearer_token);
        dataUserCall.enqueue(new Callback<DataUser>() {
            @Override
            public void onResponse(Call<DataUser> call, Response<DataUser> response) {
                // Only 200 counts as success; every other code is read as a JSON error body with a
                // "message" field, or reported as "error" when it has none.
                if(response.code()==200) {
                    Realm realm = Realm.getDefaultInstance();
                    final DataUser dataUser = response.body();
                    // Deleting the first stored DataUser and inserting the new body happen in one
                    // transaction, so other readers see either the old profile or the new one and
                    // never an empty table in between.
                    final DataUser dataUserDB = realm.where(DataUser.class).findFirst();
                    realm.beginTransaction();
                    if (dataUserDB != null) {
                        dataUserDB.deleteFromRealm();
                    }
                    realm.insertOrUpdate(dataUser);
                    realm.commitTransaction();
                    // The instance opened above is closed before the caller is notified, so no
                    // Realm handle outlives this callback.
                    realm.close();
                    syncProfileInterface.onSuccess("sukses");
                }else{
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        System.out.println("j eror "+jsonObject);
                        syncProfileInterface.onError(jsonObject.getString("message"));
                    } catch (Exception ex){
                        syncProfileInterface.onError("error");
                    }
                }
                // Runs after both branches so the dialog closes after the callback.
                alertDialog.dismiss();
            }

            @Override
            public void onFailure(Call<DataUser> call, Throwable t) {
                // onFailure means no HTTP response arrived at all (network or IO failure); here
                // the spinner is dismissed before the callback, the reverse of the order in
                // onResponse.
                System.out.println("nilai respon body error : "+call.toString());
                alertDialog.dismiss();
                syncProfileInterface.onError("error");
            }
        });
    }
}
