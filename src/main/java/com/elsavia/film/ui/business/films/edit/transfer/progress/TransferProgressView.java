/*
 * Callbacks the transfer presenter uses to report upload progress, poll counts, errors with server
 * codes, string messages and the final subtitle result.
 */
package com.elsavia.film.ui.business.films.edit.transfer.progress;

import com.elsavia.film.entity.response.SubtitleResultResponse;

import mvp.DialogView;

public interface TransferProgressView extends DialogView {
    void setProgress(int progress);
    void showError(String code, String message);
    void showMessage(int resId);
    void showSubtitleResult(SubtitleResultResponse subtitleResult);
    void showPollProgress(int pollCount);
}
