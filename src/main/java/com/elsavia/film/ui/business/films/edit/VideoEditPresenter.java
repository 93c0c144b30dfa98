/*
 * Operations the video edit screen asks its presenter for: subtitle download, promotion check,
 * recognition polling and its cancellation, SRT lookup and transfer info.
 */
package com.elsavia.film.ui.business.films.edit;

import com.elsavia.film.data.db.table.FilmDbData;

import mvp.Presenter;

public interface VideoEditPresenter extends Presenter<VideoEditView> {

    void downloadSubtitleWord(FilmDbData filmData);

    void queryPromotion();

    void startRecognize(FilmDbData filmData);

    void querySrtSubtitle(FilmDbData filmData);

    void cancelPolling();

    void queryTransferInfo(FilmDbData filmDbData);
}
