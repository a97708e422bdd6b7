/*
 * Upgrades the greenDAO schema in onUpgrade by running version-gated steps in ascending order. A
 * database older than version 4 is dropped and recreated outright. Newer ones run every step whose
 * threshold exceeds the old version, so upgrading from 18 skips DatabaseMigration, probes the
 * number column, then migrates MyExpress, Company and MyExpress again. Any exception in a step
 * drops all tables and recreates them, discarding stored data.
 */
package com.eltara.common.database.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.eltara.common.database.gen.CompanyDao;
import com.eltara.common.database.gen.DaoMaster;
import com.eltara.common.database.gen.MyExpressDao;
import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;

public class ExpressDatabaseUpgradeHelper extends DaoMaster.BaseOpenHelper {
    public ExpressDatabaseUpgradeHelper(Context context, String name) {
        super(context, name);
    }

    public ExpressDatabaseUpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        try {
            if(oldVersion < 4) {
                DaoMaster.dropAllTables(db, true);
                onCreate(db);
                // Returning here keeps the later steps from running on tables that onCreate has
                // just built.
                return;
            }
            if(oldVersion < 18){
                DatabaseMigration.upgrade(db, oldVersion);
            }

            if(oldVersion < 19){
                // The cursor is closed at once because only whether the select succeeds matters; a
                // failure reaches the catch below.
                db.rawQuery("select " + MyExpressDao.Properties.number.columnName + " from my_express", null).close();
            }
            MigrationHelper.DEBUG = true;
            if(oldVersion < 20){
                MigrationHelper.migrate(db, MyExpressDao.class);
            }

            if(oldVersion < 23){
                MigrationHelper.migrate(db, CompanyDao.class);
            }

            if(oldVersion < 25){
                MigrationHelper.migrate(db, MyExpressDao.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DaoMaster.dropAllTables(db, true);
            onCreate(db);
        }
    }
}
