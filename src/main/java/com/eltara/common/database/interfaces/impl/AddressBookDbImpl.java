/*
 * Stores and queries a user's address book rows through one greenDAO AddressBookDao, taken from
 * DbManager's session inside a lazily created singleton. Most lookups start from buildQuery, which
 * lets QueryFilters scope a builder to a userId before each method adds its own conditions and
 * limit. Writes that must not interleave lock on the DAO object itself. saveOrUpdate clears the
 * current default address through deleteByName before it stores a new default. Raw SQL and bulk
 * deletes bypass greenDAO's entity cache, so those paths clear the session's DAO caches
 * afterwards.
 */
package com.eltara.common.database.interfaces.impl;

import android.database.Cursor;

import com.eltara.common.database.gen.AddressBookDao;
import com.eltara.common.database.table.AddressBook;
import com.eltara.common.database.table.DbManager;
import com.eltara.common.database.upgrade.QueryFilters;

import app.db.dao.AddressBookDao2;
import app.validate.EmptyValidator;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.greendao.query.QueryBuilder;

public class AddressBookDbImpl implements AddressBookDao2 {
    private final AddressBookDao addressBookDao;
    /**
     * Passed to every buildQuery call here, and also decides whether the raw SQL below targets
     * rows whose userId column is null.
     */
    private EmptyValidator filter = new EmptyValidator();
    /**
     * Only InstanceHolder calls this, so DbManager must already hold a usable session the first
     * time getInstance runs.
     */
    private AddressBookDbImpl(){
        addressBookDao = DbManager.getInstance().getDaoSession().getAddressBookDao();
    }

    public static AddressBookDbImpl getInstance(){
        return InstanceHolder.instance;
    }

    @Override
    public boolean exists(AddressBook entity) {
        // Checks by primary key: a null entity or a null id gives false without touching the
        // database.
        return entity != null && entity.getId() != null && addressBookDao.load(entity.getId()) != null;
    }

    @Override
    public boolean delete(AddressBook entity) {
    	try {
    		// The DAO instance is the shared lock for single-row writes, saveOrUpdate and
    		// updateList, so these calls run one at a time.
    		synchronized (addressBookDao) {
    			addressBookDao.delete(entity);
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
    		return false;
    	}
        return true;
    }

    @Override
    public boolean insert(AddressBook entity) {
    	try {
    		synchronized (addressBookDao) {
    			// A returned row id of -1 counts as failure; any exception is logged and also
    			// yields false.
    			return addressBookDao.insert(entity) != -1;
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
        return false;
    }

    @Override
    public boolean update(AddressBook entity) {
    	try {
    		synchronized (addressBookDao) {
    			addressBookDao.update(entity);
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
    		return false;
    	}
    	return true;
    }

    @Override
    public boolean insertList(List<AddressBook> mebOrders) {
        // Unlike insert, exceptions from the batch insert are not caught here and reach the
        // caller; the method returns true only once insertInTx finishes.
        this.addressBookDao.insertInTx(mebOrders);
        return true;
    }

    @Override
    public void deleteByPhone(String phone) {
        // Deletes every row whose userId column equals the argument, in one statement that does
        // not load entities.
        DbManager.getInstance().getDaoSession().queryBuilder(AddressBook.class).
                where(AddressBookDao.Properties.userId.eq(phone)).buildDelete().executeDeleteWithoutDetachingEntities();
        // The bulk delete leaves deleted entities in greenDAO's identity cache, so the caches are
        // cleared to stop later loads from returning them.
        DbManager.getInstance().getDaoSession().clearDaoCaches();
    }

    @Override
    public List<AddressBook> queryByKeywords(String userId, String... keywords) {
        // An empty keywords array gives an empty list, which queryByNames treats as no tag filter
        // at all.
        List<String> values = Arrays.asList(keywords);
        return queryByNames(userId, values);
    }

    /**
     * 返回创建查询地址簿的构造器
     */
    @Override
    public QueryBuilder<AddressBook> buildQuery(String userId, EmptyValidator filtered) {
        QueryBuilder<AddressBook> builder = addressBookDao.queryBuilder();
        // QueryFilters adds the userId scoping, so callers only append their own conditions,
        // ordering and limits.
        QueryFilters.applyAddressBookFilter(builder, userId, filtered);
        return builder;
    }

    @Override
    public int updateAddress(String userId, String sCompany, long sendLastModify) {

        org.greenrobot.greendao.database.Database db = addressBookDao.getDatabase();

        //没有userId
        if (filter.validate(userId)){

            // Marks the row with guid equal to sCompany as not modified and stores sendLastModify
            // in serverId; for example sendLastModify 42 binds "0" and "42".
            db.execSQL("update addressbook set "+ AddressBookDao.Properties.isModified.columnName+
                            "=?,"+ AddressBookDao.Properties.serverId.columnName+"=? where "
                            + AddressBookDao.Properties.guid.columnName+"=? "
                            +"and "+ AddressBookDao.Properties.userId.columnName+" is null",
                    new String[]{"0","" + sendLastModify, sCompany});
        }else {
            db.execSQL("update addressbook set "+ AddressBookDao.Properties.isModified.columnName+
                            "=?,"+ AddressBookDao.Properties.serverId.columnName+"=? where "
                            + AddressBookDao.Properties.guid.columnName+"=? "
                            +"and "+ AddressBookDao.Properties.userId.columnName+"=?",
                    new String[]{"0","" + sendLastModify, sCompany, userId});
        }

        // execSQL changes rows behind greenDAO's back, so cached entities are dropped to keep
        // later reads in step with the table.
        DbManager.getInstance().getDaoSession().clearDaoCaches();

        return 0;
    }

    @Override
    public long countByPhone(String userId) {

        org.greenrobot.greendao.database.Database db = addressBookDao.getDatabase();
        Cursor cursor = null;
        long total = 0;
        try {
            if (filter.validate(userId)){
                // Reads the largest lastModify value for the user rather than a row count.
                cursor = db.rawQuery("select max("+ AddressBookDao.Properties.lastModify.columnName+
                        ") from addressbook where "+ AddressBookDao.Properties.userId.columnName+ " is null", null);
            }else {
                cursor = db.rawQuery("select max("+ AddressBookDao.Properties.lastModify.columnName+
                        ") from addressbook where "+ AddressBookDao.Properties.userId.columnName+ "=?", new String[]{userId});
            }

            // total stays 0 when the cursor has no row or when the query throws, since the
            // exception is only logged.
            if (cursor.moveToFirst()) {
                total = cursor.getLong(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor on both the success and the failure path.
            if (cursor!=null && !cursor.isClosed()){
                cursor.close();
            }
        }
        return total;
    }

    @Override
    public AddressBook findOne(String id) {
        QueryBuilder<AddressBook> builder = buildQuery(id, filter);
        // Picks the user's default address, the first row with isDefault equal to 1.
        builder.where(AddressBookDao.Properties.isDefault.eq(1));
        return  builder.limit(1).unique();
    }

    @Override
    public AddressBook findByPhone(String userId) {
        QueryBuilder<AddressBook> builder = buildQuery(userId, filter);
        // Returns the most recently modified non-default address, or null if the user has none.
        builder.orderDesc(AddressBookDao.Properties.lastModify).where(AddressBookDao.Properties.isDefault.eq(0));
        return  builder.limit(1).unique();
    }

    @Override
    public boolean saveOrUpdate(AddressBook addr) {

        try {
            synchronized (addressBookDao) {
                // Before a new default is stored, the old default is demoted so the user does not
                // end up with two.
                if (1 == addr.getIsDefault()){//当前地址是默认地址
                    deleteByName(addr.getUserId());//取消原有的默认地址
                }

                // A row is matched on userId and guid; copying its id makes update overwrite that
                // row instead of adding a duplicate.
                AddressBook find = findByPhoneAndName(addr.getUserId(), addr.getGuid());
                if (find != null){
                    addr.setId(find.getId());
                    addressBookDao.update(addr);
                    return true;
                }
                long id = addressBookDao.insert(addr);
                return id != -1;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public boolean exists(String userId, String business_id) {
        DbManager.getInstance().getDaoSession().queryBuilder(AddressBook.class).
                where(AddressBookDao.Properties.userId.eq(userId), AddressBookDao.Properties.guid.eq(business_id)).
                buildDelete().executeDeleteWithoutDetachingEntities();
        DbManager.getInstance().getDaoSession().clearDaoCaches();
        return true;
    }

    @Override
    public List<AddressBook> queryByNames(String userId, Collection<String> names) {

        QueryBuilder<AddressBook> builder = buildQuery(userId, filter);
        //优先使用默认地址，然后按更新时间排序
        builder.orderDesc(AddressBookDao.Properties.isDefault).
                orderDesc(AddressBookDao.Properties.lastModify);
        // Rows flagged with isDelete other than 0 are never returned.
        builder.where(AddressBookDao.Properties.isDelete.eq(0));
        if (names != null && !names.isEmpty()){
            // A null or empty names collection returns all of the user's undeleted rows.
            builder.where(AddressBookDao.Properties.tag.in(names));
        }
        List<AddressBook> books = builder.list();
        return books;
    }

    @Override
    public AddressBook findByKey(String userId, long serverId) {
        QueryBuilder<AddressBook> builder = buildQuery(userId, filter);
        // Looks up one address by the serverId value written by updateAddress.
        builder.where(AddressBookDao.Properties.serverId.eq(serverId));
        return  builder.limit(1).unique();
    }

    @Override
    public boolean updateList(final List<AddressBook> books) {

        try {
            synchronized (addressBookDao) {
                // callInTx rolls back every row written so far if any call throws; saveOrUpdate
                // takes the same monitor again, which Java allows for the thread that already
                // holds it.
                Boolean isSuccess = addressBookDao.getSession().callInTx(new Callable<Boolean>() {

                    @Override
                    public Boolean call() throws Exception {
                        // saveOrUpdate catches its own exceptions, so a false result is turned
                        // into an exception here to roll the transaction back.
                        for (AddressBook book : books) {
                            if (!saveOrUpdate(book)) {
                                throw new IllegalStateException("saveOrUpdate returned false");
                            }
                        }

                        return Boolean.TRUE;
                    }
                });
                // Reached only when every book was saved, because any failure throws before
                // Boolean.TRUE is returned.
                return isSuccess.booleanValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    @Override
    public List<AddressBook> queryPage(String userId, int pageSize) {
        try {
            QueryBuilder<AddressBook> builder = buildQuery(userId, filter);
            // Returns every row still flagged as modified, such as those demoted by deleteByName.
            builder.where(AddressBookDao.Properties.isModified.eq(1));
            return builder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // null here means the query failed, as opposed to an empty list when no rows match.
        return null;
    }

    @Override
    public boolean deleteAll() {
        addressBookDao.deleteAll();
        return true;
    }

    @Override
    public AddressBook findByPhoneAndName(String userId, String username) {
        QueryBuilder<AddressBook> builder = buildQuery(userId, filter);
        // The username argument is compared with the guid column, the same key saveOrUpdate
        // matches on.
        builder.where(AddressBookDao.Properties.guid.eq(username));
        return  builder.limit(1).unique();
    }

    @Override
    public void deleteByName(String userId) {
        // Demotes the user's current default: it clears isDefault, flags the row as modified with
        // the current time, and writes it through update.
        AddressBook addr = findOne(userId);
        if(addr != null) {
            addr.setIsDefault(0);
            addr.setIsModified(1);
            addr.setLastModify(System.currentTimeMillis());
            update(addr);
        }
    }

    @Override
    public boolean deleteList(List<AddressBook> books) {

        try {
            // The whole list is deleted in one transaction; any exception is logged and reported
            // as false.
            addressBookDao.deleteInTx(books);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private static class InstanceHolder {
        /**
         * The holder class is initialized on the first getInstance call, and JVM class
         * initialization creates exactly one instance even under concurrent calls.
         */
        private static AddressBookDbImpl instance = new AddressBookDbImpl();
    }
}
