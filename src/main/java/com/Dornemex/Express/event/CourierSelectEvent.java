package com.Dornemex.Express.event;

/**
 * EventBus event: a courier was picked; its sign, optor, wish-send status and whether it is not a collected courier.
 */
public class CourierSelectEvent {
    public String sign;
    public String optor;
    public boolean wishesSentStatus;
    public boolean notCollectCourier;
}
