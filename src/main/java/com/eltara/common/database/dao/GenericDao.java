package com.eltara.common.database.dao;

import java.util.List;

/**
 * Generic DAO 2
 */
public interface GenericDao<T> {

    // Single-row insert, update, delete and save are declared per entity in the sub-interfaces,
    // under the names their callers use.

    boolean insertAll(List<T> list);

    boolean updateAll(List<T> list);

    boolean deleteAll();

    boolean deleteList(List<T> tList);
}
