package com.eltara.common.database.dao;

import java.util.List;

/**
 * Generic DAO 2
 */
public interface GenericDao<T> {

    boolean save(T item);

    boolean insert(T item);

    boolean update(T item);

    boolean delete(T item);

    boolean insertAll(List<T> list);

    boolean updateAll(List<T> list);

    boolean deleteAll();

    boolean deleteList(List<T> tList);
}
