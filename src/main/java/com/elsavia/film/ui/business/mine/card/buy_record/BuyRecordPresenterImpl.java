/*
 * Fetches one page of 20 recharge records and delivers it on the main thread with a flag for
 * whether more pages exist. Errors are shown as a toast, and loading is hidden whether the request
 * succeeds or fails.
 */
package com.elsavia.film.ui.business.mine.card.buy_record;

import com.elsavia.film.base.mvp.BasePresenterImpl;
import com.elsavia.film.data.http.AppHttpSource;
import com.elsavia.film.data.response.RechargeRecordResp;

import app.error.TaggedErrorHandler;

import recharge.RechargeRecordPresenter;
import recharge.RechargeRecordView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class BuyRecordPresenterImpl extends BasePresenterImpl<RechargeRecordView> implements RechargeRecordPresenter {

    @Override
    public void onPageSelected(int page) {
        addDisposable(AppHttpSource
                .getInstance()
                .queryRechargeRecordList(page, 20)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoading)
                .subscribe(list -> onRecordsLoaded(page, list),
                        (TaggedErrorHandler) this::onError));
    }

    private void onRecordsLoaded(int page, RechargeRecordResp data) throws Throwable {
        // The 20 must match the requested page size: with total 45, page 2 gives 45 > 40 so more
        // exist, while page 3 gives 45 > 60 so load-more stops.
        boolean hasNext = data.getTotal() > page * 20;
        viewProxy.showRecords(data.getData(), hasNext);
    }

    private void onError(Throwable t, String msg) {
        viewProxy.showToast(msg);
    }

    private void hideLoading() throws Throwable {
        viewProxy.hideLoading();
    }
}
