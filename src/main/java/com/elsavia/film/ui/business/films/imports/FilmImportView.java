/*
 * The screen that the presenter drives: it receives audio pages, the video list and loading-state
 * changes.
 */
package com.elsavia.film.ui.business.films.imports;

import java.util.List;

import mvp.DialogView;

public interface FilmImportView extends DialogView {

    void showAudioList(List<ImportFileItem> items);

    void showVideoList(List<VideoItem> items);

    void hideLoading();
}
