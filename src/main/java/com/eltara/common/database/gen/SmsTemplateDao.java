package com.eltara.common.database.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltara.common.database.table.SmsTemplate;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "sms_template".
*/
public class SmsTemplateDao extends AbstractDao<SmsTemplate, Long> {

    public static final String TABLENAME = "sms_template";

    /**
     * Properties of entity SmsTemplate.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property createTime = new Property(1, long.class, "createTime", false, "CREATE_TIME");
        public final static Property lastModify = new Property(2, long.class, "lastModify", false, "LAST_MODIFY");
        public final static Property shared = new Property(3, boolean.class, "shared", false, "SHARED");
        public final static Property isDelete = new Property(4, int.class, "isDelete", false, "IS_DELETE");
        public final static Property isSelected = new Property(5, int.class, "isSelected", false, "IS_SELECTED");
        public final static Property userId = new Property(6, String.class, "userId", false, "USER_ID");
        public final static Property sms = new Property(7, String.class, "sms", false, "SMS");
        public final static Property sortIndex = new Property(8, long.class, "sort_index", false, "SORT_INDEX");
        public final static Property color = new Property(9, String.class, "color", false, "COLOR");
        public final static Property isModified = new Property(10, boolean.class, "isModified", false, "IS_MODIFIED");
        public final static Property type = new Property(11, int.class, "type", false, "TYPE");
        public final static Property tid = new Property(12, String.class, "tid", false, "TID");
        public final static Property ttitle = new Property(13, String.class, "ttitle", false, "TTITLE");
        public final static Property tcontent = new Property(14, String.class, "tcontent", false, "TCONTENT");
        public final static Property title = new Property(15, String.class, "title", false, "TITLE");
        public final static Property unedit = new Property(16, int.class, "unedit", false, "UNEDIT");
        public final static Property checked = new Property(17, int.class, "checked", false, "CHECKED");
    }


    public SmsTemplateDao(DaoConfig config) {
        super(config);
    }
    
    public SmsTemplateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"sms_template\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 1: createTime
                "\"LAST_MODIFY\" INTEGER NOT NULL ," + // 2: lastModify
                "\"SHARED\" INTEGER NOT NULL ," + // 3: shared
                "\"IS_DELETE\" INTEGER NOT NULL ," + // 4: isDelete
                "\"IS_SELECTED\" INTEGER NOT NULL ," + // 5: isSelected
                "\"USER_ID\" TEXT," + // 6: userId
                "\"SMS\" TEXT," + // 7: sms
                "\"SORT_INDEX\" INTEGER NOT NULL ," + // 8: sortIndex
                "\"COLOR\" TEXT," + // 9: color
                "\"IS_MODIFIED\" INTEGER NOT NULL ," + // 10: isModified
                "\"TYPE\" INTEGER NOT NULL ," + // 11: type
                "\"TID\" TEXT," + // 12: tid
                "\"TTITLE\" TEXT," + // 13: ttitle
                "\"TCONTENT\" TEXT," + // 14: tcontent
                "\"TITLE\" TEXT," + // 15: title
                "\"UNEDIT\" INTEGER NOT NULL ," + // 16: unedit
                "\"CHECKED\" INTEGER NOT NULL );"); // 17: checked
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"sms_template\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SmsTemplate entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCreateTime());
        stmt.bindLong(3, entity.getLastModify());
        stmt.bindLong(4, entity.getShared() ? 1L: 0L);
        stmt.bindLong(5, entity.getIsDelete());
        stmt.bindLong(6, entity.getIsSelected());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(7, userId);
        }
 
        String sms = entity.getSms();
        if (sms != null) {
            stmt.bindString(8, sms);
        }
        stmt.bindLong(9, entity.getSort_index());
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(10, color);
        }
        stmt.bindLong(11, entity.getIsModified() ? 1L: 0L);
        stmt.bindLong(12, entity.getType());
 
        String tid = entity.getTid();
        if (tid != null) {
            stmt.bindString(13, tid);
        }
 
        String ttitle = entity.getTtitle();
        if (ttitle != null) {
            stmt.bindString(14, ttitle);
        }
 
        String tcontent = entity.getTcontent();
        if (tcontent != null) {
            stmt.bindString(15, tcontent);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(16, title);
        }
        stmt.bindLong(17, entity.getUnedit());
        stmt.bindLong(18, entity.getChecked());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SmsTemplate entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCreateTime());
        stmt.bindLong(3, entity.getLastModify());
        stmt.bindLong(4, entity.getShared() ? 1L: 0L);
        stmt.bindLong(5, entity.getIsDelete());
        stmt.bindLong(6, entity.getIsSelected());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(7, userId);
        }
 
        String sms = entity.getSms();
        if (sms != null) {
            stmt.bindString(8, sms);
        }
        stmt.bindLong(9, entity.getSort_index());
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(10, color);
        }
        stmt.bindLong(11, entity.getIsModified() ? 1L: 0L);
        stmt.bindLong(12, entity.getType());
 
        String tid = entity.getTid();
        if (tid != null) {
            stmt.bindString(13, tid);
        }
 
        String ttitle = entity.getTtitle();
        if (ttitle != null) {
            stmt.bindString(14, ttitle);
        }
 
        String tcontent = entity.getTcontent();
        if (tcontent != null) {
            stmt.bindString(15, tcontent);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(16, title);
        }
        stmt.bindLong(17, entity.getUnedit());
        stmt.bindLong(18, entity.getChecked());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SmsTemplate readEntity(Cursor cursor, int offset) {
        SmsTemplate entity = new SmsTemplate( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // createTime
            cursor.getLong(offset + 2), // lastModify
            cursor.getShort(offset + 3) != 0, // shared
            cursor.getInt(offset + 4), // isDelete
            cursor.getInt(offset + 5), // isSelected
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sms
            cursor.getLong(offset + 8), // sortIndex
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // color
            cursor.getShort(offset + 10) != 0, // isModified
            cursor.getInt(offset + 11), // type
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // tid
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // ttitle
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // tcontent
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // title
            cursor.getInt(offset + 16), // unedit
            cursor.getInt(offset + 17) // checked
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SmsTemplate entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreateTime(cursor.getLong(offset + 1));
        entity.setLastModify(cursor.getLong(offset + 2));
        entity.setShared(cursor.getShort(offset + 3) != 0);
        entity.setIsDelete(cursor.getInt(offset + 4));
        entity.setIsSelected(cursor.getInt(offset + 5));
        entity.setUserId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSms(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSort_index(cursor.getLong(offset + 8));
        entity.setColor(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsModified(cursor.getShort(offset + 10) != 0);
        entity.setType(cursor.getInt(offset + 11));
        entity.setTid(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTtitle(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTcontent(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTitle(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUnedit(cursor.getInt(offset + 16));
        entity.setChecked(cursor.getInt(offset + 17));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SmsTemplate entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SmsTemplate entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SmsTemplate entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
