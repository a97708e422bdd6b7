/*
 * Carries one int color value that the constructor sets in a public field.
 */
package com.Dornemex.Express.event;

public class EventStatusColor {
    public int color;

    public EventStatusColor(int color) {
        this.color = color;
    }
}
