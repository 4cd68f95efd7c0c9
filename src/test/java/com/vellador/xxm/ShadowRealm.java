package com.vellador.xxm;

import android.content.Context;

import io.realm.Realm;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Realm on the JVM: its native library does not exist here, so starting Realm loads nothing and
 * there is no default Realm to open. For screens that only open and close the default Realm (the
 * charge page); use with {@code @Config(shadows = ShadowRealm.class, instrumentedPackages = "io.realm")}.
 */
@Implements(Realm.class)
public class ShadowRealm {

    @Implementation
    protected static void init(Context context) {
    }

    @Implementation
    protected static Realm getDefaultInstance() {
        return null;
    }
}
