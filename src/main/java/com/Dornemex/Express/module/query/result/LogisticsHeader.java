/*
 * Plain holder for the values shown in the header of a logistics result: title, cost time,
 * original start and end addresses, courier info, and two display flags. It has no logic; each
 * field is read and written only through its own getter and setter.
 */
package com.Dornemex.Express.module.query.result;

import com.Dornemex.Express.pojo.resp.order.market.CourierInfoBean;

public class LogisticsHeader {
    /**
     * Defaults to false until setOrdered is called.
     */
    private boolean isOrdered;
    /**
     * Defaults to false, so the flag is off until a caller sets it.
     */
    private boolean showLogisticReverse;
    private String startXzq;//原始起始地址
    private String endXzq;//原始目的地址
    private String title;
    private String costTime;
    /**
     * Null until setCourierInfoBean is called, so readers must allow for a missing value.
     */
    private CourierInfoBean courierInfoBean;//快递员的信息

    public CourierInfoBean getCourierInfoBean() {
        return courierInfoBean;
    }

    public void setCourierInfoBean(CourierInfoBean courierInfoBean) {
        this.courierInfoBean = courierInfoBean;
    }   public void setShowLogisticReverse(boolean showLogisticReverse) {
        this.showLogisticReverse = showLogisticReverse;
    }

    public boolean isShowLogisticReverse() {
        return showLogisticReverse;
    }

    public String getStartXzq() {
        return startXzq;
    }

    public void setStartXzq(String startXzq) {
        this.startXzq = startXzq;
    }

    public String getEndXzq() {
        return endXzq;
    }

    public void setEndXzq(String endXzq) {
        this.endXzq = endXzq;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCostTime() {
        return costTime;
    }

    public void setCostTime(String costTime) {
        this.costTime = costTime;
    }

    public boolean isOrdered() {
        return isOrdered;
    }

    public void setOrdered(boolean ordered) {
        isOrdered = ordered;
    }


}
