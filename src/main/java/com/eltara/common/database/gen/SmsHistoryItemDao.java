package com.eltara.common.database.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltara.common.database.table.SmsHistoryItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "sms_history_item".
*/
public class SmsHistoryItemDao extends AbstractDao<SmsHistoryItem, Long> {

    public static final String TABLENAME = "sms_history_item";

    /**
     * Properties of entity SmsHistoryItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property userId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property groupId = new Property(2, Long.class, "groupId", false, "GROUP_ID");
        public final static Property createTime = new Property(3, long.class, "createTime", false, "CREATE_TIME");
        public final static Property lastModify = new Property(4, long.class, "lastModify", false, "LAST_MODIFY");
        public final static Property templateId = new Property(5, long.class, "templateId", false, "TEMPLATE_ID");
        public final static Property isDelete = new Property(6, boolean.class, "isDelete", false, "IS_DELETE");
        public final static Property sms = new Property(7, String.class, "sms", false, "SMS");
        public final static Property success = new Property(8, int.class, "success", false, "SUCCESS");
        public final static Property comName = new Property(9, String.class, "comName", false, "COM_NAME");
        public final static Property comCode = new Property(10, String.class, "comCode", false, "COM_CODE");
        public final static Property num = new Property(11, String.class, "num", false, "NUM");
        public final static Property remark = new Property(12, String.class, "remark", false, "REMARK");
        public final static Property tsms = new Property(13, String.class, "tsms", false, "TSMS");
        public final static Property read = new Property(14, int.class, "read", false, "READ");
        public final static Property seq = new Property(15, int.class, "seq", false, "SEQ");
        public final static Property phone = new Property(16, String.class, "phone", false, "PHONE");
    }


    public SmsHistoryItemDao(DaoConfig config) {
        super(config);
    }
    
    public SmsHistoryItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"sms_history_item\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"GROUP_ID\" INTEGER," + // 2: groupId
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 3: createTime
                "\"LAST_MODIFY\" INTEGER NOT NULL ," + // 4: lastModify
                "\"TEMPLATE_ID\" INTEGER NOT NULL ," + // 5: templateId
                "\"IS_DELETE\" INTEGER NOT NULL ," + // 6: isDelete
                "\"SMS\" TEXT," + // 7: sms
                "\"SUCCESS\" INTEGER NOT NULL ," + // 8: success
                "\"COM_NAME\" TEXT," + // 9: comName
                "\"COM_CODE\" TEXT," + // 10: comCode
                "\"NUM\" TEXT," + // 11: num
                "\"REMARK\" TEXT," + // 12: remark
                "\"TSMS\" TEXT," + // 13: tsms
                "\"READ\" INTEGER NOT NULL ," + // 14: read
                "\"SEQ\" INTEGER NOT NULL ," + // 15: seq
                "\"PHONE\" TEXT);"); // 16: phone
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"sms_history_item\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SmsHistoryItem entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(3, groupId);
        }
        stmt.bindLong(4, entity.getCreateTime());
        stmt.bindLong(5, entity.getLastModify());
        stmt.bindLong(6, entity.getTemplateId());
        stmt.bindLong(7, entity.getIsDelete() ? 1L: 0L);
 
        String sms = entity.getSms();
        if (sms != null) {
            stmt.bindString(8, sms);
        }
        stmt.bindLong(9, entity.getSuccess());
 
        String comName = entity.getComName();
        if (comName != null) {
            stmt.bindString(10, comName);
        }
 
        String comCode = entity.getComCode();
        if (comCode != null) {
            stmt.bindString(11, comCode);
        }
 
        String num = entity.getNum();
        if (num != null) {
            stmt.bindString(12, num);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(13, remark);
        }
 
        String tsms = entity.getTsms();
        if (tsms != null) {
            stmt.bindString(14, tsms);
        }
        stmt.bindLong(15, entity.getRead());
        stmt.bindLong(16, entity.getSeq());
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(17, phone);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SmsHistoryItem entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(3, groupId);
        }
        stmt.bindLong(4, entity.getCreateTime());
        stmt.bindLong(5, entity.getLastModify());
        stmt.bindLong(6, entity.getTemplateId());
        stmt.bindLong(7, entity.getIsDelete() ? 1L: 0L);
 
        String sms = entity.getSms();
        if (sms != null) {
            stmt.bindString(8, sms);
        }
        stmt.bindLong(9, entity.getSuccess());
 
        String comName = entity.getComName();
        if (comName != null) {
            stmt.bindString(10, comName);
        }
 
        String comCode = entity.getComCode();
        if (comCode != null) {
            stmt.bindString(11, comCode);
        }
 
        String num = entity.getNum();
        if (num != null) {
            stmt.bindString(12, num);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(13, remark);
        }
 
        String tsms = entity.getTsms();
        if (tsms != null) {
            stmt.bindString(14, tsms);
        }
        stmt.bindLong(15, entity.getRead());
        stmt.bindLong(16, entity.getSeq());
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(17, phone);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SmsHistoryItem readEntity(Cursor cursor, int offset) {
        SmsHistoryItem entity = new SmsHistoryItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // groupId
            cursor.getLong(offset + 3), // createTime
            cursor.getLong(offset + 4), // lastModify
            cursor.getLong(offset + 5), // templateId
            cursor.getShort(offset + 6) != 0, // isDelete
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sms
            cursor.getInt(offset + 8), // success
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // comName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // comCode
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // num
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // remark
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // tsms
            cursor.getInt(offset + 14), // read
            cursor.getInt(offset + 15), // seq
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // phone
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SmsHistoryItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCreateTime(cursor.getLong(offset + 3));
        entity.setLastModify(cursor.getLong(offset + 4));
        entity.setTemplateId(cursor.getLong(offset + 5));
        entity.setIsDelete(cursor.getShort(offset + 6) != 0);
        entity.setSms(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSuccess(cursor.getInt(offset + 8));
        entity.setComName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setComCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setNum(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRemark(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTsms(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRead(cursor.getInt(offset + 14));
        entity.setSeq(cursor.getInt(offset + 15));
        entity.setPhone(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SmsHistoryItem entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SmsHistoryItem entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SmsHistoryItem entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
