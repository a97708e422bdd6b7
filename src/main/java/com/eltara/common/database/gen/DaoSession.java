/*
 * Holds one DAO per entity table for a single session. The constructor copies each DaoConfig out
 * of the master's map, gives the copy an identity scope of the requested type, builds the DAO on
 * that copy, and registers the DAO under its entity class. The copies keep each session's entity
 * cache apart from other sessions made by the same DaoMaster, and clearDaoCaches empties only this
 * session's caches. The getters return the same DAO instances for the life of the session.
 */
package com.eltara.common.database.gen;

import com.eltara.common.database.table.AddressBook;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.table.Courier;
import com.eltara.common.database.table.MyExpress;
import com.eltara.common.database.table.MyOrder;
import com.eltara.common.database.table.SmsHistoryItem;
import com.eltara.common.database.table.SmsTemplate;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Built once in the constructor and never replaced; attached entities reach them through the
     * getters, as Courier.__setDaoSession does with getCourierDao.
     */
    private final com.eltara.common.database.gen.AddressBookDao addressBookDao;
    private final com.eltara.common.database.gen.CompanyDao companyDao;
    private final com.eltara.common.database.gen.CourierDao courierDao;
    private final com.eltara.common.database.gen.MyExpressDao myExpressDao;
    private final com.eltara.common.database.gen.MyOrderDao myOrderDao;
    private final com.eltara.common.database.gen.SmsHistoryItemDao smsHistoryItemDao;
    private final com.eltara.common.database.gen.SmsTemplateDao smsTemplateDao;

    /**
     * Private clones of the master's configs; each holds this session's identity scope, which
     * clearDaoCaches resets.
     */
    private final DaoConfig addressBookDaoConfig;
    private final DaoConfig companyDaoConfig;
    private final DaoConfig courierDaoConfig;
    private final DaoConfig myExpressDaoConfig;
    private final DaoConfig myOrderDaoConfig;
    private final DaoConfig smsHistoryItemDaoConfig;
    private final DaoConfig smsTemplateDaoConfig;

    public DaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps initIdentityScope from installing the scope on the master's shared config.
        // A DAO class missing from the map makes get return null, and then clone throws a
        // NullPointerException.
        addressBookDaoConfig = daoConfigMap.get(AddressBookDao.class).clone();
        addressBookDaoConfig.initIdentityScope(type);

        companyDaoConfig = daoConfigMap.get(CompanyDao.class).clone();
        companyDaoConfig.initIdentityScope(type);

        courierDaoConfig = daoConfigMap.get(CourierDao.class).clone();
        courierDaoConfig.initIdentityScope(type);

        myExpressDaoConfig = daoConfigMap.get(MyExpressDao.class).clone();
        myExpressDaoConfig.initIdentityScope(type);

        myOrderDaoConfig = daoConfigMap.get(MyOrderDao.class).clone();
        myOrderDaoConfig.initIdentityScope(type);

        smsHistoryItemDaoConfig = daoConfigMap.get(SmsHistoryItemDao.class).clone();
        smsHistoryItemDaoConfig.initIdentityScope(type);

        smsTemplateDaoConfig = daoConfigMap.get(SmsTemplateDao.class).clone();
        smsTemplateDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its identity scope, so each DAO receives a
        // config with the scope already in place.
        addressBookDao = new AddressBookDao(addressBookDaoConfig, this);
        companyDao = new CompanyDao(companyDaoConfig, this);
        courierDao = new CourierDao(courierDaoConfig, this);
        myExpressDao = new MyExpressDao(myExpressDaoConfig, this);
        myOrderDao = new MyOrderDao(myOrderDaoConfig, this);
        smsHistoryItemDao = new SmsHistoryItemDao(smsHistoryItemDaoConfig, this);
        smsTemplateDao = new SmsTemplateDao(smsTemplateDaoConfig, this);

        // Keyed by entity class, which lets the session's generic methods, such as insert or load,
        // find the right DAO for an object or class passed to them.
        registerDao(AddressBook.class, addressBookDao);
        registerDao(Company.class, companyDao);
        registerDao(Courier.class, courierDao);
        registerDao(MyExpress.class, myExpressDao);
        registerDao(MyOrder.class, myOrderDao);
        registerDao(SmsHistoryItem.class, smsHistoryItemDao);
        registerDao(SmsTemplate.class, smsTemplateDao);
    }
    
    /**
     * Entities loaded after this call are fresh objects read from the database rather than cached
     * instances; objects that callers already hold are not changed.
     */
    public void clearDaoCaches(){
        addressBookDaoConfig.clearIdentityScope();
        companyDaoConfig.clearIdentityScope();
        courierDaoConfig.clearIdentityScope();
        myExpressDaoConfig.clearIdentityScope();
        myOrderDaoConfig.clearIdentityScope();
        smsHistoryItemDaoConfig.clearIdentityScope();
        smsTemplateDaoConfig.clearIdentityScope();
    }

    public AddressBookDao getAddressBookDao() {
        return addressBookDao;
    }

    public CompanyDao getCompanyDao() {
        return companyDao;
    }

    public CourierDao getCourierDao() {
        return courierDao;
    }

    public MyExpressDao getMyExpressDao() {
        return myExpressDao;
    }

    public MyOrderDao getMyOrderDao() {
        return myOrderDao;
    }

    public SmsHistoryItemDao getSmsHistoryItemDao() {
        return smsHistoryItemDao;
    }

    public SmsTemplateDao getSmsTemplateDao() {
        return smsTemplateDao;
    }

}
