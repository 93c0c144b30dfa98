/*
 * Fetches one page of recharge records, 20 per page, and computes whether more remain from the
 * reported total. doFinally calls finishLoading after either success or failure, errors go to
 * RxErrorHandler.DEFAULT, and addDisposable registers the subscription.
 */
package com.elsavia.film.ui.business.account.buy_record;

import common.module.core.base.rx.RxErrorHandler;
import common.module.core.ui.business.account.buyrecord.BuyRecordPresenter;
import common.module.core.ui.business.account.buyrecord.BuyRecordView;

import com.elsavia.film.base.mvp.BasePresenterImpl;
import com.elsavia.film.data.http.HttpSource;

import d.a.a.a.b.b_2;

public class BuyRecordPresenterImpl extends BasePresenterImpl<BuyRecordView>
        implements BuyRecordPresenter {

    @Override
    public void queryRechargeRecords(int p) {
        final int page = p;
        final int pageSize = 20;
        addDisposable(HttpSource.getInstance()
                .queryRechargeRecordList(page, pageSize)
                .observeOn(b_2.b())
                .doFinally(this::hideLoading)
                .subscribe(response -> {
                    // Example: a total of 45 at page 2 gives 45 - 40 = 5, so more remain; at page
                    // 3 it gives -15, so none remain. A total of exactly 40 at page 2 gives 0,
                    // which also means none remain.
                    final int size = (response.getTotal() - page * pageSize);
                    final boolean hasMore = size > 0;
                    view.showRecords(response.getData(), hasMore);
                }, RxErrorHandler.DEFAULT));
    }

    private void hideLoading() throws Throwable {
        view.finishLoading();
    }
}
