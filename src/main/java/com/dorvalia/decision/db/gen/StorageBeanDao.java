/*
 * Maps StorageBean objects to rows of the STORAGE_BEAN table for the greenDAO framework, keyed by
 * the String id. The static helpers create and drop the table. When writing, the bindValues
 * overloads copy fields into statement parameters 1 to 7. When reading, readKey and the readEntity
 * methods take columns 0 to 6 from a cursor, starting at a given offset. The key is always the
 * entity's own id, never a SQLite row id, so each entity must have an id before it is inserted.
 */
package com.dorvalia.decision.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorvalia.decision.db.bean.StorageBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "STORAGE_BEAN".
 */
public class StorageBeanDao extends AbstractDao<StorageBean, String> {

    /**
     * Must match the quoted table name used in the create and drop SQL below.
     */
    public static final String TABLENAME = "STORAGE_BEAN";

    /**
     * Properties of entity StorageBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal of each Property must equal the column position used by readEntity (offset
         * plus ordinal) and be one less than its bind index; the true flag marks Id as the primary
         * key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property CreateTime = new Property(2, String.class, "createTime", false, "CREATE_TIME");
        /**
         * Type and Color map to primitive int fields, which is why their columns are declared NOT
         * NULL and read without a null check.
         */
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property Color = new Property(4, int.class, "color", false, "COLOR");
        public final static Property LastPick = new Property(5, String.class, "lastPick", false, "LAST_PICK");
        public final static Property DetailInfo = new Property(6, String.class, "detailInfo", false, "DETAIL_INFO");
    }


    public StorageBeanDao(DaoConfig config) {
        super(config);
    }
    
    public StorageBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of throwing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is TEXT PRIMARY KEY NOT NULL, so inserting an entity whose id is null fails, and
        // inserting a second entity with the same id conflicts.
        db.execSQL("CREATE TABLE " + constraint + "\"STORAGE_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"CREATE_TIME\" TEXT," + // 2: createTime
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"COLOR\" INTEGER NOT NULL ," + // 4: color
                "\"LAST_PICK\" TEXT," + // 5: lastPick
                "\"DETAIL_INFO\" TEXT);"); // 6: detailInfo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STORAGE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StorageBean entity) {
        // The statement may be reused between entities, so old bindings are cleared first; fields
        // skipped below because they are null then stay unbound, which SQLite treats as NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // SQL parameters are 1-based, so column index 0 (ID) binds at position 1, and each
            // later column at its index plus one.
            stmt.bindString(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(3, createTime);
        }
        // The int fields are widened to long and always bound, since they cannot be null.
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getColor());
 
        String lastPick = entity.getLastPick();
        if (lastPick != null) {
            stmt.bindString(6, lastPick);
        }
 
        String detailInfo = entity.getDetailInfo();
        if (detailInfo != null) {
            stmt.bindString(7, detailInfo);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StorageBean entity) {
        // Same binding as the DatabaseStatement overload, for a raw SQLiteStatement; both
        // overloads must be changed together or the two write paths will differ.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(3, createTime);
        }
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getColor());
 
        String lastPick = entity.getLastPick();
        if (lastPick != null) {
            stmt.bindString(6, lastPick);
        }
 
        String detailInfo = entity.getDetailInfo();
        if (detailInfo != null) {
            stmt.bindString(7, detailInfo);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset lets the entity be read from a cursor whose columns start after other
        // columns; the key is the ID column at offset plus 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public StorageBean readEntity(Cursor cursor, int offset) {
        // Nullable TEXT columns are checked with isNull so that SQL NULL becomes a Java null; the
        // NOT NULL integer columns are read directly.
        StorageBean entity = new StorageBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // createTime
            cursor.getInt(offset + 3), // type
            cursor.getInt(offset + 4), // color
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lastPick
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // detailInfo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StorageBean entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same column order as
        // the constructor-based read.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setColor(cursor.getInt(offset + 4));
        entity.setLastPick(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDetailInfo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(StorageBean entity, long rowId) {
        // The rowId is ignored because the primary key is the TEXT id supplied by the entity, not
        // the SQLite row id.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(StorageBean entity) {
        // A null entity yields a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StorageBean entity) {
        // Unlike getKey, this dereferences the entity directly, so it must not be null; an entity
        // with a null id counts as having no key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update existing rows by key.
        return true;
    }
    
}
