/*
 * Orders QueryResultData items by their ftime string parsed to a Date, with the direction fixed at
 * construction. The raw Comparator casts both arguments, so any other type throws
 * ClassCastException.
 */
package com.Dornemex.Express.module.query;

import com.Dornemex.Express.pojo.QueryResultData;
import com.eltara.dateformat.DateTimeUtils;

import java.util.Comparator;
import java.util.Date;

public class QueryResultDateComparator implements Comparator {
    private boolean ascending;

    @Override
    public int compare(Object o, Object o1) {
        return compareDates((QueryResultData) o, (QueryResultData) o1);
    }


    public QueryResultDateComparator(boolean ascending) {
        this.ascending = ascending;
    }


    public int compareDates(QueryResultData object1, QueryResultData object2) {
        Date date1 = DateTimeUtils.parseDateTime(object1.getFtime());
        Date date2 = DateTimeUtils.parseDateTime(object2.getFtime());

        int order;
        if (ascending) {
            // With ascending true the later ftime sorts first, since -1 is returned whenever date1
            // is after date2.
            order = date2.compareTo(date1);
        } else {
            // With ascending false the earlier time sorts first: "10:00" against "11:00" gives a
            // negative result.
            order = date1.compareTo(date2);
        }
        return order;
    }
}
