package com.Dornemex.Express.event;

/**
 * EventBus event (push) telling an order changed: sign, expid and the change type ("CHANGEMKT" when moved to another market).
 */
public class OrderChangeEvent {
    public String sign;
    public long expId;
    public String type;
}
