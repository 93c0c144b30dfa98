package storage;

import android.text.TextUtils;

import com.elsavia.film.BaseApp;
import com.elsavia.film.data.db.dao.FilmDbDataDao;
import com.elsavia.film.data.db.table.FilmDbData;

import java.util.List;

/**
 * The films kept in the local database (data/db, table FILM_DB_DATA): saving a recorded or imported
 * film, updating it, and listing the films the home grid shows. Deleted films stay as rows flagged
 * isDeleted and are not listed.
 */
public class FileCounter {

    private static FilmDbDataDao dao() {
        return BaseApp.getInstance().getDaoSession().getFilmDbDataDao();
    }

    /** Saves a new film, or replaces the stored one with the same id; returns its row id. */
    public static long save(FilmDbData film) {
        return dao().insertOrReplace(film);
    }

    /** Writes the changed film back; returns its row id. */
    public static Long update(FilmDbData film) {
        dao().update(film);
        return film.getId();
    }

    public static void updateAll(List<FilmDbData> films) {
        dao().updateInTx(films);
    }

    /** The films not deleted, newest first. */
    public static List<FilmDbData> queryAll() {
        return dao().queryBuilder()
                .where(FilmDbDataDao.Properties.IsDeleted.eq(false))
                .orderDesc(FilmDbDataDao.Properties.CreateTime)
                .list();
    }

    /** Whether another film not deleted (not the one with realName) already has this title. */
    public static boolean isSameName(String realName, String title) {
        for (FilmDbData film : queryAll()) {
            if (!TextUtils.equals(film.getRealName(), realName) && TextUtils.equals(film.getTitle(), title)) {
                return true;
            }
        }
        return false;
    }

    /** Saves a film that was recorded, imported or changed (as save); the film count grows by a new one. */
    public static long record(FilmDbData film) {
        return save(film);
    }

    public static long saveFilmData(FilmDbData film) {
        return save(film);
    }

    public static long countFile(FilmDbData film) {
        return save(film);
    }

    public static long count(FilmDbData film) {
        return save(film);
    }

    /** The number of films not deleted. */
    public static int getCount() {
        return (int) dao().queryBuilder().where(FilmDbDataDao.Properties.IsDeleted.eq(false)).count();
    }

    /** The film not deleted whose media MD5 (its realName, as sent to the server) is md5, or null. */
    public static FilmDbData getByMd5(String md5) {
        List<FilmDbData> films = dao().queryBuilder()
                .where(FilmDbDataDao.Properties.RealName.eq(md5), FilmDbDataDao.Properties.IsDeleted.eq(false))
                .limit(1)
                .list();
        return films.isEmpty() ? null : films.get(0);
    }

    public static FilmDbData findByMd5(String md5) {
        return getByMd5(md5);
    }
}
