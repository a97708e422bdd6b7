/*
 * Maps PickUpCodeSms entities to rows of the pick_up_code_sms table through greenDAO's
 * AbstractDao. Properties fixes each column's ordinal, type and name. createTable and dropTable
 * manage the schema. bindValues writes an entity into statement parameters, readEntity rebuilds
 * one from a cursor row, and updateKeyAfterInsert copies the new row id back into the entity. Four
 * places must agree on the same twelve-column order: the column order in createTable, the Property
 * ordinals, the bind indices (ordinal plus one) and the cursor offsets (ordinal added to offset).
 */
package com.eltara.common.database.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltara.common.database.table.PickUpCodeSms;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "pick_up_code_sms".
 */
public class PickUpCodeSmsDao extends org.greenrobot.greendao.AbstractDao<PickUpCodeSms, Long> {

    /**
     * This name is also written out literally inside createTable and dropTable, so a rename has to
     * change all three places.
     */
    public static final String TABLENAME = "pick_up_code_sms";

    /**
     * Properties of entity PickUpCodeSms.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * The Property arguments are ordinal, Java type, property name, primary-key flag and
         * column name. Only id is the primary key, and it maps to the "_id" column rather than an
         * upper-case name like the others.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property messageId = new Property(1, String.class, "messageId", false, "MESSAGE_ID");
        public final static Property text = new Property(2, String.class, "text", false, "TEXT");
        public final static Property time = new Property(3, String.class, "time", false, "TIME");
        /**
         * isPicked and isDelete use primitive boolean.class, which matches their NOT NULL INTEGER
         * columns. They are stored as 1 or 0 and can never be null.
         */
        public final static Property isPicked = new Property(4, boolean.class, "isPicked", false, "IS_PICKED");
        public final static Property pickUpCode = new Property(5, String.class, "pickUpCode", false, "PICK_UP_CODE");
        public final static Property phone = new Property(6, String.class, "phone", false, "PHONE");
        public final static Property kuaidiComName = new Property(7, String.class, "kuaidiComName", false, "KUAIDI_COM_NAME");
        public final static Property pickUpCodeTime = new Property(8, String.class, "pickUpCodeTime", false, "PICK_UP_CODE_TIME");
        public final static Property isDelete = new Property(9, boolean.class, "isDelete", false, "IS_DELETE");
        public final static Property kuaidiComLogo = new Property(10, String.class, "kuaidiComLogo", false, "KUAIDI_COM_LOGO");
        public final static Property postStationAddress = new Property(11, String.class, "postStationAddress", false, "POST_STATION_ADDRESS");
    }


    public PickUpCodeSmsDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    /**
     * The two constructors differ only in whether a DaoSession is handed on to AbstractDao.
     */
    public PickUpCodeSmsDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS
        // "pick_up_code_sms". With false it is a plain CREATE TABLE, which fails if the table
        // already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, SQLite assigns ids when none is bound
        // and does not reuse ids of deleted rows. Only the two boolean columns are NOT NULL; every
        // TEXT column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"pick_up_code_sms\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MESSAGE_ID\" TEXT," + // 1: messageId
                "\"TEXT\" TEXT," + // 2: text
                "\"TIME\" TEXT," + // 3: time
                "\"IS_PICKED\" INTEGER NOT NULL ," + // 4: isPicked
                "\"PICK_UP_CODE\" TEXT," + // 5: pickUpCode
                "\"PHONE\" TEXT," + // 6: phone
                "\"KUAIDI_COM_NAME\" TEXT," + // 7: kuaidiComName
                "\"PICK_UP_CODE_TIME\" TEXT," + // 8: pickUpCodeTime
                "\"IS_DELETE\" INTEGER NOT NULL ," + // 9: isDelete
                "\"KUAIDI_COM_LOGO\" TEXT," + // 10: kuaidiComLogo
                "\"POST_STATION_ADDRESS\" TEXT);"); // 11: postStationAddress
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false this runs DROP TABLE "pick_up_code_sms", which raises an error when
        // the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"pick_up_code_sms\"";
        db.execSQL(sql);
    }

    /**
     * The body must stay identical to the DatabaseStatement bindValues, which binds the same columns to the other statement
     * type. Change both together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PickUpCodeSms entity) {
        // The statement is reused across entities, and a null field skips its bind. Without
        // clearing first, a parameter whose field is now null would keep the previous entity's
        // value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When id is null, parameter 1 stays NULL and SQLite generates the key. A non-null id is
        // written exactly as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(2, messageId);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(3, text);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
        // The primitive boolean is always bound: true becomes 1 and false becomes 0.
        stmt.bindLong(5, entity.getIsPicked() ? 1L: 0L);
 
        String pickUpCode = entity.getPickUpCode();
        if (pickUpCode != null) {
            stmt.bindString(6, pickUpCode);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(7, phone);
        }
 
        String kuaidiComName = entity.getKuaidiComName();
        if (kuaidiComName != null) {
            stmt.bindString(8, kuaidiComName);
        }
 
        String pickUpCodeTime = entity.getPickUpCodeTime();
        if (pickUpCodeTime != null) {
            stmt.bindString(9, pickUpCodeTime);
        }
        stmt.bindLong(10, entity.getIsDelete() ? 1L: 0L);
 
        String kuaidiComLogo = entity.getKuaidiComLogo();
        if (kuaidiComLogo != null) {
            stmt.bindString(11, kuaidiComLogo);
        }
 
        String postStationAddress = entity.getPostStationAddress();
        if (postStationAddress != null) {
            // Index 12 is Properties ordinal 11 plus one; every bind index in this method follows
            // that same offset.
            stmt.bindString(12, postStationAddress);
        }
    }

    /**
     * This mirrors the SQLiteStatement bindValues field for field. Any new column needs a bind in both methods.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PickUpCodeSms entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(2, messageId);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(3, text);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
        // As in the other overload, the booleans are always bound as 1 or 0, while null strings
        // leave their parameters cleared.
        stmt.bindLong(5, entity.getIsPicked() ? 1L: 0L);
 
        String pickUpCode = entity.getPickUpCode();
        if (pickUpCode != null) {
            stmt.bindString(6, pickUpCode);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(7, phone);
        }
 
        String kuaidiComName = entity.getKuaidiComName();
        if (kuaidiComName != null) {
            stmt.bindString(8, kuaidiComName);
        }
 
        String pickUpCodeTime = entity.getPickUpCodeTime();
        if (pickUpCodeTime != null) {
            stmt.bindString(9, pickUpCodeTime);
        }
        stmt.bindLong(10, entity.getIsDelete() ? 1L: 0L);
 
        String kuaidiComLogo = entity.getKuaidiComLogo();
        if (kuaidiComLogo != null) {
            stmt.bindString(11, kuaidiComLogo);
        }
 
        String postStationAddress = entity.getPostStationAddress();
        if (postStationAddress != null) {
            stmt.bindString(12, postStationAddress);
        }
    }

    @Override
    public Long getKey(PickUpCodeSms entity) {
        // Unlike hasKey, this tolerates a null entity and then returns null instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PickUpCodeSms entity) {
        // True only once an id has been assigned. The entity must be non-null, unlike in getKey().
        return entity.getId() != null;
    }

    @Override
    public PickUpCodeSms readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start, and property k is read
        // from offset plus k. For example, with offset 3, id is read from column 3 and
        // postStationAddress from column 14.
        PickUpCodeSms entity = new PickUpCodeSms( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // messageId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // text
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // time
            cursor.getShort(offset + 4) != 0, // isPicked
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pickUpCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // phone
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // kuaidiComName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // pickUpCodeTime
            cursor.getShort(offset + 9) != 0, // isDelete
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // kuaidiComLogo
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // postStationAddress
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PickUpCodeSms entity, int offset) {
        // This overload overwrites every field of an existing entity in place. A NULL column sets
        // the matching field to null rather than leaving the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMessageId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsPicked(cursor.getShort(offset + 4) != 0);
        entity.setPickUpCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPhone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setKuaidiComName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPickUpCodeTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsDelete(cursor.getShort(offset + 9) != 0);
        entity.setKuaidiComLogo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPostStationAddress(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column, at offset plus 0, is read, matching id's ordinal 0, so the full row
        // need not be parsed to get the key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    @Override
    protected final Long updateKeyAfterInsert(PickUpCodeSms entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, the insert's rowId equals the stored _id. For
        // example, inserting an entity with a null id that SQLite stores as row 7 sets its id to
        // 7, after which hasKey returns true.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
