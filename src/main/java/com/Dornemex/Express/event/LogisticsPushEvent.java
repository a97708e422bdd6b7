package com.Dornemex.Express.event;

/**
 * EventBus event (push) telling a parcel changed: expid, sign and deal type.
 */
public class LogisticsPushEvent {
    public int expid;
    public String sign;
    public String dealtype;
}
