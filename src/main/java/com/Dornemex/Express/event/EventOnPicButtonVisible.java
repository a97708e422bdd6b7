/*
 * Visibility flag that the constructor sets and isVisible reads, with no setter to change it.
 */
package com.Dornemex.Express.event;

public class EventOnPicButtonVisible {
    private boolean visible;//是否可见

    public EventOnPicButtonVisible(boolean isVisible) {
        this.visible = isVisible;
    }

    public boolean isVisible() {
        return visible;
    }
}
