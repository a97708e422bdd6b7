package com.Dornemex.Express.event;

/**
 * EventBus event posted when an order was cancelled.
 */
public class CancelEvent {
    public long expId;
    public String sign;
}
