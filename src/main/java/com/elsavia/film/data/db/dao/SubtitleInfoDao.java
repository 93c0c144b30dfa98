/*
 * Maps SubtitleInfo objects to rows of the SUBTITLE_INFO SQLite table for the greenDAO framework,
 * whose base class calls these overrides when it inserts, updates and loads rows. Writing goes
 * through bindValues, which fills statement parameters 1 to 6 in column order and turns the font
 * style and subtitle list into TEXT through the two converters. Reading goes through readEntity,
 * which walks cursor columns from the given offset in the same order and converts the text back.
 * After an insert the base class passes the new row id to updateKeyAfterInsert so the object
 * learns its key. Column order in createTable, Properties, binding and reading must stay
 * identical.
 */
package com.elsavia.film.data.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elsavia.film.data.db.table.SubtitleInfo;
import com.elsavia.film.data.db.table.converter.SubtitleFontStyleConverter;
import com.elsavia.film.data.db.table.converter.SubtitleListConverter;
import com.elsavia.film.data.entity.media.subtitle.SubtitleEntity;
import com.elsavia.film.data.entity.media.subtitle.SubtitleFontStyleEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * DAO for table "SUBTITLE_INFO".
 */
public class SubtitleInfoDao extends AbstractDao<SubtitleInfo, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, which spell it out rather
     * than use this constant.
     */
    public static final String TABLENAME = "SUBTITLE_INFO";
 /**
  * Both converters belong to one DAO instance and are shared by every bind and read call on it; a
  * null field never reaches them because each call site checks for null first.
  */
 public final SubtitleFontStyleConverter fontStyleConverter = new SubtitleFontStyleConverter();
    public final SubtitleListConverter subtitleListConverter = new SubtitleListConverter();

        /**
     * Properties of entity SubtitleInfo.
*/
    public static class Properties {
        /**
         * The first argument is the column ordinal and must equal the cursor offset used in
         * readEntity and be one less than the bind index in bindValues; for example
         * UpdateFontStyleTime is ordinal 3, bound at index 4 and read at offset + 3. Only Id is
         * marked as the primary key, and its column is named _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * 根据真实的音视频名称来
         */
        public final static Property MediaRealName = new Property(1, String.class, "mediaRealName", false, "MEDIA_REAL_NAME");
        /**
         * 是否使用全局字体样式
         */
        public final static Property IsFontStyleApplyGlobal = new Property(2, boolean.class, "isFontStyleApplyGlobal", false, "IS_FONT_STYLE_APPLY_GLOBAL");
        public final static Property UpdateFontStyleTime = new Property(3, long.class, "updateFontStyleTime", false, "UPDATE_FONT_STYLE_TIME");
        /**
         * 全局字体样式
         */
        public final static Property GlobalFontStyle = new Property(4, String.class, "globalFontStyle", false, "GLOBAL_FONT_STYLE");
        public final static Property SubtitleList = new Property(5, String.class, "subtitleList", false, "SUBTITLE_LIST");
    }


    /**
     * Hands configuration and session to the greenDAO base; apart from the two converters this DAO
     * keeps no state of its own.
     */
    public SubtitleInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it on
        // an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite treats it as the rowid and assigns one when it is
        // inserted as NULL. MEDIA_REAL_NAME is UNIQUE, so a second row with the same non-null name
        // fails the insert, while several NULL names are allowed. The flag and time columns are
        // NOT NULL because they come from primitives that are always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"SUBTITLE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MEDIA_REAL_NAME\" TEXT UNIQUE ," + // 1: mediaRealName
                "\"IS_FONT_STYLE_APPLY_GLOBAL\" INTEGER NOT NULL ," + // 2: isFontStyleApplyGlobal
                "\"UPDATE_FONT_STYLE_TIME\" INTEGER NOT NULL ," + // 3: updateFontStyleTime
                "\"GLOBAL_FONT_STYLE\" TEXT," + // 4: globalFontStyle
                "\"SUBTITLE_LIST\" TEXT);"); // 5: subtitleList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUBTITLE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, SubtitleInfo entity) {
        // Clearing first matters because the statement is reused: a null field is simply skipped
        // below, and without this reset it would keep the previous object's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Leaving id unbound on insert lets SQLite choose the row id.
            stmt.bindLong(1, id);
        }
 
        String mediaRealName = entity.getMediaRealName();
        if (mediaRealName != null) {
            stmt.bindString(2, mediaRealName);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0; readEntity turns any
        // nonzero value back into true.
        stmt.bindLong(3, entity.getIsFontStyleApplyGlobal() ? 1L: 0L);
        stmt.bindLong(4, entity.getUpdateFontStyleTime());
 
        SubtitleFontStyleEntity globalFontStyle = entity.getGlobalFontStyle();
        if (globalFontStyle != null) {
            // The whole font style object is stored as one TEXT value produced by the converter.
            stmt.bindString(5, fontStyleConverter.convertToDatabaseValue(globalFontStyle));
        }
 
        List<SubtitleEntity> subtitleList = entity.getSubtitleList();
        if (subtitleList != null) {
            stmt.bindString(6, subtitleListConverter.convertToDatabaseValue(subtitleList));
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, SubtitleInfo entity) {
        // Same binding as the SQLiteStatement overload above, for greenDAO's own statement
        // wrapper; the two must change together, or rows written through one path would differ
        // from the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mediaRealName = entity.getMediaRealName();
        if (mediaRealName != null) {
            stmt.bindString(2, mediaRealName);
        }
        stmt.bindLong(3, entity.getIsFontStyleApplyGlobal() ? 1L: 0L);
        stmt.bindLong(4, entity.getUpdateFontStyleTime());
 
        SubtitleFontStyleEntity globalFontStyle = entity.getGlobalFontStyle();
        if (globalFontStyle != null) {
            stmt.bindString(5, fontStyleConverter.convertToDatabaseValue(globalFontStyle));
        }
 
        List<SubtitleEntity> subtitleList = entity.getSubtitleList();
        if (subtitleList != null) {
            stmt.bindString(6, subtitleListConverter.convertToDatabaseValue(subtitleList));
        }
    }

    @Override
    public Long getKey(SubtitleInfo entity) {
        // A null object gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public SubtitleInfo readEntity(Cursor cursor, int offset) {
        // Columns are read at offset + n because the caller may place them after other columns in
        // a result row. A NULL id, name, style or list column gives a null field, while the two
        // primitive columns are read directly.
        SubtitleInfo entity = new SubtitleInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mediaRealName
            cursor.getShort(offset + 2) != 0, // isFontStyleApplyGlobal
            cursor.getLong(offset + 3), // updateFontStyleTime
            cursor.isNull(offset + 4) ? null : fontStyleConverter.convertToEntityProperty(cursor.getString(offset + 4)), // globalFontStyle
            cursor.isNull(offset + 5) ? null : subtitleListConverter.convertToEntityProperty(cursor.getString(offset + 5)) // subtitleList
        );
        return entity;
    }
    
    @Override
    public final Long updateKeyAfterInsert(SubtitleInfo entity, long rowId) {
        // Stores the rowid that SQLite assigned back into the object, so a later update or delete
        // of the same object targets that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the same position as Properties.Id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Tells the greenDAO base that stored SubtitleInfo objects may be updated in place.
        return true;
    }
    
    @Override
    public void readEntity(Cursor cursor, SubtitleInfo entity, int offset) {
        // Overwrites each field of an existing object from the current row, with the same offsets
        // and null handling as the constructor-based readEntity above; the two must stay in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMediaRealName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsFontStyleApplyGlobal(cursor.getShort(offset + 2) != 0);
        entity.setUpdateFontStyleTime(cursor.getLong(offset + 3));
        entity.setGlobalFontStyle(cursor.isNull(offset + 4) ? null : fontStyleConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setSubtitleList(cursor.isNull(offset + 5) ? null : subtitleListConverter.convertToEntityProperty(cursor.getString(offset + 5)));
    }

    @Override
    public boolean hasKey(SubtitleInfo entity) {
        // A missing id is taken to mean the object has not been inserted yet.
        return entity.getId() != null;
    }
}
