/*
 * Stands in for Realm's @PrimaryKey (io.realm.annotations): marks the field by which the in-memory store
 * (io.realm.Realm) replaces an object with the same key.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
