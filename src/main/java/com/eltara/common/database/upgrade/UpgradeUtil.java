/*
 * Brings an existing greenDAO database from an older schema up to the version 18 layout by running
 * one block of SQL per version threshold. Blocks are tested in ascending order, and every block
 * whose threshold is above oldVersion runs. A database at version 7, for instance, runs the blocks
 * for 8, 9, 10, 11, 12, 15 and 18 in turn, each relying on columns the earlier ones added. The
 * early blocks extend tables with ALTER TABLE. The last one rebuilds tables from the generated DAO
 * classes and copies the my_express and courier rows across through temporary tables.
 * SqliteHelper.onUpgrade calls upgrade only for versions 4 through 17 and catches whatever it
 * throws.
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

public class UpgradeUtil {
    /**
     * oldVersion is the schema version already on the device. Versions below 4 return at once
     * because the caller recreates those databases instead. Versions 13, 14, 16 and 17 have no
     * block of their own and fall into the later ones. android.database.SQLException is unchecked,
     * so callers are not forced to catch it.
     */
    public static void upgrade(Database db, int oldVersion) throws SQLException {
        if (oldVersion < 4) {
            return;
        }
        // ADD COLUMN takes one column per statement, hence one execSQL per new column. The courier
        // flags default to 0, so existing rows read as false; logo is added to both courier and
        // companys.
        if (oldVersion < 5) {// 快递员表
            db.execSQL("ALTER TABLE 'courier' ADD COLUMN isLogin BOOLEAN DEFAULT 0");
            db.execSQL("ALTER TABLE 'courier' ADD COLUMN working BOOLEAN DEFAULT 0");
            db.execSQL("ALTER TABLE 'courier' ADD COLUMN logo String");
            db.execSQL("ALTER TABLE 'companys' ADD COLUMN logo String");
        }

        if (oldVersion < 6) {//我的快递表
            db.execSQL("ALTER TABLE 'my_express' ADD COLUMN source VARCHAR");
            db.execSQL("ALTER TABLE 'my_express' ADD COLUMN goodsPicUrl VARCHAR");
            db.execSQL("ALTER TABLE 'my_express' ADD COLUMN goodsName VARCHAR");
        }

        if (oldVersion < 7) {//我的快递表
            db.execSQL("ALTER TABLE 'my_express' ADD COLUMN sendtime VARCHAR");
            db.execSQL("ALTER TABLE 'my_express' ADD COLUMN sendtip VARCHAR");
        }
        if (oldVersion < 8) {//我的快递表
            db.execSQL("ALTER TABLE 'my_express' ADD COLUMN sort_index LONG");//保存快递列表的位置
            // Seeds the new ordering column from addTime so existing rows keep their add-time
            // order; addTime must already exist in my_express for this UPDATE to succeed.
            db.execSQL("UPDATE 'my_express' SET sort_index = addTime");
        }

        if (oldVersion < 9) {//我的快递表
            db.execSQL("ALTER TABLE 'my_express' ADD COLUMN sort_all LONG");//保存快递列表的位置
            db.execSQL("ALTER TABLE 'my_express' ADD COLUMN sort_unsign LONG");//保存快递列表的位置
            db.execSQL("ALTER TABLE 'my_express' ADD COLUMN sort_sign LONG");//保存快递列表的位置
            db.execSQL("ALTER TABLE 'my_express' ADD COLUMN sort_delete LONG");//保存快递列表的位置
            // All four per-list ordering columns start equal to addTime: a row with addTime 1000
            // gets 1000 in sort_all, sort_unsign, sort_sign and sort_delete.
            db.execSQL("UPDATE 'my_express' SET sort_all = addTime");
            db.execSQL("UPDATE 'my_express' SET sort_unsign = addTime");
            db.execSQL("UPDATE 'my_express' SET sort_sign = addTime");
            db.execSQL("UPDATE 'my_express' SET sort_delete = addTime");
            db.execSQL("ALTER TABLE 'my_express' ADD COLUMN top INTEGER");//保存是否置顶的状态
            db.execSQL("ALTER TABLE 'my_express' ADD COLUMN sync_from INTEGER");//保存同步来源

            // IF NOT EXISTS keeps these statements from failing when the SMS tables are already
            // there. Any database reaching this block also runs the version 18 block, which drops
            // both tables and recreates them from the DAO classes. These definitions therefore
            // only matter to the blocks for versions 10 to 15.
            db.execSQL("CREATE TABLE IF NOT EXISTS sms_template(id INTEGER PRIMARY KEY,createTime INTEGER,lastModify INTEGER,shared INTEGER,isDelete INTEGER,isSelected INTEGER,userId VARCHAR,sms VARCHAR,sort_index INTEGER,color VARCHAR,isModified INTEGER,type INTEGER,tid VARCHAR,ttitle VARCHAR,tcontent VARCHAR,checked INTEGER)");
            db.execSQL("CREATE TABLE IF NOT EXISTS sms_history_item(id INTEGER PRIMARY KEY,userId INTEGER,groupId INTEGER,createTime INTEGER,lastModify INTEGER,templateId INTEGER,isDelete INTEGER,sms VARCHAR,success INTEGER,comName VARCHAR,comCode VARCHAR,num VARCHAR,remark VARCHAR,seq INTEGER,phone VARCHAR)");
        }

        if (oldVersion < 10) {
            // Relies on the SMS tables existing; for databases below version 9, the block above
            // has just created them.
            db.execSQL("ALTER TABLE 'sms_template' ADD COLUMN title TEXT");
            db.execSQL("ALTER TABLE 'sms_template' ADD COLUMN unedit INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE 'sms_history_item' ADD COLUMN tsms TEXT");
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
            // pushopen defaults to 1 and isPredict to 0, so existing rows get those values rather
            // than null.
            db.execSQL("ALTER TABLE 'my_express' ADD COLUMN pushopen INTEGER DEFAULT 1");
            db.execSQL("ALTER TABLE 'my_express' ADD COLUMN isPredict INTEGER DEFAULT 0");
        }
        if(oldVersion < 15)
        {
            db.execSQL("ALTER TABLE 'my_express' ADD COLUMN latestContent TEXT");
            db.execSQL("ALTER TABLE 'my_express' ADD COLUMN transtatus TEXT");
        }


        // Five tables are dropped if present and recreated from their DAO definitions with nothing
        // copied, so their rows are discarded. createTable gets false for ifNotExists because each
        // table was just dropped. Only my_express and courier keep their data, through the copies
        // below.
        if(oldVersion < 18)
        {
            //建立新的表结构，把老的数据迁移过去，再删除老的表
            //重新建表
            CompanyDao.dropTable(db,true);
            CompanyDao.createTable(db,false);
            AddressBookDao.dropTable(db,true);
            AddressBookDao.createTable(db,false);
            MyOrderDao.dropTable(db,true);
            MyOrderDao.createTable(db,false);
            SmsTemplateDao.dropTable(db,true);
            SmsTemplateDao.createTable(db,false);
            SmsHistoryItemDao.dropTable(db,true);
            SmsHistoryItemDao.createTable(db,false);
            // Both copies share one transaction. If either throws, the catch replaces both tables
            // with empty ones in the new schema and still marks the transaction successful. That
            // reset is committed, and the exception does not reach SqliteHelper.
            db.beginTransaction();
            try {
                // my_express is copied first; if the courier copy then fails, the catch resets
                // my_express as well.
                upgradeMyExpress18(db);
                upgradeCourier18(db);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                MyExpressDao.dropTable(db,true);
                MyExpressDao.createTable(db,false);
                CourierDao.dropTable(db,true);
                CourierDao.createTable(db,false);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }

        }
    }

    private static void upgradeCourier18(Database db) {
        // Rename, create, copy, drop: the rename frees the name courier for the new DAO table
        // while the old rows stay readable in courier_temp.
        db.execSQL("alter table courier rename to courier_temp");
        CourierDao.createTable(db,false);
        // Target columns come from the DAO properties and source columns are written out by hand;
        // they pair by position, 14 and 14. The old id therefore lands in the column of courierId,
        // and adding or reordering an entry on one side needs the same change on the other.
        String sql = "insert into courier"
                + " ('"
                + CourierDao.Properties.courierId.columnName
                + "','"
                + CourierDao.Properties.userId.columnName
                + "','"
                + CourierDao.Properties.name.columnName
                + "','"
                + CourierDao.Properties.phone.columnName
                + "','"
                + CourierDao.Properties.com.columnName
                + "','"
                + CourierDao.Properties.remark.columnName
                + "','"
                + CourierDao.Properties.isDel.columnName
                + "','"
                + CourierDao.Properties.isModified.columnName
                + "','"
                + CourierDao.Properties.isOutDate.columnName
                + "','"
                + CourierDao.Properties.updateTime.columnName
                + "','"
                + CourierDao.Properties.idxChar.columnName
                + "','"
                + CourierDao.Properties.logo.columnName
                + "','"
                + CourierDao.Properties.isLogin.columnName
                + "','"
                + CourierDao.Properties.working.columnName
                + "' ) select " +
                "id," +
                "userId,"+
                "name,"+
                "phone,"+
                "com,"+
                "remark,"+
                "isDel,"+
                "isModified,"+
                "isOutDate,"+
                "updateTime,"+
                "idxChar,"+
                "logo,"+
                "isLogin,"+
                "working" +
                " from courier_temp";
        // If the copy throws, courier_temp is not dropped here; the exception goes to the
        // transaction's catch in upgrade.
        db.execSQL(sql);
        db.execSQL("drop table courier_temp");
    }

    private static void upgradeMyExpress18(Database db) {
        db.execSQL("alter table my_express rename to my_express_temp");
        // Same rename-create-copy-drop sequence as upgradeCourier18, with my_express_temp holding
        // the old rows while the DAO creates the new table.
        MyExpressDao.createTable(db, false);
        // Pairing is positional. No step adds a receiver address to the old table, so Recaddr
        // gets null. top, sync_from and recTime were added without a default, so rows older than
        // their step hold null there and are read as 0 for the NOT NULL columns. Old columns
        // missing from the list, such as sort_all and sort_sign, are not carried over.
        String sql = "insert into my_express"
                + " ('"
                + MyExpressDao.Properties.id.columnName
                + "','"
                + MyExpressDao.Properties.companyNumber.columnName
                + "','"
                + MyExpressDao.Properties.number.columnName
                + "','"
                + MyExpressDao.Properties.lastestJson.columnName
                + "','"
                + MyExpressDao.Properties.latestContent.columnName
                + "','"
                + MyExpressDao.Properties.remark.columnName
                + "','"
                + MyExpressDao.Properties.signed.columnName
                + "','"
                + MyExpressDao.Properties.transtatus.columnName
                + "','"
                + MyExpressDao.Properties.userId.columnName
                + "','"
                + MyExpressDao.Properties.addTime.columnName
                + "','"
                + MyExpressDao.Properties.updateTime.columnName
                + "','"
                + MyExpressDao.Properties.isDel.columnName
                + "','"
                + MyExpressDao.Properties.isModified.columnName
                + "','"
                + MyExpressDao.Properties.modifiedTime.columnName
                + "','"
                + MyExpressDao.Properties.isRead.columnName
                + "','"
                + MyExpressDao.Properties.isOrdered.columnName
                + "','"
                + MyExpressDao.Properties.sortIndex.columnName
                + "','"
                + MyExpressDao.Properties.pushopen.columnName
                + "','"
                + MyExpressDao.Properties.source.columnName
                + "','"
                + MyExpressDao.Properties.goodsPicUrl.columnName
                + "','"
                + MyExpressDao.Properties.goodsName.columnName
                + "','"
                + MyExpressDao.Properties.sendtime.columnName
                + "','"
                + MyExpressDao.Properties.sendtip.columnName
                + "','"
                + MyExpressDao.Properties.top.columnName
                + "','"
                + MyExpressDao.Properties.syncFrom.columnName
                + "','"
                + MyExpressDao.Properties.recMobile.columnName
                + "','"
                + MyExpressDao.Properties.recName.columnName
                + "','"
                + MyExpressDao.Properties.recaddr.columnName
                + "','"
                + MyExpressDao.Properties.recXzqNumber.columnName
                + "','"
                + MyExpressDao.Properties.isPredict.columnName
                + "','"
                + MyExpressDao.Properties.recTime.columnName
                + "','"
                + MyExpressDao.Properties.embraceTime.columnName
                + "' ) select " +
                "id," +
                "companyNumber,"+
                "number,"+
                "lastestJson,"+
                "latestContent,"+
                "remark,"+
                "signed,"+
                "transtatus,"+
                "userId,"+
                "addTime,"+
                "updateTime,"+
                "isDel,"+
                "isModified,"+
                "modifiedTime,"+
                "isRead,"+
                "isOrdered,"+
                "sort_index,"+
                "pushopen,"+
                "source,"+
                "goodsPicUrl,"+
                "goodsName,"+
                "sendtime,"+
                "sendtip,"+
                "ifnull(top,0),"+
                "ifnull(sync_from,0),"+
                "recMobile,"+
                "recName,"+
                "null,"+
                "recXzqNumber,"+
                "isPredict,"+
                "ifnull(recTime,0),"+
                "embraceTime" +
                " from my_express_temp";
        // Both lists hold 32 entries; the old sort_index column feeds the column of the sortIndex
        // property.
        db.execSQL(sql);
        // Runs only after the copy succeeded, since a throwing execSQL above skips this line.
        db.execSQL("drop table my_express_temp");
    }
}
