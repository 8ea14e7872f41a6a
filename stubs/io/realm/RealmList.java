// In-memory stand-in for Realm Java's RealmList: a plain list; in a stored object it holds the stored rows.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Changing a stored row's list needs no write transaction here; Realm throws outside one.
 */
public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... items) {
        super(Arrays.asList(items));
    }
}
