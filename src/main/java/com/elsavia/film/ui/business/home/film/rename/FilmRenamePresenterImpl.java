/*
 * Sends a film rename request by media code and reports the outcome to the view. A loading
 * indicator is shown before the request and hidden in doFinally after either success or failure.
 * Results are observed on the main thread, and the subscription is registered through
 * addDisposable.
 */
package com.elsavia.film.ui.business.home.film.rename;

import com.android.elsavia.framework.ui.mvp.BasePresenterImpl;
import com.elsavia.film.data.http.AppHttpSource;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import app.error.TaggedErrorHandler;

import exception.ApiException;

class FilmRenamePresenterImpl extends BasePresenterImpl<FilmRenameView> implements FilmRenamePresenter {

    @Override
    public void renameFilm(String mediaCode, String rename) {
        view.showLoading("");
        addDisposable(AppHttpSource.getInstance().filmRename(mediaCode, rename)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoading)
                .subscribe(result -> onRenameSuccess(rename, result), (TaggedErrorHandler) (error, errorStr) -> handleRenameError(rename, error, errorStr)));
    }

    private void hideLoading() throws Throwable {
        view.hideLoading();
    }

    private void onRenameSuccess(String rename, String result) throws Throwable {
        view.onRenameSuccess(rename);
    }

    /**
     * Error code 900004 is reported as a success with the requested name. Code 900014 shows a
     * message asking the user to switch the logged-in account. Every other failure, whether an API
     * error or not, shows the handler's error text.
     */
    private void handleRenameError(String rename, Throwable error, String errorStr) {
        if (error instanceof ApiException) {
            String errorCode = ((ApiException) error).getErrorCode();
            if ("900004".equalsIgnoreCase(errorCode)) {
                view.onRenameSuccess(rename);
                return;
            }
            if ("900014".equalsIgnoreCase(errorCode)) {
                view.showLoading("无法修改，请切换登录账号");
                return;
            }
        }
        view.showLoading(errorStr);
    }
}
