package com.Dornemex.Express.event;

/**
 * EventBus event telling which page of the bill list was loaded.
 */
public class PageLoadEvent {
    public int page;
}
