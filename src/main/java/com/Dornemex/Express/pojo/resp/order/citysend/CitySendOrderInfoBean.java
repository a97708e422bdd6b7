/*
 * Adds same-city delivery details to the inherited order fields: the courier's phone and name, the
 * finish time and the expected delivery time, each held as an unparsed string with a plain getter
 * and setter.
 */
package com.Dornemex.Express.pojo.resp.order.citysend;

import com.Dornemex.Express.pojo.resp.order.BaseOrderInfoBean;

public class CitySendOrderInfoBean extends BaseOrderInfoBean {

    private String couriertel;
    private String courierName;
    private String finishtime;

    /**
     * No format is checked here; whatever text is set or parsed in comes back unchanged from the
     * getter.
     */
    private String expectTime;//期望送达时间

    public String getCouriertel() {
        return couriertel;
    }

    public void setCouriertel(String couriertel) {
        this.couriertel = couriertel;
    }

    public String getCourierName() {
        return courierName;
    }

    public void setCourierName(String courierName) {
        this.courierName = courierName;
    }

    public String getFinishtime() {
        return finishtime;
    }

    public void setFinishtime(String finishtime) {
        this.finishtime = finishtime;
    }

    public String getExpectTime() {
        return expectTime;
    }

    public void setExpectTime(String expectTime) {
        this.expectTime = expectTime;
    }
}
