// In-memory stand-in for Realm Java's RealmResults: a live query result. On its owner's Looper it loads (async),
// and after each commit it re-runs its query and reports the difference as an OrderedCollectionChangeSet.
package io.realm;

import io.reactivex.Observable;
import io.realm.rx.CollectionChange;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    final Realm realm;
    private final RealmQuery<E> query; // null when frozen
    private List<E> items = new ArrayList<>();
    private boolean loaded;
    private final List<Consumer<OrderedCollectionChangeSet>> listeners = new CopyOnWriteArrayList<>();

    RealmResults(RealmQuery<E> query, boolean async) {
        this.realm = query.realm;
        this.query = query;
        if (async) realm.post(this::load);
        else load();
    }

    private RealmResults(Realm realm, List<E> frozen) {
        this.realm = realm;
        this.query = null;
        this.items = frozen;
        this.loaded = true;
    }

    private void load() {
        if (!loaded) {
            items = query.evaluate();
            loaded = true;
        }
    }

    @Override public E get(int index) { return items.get(index); }
    @Override public int size() { return items.size(); }
    @Override public boolean equals(Object o) { return o == this; }
    @Override public int hashCode() { return System.identityHashCode(this); }

    public boolean isLoaded() { return loaded; }

    /** False once its Realm is closed; frozen results stay valid. */
    public boolean isValid() { return query == null || !realm.closed; }

    public RealmResults<E> sort(String field, Sort order) {
        return new RealmResults<>(query.sorted(field, order), !loaded);
    }

    /** Deep copies of the current rows, which no later write changes. */
    @SuppressWarnings("unchecked")
    public RealmResults<E> freeze() {
        Map<Object, Object> seen = new IdentityHashMap<>();
        List<E> copies = new ArrayList<>();
        realm.store.lock.lock();
        try {
            // Rows here are unmanaged copies; Realm's frozen results hold frozen managed objects
            // that reject writes.
            for (E e : items) copies.add((E) RealmStore.copy(e, seen));
        } finally {
            realm.store.lock.unlock();
        }
        return new RealmResults<>(realm, copies);
    }

    public boolean deleteAllFromRealm() {
        realm.store.checkInTransaction();
        boolean any = !items.isEmpty();
        for (E e : items) realm.store.delete(e);
        items = new ArrayList<>();
        return any;
    }

    /** (this, null) at once, one INITIAL change set once loaded, then an UPDATE change set after each commit that
     *  changes the results; all on the owner's Looper. */
    public Observable<CollectionChange<RealmResults<E>>> asChangesetObservable() {
        return Observable.create(emitter -> {
            emitter.onNext(new CollectionChange<>(this, null));
            if (query == null) {
                emitter.onComplete();
                return;
            }
            Consumer<OrderedCollectionChangeSet> listener = cs -> emitter.onNext(new CollectionChange<>(this, cs));
            listeners.add(listener);
            realm.store.live.addIfAbsent(this);
            emitter.setCancellable(() -> {
                listeners.remove(listener);
                if (listeners.isEmpty()) realm.store.live.remove(this);
            });
            realm.post(() -> {
                if (!listeners.contains(listener)) return;
                items = query.evaluate();
                loaded = true;
                int[] none = new int[0];
                listener.accept(new OrderedCollectionChangeSet(OrderedCollectionChangeSet.State.INITIAL, none, none, none));
            });
        });
    }

    void refresh(Set<Object> modified) {
        // Without a listener the rows are never re-read here, so later commits and deletions do
        // not show; Realm's results update themselves after each commit.
        if (!loaded || realm.closed || listeners.isEmpty()) return;
        List<E> before = items, after = query.evaluate();
        Map<Object, Integer> oldIndex = new IdentityHashMap<>(), newIndex = new IdentityHashMap<>();
        for (int i = 0; i < before.size(); i++) oldIndex.put(before.get(i), i);
        for (int i = 0; i < after.size(); i++) newIndex.put(after.get(i), i);
        List<Integer> deletions = new ArrayList<>(), insertions = new ArrayList<>(), changes = new ArrayList<>();
        for (int i = 0; i < before.size(); i++) if (!newIndex.containsKey(before.get(i))) deletions.add(i);
        for (int i = 0; i < after.size(); i++) {
            if (!oldIndex.containsKey(after.get(i))) insertions.add(i);
            else if (modified.contains(after.get(i))) changes.add(i);
        }
        items = after;
        if (deletions.isEmpty() && insertions.isEmpty() && changes.isEmpty()) return;
        OrderedCollectionChangeSet cs = new OrderedCollectionChangeSet(OrderedCollectionChangeSet.State.UPDATE,
                ints(deletions), ints(insertions), ints(changes));
        for (Consumer<OrderedCollectionChangeSet> l : listeners) l.accept(cs);
    }

    private static int[] ints(List<Integer> l) {
        int[] a = new int[l.size()];
        for (int i = 0; i < a.length; i++) a[i] = l.get(i);
        return a;
    }
}
