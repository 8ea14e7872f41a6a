// In-memory stand-in for Realm Java's RealmConfiguration: each built configuration owns its own empty database.
package io.realm;

/**
 * Each build gets a new empty store; in Realm, configurations for one file share its data.
 */
public class RealmConfiguration {
    final RealmStore store = new RealmStore();

    public static class Builder {
        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
