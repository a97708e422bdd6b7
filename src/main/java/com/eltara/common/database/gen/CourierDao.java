package com.eltara.common.database.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltara.common.database.table.Courier;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "courier".
 * Entities it loads get the session attached, so Courier.getCompany can resolve the company by com.
*/
public class CourierDao extends AbstractDao<Courier, Long> {

    public static final String TABLENAME = "courier";

    /**
     * Properties of entity Courier.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "Id", true, "_id");
        public final static Property courierId = new Property(1, String.class, "courierId", false, "COURIER_ID");
        public final static Property userId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property name = new Property(3, String.class, "name", false, "NAME");
        public final static Property phone = new Property(4, String.class, "phone", false, "PHONE");
        public final static Property com = new Property(5, String.class, "com", false, "COM");
        public final static Property remark = new Property(6, String.class, "remark", false, "REMARK");
        public final static Property isDel = new Property(7, boolean.class, "isDel", false, "IS_DEL");
        public final static Property isModified = new Property(8, boolean.class, "isModified", false, "IS_MODIFIED");
        public final static Property isOutDate = new Property(9, boolean.class, "isOutDate", false, "IS_OUT_DATE");
        public final static Property updateTime = new Property(10, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property idxChar = new Property(11, String.class, "idxChar", false, "IDX_CHAR");
        public final static Property logo = new Property(12, String.class, "logo", false, "LOGO");
        public final static Property isLogin = new Property(13, boolean.class, "isLogin", false, "IS_LOGIN");
        public final static Property working = new Property(14, boolean.class, "working", false, "WORKING");
    }

    private DaoSession daoSession;


    public CourierDao(DaoConfig config) {
        super(config);
    }
    
    public CourierDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"courier\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COURIER_ID\" TEXT," + // 1: courierId
                "\"USER_ID\" TEXT," + // 2: userId
                "\"NAME\" TEXT," + // 3: name
                "\"PHONE\" TEXT," + // 4: phone
                "\"COM\" TEXT," + // 5: com
                "\"REMARK\" TEXT," + // 6: remark
                "\"IS_DEL\" INTEGER NOT NULL ," + // 7: isDel
                "\"IS_MODIFIED\" INTEGER NOT NULL ," + // 8: isModified
                "\"IS_OUT_DATE\" INTEGER NOT NULL ," + // 9: isOutDate
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 10: updateTime
                "\"IDX_CHAR\" TEXT," + // 11: idxChar
                "\"LOGO\" TEXT," + // 12: logo
                "\"IS_LOGIN\" INTEGER NOT NULL ," + // 13: isLogin
                "\"WORKING\" INTEGER NOT NULL );"); // 14: working
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"courier\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Courier entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String courierId = entity.getCourierId();
        if (courierId != null) {
            stmt.bindString(2, courierId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
 
        String com = entity.getCom();
        if (com != null) {
            stmt.bindString(6, com);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(7, remark);
        }
        stmt.bindLong(8, entity.getIsDel() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsModified() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsOutDate() ? 1L: 0L);
        stmt.bindLong(11, entity.getUpdateTime());
 
        String idxChar = entity.getIdxChar();
        if (idxChar != null) {
            stmt.bindString(12, idxChar);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(13, logo);
        }
        stmt.bindLong(14, entity.getIsLogin() ? 1L: 0L);
        stmt.bindLong(15, entity.getWorking() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Courier entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String courierId = entity.getCourierId();
        if (courierId != null) {
            stmt.bindString(2, courierId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
 
        String com = entity.getCom();
        if (com != null) {
            stmt.bindString(6, com);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(7, remark);
        }
        stmt.bindLong(8, entity.getIsDel() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsModified() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsOutDate() ? 1L: 0L);
        stmt.bindLong(11, entity.getUpdateTime());
 
        String idxChar = entity.getIdxChar();
        if (idxChar != null) {
            stmt.bindString(12, idxChar);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(13, logo);
        }
        stmt.bindLong(14, entity.getIsLogin() ? 1L: 0L);
        stmt.bindLong(15, entity.getWorking() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(Courier entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Courier readEntity(Cursor cursor, int offset) {
        Courier entity = new Courier( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // courierId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // phone
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // com
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // remark
            cursor.getShort(offset + 7) != 0, // isDel
            cursor.getShort(offset + 8) != 0, // isModified
            cursor.getShort(offset + 9) != 0, // isOutDate
            cursor.getLong(offset + 10), // updateTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // idxChar
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // logo
            cursor.getShort(offset + 13) != 0, // isLogin
            cursor.getShort(offset + 14) != 0 // working
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Courier entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCourierId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCom(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRemark(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsDel(cursor.getShort(offset + 7) != 0);
        entity.setIsModified(cursor.getShort(offset + 8) != 0);
        entity.setIsOutDate(cursor.getShort(offset + 9) != 0);
        entity.setUpdateTime(cursor.getLong(offset + 10));
        entity.setIdxChar(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLogo(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsLogin(cursor.getShort(offset + 13) != 0);
        entity.setWorking(cursor.getShort(offset + 14) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Courier entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Courier entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Courier entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
