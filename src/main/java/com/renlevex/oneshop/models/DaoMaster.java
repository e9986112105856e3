/*
 * Entry point of the greenDAO schema at version 2: it creates or drops the RECENT_SEARCH and TAB
 * tables, registers both DAO classes and opens sessions over one database. The open helpers pass
 * SCHEMA_VERSION to the platform helper, so raising it triggers onUpgrade, which in DevOpenHelper
 * recreates every table empty.
 */
package com.renlevex.oneshop.models;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 2): knows all DAOs.
*/
public class DaoMaster extends org.greenrobot.greendao.AbstractDaoMaster {
    /**
     * Should change with any table layout change, since the helpers compare it with the stored
     * database version to decide on an upgrade.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        RecentSearchDao.createTable(db, ifNotExists);
        TabDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        RecentSearchDao.dropTable(db, ifExists);
        TabDao.dropTable(db, ifExists);
    }
    
    public static abstract class DatabaseOpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {
        public DatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(org.greenrobot.greendao.database.Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs only for a newly created database.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's Database interface and defers to the other
        // constructor.
        this(new org.greenrobot.greendao.database.StandardDatabase(db));
    }
    
    public DaoMaster(org.greenrobot.greendao.database.Database db) {
        super(db, SCHEMA_VERSION);
        // Each DAO is registered before any session exists, so daoConfigMap holds its config when
        // newSession passes it on.
        registerDaoClass(RecentSearchDao.class);
        registerDaoClass(TabDao.class);
    }
    
    public AppDaoSession newSession() {
        // Session identity scope keeps one cached object per key within the session.
        return new AppDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public AppDaoSession newSession(IdentityScopeType type) {
        return new AppDaoSession(db, type, daoConfigMap);
    }
    
}
