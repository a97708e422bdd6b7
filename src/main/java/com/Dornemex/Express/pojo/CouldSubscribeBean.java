/*
 * Wraps one boolean, alongside BaseData's fields, in a getter and setter; it reads false until
 * set.
 */
package com.Dornemex.Express.pojo;

import com.Dornemex.Express.pojo.resp.BaseData;

public class CouldSubscribeBean extends BaseData {
    private boolean date;

    public boolean isDate() {
        return date;
    }

    public void setDate(boolean date) {
        this.date = date;
    }
}
