/*
 * Maps MyExpress entities to and from rows of the "my_express" SQLite table for greenDAO's
 * AbstractDao. createTable and dropTable manage the schema, including a unique index over number,
 * company number and user id. The two bindValues methods write the 37 columns into statements by
 * 1-based index, and the two readEntity methods read them back by cursor offset. getSelectSql
 * builds and caches a LEFT JOIN with the companys table, which loadByKey, loadDeepAllFromCursor
 * and queryDeep read through loadCurrent to attach each row's company. The daoSession field is set
 * only by the two-argument constructor, and attachEntity and every join path read it.
 */
package com.eltara.common.database.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltara.common.database.table.MyExpress;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.SqlUtils;

/**
 * DAO for table "my_express".
 */
public class MyExpressDao extends  AbstractDao<MyExpress, Long> {

    /**
     * The SQL in createTable, dropTable and getSelectSql spells the table name out literally, so
     * renaming the table means changing those strings as well as this constant.
     */
    public static final String TABLENAME = "my_express";

    /**
     * Properties of entity MyExpress.
     */
    public static class Properties {
        /**
         * The first argument of each property is its column position. It is the cursor offset used
         * by readEntity() and by the read-back method, and one less than the 1-based bind index. For
         * example, sendMobile is 35, is read at offset + 35 and is bound at 36. A new column has
         * to be added in the same place in the table SQL, both bind methods and both readers.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property companyNumber = new Property(1, String.class, "companyNumber", false, "COMPANY_NUMBER");
        public final static Property number = new Property(2, String.class, "number", false, "NUMBER");
        public final static Property lastestJson = new Property(3, String.class, "lastestJson", false, "LASTEST_JSON");
        public final static Property latestContent = new Property(4, String.class, "latestContent", false, "LATEST_CONTENT");
        public final static Property remark = new Property(5, String.class, "remark", false, "REMARK");
        /**
         * A primitive int maps to an INTEGER NOT NULL column, so it is bound and read without any
         * null check, unlike the String columns.
         */
        public final static Property signed = new Property(6, int.class, "signed", false, "SIGNED");
        public final static Property transtatus = new Property(7, String.class, "transtatus", false, "TRANSTATUS");
        public final static Property userId = new Property(8, String.class, "userId", false, "USER_ID");
        /**
         * Times are stored as primitive longs, so an entity that never had one set writes 0 rather
         * than NULL.
         */
        public final static Property addTime = new Property(9, long.class, "addTime", false, "ADD_TIME");
        public final static Property updateTime = new Property(10, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property isDel = new Property(11, int.class, "isDel", false, "IS_DEL");
        /**
         * Booleans are stored as INTEGER 1 or 0 by the bind methods and read back as true for any
         * non-zero value.
         */
        public final static Property isModified = new Property(12, boolean.class, "isModified", false, "IS_MODIFIED");
        public final static Property modifiedTime = new Property(13, long.class, "modifiedTime", false, "MODIFIED_TIME");
        public final static Property isRead = new Property(14, boolean.class, "isRead", false, "IS_READ");
        public final static Property isOrdered = new Property(15, boolean.class, "isOrdered", false, "IS_ORDERED");
        /**
         * The Java property name is "sort_index" while the constant is sortIndex, and the entity
         * accessors follow the property name (getSort_index/setSort_index).
         */
        public final static Property sortIndex = new Property(16, long.class, "sort_index", false, "SORT_INDEX");
        public final static Property pushopen = new Property(17, int.class, "pushopen", false, "PUSHOPEN");
        public final static Property source = new Property(18, String.class, "source", false, "SOURCE");
        public final static Property goodsPicUrl = new Property(19, String.class, "goodsPicUrl", false, "GOODS_PIC_URL");
        public final static Property goodsName = new Property(20, String.class, "goodsName", false, "GOODS_NAME");
        public final static Property sendtime = new Property(21, String.class, "sendtime", false, "SENDTIME");
        public final static Property sendtip = new Property(22, String.class, "sendtip", false, "SENDTIP");
        public final static Property top = new Property(23, long.class, "top", false, "TOP");
        /**
         * As with sortIndex, the property name "sync_from" drives the accessor names getSync_from
         * and setSync_from.
         */
        public final static Property syncFrom = new Property(24, int.class, "sync_from", false, "SYNC_FROM");
        public final static Property recMobile = new Property(25, String.class, "recMobile", false, "REC_MOBILE");
        public final static Property recName = new Property(26, String.class, "recName", false, "REC_NAME");
        public final static Property recaddr = new Property(27, String.class, "recaddr", false, "RECADDR");
        public final static Property recXzqNumber = new Property(28, String.class, "recXzqNumber", false, "REC_XZQ_NUMBER");
        public final static Property sendAddr = new Property(29, String.class, "sendAddr", false, "SEND_ADDR");
        public final static Property sendXzqNumber = new Property(30, String.class, "sendXzqNumber", false, "SEND_XZQ_NUMBER");
        public final static Property isPredict = new Property(31, int.class, "isPredict", false, "IS_PREDICT");
        public final static Property recTime = new Property(32, long.class, "recTime", false, "REC_TIME");
        public final static Property embraceTime = new Property(33, String.class, "embraceTime", false, "EMBRACE_TIME");
        public final static Property validCode = new Property(34, String.class, "validCode", false, "VALID_CODE");
        public final static Property sendMobile = new Property(35, String.class, "sendMobile", false, "SEND_MOBILE");
        /**
         * This is the last column, and it is not a constructor argument in readEntity; it is set
         * afterwards through setDirty.
         */
        public final static Property dirty = new Property(36, String.class, "dirty", false, "DIRTY");
    };

    /**
     * Stays null when the one-argument constructor is used, in which case attachEntity hands null
     * to each entity and every join path throws NullPointerException at
     * daoSession.getCompanyDao().
     */
    private DaoSession daoSession;


    /**
     * Leaves daoSession null, so this instance suits only the flat load and save paths, not the
     * company join.
     */
    public MyExpressDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes to the superclass and is also kept here, because attachEntity and
     * getSelectSql need to reach the company DAO through it.
     */
    public MyExpressDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The same prefix is used for the table and its index, so both get IF NOT EXISTS or
        // neither does; with true the first statement begins CREATE TABLE IF NOT EXISTS
        // "my_express" (.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Property ordinals. String and boxed id columns are
        // nullable TEXT or INTEGER, and every primitive field is INTEGER NOT NULL, so the readers
        // can skip isNull for those.
        db.execSQL("CREATE TABLE " + constraint + "\"my_express\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COMPANY_NUMBER\" TEXT," + // 1: companyNumber
                "\"NUMBER\" TEXT," + // 2: number
                "\"LASTEST_JSON\" TEXT," + // 3: lastestJson
                "\"LATEST_CONTENT\" TEXT," + // 4: latestContent
                "\"REMARK\" TEXT," + // 5: remark
                "\"SIGNED\" INTEGER NOT NULL ," + // 6: signed
                "\"TRANSTATUS\" TEXT," + // 7: transtatus
                "\"USER_ID\" TEXT," + // 8: userId
                "\"ADD_TIME\" INTEGER NOT NULL ," + // 9: addTime
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 10: updateTime
                "\"IS_DEL\" INTEGER NOT NULL ," + // 11: isDel
                "\"IS_MODIFIED\" INTEGER NOT NULL ," + // 12: isModified
                "\"MODIFIED_TIME\" INTEGER NOT NULL ," + // 13: modifiedTime
                "\"IS_READ\" INTEGER NOT NULL ," + // 14: isRead
                "\"IS_ORDERED\" INTEGER NOT NULL ," + // 15: isOrdered
                "\"SORT_INDEX\" INTEGER NOT NULL ," + // 16: sort_index
                "\"PUSHOPEN\" INTEGER NOT NULL ," + // 17: pushopen
                "\"SOURCE\" TEXT," + // 18: source
                "\"GOODS_PIC_URL\" TEXT," + // 19: goodsPicUrl
                "\"GOODS_NAME\" TEXT," + // 20: goodsName
                "\"SENDTIME\" TEXT," + // 21: sendtime
                "\"SENDTIP\" TEXT," + // 22: sendtip
                "\"TOP\" INTEGER NOT NULL ," + // 23: top
                "\"SYNC_FROM\" INTEGER NOT NULL ," + // 24: syncFrom
                "\"REC_MOBILE\" TEXT," + // 25: recMobile
                "\"REC_NAME\" TEXT," + // 26: recName
                "\"RECADDR\" TEXT," + // 27: recaddr
                "\"REC_XZQ_NUMBER\" TEXT," + // 28: recXzqNumber
                "\"SEND_ADDR\" TEXT," + // 29: sendAddr
                "\"SEND_XZQ_NUMBER\" TEXT," + // 30: sendXzqNumber
                "\"IS_PREDICT\" INTEGER NOT NULL ," + // 31: isPredict
                "\"REC_TIME\" INTEGER NOT NULL ," + // 32: recTime
                "\"EMBRACE_TIME\" TEXT," + // 33: embraceTime
                "\"VALID_CODE\" TEXT," + // 34: validCode
                "\"SEND_MOBILE\" TEXT," + // 35: sendMobile
                "\"DIRTY\" TEXT);"); // 36: dirty
        // A second row with the same NUMBER, COMPANY_NUMBER and USER_ID fails the insert under
        // SQLite's default conflict handling. SQLite treats NULLs in a unique index as distinct,
        // so two rows with the same number and company but a null user id do not collide.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_my_express_NUMBER_COMPANY_NUMBER_USER_ID" +
                " ON \"my_express\"" +
                " (\"NUMBER\" ASC,\"COMPANY_NUMBER\" ASC,\"USER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false the statement is DROP TABLE "my_express", which SQLite rejects when
        // the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"my_express\"";
        db.execSQL(sql);
    }

    /** Binds the entity's column values to a database statement. */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MyExpress entity) {
        // The statement may be reused across entities, and null fields below are skipped rather
        // than bound. Clearing first makes each skipped parameter NULL instead of leaving the
        // previous entity's value in place.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so it is NULL and the AUTOINCREMENT key assigns a
        // new row id on insert; updateKeyAfterInsert then copies that id back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String companyNumber = entity.getCompanyNumber();
        if (companyNumber != null) {
            stmt.bindString(2, companyNumber);
        }
 
        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(3, number);
        }
 
        String lastestJson = entity.getLastestJson();
        if (lastestJson != null) {
            stmt.bindString(4, lastestJson);
        }
 
        String latestContent = entity.getLatestContent();
        if (latestContent != null) {
            stmt.bindString(5, latestContent);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(6, remark);
        }
        // Primitive fields are bound unconditionally, matching their NOT NULL columns; each index
        // is the Property ordinal plus one, here 6 + 1.
        stmt.bindLong(7, entity.getSigned());
 
        String transtatus = entity.getTranstatus();
        if (transtatus != null) {
            stmt.bindString(8, transtatus);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(9, userId);
        }
        stmt.bindLong(10, entity.getAddTime());
        stmt.bindLong(11, entity.getUpdateTime());
        stmt.bindLong(12, entity.getIsDel());
        // true is written as 1L and false as 0L, which readEntity turns back with getShort(...) !=
        // 0.
        stmt.bindLong(13, entity.getIsModified() ? 1L: 0L);
        stmt.bindLong(14, entity.getModifiedTime());
        stmt.bindLong(15, entity.getIsRead() ? 1L: 0L);
        stmt.bindLong(16, entity.getIsOrdered() ? 1L: 0L);
        stmt.bindLong(17, entity.getSort_index());
        stmt.bindLong(18, entity.getPushopen());
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(19, source);
        }
 
        String goodsPicUrl = entity.getGoodsPicUrl();
        if (goodsPicUrl != null) {
            stmt.bindString(20, goodsPicUrl);
        }
 
        String goodsName = entity.getGoodsName();
        if (goodsName != null) {
            stmt.bindString(21, goodsName);
        }
 
        String sendtime = entity.getSendtime();
        if (sendtime != null) {
            stmt.bindString(22, sendtime);
        }
 
        String sendtip = entity.getSendtip();
        if (sendtip != null) {
            stmt.bindString(23, sendtip);
        }
        stmt.bindLong(24, entity.getTop());
        stmt.bindLong(25, entity.getSync_from());
 
        String recMobile = entity.getRecMobile();
        if (recMobile != null) {
            stmt.bindString(26, recMobile);
        }
 
        String recName = entity.getRecName();
        if (recName != null) {
            stmt.bindString(27, recName);
        }
 
        String recaddr = entity.getRecaddr();
        if (recaddr != null) {
            stmt.bindString(28, recaddr);
        }
 
        String recXzqNumber = entity.getRecXzqNumber();
        if (recXzqNumber != null) {
            stmt.bindString(29, recXzqNumber);
        }
 
        String sendAddr = entity.getSendAddr();
        if (sendAddr != null) {
            stmt.bindString(30, sendAddr);
        }
 
        String sendXzqNumber = entity.getSendXzqNumber();
        if (sendXzqNumber != null) {
            stmt.bindString(31, sendXzqNumber);
        }
        stmt.bindLong(32, entity.getIsPredict());
        stmt.bindLong(33, entity.getRecTime());
 
        String embraceTime = entity.getEmbraceTime();
        if (embraceTime != null) {
            stmt.bindString(34, embraceTime);
        }
 
        String validCode = entity.getValidCode();
        if (validCode != null) {
            stmt.bindString(35, validCode);
        }
 
        String sendMobile = entity.getSendMobile();
        if (sendMobile != null) {
            stmt.bindString(36, sendMobile);
        }

        String dirty = entity.getDirty();
        if (dirty != null) {
            // DIRTY is ordinal 36, so it binds at 37, the highest parameter index; a new column
            // would go after it in all five places.
            stmt.bindString(37, dirty);
        }
    }

    /** Binds the entity's column values to an Android SQLite statement. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MyExpress entity) {
        // Mirrors the DatabaseStatement version for Android's SQLiteStatement, and the index
        // layout must stay identical between the two or rows written through one path would read
        // back shifted.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String companyNumber = entity.getCompanyNumber();
        if (companyNumber != null) {
            stmt.bindString(2, companyNumber);
        }
 
        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(3, number);
        }
 
        String lastestJson = entity.getLastestJson();
        if (lastestJson != null) {
            stmt.bindString(4, lastestJson);
        }
 
        String latestContent = entity.getLatestContent();
        if (latestContent != null) {
            stmt.bindString(5, latestContent);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(6, remark);
        }
        stmt.bindLong(7, entity.getSigned());
 
        String transtatus = entity.getTranstatus();
        if (transtatus != null) {
            stmt.bindString(8, transtatus);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(9, userId);
        }
        stmt.bindLong(10, entity.getAddTime());
        stmt.bindLong(11, entity.getUpdateTime());
        stmt.bindLong(12, entity.getIsDel());
        // Same 1/0 encoding for booleans as in the other bind method.
        stmt.bindLong(13, entity.getIsModified() ? 1L: 0L);
        stmt.bindLong(14, entity.getModifiedTime());
        stmt.bindLong(15, entity.getIsRead() ? 1L: 0L);
        stmt.bindLong(16, entity.getIsOrdered() ? 1L: 0L);
        stmt.bindLong(17, entity.getSort_index());
        stmt.bindLong(18, entity.getPushopen());
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(19, source);
        }
 
        String goodsPicUrl = entity.getGoodsPicUrl();
        if (goodsPicUrl != null) {
            stmt.bindString(20, goodsPicUrl);
        }
 
        String goodsName = entity.getGoodsName();
        if (goodsName != null) {
            stmt.bindString(21, goodsName);
        }
 
        String sendtime = entity.getSendtime();
        if (sendtime != null) {
            stmt.bindString(22, sendtime);
        }
 
        String sendtip = entity.getSendtip();
        if (sendtip != null) {
            stmt.bindString(23, sendtip);
        }
        stmt.bindLong(24, entity.getTop());
        stmt.bindLong(25, entity.getSync_from());
 
        String recMobile = entity.getRecMobile();
        if (recMobile != null) {
            stmt.bindString(26, recMobile);
        }
 
        String recName = entity.getRecName();
        if (recName != null) {
            stmt.bindString(27, recName);
        }
 
        String recaddr = entity.getRecaddr();
        if (recaddr != null) {
            stmt.bindString(28, recaddr);
        }
 
        String recXzqNumber = entity.getRecXzqNumber();
        if (recXzqNumber != null) {
            stmt.bindString(29, recXzqNumber);
        }
 
        String sendAddr = entity.getSendAddr();
        if (sendAddr != null) {
            stmt.bindString(30, sendAddr);
        }
 
        String sendXzqNumber = entity.getSendXzqNumber();
        if (sendXzqNumber != null) {
            stmt.bindString(31, sendXzqNumber);
        }
        stmt.bindLong(32, entity.getIsPredict());
        stmt.bindLong(33, entity.getRecTime());
 
        String embraceTime = entity.getEmbraceTime();
        if (embraceTime != null) {
            stmt.bindString(34, embraceTime);
        }
 
        String validCode = entity.getValidCode();
        if (validCode != null) {
            stmt.bindString(35, validCode);
        }
 
        String sendMobile = entity.getSendMobile();
        if (sendMobile != null) {
            stmt.bindString(36, sendMobile);
        }

        String dirty = entity.getDirty();
        if (dirty != null) {
            stmt.bindString(37, dirty);
        }
    }

    /** Attaches the DAO session to the entity. */
    @Override
    protected final void attachEntity(MyExpress entity) {
        // The superclass handling runs first, then the entity receives this DAO's session, which
        // is null if the one-argument constructor was used.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** {@inheritDoc} */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, so for a row at offset 0 it is
        // column 0; a SQL NULL gives a null key instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MyExpress readEntity(Cursor cursor, int offset) {
        // The constructor takes 36 values in ordinal order, from id through sendMobile. Nullable
        // columns go through an isNull check, and primitive ones are read directly because their
        // columns are NOT NULL.
        MyExpress entity = new MyExpress( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // companyNumber
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // number
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lastestJson
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // latestContent
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // remark
            cursor.getInt(offset + 6), // signed
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // transtatus
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // userId
            cursor.getLong(offset + 9), // addTime
            cursor.getLong(offset + 10), // updateTime
            cursor.getInt(offset + 11), // isDel
            cursor.getShort(offset + 12) != 0, // isModified
            cursor.getLong(offset + 13), // modifiedTime
            cursor.getShort(offset + 14) != 0, // isRead
            cursor.getShort(offset + 15) != 0, // isOrdered
            cursor.getLong(offset + 16), // sort_index
            cursor.getInt(offset + 17), // pushopen
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // source
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // goodsPicUrl
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // goodsName
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // sendtime
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // sendtip
            cursor.getLong(offset + 23), // top
            cursor.getInt(offset + 24), // syncFrom
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // recMobile
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // recName
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // recaddr
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // recXzqNumber
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // sendAddr
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // sendXzqNumber
            cursor.getInt(offset + 31), // isPredict
            cursor.getLong(offset + 32), // recTime
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // embraceTime
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // validCode
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35) // sendMobile
        );
        // DIRTY is not a constructor parameter, so it is read and set after the object is built;
        // leaving this out would silently drop the stored value on every load.
        entity.setDirty(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MyExpress entity, int offset) {
        // Overwrites every field of an existing instance, id and dirty included, in the same
        // ordinal layout as the constructor-based reader, so both readers must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompanyNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNumber(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLastestJson(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLatestContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRemark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSigned(cursor.getInt(offset + 6));
        entity.setTranstatus(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAddTime(cursor.getLong(offset + 9));
        entity.setUpdateTime(cursor.getLong(offset + 10));
        entity.setIsDel(cursor.getInt(offset + 11));
        // Any non-zero stored value counts as true, so 2 reads back as true and is written as 1 on
        // the next save.
        entity.setIsModified(cursor.getShort(offset + 12) != 0);
        entity.setModifiedTime(cursor.getLong(offset + 13));
        entity.setIsRead(cursor.getShort(offset + 14) != 0);
        entity.setIsOrdered(cursor.getShort(offset + 15) != 0);
        entity.setSort_index(cursor.getLong(offset + 16));
        entity.setPushopen(cursor.getInt(offset + 17));
        entity.setSource(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setGoodsPicUrl(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setGoodsName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setSendtime(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setSendtip(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setTop(cursor.getLong(offset + 23));
        entity.setSync_from(cursor.getInt(offset + 24));
        entity.setRecMobile(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setRecName(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setRecaddr(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setRecXzqNumber(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setSendAddr(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setSendXzqNumber(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setIsPredict(cursor.getInt(offset + 31));
        entity.setRecTime(cursor.getLong(offset + 32));
        entity.setEmbraceTime(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setValidCode(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setSendMobile(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setDirty(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MyExpress entity, long rowId) {
        // rowId is the id SQLite assigned on insert, for example 42 after the first row of an
        // empty table; it becomes the entity's id and is also returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MyExpress entity) {
        // A null entity yields a null key instead of throwing, unlike hasKey below.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(MyExpress entity) {
        // Unlike getKey(), this needs a non-null entity; a null one throws NullPointerException.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Reports that rows of this table may be updated in place after insert, so AbstractDao's
        // update paths accept MyExpress entities.
        return true;
    }
    
    /**
     * Null until getSelectSql first runs, then reused for the life of this DAO; it depends on the
     * company DAO's columns at that moment.
     */
    private String selectSql;

    /** Builds once the SELECT that joins each row with its company. */
    protected String getSelectSql() {
        // The result has the form SELECT T."_id",…,T0.… FROM my_express T LEFT JOIN companys T0 ON
        // T."COMPANY_NUMBER"=T0."NUMBER". The LEFT JOIN keeps express rows with no matching
        // company, and their T0 columns come back NULL.
        if (selectSql == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCompanyDao().getAllColumns());
            builder.append(" FROM my_express T");
            builder.append(" LEFT JOIN companys T0 ON T.\"COMPANY_NUMBER\"=T0.\"NUMBER\"");
            // The trailing space lets loadByKey and queryDeep append their WHERE text directly
            // without a separator of their own.
            builder.append(' ');
            selectSql = builder.toString();
        }
        return selectSql;
    }

    /** Reads the entity at the cursor's position together with its joined company. */
    protected MyExpress loadCurrent(Cursor cursor, boolean lock) {
        // Reads this entity's own columns from offset 0, which is where getSelectSql puts them.
        MyExpress entity = loadCurrent(cursor, 0, lock);
        // Company columns follow this entity's columns in the select built by getSelectSql, so
        // they start at getAllColumns().length. Reordering the two column lists there breaks this offset.
        int offset = getAllColumns().length;

        // Fills the company from the columns that follow the entity's own; this needs daoSession,
        // so it fails for a DAO built without one.
        entity.setCompany(loadCurrentOther(daoSession.getCompanyDao(), cursor, offset));

        return entity;    
    }

    /** Loads the entity with the given key together with its company. */
    public MyExpress loadByKey(Long key) {
        // Checks that the table has a single primary key column, since the WHERE below binds
        // exactly one argument.
        assertSinglePk();
        // The null check comes after assertSinglePk(), so that call runs even when the key is null.
        if (key == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(getSelectSql());
        builder.append("WHERE ");
        // Appends T."_id"=? so the key is matched against the express table, not the joined
        // company columns.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        // The key is passed as text, so key 42 becomes the argument "42".
        final String[] keyArray = {key.toString()};
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // An empty result means no row with that id, and null is returned rather than an
            // exception.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes true to loadCurrent because this path, unlike the list loader, has not locked
            // the identity scope itself.
            return loadCurrent(cursor, true);
        } finally {
            // The cursor is closed on every exit, including the early null return and the
            // exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new MyExpress objects. */
    public List<MyExpress> loadDeepAllFromCursor(Cursor cursor) {
        // The list is sized to the row count up front. An empty cursor returns an empty list
        // without touching identityScope.
        int count = cursor.getCount();
        // Sizing the list by the row count avoids regrowth; for a cursor of 500 rows it is
        // allocated once at 500.
        List<MyExpress> list = new ArrayList<MyExpress>(count);
        
        if (cursor.moveToFirst()) {
            if(identityScope != null) {
                // The identity scope stays locked for the whole loop rather than per row, and
                // reserveRoom(count) prepares it for the rows about to be added.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    // Passes false because the identity scope, when present, is already locked by
                    // this method.
                    list.add(loadCurrent(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // This runs even if loading a row throws, so each identityScope.lock() is paired with identityScope.unlock().
                if(identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Wraps the list loader so the cursor is closed even when loading a row throws; callers must
     * not use the cursor afterwards.
     */
    protected List<MyExpress> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadDeepAllFromCursor(cursor);
        }finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<MyExpress> queryDeep(String where, String... selectionArgs) {
        // The where text is appended verbatim, so it must begin with WHERE, ORDER BY or similar,
        // for example queryDeep("WHERE T.\"USER_ID\"=?", uid). Both tables have a NUMBER column,
        // so an unqualified NUMBER would be ambiguous; qualify columns with T or T0.
        Cursor cursor = db.rawQuery(getSelectSql() + where, selectionArgs);
        // The cursor is always closed by the helper, and each returned entity carries its joined
        // company.
        return loadDeepAllAndCloseCursor(cursor);
    }
 

}
