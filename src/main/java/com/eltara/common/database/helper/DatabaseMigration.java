/*
 * Upgrades an existing database schema step by step, starting from the version it was created at.
 * Each step is an independent if on oldVersion, and the steps are checked in ascending order. A
 * database therefore runs every step whose threshold is above its old version, and earlier steps
 * leave tables and columns that later steps rely on. Most steps add columns with ALTER TABLE. The
 * version-18 step instead drops and recreates five tables from their DAO schemas and rebuilds
 * my_express and courier by copying rows into freshly created tables.
 */
package com.eltara.common.database.helper;

import android.database.SQLException;

import com.eltara.common.database.gen.AddressBookDao;
import com.eltara.common.database.gen.CompanyDao;
import com.eltara.common.database.gen.CourierDao;
import com.eltara.common.database.gen.MyExpressDao;
import com.eltara.common.database.gen.MyOrderDao;
import com.eltara.common.database.gen.SmsHistoryItemDao;
import com.eltara.common.database.gen.SmsTemplateDao;

/**
 * 数据库的版本升级
 */

public class DatabaseMigration {
	/**
	 * Example: with oldVersion 9, the blocks for below 5 through below 9 are skipped. The blocks
	 * for below 10, 11, 12, 15 and 18 then run in that order. With oldVersion 18 or higher, no
	 * block runs and the method returns without changes.
	 */
	public static void upgrade(org.greenrobot.greendao.database.Database db, int oldVersion) throws SQLException {

		// Databases older than version 4 return here with no statement executed, and none of the
		// later steps are applied to them.
		if (oldVersion < 4) {
			return;
		}
		if (oldVersion < 5) {
			// Existing courier rows receive the DEFAULT value 0 for isLogin and working.
			db.execSQL("ALTER TABLE 'courier' ADD COLUMN isLogin BOOLEAN DEFAULT 0");
			db.execSQL("ALTER TABLE 'courier' ADD COLUMN working BOOLEAN DEFAULT 0");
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
			db.execSQL("ALTER TABLE 'my_express' ADD COLUMN sort_index LONG");
			// Seeds the new column from addTime, so existing rows get a sort_index equal to their
			// add time.
			db.execSQL("UPDATE 'my_express' SET sort_index = addTime");
		}

		// 自定义排序, 当做新表结构
		if (oldVersion < 9) {
			// Adds four separate ordering columns. Each is filled from addTime just below, so each
			// starts out in add-time order.
			db.execSQL("ALTER TABLE 'my_express' ADD COLUMN sort_all LONG");
			db.execSQL("ALTER TABLE 'my_express' ADD COLUMN sort_unsign LONG");
			db.execSQL("ALTER TABLE 'my_express' ADD COLUMN sort_sign LONG");
			db.execSQL("ALTER TABLE 'my_express' ADD COLUMN sort_delete LONG");

			db.execSQL("UPDATE 'my_express' SET sort_all = addTime");
			db.execSQL("UPDATE 'my_express' SET sort_unsign = addTime");
			db.execSQL("UPDATE 'my_express' SET sort_sign = addTime");
			db.execSQL("UPDATE 'my_express' SET sort_delete = addTime");

			// No default is given, so existing rows hold NULL in top and sync_from.
			db.execSQL("ALTER TABLE 'my_express' ADD COLUMN top INTEGER");
			db.execSQL("ALTER TABLE 'my_express' ADD COLUMN sync_from INTEGER");

			// IF NOT EXISTS leaves an existing table and its rows untouched. For every oldVersion
			// below 18, these tables are later dropped and recreated by the version-18 step
			// regardless.
			db.execSQL("CREATE TABLE IF NOT EXISTS sms_template("
					+ "id INTEGER PRIMARY KEY,createTime INTEGER,lastModify INTEGER,shared INTEGER,isDelete INTEGER,isSelected INTEGER,userId VARCHAR,sms VARCHAR,sort_index INTEGER,color VARCHAR,isModified INTEGER,type INTEGER,tid VARCHAR,ttitle VARCHAR,tcontent VARCHAR,checked INTEGER)");
			db.execSQL("CREATE TABLE IF NOT EXISTS sms_history_item("
					+ "id INTEGER PRIMARY KEY,userId INTEGER,groupId INTEGER,createTime INTEGER,lastModify INTEGER,templateId INTEGER,isDelete INTEGER,sms VARCHAR,success INTEGER,comName VARCHAR,comCode VARCHAR,num VARCHAR,remark VARCHAR,seq INTEGER,phone VARCHAR)");
		}

		if (oldVersion < 10) {
			// The ALTERs on sms_template and sms_history_item depend on the version-9 step running
			// first, which it does because the checks are in ascending order.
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
			// The DEFAULT applies to existing rows, so express records stored before this step
			// read pushopen 1 and isPredict 0.
			db.execSQL("ALTER TABLE 'my_express' ADD COLUMN pushopen INTEGER DEFAULT 1");
			db.execSQL("ALTER TABLE 'my_express' ADD COLUMN isPredict INTEGER DEFAULT 0");
		}

		if (oldVersion < 15) {
			db.execSQL("ALTER TABLE 'my_express' ADD COLUMN latestContent TEXT");
			db.execSQL("ALTER TABLE 'my_express' ADD COLUMN transtatus TEXT");
		}

		// Dropping with ifExists true and then creating with ifNotExists false guarantees that
		// createTable runs on a missing table with the DAO's current schema. Every row in these
		// five tables is discarded.
		if (oldVersion < 18) {
			// 建立表结构, 已经建立表结构的先删除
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

			// 迁移数据 myexpress, courier
			db.beginTransaction();
			try {
				migrateMyExpress(db);
				migrateCourier(db);
				db.setTransactionSuccessful();
			} catch (Exception e) {
				// The exception is swallowed, so upgrade finishes normally even when the copy
				// fails.
				e.printStackTrace();
				// 有问题重新建表
				MyExpressDao.dropTable(db, true);
				MyExpressDao.createTable(db, false);
				CourierDao.dropTable(db, true);
				CourierDao.createTable(db, false);
				// Marked successful here as well, so the recreated empty tables are committed
				// instead of rolled back.
				db.setTransactionSuccessful();
			} finally {
				// Commits if either path marked the transaction successful, otherwise rolls it
				// back.
				db.endTransaction();
			}
		}

	}

	/**
	 * 迁移 courier
	 */
	private static void migrateCourier(org.greenrobot.greendao.database.Database db) {
		// The old table is renamed first so that CourierDao.createTable can create the current
		// schema under the original name. Rows are then copied across and the renamed table is
		// dropped.
		db.execSQL("alter table courier rename to courier_temp");
		// 新表
		CourierDao.createTable(db, false);
		// Both lists hold 14 columns and pair up by position. The old id column feeds the new
		// courierId column. Target names come from CourierDao.Properties, while source names are
		// the old table's own column names.
		db.execSQL("insert into courier " + "('" + CourierDao.Properties.courierId.columnName + "'," + "'"
				+ CourierDao.Properties.userId.columnName + "'," + "'" + CourierDao.Properties.name.columnName + "'," + "'"
				+ CourierDao.Properties.phone.columnName + "'," + "'" + CourierDao.Properties.com.columnName + "'," + "'"
				+ CourierDao.Properties.remark.columnName + "'," + "'" + CourierDao.Properties.isDel.columnName + "'," + "'"
				+ CourierDao.Properties.isModified.columnName + "'," + "'" + CourierDao.Properties.isOutDate.columnName + "'," + "'"
				+ CourierDao.Properties.updateTime.columnName + "'," + "'" + CourierDao.Properties.idxChar.columnName + "'," + "'"
				+ CourierDao.Properties.logo.columnName + "'," + "'" + CourierDao.Properties.isLogin.columnName + "'," + "'"
				+ CourierDao.Properties.working.columnName + "' ) select " + "id,userId,name,phone,com,remark,"
				+ "isDel,isModified,isOutDate,updateTime,idxChar,logo,isLogin,working from courier_temp");
		// Reached only if the copy succeeded; an exception from the insert skips this drop.
		db.execSQL("drop table courier_temp");

	}

	/**
	 * 迁移 myExpress
	 */
	private static void migrateMyExpress(org.greenrobot.greendao.database.Database db) {
		// 迁移原表
		db.execSQL("alter table my_express rename to my_express_temp");
		// 新表
		MyExpressDao.createTable(db, false);
		// The insert column list and the select list pair up by position, 32 each; the old
		// sort_index feeds sortIndex and sync_from feeds syncFrom. No step adds a receiver address
		// to the old table, so recaddr gets null. top, sync_from and recTime were added without a
		// default, so rows older than their step hold null there and are read as 0 for the NOT
		// NULL columns. Old columns not listed, such as sort_all, sendXzqNumber and sendAddr, are
		// not carried over.
		db.execSQL("insert into my_express " + "('" + MyExpressDao.Properties.id.columnName + "'," + "'"
				+ MyExpressDao.Properties.companyNumber.columnName + "'," + "'" + MyExpressDao.Properties.number.columnName + "'," + "'"
				+ MyExpressDao.Properties.lastestJson.columnName + "'," + "'" + MyExpressDao.Properties.latestContent.columnName + "'," + "'"
				+ MyExpressDao.Properties.remark.columnName + "'," + "'" + MyExpressDao.Properties.signed.columnName + "'," + "'"
				+ MyExpressDao.Properties.transtatus.columnName + "'," + "'" + MyExpressDao.Properties.userId.columnName + "'," + "'"
				+ MyExpressDao.Properties.addTime.columnName + "'," + "'" + MyExpressDao.Properties.updateTime.columnName + "'," + "'"
				+ MyExpressDao.Properties.isDel.columnName + "'," + "'" + MyExpressDao.Properties.isModified.columnName + "'," + "'"
				+ MyExpressDao.Properties.modifiedTime.columnName + "'," + "'" + MyExpressDao.Properties.isRead.columnName + "'," + "'"
				+ MyExpressDao.Properties.isOrdered.columnName + "'," + "'" + MyExpressDao.Properties.sortIndex.columnName + "'," + "'"
				+ MyExpressDao.Properties.pushopen.columnName + "'," + "'" + MyExpressDao.Properties.source.columnName + "'," + "'"
				+ MyExpressDao.Properties.goodsPicUrl.columnName + "'," + "'" + MyExpressDao.Properties.goodsName.columnName + "'," + "'"
				+ MyExpressDao.Properties.sendtime.columnName + "'," + "'" + MyExpressDao.Properties.sendtip.columnName + "'," + "'"
				+ MyExpressDao.Properties.top.columnName + "'," + "'" + MyExpressDao.Properties.syncFrom.columnName + "'," + "'"
				+ MyExpressDao.Properties.recMobile.columnName + "'," + "'" + MyExpressDao.Properties.recName.columnName + "'," + "'"
				+ MyExpressDao.Properties.recaddr.columnName + "'," + "'" + MyExpressDao.Properties.recXzqNumber.columnName + "'," + "'"
				+ MyExpressDao.Properties.isPredict.columnName + "'," + "'" + MyExpressDao.Properties.recTime.columnName + "'," + "'"
				+ MyExpressDao.Properties.embraceTime.columnName + "' ) select "
				+ "id,companyNumber,number,lastestJson,latestContent,remark,signed,transtatus,userId,addTime,updateTime,"
				+ "isDel,isModified,modifiedTime,isRead,isOrdered,sort_index,pushopen,source,goodsPicUrl,goodsName,"
				+ "sendtime,sendtip,ifnull(top,0),ifnull(sync_from,0),recMobile,recName,null,recXzqNumber,isPredict,ifnull(recTime,0),embraceTime from my_express_temp");
		// Drops the old copy after its rows have been copied into the new my_express table.
		db.execSQL("drop table my_express_temp");
	}
}
