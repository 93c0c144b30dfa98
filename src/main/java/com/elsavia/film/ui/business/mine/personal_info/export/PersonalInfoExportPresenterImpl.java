/*
 * Loads the account details shown on the export page and passes them to the view on the main
 * thread. A failed query goes through retryWhen with RetryFunction(3) before any error reaches the
 * handler, which shows its message. Unlike the email export, this load shows no loading state.
 */
package com.elsavia.film.ui.business.mine.personal_info.export;

import com.android.elsavia.framework.ui.mvp.BasePresenterImpl;
import com.elsavia.film.data.http.AppHttpSource;
import com.elsavia.film.data.response.QueryUserInfoResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.error.TaggedErrorHandler;

import v4.RetryFunction;

class PersonalInfoExportPresenterImpl extends BasePresenterImpl<PersonalInfoExportView> implements PersonalInfoExportPresenter {
    private final AppHttpSource httpSource;

    PersonalInfoExportPresenterImpl() {
        this.httpSource = AppHttpSource.getInstance();
    }

    @Override
    public void loadUserInfo() {
        addDisposable(httpSource.queryUserInfo()
                .retryWhen(new RetryFunction(3))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUserInfoLoaded, (TaggedErrorHandler) this::onLoadError));
    }

    private void onUserInfoLoaded(QueryUserInfoResponse res) throws Throwable {
        view.showUserInfo(res);
    }

    private void onLoadError(Throwable e, String msg) {
        view.showMessage(msg);
    }
}
