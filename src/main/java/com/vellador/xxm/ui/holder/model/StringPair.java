/*
 * Holds two immutable strings, first and second, set once through the constructor.
 */
package com.vellador.xxm.ui.holder.model;

public class StringPair {
  private String first;
  private String second;
  public String getSecond() {
    return this.second;
  }
  public String getFirst() {
    return this.first;
  }
  public StringPair (String first, String second) {
    super();
    this.first = first;
    this.second = second;
  }
}
