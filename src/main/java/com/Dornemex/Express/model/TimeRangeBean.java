/*
 * Holds start and end times as longs, both zero until set; their order is not checked.
 */
package com.Dornemex.Express.model;

/**
 * @desription 时间起始范围
 */
public class TimeRangeBean {

    public long startTime;
    public long endTime;
}
