/*
 * Gathers several parts into one object: an int status, a success flag, a MallAccountBean, an
 * IntegralUserTaskInfo, a list of IntegralDataBean items, a list of LatestExchangeBean records and
 * a recodeurl string. The lists are stored and returned by reference. Every reference field is
 * null until its setter runs, success reads false by default, and status reads 0.
 */
package com.Dornemex.Express.pojo.resp.mall;

import java.util.List;

public class IntegralMallBean {

    private int status;
    private MallAccountBean account;
    private IntegralUserTaskInfo userTaskInfo;
    /**
     * Set independently of status. Nothing here keeps the int status and the success flag
     * consistent with each other.
     */
    private boolean success;

    /**
     * Each element uses IntegralDataBean, the flat item class of this package, and the list is
     * returned as the same reference that setData stored.
     */
    private List<IntegralDataBean> data;

    private List<LatestExchangeBean> records;
    private String recodeurl;

    public int getStatus() {
        return status;
    }

    public MallAccountBean getAccount() {
        return account;
    }

    public IntegralUserTaskInfo getUserTaskInfo() {
        return userTaskInfo;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<IntegralDataBean> getData() {
        return data;
    }

    public List<LatestExchangeBean> getRecords() {
        return records;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setAccount(MallAccountBean account) {
        this.account = account;
    }

    public void setUserTaskInfo(IntegralUserTaskInfo userTaskInfo) {
        this.userTaskInfo = userTaskInfo;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setData(List<IntegralDataBean> data) {
        this.data = data;
    }

    public void setRecords(List<LatestExchangeBean> records) {
        this.records = records;
    }

    public String getRecodeurl() {
        return recodeurl;
    }

    public void setRecodeurl(String recodeurl) {
        this.recodeurl = recodeurl;
    }

}
