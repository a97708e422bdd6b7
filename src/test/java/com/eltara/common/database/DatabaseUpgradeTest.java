package com.eltara.common.database;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.eltara.common.database.gen.DaoMaster;
import com.eltara.common.database.helper.ExpressDatabaseUpgradeHelper;
import com.eltara.common.database.table.MyExpress;
import com.eltara.common.database.upgrade.SqliteHelper;
import com.eltara.common.database.upgrade.UpgradeOpenHelper;

import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** An older database reaches the current schema, keeping its parcels, and still does when they cannot be copied. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseUpgradeTest {

    private final Context context = RuntimeEnvironment.getApplication();

    // my_express lacks most columns the version 18 copy selects, so the copy fails and the tables are rebuilt empty.
    private String oldDatabase(String name) {
        context.deleteDatabase(name);
        SQLiteDatabase db = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE my_express (id INTEGER PRIMARY KEY, number TEXT)");
        db.execSQL("CREATE TABLE courier (id INTEGER PRIMARY KEY, name TEXT)");
        db.setVersion(17);
        db.close();
        return name;
    }

    // my_express as version 7 has it, and the columns the steps from 8 to 15 add to it.
    private static final String VERSION_7_PARCEL_COLUMNS = "id INTEGER PRIMARY KEY, companyNumber TEXT, number TEXT,"
            + " lastestJson TEXT, remark TEXT, signed INTEGER, userId TEXT, addTime INTEGER, updateTime INTEGER, isDel INTEGER,"
            + " isModified INTEGER, modifiedTime INTEGER, isRead INTEGER, isOrdered INTEGER, source VARCHAR, goodsPicUrl VARCHAR,"
            + " goodsName VARCHAR, sendtime VARCHAR, sendtip VARCHAR";
    private static final String LATER_PARCEL_COLUMNS = ", sort_index LONG, sort_all LONG, sort_unsign LONG, sort_sign LONG,"
            + " sort_delete LONG, top INTEGER, sync_from INTEGER, recXzqNumber TEXT, recMobile TEXT, recName TEXT, recTime TEXT,"
            + " embraceTime TEXT, sendXzqNumber TEXT, sendAddr TEXT, pushopen INTEGER DEFAULT 1, isPredict INTEGER DEFAULT 0,"
            + " latestContent TEXT, transtatus TEXT";

    // A version 17 or version 7 database as the upgrade steps leave it, holding one parcel and an empty courier table.
    private String parcelDatabase(String name, int version) {
        context.deleteDatabase(name);
        SQLiteDatabase db = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE my_express (" + VERSION_7_PARCEL_COLUMNS + (version == 17 ? LATER_PARCEL_COLUMNS : "") + ")");
        db.execSQL("INSERT INTO my_express (id, companyNumber, number, remark, signed, userId, addTime, updateTime, isDel, isModified,"
                + " modifiedTime, isRead, isOrdered) VALUES (1, 'sample_express', 'SE1000001', 'books for Ann', 0, '13800000001',"
                + " 1000, 1000, 0, 0, 0, 1, 0)");
        if (version == 17) {
            db.execSQL("UPDATE my_express SET sort_index = 1000, top = 0, sync_from = 0, recTime = 0");
        }
        db.execSQL("CREATE TABLE courier (id INTEGER PRIMARY KEY, userId TEXT, name TEXT, phone TEXT, com TEXT, remark TEXT,"
                + " isDel INTEGER, isModified INTEGER, isOutDate INTEGER, updateTime INTEGER, idxChar TEXT, logo String,"
                + " isLogin BOOLEAN DEFAULT 0, working BOOLEAN DEFAULT 0)");
        db.setVersion(version);
        db.close();
        return name;
    }

    private static List<MyExpress> assertUpgraded(DaoMaster.BaseOpenHelper helper) {
        try {
            Database db = helper.getWritableDb();
            assertEquals(DaoMaster.SCHEMA_VERSION, ((SQLiteDatabase) db.getRawDatabase()).getVersion());
            return new DaoMaster(db).newDaoSession().getMyExpressDao().loadAll();
        } finally {
            helper.close();
        }
    }

    @Test
    public void everyHelperKeepsTheParcelsOfAnOlderDatabase() {
        DaoMaster.BaseOpenHelper[] helpers = {
                new ExpressDatabaseUpgradeHelper(context, parcelDatabase("keep-express-17.db", 17)),
                new SqliteHelper(context, parcelDatabase("keep-sqlite-17.db", 17)),
                new UpgradeOpenHelper(context, parcelDatabase("keep-open-17.db", 17)),
                new ExpressDatabaseUpgradeHelper(context, parcelDatabase("keep-express-7.db", 7)),
                new SqliteHelper(context, parcelDatabase("keep-sqlite-7.db", 7)),
                new UpgradeOpenHelper(context, parcelDatabase("keep-open-7.db", 7))};
        for (DaoMaster.BaseOpenHelper helper : helpers) {
            List<MyExpress> parcels = assertUpgraded(helper);
            assertEquals(1, parcels.size());
            assertEquals("SE1000001", parcels.get(0).getNumber());
        }
    }

    @Test
    public void expressHelperUpgradesWhenTheCopyFails() {
        assertUpgraded(new ExpressDatabaseUpgradeHelper(context, oldDatabase("upgrade-express.db")));
    }

    @Test
    public void sqliteHelperUpgradesWhenTheCopyFails() {
        assertUpgraded(new SqliteHelper(context, oldDatabase("upgrade-sqlite.db")));
    }

    @Test
    public void upgradeOpenHelperUpgradesWhenTheCopyFails() {
        assertUpgraded(new UpgradeOpenHelper(context, oldDatabase("upgrade-open.db")));
    }
}
