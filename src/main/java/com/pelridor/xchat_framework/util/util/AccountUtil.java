package com.pelridor.xchat_framework.util.util;

/**
 * IM accounts are the user's uid written as text.
 */
public class AccountUtil {

    /**
     * The uid an account stands for; 0 for a missing or malformed account.
     */
    public static long toLong(String account) {
        if (account == null) {
            return 0;
        }
        try {
            return Long.parseLong(account.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
