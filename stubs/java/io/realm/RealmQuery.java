/*
 * Stands in for Realm's RealmQuery (io.realm): conditions on one class's objects in the in-memory store
 * (see Realm), read when the query runs.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {

    private final Class<E> clazz;
    private final List<String[]> equalTo = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        equalTo.add(new String[]{fieldName, value});
        return this;
    }

    /** The largest value of the field among the matching objects, or null when none match. */
    public Number max(String fieldName) {
        Number max = null;
        for (E object : matching()) {
            Number value = (Number) Realm.value(object, fieldName);
            if (value != null && (max == null || value.doubleValue() > max.doubleValue())) {
                max = value;
            }
        }
        return max;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(clazz, matching());
    }

    public E findFirst() {
        List<E> found = matching();
        return found.isEmpty() ? null : found.get(0);
    }

    private List<E> matching() {
        List<E> found = new ArrayList<>();
        synchronized (Realm.STORE) {
            for (RealmObject object : Realm.table(clazz)) {
                boolean match = true;
                for (String[] condition : equalTo) {
                    match &= Objects.equals(condition[1], Realm.value(object, condition[0]));
                }
                if (match) {
                    found.add(clazz.cast(object));
                }
            }
        }
        return found;
    }
}
