/*
 * Runs the two paged queries for invalid cards, 20 per page with the flag false, and delivers each
 * result on the main thread to the matching view method with whether more pages exist. Errors show
 * the handler's message as a toast, and doFinally hides loading after success or failure. Both
 * queries share the data source fetched when the presenter is constructed.
 */
package com.elsavia.film.ui.business.mine.card.invalid;

import com.elsavia.film.base.mvp.BasePresenterImpl;
import com.elsavia.film.data.http.AppHttpSource;
import com.elsavia.film.data.response.UserDurationCardResp;
import com.elsavia.film.data.response.UserMicrophoneEquityCardResp;

import app.error.TaggedErrorHandler;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

class InvalidCardOrEquityPresenterImpl extends BasePresenterImpl<InvalidCardOrEquityView>
        implements InvalidCardOrEquityPresenter {

    public final AppHttpSource httpSource = AppHttpSource.getInstance();

    public InvalidCardOrEquityPresenterImpl() {}

    @Override
    public void queryEquityCards(int page) {
        addDisposable(httpSource
                .queryMicrophoneEquityCardList(page, 20, false)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideEquityLoading)
                .subscribe(array -> onEquityCardsLoaded(page, array),
                        (TaggedErrorHandler) this::onEquityError));
    }

    private void hideEquityLoading() throws Throwable {
        viewProxy.hideLoading();
    }

    private void onEquityCardsLoaded(int page, UserMicrophoneEquityCardResp data) throws Throwable {
        // The 20 must match the requested page size: total 20 on page 1 gives 20 > 20, which is
        // false, so load-more turns off after one full page.
        boolean hasNext = data.getTotal() > page * 20;
        viewProxy.showEquityCards(data.getList(), hasNext);
    }

    private void onEquityError(Throwable t, String msg) {
        viewProxy.showToast(msg);
    }

    @Override
    public void queryDurationCards(int page) {
        // Same pipeline as the equity query, except results go to showDurationCards.
        addDisposable(httpSource
                .queryTimeCardList(page, 20, false)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideDurationLoading)
                .subscribe(data -> onDurationCardsLoaded(page, data),
                        (TaggedErrorHandler) this::onDurationError));
    }

    private void hideDurationLoading() throws Throwable {
        viewProxy.hideLoading();
    }

    private void onDurationCardsLoaded(int page, UserDurationCardResp data) throws Throwable {
        boolean hasNext = data.getTotal() > page * 20;
        viewProxy.showDurationCards(data.getList(), hasNext);
    }

    private void onDurationError(Throwable t, String msg) {
        viewProxy.showToast(msg);
    }
}
