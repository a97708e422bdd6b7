package com.Dornemex.Express.event;

/**
 * EventBus event telling whether the main tab bar is visible.
 */
public class UpdateMainTabEvent {
    public boolean visible;
}
