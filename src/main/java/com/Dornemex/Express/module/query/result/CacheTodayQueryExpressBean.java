/*
 * Serializable record of which shipments were queried on the current day. addExpress resets the
 * set whenever the stored date is not today, so the set only counts one day's entries. isExceedTwo
 * reports whether more than two distinct entries were recorded.
 */
package com.Dornemex.Express.module.query.result;

import com.eltara.utils.date.MyDateUtil;
import com.eltara.utils.string.StringUtils;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class CacheTodayQueryExpressBean implements Serializable {
    //最后一次查询的日期
    private String date;
    //查询的快递单号列表
    private Set<String> queryExpressList = new HashSet<>();

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Set<String> getQueryExpressList() {
        return queryExpressList;
    }

    /**
     * Example on one day: adding A, B, A, C leaves {A, B, C}. On the next day, the first add
     * replaces the date and leaves only the new entry.
     */
    public void addExpress(String expressNumberAndCompanyString) {
        // Recreates the set if it is null, so add never hits a null reference.
        if (queryExpressList == null) {
            queryExpressList = new HashSet<>();
        }
        if (isTodayData()) {
            queryExpressList.add(expressNumberAndCompanyString);
        } else {
            date = MyDateUtil.getTodayYyyyMmDd();
            queryExpressList.clear();
            queryExpressList.add(expressNumberAndCompanyString);
        }
    }


    /***
     * 是否是当天的数据
     * @return
     */
    public boolean isTodayData() {
        // A missing date is treated as not today, which makes the next addExpress start a fresh
        // day.
        if (StringUtils.isEmpty(date)) {
            return false;
        }
        String todayYyyyMmDd = MyDateUtil.getTodayYyyyMmDd();
        return todayYyyyMmDd.equals(date);
    }

    /***
     * 查询的列表是否超过两条
     * @return
     */
    public boolean isExceedTwo() {
        // The size is not checked against the date, so a set left over from an earlier day still
        // counts until the next addExpress resets it.
        if (queryExpressList == null) {
            return false;
        }
        // True only from the third distinct entry on; two entries give false.
        return queryExpressList.size() > 2;
    }
}
