/*
 * Stands in for Realm (io.realm), the object database: its native library does not load on the JVM.
 * The default Realm is one store in memory for the whole process, as the default Realm file was: objects
 * are kept by their class, one whose @PrimaryKey field holds the same key as a stored one replaces it, and
 * queries (RealmQuery) read the store. A change takes effect at once; a transaction groups nothing here.
 */
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm implements Closeable {

    static final Map<Class<?>, List<RealmObject>> STORE = new HashMap<>();

    private Realm() {
    }

    /** The store lives in memory: there is no file to set up. */
    public static void init(Context context) {
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        synchronized (STORE) {
            List<RealmObject> table = table(object.getClass());
            for (Field field : object.getClass().getDeclaredFields()) {
                if (field.isAnnotationPresent(io.realm.annotations.PrimaryKey.class)) {
                    Object key = value(object, field.getName());
                    for (int i = 0; i < table.size(); i++) {
                        if (Objects.equals(key, value(table.get(i), field.getName()))) {
                            table.set(i, object);
                            return object;
                        }
                    }
                }
            }
            table.add(object);
            return object;
        }
    }

    @Override
    public void close() {
    }

    static List<RealmObject> table(Class<?> clazz) {
        return STORE.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    /** The value of the object's field of that name (Realm's queries name fields as declared). */
    static Object value(Object object, String fieldName) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // declared higher up
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("no field " + fieldName + " in " + object.getClass().getName());
    }
}
