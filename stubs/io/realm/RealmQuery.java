// In-memory stand-in for Realm Java's RealmQuery: conditions on field paths (through single links, and through list
// links where any element may match), combined with implicit AND, or(), not() and groups, then sorted.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmModel> {
    private interface Condition {
        boolean test(Object value);
    }

    private static final Object OR = new Object(), NOT = new Object(), BEGIN = new Object(), END = new Object();

    final Realm realm;
    private final Class<E> cls;
    private final List<Object> tokens = new ArrayList<>();
    private String[] sortFields = {};
    private Sort[] sortOrders = {};

    RealmQuery(Realm realm, Class<E> cls) {
        this.realm = realm;
        this.cls = cls;
    }

    private RealmQuery<E> add(Object token) {
        tokens.add(token);
        return this;
    }

    /** True when any value the path reaches passes. */
    private RealmQuery<E> any(String field, Condition c) {
        // A bad field name throws only when the query runs and the table has rows; Realm throws as
        // the condition is added.
        return add((Condition) o -> {
            for (Object v : RealmStore.resolve(o, field)) if (c.test(v)) return true;
            return false;
        });
    }

    public RealmQuery<E> equalTo(String field, String value) { return any(field, v -> RealmStore.same(v, value)); }
    public RealmQuery<E> equalTo(String field, Integer value) { return any(field, v -> RealmStore.same(v, value)); }
    public RealmQuery<E> equalTo(String field, Long value) { return any(field, v -> RealmStore.same(v, value)); }
    public RealmQuery<E> equalTo(String field, Boolean value) { return any(field, v -> RealmStore.same(v, value)); }

    /** A null or empty array matches nothing. */
    public RealmQuery<E> in(String field, String[] values) { return anyOf(field, values); }
    public RealmQuery<E> in(String field, Integer[] values) { return anyOf(field, values); }

    private RealmQuery<E> anyOf(String field, Object[] values) {
        return any(field, v -> {
            if (values != null) for (Object a : values) if (RealmStore.same(v, a)) return true;
            return false;
        });
    }

    public RealmQuery<E> greaterThanOrEqualTo(String field, long value) {
        return any(field, v -> v != null && RealmStore.compare(v, value) >= 0);
    }

    public RealmQuery<E> beginGroup() { return add(BEGIN); }
    public RealmQuery<E> endGroup() { return add(END); }
    public RealmQuery<E> or() { return add(OR); }
    public RealmQuery<E> not() { return add(NOT); }

    public RealmQuery<E> sort(String field, Sort order) {
        return sort(new String[]{field}, new Sort[]{order});
    }

    /**
     * Array lengths are not checked here: extra orders are ignored and a missing one fails only
     * when that field decides a comparison, while Realm rejects unequal lengths at once.
     */
    public RealmQuery<E> sort(String[] fields, Sort[] orders) {
        sortFields = fields;
        sortOrders = orders;
        return this;
    }

    RealmQuery<E> sorted(String field, Sort order) {
        RealmQuery<E> q = new RealmQuery<>(realm, cls);
        q.tokens.addAll(tokens);
        return q.sort(field, order);
    }

    public RealmResults<E> findAll() { return new RealmResults<>(this, false); }
    public RealmResults<E> findAllAsync() { return new RealmResults<>(this, true); }

    public E findFirst() {
        List<E> all = evaluate();
        return all.isEmpty() ? null : all.get(0);
    }

    public long count() { return evaluate().size(); }

    @SuppressWarnings("unchecked")
    List<E> evaluate() {
        realm.store.lock.lock();
        try {
            List<E> out = new ArrayList<>();
            for (RealmModel o : realm.store.table(cls)) if (expr(o, new int[1])) out.add((E) o);
            if (sortFields.length > 0) out.sort((a, b) -> {
                for (int i = 0; i < sortFields.length; i++) {
                    int c = RealmStore.compare(first(a, sortFields[i]), first(b, sortFields[i]));
                    if (c != 0) return sortOrders[i] == Sort.DESCENDING ? -c : c;
                }
                return 0;
            });
            return out;
        } finally {
            realm.store.lock.unlock();
        }
    }

    private static Object first(Object o, String path) {
        List<Object> vs = RealmStore.resolve(o, path);
        return vs.isEmpty() ? null : vs.get(0);
    }

    // expr := term (OR term)* ; term := factor* ; factor := NOT factor | BEGIN expr END | condition
    private boolean expr(Object o, int[] p) {
        boolean r = term(o, p);
        while (p[0] < tokens.size() && tokens.get(p[0]) == OR) {
            p[0]++;
            r = term(o, p) | r;
        }
        return r;
    }

    private boolean term(Object o, int[] p) {
        boolean r = true;
        while (p[0] < tokens.size() && tokens.get(p[0]) != OR && tokens.get(p[0]) != END) r = factor(o, p) & r;
        return r;
    }

    private boolean factor(Object o, int[] p) {
        Object t = tokens.get(p[0]++);
        if (t == NOT) return !factor(o, p);
        if (t == BEGIN) {
            boolean r = expr(o, p);
            p[0]++;
            return r;
        }
        return ((Condition) t).test(o);
    }
}
