package com.Dornemex.Express.event;

/**
 * [同步已派单信息]
 *
 */
public class EventSyncPhoneOrder {
}
