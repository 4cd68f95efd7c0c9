/*
 * Stands in for Realm's RealmObjectProxy (io.realm.internal), which the managed copies that Realm's
 * processor generates implement. No such proxies are made here (see io.realm.Realm).
 */
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
