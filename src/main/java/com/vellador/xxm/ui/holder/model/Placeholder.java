/*
 * An empty class with no fields or methods.
 */
package com.vellador.xxm.ui.holder.model;

public class Placeholder {
}
