/*
 * Carries one tracking result as plain mutable fields: strings, a list of Data entries and a
 * RouteInfo, each exposed by a matching getter and setter. Nothing is checked or defaulted, so
 * unset references stay null and isLoop stays false.
 */
package com.Dornemex.Express.pojo.resp.express;

import java.util.List;

public class LastResultResp {

    private String com;
    private String condition;
    /**
     * The setter keeps the caller's list and the getter hands back that same list, so changes to
     * it made outside show up here.
     */
    private List<Data> data;
    private boolean isLoop;
    private String ischeck;
    private String message;
    private String nu;
    private String num;
    private RouteInfo routeInfo;
    private String state;
    private String status;

    public String getCom() {
        return com;
    }

    public String getCondition() {
        return condition;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * The getter is named getIsLoop rather than isLoop, so bean introspection pairs it with
     * setIsLoop under one property called isLoop.
     */
    public boolean getIsLoop() {
        return isLoop;
    }

    public String getIscheck() {
        return ischeck;
    }

    public String getMessage() {
        return message;
    }

    public String getNu() {
        return nu;
    }

    public String getNum() {
        return num;
    }

    public RouteInfo getRouteInfo() {
        return routeInfo;
    }

    public String getState() {
        return state;
    }

    /**
     * This status is held separately from state and from the status on ExpressDetailResp; nothing
     * here ties them together.
     */
    public String getStatus() {
        return status;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    public void setIscheck(String ischeck) {
        this.ischeck = ischeck;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNu(String nu) {
        this.nu = nu;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setRouteInfo(RouteInfo routeInfo) {
        this.routeInfo = routeInfo;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
