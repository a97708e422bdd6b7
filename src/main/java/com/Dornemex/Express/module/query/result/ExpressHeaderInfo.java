package com.Dornemex.Express.module.query.result;

/**
 * The title row above the logistics list: title, sort direction, send and receive places and the
 * time the parcel has been on the way.
 */
public class ExpressHeaderInfo {

    protected String title;
    protected boolean reversed;
    protected String startPlace;
    protected String endPlace;
    protected String costTime;

    public String getTitle() {
        return title;
    }

    public boolean isReversed() {
        return reversed;
    }

    public String getStartPlace() {
        return startPlace;
    }

    public String getEndPlace() {
        return endPlace;
    }

    public String getCostTime() {
        return costTime;
    }
}
