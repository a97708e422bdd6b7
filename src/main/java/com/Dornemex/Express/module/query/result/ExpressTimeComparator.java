/*
 * Orders list rows by the time string of their attached ExpressItemStyle, parsed with DateUtils.
 * Every row compared must carry an item style whose time parses.
 */
package com.Dornemex.Express.module.query.result;

import com.eltara.utils.date.DateUtils;

import java.util.Comparator;
import java.util.Date;

/**
 * 按物流条目的时间排序
 */
public class ExpressTimeComparator implements Comparator<ExpressListItem> {

    private boolean ascending;

    public ExpressTimeComparator(boolean ascending) {
        this.ascending = ascending;
    }

    @Override
    public int compare(ExpressListItem o1, ExpressListItem o2) {
        Date d1 = DateUtils.parseDateTime(o1.getItemStyle().getTime());
        Date d2 = DateUtils.parseDateTime(o2.getItemStyle().getTime());
        if (ascending) {
            // With ascending true the operands are swapped, so later times sort first: for 10:00
            // versus 09:00 the result is negative and 10:00 comes first.
            return d2.compareTo(d1);
        } else {
            return d1.compareTo(d2);
        }
    }
}
