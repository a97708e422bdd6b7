/*
 * String holder that needs its starting text in the constructor; setText replaces it and getText
 * returns the current value.
 */
package com.Dornemex.Express.event;

public class TextValueHolder {
    public TextValueHolder(String text) {
        this.text = text;
    }

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
