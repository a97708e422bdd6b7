/*
 * Public long start and end, both 0 until assigned; their order is not checked.
 */
package com.Dornemex.Express.event;

public class TimeRangeEvent {
    public long start;public long end;
}
