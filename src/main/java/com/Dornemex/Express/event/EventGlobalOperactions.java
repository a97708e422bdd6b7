package com.Dornemex.Express.event;

/**
 * [更新全局通知]
 *
 */
public class EventGlobalOperactions {
}
