/*
 * Reports a ban when the BanCore ban map holds true under key "0" or key "3"; a missing or
 * non-boolean entry counts as false.
 */
package com.pelridor.xchat_framework.util.util;

import android.content.Context;

import com.pelridor.xchat_framework.coremanager.BanCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;

public class BanChecker {

    public static boolean isBanned(Context context) {
        SafeJson bannedMap = CoreManager.getCore(BanCore.class).getBannedMap();
        return bannedMap.getBooleanOrFalse("0") || bannedMap.getBooleanOrFalse("3");
    }

}
