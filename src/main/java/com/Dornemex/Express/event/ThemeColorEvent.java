package com.Dornemex.Express.event;

/**
 * EventBus event with the theme color of the query result.
 */
public class ThemeColorEvent {
    private int color;

    public ThemeColorEvent(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
