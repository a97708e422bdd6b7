/*
 * Public title, timestamp and content fields plus the ACTION_CHANGE_MARKET string constant.
 */
package com.Dornemex.Express.event;

public class MarketChangeEvent {
    public static final String  ACTION_CHANGE_MARKET = "CHANGEMKT";

    public String title;
    public long timestamp;
    public String content;
}
