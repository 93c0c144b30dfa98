/*
 * Fetches paged time cards, paged microphone equity cards and a has-equity flag from the shared
 * HttpSource, and hands each result to the view. Each subscription is kept with addDisposable.
 * Both list requests call hideLoading through doFinally; the equity check does not. The list
 * handlers work out from the reply's total whether more pages exist.
 */
package com.elsavia.film.ui.business.mine.account.main;

import com.elsavia.film.base.mvp.BasePresenterImpl;
import com.elsavia.film.core.rx.DefaultErrorConsumer;
import com.elsavia.film.data.http.HttpSource;
import com.elsavia.film.data.response.BaseResponse;
import com.elsavia.film.data.response.UserDurationCardResp;
import com.elsavia.film.data.response.UserMicrophoneEquityCardResp;
import com.elsavia.film.screen.business.mine.account.main.MineAccountPresenter;
import com.elsavia.film.screen.business.mine.account.main.MineAccountView;

import d.a.a.a.b.b_2;

public class MineAccountPresenterImpl extends BasePresenterImpl<MineAccountView> implements MineAccountPresenter {

    public final HttpSource httpSource = HttpSource.getInstance();

    @Override
    public void loadTimeCards(int pageIndex) {
        // This page size must match the one in onTimeCardLoaded, or hasMore is measured against
        // the wrong page count; the equity methods keep the same pairing.
        final int pageSize = 20;

        addDisposable(httpSource.queryTimeCardList(pageIndex, pageSize, true)
                .observeOn(b_2.b())
                .doFinally(this::onTimeCardListFinished)
                .subscribe(timeCardResp -> onTimeCardLoaded(pageIndex, timeCardResp), DefaultErrorConsumer.INSTANCE));
    }

    private void onTimeCardLoaded(int pageIndex, UserDurationCardResp timeCardResp) throws Throwable {
        final int pageSize = 20;
        int total = timeCardResp.getTotal();
        // More pages exist while the total exceeds the items covered so far. With total 45, page 2
        // covers 40 and gives true, and page 3 covers 60 and gives false.
        boolean hasMore = total > pageSize * pageIndex;
        mView.showTimeCards(timeCardResp.getList(), hasMore);
    }

    /**
     * Runs once the request ends, whether it succeeded or failed, or when it is disposed. This
     * lets the view close its refresh state and undo a load-more page that never arrived.
     */
    private void onTimeCardListFinished() throws Throwable {
        mView.hideLoading();
    }

    @Override
    public void checkMicrophoneEquity() {
        addDisposable(httpSource.queryHasMicrophoneEquity()
                .observeOn(b_2.b())
                .subscribe(this::handleHasEquityResponse, DefaultErrorConsumer.INSTANCE));
    }

    private void handleHasEquityResponse(BaseResponse<Boolean> booleanBaseResponse) throws Throwable {
        if (booleanBaseResponse.isSuccess()) {
            // A null or false biz value hides the type group.
            mView.setTypeVisible(Boolean.TRUE == booleanBaseResponse.getBiz());
        } else if (booleanBaseResponse.isLoginFailure()) {
            mView.showEmpty();
        } else {
            // Any other failed reply becomes an exception thrown from this handler.
            throw booleanBaseResponse.generateErrorException();
        }
    }

    @Override
    public void loadMicrophoneEquityCards(int pageIndex) {
        final int pageSize = 20;

        addDisposable(httpSource.queryMicrophoneEquityCardList(pageIndex, pageSize, true)
                .observeOn(b_2.b())
                .doFinally(this::onMicrophoneListFinished)
                .subscribe(equityResp -> onMicrophoneEquityLoaded(pageIndex, equityResp), DefaultErrorConsumer.INSTANCE));
    }

    private void onMicrophoneEquityLoaded(int pageIndex, UserMicrophoneEquityCardResp equityResp) throws Throwable {
        final int pageSize = 20;
        int total = equityResp.getTotal();
        boolean hasMore = total > pageSize * pageIndex;
        mView.showMicrophoneEquityCards(equityResp.getList(), hasMore);

    }

    private void onMicrophoneListFinished() throws Throwable {
        mView.hideLoading();
    }
}
