// In-memory stand-in for Realm Java's RealmObject. Stored objects are the instances kept by the database itself.
package io.realm;

public abstract class RealmObject implements RealmModel {
    transient boolean deleted;

    /** False once the object was deleted from its database; objects never stored are valid. */
    public final boolean isValid() {
        return !deleted;
    }

    /** A deep copy, detached from the database, that later writes do not change. */
    @SuppressWarnings("unchecked")
    public final <E extends RealmModel> E freeze() {
        // Here a writable copy; Realm's frozen objects reject writes.
        return (E) RealmStore.copy(this, new java.util.IdentityHashMap<>());
    }
}
