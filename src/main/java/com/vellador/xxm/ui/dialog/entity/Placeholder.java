/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package com.vellador.xxm.ui.dialog.entity;

public class Placeholder {
}
