/*
 * Contract the dialog uses to ask for a server-side rename of a film by media code.
 */
package com.elsavia.film.ui.business.home.film.rename;

import mvp.BasePresenter;

public interface FilmRenamePresenter extends BasePresenter<FilmRenameView> {
    void renameFilm(String mediaCode, String rename);
}
