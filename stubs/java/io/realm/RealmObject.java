/*
 * Stands in for Realm's RealmObject (io.realm): the base class of the objects kept in a Realm (see Realm).
 */
package io.realm;

public abstract class RealmObject {
}
