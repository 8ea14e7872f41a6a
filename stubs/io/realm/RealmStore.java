// In-memory stand-in for Realm Java's storage: the tables of one RealmConfiguration, its write transactions
// (snapshot at begin, restored on rollback, diffed at commit), and the reflection on model fields that stores,
// copies and queries objects. Fields are the Kotlin backing fields; @Ignore and @LinkingObjects fields are not stored.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Stored rows are plain objects here: their fields can be written outside a write transaction,
 * which Realm's managed objects refuse with an exception, and such writes reach no change
 * listener.
 */
final class RealmStore {
    final ReentrantLock lock = new ReentrantLock();
    final CopyOnWriteArrayList<RealmResults<?>> live = new CopyOnWriteArrayList<>();
    private Map<Class<?>, List<RealmModel>> tables = new HashMap<>();
    private Set<RealmModel> rows = Collections.newSetFromMap(new IdentityHashMap<>());
    private Map<Class<?>, List<RealmModel>> tablesAtBegin;
    private Map<RealmModel, Object[]> valuesAtBegin;

    // ---- schema ----

    static final class Meta {
        final List<Field> stored = new ArrayList<>();
        final Map<String, Field> byName = new HashMap<>();
        Field primaryKey;
    }

    private static final Map<Class<?>, Meta> METAS = new ConcurrentHashMap<>();

    static Meta meta(Class<?> cls) {
        return METAS.computeIfAbsent(cls, c -> {
            Meta m = new Meta();
            for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())) continue;
                    f.setAccessible(true);
                    m.byName.putIfAbsent(f.getName(), f);
                    // @LinkingObjects fields are never filled with backlinks here, as Realm fills
                    // them, yet queries still read their plain value by name.
                    if (f.isAnnotationPresent(Ignore.class) || f.isAnnotationPresent(LinkingObjects.class)) continue;
                    m.stored.add(f);
                    if (f.isAnnotationPresent(PrimaryKey.class)) m.primaryKey = f;
                }
            }
            return m;
        });
    }

    static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field f, Object o, Object v) {
        try {
            f.set(o, v);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static RealmModel newInstance(Class<?> cls) {
        try {
            java.lang.reflect.Constructor<?> c = cls.getDeclaredConstructor();
            c.setAccessible(true);
            return (RealmModel) c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(cls + " needs a no-argument constructor", e);
        }
    }

    /** Deep copy with an identity map, so cycles and objects reached twice are copied once. */
    static Object copy(Object v, Map<Object, Object> seen) {
        if (v instanceof RealmModel) {
            Object done = seen.get(v);
            if (done != null) return done;
            RealmModel c = newInstance(v.getClass());
            seen.put(v, c);
            for (Field f : meta(v.getClass()).stored) set(f, c, copy(get(f, v), seen));
            return c;
        }
        if (v instanceof List) {
            RealmList<Object> l = new RealmList<>();
            for (Object e : (List<?>) v) l.add(copy(e, seen));
            return l;
        }
        return v;
    }

    // ---- values, as queries see them ----

    /** The values a field path reaches; a list link contributes each element. */
    static List<Object> resolve(Object o, String path) {
        List<Object> cur = Collections.singletonList(o);
        for (String name : path.split("\\.")) {
            List<Object> next = new ArrayList<>();
            for (Object c : cur) {
                if (c == null) {
                    next.add(null);
                    continue;
                }
                Field f = meta(c.getClass()).byName.get(name);
                if (f == null) throw new IllegalArgumentException("Invalid field name: '" + path + "'");
                Object v = get(f, c);
                if (v instanceof List) next.addAll((List<?>) v);
                else next.add(v);
            }
            cur = next;
        }
        return cur;
    }

    private static boolean integral(Object n) {
        return n instanceof Integer || n instanceof Long || n instanceof Short || n instanceof Byte;
    }

    /** Orders nulls first, numbers by value, then booleans and strings naturally. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Number && b instanceof Number) {
            if (integral(a) && integral(b)) return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return a instanceof Comparable ? ((Comparable) a).compareTo(b) : 0;
    }

    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return compare(a, b) == 0;
        return Objects.equals(a, b);
    }

    // ---- tables ----

    List<RealmModel> table(Class<?> cls) {
        return tables.computeIfAbsent(cls, c -> new ArrayList<>());
    }

    boolean isStored(Object o) {
        return rows.contains(o);
    }

    void checkInTransaction() {
        if (valuesAtBegin == null || !lock.isHeldByCurrentThread())
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
    }

    /** Stores an object: into the row with its primary key (copying its fields there) or as a new row. */
    RealmModel upsert(RealmModel o, Map<Object, Object> seen) {
        if (o == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        Object done = seen.get(o);
        if (done != null) return (RealmModel) done;
        if (rows.contains(o)) {
            seen.put(o, o);
            relink(o, seen);
            return o;
        }
        Meta m = meta(o.getClass());
        RealmModel row = null;
        if (m.primaryKey != null) {
            Object key = get(m.primaryKey, o);
            for (RealmModel r : table(o.getClass())) if (same(get(m.primaryKey, r), key)) row = r;
        }
        boolean isNew = row == null;
        if (isNew) row = newInstance(o.getClass());
        seen.put(o, row);
        for (Field f : m.stored) set(f, row, stored(get(f, o), seen));
        if (isNew) {
            table(o.getClass()).add(row);
            rows.add(row);
        }
        return row;
    }

    private Object stored(Object v, Map<Object, Object> seen) {
        if (v instanceof RealmModel) return upsert((RealmModel) v, seen);
        if (v instanceof List) {
            RealmList<Object> l = new RealmList<>();
            for (Object e : (List<?>) v) l.add(stored(e, seen));
            return l;
        }
        return v;
    }

    /** A stored row whose links were set to objects not yet stored: store those, as a managed setter would. */
    private void relink(RealmModel row, Map<Object, Object> seen) {
        for (Field f : meta(row.getClass()).stored) {
            Object v = get(f, row);
            if (v instanceof RealmModel && !rows.contains(v)) set(f, row, upsert((RealmModel) v, seen));
            if (v instanceof List) {
                @SuppressWarnings("unchecked") List<Object> l = (List<Object>) v;
                for (int i = 0; i < l.size(); i++)
                    if (l.get(i) instanceof RealmModel && !rows.contains(l.get(i)))
                        l.set(i, upsert((RealmModel) l.get(i), seen));
            }
        }
    }

    /**
     * Links to the row from other rows stay in place here; Realm clears such links and removes the
     * row from lists.
     */
    void delete(RealmModel row) {
        if (rows.remove(row)) {
            table(row.getClass()).remove(row);
            if (row instanceof RealmObject) ((RealmObject) row).deleted = true;
        }
    }

    // ---- transactions ----

    void begin() {
        lock.lock();
        tablesAtBegin = new HashMap<>();
        for (Map.Entry<Class<?>, List<RealmModel>> e : tables.entrySet())
            tablesAtBegin.put(e.getKey(), new ArrayList<>(e.getValue()));
        valuesAtBegin = new IdentityHashMap<>();
        for (RealmModel r : rows) valuesAtBegin.put(r, values(r));
    }

    private static Object[] values(RealmModel r) {
        List<Field> fs = meta(r.getClass()).stored;
        Object[] vs = new Object[fs.size() * 2];
        for (int i = 0; i < fs.size(); i++) {
            Object v = get(fs.get(i), r);
            vs[2 * i] = v;
            if (v instanceof List) vs[2 * i + 1] = new ArrayList<>((List<?>) v);
        }
        return vs;
    }

    private static boolean changed(RealmModel r, Object[] before) {
        List<Field> fs = meta(r.getClass()).stored;
        for (int i = 0; i < fs.size(); i++) {
            Object v = get(fs.get(i), r), b = before[2 * i];
            if (v instanceof List ? v != b || !sameElements((List<?>) v, (List<?>) before[2 * i + 1]) : !Objects.equals(v, b))
                return true;
        }
        return false;
    }

    private static boolean sameElements(List<?> a, List<?> b) {
        if (a.size() != b.size()) return false;
        for (int i = 0; i < a.size(); i++)
            if (a.get(i) != b.get(i) && !Objects.equals(a.get(i), b.get(i))) return false;
        return true;
    }

    /** Ends the transaction; returns the rows that existed before it and changed, for the change sets. */
    Set<Object> commit() {
        try {
            Map<Object, Object> seen = new IdentityHashMap<>();
            // Links set during the transaction are stored only here, so until commit queries can
            // meet objects not yet stored; Realm stores them as the setter runs.
            for (RealmModel r : new ArrayList<>(rows)) relink(r, seen);
            Set<Object> modified = Collections.newSetFromMap(new IdentityHashMap<>());
            for (Map.Entry<RealmModel, Object[]> e : valuesAtBegin.entrySet())
                if (rows.contains(e.getKey()) && changed(e.getKey(), e.getValue())) modified.add(e.getKey());
            return modified;
        } finally {
            end();
        }
    }

    void rollback() {
        try {
            for (Map.Entry<RealmModel, Object[]> e : valuesAtBegin.entrySet()) {
                RealmModel r = e.getKey();
                Object[] vs = e.getValue();
                List<Field> fs = meta(r.getClass()).stored;
                for (int i = 0; i < fs.size(); i++) {
                    set(fs.get(i), r, vs[2 * i]);
                    if (vs[2 * i + 1] != null) {
                        @SuppressWarnings("unchecked") List<Object> l = (List<Object>) vs[2 * i];
                        l.clear();
                        l.addAll((List<?>) vs[2 * i + 1]);
                    }
                }
                if (r instanceof RealmObject) ((RealmObject) r).deleted = false;
            }
            for (RealmModel r : rows)
                if (!valuesAtBegin.containsKey(r) && r instanceof RealmObject) ((RealmObject) r).deleted = true;
            tables = tablesAtBegin;
            rows = Collections.newSetFromMap(new IdentityHashMap<>());
            rows.addAll(valuesAtBegin.keySet());
        } finally {
            end();
        }
    }

    private void end() {
        tablesAtBegin = null;
        valuesAtBegin = null;
        lock.unlock();
    }
}
