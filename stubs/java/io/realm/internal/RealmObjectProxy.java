// Stand-in for Realm Java's io.realm.internal.RealmObjectProxy (the generated managed-object proxy type).
// Nothing implements it here: stored objects are the plain model instances.
package io.realm.internal;

public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
