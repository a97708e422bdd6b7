/*
 * Declares MyOrder storage on top of BaseService, with per-user reads, deletes by user or order
 * id, and queries for modified orders.
 */
package com.eltara.common.database.interfaces;

import com.eltara.common.database.table.MyOrder;
import com.eltara.utils.filter.EmptyCheck;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public interface MyOrderService extends BaseService<MyOrder> {

    boolean deleteAllByUserId(String userId);

    void updateUserId(String userId);

    List<MyOrder> getModifiedOrders(String userId, int limit);

    /**
     * Two forms: one takes a userId and a single order and returns nothing, and the other takes a
     * List of orders with no userId and reports a boolean.
     */
    void updateModifiedOrders(String userId, MyOrder myOrder);

    boolean updateModifiedOrders(List<MyOrder> myOrders);

    boolean delByOrderId(String userId, Long orderId);

    boolean delOrderAfterSync(List<MyOrder> orders);

    MyOrder getMyOrderById(String userId, Long orderId, boolean isLoadData);

    List<MyOrder> getAllMyOrderNotDelete(String userId);

    QueryBuilder<MyOrder> getQueryBuilder(String userId, EmptyCheck emptyCheck);

    long getMaxUpdateTime(String userId);
}
