/*
 * Replaces the locally stored home-screen categories and their vouchers with the contents of a
 * JSON array. insertDataHome first deletes both tables synchronously on the helper's Realm, then
 * parses and writes the new rows in an asynchronous transaction, and reports the outcome through
 * HandlerInterface. The helper's own Realm is closed in both completion callbacks, so each
 * HomeHelper serves a single insertDataHome call.
 */
package HelperFor;

import Model.DataCategoryHome;
import Model.DataDetailCategoryHome;

import SelmeRia.HandlerInterface;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmResults;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeHelper {

    private Realm realm;

    public Context context;

    private static final String TAG = "HomeHelper";

    public String resultUser = new String();


    public HomeHelper(Context context) {

        this.context = context;
        // The Realm instance belongs to the thread that built this helper and must be used only on
        // that thread; insertDataHome closes it once its insert has finished.
        realm = Realm.getDefaultInstance();
    }


    /**
     * Expects an array of objects, each with a "category" string and a "voucher" array whose items
     * carry "id", "name", "description", "image" and "expire".
     */
    public void insertDataHome(final JSONArray categoryData, final HandlerInterface handlerInterface){
        // The delete commits synchronously before the asynchronous insert is queued, so the insert
        // starts from empty tables; until it finishes, readers find no home data.
        this.removeDataHome();
        this.realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (int i = 0; i < categoryData.length(); i++) {
                    // A JSONException skips the rest of that category only. Vouchers already
                    // inserted for it stay, but its category row is never written. For example, if
                    // the third voucher of category 2 lacks "expire", that category's first two
                    // vouchers are saved, category 2 itself is not, and category 3 is still
                    // processed.
                    try {
                        JSONObject data = categoryData.getJSONObject(i);
                        DataCategoryHome dataCategoryHome = new DataCategoryHome();
                        dataCategoryHome.setName(data.getString("category"));

                        JSONArray itemData = data.getJSONArray("voucher");
                        String categoryCurrent = data.getString("category");
                        System.out.println("");
                        System.out.println("category before inter "+categoryCurrent);
                        for(int b=0; b<itemData.length(); b++){
                            JSONObject datachild = itemData.getJSONObject(b);
                            DataDetailCategoryHome categoryHome=new DataDetailCategoryHome();
                            System.out.println("get voucher "+datachild.getString("name"));
                            categoryHome.setIdVoucher(datachild.getInt("id"));
                            // Each voucher is tied to its category only by the category name
                            // string, so two categories with the same name share their vouchers.
                            categoryHome.setCategoryName(categoryCurrent);
                            categoryHome.setName(datachild.getString("name"));
                            categoryHome.setDescriptionData(datachild.getString("description"));
                            categoryHome.setImageUrl(datachild.getString("image"));
                            categoryHome.setExpire(datachild.getString("expire"));
                            realm.insertOrUpdate(categoryHome);
                        }

                        realm.insertOrUpdate(dataCategoryHome);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                System.out.println("sucess save  the home data");
                realm.close();
                handlerInterface.onSuccess("success");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                realm.close();
                handlerInterface.onError("failed");
                System.out.println("error : " + error.toString());
            }
        });
    }

    /**
     * Deletes every category row and every voucher row in one synchronous transaction, blocking
     * the caller until it commits.
     */
    public void removeDataHome(){
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<DataCategoryHome> dataCategoryHome = realm.where(DataCategoryHome.class).findAll();
                RealmResults<DataDetailCategoryHome> dataDetailCategoryHome = realm.where(DataDetailCategoryHome.class).findAll();

                dataCategoryHome.deleteAllFromRealm();
                dataDetailCategoryHome.deleteAllFromRealm();
            }
        });
    }


}
