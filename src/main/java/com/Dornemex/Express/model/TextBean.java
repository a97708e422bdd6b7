/*
 * Holds one string that is set only through a constructor; there is no setter.
 */
package com.Dornemex.Express.model;

public class TextBean {

    private String text;

    public TextBean() {
        this.text = null;
    }

    public TextBean(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
