/*
 * Bundles four text values in a mutable bean. Each getter returns whatever its setter last stored,
 * and every field stays null until then, since nothing initialises or validates them.
 */
package com.Dornemex.Express.pojo.resp;

public class HomeRedBean {

    private String index;
    private String orderindex;
    private String vip;
    private String userindex;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getOrderindex() {
        return orderindex;
    }

    public void setOrderindex(String orderindex) {
        this.orderindex = orderindex;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getUserindex() {
        return userindex;
    }

    public void setUserindex(String userindex) {
        this.userindex = userindex;
    }
}
