/*
 * Declares MyOrder data access beyond the generic BaseDao calls: existence and count checks by
 * number, find-or-create, batch insert and update returning success flags, per-code update, delete
 * by number, and paged and builder-based history queries.
 */
package app.db.dao;

import app.validate.EmptyValidator;

import com.eltara.common.database.table.MyOrder;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public interface MyOrderDao2 extends BaseDao<MyOrder>{
    boolean existsByNumber(String number);

    List<MyOrder> findAllByNumber(String userId);

    MyOrder findOrCreate(String senderPhone, Long curTimeMills, boolean b);

    boolean insertOrdersList(List<MyOrder> orders);

    void updateOrder(String code, MyOrder em);

    boolean updateOrdersList(List<MyOrder> orders);

    /**
     * order_com is a boxed Long, so it can be passed as null.
     */
    boolean existsByIdAndCompany(String order_num, Long order_com);

    void deleteByNumber(String number);

    long countByNumber(String value);

    /**
     * 根据用户id分页查询历史订单
     *
     * @param page 页码
     * @return list
     */
    List<MyOrder> queryPage(String userId, int page);

    /**
     * 构建查询sql
     * @param number 用户id
     * @param params 查询条件
     */
    QueryBuilder<MyOrder> buildQuery(String number, EmptyValidator params);
}
