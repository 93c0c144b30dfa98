/*
 * Declares the paged queries for the two invalid-card lists, each taking a page number starting at
 * 1.
 */
package com.elsavia.film.ui.business.mine.card.invalid;

import mvp.Presenter;

public interface InvalidCardOrEquityPresenter extends Presenter<InvalidCardOrEquityView> {

    void queryEquityCards(int page);

    void queryDurationCards(int page);
}
