package com.eltara.common.database.dao;

import com.eltara.common.database.table.MyOrder;
import com.eltara.session.EmptyChecker;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 我的订单 DB2
 */

public interface MyOrderDao2 extends GenericDao<MyOrder> {
    MyOrder findByOrderId(String userId, Long orderId, boolean updatedFlag);

    List<MyOrder> listByUser(String userId);

    void replaceOrder(String userId, MyOrder order);

    boolean hasOrder(String userId, Long orderId);

    boolean existsByUser(String userId);

    void deleteByUser(String userId);

    long countByUser(String userId);

    List<MyOrder> listByUserPage(String userId, int pageNo);

    QueryBuilder<MyOrder> buildQuery(String userId, EmptyChecker emptyChecker);

    boolean removeOrders(List<MyOrder> orders);

    boolean saveAll(List<MyOrder> list);

    /**
     * Inserts the row; true when it was written.
     */
    boolean insertOrder(MyOrder order);

    /**
     * Deletes the row.
     */
    boolean updateOrder(MyOrder order);

    /**
     * Updates the row.
     */
    boolean saveOrder(MyOrder order);

    /**
     * Updates the row when it exists, else inserts it.
     */
    boolean insertWithUser(MyOrder order);
}
