/*
 * Stand-in for Realm's io.realm.RealmQuery, because Realm's native library cannot load here.
 */
package io.realm;

/**
 * A query without conditions over one class, as Realm.where builds it.
 */
public class RealmQuery<E> {

    private final Class<E> clazz;

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(clazz);
    }
}
