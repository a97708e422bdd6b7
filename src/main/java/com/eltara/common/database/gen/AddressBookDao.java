/*
 * Maps AddressBook entities to rows of the SQLite table "addressbook" for greenDAO. Properties
 * gives each field an ordinal from 0 to 24 and a column name. createTable lays the columns out in
 * that same order. The two bindValues methods write field N to statement parameter N+1, and
 * readEntity reads it back from cursor column offset+N. These four places depend on one shared
 * ordering, so a column added or moved in one of them must be changed identically in all the
 * others. The row id that SQLite generates on insert is written back into the entity through
 * updateKeyAfterInsert, and getKey and hasKey read it from there.
 */
package com.eltara.common.database.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltara.common.database.table.AddressBook;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * DAO for table addressbook.
*/
public class AddressBookDao extends AbstractDao<AddressBook, Long> {

    /**
     * Must match the quoted table name written literally in createTable and dropTable; changing
     * this alone would leave the DDL pointing at the old table.
     */
    public static final String TABLENAME = "addressbook";

    /**
     * Properties of entity AddressBook.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the ordinal used everywhere else in this class, so id is bind
         * parameter 1 and cursor column offset+0. The true flag marks it as the primary key, which
         * is stored in column "_id".
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property guid = new Property(1, String.class, "guid", false, "GUID");
        /**
         * A primitive long type makes this a NOT NULL column that bindValues always binds and
         * readEntity reads without an isNull check. Boxed types such as Long, Double and String
         * are nullable and are skipped when null.
         */
        public final static Property serverId = new Property(2, long.class, "serverId", false, "SERVER_ID");
        public final static Property name = new Property(3, String.class, "name", false, "NAME");
        public final static Property phone = new Property(4, String.class, "phone", false, "PHONE");
        public final static Property fixedPhone = new Property(5, String.class, "fixedPhone", false, "FIXED_PHONE");
        public final static Property xzqName = new Property(6, String.class, "xzqName", false, "XZQ_NAME");
        public final static Property xzqNumber = new Property(7, String.class, "xzqNumber", false, "XZQ_NUMBER");
        public final static Property address = new Property(8, String.class, "address", false, "ADDRESS");
        public final static Property tag = new Property(9, String.class, "tag", false, "TAG");
        public final static Property postCode = new Property(10, String.class, "postCode", false, "POST_CODE");
        /**
         * Boxed Double, so a missing coordinate stays null through binding and reading instead of
         * becoming 0.0. The same holds for longitude, lon and lat.
         */
        public final static Property latitude = new Property(11, Double.class, "latitude", false, "LATITUDE");
        public final static Property longitude = new Property(12, Double.class, "longitude", false, "LONGITUDE");
        public final static Property lon = new Property(13, Double.class, "lon", false, "LON");
        public final static Property lat = new Property(14, Double.class, "lat", false, "LAT");
        public final static Property referAddress = new Property(15, String.class, "referAddress", false, "REFER_ADDRESS");
        public final static Property referName = new Property(16, String.class, "referName", false, "REFER_NAME");
        public final static Property referType = new Property(17, String.class, "referType", false, "REFER_TYPE");
        public final static Property businessArea = new Property(18, String.class, "businessArea", false, "BUSINESS_AREA");
        public final static Property coverType = new Property(19, String.class, "coverType", false, "COVER_TYPE");
        public final static Property userId = new Property(20, String.class, "userId", false, "USER_ID");
        /**
         * isDelete, isDefault and isModified are primitive ints stored as NOT NULL INTEGER
         * columns, so each row always carries a number for them.
         */
        public final static Property isDelete = new Property(21, int.class, "isDelete", false, "IS_DELETE");
        public final static Property isDefault = new Property(22, int.class, "isDefault", false, "IS_DEFAULT");
        public final static Property isModified = new Property(23, int.class, "isModified", false, "IS_MODIFIED");
        public final static Property lastModify = new Property(24, long.class, "lastModify", false, "LAST_MODIFY");
    }


    /**
     * Builds a DAO with no session, so entities it loads are not tied to a DaoSession.
     */
    public AddressBookDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds a DAO linked to daoSession, which AbstractDao keeps for session-level operations.
     */
    public AddressBookDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The same prefix is applied to the table and to both indexes, so a call with ifNotExists
        // true on an existing schema creates nothing and throws nothing. With false, each
        // statement fails if its object already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so inserting a row whose id is unbound (NULL)
        // makes SQLite assign a new, larger key. Every primitive-backed property maps to a NOT
        // NULL column here, and every boxed property maps to a nullable one.
        db.execSQL("CREATE TABLE " + constraint + "\"addressbook\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GUID\" TEXT," + // 1: guid
                "\"SERVER_ID\" INTEGER NOT NULL ," + // 2: serverId
                "\"NAME\" TEXT," + // 3: name
                "\"PHONE\" TEXT," + // 4: phone
                "\"FIXED_PHONE\" TEXT," + // 5: fixedPhone
                "\"XZQ_NAME\" TEXT," + // 6: xzqName
                "\"XZQ_NUMBER\" TEXT," + // 7: xzqNumber
                "\"ADDRESS\" TEXT," + // 8: address
                "\"TAG\" TEXT," + // 9: tag
                "\"POST_CODE\" TEXT," + // 10: postCode
                "\"LATITUDE\" REAL," + // 11: latitude
                "\"LONGITUDE\" REAL," + // 12: longitude
                "\"LON\" REAL," + // 13: lon
                "\"LAT\" REAL," + // 14: lat
                "\"REFER_ADDRESS\" TEXT," + // 15: referAddress
                "\"REFER_NAME\" TEXT," + // 16: referName
                "\"REFER_TYPE\" TEXT," + // 17: referType
                "\"BUSINESS_AREA\" TEXT," + // 18: businessArea
                "\"COVER_TYPE\" TEXT," + // 19: coverType
                "\"USER_ID\" TEXT," + // 20: userId
                "\"IS_DELETE\" INTEGER NOT NULL ," + // 21: isDelete
                "\"IS_DEFAULT\" INTEGER NOT NULL ," + // 22: isDefault
                "\"IS_MODIFIED\" INTEGER NOT NULL ," + // 23: isModified
                "\"LAST_MODIFY\" INTEGER NOT NULL );"); // 24: lastModify
        // Two rows with the same GUID and USER_ID cannot both be stored; the second insert fails
        // on the constraint. Under SQLite's unique-index rules, NULLs count as distinct, so rows
        // with a null GUID or USER_ID never conflict with each other.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_addressbook_GUID_USER_ID_NEW ON \"addressbook\"" +
                " (\"GUID\" ASC,\"USER_ID\" ASC);");
        // This index is not unique, so several rows may share a SERVER_ID and USER_ID pair. It
        // only speeds up lookups on that pair.
        db.execSQL("CREATE INDEX " + constraint + "IDX_addressbook_SERVER_ID_USER_ID ON \"addressbook\"" +
                " (\"SERVER_ID\" ASC,\"USER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is missing makes execSQL throw. SQLite
        // removes the table's indexes together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"addressbook\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AddressBook entity) {
        // Required because the statement is reused across entities and null fields below are never
        // bound. Without clearing, a null name would silently reuse the previous entity's name
        // instead of inserting NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, which lets the AUTOINCREMENT key be assigned on
        // insert. A non-null id inserts or replaces with that exact key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(2, guid);
        }
        // serverId is primitive, so it is always bound. An entity that never set it stores 0.
        stmt.bindLong(3, entity.getServerId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
 
        String fixedPhone = entity.getFixedPhone();
        if (fixedPhone != null) {
            stmt.bindString(6, fixedPhone);
        }
 
        String xzqName = entity.getXzqName();
        if (xzqName != null) {
            stmt.bindString(7, xzqName);
        }
 
        String xzqNumber = entity.getXzqNumber();
        if (xzqNumber != null) {
            stmt.bindString(8, xzqNumber);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(9, address);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(10, tag);
        }
 
        String postCode = entity.getPostCode();
        if (postCode != null) {
            stmt.bindString(11, postCode);
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(12, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(13, longitude);
        }
 
        Double lon = entity.getLon();
        if (lon != null) {
            stmt.bindDouble(14, lon);
        }
 
        Double lat = entity.getLat();
        if (lat != null) {
            stmt.bindDouble(15, lat);
        }
 
        String referAddress = entity.getReferAddress();
        if (referAddress != null) {
            stmt.bindString(16, referAddress);
        }
 
        String referName = entity.getReferName();
        if (referName != null) {
            stmt.bindString(17, referName);
        }
 
        String referType = entity.getReferType();
        if (referType != null) {
            stmt.bindString(18, referType);
        }
 
        String businessArea = entity.getBusinessArea();
        if (businessArea != null) {
            stmt.bindString(19, businessArea);
        }
 
        String coverType = entity.getCoverType();
        if (coverType != null) {
            stmt.bindString(20, coverType);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(21, userId);
        }
        // These four flag and timestamp values are always bound, at parameters 22 to 25, which are
        // ordinals 21 to 24 plus one.
        stmt.bindLong(22, entity.getIsDelete());
        stmt.bindLong(23, entity.getIsDefault());
        stmt.bindLong(24, entity.getIsModified());
        stmt.bindLong(25, entity.getLastModify());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AddressBook entity) {
        // Same binding as the SQLiteStatement overload but through greenDAO's DatabaseStatement
        // wrapper. Both overloads must stay identical in order and null handling.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(2, guid);
        }
        stmt.bindLong(3, entity.getServerId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
 
        String fixedPhone = entity.getFixedPhone();
        if (fixedPhone != null) {
            stmt.bindString(6, fixedPhone);
        }
 
        String xzqName = entity.getXzqName();
        if (xzqName != null) {
            stmt.bindString(7, xzqName);
        }
 
        String xzqNumber = entity.getXzqNumber();
        if (xzqNumber != null) {
            stmt.bindString(8, xzqNumber);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(9, address);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(10, tag);
        }
 
        String postCode = entity.getPostCode();
        if (postCode != null) {
            stmt.bindString(11, postCode);
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(12, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(13, longitude);
        }
 
        Double lon = entity.getLon();
        if (lon != null) {
            stmt.bindDouble(14, lon);
        }
 
        Double lat = entity.getLat();
        if (lat != null) {
            stmt.bindDouble(15, lat);
        }
 
        String referAddress = entity.getReferAddress();
        if (referAddress != null) {
            stmt.bindString(16, referAddress);
        }
 
        String referName = entity.getReferName();
        if (referName != null) {
            stmt.bindString(17, referName);
        }
 
        String referType = entity.getReferType();
        if (referType != null) {
            stmt.bindString(18, referType);
        }
 
        String businessArea = entity.getBusinessArea();
        if (businessArea != null) {
            stmt.bindString(19, businessArea);
        }
 
        String coverType = entity.getCoverType();
        if (coverType != null) {
            stmt.bindString(20, coverType);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(21, userId);
        }
        stmt.bindLong(22, entity.getIsDelete());
        stmt.bindLong(23, entity.getIsDefault());
        stmt.bindLong(24, entity.getIsModified());
        stmt.bindLong(25, entity.getLastModify());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset+0 (_id). A NULL there yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AddressBook readEntity(Cursor cursor, int offset) {
        // The arguments follow column ordinals 0 to 24 in order. Nullable columns are checked with
        // isNull so they map to null rather than a default value.
        AddressBook entity = new AddressBook( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // guid
            cursor.getLong(offset + 2), // serverId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // phone
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fixedPhone
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // xzqName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // xzqNumber
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // address
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // tag
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // postCode
            cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // latitude
            cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12), // longitude
            cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13), // lon
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14), // lat
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // referAddress
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // referName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // referType
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // businessArea
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // coverType
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // userId
            cursor.getInt(offset + 21), // isDelete
            cursor.getInt(offset + 22), // isDefault
            cursor.getInt(offset + 23), // isModified
            cursor.getLong(offset + 24) // lastModify
        );
        // offset lets the same mapping read an entity that sits after other columns in a joined
        // row. With offset 3, for example, guid comes from cursor column 4.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AddressBook entity, int offset) {
        // Refills an existing entity in place with the same ordinals and null rules as the
        // constructor-based readEntity. Every field is overwritten, including those whose column
        // is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setServerId(cursor.getLong(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFixedPhone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setXzqName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setXzqNumber(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAddress(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTag(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPostCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLatitude(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        entity.setLongitude(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
        entity.setLon(cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13));
        entity.setLat(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setReferAddress(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setReferName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setReferType(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setBusinessArea(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCoverType(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setUserId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setIsDelete(cursor.getInt(offset + 21));
        entity.setIsDefault(cursor.getInt(offset + 22));
        entity.setIsModified(cursor.getInt(offset + 23));
        entity.setLastModify(cursor.getLong(offset + 24));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AddressBook entity, long id) {
        // Stores the generated row id on the entity, so after an insert getKey returns it and
        // hasKey becomes true.
        entity.setId(id);
        return id;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AddressBook entity) {
        // Returns null both for a null entity and for an entity that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AddressBook entity) {
        // True once the id was set, either by the caller or by updateKeyAfterInsert after an
        // insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that entities of this type may be updated after they are stored.
        return true;
    }

}
