/*
 * Maps FilmDbData objects to and from rows of the FILM_DB_DATA SQLite table through greenDAO's
 * AbstractDao. One column order is repeated in four places: the Properties ordinals, the CREATE
 * TABLE statement, the 1-based bind indices in both bindValues overloads, and the 0-based cursor
 * offsets in both readEntity overloads. Primitive fields become NOT NULL columns, and reference
 * fields become nullable ones. Booleans are stored as 0/1 integers, and the subtitle font style
 * object is turned into text and back by a converter. The entity's id is the `_id` primary key;
 * after an insert, it is filled in from the row id SQLite returns.
 */
package com.elsavia.film.data.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.data.db.table.converter.SubtitleFontStyleConverter;
import com.elsavia.film.data.entity.media.subtitle.SubtitleFontStyleEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FILM_DB_DATA".
 */
public class FilmDbDataDao extends AbstractDao<FilmDbData, Long> {

    /**
     * The same table name is also written out as a literal inside createTable and dropTable, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "FILM_DB_DATA";

    /**
     * Properties of entity FilmDbData, used for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's ordinal. It equals the cursor offset read in
         * readEntity and is one less than the bind index used in bindValues. Id is the only
         * property flagged as primary key, and it maps to the `_id` column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * REAL_NAME is declared UNIQUE, so inserting a second row with the same non-null realName
         * breaks the constraint. SQLite still allows many rows whose REAL_NAME is NULL.
         */
        public final static Property RealName = new Property(1, String.class, "realName", false, "REAL_NAME");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        /**
         * Properties typed as primitives (long, int, boolean) match NOT NULL columns and are bound
         * and read without null checks. Long and String properties match nullable columns.
         */
        public final static Property CreateTime = new Property(3, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(4, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property MemSize = new Property(5, long.class, "memSize", false, "MEM_SIZE");
        /**
         * Boolean properties are stored as INTEGER, with true written as 1 and false as 0.
         */
        public final static Property IsDeleted = new Property(6, boolean.class, "isDeleted", false, "IS_DELETED");
        public final static Property Duration = new Property(7, long.class, "duration", false, "DURATION");
        public final static Property FilmDir = new Property(8, String.class, "filmDir", false, "FILM_DIR");
        public final static Property MediaFilePath = new Property(9, String.class, "mediaFilePath", false, "MEDIA_FILE_PATH");
        public final static Property MediaTypeValue = new Property(10, int.class, "mediaTypeValue", false, "MEDIA_TYPE_VALUE");
        public final static Property MimeType = new Property(11, String.class, "mimeType", false, "MIME_TYPE");
        public final static Property MediaCode = new Property(12, String.class, "mediaCode", false, "MEDIA_CODE");
        public final static Property UserPhone = new Property(13, String.class, "userPhone", false, "USER_PHONE");
        public final static Property TranslateType = new Property(14, int.class, "translateType", false, "TRANSLATE_TYPE");
        public final static Property FilterType = new Property(15, int.class, "filterType", false, "FILTER_TYPE");
        public final static Property IsSubtitleDeleted = new Property(16, boolean.class, "isSubtitleDeleted", false, "IS_SUBTITLE_DELETED");
        public final static Property SubtitleSrtType = new Property(17, int.class, "subtitleSrtType", false, "SUBTITLE_SRT_TYPE");
        public final static Property VideoWidth = new Property(18, int.class, "videoWidth", false, "VIDEO_WIDTH");
        public final static Property VideoHeight = new Property(19, int.class, "videoHeight", false, "VIDEO_HEIGHT");
        public final static Property AudioBackgroundIconPath = new Property(20, String.class, "audioBackgroundIconPath", false, "AUDIO_BACKGROUND_ICON_PATH");
        public final static Property MediaSizeRatioTypeName = new Property(21, String.class, "mediaSizeRatioTypeName", false, "MEDIA_SIZE_RATIO_TYPE_NAME");
        public final static Property Traditional = new Property(22, boolean.class, "traditional", false, "TRADITIONAL");
        public final static Property IsStartNonRealSub = new Property(23, boolean.class, "isStartNonRealSub", false, "IS_START_NON_REAL_SUB");
        public final static Property RecognizeLan = new Property(24, String.class, "recognizeLan", false, "RECOGNIZE_LAN");
        public final static Property IsNewAdd = new Property(25, boolean.class, "isNewAdd", false, "IS_NEW_ADD");
        /**
         * Declared as String because the column holds the converter's text form, although the
         * entity getter and setter use SubtitleFontStyleEntity.
         */
        public final static Property FontStyle = new Property(26, String.class, "fontStyle", false, "FONT_STYLE");
        public final static Property SubtitleFontStyleType = new Property(27, int.class, "subtitleFontStyleType", false, "SUBTITLE_FONT_STYLE_TYPE");
        public final static Property SubtitleLanguageShowType = new Property(28, int.class, "subtitleLanguageShowType", false, "SUBTITLE_LANGUAGE_SHOW_TYPE");
    }

    /**
     * One converter instance per DAO, shared by both bindValues overloads and both readEntity
     * overloads so writes and reads use the same text form.
     */
    private final SubtitleFontStyleConverter fontStyleConverter = new SubtitleFontStyleConverter();

    public FilmDbDataDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the session on to AbstractDao together with the configuration; otherwise the same as
     * the single-argument constructor.
     */
    public FilmDbDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false, creating an existing table makes execSQL throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // `_id` is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns a new id when none is
        // bound and does not reuse ids of deleted rows. The column order here must stay in step
        // with Properties, the bind indices and the cursor offsets.
        db.execSQL("CREATE TABLE " + constraint + "\"FILM_DB_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"REAL_NAME\" TEXT UNIQUE ," + // 1: realName
                "\"TITLE\" TEXT," + // 2: title
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 3: createTime
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 4: updateTime
                "\"MEM_SIZE\" INTEGER NOT NULL ," + // 5: memSize
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 6: isDeleted
                "\"DURATION\" INTEGER NOT NULL ," + // 7: duration
                "\"FILM_DIR\" TEXT," + // 8: filmDir
                "\"MEDIA_FILE_PATH\" TEXT," + // 9: mediaFilePath
                "\"MEDIA_TYPE_VALUE\" INTEGER NOT NULL ," + // 10: mediaTypeValue
                "\"MIME_TYPE\" TEXT," + // 11: mimeType
                "\"MEDIA_CODE\" TEXT," + // 12: mediaCode
                "\"USER_PHONE\" TEXT," + // 13: userPhone
                "\"TRANSLATE_TYPE\" INTEGER NOT NULL ," + // 14: translateType
                "\"FILTER_TYPE\" INTEGER NOT NULL ," + // 15: filterType
                "\"IS_SUBTITLE_DELETED\" INTEGER NOT NULL ," + // 16: isSubtitleDeleted
                "\"SUBTITLE_SRT_TYPE\" INTEGER NOT NULL ," + // 17: subtitleSrtType
                "\"VIDEO_WIDTH\" INTEGER NOT NULL ," + // 18: videoWidth
                "\"VIDEO_HEIGHT\" INTEGER NOT NULL ," + // 19: videoHeight
                "\"AUDIO_BACKGROUND_ICON_PATH\" TEXT," + // 20: audioBackgroundIconPath
                "\"MEDIA_SIZE_RATIO_TYPE_NAME\" TEXT," + // 21: mediaSizeRatioTypeName
                "\"TRADITIONAL\" INTEGER NOT NULL ," + // 22: traditional
                "\"IS_START_NON_REAL_SUB\" INTEGER NOT NULL ," + // 23: isStartNonRealSub
                "\"RECOGNIZE_LAN\" TEXT," + // 24: recognizeLan
                "\"IS_NEW_ADD\" INTEGER NOT NULL ," + // 25: isNewAdd
                "\"FONT_STYLE\" TEXT," + // 26: fontStyle
                "\"SUBTITLE_FONT_STYLE_TYPE\" INTEGER NOT NULL ," + // 27: subtitleFontStyleType
                "\"SUBTITLE_LANGUAGE_SHOW_TYPE\" INTEGER NOT NULL );"); // 28: subtitleLanguageShowType
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw; with true,
        // it is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILM_DB_DATA\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, FilmDbData entity) {
        // Clears values left over from an earlier entity on a reused statement. Null fields below
        // are simply not bound, and this clearing is what leaves them as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert SQLite generates the `_id`; a set id is
        // written as-is.
        if (id != null) {
            // Bind indices are the property ordinal plus one: id (ordinal 0) binds to 1, and
            // userPhone (ordinal 13) binds to 14.
            stmt.bindLong(1, id);
        }

        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(2, realName);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        // The primitive fields are bound without a null check, which matches their NOT NULL
        // columns.
        stmt.bindLong(4, entity.getCreateTime());
        stmt.bindLong(5, entity.getUpdateTime());
        stmt.bindLong(6, entity.getMemSize());
        // Boolean is written as 1L for true and 0L for false; readEntity turns it back with `!=
        // 0`.
        stmt.bindLong(7, entity.getIsDeleted() ? 1L : 0L);
        stmt.bindLong(8, entity.getDuration());
 
        String filmDir = entity.getFilmDir();
        if (filmDir != null) {
            stmt.bindString(9, filmDir);
        }
 
        String mediaFilePath = entity.getMediaFilePath();
        if (mediaFilePath != null) {
            stmt.bindString(10, mediaFilePath);
        }
        // int fields are widened to long for bindLong; readEntity reads them back with getInt.
        stmt.bindLong(11, entity.getMediaTypeValue());
 
        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(12, mimeType);
        }
 
        String mediaCode = entity.getMediaCode();
        if (mediaCode != null) {
            stmt.bindString(13, mediaCode);
        }
 
        String userPhone = entity.getUserPhone();
        if (userPhone != null) {
            stmt.bindString(14, userPhone);
        }
        stmt.bindLong(15, entity.getTranslateType());
        stmt.bindLong(16, entity.getFilterType());
        stmt.bindLong(17, entity.getIsSubtitleDeleted() ? 1L: 0L);
        stmt.bindLong(18, entity.getSubtitleSrtType());
        stmt.bindLong(19, entity.getVideoWidth());
        stmt.bindLong(20, entity.getVideoHeight());
 
        String audioBackgroundIconPath = entity.getAudioBackgroundIconPath();
        if (audioBackgroundIconPath != null) {
            stmt.bindString(21, audioBackgroundIconPath);
        }
 
        String mediaSizeRatioTypeName = entity.getMediaSizeRatioTypeName();
        if (mediaSizeRatioTypeName != null) {
            stmt.bindString(22, mediaSizeRatioTypeName);
        }
        stmt.bindLong(23, entity.getTraditional() ? 1L: 0L);
        stmt.bindLong(24, entity.getIsStartNonRealSub() ? 1L: 0L);
 
        String recognizeLan = entity.getRecognizeLan();
        if (recognizeLan != null) {
            stmt.bindString(25, recognizeLan);
        }
        stmt.bindLong(26, entity.getIsNewAdd() ? 1L: 0L);
 
        // The font style object is written as the converter's string at index 27 (ordinal 26). A
        // null style is not passed to the converter and leaves the column NULL.
        SubtitleFontStyleEntity fontStyle = entity.getFontStyle();
        if (fontStyle != null) {
            stmt.bindString(27, fontStyleConverter.convertToDatabaseValue(fontStyle));
        }
        stmt.bindLong(28, entity.getSubtitleFontStyleType());
        // Index 29 is the last of the 29 columns, matching ordinal 28 in Properties and offset 28
        // in readEntity.
        stmt.bindLong(29, entity.getSubtitleLanguageShowType());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, FilmDbData entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(2, realName);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        stmt.bindLong(4, entity.getCreateTime());
        stmt.bindLong(5, entity.getUpdateTime());
        stmt.bindLong(6, entity.getMemSize());
        stmt.bindLong(7, entity.getIsDeleted() ? 1L : 0L);
        stmt.bindLong(8, entity.getDuration());
 
        String filmDir = entity.getFilmDir();
        if (filmDir != null) {
            stmt.bindString(9, filmDir);
        }
 
        String mediaFilePath = entity.getMediaFilePath();
        if (mediaFilePath != null) {
            stmt.bindString(10, mediaFilePath);
        }
        stmt.bindLong(11, entity.getMediaTypeValue());
 
        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(12, mimeType);
        }
 
        String mediaCode = entity.getMediaCode();
        if (mediaCode != null) {
            stmt.bindString(13, mediaCode);
        }
 
        String userPhone = entity.getUserPhone();
        if (userPhone != null) {
            stmt.bindString(14, userPhone);
        }
        stmt.bindLong(15, entity.getTranslateType());
        stmt.bindLong(16, entity.getFilterType());
        stmt.bindLong(17, entity.getIsSubtitleDeleted() ? 1L: 0L);
        stmt.bindLong(18, entity.getSubtitleSrtType());
        stmt.bindLong(19, entity.getVideoWidth());
        stmt.bindLong(20, entity.getVideoHeight());
 
        String audioBackgroundIconPath = entity.getAudioBackgroundIconPath();
        if (audioBackgroundIconPath != null) {
            stmt.bindString(21, audioBackgroundIconPath);
        }
 
        String mediaSizeRatioTypeName = entity.getMediaSizeRatioTypeName();
        if (mediaSizeRatioTypeName != null) {
            stmt.bindString(22, mediaSizeRatioTypeName);
        }
        stmt.bindLong(23, entity.getTraditional() ? 1L: 0L);
        stmt.bindLong(24, entity.getIsStartNonRealSub() ? 1L: 0L);
 
        String recognizeLan = entity.getRecognizeLan();
        if (recognizeLan != null) {
            stmt.bindString(25, recognizeLan);
        }
        stmt.bindLong(26, entity.getIsNewAdd() ? 1L: 0L);
 
        SubtitleFontStyleEntity fontStyle = entity.getFontStyle();
        if (fontStyle != null) {
            stmt.bindString(27, fontStyleConverter.convertToDatabaseValue(fontStyle));
        }
        stmt.bindLong(28, entity.getSubtitleFontStyleType());
        stmt.bindLong(29, entity.getSubtitleLanguageShowType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of the entity's block, at offset + 0. A null `_id`
        // gives a null key instead of a long value.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FilmDbData readEntity(Cursor cursor, int offset) {
        // Arguments are passed by position to the FilmDbData constructor, so their order must
        // match that constructor's parameter list as well as the column offsets. For example,
        // offset + 13 holds userPhone and offset + 14 holds translateType.
        FilmDbData entity = new FilmDbData(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // realName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.getLong(offset + 3), // createTime
            cursor.getLong(offset + 4), // updateTime
            cursor.getLong(offset + 5), // memSize
            cursor.getShort(offset + 6) != 0, // isDeleted
            cursor.getLong(offset + 7), // duration
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // filmDir
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // mediaFilePath
            cursor.getInt(offset + 10), // mediaTypeValue
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // mimeType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // mediaCode
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // userPhone
            cursor.getInt(offset + 14), // translateType
            cursor.getInt(offset + 15), // filterType
            cursor.getShort(offset + 16) != 0, // isSubtitleDeleted
            cursor.getInt(offset + 17), // subtitleSrtType
            cursor.getInt(offset + 18), // videoWidth
            cursor.getInt(offset + 19), // videoHeight
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // audioBackgroundIconPath
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // mediaSizeRatioTypeName
            cursor.getShort(offset + 22) != 0, // traditional
            cursor.getShort(offset + 23) != 0, // isStartNonRealSub
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // recognizeLan
            cursor.getShort(offset + 25) != 0, // isNewAdd
            cursor.isNull(offset + 26) ? null : fontStyleConverter.convertToEntityProperty(cursor.getString(offset + 26)), // fontStyle
            cursor.getInt(offset + 27), // subtitleFontStyleType
            cursor.getInt(offset + 28) // subtitleLanguageShowType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FilmDbData entity, int offset) {
        // Fills an existing instance through its setters instead of building a new one, using the
        // same offsets and null handling as the constructing overload. A change to one overload
        // must be mirrored in the other.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRealName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.getLong(offset + 3));
        entity.setUpdateTime(cursor.getLong(offset + 4));
        entity.setMemSize(cursor.getLong(offset + 5));
        entity.setIsDeleted(cursor.getShort(offset + 6) != 0);
        entity.setDuration(cursor.getLong(offset + 7));
        entity.setFilmDir(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMediaFilePath(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMediaTypeValue(cursor.getInt(offset + 10));
        entity.setMimeType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMediaCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUserPhone(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTranslateType(cursor.getInt(offset + 14));
        entity.setFilterType(cursor.getInt(offset + 15));
        entity.setIsSubtitleDeleted(cursor.getShort(offset + 16) != 0);
        entity.setSubtitleSrtType(cursor.getInt(offset + 17));
        entity.setVideoWidth(cursor.getInt(offset + 18));
        entity.setVideoHeight(cursor.getInt(offset + 19));
        entity.setAudioBackgroundIconPath(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setMediaSizeRatioTypeName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setTraditional(cursor.getShort(offset + 22) != 0);
        entity.setIsStartNonRealSub(cursor.getShort(offset + 23) != 0);
        entity.setRecognizeLan(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setIsNewAdd(cursor.getShort(offset + 25) != 0);
        // Same converter path as the constructing overload: NULL stays null, and any other text is
        // converted to the entity form.
        entity.setFontStyle(cursor.isNull(offset + 26) ? null : fontStyleConverter.convertToEntityProperty(cursor.getString(offset + 26)));
        entity.setSubtitleFontStyleType(cursor.getInt(offset + 27));
        entity.setSubtitleLanguageShowType(cursor.getInt(offset + 28));
     }
    
    @Override
    public final Long updateKeyAfterInsert(FilmDbData entity, long rowId) {
        // Writes the row id that SQLite returned into the entity, so later updates or deletes of
        // this instance find its row. The same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FilmDbData entity) {
        // A null entity gives a null key here instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FilmDbData entity) {
        // Unlike getKey, this dereferences the entity directly, so it must not be called with
        // null. It is true only once an id has been set, for example after an insert through
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        // Tells AbstractDao that FilmDbData instances can be changed in place, which the in-place
        // readEntity and updateKeyAfterInsert rely on.
        return true;
    }
    
}
