/*
 * Initializes Realm once when the app process starts, before any Realm-backed model is used.
 */
package torvolix.raxiel.torvolix;

import android.app.Application;

import io.realm.Realm;

public class TorvolixApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
    }
}
