/*
 * Plain holder pairing a long time value with a boolean flag and a title. It does no checking of
 * its own, and nothing here fixes the unit of the time value.
 */
package com.Dornemex.Express.module.market.bean;

public class MarketTimedFlagBean {
    private long time;

    private boolean flag;

    private String title;

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
