/*
 * Brings an older local database schema up to the current one by running version-gated SQL steps
 * in ascending order. upgrade is the only entry point, and each of its blocks tests only
 * "oldVersion < N", so a database runs every step above its version one after another. Later steps
 * rely on columns or tables that earlier steps added. Steps up to version 17 alter tables in
 * place; the version 18 step replaces five tables and rebuilds my_express and courier through the
 * two private helpers, which copy rows from a renamed old table into one created from the current
 * DAO schema.
 */
package com.eltara.common.database.upgrade;

import android.database.SQLException;

import com.eltara.common.database.gen.AddressBookDao;
import com.eltara.common.database.gen.CompanyDao;
import com.eltara.common.database.gen.CourierDao;
import com.eltara.common.database.gen.MyExpressDao;
import com.eltara.common.database.gen.MyOrderDao;
import com.eltara.common.database.gen.SmsHistoryItemDao;
import com.eltara.common.database.gen.SmsTemplateDao;

import org.greenrobot.greendao.database.Database;

public class DatabaseUpgrader {

    /**
     * 版本迁移
     */

    public static void upgrade(Database db, int oldVersion) throws SQLException {
        // Databases below version 4 are left unchanged: oldVersion 3 returns here even though
        // every test below would hold.
        if (oldVersion < 4) {
            return;
        }
        // The blocks are cumulative, not exclusive. For oldVersion 6 the tests for 7, 8, 9, 10,
        // 11, 12, 15 and 18 all hold and run in that order, while those for 5 and 6 are skipped.
        // ADD COLUMN throws if the column already exists, so a step must not run twice on one
        // database.
        if (oldVersion < 5) {
            db.execSQL("ALTER TABLE 'courier' ADD COLUMN isLogin BOOLEAN DEFAULT 0");
            db.execSQL("ALTER TABLE 'courier' ADD COLUMN working BOOLEAN DEFAULT 0");
            // SQLite derives affinity from the type name, and "String" matches none of its
            // keywords, so logo gets NUMERIC affinity; text that does not look like a number is
            // still stored as text.
            db.execSQL("ALTER TABLE 'courier' ADD COLUMN logo String");
            db.execSQL("ALTER TABLE 'companys' ADD COLUMN logo String");
        }
        if (oldVersion < 6) {
            db.execSQL("ALTER TABLE 'my_express' ADD COLUMN source VARCHAR");
            db.execSQL("ALTER TABLE 'my_express' ADD COLUMN goodsPicUrl VARCHAR");
            db.execSQL("ALTER TABLE 'my_express' ADD COLUMN goodsName VARCHAR");
        }
        if (oldVersion < 7) {
            db.execSQL("ALTER TABLE 'my_express' ADD COLUMN sendtime VARCHAR");
            db.execSQL("ALTER TABLE 'my_express' ADD COLUMN sendtip VARCHAR");
        }
        if (oldVersion < 8) {
            // Existing rows would otherwise hold null in sort_index; copying addTime gives each
            // row a starting order value equal to its add time.
            db.execSQL("ALTER TABLE 'my_express' ADD COLUMN sort_index LONG");
            db.execSQL("UPDATE 'my_express' SET sort_index = addTime");
        }
        if (oldVersion < 9) {
            db.execSQL("ALTER TABLE 'my_express' ADD COLUMN sort_all LONG");
            db.execSQL("ALTER TABLE 'my_express' ADD COLUMN sort_unsign LONG");
            db.execSQL("ALTER TABLE 'my_express' ADD COLUMN sort_sign LONG");
            db.execSQL("ALTER TABLE 'my_express' ADD COLUMN sort_delete LONG");
            // All four sort columns start from the same addTime, so the four orders match until
            // other code changes one of them.
            db.execSQL("UPDATE 'my_express' SET sort_all = addTime");
            db.execSQL("UPDATE 'my_express' SET sort_unsign = addTime");
            db.execSQL("UPDATE 'my_express' SET sort_sign = addTime");
            db.execSQL("UPDATE 'my_express' SET sort_delete = addTime");

            db.execSQL("ALTER TABLE 'my_express' ADD COLUMN top INTEGER");
            db.execSQL("ALTER TABLE 'my_express' ADD COLUMN sync_from INTEGER");

            // IF NOT EXISTS lets this pass when sms_template is already present, leaving that
            // table and its columns as they are.
            String sqlTemplate = "CREATE TABLE IF NOT EXISTS sms_template(" +
                    "id INTEGER PRIMARY KEY," +
                    "createTime INTEGER," +
                    "lastModify INTEGER," +
                    "shared INTEGER," +
                    "isDelete INTEGER," +
                    "isSelected INTEGER," +
                    "userId VARCHAR," +
                    "sms VARCHAR," +
                    "sort_index INTEGER," +
                    "color VARCHAR," +
                    "isModified INTEGER," +
                    "type INTEGER," +
                    "tid VARCHAR," +
                    "ttitle VARCHAR," +
                    "tcontent VARCHAR," +
                    "checked INTEGER" +
                    ")";
            db.execSQL(sqlTemplate);

            String sqlJobItem = "CREATE TABLE IF NOT EXISTS sms_history_item(" +
                    "id INTEGER PRIMARY KEY," +
                    "userId INTEGER," +
                    "groupId INTEGER," +
                    "createTime INTEGER," +
                    "lastModify INTEGER," +
                    "templateId INTEGER," +
                    "isDelete INTEGER," +
                    "sms VARCHAR," +
                    "success INTEGER," +
                    "comName VARCHAR," +
                    "comCode VARCHAR," +
                    "num VARCHAR," +
                    "remark VARCHAR," +
                    "seq INTEGER," +
                    "phone VARCHAR" +
                    ")";
            db.execSQL(sqlJobItem);
        }
        if (oldVersion < 10) {
            // These ALTERs need sms_template and sms_history_item to exist. Below version 9 the
            // step above creates them; at version 9 they must already be there, or the statement
            // throws.
            db.execSQL("ALTER TABLE 'sms_template' ADD COLUMN title TEXT");
            db.execSQL("ALTER TABLE 'sms_template' ADD COLUMN unedit INTEGER DEFAULT 0");

            db.execSQL("ALTER TABLE 'sms_history_item' ADD COLUMN tsms TEXT");
            // Existing history rows read 0 here, while tsms stays null for them.
            db.execSQL("ALTER TABLE 'sms_history_item' ADD COLUMN read INTEGER DEFAULT 0");
        }
        if (oldVersion < 11) {
            db.execSQL("ALTER TABLE 'my_express' ADD COLUMN recXzqNumber TEXT");
            db.execSQL("ALTER TABLE 'my_express' ADD COLUMN recMobile TEXT");
            db.execSQL("ALTER TABLE 'my_express' ADD COLUMN recName TEXT");
            db.execSQL("ALTER TABLE 'my_express' ADD COLUMN recTime TEXT");
            db.execSQL("ALTER TABLE 'my_express' ADD COLUMN embraceTime TEXT");
            db.execSQL("ALTER TABLE 'my_express' ADD COLUMN sendXzqNumber TEXT");
            db.execSQL("ALTER TABLE 'my_express' ADD COLUMN sendAddr TEXT");

        }
        if (oldVersion < 12) {
            // pushopen defaults to 1, not 0, so records that existed before this step read 1 in
            // that column.
            db.execSQL("ALTER TABLE 'my_express' ADD COLUMN pushopen INTEGER DEFAULT 1");
            db.execSQL("ALTER TABLE 'my_express' ADD COLUMN isPredict INTEGER DEFAULT 0");
        }
        // Versions 12 to 14 run only this step and the version 18 step; for oldVersion 13 these
        // two ALTERs and the table replacement below are all that run.
        if (oldVersion < 15) {
            db.execSQL("ALTER TABLE 'my_express' ADD COLUMN latestContent TEXT");
            db.execSQL("ALTER TABLE 'my_express' ADD COLUMN transtatus TEXT");
        }
        if (oldVersion < 18) {
            // dropTable(db, true) drops only if the table exists, and createTable(db, false)
            // creates without IF NOT EXISTS, so each pair leaves an empty table in the current DAO
            // schema. Rows of these five tables are discarded, including those in the sms tables
            // built by earlier steps.
            CompanyDao.dropTable(db, true);
            CompanyDao.createTable(db, false);

            AddressBookDao.dropTable(db, true);
            AddressBookDao.createTable(db, false);

            MyOrderDao.dropTable(db, true);
            MyOrderDao.createTable(db, false);

            SmsTemplateDao.dropTable(db, true);
            SmsTemplateDao.createTable(db, false);

            SmsHistoryItemDao.dropTable(db, true);
            SmsHistoryItemDao.createTable(db, false);

            // 重建表并迁移数据，失败则清空重建
            db.beginTransaction();
            try {
                // my_express and courier keep their rows by being copied into freshly created
                // tables. Both rebuilds share one transaction.
                rebuildMyExpressTable(db);
                // Runs only after my_express was rebuilt; if it throws, the catch empties both
                // tables, so my_express loses its copied rows too.
                rebuildCourierTable(db);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                // Any exception from either helper ends up here, android.database.SQLException
                // included, and both tables are recreated empty.
                e.printStackTrace();
                MyExpressDao.dropTable(db, true);
                MyExpressDao.createTable(db, false);

                CourierDao.dropTable(db, true);
                CourierDao.createTable(db, false);
                // The exception is not rethrown, so upgrade returns normally and its caller sees
                // no error.
                db.setTransactionSuccessful();
            } finally {
                // The rebuilt tables or, after a failed copy, the empty new ones are kept. Inside
                // onUpgrade's transaction an unsuccessful end would roll back the whole upgrade.
                db.endTransaction();
            }
        }

    }

    /**
     * 重建快递单表(my_express)，并将旧表数据转移至新表中
     *
     * @param db
     */
    private static void rebuildMyExpressTable(Database db) {
        // The rename frees the name so that createTable, called without IF NOT EXISTS, can build
        // my_express in the current schema while the old rows stay readable as my_express_temp.
        db.execSQL("alter table my_express rename to my_express_temp");
        // The insert below takes its target names from MyExpressDao.Properties, so a renamed
        // property changes the target column automatically, while the select list of old column
        // names stays fixed text.
        MyExpressDao.createTable(db, false);
        // Columns are matched by position: the Nth name in the insert list receives the Nth select
        // column, so both lists must change together. Columns not listed get their defaults. Every
        // selected column must exist in the old table, or the statement throws; no step adds a
        // receiver address, so recaddr gets null. top, sync_from and recTime were added without a
        // default, so rows older than their step hold null there and are read as 0 for the NOT
        // NULL columns.
        db.execSQL("insert into my_express ('" +
                MyExpressDao.Properties.id.columnName + "','" +
                MyExpressDao.Properties.companyNumber.columnName + "','" +
                MyExpressDao.Properties.number.columnName + "','" +
                MyExpressDao.Properties.lastestJson.columnName + "','" +
                MyExpressDao.Properties.latestContent.columnName + "','" +
                MyExpressDao.Properties.remark.columnName + "','" +
                MyExpressDao.Properties.signed.columnName + "','" +
                MyExpressDao.Properties.transtatus.columnName + "','" +
                MyExpressDao.Properties.userId.columnName + "','" +
                MyExpressDao.Properties.addTime.columnName + "','" +
                MyExpressDao.Properties.updateTime.columnName + "','" +
                MyExpressDao.Properties.isDel.columnName + "','" +
                MyExpressDao.Properties.isModified.columnName + "','" +
                MyExpressDao.Properties.modifiedTime.columnName + "','" +
                MyExpressDao.Properties.isRead.columnName + "','" +
                MyExpressDao.Properties.isOrdered.columnName + "','" +
                MyExpressDao.Properties.sortIndex.columnName + "','" +
                MyExpressDao.Properties.pushopen.columnName + "','" +
                MyExpressDao.Properties.source.columnName + "','" +
                MyExpressDao.Properties.goodsPicUrl.columnName + "','" +
                MyExpressDao.Properties.goodsName.columnName + "','" +
                MyExpressDao.Properties.sendtime.columnName + "','" +
                MyExpressDao.Properties.sendtip.columnName + "','" +
                MyExpressDao.Properties.top.columnName + "','" +
                MyExpressDao.Properties.syncFrom.columnName + "','" +
                MyExpressDao.Properties.recMobile.columnName + "','" +
                MyExpressDao.Properties.recName.columnName + "','" +
                MyExpressDao.Properties.recaddr.columnName + "','" +
                MyExpressDao.Properties.recXzqNumber.columnName + "','" +
                MyExpressDao.Properties.isPredict.columnName + "','" +
                MyExpressDao.Properties.recTime.columnName + "','" +
                MyExpressDao.Properties.embraceTime.columnName + "'" + " )" +
                " select " +
                "id," +
                "companyNumber," +
                "number," +
                "lastestJson," +
                "latestContent," +
                "remark," +
                "signed," +
                "transtatus," +
                "userId," +
                "addTime," +
                "updateTime," +
                "isDel," +
                "isModified," +
                "modifiedTime," +
                "isRead," +
                "isOrdered," +
                "sort_index," +
                "pushopen," +
                "source," +
                "goodsPicUrl," +
                "goodsName," +
                "sendtime," +
                "sendtip," +
                "ifnull(top,0)," +
                "ifnull(sync_from,0)," +
                "recMobile," +
                "recName," +
                "null," +
                "recXzqNumber," +
                "isPredict," +
                "ifnull(recTime,0)," +
                "embraceTime" +
                " from my_express_temp");
        // Reached only after the insert has copied every row into my_express.
        db.execSQL("drop table my_express_temp");
    }

    /**
     * 重建快递员信息表(courier)，并将旧表数据转移至新表中
     *
     * @param db
     */
    private static void rebuildCourierTable(Database db) {
        // Follows the same rename, create, copy and drop order as rebuildMyExpressTable, for the
        // same reason.
        db.execSQL("alter table courier rename to courier_temp");
        CourierDao.createTable(db, false);
        // The old id column fills the column of CourierDao.Properties.courierId. logo, isLogin and
        // working come from the version 5 step, and a missing old column makes the insert throw,
        // which in upgrade empties both rebuilt tables.
        db.execSQL("insert into courier ('" +
                CourierDao.Properties.courierId.columnName + "','" +
                CourierDao.Properties.userId.columnName + "','" +
                CourierDao.Properties.name.columnName + "','" +
                CourierDao.Properties.phone.columnName + "','" +
                CourierDao.Properties.com.columnName + "','" +
                CourierDao.Properties.remark.columnName + "','" +
                CourierDao.Properties.isDel.columnName + "','" +
                CourierDao.Properties.isModified.columnName + "','" +
                CourierDao.Properties.isOutDate.columnName + "','" +
                CourierDao.Properties.updateTime.columnName + "','" +
                CourierDao.Properties.idxChar.columnName + "','" +
                CourierDao.Properties.logo.columnName + "','" +
                CourierDao.Properties.isLogin.columnName + "','" +
                CourierDao.Properties.working.columnName + "'" +
                " )" +
                " select " +
                "id," +
                "userId," +
                "name," +
                "phone," +
                "com," +
                "remark," +
                "isDel," +
                "isModified," +
                "isOutDate," +
                "updateTime," +
                "idxChar," +
                "logo," +
                "isLogin," +
                "working" +
                " from courier_temp");
        // Reached only after a successful copy.
        db.execSQL("drop table courier_temp");
    }
}
