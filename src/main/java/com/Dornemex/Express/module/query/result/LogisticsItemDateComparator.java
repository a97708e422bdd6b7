package com.Dornemex.Express.module.query.result;

import com.eltara.dateformat.DateTimeUtils;

import java.util.Comparator;

/**
 * Sorts logistics rows by their time: latest first when descending, earliest first otherwise.
 */
public class LogisticsItemDateComparator implements Comparator<ResultItem> {

    private final boolean descending;

    public LogisticsItemDateComparator(boolean descending) {
        this.descending = descending;
    }

    @Override
    public int compare(ResultItem item1, ResultItem item2) {
        long time1 = DateTimeUtils.parseDateTimeToMillis(item1.getItem().getFtime());
        long time2 = DateTimeUtils.parseDateTimeToMillis(item2.getItem().getFtime());
        return descending ? Long.compare(time2, time1) : Long.compare(time1, time2);
    }
}
