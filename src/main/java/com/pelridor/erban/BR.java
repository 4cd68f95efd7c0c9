package com.pelridor.erban;

/**
 * Ids of the binding variables. The bindings compare plain numbers in setVariable, so each id
 * here is the number those bindings use for the variable of that name.
 */
public class BR {
    public static final int adapter = 1;

    public static final int click = 7;

    public static final int waitAdapter = 17;

    public static final int navHolder = 19;

    public static final int ongoAdapter = 31;

    public static final int vm = 32;
}
