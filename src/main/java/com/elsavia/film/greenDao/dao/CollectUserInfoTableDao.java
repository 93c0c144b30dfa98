/*
 * Maps CollectUserInfo entities to the COLLECT_USER_INFO_TABLE table through greenDAO, keyed by
 * the content string rather than a row ID. createTable and dropTable manage the schema. The two
 * bindValues overloads write an entity's fields into a prepared statement in column order, and
 * readEntity and readKey rebuild values from a cursor row starting at a given column offset.
 * Column order in Properties, the CREATE statement, the bind indexes and the cursor offsets must
 * match for reads and writes to line up.
 */
package com.elsavia.film.greenDao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.film.storage.db.entity.CollectUserInfo;
import app.film.storage.db.session.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CollectUserInfoTableDao extends AbstractDao<CollectUserInfo, String> {
    public static final String TABLENAME = "COLLECT_USER_INFO_TABLE";

    /**
     * Each Property ordinal is its column's position: readEntity reads ordinal plus the cursor
     * offset, and bindValues binds at ordinal plus one because statement parameters are 1-based.
     */
    public static class Properties {
        public static final Property Content = new Property(0, String.class, "content", true, "CONTENT");
        public static final Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public static final Property Time = new Property(2, Long.TYPE, "time", false, "TIME");
        public static final Property Type = new Property(3, Integer.TYPE, "type", false, "TYPE");
    }

    public CollectUserInfoTableDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    public static void createTable(Database database, boolean z) {
        // With z true the statement adds IF NOT EXISTS, so creating an existing table does nothing
        // instead of raising an error.
        database.execSQL("CREATE TABLE " + (z ? "IF NOT EXISTS " : "") + "\"COLLECT_USER_INFO_TABLE\" (\"CONTENT\" TEXT PRIMARY KEY NOT NULL ,\"USER_ID\" TEXT,\"TIME\" INTEGER NOT NULL ,\"TYPE\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database database, boolean z) {
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE ");
        sb.append(z ? "IF EXISTS " : "");
        sb.append("\"COLLECT_USER_INFO_TABLE\"");
        database.execSQL(sb.toString());
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public final void bindValues(DatabaseStatement databaseStatement, CollectUserInfo collectUserInfo) {
        // Statements are reused, and a null content or userId skips its bind. Without this clear,
        // that parameter would keep the previous entity's value instead of becoming NULL.
        databaseStatement.clearBindings();
        String content = collectUserInfo.getContent();
        if (content != null) {
            databaseStatement.bindString(1, content);
        }
        String userId = collectUserInfo.getUserId();
        if (userId != null) {
            databaseStatement.bindString(2, userId);
        }
        // TIME and TYPE are primitives bound unconditionally, matching their NOT NULL columns.
        databaseStatement.bindLong(3, collectUserInfo.getTime());
        databaseStatement.bindLong(4, collectUserInfo.getType());
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public String getKey(CollectUserInfo collectUserInfo) {
        if (collectUserInfo != null) {
            return collectUserInfo.getContent();
        }
        return null;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public boolean hasKey(CollectUserInfo collectUserInfo) {
        // An entity counts as keyed only once its content string is set, since content is the
        // primary key.
        return collectUserInfo.getContent() != null;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public CollectUserInfo readEntity(Cursor cursor, int i) {
        // Offset i lets the entity start anywhere in a wider row; with i = 3, content comes from
        // column 3 and type from column 6. Only the two text columns are null-checked, because
        // TIME and TYPE are NOT NULL.
        CollectUserInfo collectUserInfo = new CollectUserInfo(cursor.isNull(i + 0) ? null : cursor.getString(i + 0), cursor.isNull(i + 1) ? null : cursor.getString(i + 1), cursor.getLong(i + 2), cursor.getInt(i + 3));
        return collectUserInfo;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public void readEntity(Cursor cursor, CollectUserInfo collectUserInfo, int i) {
        collectUserInfo.setContent(cursor.isNull(i + 0) ? null : cursor.getString(i + 0));
        collectUserInfo.setUserId(cursor.isNull(i + 1) ? null : cursor.getString(i + 1));
        collectUserInfo.setTime(cursor.getLong(i + 2));
        collectUserInfo.setType(cursor.getInt(i + 3));
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public String readKey(Cursor cursor, int i) {
        int i2 = i + 0;
        return cursor.isNull(i2) ? null : cursor.getString(i2);
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public final String updateKeyAfterInsert(CollectUserInfo collectUserInfo, long j) {
        return collectUserInfo.getContent();
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw SQLiteStatement, binding the same values at
     * the same indexes.
     */
    @Override // org.greenrobot.greendao.AbstractDao
    public final void bindValues(SQLiteStatement sQLiteStatement, CollectUserInfo collectUserInfo) {
        sQLiteStatement.clearBindings();
        String content = collectUserInfo.getContent();
        if (content != null) {
            sQLiteStatement.bindString(1, content);
        }
        String userId = collectUserInfo.getUserId();
        if (userId != null) {
            sQLiteStatement.bindString(2, userId);
        }
        sQLiteStatement.bindLong(3, collectUserInfo.getTime());
        sQLiteStatement.bindLong(4, collectUserInfo.getType());
    }
}
