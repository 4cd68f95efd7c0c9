/*
 * Declares an empty interface with no members; implementing it adds no methods.
 */
package com.vellador.xxm.ui.view.callback;

public interface ViewCallback {
}
