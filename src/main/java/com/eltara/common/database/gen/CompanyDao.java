package com.eltara.common.database.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltara.common.database.table.Company;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "companys".
 * The company number is the primary key: Courier.com and MyExpress.companyNumber load their Company by it.
*/
public class CompanyDao extends AbstractDao<Company, String> {

    public static final String TABLENAME = "companys";

    /**
     * Properties of entity Company.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", false, "ID");
        public final static Property name = new Property(1, String.class, "name", false, "NAME");
        public final static Property number = new Property(2, String.class, "number", true, "NUMBER");
        public final static Property tipcolor = new Property(3, int.class, "tipcolor", false, "TIPCOLOR");
        public final static Property shortName = new Property(4, String.class, "shortName", false, "SHORT_NAME");
        public final static Property logo = new Property(5, String.class, "logo", false, "LOGO");
        public final static Property contact = new Property(6, String.class, "contact", false, "CONTACT");
        public final static Property version = new Property(7, long.class, "version", false, "VERSION");
        public final static Property available = new Property(8, boolean.class, "available", false, "AVAILABLE");
        public final static Property idxChar = new Property(9, String.class, "idxChar", false, "IDX_CHAR");
        public final static Property topIdx = new Property(10, long.class, "topIdx", false, "TOP_IDX");
        public final static Property idxCharId = new Property(11, long.class, "idxCharId", false, "IDX_CHAR_ID");
        public final static Property queryurl = new Property(12, String.class, "queryurl", false, "QUERYURL");
        public final static Property notify = new Property(13, String.class, "notify", false, "NOTIFY");
        public final static Property notifyUrl = new Property(14, String.class, "notifyUrl", false, "NOTIFY_URL");
        public final static Property logoMd5 = new Property(15, String.class, "logoMd5", false, "LOGO_MD5");
        public final static Property url = new Property(16, String.class, "url", false, "URL");
        public final static Property contactUrl = new Property(17, String.class, "contactUrl", false, "CONTACT_URL");
    }


    public CompanyDao(DaoConfig config) {
        super(config);
    }
    
    public CompanyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"companys\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"NUMBER\" TEXT PRIMARY KEY NOT NULL ," + // 2: number
                "\"TIPCOLOR\" INTEGER NOT NULL ," + // 3: tipcolor
                "\"SHORT_NAME\" TEXT," + // 4: shortName
                "\"LOGO\" TEXT," + // 5: logo
                "\"CONTACT\" TEXT," + // 6: contact
                "\"VERSION\" INTEGER NOT NULL ," + // 7: version
                "\"AVAILABLE\" INTEGER NOT NULL ," + // 8: available
                "\"IDX_CHAR\" TEXT," + // 9: idxChar
                "\"TOP_IDX\" INTEGER NOT NULL ," + // 10: topIdx
                "\"IDX_CHAR_ID\" INTEGER NOT NULL ," + // 11: idxCharId
                "\"QUERYURL\" TEXT," + // 12: queryurl
                "\"NOTIFY\" TEXT," + // 13: notify
                "\"NOTIFY_URL\" TEXT," + // 14: notifyUrl
                "\"LOGO_MD5\" TEXT," + // 15: logoMd5
                "\"URL\" TEXT," + // 16: url
                "\"CONTACT_URL\" TEXT);"); // 17: contactUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"companys\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Company entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(3, number);
        }
        stmt.bindLong(4, entity.getTipcolor());
 
        String shortName = entity.getShortName();
        if (shortName != null) {
            stmt.bindString(5, shortName);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(6, logo);
        }
 
        String contact = entity.getContact();
        if (contact != null) {
            stmt.bindString(7, contact);
        }
        stmt.bindLong(8, entity.getVersion());
        stmt.bindLong(9, entity.getAvailable() ? 1L: 0L);
 
        String idxChar = entity.getIdxChar();
        if (idxChar != null) {
            stmt.bindString(10, idxChar);
        }
        stmt.bindLong(11, entity.getTopIdx());
        stmt.bindLong(12, entity.getIdxCharId());
 
        String queryurl = entity.getQueryurl();
        if (queryurl != null) {
            stmt.bindString(13, queryurl);
        }
 
        String notify = entity.getNotify();
        if (notify != null) {
            stmt.bindString(14, notify);
        }
 
        String notifyUrl = entity.getNotifyUrl();
        if (notifyUrl != null) {
            stmt.bindString(15, notifyUrl);
        }
 
        String logoMd5 = entity.getLogoMd5();
        if (logoMd5 != null) {
            stmt.bindString(16, logoMd5);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(17, url);
        }
 
        String contactUrl = entity.getContactUrl();
        if (contactUrl != null) {
            stmt.bindString(18, contactUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Company entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(3, number);
        }
        stmt.bindLong(4, entity.getTipcolor());
 
        String shortName = entity.getShortName();
        if (shortName != null) {
            stmt.bindString(5, shortName);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(6, logo);
        }
 
        String contact = entity.getContact();
        if (contact != null) {
            stmt.bindString(7, contact);
        }
        stmt.bindLong(8, entity.getVersion());
        stmt.bindLong(9, entity.getAvailable() ? 1L: 0L);
 
        String idxChar = entity.getIdxChar();
        if (idxChar != null) {
            stmt.bindString(10, idxChar);
        }
        stmt.bindLong(11, entity.getTopIdx());
        stmt.bindLong(12, entity.getIdxCharId());
 
        String queryurl = entity.getQueryurl();
        if (queryurl != null) {
            stmt.bindString(13, queryurl);
        }
 
        String notify = entity.getNotify();
        if (notify != null) {
            stmt.bindString(14, notify);
        }
 
        String notifyUrl = entity.getNotifyUrl();
        if (notifyUrl != null) {
            stmt.bindString(15, notifyUrl);
        }
 
        String logoMd5 = entity.getLogoMd5();
        if (logoMd5 != null) {
            stmt.bindString(16, logoMd5);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(17, url);
        }
 
        String contactUrl = entity.getContactUrl();
        if (contactUrl != null) {
            stmt.bindString(18, contactUrl);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }    

    @Override
    public Company readEntity(Cursor cursor, int offset) {
        Company entity = new Company( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // number
            cursor.getInt(offset + 3), // tipcolor
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // shortName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // logo
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // contact
            cursor.getLong(offset + 7), // version
            cursor.getShort(offset + 8) != 0, // available
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // idxChar
            cursor.getLong(offset + 10), // topIdx
            cursor.getLong(offset + 11), // idxCharId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // queryurl
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // notify
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // notifyUrl
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // logoMd5
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // url
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // contactUrl
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Company entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNumber(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTipcolor(cursor.getInt(offset + 3));
        entity.setShortName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLogo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContact(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVersion(cursor.getLong(offset + 7));
        entity.setAvailable(cursor.getShort(offset + 8) != 0);
        entity.setIdxChar(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTopIdx(cursor.getLong(offset + 10));
        entity.setIdxCharId(cursor.getLong(offset + 11));
        entity.setQueryurl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setNotify(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setNotifyUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLogoMd5(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setContactUrl(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    @Override
    protected final String updateKeyAfterInsert(Company entity, long rowId) {
        return entity.getNumber();
    }
    
    @Override
    public String getKey(Company entity) {
        if(entity != null) {
            return entity.getNumber();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Company entity) {
        return entity.getNumber() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
