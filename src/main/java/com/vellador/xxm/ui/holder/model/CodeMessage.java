/*
 * Holds an immutable integer code and message pair, set once through the constructor.
 */
package com.vellador.xxm.ui.holder.model;

public class CodeMessage {
  private int code;
  private String message;
  public int getCode() {
    return this.code;
  }
  public String getMessage() {
    return this.message;
  }
  public CodeMessage (int code, String message) {
    super();
    this.code = code;
    this.message = message;
  }
}
