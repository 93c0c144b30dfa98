/*
 * Maps MediaCodeData entities to and from rows of the MEDIA_CODE_DATA SQLite table for greenDAO.
 * createTable and dropTable manage the schema. The bindValues overloads copy an entity's fields
 * into statement parameters 1 to 8. The readEntity overloads either build a new entity or
 * overwrite an existing one from cursor columns that start at a given offset. After an insert,
 * updateKeyAfterInsert stores the generated _id on the entity, and getKey, hasKey and readKey
 * expose that id as the Long key. Column order in the CREATE statement, bind indexes and cursor
 * offsets must all follow Properties.
 */
package com.elsavia.film.data.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elsavia.film.data.db.table.MediaCodeData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for MEDIA_CODE_DATA, keyed by an auto-incremented _id, with MEDIA_CODE unique.
 */
public class MediaCodeDataDao extends AbstractDao<MediaCodeData, Long> {
    /**
     * The same name appears as a quoted literal in createTable and dropTable, so renaming the
     * table means changing all three.
     */
    public static final String TABLENAME = "MEDIA_CODE_DATA";

    /**
     * Ordinal n is bind index n + 1 and cursor offset + n. For example, IsRealtime is ordinal 7,
     * bound at 8 and read at offset + 7.
     */
    public static class Properties {
        /**
         * The true flag marks this as the primary key, mapped to the _id column rather than an
         * upper-cased field name.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property FileRealName = new Property(1, String.class, "fileRealName", false, "FILE_REAL_NAME");
        public static final Property UserPhone = new Property(2, String.class, "userPhone", false, "USER_PHONE");
        public static final Property MediaCode = new Property(3, String.class, "mediaCode", false, "MEDIA_CODE");
        /**
         * Long.TYPE is the primitive long, so the value can never be null. That matches the NOT
         * NULL CREATE_TIME column.
         */
        public static final Property CreateTime = new Property(4, Long.TYPE, "createTime", false, "CREATE_TIME");
        public static final Property RecognizeLan = new Property(5, String.class, "recognizeLan", false, "RECOGNIZE_LAN");
        public static final Property TranslateType = new Property(6, Integer.TYPE, "translateType", false, "TRANSLATE_TYPE");
        /**
         * Declared as a primitive boolean, but SQLite has no boolean type, so the column is an
         * INTEGER.
         */
        public static final Property IsRealtime = new Property(7, Boolean.TYPE, "isRealtime", false, "IS_REALTIME");
    }

    public MediaCodeDataDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /**
     * With ifNotExists false, SQLite raises an error if the table is already there. With true, the
     * call does nothing in that case.
     */
    public static void createTable(Database database, boolean ifNotExists) {
        // A second row with the same non-null MEDIA_CODE fails the UNIQUE constraint. Rows with
        // NULL codes do not conflict with each other.
        database.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"MEDIA_CODE_DATA\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"FILE_REAL_NAME\" TEXT,\"USER_PHONE\" TEXT,\"MEDIA_CODE\" TEXT UNIQUE ,\"CREATE_TIME\" INTEGER NOT NULL ,\"RECOGNIZE_LAN\" TEXT,\"TRANSLATE_TYPE\" INTEGER NOT NULL ,\"IS_REALTIME\" INTEGER NOT NULL );");
    }

    /**
     * With ifExists false, dropping a table that does not exist raises an SQL error.
     */
    public static void dropTable(Database database, boolean ifExists) {
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE ");
        sb.append(ifExists ? "IF EXISTS " : "");
        sb.append("\"MEDIA_CODE_DATA\"");
        database.execSQL(sb.toString());
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public final void bindValues(DatabaseStatement databaseStatement, MediaCodeData mediaCodeData) {
        // Cleared so a null string field is stored as NULL instead of the previous row's bound
        // value.
        databaseStatement.clearBindings();
        Long id = mediaCodeData.getId();
        // A null id lets SQLite pick the next AUTOINCREMENT value, which updateKeyAfterInsert then
        // copies back.
        if (id != null) {
            databaseStatement.bindLong(1, id.longValue());
        }
        String fileRealName = mediaCodeData.getFileRealName();
        if (fileRealName != null) {
            databaseStatement.bindString(2, fileRealName);
        }
        String userPhone = mediaCodeData.getUserPhone();
        if (userPhone != null) {
            databaseStatement.bindString(3, userPhone);
        }
        String mediaCode = mediaCodeData.getMediaCode();
        if (mediaCode != null) {
            databaseStatement.bindString(4, mediaCode);
        }
        databaseStatement.bindLong(5, mediaCodeData.getCreateTime());
        String recognizeLan = mediaCodeData.getRecognizeLan();
        if (recognizeLan != null) {
            databaseStatement.bindString(6, recognizeLan);
        }
        databaseStatement.bindLong(7, mediaCodeData.getTranslateType());
        // Stored as 1 or 0. readEntity treats any nonzero value as true.
        databaseStatement.bindLong(8, mediaCodeData.getIsRealtime() ? 1L : 0L);
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public Long getKey(MediaCodeData mediaCodeData) {
        if (mediaCodeData != null) {
            return mediaCodeData.getId();
        }
        return null;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public MediaCodeData readEntity(Cursor cursor, int offset) {
        // Argument order must follow Properties. CREATE_TIME and TRANSLATE_TYPE are NOT NULL
        // columns, so they are read without a null check.
        return new MediaCodeData(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), cursor.getLong(offset + 4), cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), cursor.getInt(offset + 6), cursor.getShort(offset + 7) != 0);
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public final Long updateKeyAfterInsert(MediaCodeData mediaCodeData, long rowId) {
        // Writes the generated row ID into the entity so later updates and deletes hit the same
        // row.
        mediaCodeData.setId(rowId);
        return rowId;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public final void bindValues(SQLiteStatement stmt, MediaCodeData mediaCodeData) {
        stmt.clearBindings();
        Long id = mediaCodeData.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        String fileRealName = mediaCodeData.getFileRealName();
        if (fileRealName != null) {
            stmt.bindString(2, fileRealName);
        }
        String userPhone = mediaCodeData.getUserPhone();
        if (userPhone != null) {
            stmt.bindString(3, userPhone);
        }
        String mediaCode = mediaCodeData.getMediaCode();
        if (mediaCode != null) {
            stmt.bindString(4, mediaCode);
        }
        stmt.bindLong(5, mediaCodeData.getCreateTime());
        String recognizeLan = mediaCodeData.getRecognizeLan();
        if (recognizeLan != null) {
            stmt.bindString(6, recognizeLan);
        }
        stmt.bindLong(7, mediaCodeData.getTranslateType());
        stmt.bindLong(8, mediaCodeData.getIsRealtime() ? 1L : 0L);
    }

    @Override
    public void readEntity(Cursor cursor, MediaCodeData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileRealName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMediaCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // CREATE_TIME is NOT NULL, so the value is read directly. A NULL here could only come from
        // a cursor that does not follow this schema.
        entity.setCreateTime(cursor.getLong(offset + 4));
        entity.setRecognizeLan(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTranslateType(cursor.getInt(offset + 6));
        // Any nonzero stored value reads as true. For example, 1 gives true and 0 gives false,
        // matching what bindValues writes.
        entity.setIsRealtime(cursor.getShort(offset + 7) != 0);
    }

    @Override
    public boolean hasKey(MediaCodeData entity) {
        return entity.getId() != null;
    }
}
