/*
 * Loads local media for the import screen: audio page by page with date grouping, videos in one
 * pass.
 */
package com.elsavia.film.ui.business.films.imports;

import android.content.Context;

import mvp.Presenter;

public interface FilmImportPresenter extends Presenter<FilmImportView> {

    void loadAudioFilesPage(Context context, boolean isReset, int page, ImportFileItem previousLastItem);

    void loadVideoFiles(Context context, boolean isReset);


}
