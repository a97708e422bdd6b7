/*
 * Serializable holder for a single order id string, written through one setter and read through
 * one getter.
 */
package com.Dornemex.Express.pojo.market;

import java.io.Serializable;

public class CabinetOrderBean implements Serializable {

    private String expid;//订单id

    public String getExpid() {
        return expid;
    }

    public void setExpid(String expid) {
        this.expid = expid;
    }

}
