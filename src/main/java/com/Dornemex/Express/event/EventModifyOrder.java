package com.Dornemex.Express.event;

/**
 * [刷新主订单列表]
 *
 */
public class EventModifyOrder {
}
