/*
 * Upgrades the greenDAO schema by working through version thresholds in ascending order. Each
 * threshold applies to every older version, so one upgrade can run several steps. If any step
 * throws, all tables are dropped and recreated, so existing data is lost instead of left
 * half-migrated.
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

/**
 * 升级数据库方案
 */
public class UpgradeOpenHelper extends DaoMaster.BaseOpenHelper {


    public UpgradeOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    public UpgradeOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + "" +
                newVersion + " by dropping all tables");

        try {

            // 版本过旧时直接删除并重建所有表
            if (oldVersion < 4) {
                DaoMaster.dropAllTables(db, true);
                onCreate(db);
                return;
            }

            if (oldVersion < 18) {
                // Versions 4 to 17 are handed to DatabaseUpgrader before the checks below.
                DatabaseUpgrader.upgrade(db, oldVersion);
            }

            // 列不存在时查询抛出异常，进入重建流程
            if (oldVersion < 19) {
                // This query acts as a probe. If the number column is missing, rawQuery throws and
                // the catch block rebuilds everything. The cursor is closed right away because
                // only the exception matters.
                String sql = "select " + MyExpressDao.Properties.number.columnName + " from my_express";
                db.rawQuery(sql, null).close();
            }

            MigrationHelper.DEBUG = true;

            // These checks are independent. For example, oldVersion 20 migrates the company,
            // waybill and address tables in that order, while oldVersion 25 migrates only the
            // address table.
            if (oldVersion < 23) {
                MigrationHelper.migrate(db, CompanyDao.class);
            }

            if (oldVersion < 25) {
                MigrationHelper.migrate(db, MyExpressDao.class);
            }

            if (oldVersion < 26) {
                MigrationHelper.migrate(db, AddressBookDao.class);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Covers failures from every step, including the probe above.
            DaoMaster.dropAllTables(db, true);
            onCreate(db);
        }
    }
}
