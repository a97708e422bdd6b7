/*
 * Holds two notice strings, one for the left and one for the right, each with a plain getter and
 * setter; both stay null until set.
 */
package com.Dornemex.Express.pojo.resp.mall;

public class PointBarBean {

    private String pointBarLeftNotice;
    private String pointBarRightNotice;

    public String getPointBarRightNotice() {
        return pointBarRightNotice;
    }

    public void setPointBarRightNotice(String pointBarRightNotice) {
        this.pointBarRightNotice = pointBarRightNotice;
    }

    public String getPointBarLeftNotice() {
        return pointBarLeftNotice;
    }

    public void setPointBarLeftNotice(String pointBarLeftNotice) {
        this.pointBarLeftNotice = pointBarLeftNotice;
    }
}
