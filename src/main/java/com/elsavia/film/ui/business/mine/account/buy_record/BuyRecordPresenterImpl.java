/*
 * Fetches one page of 20 recharge records and hands them to the view on the main thread.
 * view.hideLoading runs when the stream ends by success, error or disposal, and errors go to
 * RxErrorHandler.ERROR_CONSUMER.
 */
package com.elsavia.film.ui.business.mine.account.buy_record;

import com.elsavia.film.base.mvp.BasePresenterImpl;
import com.elsavia.film.base.rx.RxErrorHandler;
import com.elsavia.film.data.http.HttpSource;
import com.elsavia.film.data.response.RechargeRecordResp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class BuyRecordPresenterImpl extends BasePresenterImpl<BuyRecordView> implements BuyRecordPresenter {

    @Override
    public void queryRecords(int page) {
        addDisposable(HttpSource.getInstance()
                .queryRechargeRecordList(page, 20)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoading)
                .subscribe(res -> onRecordsLoaded(page, res), RxErrorHandler.ERROR_CONSUMER)
        );
    }

    private void onRecordsLoaded(int page, RechargeRecordResp resp) throws Throwable {
        // Example: a total of 45 gives hasMore true for page 2 (45 > 40) and false for page 3 (45
        // > 60). The 20 must match the page size passed above.
        boolean hasMore = resp.getTotal() > page * 20;
        view.showRecords(resp.getData(), hasMore);
    }

    private void hideLoading() throws Throwable {
        view.hideLoading();
    }
}
