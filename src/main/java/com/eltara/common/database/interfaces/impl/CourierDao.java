package com.eltara.common.database.interfaces.impl;

import com.eltara.common.database.interfaces.CourierService;

/**
 * 快递员 DB: clears a user's couriers when the account is deleted.
 */
public class CourierDao {
    private final CourierService service;

    public static CourierDao getInstance() {
        return CourierDaoHolder.instance;
    }

    private static class CourierDaoHolder {
        private static CourierDao instance = new CourierDao();
    }

    private CourierDao() {
        service = CourierServiceImpl.getInstance();
    }

    public int clearByUserId(String userId) {
        return service.delCourierByUserId(userId);
    }
}
