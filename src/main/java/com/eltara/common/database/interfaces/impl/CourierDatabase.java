package com.eltara.common.database.interfaces.impl;

import com.eltara.common.database.interfaces.CourierService;
import com.eltara.common.database.table.Courier;

import java.util.List;

/**
 * 快递员 DB for the contacts page, through CourierServiceImpl.
 */
public class CourierDatabase {
    private final CourierService service;

    public static CourierDatabase getInstance() {
        return CourierDatabaseHolder.instance;
    }

    private static class CourierDatabaseHolder {
        private static CourierDatabase instance = new CourierDatabase();
    }

    private CourierDatabase() {
        service = CourierServiceImpl.getInstance();
    }

    /**
     * The user's couriers that are not deleted.
     */
    public List<Courier> getCouriers(String userId) {
        return service.getMyAllCouriers(userId);
    }

    public boolean updateCourier(Courier courier) {
        return service.update(courier);
    }

    public Courier getCourier(String userId, String courierId) {
        return service.getCourierByUUID(userId, courierId);
    }
}
