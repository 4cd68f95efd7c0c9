/*
 * Holds an immutable count and label pair, set once in the constructor.
 */
package com.vellador.xxm.ui.holder.model;

public class CountLabel {
  private int count;
  private String label;
  public int getCount() {
    return this.count;
  }
  public String getLabel() {
    return this.label;
  }
  public CountLabel (int count, String label) {
    super();
    this.count = count;
    this.label = label;
  }
}
