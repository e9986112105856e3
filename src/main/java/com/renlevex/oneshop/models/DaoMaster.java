package com.renlevex.oneshop.models;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 2): knows all DAOs.
*/
public class DaoMaster extends org.greenrobot.greendao.b_2 {
    /**
     * Changing this runs the upgrade path; with DevOpenHelper that deletes every stored tab and
     * recent search.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(org.greenrobot.greendao.a.a_2 db, boolean ifNotExists) {
        // A new entity table must be added here, in dropAllTables and to the DAO registrations in
        // the constructor.
        RecentSearchDao.createTable(db, ifNotExists);
        TabDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(org.greenrobot.greendao.a.a_2 db, boolean ifExists) {
        RecentSearchDao.dropTable(db, ifExists);
        TabDao.dropTable(db, ifExists);
    }
    
    public static abstract class DatabaseOpenHelper extends org.greenrobot.greendao.a.b {
        public DatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void a(org.greenrobot.greendao.a.a_2 db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Plain CREATE TABLE without IF NOT EXISTS, so this expects a database without these
            // tables.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void a(org.greenrobot.greendao.a.a_2 db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with IF EXISTS so a missing table does not abort the upgrade before the tables
            // are recreated.
            dropAllTables(db, true);
            a(db);
        }
    }
    
    public DaoMaster(SQLiteDatabase db) {
        this(new org.greenrobot.greendao.a.d(db));
    }
    
    public DaoMaster(org.greenrobot.greendao.a.a_2 db) {
        super(db, SCHEMA_VERSION);
        a(RecentSearchDao.class);
        a(TabDao.class);
    }
    
    public AppDaoSession newSession() {
        // With the Session identity scope, one key maps to one cached entity object within a
        // session.
        return new AppDaoSession(a, IdentityScopeType.Session, c_3);
    }
    
}
