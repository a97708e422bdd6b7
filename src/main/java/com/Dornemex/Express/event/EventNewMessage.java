/*
 * Carries one flag that the constructor sets to false, so receivers see true only if
 * setHasNewMessage(true) was called on that instance.
 */
package com.Dornemex.Express.event;

public class EventNewMessage {

    private boolean hasNewMessage;

    public EventNewMessage() {
        this.hasNewMessage = false;
    }

    public boolean isHasNewMessage() {
        return hasNewMessage;
    }

    public void setHasNewMessage(boolean hasNewMessage) {
        this.hasNewMessage = hasNewMessage;
    }
}
