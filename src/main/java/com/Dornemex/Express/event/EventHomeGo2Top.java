package com.Dornemex.Express.event;

/**
 * 下单后主页回到顶部事件通知
 *
 */
public class EventHomeGo2Top {
}
