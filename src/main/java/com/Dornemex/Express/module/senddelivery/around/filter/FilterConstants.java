/*
 * Type codes are matched as substrings of a company's tag; sort keys are stored as view tags and
 * sent back as the chosen sort.
 */
package com.Dornemex.Express.module.senddelivery.around.filter;

public class FilterConstants {
    //快递类型
    public static final String NORMAL_TYPE = "1";//小件快递
    public static final String HEAVY_TYPE = "2";//重货物流
    public static final String INTERNATIONAL_TYPE = "3";//国际快递

    //排序内容
    public static final String ALL_SORT = "all";
    public static final String ORDER_TOTAL_SORT = "ordertotal";
    public static final String ACCEPT_RATE_SORT = "acceptrate";
}
