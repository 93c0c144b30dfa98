package contract;

import com.elsavia.film.ui.business.films.language.FilmLanguage;

import java.util.List;

import mvp.BaseView;

/**
 * A screen that chooses a film's languages: it gets the recognition languages and the translation pairs
 * (errors come as messages).
 */
public interface LanguageChooseView extends BaseView {
    void showLanguages(List<FilmLanguage> sourceLanguages, List<FilmLanguage> translateLanguages);
}
