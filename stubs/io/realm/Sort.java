// In-memory stand-in for Realm Java's Sort order.
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
