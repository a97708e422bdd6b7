package com.Dornemex.Express.event;

/**
 * EventBus event telling whether message notification is switched on.
 */
public class MessageSwitchEvent {
    public boolean enabled;

    public MessageSwitchEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
