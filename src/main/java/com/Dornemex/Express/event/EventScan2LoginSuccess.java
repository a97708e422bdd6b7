package com.Dornemex.Express.event;

/**
 *
 * [扫描登录的通知事件]
 *
 */
public class EventScan2LoginSuccess {
}
