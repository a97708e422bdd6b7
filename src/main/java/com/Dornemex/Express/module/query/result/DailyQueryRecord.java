/*
 * Tracks which express numbers were queried on a single day, so callers can tell when more than
 * two distinct numbers were queried that day. The set and the date string are reset together
 * whenever an add happens on a new day. The record is Serializable, so it can be stored between
 * sessions.
 */
package com.Dornemex.Express.module.query.result;

import com.eltara.utils.date.DateUtils;
import app.util.StringUtils;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class DailyQueryRecord implements Serializable {
    private String date;
    private Set<String> queryExpressList  = new HashSet<>();

    public void addExpress(String expressNo) {
        if (queryExpressList == null) {
            queryExpressList = new HashSet<>();
        }
        if (isTodayData()) {
            queryExpressList.add(expressNo);
        } else {
            date = DateUtils.getToday();
            queryExpressList.clear();
            queryExpressList.add(expressNo);
        }
    }

    public String getDate() {
        return date;
    }


    public Set<String> getQueryExpressList() {
        return queryExpressList;
    }

    /**
     * True only for three or more distinct numbers; for example, A, B and C give true, while A and
     * B give false.
     */
    public boolean isExceedTwo(){
        return queryExpressList == null ? false : queryExpressList.size()>2;
    }
    public void setDate(String date) {
        this.date = date;
    }

    public boolean isTodayData() {
        return StringUtils.isBlank(date) ? false : DateUtils.getToday().equals(date);
    }
}
