/*
 * Validates the application form, sends it through AppHttpSource and turns the outcome into
 * onSubmitSuccess or an ApplyEnterpriseErrorType for the view.
 */
package com.elsavia.film.ui.business.enterprise;

import android.text.TextUtils;

import com.android.elsavia.framework.ui.mvp.BasePresenterImpl;
import com.elsavia.film.data.http.AppHttpSource;

import app.error.TaggedErrorHandler;

import exception.ApiException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

class ApplyEnterpriseExperiencePresenterImpl extends BasePresenterImpl<ApplyEnterpriseExperienceView>
        implements ApplyEnterpriseExperiencePresenter {

    @Override
    public void submitEnterpriseApply2(CharSequence enterpriseName, CharSequence reason) {
        // An empty enterprise name stops here with a prompt and no request; the reason may be
        // empty and is sent as is.
        if (TextUtils.isEmpty(enterpriseName)) {
            view.showMessage("请输入企业名称");
            return;
        }
        view.showLoading();
        // The loading shown above is hidden in doFinally after success and after error, and both
        // handlers run on the main thread because they touch the view.
        addDisposable(AppHttpSource.getInstance().submitEnterpriseApply(
                        String.valueOf(enterpriseName),
                        String.valueOf(reason))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onSubmitFinally)
                .subscribe(this::onSubmitResult, (TaggedErrorHandler) this::onSubmitFailed));

    }

    private void onSubmitFinally() throws Throwable {
        view.hideLoading();
    }

    private void onSubmitResult(String s) throws Throwable {
        view.onSubmitSuccess();
    }

    private void onSubmitFailed(Throwable throwable, String tag) {
        // API errors map their code through parseErrorType; any other throwable becomes OTHER, so
        // the screen offers a retry.
        if (throwable instanceof ApiException) {
            view.onSubmitError(ApplyEnterpriseErrorType.parseErrorType(((ApiException) throwable).getErrorCode()));
        } else {
            view.onSubmitError(ApplyEnterpriseErrorType.OTHER);
        }
    }
}
