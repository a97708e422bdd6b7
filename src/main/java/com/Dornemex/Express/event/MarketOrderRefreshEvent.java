package com.Dornemex.Express.event;

/**
 * EventBus event (push) telling a market order changed: sign, expid and the change type.
 */
public class MarketOrderRefreshEvent {
    public String sign;
    public long expId;
    public String type;
}
