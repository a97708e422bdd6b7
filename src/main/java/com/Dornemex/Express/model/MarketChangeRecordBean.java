/*
 * Has the same fields and constant as MarketChangeBean, in a separate class.
 */
package com.Dornemex.Express.model;

public class MarketChangeRecordBean {

    public static final String MARKET_CHANGE_TYPE = "CHANGEMKT";

    public String type;
    public long timestamp;
    public String message;
}
