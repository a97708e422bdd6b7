/*
 * Holds a gridList of QuerySendExpressBean entries. The getter returns the stored list itself, so
 * changes made through it affect this bean.
 */
package com.Dornemex.Express.pojo.resp;

import java.io.Serializable;
import java.util.List;

public class QuerySendExpressListBean implements Serializable {
    private List<QuerySendExpressBean> gridList;

    public List<QuerySendExpressBean> getGridList() {
        return gridList;
    }

    public void setGridList(List<QuerySendExpressBean> gridList) {
        this.gridList = gridList;
    }
}
