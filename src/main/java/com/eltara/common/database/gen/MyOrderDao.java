/*
 * Maps MyOrder objects to and from rows of the SQLite "orders" table through greenDAO's
 * AbstractDao, using the row id as a Long key. Properties, the CREATE TABLE column list, both
 * bindValues methods and both readEntity methods all use one column order, so changing a field
 * means editing all of them together. bindValues writes entity fields into 1-based statement
 * parameters, while readEntity and readKey read 0-based cursor columns shifted by an offset. After
 * an insert, updateKeyAfterInsert writes the new row id back so the entity can later be updated or
 * deleted by key.
 */
package com.eltara.common.database.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltara.common.database.table.MyOrder;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "orders".
 */
public class MyOrderDao extends AbstractDao<MyOrder, Long> {

    /**
     * The table name used by the DAO; createTable and dropTable write "orders" literally in their
     * SQL, so renaming the table means changing those strings as well as this constant.
     */
    public static final String TABLENAME = "orders";

    /**
     * Properties of entity MyOrder.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which is also the cursor offset used in
         * readEntity and one less than the bind position in bindValues; for example Status has
         * ordinal 14, is read at offset + 14 and is bound at position 15. Only Id is flagged as
         * the primary key, and its boxed Long type lets null mean the row has not been inserted
         * yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive long properties such as this one map to INTEGER NOT NULL columns, so
         * readEntity reads them without an isNull check and bindValues always binds them.
         */
        public final static Property OrderId = new Property(1, long.class, "orderId", false, "ORDER_ID");
        public final static Property CourierId = new Property(2, long.class, "courierId", false, "COURIER_ID");
        /**
         * String properties map to nullable TEXT columns, and a null field is stored as SQL NULL.
         */
        public final static Property CourierGuid = new Property(3, String.class, "courierGuid", false, "COURIER_GUID");
        public final static Property CourierPhone = new Property(4, String.class, "courierPhone", false, "COURIER_PHONE");
        public final static Property CourierName = new Property(5, String.class, "courierName", false, "COURIER_NAME");
        public final static Property SendName = new Property(6, String.class, "sendName", false, "SEND_NAME");
        public final static Property SendAddress = new Property(7, String.class, "sendAddress", false, "SEND_ADDRESS");
        public final static Property SendTel = new Property(8, String.class, "sendTel", false, "SEND_TEL");
        public final static Property RecName = new Property(9, String.class, "recName", false, "REC_NAME");
        public final static Property RecAddress = new Property(10, String.class, "recAddress", false, "REC_ADDRESS");
        public final static Property RecTel = new Property(11, String.class, "recTel", false, "REC_TEL");
        public final static Property CreateTime = new Property(12, long.class, "createTime", false, "CREATE_TIME");
        public final static Property LastModify = new Property(13, long.class, "lastModify", false, "LAST_MODIFY");
        public final static Property Status = new Property(14, String.class, "status", false, "STATUS");
        public final static Property Number = new Property(15, String.class, "number", false, "NUMBER");
        /**
         * The double scores are stored as REAL NOT NULL and are read back with getDouble.
         */
        public final static Property Score1 = new Property(16, double.class, "score1", false, "SCORE1");
        public final static Property Score2 = new Property(17, double.class, "score2", false, "SCORE2");
        public final static Property AcceptTime = new Property(18, long.class, "acceptTime", false, "ACCEPT_TIME");
        public final static Property GotTime = new Property(19, long.class, "gotTime", false, "GOT_TIME");
        public final static Property UserId = new Property(20, String.class, "userId", false, "USER_ID");
        public final static Property Remark = new Property(21, String.class, "remark", false, "REMARK");
        public final static Property Time = new Property(22, String.class, "time", false, "TIME");
        public final static Property PushToken = new Property(23, String.class, "pushToken", false, "PUSH_TOKEN");
        public final static Property CommentTime = new Property(24, long.class, "commentTime", false, "COMMENT_TIME");
        /**
         * The int flags IsModified and IsDelete are stored as INTEGER NOT NULL, bound with
         * bindLong and read back with getInt.
         */
        public final static Property IsModified = new Property(25, int.class, "isModified", false, "IS_MODIFIED");
        public final static Property ComCode = new Property(26, String.class, "comCode", false, "COM_CODE");
        public final static Property IsDelete = new Property(27, int.class, "isDelete", false, "IS_DELETE");
        public final static Property CallTime = new Property(28, long.class, "callTime", false, "CALL_TIME");
        public final static Property MsgContent = new Property(29, String.class, "msgContent", false, "MSG_CONTENT");
        public final static Property UserName = new Property(30, String.class, "userName", false, "USER_NAME");
        public final static Property UserAvatar = new Property(31, String.class, "userAvatar", false, "USER_AVATAR");
    }


    /**
     * Builds the DAO from table metadata alone, with no session.
     */
    public MyOrderDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds the DAO with a session that is handed to AbstractDao.
     */
    public MyOrderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "orders" (...), so a
        // call on a database that already has the table does nothing; with false the same call
        // fails because the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The columns appear in ordinal order 0 to 31, and every primitive field gets NOT NULL.
        // The AUTOINCREMENT key makes SQLite pick a new, increasing _id whenever the id parameter
        // is bound as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"orders\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ORDER_ID\" INTEGER NOT NULL ," + // 1: orderId
                "\"COURIER_ID\" INTEGER NOT NULL ," + // 2: courierId
                "\"COURIER_GUID\" TEXT," + // 3: courierGuid
                "\"COURIER_PHONE\" TEXT," + // 4: courierPhone
                "\"COURIER_NAME\" TEXT," + // 5: courierName
                "\"SEND_NAME\" TEXT," + // 6: sendName
                "\"SEND_ADDRESS\" TEXT," + // 7: sendAddress
                "\"SEND_TEL\" TEXT," + // 8: sendTel
                "\"REC_NAME\" TEXT," + // 9: recName
                "\"REC_ADDRESS\" TEXT," + // 10: recAddress
                "\"REC_TEL\" TEXT," + // 11: recTel
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 12: createTime
                "\"LAST_MODIFY\" INTEGER NOT NULL ," + // 13: lastModify
                "\"STATUS\" TEXT," + // 14: status
                "\"NUMBER\" TEXT," + // 15: number
                "\"SCORE1\" REAL NOT NULL ," + // 16: score1
                "\"SCORE2\" REAL NOT NULL ," + // 17: score2
                "\"ACCEPT_TIME\" INTEGER NOT NULL ," + // 18: acceptTime
                "\"GOT_TIME\" INTEGER NOT NULL ," + // 19: gotTime
                "\"USER_ID\" TEXT," + // 20: userId
                "\"REMARK\" TEXT," + // 21: remark
                "\"TIME\" TEXT," + // 22: time
                "\"PUSH_TOKEN\" TEXT," + // 23: pushToken
                "\"COMMENT_TIME\" INTEGER NOT NULL ," + // 24: commentTime
                "\"IS_MODIFIED\" INTEGER NOT NULL ," + // 25: isModified
                "\"COM_CODE\" TEXT," + // 26: comCode
                "\"IS_DELETE\" INTEGER NOT NULL ," + // 27: isDelete
                "\"CALL_TIME\" INTEGER NOT NULL ," + // 28: callTime
                "\"MSG_CONTENT\" TEXT," + // 29: msgContent
                "\"USER_NAME\" TEXT," + // 30: userName
                "\"USER_AVATAR\" TEXT);"); // 31: userAvatar
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail; with true
        // that case is silently skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"orders\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MyOrder entity) {
        // The statement is reused from one entity to the next, and null fields below are skipped
        // rather than bound. Clearing first leaves every unbound parameter as NULL; without it a
        // previous entity's value could stay in a slot this entity leaves empty.
        stmt.clearBindings();

        // A null id leaves parameter 1 as NULL, so SQLite assigns the key on insert; a non-null id
        // is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are bound every time, at position ordinal + 1 because SQLite parameters
        // start at 1.
        stmt.bindLong(2, entity.getOrderId());
        stmt.bindLong(3, entity.getCourierId());

        // Each String field is bound only when it is non-null; otherwise its slot stays NULL from
        // clearBindings.
        String courierGuid = entity.getCourierGuid();
        if (courierGuid != null) {
            stmt.bindString(4, courierGuid);
        }

        String courierPhone = entity.getCourierPhone();
        if (courierPhone != null) {
            stmt.bindString(5, courierPhone);
        }

        String courierName = entity.getCourierName();
        if (courierName != null) {
            stmt.bindString(6, courierName);
        }

        String sendName = entity.getSendName();
        if (sendName != null) {
            stmt.bindString(7, sendName);
        }

        String sendAddress = entity.getSendAddress();
        if (sendAddress != null) {
            stmt.bindString(8, sendAddress);
        }

        String sendTel = entity.getSendTel();
        if (sendTel != null) {
            stmt.bindString(9, sendTel);
        }

        String recName = entity.getRecName();
        if (recName != null) {
            stmt.bindString(10, recName);
        }

        String recAddress = entity.getRecAddress();
        if (recAddress != null) {
            stmt.bindString(11, recAddress);
        }

        String recTel = entity.getRecTel();
        if (recTel != null) {
            stmt.bindString(12, recTel);
        }
        // Both times are plain longs and go into INTEGER NOT NULL columns unchanged.
        stmt.bindLong(13, entity.getCreateTime());
        stmt.bindLong(14, entity.getLastModify());

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(15, status);
        }

        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(16, number);
        }
        // Scores are bound as doubles into the REAL columns, so fractional values are kept.
        stmt.bindDouble(17, entity.getScore1());
        stmt.bindDouble(18, entity.getScore2());
        stmt.bindLong(19, entity.getAcceptTime());
        stmt.bindLong(20, entity.getGotTime());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(21, userId);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(22, remark);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(23, time);
        }

        String pushToken = entity.getPushToken();
        if (pushToken != null) {
            stmt.bindString(24, pushToken);
        }
        stmt.bindLong(25, entity.getCommentTime());
        // The int flag is widened to long for binding, since the statement has no separate int
        // binder.
        stmt.bindLong(26, entity.getIsModified());

        String comCode = entity.getComCode();
        if (comCode != null) {
            stmt.bindString(27, comCode);
        }
        stmt.bindLong(28, entity.getIsDelete());
        stmt.bindLong(29, entity.getCallTime());

        String msgContent = entity.getMsgContent();
        if (msgContent != null) {
            stmt.bindString(30, msgContent);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(31, userName);
        }

        String userAvatar = entity.getUserAvatar();
        if (userAvatar != null) {
            // Position 32 is the last parameter and matches ordinal 31, so the statement must hold
            // exactly 32 parameters in table column order.
            stmt.bindString(32, userAvatar);
        }
    }

    /**
     * Does the same binding for a raw Android SQLiteStatement. Both overloads must stay identical,
     * because a change made to only one would store different data depending on which statement
     * type is used.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MyOrder entity) {
        // Clearing is needed here for the same reason as in the other overload: skipped null
        // fields must not keep an earlier entity's value.
        stmt.clearBindings();

        // A null id leaves parameter 1 as NULL so the table's AUTOINCREMENT key picks the row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOrderId());
        stmt.bindLong(3, entity.getCourierId());

        String courierGuid = entity.getCourierGuid();
        if (courierGuid != null) {
            stmt.bindString(4, courierGuid);
        }

        String courierPhone = entity.getCourierPhone();
        if (courierPhone != null) {
            stmt.bindString(5, courierPhone);
        }

        String courierName = entity.getCourierName();
        if (courierName != null) {
            stmt.bindString(6, courierName);
        }

        String sendName = entity.getSendName();
        if (sendName != null) {
            stmt.bindString(7, sendName);
        }

        String sendAddress = entity.getSendAddress();
        if (sendAddress != null) {
            stmt.bindString(8, sendAddress);
        }

        String sendTel = entity.getSendTel();
        if (sendTel != null) {
            stmt.bindString(9, sendTel);
        }

        String recName = entity.getRecName();
        if (recName != null) {
            stmt.bindString(10, recName);
        }

        String recAddress = entity.getRecAddress();
        if (recAddress != null) {
            stmt.bindString(11, recAddress);
        }

        String recTel = entity.getRecTel();
        if (recTel != null) {
            stmt.bindString(12, recTel);
        }
        // Positions 13 and 14 hold the two NOT NULL time columns.
        stmt.bindLong(13, entity.getCreateTime());
        stmt.bindLong(14, entity.getLastModify());

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(15, status);
        }

        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(16, number);
        }
        stmt.bindDouble(17, entity.getScore1());
        stmt.bindDouble(18, entity.getScore2());
        stmt.bindLong(19, entity.getAcceptTime());
        stmt.bindLong(20, entity.getGotTime());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(21, userId);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(22, remark);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(23, time);
        }

        String pushToken = entity.getPushToken();
        if (pushToken != null) {
            stmt.bindString(24, pushToken);
        }
        stmt.bindLong(25, entity.getCommentTime());
        stmt.bindLong(26, entity.getIsModified());

        String comCode = entity.getComCode();
        if (comCode != null) {
            stmt.bindString(27, comCode);
        }
        // The int delete flag is widened to long and bound at position 28, followed by the call
        // time at 29.
        stmt.bindLong(28, entity.getIsDelete());
        stmt.bindLong(29, entity.getCallTime());

        String msgContent = entity.getMsgContent();
        if (msgContent != null) {
            stmt.bindString(30, msgContent);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(31, userName);
        }

        String userAvatar = entity.getUserAvatar();
        if (userAvatar != null) {
            // Parameter 32 maps to column ordinal 31, the last column.
            stmt.bindString(32, userAvatar);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the offset where this entity's columns begin in the
        // cursor; an offset of 5 would read column 5. A NULL column gives a null key instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MyOrder readEntity(Cursor cursor, int offset) {
        // The arguments must follow MyOrder's constructor parameter order, which here equals
        // column order. Nullable columns go through isNull so SQL NULL becomes Java null, while
        // NOT NULL columns are read straight into primitives.
        MyOrder entity = new MyOrder(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // orderId
                cursor.getLong(offset + 2), // courierId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // courierGuid
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // courierPhone
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // courierName
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sendName
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sendAddress
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // sendTel
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // recName
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // recAddress
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // recTel
                cursor.getLong(offset + 12), // createTime
                cursor.getLong(offset + 13), // lastModify
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // status
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // number
                cursor.getDouble(offset + 16), // score1
                cursor.getDouble(offset + 17), // score2
                cursor.getLong(offset + 18), // acceptTime
                cursor.getLong(offset + 19), // gotTime
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // userId
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // remark
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // time
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // pushToken
                cursor.getLong(offset + 24), // commentTime
                cursor.getInt(offset + 25), // isModified
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // comCode
                cursor.getInt(offset + 27), // isDelete
                cursor.getLong(offset + 28), // callTime
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // msgContent
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // userName
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31) // userAvatar
        );
        // Each call builds a new instance, so the caller gets a separate object per row.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MyOrder entity, int offset) {
        // Fills an existing object in place instead of creating one, overwriting every field, the
        // id included, with the values of the cursor row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrderId(cursor.getLong(offset + 1));
        entity.setCourierId(cursor.getLong(offset + 2));
        entity.setCourierGuid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCourierPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCourierName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSendName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSendAddress(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSendTel(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRecName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRecAddress(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRecTel(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // Primitive setters take the raw cursor value with no null check, relying on the NOT NULL
        // schema.
        entity.setCreateTime(cursor.getLong(offset + 12));
        entity.setLastModify(cursor.getLong(offset + 13));
        entity.setStatus(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setNumber(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setScore1(cursor.getDouble(offset + 16));
        entity.setScore2(cursor.getDouble(offset + 17));
        entity.setAcceptTime(cursor.getLong(offset + 18));
        entity.setGotTime(cursor.getLong(offset + 19));
        entity.setUserId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setRemark(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setTime(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setPushToken(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setCommentTime(cursor.getLong(offset + 24));
        entity.setIsModified(cursor.getInt(offset + 25));
        entity.setComCode(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setIsDelete(cursor.getInt(offset + 27));
        entity.setCallTime(cursor.getLong(offset + 28));
        entity.setMsgContent(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setUserName(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        // The last column at offset + 31 completes the 32 columns of the row.
        entity.setUserAvatar(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
    }

    @Override
    protected final Long updateKeyAfterInsert(MyOrder entity, long rowId) {
        // rowId is the id SQLite reported for the inserted row. Storing it means a later hasKey
        // returns true and updates or deletes target that row; for example, inserting an entity
        // with a null id that SQLite numbers 7 leaves entity.getId() at 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MyOrder entity) {
        // A null entity gives a null key rather than throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MyOrder entity) {
        // Unlike getKey this has no null guard, so it expects a non-null entity; a null id reads
        // as not yet inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows AbstractDao to run updates for this entity type, not only inserts
        // and deletes.
        return true;
    }
}
