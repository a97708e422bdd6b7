/*
 * A plain mutable holder for one entry in a parcel's tracking trail: text describing the event,
 * where and when it happened, two status flags and an optional courier record. No value is checked
 * or derived here. Each getter returns what its setter last stored, so the strings and the courier
 * stay null and both flags stay false until they are set.
 */
package com.Dornemex.Express.module.query.result;

import com.Dornemex.Express.pojo.resp.order.market.CourierInfoBean;

/**
 * 轨迹列表Item
 */
public class CourierTrackItem {

    /**
     * 轨迹描述
     */
    private String context;

    /**
     * 区号
     */
    private String areaCode;

    /**
     * 地区名称
     */
    private String areaName;

    /**
     * 物流时间
     */
    private String ftime;

    /**
     * 超时的物流轨迹
     */
    private boolean overdue;

    /**
     * 是否签收
     */
    private boolean signed;

    /**
     * 配送员信息
     */
    private CourierInfoBean courier;

    public String getContext() {
        return context;
    }

    public CourierInfoBean getCourier() {
        return courier;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    /**
     * The time stays the raw string it was given; nothing here parses it or checks its format.
     */
    public String getFtime() {
        return ftime;
    }

    public boolean isOverdue() {
        return overdue;
    }

    public boolean isSigned() {
        return signed;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setCourier(CourierInfoBean courier) {
        this.courier = courier;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setOverdue(boolean overdue) {
        this.overdue = overdue;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setFtime(String ftime) {
        this.ftime = ftime;
    }
}
