/*
 * Read-only text set once by the constructor, and null if the no-argument constructor is used.
 */
package com.Dornemex.Express.event;

public class TextEvent {

    private String text=null;

    public String getText() {
        return text;
    }

    public TextEvent(){}

    public TextEvent(String text){this.text=text;}
}
