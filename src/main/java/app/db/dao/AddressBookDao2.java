package app.db.dao;

import app.validate.EmptyValidator;

import com.eltara.common.database.table.AddressBook;

import java.util.Collection;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Adds address-book queries to the generic BaseDao operations; most are scoped by userId.
 */
public interface AddressBookDao2 extends BaseDao<AddressBook>{
    AddressBook findByPhone(String phone);

    /**
     * keywords is varargs, so callers may pass none or several.
     */
    List<AddressBook> queryByKeywords(String userId, String... keywords);

    int updateAddress(String name, String address, long id);

    AddressBook findByKey(String userId, long id);

    long countByPhone(String phone);

    void deleteByPhone(String phone);

    void deleteByName(String name);

    AddressBook findOne(String phone);

    AddressBook findByPhoneAndName(String phone, String name);

    List<AddressBook> queryByNames(String userId, Collection<String> names);

    /**
     * 构建查询sql
     * @param userId 用户id
     * @param params 查询条件
     */
    QueryBuilder<AddressBook> buildQuery(String userId, EmptyValidator params);

    /**
     * 分页查询
     * @param userId  用户id
     * @param page 页码
     */
    List<AddressBook> queryPage(String userId, int page);


    /**
     * Overloads BaseDao.exists(T), matching on phone and name instead of a whole entity.
     */
    boolean exists(String phone, String name);

    /**
     * Inserts the entry, or updates it when it is already stored.
     */
    boolean saveOrUpdate(AddressBook addressBook);
}
