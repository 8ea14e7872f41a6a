// In-memory stand-in for Realm Java's OrderedCollectionChangeSet: deletions index the old list, insertions and
// changes the new one.
package io.realm;

public final class OrderedCollectionChangeSet {
    /**
     * Realm also has ERROR; here a set is INITIAL or UPDATE.
     */
    public enum State { INITIAL, UPDATE }

    private final State state;
    private final int[] deletions, insertions, changes;

    OrderedCollectionChangeSet(State state, int[] deletions, int[] insertions, int[] changes) {
        this.state = state;
        this.deletions = deletions;
        this.insertions = insertions;
        this.changes = changes;
    }

    public State getState() { return state; }
    public int[] getDeletions() { return deletions; }
    public int[] getInsertions() { return insertions; }
    public int[] getChanges() { return changes; }
}
