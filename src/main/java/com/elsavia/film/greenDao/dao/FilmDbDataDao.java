/*
 * Maps FilmDbData entities to the FILM_DB_DATA table through greenDAO, keyed by an autoincrement
 * Long in the _id column. createTable and dropTable manage the schema. The two bindValues
 * overloads write all 25 fields into a statement in column order, and readEntity rebuilds an
 * entity from a cursor row at a given offset. Booleans are stored as 0 or 1 integers, and the font
 * style is kept as text through a converter shared by writes and reads. Properties, the CREATE
 * statement, the bind indexes and the cursor offsets all share one column order.
 */
package com.elsavia.film.greenDao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.film.storage.db.entity.converter.SubtitleFontStyleConverter;
import app.film.storage.db.session.DaoSession;

import com.elsavia.film.data.entity.SubtitleFontStyleEntity;
import com.elsavia.film.greenDao.table.FilmDbData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class FilmDbDataDao extends AbstractDao<FilmDbData, Long> {
    public static final String TABLENAME = "FILM_DB_DATA";
    /**
     * One converter instance serves both directions: bindValues turns a SubtitleFontStyleEntity
     * into FONT_STYLE text, and readEntity turns that text back into an entity.
     */
    public final SubtitleFontStyleConverter subtitleFontStyleConverter = new SubtitleFontStyleConverter();

    /**
     * Ordinals 0 to 24 give each column's position. bindValues uses ordinal plus one as the
     * parameter index, so FontStyle at ordinal 22 binds at index 23 and is read from cursor offset
     * i + 22.
     */
    public static class Properties {
        /**
         * The key column is named _id rather than ID, matching the CREATE statement.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property RealName = new Property(1, String.class, "realName", false, "REAL_NAME");
        public static final Property Title = new Property(2, String.class, "title", false, "TITLE");
        public static final Property CreateTime = new Property(3, Long.TYPE, "createTime", false, "CREATE_TIME");
        public static final Property UpdateTime = new Property(4, Long.TYPE, "updateTime", false, "UPDATE_TIME");
        public static final Property MemSize = new Property(5, Long.TYPE, "memSize", false, "MEM_SIZE");
        public static final Property IsDeleted = new Property(6, Boolean.TYPE, "isDeleted", false, "IS_DELETED");
        public static final Property Duration = new Property(7, Long.TYPE, "duration", false, "DURATION");
        public static final Property FilmDir = new Property(8, String.class, "filmDir", false, "FILM_DIR");
        public static final Property MimeType = new Property(9, String.class, "mimeType", false, "MIME_TYPE");
        public static final Property MediaCode = new Property(10, String.class, "mediaCode", false, "MEDIA_CODE");
        public static final Property UserPhone = new Property(11, String.class, "userPhone", false, "USER_PHONE");
        public static final Property TranslateType = new Property(12, Integer.TYPE, "translateType", false, "TRANSLATE_TYPE");
        public static final Property FilterType = new Property(13, Integer.TYPE, "filterType", false, "FILTER_TYPE");
        public static final Property IsSubtitleDeleted = new Property(14, Boolean.TYPE, "isSubtitleDeleted", false, "IS_SUBTITLE_DELETED");
        public static final Property SubtitleSrtType = new Property(15, Integer.TYPE, "subtitleSrtType", false, "SUBTITLE_SRT_TYPE");
        public static final Property VideoWidth = new Property(16, Integer.TYPE, "videoWidth", false, "VIDEO_WIDTH");
        public static final Property VideoHeight = new Property(17, Integer.TYPE, "videoHeight", false, "VIDEO_HEIGHT");
        public static final Property Traditional = new Property(18, Boolean.TYPE, "traditional", false, "TRADITIONAL");
        public static final Property IsStartNonRealSub = new Property(19, Boolean.TYPE, "isStartNonRealSub", false, "IS_START_NON_REAL_SUB");
        public static final Property RecognizeLan = new Property(20, String.class, "recognizeLan", false, "RECOGNIZE_LAN");
        public static final Property IsNewAdd = new Property(21, Boolean.TYPE, "isNewAdd", false, "IS_NEW_ADD");
        public static final Property FontStyle = new Property(22, String.class, "fontStyle", false, "FONT_STYLE");
        public static final Property SubtitleFontStyleType = new Property(23, Integer.TYPE, "subtitleFontStyleType", false, "SUBTITLE_FONT_STYLE_TYPE");
        public static final Property SubtitleLanguageShowType = new Property(24, Integer.TYPE, "subtitleLanguageShowType", false, "SUBTITLE_LANGUAGE_SHOW_TYPE");
    }

    public FilmDbDataDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    public static void createTable(Database database, boolean z) {
        // REAL_NAME is UNIQUE, so inserting a second row with the same non-null real name fails.
        // Nullable object fields map to plain TEXT or INTEGER columns, while primitive fields map
        // to NOT NULL INTEGER columns; with z true, IF NOT EXISTS makes a repeat call do nothing.
        database.execSQL("CREATE TABLE " + (z ? "IF NOT EXISTS " : "") + "\"FILM_DB_DATA\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"REAL_NAME\" TEXT UNIQUE ,\"TITLE\" TEXT,\"CREATE_TIME\" INTEGER NOT NULL ,\"UPDATE_TIME\" INTEGER NOT NULL ,\"MEM_SIZE\" INTEGER NOT NULL ,\"IS_DELETED\" INTEGER NOT NULL ,\"DURATION\" INTEGER NOT NULL ,\"FILM_DIR\" TEXT,\"MIME_TYPE\" TEXT,\"MEDIA_CODE\" TEXT,\"USER_PHONE\" TEXT,\"TRANSLATE_TYPE\" INTEGER NOT NULL ,\"FILTER_TYPE\" INTEGER NOT NULL ,\"IS_SUBTITLE_DELETED\" INTEGER NOT NULL ,\"SUBTITLE_SRT_TYPE\" INTEGER NOT NULL ,\"VIDEO_WIDTH\" INTEGER NOT NULL ,\"VIDEO_HEIGHT\" INTEGER NOT NULL ,\"TRADITIONAL\" INTEGER NOT NULL ,\"IS_START_NON_REAL_SUB\" INTEGER NOT NULL ,\"RECOGNIZE_LAN\" TEXT,\"IS_NEW_ADD\" INTEGER NOT NULL ,\"FONT_STYLE\" TEXT,\"SUBTITLE_FONT_STYLE_TYPE\" INTEGER NOT NULL ,\"SUBTITLE_LANGUAGE_SHOW_TYPE\" INTEGER NOT NULL );");
    }

    /**
     * With z true, IF EXISTS makes dropping a missing table do nothing instead of raising an
     * error.
     */
    public static void dropTable(Database database, boolean z) {
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE ");
        sb.append(z ? "IF EXISTS " : "");
        sb.append("\"FILM_DB_DATA\"");
        database.execSQL(sb.toString());
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public final void bindValues(DatabaseStatement databaseStatement, FilmDbData filmDbData) {
        // Each null field below skips its bind. Without this clear, a reused statement would carry
        // the previous entity's value into that parameter rather than NULL.
        databaseStatement.clearBindings();
        Long id = filmDbData.getId();
        // A null id leaves parameter 1 as NULL, so SQLite assigns the next autoincrement key on
        // insert.
        if (id != null) {
            databaseStatement.bindLong(1, id.longValue());
        }
        String realName = filmDbData.getRealName();
        if (realName != null) {
            databaseStatement.bindString(2, realName);
        }
        String title = filmDbData.getTitle();
        if (title != null) {
            databaseStatement.bindString(3, title);
        }
        // The primitive long and int fields are bound unconditionally, matching their NOT NULL
        // columns.
        databaseStatement.bindLong(4, filmDbData.getCreateTime());
        databaseStatement.bindLong(5, filmDbData.getUpdateTime());
        databaseStatement.bindLong(6, filmDbData.getMemSize());
        // Booleans become 1 or 0 because SQLite has no boolean type; readEntity turns any nonzero
        // value back into true.
        databaseStatement.bindLong(7, filmDbData.getIsDeleted() ? 1L : 0L);
        databaseStatement.bindLong(8, filmDbData.getDuration());
        String filmDir = filmDbData.getFilmDir();
        if (filmDir != null) {
            databaseStatement.bindString(9, filmDir);
        }
        String mimeType = filmDbData.getMimeType();
        if (mimeType != null) {
            databaseStatement.bindString(10, mimeType);
        }
        String mediaCode = filmDbData.getMediaCode();
        if (mediaCode != null) {
            databaseStatement.bindString(11, mediaCode);
        }
        String userPhone = filmDbData.getUserPhone();
        if (userPhone != null) {
            databaseStatement.bindString(12, userPhone);
        }
        databaseStatement.bindLong(13, filmDbData.getTranslateType());
        databaseStatement.bindLong(14, filmDbData.getFilterType());
        databaseStatement.bindLong(15, filmDbData.getIsSubtitleDeleted() ? 1L : 0L);
        databaseStatement.bindLong(16, filmDbData.getSubtitleSrtType());
        databaseStatement.bindLong(17, filmDbData.getVideoWidth());
        databaseStatement.bindLong(18, filmDbData.getVideoHeight());
        databaseStatement.bindLong(19, filmDbData.getTraditional() ? 1L : 0L);
        databaseStatement.bindLong(20, filmDbData.getIsStartNonRealSub() ? 1L : 0L);
        String recognizeLan = filmDbData.getRecognizeLan();
        if (recognizeLan != null) {
            databaseStatement.bindString(21, recognizeLan);
        }
        databaseStatement.bindLong(22, filmDbData.getIsNewAdd() ? 1L : 0L);
        // A null font style leaves FONT_STYLE as NULL; otherwise the converter's text is stored.
        // readEntity calls the converter back only when the column is not NULL.
        SubtitleFontStyleEntity fontStyle = filmDbData.getFontStyle();
        if (fontStyle != null) {
            databaseStatement.bindString(23, this.subtitleFontStyleConverter.convertToDatabaseValue(fontStyle));
        }
        databaseStatement.bindLong(24, filmDbData.getSubtitleFontStyleType());
        databaseStatement.bindLong(25, filmDbData.getSubtitleLanguageShowType());
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public Long getKey(FilmDbData filmDbData) {
        if (filmDbData != null) {
            return filmDbData.getId();
        }
        return null;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public FilmDbData readEntity(Cursor cursor, int i) {
        // Arguments follow column order from offset i; with i = 0, the creation time comes from
        // column 3 and the font style from column 22. Booleans are read with getShort and compared
        // to zero. The id and the text columns become null when the cell is NULL. Primitive
        // columns are read directly because the schema forbids NULL there.
        FilmDbData filmDbData = new FilmDbData(cursor.isNull(i + 0) ? null : Long.valueOf(cursor.getLong(i + 0)), cursor.isNull(i + 1) ? null : cursor.getString(i + 1), cursor.isNull(i + 2) ? null : cursor.getString(i + 2), cursor.getLong(i + 3), cursor.getLong(i + 4), cursor.getLong(i + 5), cursor.getShort(i + 6) != 0, cursor.getLong(i + 7), cursor.isNull(i + 8) ? null : cursor.getString(i + 8), cursor.isNull(i + 9) ? null : cursor.getString(i + 9), cursor.isNull(i + 10) ? null : cursor.getString(i + 10), cursor.isNull(i + 11) ? null : cursor.getString(i + 11), cursor.getInt(i + 12), cursor.getInt(i + 13), cursor.getShort(i + 14) != 0, cursor.getInt(i + 15), cursor.getInt(i + 16), cursor.getInt(i + 17), cursor.getShort(i + 18) != 0, cursor.getShort(i + 19) != 0, cursor.isNull(i + 20) ? null : cursor.getString(i + 20), cursor.getShort(i + 21) != 0, cursor.isNull(i + 22) ? null : this.subtitleFontStyleConverter.convertToEntityProperty(cursor.getString(i + 22)), cursor.getInt(i + 23), cursor.getInt(i + 24));
        return filmDbData;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public Long readKey(Cursor cursor, int i) {
        // Reads only the key column at the offset, giving null when it is NULL.
        int i2 = i + 0;
        return cursor.isNull(i2) ? null : Long.valueOf(cursor.getLong(i2));
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public final Long updateKeyAfterInsert(FilmDbData filmDbData, long j) {
        filmDbData.setId(Long.valueOf(j));
        return Long.valueOf(j);
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public final void bindValues(SQLiteStatement sQLiteStatement, FilmDbData filmDbData) {
        sQLiteStatement.clearBindings();
        // As above, a null id is left unbound so the insert receives an autoincrement key.
        Long id = filmDbData.getId();
        if (id != null) {
            sQLiteStatement.bindLong(1, id.longValue());
        }
        String realName = filmDbData.getRealName();
        if (realName != null) {
            sQLiteStatement.bindString(2, realName);
        }
        String title = filmDbData.getTitle();
        if (title != null) {
            sQLiteStatement.bindString(3, title);
        }
        sQLiteStatement.bindLong(4, filmDbData.getCreateTime());
        sQLiteStatement.bindLong(5, filmDbData.getUpdateTime());
        sQLiteStatement.bindLong(6, filmDbData.getMemSize());
        sQLiteStatement.bindLong(7, filmDbData.getIsDeleted() ? 1L : 0L);
        sQLiteStatement.bindLong(8, filmDbData.getDuration());
        String filmDir = filmDbData.getFilmDir();
        if (filmDir != null) {
            sQLiteStatement.bindString(9, filmDir);
        }
        String mimeType = filmDbData.getMimeType();
        if (mimeType != null) {
            sQLiteStatement.bindString(10, mimeType);
        }
        String mediaCode = filmDbData.getMediaCode();
        if (mediaCode != null) {
            sQLiteStatement.bindString(11, mediaCode);
        }
        String userPhone = filmDbData.getUserPhone();
        if (userPhone != null) {
            sQLiteStatement.bindString(12, userPhone);
        }
        sQLiteStatement.bindLong(13, filmDbData.getTranslateType());
        sQLiteStatement.bindLong(14, filmDbData.getFilterType());
        sQLiteStatement.bindLong(15, filmDbData.getIsSubtitleDeleted() ? 1L : 0L);
        sQLiteStatement.bindLong(16, filmDbData.getSubtitleSrtType());
        sQLiteStatement.bindLong(17, filmDbData.getVideoWidth());
        sQLiteStatement.bindLong(18, filmDbData.getVideoHeight());
        sQLiteStatement.bindLong(19, filmDbData.getTraditional() ? 1L : 0L);
        sQLiteStatement.bindLong(20, filmDbData.getIsStartNonRealSub() ? 1L : 0L);
        String recognizeLan = filmDbData.getRecognizeLan();
        if (recognizeLan != null) {
            sQLiteStatement.bindString(21, recognizeLan);
        }
        sQLiteStatement.bindLong(22, filmDbData.getIsNewAdd() ? 1L : 0L);
        // The converter is used here the same way, so both write paths store identical FONT_STYLE
        // text.
        SubtitleFontStyleEntity fontStyle = filmDbData.getFontStyle();
        if (fontStyle != null) {
            sQLiteStatement.bindString(23, this.subtitleFontStyleConverter.convertToDatabaseValue(fontStyle));
        }
        sQLiteStatement.bindLong(24, filmDbData.getSubtitleFontStyleType());
        sQLiteStatement.bindLong(25, filmDbData.getSubtitleLanguageShowType());
    }
}
