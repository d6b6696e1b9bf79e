/*
 * Stand-in for Realm's io.realm.RealmResults, because Realm's native library cannot load here.
 */
package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * A live, read-only list of the stored objects of one class: like Realm's results it reflects
 * later inserts and deletes. Copy it (new ArrayList<>(results)) to keep a fixed list.
 */
public class RealmResults<E> extends AbstractList<E> {

    private final Class<E> clazz;

    RealmResults(Class<E> clazz) {
        this.clazz = clazz;
    }

    @Override
    public E get(int index) {
        synchronized (Realm.LOCK) {
            return clazz.cast(Realm.OBJECTS.getOrDefault(clazz, List.of()).get(index));
        }
    }

    @Override
    public int size() {
        synchronized (Realm.LOCK) {
            List<Object> objects = Realm.OBJECTS.get(clazz);
            return objects == null ? 0 : objects.size();
        }
    }

    /**
     * Removes these objects from the store. Returns whether there were any.
     */
    public boolean deleteAllFromRealm() {
        synchronized (Realm.LOCK) {
            // No write transaction is checked for here, though Realm requires one.
            List<Object> objects = Realm.OBJECTS.remove(clazz);
            return objects != null && !objects.isEmpty();
        }
    }
}
