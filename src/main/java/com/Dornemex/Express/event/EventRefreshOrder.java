package com.Dornemex.Express.event;

/**
 * [刷新主订单界面]
 *
 */
public class EventRefreshOrder {
}
