// Stand-in for Realm Java's io.realm.RealmObject: base class of the stored models.
package io.realm;

public abstract class RealmObject {

    public final void deleteFromRealm() {
        // An object not in the store is ignored; Realm throws IllegalStateException for unmanaged
        // objects.
        Realm.store.removeIf(stored -> stored == this);
    }
}
