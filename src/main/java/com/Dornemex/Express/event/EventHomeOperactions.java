package com.Dornemex.Express.event;

/**
 * [更新首页消息通知]
 *
 */
public class EventHomeOperactions {
}
