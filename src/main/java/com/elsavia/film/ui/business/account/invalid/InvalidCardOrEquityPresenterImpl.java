/*
 * Fetches one page of invalid cards, 20 per page, as either microphone equity cards or time cards,
 * with isUsing passed as false in both queries. Each query derives hasMore from the response total
 * and hands the list to the matching show method on the view. doFinally calls finishLoading after
 * either success or failure, errors go to RxErrorHandler.DEFAULT, and addDisposable registers each
 * subscription.
 */
package com.elsavia.film.ui.business.account.invalid;

import common.module.core.base.rx.RxErrorHandler;
import common.module.core.ui.business.account.invalid.InvalidCardOrEquityPresenter;
import common.module.core.ui.business.account.invalid.InvalidCardOrEquityView;

import com.elsavia.film.base.mvp.BasePresenterImpl;
import com.elsavia.film.data.http.HttpSource;

import d.a.a.a.b.b_2;

public class InvalidCardOrEquityPresenterImpl extends BasePresenterImpl<InvalidCardOrEquityView>
        implements InvalidCardOrEquityPresenter {

    /**
     * A single HttpSource is taken when the presenter is created and shared by both queries.
     */
    public final HttpSource httpSource = HttpSource.getInstance();

    @Override
    public void queryMicrophoneEquityCards(int p) {
        final int page = p;
        final int pageSize = 20;
        boolean isUsing = false;
        addDisposable(httpSource.queryMicrophoneEquityCardList(page, pageSize, isUsing)
                .observeOn(b_2.b())
                .doFinally(this::hideMicrophoneLoading)
                .subscribe(response -> {
                    // Example: a total of 20 at page 1 gives 20 - 20 = 0, so no more pages; a
                    // total of 21 gives 1, so page 2 can be requested.
                    final int size = (response.getTotal() - page * pageSize);
                    final boolean hasMore = size > 0;
                    view.showMicrophoneEquityCards(response.getList(), hasMore);
                }, RxErrorHandler.DEFAULT));
    }

    private void hideMicrophoneLoading() throws Throwable {
        view.finishLoading();
    }

    @Override
    public void queryTimeCards(int p) {
        final int page = p;
        final int pageSize = 20;
        boolean isUsing = false;
        addDisposable(httpSource.queryTimeCardList(page, pageSize, isUsing)
                .observeOn(b_2.b())
                .doFinally(this::hideTimeLoading)
                .subscribe(response -> {
                    // The same total minus page times 20 rule as the microphone query decides
                    // hasMore here.
                    final int size = (response.getTotal() - page * pageSize);
                    final boolean hasMore = size > 0;
                    view.showDurationCards(response.getList(), hasMore);
                }, RxErrorHandler.DEFAULT));
    }

    private void hideTimeLoading() throws Throwable {
        view.finishLoading();
    }
}
