/*
 * Builds the database layer for four tables: it creates or drops all of them, registers each
 * table's DAO class so its DaoConfig lands in daoConfigMap, and opens DaoSession objects that
 * share the connection and those configs. OpenHelper creates the tables when the database file is
 * first created; DevOpenHelper, on a schema version change, drops every table and recreates it,
 * discarding stored rows.
 */
package com.elsavia.film.data.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper; opening a file stored at a lower version triggers onUpgrade,
     * which with DevOpenHelper wipes all four tables.
     */
    public static final int SCHEMA_VERSION = 17;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        CollectUserInfoTableDao.createTable(db, ifNotExists);
        FilmDbDataDao.createTable(db, ifNotExists);
        MediaCodeDataDao.createTable(db, ifNotExists);
        SubtitleInfoDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        CollectUserInfoTableDao.dropTable(db, ifExists);
        FilmDbDataDao.dropTable(db, ifExists);
        MediaCodeDataDao.dropTable(db, ifExists);
        SubtitleInfoDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file, running onCreate or onUpgrade as needed, before
        // the session is built.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // DaoSession fetches and clones the config of each of these four classes from
        // daoConfigMap, so a DAO left out here would make that lookup return null.
        registerDaoClass(CollectUserInfoTableDao.class);
        registerDaoClass(FilmDbDataDao.class);
        registerDaoClass(MediaCodeDataDao.class);
        registerDaoClass(SubtitleInfoDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The no-argument form always uses IdentityScopeType.Session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link DaoMaster#createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false is passed because onCreate runs only for a new database file that has no
            // tables yet.
            createAllTables(db, false);
        }
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            new StringBuilder().append("Upgrading schema from version ").append(oldVersion).append(" to ")
                    .append(newVersion).append(" by dropping all tables");
            // IF EXISTS keeps the drop from failing when a table is missing; onCreate then
            // rebuilds the current schema, so every row is lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
