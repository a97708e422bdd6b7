/*
 * Generic persistence contract for one entity type T, with single and batch forms of insert,
 * update and create-or-update, and every operation reports its result as a boolean.
 */
package com.eltara.common.database.interfaces;

import java.util.List;

public interface BaseService<T> {

    public boolean insert(T t);

    public boolean delete(T t);

    public boolean update(T t);

    public boolean createOrUpdate(T t);

    public boolean deleteAll();

    public boolean insertBatch(List<T> list);

    public boolean updateBatch(List<T> list);

    public boolean createOrUpdate(List<T> list);
}
