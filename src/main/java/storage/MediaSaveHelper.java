package storage;

import com.elsavia.film.BaseApp;
import com.elsavia.film.data.db.dao.MediaCodeDataDao;
import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.data.db.table.MediaCodeData;
import com.elsavia.film.ui.business.films.language.FilmLanguage;


import java.util.ArrayList;
import java.util.List;

/**
 * The media codes of a film's subtitle runs (table MediaCodeData): one row per film, recognition
 * language and translation, written when the server accepts a run, read to find a run already paid
 * for.
 */
public class MediaSaveHelper {

    private static MediaCodeDataDao dao() {
        return BaseApp.getInstance().getDaoSession().getMediaCodeDataDao();
    }

    private static int translateType(FilmLanguage language) {
        return language == null || language.getTranslateLanguage() == null ? -1 : language.getTranslateLanguage().getLangType();
    }

    /** The film takes the language's recognition language and translation. */
    public static void applyLanguage(FilmDbData film, FilmLanguage language) {
        film.setRecognizeLan(language.getOriginalLan());
        film.setTranslateType(translateType(language));
    }

    /** The film takes the media code of a run in the language, and the run is kept. */
    public static void applyMediaCode(FilmDbData film, FilmLanguage language, String mediaCode, boolean realtime) {
        film.setMediaCode(mediaCode);
        applyLanguage(film, language);
        dao().insert(new MediaCodeData(null, film.getRealName(), film.getUserPhone(), mediaCode,
                System.currentTimeMillis(), language.getOriginalLan(), translateType(language), realtime));
    }

    /** A recorded film with the media code of its live subtitles: the run is kept with the film. */
    public static void saveMedia(FilmDbData film, FilmLanguage language, String mediaCode, boolean realtime) {
        if (mediaCode != null && language != null) {
            applyMediaCode(film, language, mediaCode, realtime);
            FileCounter.update(film);
        }
    }

    /** The runs of a film in a recognition language and translation, newest first. */
    public static List<MediaCodeData> queryMediaCodes(String realName, String recognizeLan, int translateType) {
        if (realName == null || recognizeLan == null) {
            return new ArrayList<>();
        }
        return dao().queryBuilder().where(MediaCodeDataDao.Properties.FileRealName.eq(realName),
                        MediaCodeDataDao.Properties.RecognizeLan.eq(recognizeLan),
                        MediaCodeDataDao.Properties.TranslateType.eq(translateType))
                .orderDesc(MediaCodeDataDao.Properties.CreateTime).list();
    }

    /** The film's runs in the language; without includeRealtime, those of a live recording are left out. */
    public static List<MediaCodeData> queryMediaCodeList(FilmDbData film, FilmLanguage language, boolean includeRealtime) {
        List<MediaCodeData> list = new ArrayList<>();
        if (film == null || language == null) {
            return list;
        }
        for (MediaCodeData data : queryMediaCodes(film.getRealName(), language.getOriginalLan(), translateType(language))) {
            if (includeRealtime || !data.isRealtime) {
                list.add(data);
            }
        }
        return list;
    }

    /** Whether the film already has a run in the language. */
    public static boolean hasSubtitle(FilmDbData film, FilmLanguage language, boolean includeRealtime) {
        return !queryMediaCodeList(film, language, includeRealtime).isEmpty();
    }
}
