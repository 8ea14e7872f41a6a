// In-memory stand-in for Realm Java's ImportFlag. Unchanged values never count as changes here, whatever the flag.
package io.realm;

public enum ImportFlag {
    CHECK_SAME_VALUES_BEFORE_SET
}
