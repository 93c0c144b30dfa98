/*
 * Sends the export request for an email and reports the outcome to the dialog. A loading state is
 * shown before the request and hidden in doFinally, so it ends on success, on error or on
 * disposal. Success passes the email the user entered, not the response, back to the view. On
 * error, the message from TaggedErrorHandler is shown.
 */
package com.elsavia.film.ui.business.mine.personal_info.export;

import com.android.elsavia.framework.ui.mvp.BasePresenterImpl;
import com.elsavia.film.data.http.AppHttpSource;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.error.TaggedErrorHandler;

class EmailInputPresenterImpl extends BasePresenterImpl<EmailInputView> implements EmailInputPresenter {
    private final AppHttpSource httpSource;

    EmailInputPresenterImpl() {
        this.httpSource = AppHttpSource.getInstance();
    }

    @Override
    public void requestExport(String email) {
        view.showLoading();
        addDisposable(httpSource.exportUserInfo(email)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoading)
                .subscribe(res -> onEmailExported(email, res), (TaggedErrorHandler) this::onExportError));
    }

    private void onEmailExported(String email, String res) throws Throwable {
        view.onExportSuccess(email);
    }

    private void onExportError(Throwable e, String msg) {
        view.showMessage(msg);
    }

    private void hideLoading() throws Throwable {
        view.hideLoading();
    }
}
