/*
 * Wraps a single text string given at construction and read back by getText.
 */
package com.vellador.xxm.room.avroom.event;

public class TextEvent {
    private String text;
    public TextEvent(String text) { this.text = text; }
    public String getText() { return text; }
}
