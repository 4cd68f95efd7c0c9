/*
 * Declares an empty public class with no fields or methods.
 */
package com.velnonex.live.ui.page.room.pk.placeholder;

public class PkPlaceholder {
}
