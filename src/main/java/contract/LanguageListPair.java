package contract;

import com.elsavia.film.ui.business.films.language.FilmLanguage;

import java.util.List;

/**
 * The recognition languages (first) and the translation pairs (second) of one language list.
 */
public class LanguageListPair {
    private final List<FilmLanguage> first;
    private final List<FilmLanguage> second;

    public LanguageListPair(List<FilmLanguage> first, List<FilmLanguage> second) {
        this.first = first;
        this.second = second;
    }

    public List<FilmLanguage> getFirst() {
        return first;
    }

    public List<FilmLanguage> getSecond() {
        return second;
    }
}
