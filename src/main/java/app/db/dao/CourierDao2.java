package app.db.dao;

import app.validate.EmptyValidator;

import com.eltara.common.database.table.Courier;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Courier table access; most queries are scoped by company code.
 */
public interface CourierDao2 extends BaseDao<Courier> {

    List<Courier> findByCompany(String companyCode);

    /**
     * Updates the row with the same userId and courierId, else inserts it; true when it was written.
     */
    boolean upsert(Courier courier);

    /**
     * Counts here return int, while countByCode returns long.
     */
    int countByCompany(String companyCode);

    List<Courier> queryPage(String companyCode, int page);

    void deleteByCompany(String companyCode);

    List<Courier> findAllByCompany(String courierCompanyCode);

    int updateCouriers(String courierCompanyCode, List<Courier> couriers);

    /**
     * 查询单条快递员信息
     *
     * @param courierCompanyCode 快递公司编码
     * @param code 快递员工号
     * @return 根据快递员工号查询快递员信息
     */
    Courier findOne(String courierCompanyCode, String code);

    /**
     * 删除快递员信息
     *
     * @param code 编码
     */
    int removeByCode(String code);

    Courier findByKeys(String key, String type, String source);

    long countByCode(String key);

    /**
     * Parameters name the company code and its filter, matching the other buildQuery methods.
     */
    QueryBuilder<Courier> buildQuery(String fcompanyCode, EmptyValidator emptyValidator);
}
