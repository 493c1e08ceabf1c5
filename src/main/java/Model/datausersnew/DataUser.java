/*
 * Holds a response wrapper with a text message and one nested user record, mapped from JSON keys
 * by Gson and stored as a Realm object. The public getters and setters go through the
 * realmGet$/realmSet$ accessors, so a Realm-generated subclass that overrides them can serve
 * stored data, while a plain instance uses its own fields.
 */
package Model.datausersnew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.Model_datausersnew_DataUserRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class DataUser extends RealmObject implements Model_datausersnew_DataUserRealmProxyInterface {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private DatumUser data;

    /**
     * The proxy check is true only for Realm-generated subclasses; a plain new DataUser() skips
     * the context injection.
     */
    public DataUser() {
        // Needed for Realm
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    public String getMessage() {
        return realmGet$message();
    }

    public void setMessage(String message) {
        realmSet$message(message);
    }

    public DatumUser getData() {
        return realmGet$data();
    }

    public void setData(DatumUser data) {
        realmSet$data(data);
    }

    @Override
    public DatumUser realmGet$data() {
        return data;
    }

    @Override
    public String realmGet$message() {
        return message;
    }

    @Override
    public void realmSet$data(DatumUser data) {
        this.data = data;
    }

    @Override
    public void realmSet$message(String message) {
        this.message = message;
    }
}
