package com.Dornemex.Express.event;

/**
 * [同步快递员]
 *
 */
public class EventSyncCourier {
}
