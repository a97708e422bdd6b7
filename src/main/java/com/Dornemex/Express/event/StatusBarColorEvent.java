package com.Dornemex.Express.event;

/**
 * EventBus event with the status bar color to use (0 = default).
 */
public class StatusBarColorEvent {
    public int color;
}
