/*
 * Fetches time cards, microphone equity cards and the equity flag through AppHttpSource, and hands
 * the results to the view on the main thread. Each page load asks for 20 items and works out
 * hasMore from the reported total. Errors are shown to the user as messages.
 */
package com.elsavia.film.ui.business.mine.card.main;

import com.elsavia.film.base.data.response.BaseHttpResponse;
import com.elsavia.film.base.mvp.BasePresenterImpl;
import com.elsavia.film.data.http.AppHttpSource;
import com.elsavia.film.data.response.UserDurationCardResp;
import com.elsavia.film.data.response.UserMicrophoneEquityCardResp;
import app.error.TaggedErrorHandler;

class MineCardPacksPresenterImpl extends BasePresenterImpl<MineCardPacksView> implements MineCardPacksPresenter {

    public final AppHttpSource httpSource = AppHttpSource.getInstance();

    public MineCardPacksPresenterImpl() {
    }

    @Override
    public void loadTimeCards(final int pageNo) {
        // doFinally hides loading after success and failure alike, so the refresh footer stops
        // either way. hasMore uses the pageNo captured here, not the view's current pageNo.
        addDisposable(httpSource.queryTimeCardList(pageNo, 20, true)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(this::onTimeCardRequestFinished)
                .subscribe(
                        response -> onTimeCardsLoaded(pageNo, response),
                        (TaggedErrorHandler) this::onTimeCardsError
                )
        );
    }

    private void onTimeCardsLoaded(final int pageNo, UserDurationCardResp resp) throws Throwable {
        // Example: a total of 45 gives true after page 2 (45 > 40) and false after page 3 (45 > 60
        // fails).
        boolean hasMore = resp.getTotal() > (pageNo * 20);
        viewProxy.showTimeCards(resp.getList(), hasMore);
    }

    private void onTimeCardsError(Throwable throwable, String message) {
        viewProxy.showMessage(message);
    }

    private void onEquityRequestFinished() throws Throwable {
        viewProxy.hideLoading();
    }

    @Override
    public void checkMicrophoneEquity() {
        // There is no doFinally here, so this check does not end the loading indicators.
        addDisposable(httpSource.queryHasMicrophoneEquity()
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        this::handleEquityQueryResponse,
                        (TaggedErrorHandler) this::onEquityQueryError
                )
        );
    }

    private void onEquityQueryError(Throwable throwable, String message) {
        viewProxy.showMessage(message);
    }

    /**
     * The tab bar shows only when the call succeeds with a true flag; null or false hides it. A
     * login failure goes to the view, and any other failure is thrown, which RxJava routes to
     * onEquityQueryError.
     */
    private void handleEquityQueryResponse(BaseHttpResponse<Boolean> response) throws Throwable {
        if (response.isSuccess()) {
            if (Boolean.TRUE == response.getBiz()) {
                viewProxy.setTypeTabVisible(true);
            } else {
                viewProxy.setTypeTabVisible(false);
            }
            return;
        }
        if (response.isLoginFailure()) {
            viewProxy.onLoginFailure();
            return;
        }
        throw response.generateErrorException();
    }

    @Override
    public void loadEquityCards(final int pageNo) {
        // Same paging and loading rules as loadTimeCards, but against the equity card endpoint.
        addDisposable(httpSource.queryMicrophoneEquityCardList(pageNo, 20, true)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(this::onEquityRequestFinished)
                .subscribe(
                        resp -> onEquityCardsLoaded(pageNo, resp),
                        (TaggedErrorHandler) this::onEquityCardsError
                )

        );
    }

    private void onEquityCardsLoaded(final int pageNo, UserMicrophoneEquityCardResp resp) throws Throwable {
        boolean hasMore = resp.getTotal() > (pageNo * 20);
        viewProxy.showEquityCards(resp.getList(), hasMore);
    }

    private void onEquityCardsError(Throwable throwable, String message) {
        viewProxy.showMessage(message);
    }

    private void onTimeCardRequestFinished() throws Throwable {
        viewProxy.hideLoading();
    }
}
