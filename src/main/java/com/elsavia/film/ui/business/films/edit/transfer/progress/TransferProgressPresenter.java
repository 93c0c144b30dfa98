package com.elsavia.film.ui.business.films.edit.transfer.progress;

import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.data.entity.PaymentMethodType;
import com.elsavia.film.data.entity.media.subtitle.SubtitleEntity;
import com.elsavia.film.data.response.OrderAvailableCardResp;
import com.elsavia.film.ui.business.films.language.FilmLanguage;

import java.util.List;

import mvp.Presenter;

/**
 * Drives the transfer progress dialog. startTransfer ends by calling startSubtitle with the init
 * response's media code. retranslateSubtitle ends the same way with the entity's stored code. Each
 * new startSubtitle call cancels the previous poll.
 */
public interface TransferProgressPresenter extends Presenter<TransferProgressView> {
    /**
     * Poll the subtitle process
     *
     * @param entity        Video data
     * @param mediaCode  media code
     * @param language         language
     * @param isTraditional    Simplified Chinese / Traditional Chinese
     * @param isRetranslated Is it the process after re translation
     */
    void startSubtitle(FilmDbData entity, String mediaCode, FilmLanguage language, boolean isTraditional, boolean isRetranslated);

    /**
     * Upload the media file and start the transfer
     *
     * @param entity       Media file
     * @param language        language
     * @param isTraditional   Simplified Chinese / Traditional Chinese
     * @param selectedCards available cards
     * @param paymentMode   payment mode
     */
    void startTransfer(FilmDbData entity, FilmLanguage language, boolean isTraditional, List<OrderAvailableCardResp.CardBean> selectedCards, @PaymentMethodType int paymentMode);

    /**
     * Subtitle retranslation
     *
     *
     * @param entity               Video data
     * @param subtitleEntities     Current segment
     * @param language             Current language
     */
    void retranslateSubtitle(FilmDbData entity, List<SubtitleEntity> subtitleEntities, FilmLanguage language);
}
