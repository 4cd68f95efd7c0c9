/*
 * Stands in for Realm's RealmList (io.realm): the list type of a Realm object's to-many field.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
