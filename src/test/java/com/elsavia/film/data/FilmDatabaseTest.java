/*
 * Opens film databases through AppDatabaseOpenHelper and a DaoMaster session under Robolectric.
 * One test saves a FilmDbData and reloads it. The other two first build a database file by hand
 * with plain SQLiteDatabase, give it a FILM_DB_DATA table and a user version, and close it. The
 * helper then opens that file, so its upgrade or downgrade path runs before the DAO reads.
 */
package com.elsavia.film.data;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import com.elsavia.film.data.db.dao.DaoMaster;
import com.elsavia.film.data.db.dao.DaoSession;
import com.elsavia.film.data.db.dao.FilmDbDataDao;
import com.elsavia.film.data.db.helper.AppDatabaseOpenHelper;
import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.data.entity.media.subtitle.SubtitleFontStyleEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

/**
 * The films' database (data/db): a film saved through the DAOs comes back whole, an upgrade of
 * the schema keeps the rows, and a downgrade leaves empty tables.
 */
@RunWith(RobolectricTestRunner.class)
public class FilmDatabaseTest {

    @Test
    public void savedFilmReloadsWithItsFontStyle() {
        DaoSession session = new DaoMaster(new AppDatabaseOpenHelper(RuntimeEnvironment.getApplication(), "films.db").getWritableDb()).newSession();
        FilmDbData film = new FilmDbData();
        film.setRealName("film_1.mp4");
        film.setTitle("Holiday");
        film.setDuration(61_000L);
        SubtitleFontStyleEntity style = new SubtitleFontStyleEntity();
        style.setFontId("font-7");
        // The font style is a nested object, set here so the round trip can show that it is kept.
        film.setFontStyle(style);
        session.getFilmDbDataDao().insert(film);

        // Clearing the session drops its identity cache, so the query below builds new objects
        // from the stored rows instead of handing back the inserted instance.
        session.clear();
        List<FilmDbData> films = session.getFilmDbDataDao().queryBuilder()
                .where(FilmDbDataDao.Properties.RealName.eq("film_1.mp4")).list();
        assertEquals(1, films.size());
        assertEquals("Holiday", films.get(0).getTitle());
        assertEquals(61_000L, films.get(0).getDuration());
        // The nested font style survives the save and the reload.
        assertEquals("font-7", films.get(0).getFontStyle().getFontId());
    }

    @Test
    public void upgradeKeepsTheFilms() {
        File file = RuntimeEnvironment.getApplication().getDatabasePath("old.db");
        // The databases directory may not exist yet for a file made by hand.
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // The old table has only three columns, and the helper's upgrade must keep its row.
        old.execSQL("CREATE TABLE \"FILM_DB_DATA\" (\"_id\" INTEGER PRIMARY KEY, \"REAL_NAME\" TEXT, \"TITLE\" TEXT)");
        ContentValues row = new ContentValues();
        row.put("REAL_NAME", "old.mp4");
        row.put("TITLE", "Old film");
        old.insert("FILM_DB_DATA", null, row);
        // The user version stored here is what the helper compares with its schema version when it
        // opens the file.
        old.setVersion(16);
        // Closed so the helper opens the file afresh.
        old.close();

        DaoSession session = new DaoMaster(new AppDatabaseOpenHelper(RuntimeEnvironment.getApplication(), "old.db").getWritableDb()).newSession();
        List<FilmDbData> films = session.getFilmDbDataDao().loadAll();
        assertEquals(1, films.size());
        assertEquals("Old film", films.get(0).getTitle());
    }

    @Test
    public void downgradeLeavesEmptyTablesToSaveInto() {
        File file = RuntimeEnvironment.getApplication().getDatabasePath("newer.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase newer = SQLiteDatabase.openOrCreateDatabase(file, null);
        newer.execSQL("CREATE TABLE \"FILM_DB_DATA\" (\"_id\" INTEGER PRIMARY KEY, \"REAL_NAME\" TEXT)");
        // One above the schema version, so opening takes the downgrade path.
        newer.setVersion(DaoMaster.SCHEMA_VERSION + 1);
        newer.close();

        DaoSession session = new DaoMaster(new AppDatabaseOpenHelper(RuntimeEnvironment.getApplication(), "newer.db").getWritableDb()).newSession();
        // After the downgrade the film table is there and empty.
        assertEquals(0, session.getFilmDbDataDao().loadAll().size());
        FilmDbData film = new FilmDbData();
        film.setRealName("film_2.mp4");
        session.getFilmDbDataDao().insert(film);
        // The table left after the downgrade accepts and returns a new film.
        assertEquals(1, session.getFilmDbDataDao().loadAll().size());
    }
}
