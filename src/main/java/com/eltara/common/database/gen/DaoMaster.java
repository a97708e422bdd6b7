/*
 * Sets up the greenDAO schema for seven entity tables at schema version 25. Static helpers create
 * or drop every table, and the open helpers build the tables when a database file is first
 * created. A DaoMaster registers each DAO class so that newDaoSession can hand the shared database
 * and its per-DAO configs to a DaoSession. The usual order is to open a helper, wrap its writable
 * database in a DaoMaster, and then ask it for sessions.
 */
package com.eltara.common.database.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 25): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to every open helper; raising it makes the platform call onUpgrade on an existing
     * database that carries the older number, for example 24 to 25.
     */
    public static final int SCHEMA_VERSION = 25;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AddressBookDao.createTable(db, ifNotExists);
        CompanyDao.createTable(db, ifNotExists);
        CourierDao.createTable(db, ifNotExists);
        MyExpressDao.createTable(db, ifNotExists);
        MyOrderDao.createTable(db, ifNotExists);
        SmsHistoryItemDao.createTable(db, ifNotExists);
        SmsTemplateDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AddressBookDao.dropTable(db, ifExists);
        CompanyDao.dropTable(db, ifExists);
        CourierDao.dropTable(db, ifExists);
        MyExpressDao.dropTable(db, ifExists);
        MyOrderDao.dropTable(db, ifExists);
        SmsHistoryItemDao.dropTable(db, ifExists);
        SmsTemplateDao.dropTable(db, ifExists);
    }
    
    /**
     * Opens or creates the named file through DevOpenHelper, so any schema version change on that
     * file wipes its data before the session is returned.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newDaoSession();
    }
    
    public static abstract class BaseOpenHelper extends DatabaseOpenHelper {
        
        public BaseOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }
        
        public BaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
        
        /**
         * The platform calls onCreate only for a database that has just been created, so passing
         * false here does not hit existing tables.
         */
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! */
    public static class DevOpenHelper extends BaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }
        
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        
        /**
         * Ignores both version numbers: it drops all seven tables with IF EXISTS and then rebuilds
         * them empty through onCreate, so every stored row is lost.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {

        this(new StandardDatabase(db));
    }

    /**
     * Each registerDaoClass call adds a DaoConfig to daoConfigMap, and DaoSession's constructor
     * looks up all seven classes in that map, so any DAO added to the schema must also be
     * registered here.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AddressBookDao.class);
        registerDaoClass(CompanyDao.class);
        registerDaoClass(CourierDao.class);
        registerDaoClass(MyExpressDao.class);
        registerDaoClass(MyOrderDao.class);
        registerDaoClass(SmsHistoryItemDao.class);
        registerDaoClass(SmsTemplateDao.class);
    }
    
    @Override
    public AbstractDaoSession newSession() {

        return newDaoSession();
    }
    
    @Override
    public AbstractDaoSession newSession(IdentityScopeType type) {
        return newDaoSession(type);
    }
    
    /**
     * Sessions made here use IdentityScopeType.Session, so within one session, loading the same
     * key twice yields the same entity object.
     */
    public DaoSession newDaoSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newDaoSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
