package com.Dornemex.Express.pojo;

/**
 * Last trace of a parcel with its state.
 */
public class QueryResultWithStateData {
    private String state;
    private String logisticsDetail;
    private String ftime;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getLogisticsDetail() {
        return logisticsDetail;
    }

    public void setLogisticsDetail(String logisticsDetail) {
        this.logisticsDetail = logisticsDetail;
    }

    public String getFtime() {
        return ftime;
    }

    public void setFtime(String ftime) {
        this.ftime = ftime;
    }
}
