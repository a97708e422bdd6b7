package com.Dornemex.Express.event;

/**
 * EventBus event (push) telling an order changed: expid, sign and deal type.
 */
public class OrderEventMessage {
    public int expId;
    public String sign;
    public String dealType;
}
