package com.Dornemex.Express.event;

/**
 * 关闭页面事件
 *
 */
public class EventPageClose {

}
