package com.Dornemex.Express.pojo.resp.mall;

import java.util.List;

/**
 * Reply with one page of mall goods; status 403 means the login expired.
 */
public class GoodListBean {
    private int status;
    private String message;
    private List<IntegralDataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<IntegralDataBean> getData() {
        return data;
    }

    public void setData(List<IntegralDataBean> data) {
        this.data = data;
    }
}
