/*
 * Callbacks the invalid-card presenter uses to deliver a page of duration or equity cards, with
 * whether more pages exist, and to stop loading indicators.
 */
package com.elsavia.film.ui.business.mine.card.invalid;

import com.elsavia.film.data.response.UserDurationCardResp;
import com.elsavia.film.data.response.UserMicrophoneEquityCardResp;

import java.util.List;

import mvp.DialogView;

public interface InvalidCardOrEquityView extends DialogView {

    void showDurationCards(List<UserDurationCardResp.CardInfo> data, boolean hasNextPage);

    void hideLoading();

    void showEquityCards(List<UserMicrophoneEquityCardResp.CardInfo> cards, boolean hasNextPage);
}
