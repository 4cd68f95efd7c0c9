package com.pelridor.erban;

/**
 * Ids of the binding variables that the screens set by name. Ids with no name here stay plain
 * numbers in the bindings' setVariable.
 */
public class BR {
    public static final int adapter = 1;

    public static final int click = 7;

    public static final int waitAdapter = 17;

    public static final int navHolder = 19;

    public static final int ongoAdapter = 31;

    public static final int vm = 32;
}
