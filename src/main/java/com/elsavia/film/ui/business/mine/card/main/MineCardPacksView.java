/*
 * Callbacks the presenter uses to update the card screen: tab bar visibility, each tab's page of
 * cards with a further-pages flag, login failure and the end of loading.
 */
package com.elsavia.film.ui.business.mine.card.main;

import com.elsavia.film.data.response.UserDurationCardResp;
import com.elsavia.film.data.response.UserMicrophoneEquityCardResp;

import java.util.List;

import mvp.DialogView;

public interface MineCardPacksView extends DialogView {

    void setTypeTabVisible(boolean visible);

    void showTimeCards(List<UserDurationCardResp.CardInfo> list, boolean hasMore);

    void showEquityCards(List<UserMicrophoneEquityCardResp.CardInfo> list, boolean hasMore);

    void onLoginFailure();

    void hideLoading();
}
