package com.eltara.common.database;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.eltara.common.database.gen.DaoMaster;
import com.eltara.common.database.helper.ExpressDatabaseUpgradeHelper;
import com.eltara.common.database.upgrade.SqliteHelper;
import com.eltara.common.database.upgrade.UpgradeOpenHelper;

import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A version 17 database whose express and courier rows cannot be copied still reaches the current schema. */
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

    private static void assertUpgraded(DaoMaster.BaseOpenHelper helper) {
        try {
            Database db = helper.getWritableDb();
            assertEquals(DaoMaster.SCHEMA_VERSION, ((SQLiteDatabase) db.getRawDatabase()).getVersion());
            new DaoMaster(db).newDaoSession().getMyExpressDao().loadAll();
        } finally {
            helper.close();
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
