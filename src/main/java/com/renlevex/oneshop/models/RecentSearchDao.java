/*
 * Maps RecentSearch objects to the RECENT_SEARCH table for greenDAO: an auto-assigned integer key
 * plus a unique search text. Binding writes the id and text into statement slots 1 and 2. Reading
 * takes them from cursor columns offset and offset+1. After an insert, the new row id is copied
 * back into the entity.
 */
package com.renlevex.oneshop.models;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "RECENT_SEARCH".
*/
public class RecentSearchDao extends org.greenrobot.greendao.AbstractDao<RecentSearch, Long> {

    public static final String TABLENAME = "RECENT_SEARCH";

    /**
     * Properties of entity RecentSearch.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinals 0 and 1 must match the column order in createTable, the bind index minus
         * one, and the cursor offset used below.
         */
        public final static org.greenrobot.greendao.Property idProperty = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property textProperty = new org.greenrobot.greendao.Property(1, String.class, "text", false, "TEXT");
    }


    public RecentSearchDao(org.greenrobot.greendao.internal.DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id SQLite's rowid, so an unbound id gets a fresh value;
        // UNIQUE on TEXT makes insertOrReplace with an existing text delete the old row.
        db.execSQL("CREATE TABLE " + constraint + "\"RECENT_SEARCH\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TEXT\" TEXT UNIQUE );"); // 1: text
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECENT_SEARCH\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, RecentSearch entity) {
        // The statement is reused across entities, so clearing stops a null field from keeping the
        // previous entity's value; an unbound slot inserts NULL.
        stmt.clearBindings();
 
        Long id = entity.getSearchId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String text = entity.getQuery();
        if (text != null) {
            stmt.bindString(2, text);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RecentSearch entity) {
        // Same mapping as the overload above, for the raw SQLiteStatement form; the two must stay
        // identical.
        stmt.clearBindings();
 
        Long id = entity.getSearchId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String text = entity.getQuery();
        if (text != null) {
            stmt.bindString(2, text);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RecentSearch readEntity(Cursor cursor, int offset) {
        RecentSearch entity = new RecentSearch( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // text
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RecentSearch entity, int offset) {
        entity.setSearchId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setQuery(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(RecentSearch entity, long rowId) {
        // Needed because a null id is left unbound; copying rowId back gives the entity the key
        // SQLite assigned.
        entity.setSearchId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RecentSearch entity) {
        if(entity != null) {
            return entity.getSearchId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RecentSearch entity) {
        // A null id marks the entity as not yet stored.
        return entity.getSearchId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
