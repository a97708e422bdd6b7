/*
 * Serializable holder of an id, a date string and two int counters, showTimes and leftTimes. Its
 * accessors only read and write their own fields and never tie the two counters together.
 */
package com.Dornemex.Express.pojo.resp;

import java.io.Serializable;

public class AdsShowTimeBean implements Serializable {

    private String id;
    /**
     * The date is kept as a raw String, so this class enforces no date format.
     */
    private String date;
    private int showTimes;
    private int leftTimes;

    public String getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public int getLeftTimes() {
        return leftTimes;
    }

    public int getShowTimes() {
        return showTimes;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLeftTimes(int leftTimes) {
        this.leftTimes = leftTimes;
    }

    public void setShowTimes(int showTimes) {
        this.showTimes = showTimes;
    }
}
