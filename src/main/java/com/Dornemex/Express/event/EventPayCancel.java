package com.Dornemex.Express.event;

/**
 * [变更支付方式为线下支付]
 *
 */
public class EventPayCancel {
}
