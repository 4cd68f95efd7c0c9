/*
 * Holds an immutable name and value string pair, set once through the constructor.
 */
package com.vellador.xxm.ui.pair.model;

public class NameValuePair {
  private String name;
  private String value;
  public String getValue() {
    return this.value;
  }
  public String getName() {
    return this.name;
  }
  public NameValuePair (String name, String value) {
    super();
    this.name = name;
    this.value = value;
  }
}
