// Stand-in for Realm's RealmQuery: conditions evaluated on the stored objects' field values.
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.List;

/**
 * Turns the conditions into a tree of AND/OR groups. Nothing runs until count, findAll or
 * findFirst is called, and then every stored object of the class is tested in Java.
 */
public class RealmQuery<E> {

    private interface Condition {
        boolean test(Object object);
    }

    private interface ValueTest {
        boolean test(Object value);
    }

    /** Conditions joined by AND within a branch; branches joined by OR. */
    private static final class Group implements Condition {
        final List<List<Condition>> branches = new ArrayList<>();

        Group() {
            branches.add(new ArrayList<Condition>());
        }

        @Override
        public boolean test(Object object) {
            for (List<Condition> branch : branches) {
                boolean all = true;
                for (Condition condition : branch) {
                    if (!condition.test(object)) {
                        all = false;
                        break;
                    }
                }
                if (all) {
                    return true;
                }
            }
            return false;
        }

        void add(Condition condition) {
            branches.get(branches.size() - 1).add(condition);
        }
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final Group root = new Group();
    private final Deque<Group> groups = new ArrayDeque<>();
    private String[] sortFields;
    private Sort[] sortOrders;
    private long limit = -1;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.push(root);
    }

    /**
     * Only the field names are checked here, not the type of the value against the field. A
     * mismatch therefore either matches nothing or throws only when the query runs, where Realm
     * rejects it as the query is built.
     */
    private RealmQuery<E> add(final String fieldName, final boolean negate, final ValueTest test) {
        RealmStore.checkPath(clazz, fieldName);
        groups.peek().add(new Condition() {
            @Override
            public boolean test(Object object) {
                for (Object value : RealmStore.values(object, fieldName)) {
                    if (test.test(value) != negate) {
                        return true;
                    }
                }
                return false;
            }
        });
        return this;
    }

    static boolean same(Object stored, Object value, Case casing) {
        if (stored == null || value == null) {
            return stored == value;
        }
        if (stored instanceof String && value instanceof String && casing == Case.INSENSITIVE) {
            return ((String) stored).equalsIgnoreCase((String) value);
        }
        if (stored instanceof Number || stored instanceof Date) {
            return compare(stored, value) == 0;
        }
        return stored.equals(value);
    }

    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        if (a instanceof Comparable && b != null && a.getClass() == b.getClass()) {
            return ((Comparable<Object>) a).compareTo(b);
        }
        throw new IllegalArgumentException("Field type mismatch: " + a.getClass().getSimpleName()
                + " and " + (b == null ? "null" : b.getClass().getSimpleName()));
    }

    private RealmQuery<E> equal(String fieldName, final Object value, final Case casing) {
        return add(fieldName, false, new ValueTest() {
            @Override
            public boolean test(Object stored) {
                return same(stored, value, casing);
            }
        });
    }

    private RealmQuery<E> notEqual(String fieldName, final Object value, final Case casing) {
        return add(fieldName, true, new ValueTest() {
            @Override
            public boolean test(Object stored) {
                return same(stored, value, casing);
            }
        });
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equal(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        return equal(fieldName, value, casing);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equal(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equal(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equal(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, Double value) {
        return equal(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return equal(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return notEqual(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) {
        return notEqual(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return notEqual(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, final String value, final Case casing) {
        return add(fieldName, false, new ValueTest() {
            @Override
            public boolean test(Object stored) {
                if (stored == null || value == null) {
                    return false;
                }
                if (casing == Case.INSENSITIVE) {
                    return ((String) stored).toLowerCase().contains(value.toLowerCase());
                }
                return ((String) stored).contains(value);
            }
        });
    }

    private RealmQuery<E> range(String fieldName, final Object from, final Object to) {
        return add(fieldName, false, new ValueTest() {
            @Override
            public boolean test(Object stored) {
                return stored != null && (from == null || compare(stored, from) >= 0)
                        && (to == null || compare(stored, to) <= 0);
            }
        });
    }

    public RealmQuery<E> between(String fieldName, Date from, Date to) {
        return range(fieldName, from, to);
    }

    public RealmQuery<E> between(String fieldName, long from, long to) {
        return range(fieldName, from, to);
    }

    public RealmQuery<E> lessThan(String fieldName, final Date value) {
        return add(fieldName, false, new ValueTest() {
            @Override
            public boolean test(Object stored) {
                return stored != null && compare(stored, value) < 0;
            }
        });
    }

    public RealmQuery<E> isNull(String fieldName) {
        return equal(fieldName, null, Case.SENSITIVE);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return notEqual(fieldName, null, Case.SENSITIVE);
    }

    public RealmQuery<E> or() {
        groups.peek().branches.add(new ArrayList<Condition>());
        return this;
    }

    public RealmQuery<E> beginGroup() {
        Group group = new Group();
        groups.peek().add(group);
        groups.push(group);
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() == 1) {
            throw new UnsupportedOperationException("endGroup() called without a matching beginGroup()");
        }
        groups.pop();
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    /**
     * The field names and the lengths of the two arrays are checked only when the query runs,
     * while Realm checks them as sort is called.
     */
    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        this.sortFields = fieldNames;
        this.sortOrders = sortOrders;
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        if (limit < 1) {
            throw new IllegalArgumentException("Only positive numbers above 0 are allowed. Yours was: " + limit);
        }
        this.limit = limit;
        return this;
    }

    @SuppressWarnings("unchecked")
    private List<E> evaluate() {
        realm.checkIfValid();
        List<E> found = new ArrayList<>();
        for (Object row : realm.store.rows(clazz)) {
            if (root.test(row)) {
                found.add((E) row);
            }
        }
        if (sortFields != null) {
            sort(found, sortFields, sortOrders);
        }
        if (limit >= 0 && found.size() > limit) {
            found = new ArrayList<>(found.subList(0, (int) limit));
        }
        return found;
    }

    static <E> void sort(List<E> list, final String[] fieldNames, final Sort[] sortOrders) {
        if (fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        Collections.sort(list, new Comparator<E>() {
            @Override
            public int compare(E a, E b) {
                for (int i = 0; i < fieldNames.length; i++) {
                    Object x = RealmStore.values(a, fieldNames[i]).get(0);
                    Object y = RealmStore.values(b, fieldNames[i]).get(0);
                    int result = x == null ? (y == null ? 0 : -1) : (y == null ? 1 : RealmQuery.compare(x, y));
                    if (result != 0) {
                        return sortOrders[i] == Sort.DESCENDING ? -result : result;
                    }
                }
                return 0;
            }
        });
    }

    public long count() {
        return evaluate().size();
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, evaluate());
    }

    public E findFirst() {
        List<E> found = evaluate();
        return found.isEmpty() ? null : found.get(0);
    }
}
