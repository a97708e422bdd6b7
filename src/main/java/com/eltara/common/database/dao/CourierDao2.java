package com.eltara.common.database.dao;

import com.eltara.common.database.table.Courier;
import com.eltara.session.EmptyChecker;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * CourierDao 2
 */
public interface CourierDao2 extends GenericDao<Courier> {

    List<Courier> listByCompany(String company);

    List<Courier> listByType(String type);

    int countByCompany(String company);

    int countByType(String type);

    Courier findByCode(String code, String companyId);

    Courier findByCodeAndName(String code, String companyId, String name);

    long countByCode(String challenge);

    int replaceCouriers(String companyId, List<Courier> list);

    List<Courier> listPage(String courierName, int page);

    QueryBuilder<Courier> buildQuery(String courierName, EmptyChecker emptyChecker);

    void deleteByCompany(String companyId);

    /**
     * Inserts the row; true when it was written.
     */
    boolean insertCourier(Courier book);

    /**
     * Deletes the row.
     */
    boolean saveCourier(Courier book);

    /**
     * Updates the row.
     */
    boolean updateCourier(Courier book);

    /**
     * Updates the row when it exists, else inserts it.
     */
    boolean upsertCourier(Courier book);
}
