/*
 * Calls the card screen makes: an equity check and one paged load per tab.
 */
package com.elsavia.film.ui.business.mine.card.main;

import mvp.Presenter;

public interface MineCardPacksPresenter extends Presenter<MineCardPacksView> {

    void checkMicrophoneEquity();

    void loadTimeCards(int pageNo);

    void loadEquityCards(int pageNo);
}
