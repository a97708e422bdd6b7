/*
 * Opens the greenDAO database and, when the schema version changes, either rebuilds it empty or
 * upgrades it in place. onUpgrade recreates everything below version 4 and runs UpgradeUtil for
 * versions below 18. It then checks that my_express has the number column and has MigrationHelper
 * migrate the company, express and address-book tables for the versions that need it. Any
 * exception along the way falls back to dropping all tables and calling onCreate, which loses the
 * stored rows.
 */
package com.eltara.common.database.upgrade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.eltara.common.database.gen.AddressBookDao;
import com.eltara.common.database.gen.CompanyDao;
import com.eltara.common.database.gen.DaoMaster;
import com.eltara.common.database.gen.MyExpressDao;

import org.greenrobot.greendao.database.Database;

public class SqliteHelper extends DaoMaster.BaseOpenHelper {

    public SqliteHelper(Context context, String name) {
        super(context, name);
    }

    public SqliteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        try {
            // Databases older than version 4 are not migrated at all; they are rebuilt empty.
            if (oldVersion < 4) {
                DaoMaster.dropAllTables(db, true);
                onCreate(db);
            } else {
                if (oldVersion < 18) {
                    UpgradeUtil.upgrade(db, oldVersion);
                }
                if (oldVersion < 19) {
                    // probe query; a failure falls through to the drop-and-recreate path
                    String testSql = "select " + MyExpressDao.Properties.number.columnName + " from my_express";
                    // The returned cursor is closed at once, since only whether the query succeeds
                    // matters.
                    db.rawQuery(testSql, null).close();
                }

                // DEBUG is a static field of the library class, so setting it here leaves it on
                // for every later use in the process.
                MigrationHelper.DEBUG = true;
                // Each threshold is tested on its own, so one upgrade can run several migrations.
                // For example, oldVersion 20 migrates the company, my_express and address-book
                // tables, while 25 migrates only the last two.
                if (oldVersion < 23) {
                    MigrationHelper.migrate(db,
                            CompanyDao.class
                    );
                }


                if (oldVersion < 28) {
                    MigrationHelper.migrate(db,
                            MyExpressDao.class
                    );
                }
                if (oldVersion < 26) {
                    MigrationHelper.migrate(db,
                            AddressBookDao.class
                    );
                }
            }
        } catch (Exception e) {
            // Reached for failures in UpgradeUtil or MigrationHelper as well as the probe, so
            // every table ends up recreated empty.
            e.printStackTrace();
            DaoMaster.dropAllTables(db, true);
            onCreate(db);
        }
    }
}
