// Stand-in for Realm Java's io.realm.Realm (the real library needs the Android-only librealm-jni.so).
// One in-memory store shared by every instance; it holds the stored objects themselves.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Realm {

    static final List<RealmObject> store = new ArrayList<RealmObject>();

    /** Empties the store, as on a fresh install. */
    public static void init(Context context) {
        // Realm's own init keeps the stored data.
        store.clear();
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<E>(clazz);
    }

    /**
     * No-op, so createObject works outside a transaction, where Realm throws
     * IllegalStateException.
     */
    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public void executeTransaction(Transaction transaction) {
        transaction.execute(this);
    }

    /** Runs the transaction on the calling thread, then reports to onSuccess or onError. */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        try {
            transaction.execute(this);
        } catch (Throwable error) {
            onError.onError(error);
            return;
        }
        onSuccess.onSuccess();
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            store.add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** With no primary key this is an insert: the object itself is stored. */
    public void insertOrUpdate(RealmObject object) {
        store.add(object);
    }

    public void close() {
    }

    public interface Transaction {

        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
