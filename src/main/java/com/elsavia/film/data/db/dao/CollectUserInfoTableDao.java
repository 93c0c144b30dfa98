/*
 * Maps CollectUserInfoTable entities to rows of a four-column SQLite table for greenDAO, keyed by
 * the text CONTENT column rather than a numeric row id. createTable and dropTable manage the
 * schema, readKey and readEntity turn cursor columns into a key or an entity, and bindValues
 * writes an entity into an insert or update statement. Column positions must stay aligned across
 * the Properties ordinals, the CREATE TABLE column order, the cursor offsets and the bind indices,
 * which run one higher.
 */
package com.elsavia.film.data.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elsavia.film.data.db.table.CollectUserInfoTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CollectUserInfoTableDao extends AbstractDao<CollectUserInfoTable, String> {


    public static final String TABLENAME = "COLLECT_USER_INFO_TABLE";

    /**
     * Properties of entity CollectUserInfoTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks content as the primary key; each ordinal equals the
         * cursor offset from the row start, so Time at 2 is read with cursor.getLong(offset + 2).
         */
        public final static Property Content = new Property(0, String.class, "content", true, "CONTENT");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Time = new Property(2, long.class, "time", false, "TIME");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
    }


    public CollectUserInfoTableDao(DaoConfig config) {
        super(config);
    }

    public CollectUserInfoTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, calling this when the table already exists makes SQLite raise an
        // error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECT_USER_INFO_TABLE\" (" +
                "\"CONTENT\" TEXT PRIMARY KEY NOT NULL ," + // 0: content
                "\"USER_ID\" TEXT," + // 1: userId
                "\"TIME\" INTEGER NOT NULL ," + // 2: time
                "\"TYPE\" INTEGER NOT NULL );"); // 3: type
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECT_USER_INFO_TABLE\"";
        db.execSQL(sql);
    }


    /**
     * @inheritdoc
     */
    @Override
    public String getKey(CollectUserInfoTable entity) {
        if (entity != null) {
            return entity.getContent();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CollectUserInfoTable entity) {
        return entity.getContent() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Column 0 of this entity holds the key; offset is where the entity's columns begin in the
        // cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final String updateKeyAfterInsert(CollectUserInfoTable entity, long rowId) {
        // The key is the content text the caller set, so the SQLite rowId is ignored and insertion
        // never changes the key.
        return entity.getContent();
    }

    /**
     * @inheritdoc
     */
    @Override
    public CollectUserInfoTable readEntity(Cursor cursor, int offset) {
        // TIME and TYPE are read without a null check because the table declares them NOT NULL,
        // while userId may come back null.
        CollectUserInfoTable entity = new CollectUserInfoTable( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // content
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
                cursor.getLong(offset + 2), // time
                cursor.getInt(offset + 3) // type
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, CollectUserInfoTable entity, int offset) {
        entity.setContent(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, CollectUserInfoTable entity) {
        // Clearing first matters because a null content or userId is skipped below, so a reused
        // statement would otherwise keep the previous entity's value; after clearing, a skipped
        // index binds as NULL, which the NOT NULL primary key rejects for content.
        stmt.clearBindings();

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(1, content);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getTime());
        // Bind indices are 1-based, one above the Property ordinals, and the int type is widened
        // to long.
        stmt.bindLong(4, entity.getType());
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, CollectUserInfoTable entity) {
        // Binds exactly as the SQLiteStatement form but through greenDAO's Database statement
        // wrapper, so the two must change together.
        stmt.clearBindings();

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(1, content);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getTime());
        stmt.bindLong(4, entity.getType());
    }

}
