/*
 * greenDAO mapping between CacheEntity objects and the CACHE_ENTITY table, keyed by a string. Each
 * row holds one key plus one slot per value type: int, long, string, double, float and boolean.
 * Column order is fixed across the Properties list, the CREATE statement, the bind indexes and the
 * cursor offsets: property ordinal n is column n, bind index n+1 and cursor offset+n, so changing
 * one of them means changing all of them together.
 */
package com.android.elsavia.framework.data.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import entity.CacheEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import session.DaoSession;

/**
 * DAO for table "CACHE_ENTITY".
 */
public class CacheEntityDao extends AbstractDao<CacheEntity, String> {

    public static final String TABLENAME = "CACHE_ENTITY";

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column 0 after the offset; an SQL NULL becomes a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Properties of entity CacheEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Key is the primary key (fourth argument true); its column name must match the one
         * in createTable.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property ValueInt = new Property(1, int.class, "valueInt", false, "VALUE_INT");
        public final static Property ValueLong = new Property(2, long.class, "valueLong", false, "VALUE_LONG");
        public final static Property ValueString = new Property(3, String.class, "valueString", false, "VALUE_STRING");
        public final static Property ValueDouble = new Property(4, double.class, "valueDouble", false, "VALUE_DOUBLE");
        public final static Property ValueFloat = new Property(5, float.class, "valueFloat", false, "VALUE_FLOAT");
        public final static Property ValueBoolean = new Property(6, boolean.class, "valueBoolean", false, "VALUE_BOOLEAN");
    }


    public CacheEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "CACHE_ENTITY"
        // (...), so repeated calls do not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CACHE_ENTITY\" (" +
                "\"KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "\"VALUE_INT\" INTEGER NOT NULL ," + // 1: valueInt
                "\"VALUE_LONG\" INTEGER NOT NULL ," + // 2: valueLong
                "\"VALUE_STRING\" TEXT," + // 3: valueString
                "\"VALUE_DOUBLE\" REAL NOT NULL ," + // 4: valueDouble
                "\"VALUE_FLOAT\" REAL NOT NULL ," + // 5: valueFloat
                "\"VALUE_BOOLEAN\" INTEGER NOT NULL );"); // 6: valueBoolean
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CACHE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, CacheEntity entity) {
        // Statements are reused, so old bindings are cleared first; a null key or string is then
        // left unbound and stored as NULL, which the NOT NULL KEY column rejects.
        stmt.clearBindings();

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
        stmt.bindLong(2, entity.getValueInt());
        stmt.bindLong(3, entity.getValueLong());

        String valueString = entity.getValueString();
        if (valueString != null) {
            stmt.bindString(4, valueString);
        }
        stmt.bindDouble(5, entity.getValueDouble());
        // The float goes through bindDouble into a REAL column and comes back through getFloat.
        stmt.bindDouble(6, entity.getValueFloat());
        // Booleans are stored as 1 or 0; both readEntity methods treat any non-zero value as true.
        stmt.bindLong(7, entity.getValueBoolean() ? 1L : 0L);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, CacheEntity entity) {
        // Same binding as the SQLiteStatement overload, written against greenDAO's statement
        // wrapper; the two must stay in step.
        stmt.clearBindings();

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
        stmt.bindLong(2, entity.getValueInt());
        stmt.bindLong(3, entity.getValueLong());

        String valueString = entity.getValueString();
        if (valueString != null) {
            stmt.bindString(4, valueString);
        }
        stmt.bindDouble(5, entity.getValueDouble());
        stmt.bindDouble(6, entity.getValueFloat());
        stmt.bindLong(7, entity.getValueBoolean() ? 1L : 0L);
    }

    @Override
    public String getKey(CacheEntity entity) {
        // A null entity yields a null key.
        if (entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CacheEntity entity) {
        // Expects a non-null entity, unlike getKey.
        return entity.getKey() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Entities can be updated in place by their key.
        return true;
    }

    @Override
    public CacheEntity readEntity(Cursor cursor, int offset) {
        // Offsets follow column order; for a row at offset 0 with VALUE_BOOLEAN 1 and NULL
        // VALUE_STRING, the entity gets valueBoolean true and a null valueString.
        CacheEntity entity = new CacheEntity(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
                cursor.getInt(offset + 1), // valueInt
                cursor.getLong(offset + 2), // valueLong
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // valueString
                cursor.getDouble(offset + 4), // valueDouble
                cursor.getFloat(offset + 5), // valueFloat
                cursor.getShort(offset + 6) != 0 // valueBoolean
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CacheEntity entity, int offset) {
        // Overwrites every field of an existing entity using the same column layout as the
        // constructor form above.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setValueInt(cursor.getInt(offset + 1));
        entity.setValueLong(cursor.getLong(offset + 2));
        entity.setValueString(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setValueDouble(cursor.getDouble(offset + 4));
        entity.setValueFloat(cursor.getFloat(offset + 5));
        entity.setValueBoolean(cursor.getShort(offset + 6) != 0);
    }


    @Override
    public final String updateKeyAfterInsert(CacheEntity entity, long rowId) {
        // The key is the entity's own string, so the SQLite rowId is ignored.
        return entity.getKey();
    }

}
