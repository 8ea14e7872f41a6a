// In-memory stand-in for Realm Java's Realm (its native library exists only for Android ABIs): an instance reads and
// writes the in-memory database of its configuration, runs transactions (async ones on a background thread, rolled
// back on failure) and delivers change notifications on the Looper of the thread that opened it.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Realm implements Closeable {
    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    private static volatile RealmConfiguration defaultConfiguration;
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "RealmAsyncTransaction");
        t.setDaemon(true);
        return t;
    });

    final RealmStore store;
    private final RealmConfiguration configuration;
    private final Handler handler;
    volatile boolean closed;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = configuration.store;
        Looper looper = Looper.myLooper();
        handler = looper == null ? null : new Handler(looper);
    }

    /**
     * The context is ignored and the data lives in memory, where Realm's default configuration
     * keeps a file in the app's files directory.
     */
    public static void init(Context context) {
        if (defaultConfiguration == null) defaultConfiguration = new RealmConfiguration();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) throw new IllegalStateException("Call `Realm.init(Context)` before use.");
        // Each call makes a new instance, where Realm hands out one reference-counted instance per
        // thread.
        return new Realm(defaultConfiguration);
    }

    /**
     * No thread is checked here, where Realm throws IllegalStateException when an instance is
     * closed from a thread other than the one that opened it.
     */
    public void close() {
        closed = true;
        for (RealmResults<?> r : store.live) if (r.realm == this) store.live.remove(r);
    }

    /** Runs on this instance's Looper thread, or at once on a thread without a Looper. */
    void post(Runnable r) {
        if (handler == null) r.run();
        else handler.post(r);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> cls) {
        return new RealmQuery<>(this, cls);
    }

    public void executeTransaction(Transaction transaction) {
        store.begin();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            store.rollback();
            throw e;
        }
        Set<Object> modified = store.commit();
        for (RealmResults<?> r : store.live) r.realm.post(() -> r.refresh(modified));
    }

    /** Runs on a background thread; a transaction that throws is rolled back and its error dropped. */
    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, () -> { }, error -> { });
    }

    /** As above; onSuccess or onError then runs on this instance's Looper thread. */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        // Opened without a Looper, this instance runs the callbacks at once on the background
        // thread, where Realm throws IllegalStateException when callbacks are given on a thread
        // without a Looper.
        ASYNC.execute(() -> {
            Realm realm = new Realm(configuration);
            try {
                realm.executeTransaction(transaction);
                post(onSuccess::onSuccess);
            } catch (RuntimeException e) {
                post(() -> onError.onError(e));
            } finally {
                realm.close();
            }
        });
    }

    public void insertOrUpdate(RealmModel object) {
        store.checkInTransaction();
        store.upsert(object, new IdentityHashMap<>());
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        store.checkInTransaction();
        if (objects == null) throw new IllegalArgumentException("Null objects cannot be inserted into Realm.");
        Map<Object, Object> seen = new IdentityHashMap<>();
        for (RealmModel o : objects) store.upsert(o, seen);
    }

    /** Stores the object (into the row with its primary key, if any) and returns the stored row. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object, ImportFlag... flags) {
        store.checkInTransaction();
        return (E) store.upsert(object, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects, ImportFlag... flags) {
        store.checkInTransaction();
        Map<Object, Object> seen = new IdentityHashMap<>();
        List<E> out = new ArrayList<>();
        for (E o : objects) out.add((E) store.upsert(o, seen));
        return out;
    }

    /** A deep copy, detached from the database. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E object) {
        store.lock.lock();
        try {
            return (E) RealmStore.copy(object, new IdentityHashMap<>());
        } finally {
            store.lock.unlock();
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        store.lock.lock();
        try {
            Map<Object, Object> seen = new IdentityHashMap<>();
            List<E> out = new ArrayList<>();
            for (E o : objects) out.add((E) RealmStore.copy(o, seen));
            return out;
        } finally {
            store.lock.unlock();
        }
    }

    public void delete(Class<? extends RealmModel> cls) {
        store.checkInTransaction();
        for (RealmModel r : new ArrayList<>(store.table(cls))) store.delete(r);
    }
}
