/*
 * Single public int count that starts at zero until a sender assigns it.
 */
package com.Dornemex.Express.event;

/**
 *
 * [刷新快递界面的未读快递消息数]
 *
 */
public class EventMainExpUnReadNum {

    public int unReadExpNum = 0;
}
