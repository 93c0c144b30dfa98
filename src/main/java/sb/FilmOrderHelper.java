package sb;

import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.ui.business.films.language.FilmLanguage;

import storage.MediaSaveHelper;

/**
 * Whether a film's AI subtitles in a language are paid for: the server took the order when it
 * accepted a run of the film in that language, and the run's media code is on record.
 */
public class FilmOrderHelper {

    public static boolean isOrderPaid(FilmDbData film, FilmLanguage language, boolean includeRealtime) {
        return MediaSaveHelper.hasSubtitle(film, language, includeRealtime);
    }
}
