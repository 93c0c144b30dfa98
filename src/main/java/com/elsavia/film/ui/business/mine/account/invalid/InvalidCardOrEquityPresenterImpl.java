/*
 * Loads invalid duration cards or equity cards 20 per page from one HttpSource taken at
 * construction. Both queries follow the same path: results are observed on the main thread and
 * handed to the matching view method with a hasMore flag. Errors go to
 * RxErrorHandler.ERROR_CONSUMER, and view.hideLoading runs when the stream finishes or is
 * disposed. Each subscription is registered through addDisposable.
 */
package com.elsavia.film.ui.business.mine.account.invalid;

import com.elsavia.film.base.mvp.BasePresenterImpl;
import com.elsavia.film.base.rx.RxErrorHandler;
import com.elsavia.film.data.http.HttpSource;
import com.elsavia.film.data.response.UserDurationCardResp;
import com.elsavia.film.data.response.UserMicrophoneEquityCardResp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class InvalidCardOrEquityPresenterImpl extends BasePresenterImpl<InvalidCardOrEquityView> implements InvalidCardOrEquityPresenter {

    public final HttpSource httpSource = HttpSource.getInstance();

    @Override
    public void queryEquities(int page) {
        addDisposable(httpSource
                .queryMicrophoneEquityCardList(page, 20, false)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideEquityLoading)
                .subscribe(res -> onEquityLoaded(page, res), RxErrorHandler.ERROR_CONSUMER)
        );
    }

    @Override
    public void queryCards(int page) {
        addDisposable(httpSource
                .queryTimeCardList(page, 20, false)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideCardLoading)
                .subscribe(res -> onCardLoaded(page, res), RxErrorHandler.ERROR_CONSUMER)
        );
    }

    private void onEquityLoaded(int page, UserMicrophoneEquityCardResp res) throws Throwable {
        // hasMore is true only while the total exceeds the rows covered so far. On page 1, a total
        // of 20 gives false (20 > 20 fails) and a total of 21 gives true.
        boolean hasMore = res.getTotal() > page * 20;
        view.showEquities(res.getList(), hasMore);
    }

    private void hideEquityLoading() throws Throwable {
        view.hideLoading();
    }

    private void onCardLoaded(int page, UserDurationCardResp res) throws Throwable {
        // Same rule as onEquityLoaded; the 20 must match the page size passed to
        // queryTimeCardList.
        boolean hasMore = res.getTotal() > page * 20;
        view.showCards(res.getList(), hasMore);
    }

    private void hideCardLoading() throws Throwable {
        view.hideLoading();
    }
}
