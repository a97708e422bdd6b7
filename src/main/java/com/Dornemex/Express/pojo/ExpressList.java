package com.Dornemex.Express.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * Tracking numbers handed to the old clipboard result page.
 */
public class ExpressList implements Serializable {
    private List<ExpressInfo> list;

    public List<ExpressInfo> getList() {
        return list;
    }

    public void setList(List<ExpressInfo> list) {
        this.list = list;
    }
}
