/*
 * Generic per-entity CRUD contract, in single and list forms, each reporting its outcome as a
 * boolean.
 */
package app.db.dao;

import java.util.List;

/**
 * 功能:数据表的通用增删改查接口。
 */
public interface BaseDao<T> {

    boolean insertList(List<T> objects);

    boolean exists(T object);

    boolean delete(T object);

    boolean deleteAll();

    boolean insert(T object);

    boolean updateList(List<T> objects);

    boolean update(T object);

    boolean deleteList(List<T> objects);
}
