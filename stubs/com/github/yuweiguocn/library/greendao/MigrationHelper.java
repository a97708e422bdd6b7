// Stand-in for GreenDaoUpgradeHelper (com.github.yuweiguocn.library.greendao.MigrationHelper), a library no
// registry here serves. Written from the project's call sites.
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Upgrades greenDAO tables to the schema of their DAO classes while keeping the rows: each table is copied to a
 * temporary table, dropped, created again by the DAO's {@code createTable(Database, boolean)}, and the columns both
 * schemas have are copied back (new NOT NULL columns of primitive properties get 0 / false).
 */
public final class MigrationHelper {

    /** Logs each step when true. */
    public static boolean DEBUG = false;
    private static final String TAG = "MigrationHelper";
    private static final String TEMP_SUFFIX = "_MIGRATION_TEMP";

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            String table = config.tablename;
            String temp = table + TEMP_SUFFIX;
            boolean existed = tableExists(db, table);
            List<String> oldColumns = new ArrayList<>();
            if (existed) {
                db.execSQL("DROP TABLE IF EXISTS " + quote(temp));
                db.execSQL("CREATE TEMPORARY TABLE " + quote(temp) + " AS SELECT * FROM " + quote(table));
                oldColumns = columnsOf(db, temp);
                db.execSQL("DROP TABLE " + quote(table));
                log("copied " + table + " to " + temp + " (" + oldColumns + ")");
            }
            createTable(db, daoClass);
            log("created " + table);
            if (!existed) {
                continue;
            }
            List<String> targets = new ArrayList<>();
            List<String> sources = new ArrayList<>();
            for (Property property : config.properties) {
                String column = property.columnName;
                if (containsIgnoreCase(oldColumns, column)) {
                    targets.add(quote(column));
                    sources.add(quote(column));
                } else if (property.type.isPrimitive()) {
                    targets.add(quote(column));
                    sources.add("0");
                }
            }
            if (!targets.isEmpty()) {
                db.execSQL("INSERT INTO " + quote(table) + " (" + TextUtils.join(",", targets) + ") SELECT "
                        + TextUtils.join(",", sources) + " FROM " + quote(temp));
                log("restored " + targets + " into " + table);
            }
            db.execSQL("DROP TABLE " + quote(temp));
        }
    }

    private static void createTable(Database db, Class<? extends AbstractDao<?, ?>> daoClass) {
        try {
            Method create = daoClass.getDeclaredMethod("createTable", Database.class, boolean.class);
            create.invoke(null, db, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create the table of " + daoClass.getName(), e);
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> columnsOf(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT * FROM " + quote(table) + " LIMIT 0", null);
        try {
            return new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        } finally {
            cursor.close();
        }
    }

    private static boolean containsIgnoreCase(List<String> columns, String column) {
        for (String c : columns) {
            if (c.equalsIgnoreCase(column)) {
                return true;
            }
        }
        return false;
    }

    private static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    private static void log(String message) {
        if (DEBUG) {
            Log.d(TAG, message);
        }
    }
}
