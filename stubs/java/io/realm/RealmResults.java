// Stand-in for Realm Java's io.realm.RealmResults: a snapshot list of the objects a query found.
package io.realm;

import java.util.ArrayList;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    RealmResults() {
    }

    public boolean deleteAllFromRealm() {
        boolean deleted = !isEmpty();
        for (E object : this) {
            object.deleteFromRealm();
        }
        clear();
        return deleted;
    }
}
