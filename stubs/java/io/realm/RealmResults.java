/*
 * Stands in for Realm's RealmResults (io.realm): the objects a query found in the in-memory store (see
 * Realm); clear() deletes them from the store.
 */
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Class<E> clazz;
    private final List<E> found;

    RealmResults(Class<E> clazz, List<E> found) {
        this.clazz = clazz;
        this.found = found;
    }

    @Override
    public E get(int index) {
        return found.get(index);
    }

    @Override
    public int size() {
        return found.size();
    }

    @Override
    public void clear() {
        synchronized (Realm.STORE) {
            Realm.table(clazz).removeAll(found);
        }
        found.clear();
    }
}
