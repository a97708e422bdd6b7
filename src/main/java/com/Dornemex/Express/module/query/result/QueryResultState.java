/*
 * Serializable holder for state shared across the query result page: the list of express records,
 * the selected position in it, the user id and the bind-order flag. All members are plain getters
 * and setters with no validation.
 */
package com.Dornemex.Express.module.query.result;

import com.eltara.common.database.table.MyExpress;

import java.io.Serializable;
import java.util.List;

/**
 * 查询结果页公共的状态数据
 */

public class QueryResultState implements Serializable {

    private List<MyExpress> list;
    /**
     * Starts at 0 and is never checked against the list size; setList does not reset it.
     */
    private int position = 0;
    private String userId;
    private boolean queryExpressBindOrder;

    public List<MyExpress> getList() {
        return list;
    }

    public int getPosition() {
        return position;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isQueryExpressBindOrder() {
        return queryExpressBindOrder;
    }

    public void setList(List<MyExpress> list) {
        this.list = list;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setQueryExpressBindOrder(boolean queryExpressBindOrder) {
        this.queryExpressBindOrder = queryExpressBindOrder;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
