/*
 * Loads enterprise equity info through InterpretationRepository and reports the result, the
 * loading state and any errors back to the view.
 */
package com.elsavia.simultaneous.interpretation.ui.recording.engine;

import com.android.elsavia.framework.ui.mvp.BasePresenterImpl;
import com.elsavia.simultaneous.interpretation.data.response.SIEnterpriseEquityInfoResponse;

import app.error.TaggedErrorHandler;
import app.interpretation2.InterpretationRepository;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import v4.RetryFunction;

class RealtimeEngineModeChoosePresenterImpl extends BasePresenterImpl<RealtimeEngineModeChooseView>
        implements RealtimeEngineModeChoosePresenter {

    public RealtimeEngineModeChoosePresenterImpl() {
    }

    @Override
    public void loadEquityInfo() {
        // The loading indicator is shown before subscribing, and hideLoading runs from doFinally.
        view.showLoading();
        // doFinally sits after observeOn but upstream of retryWhen, so hideLoading runs on the
        // main thread each time an attempt ends.
        addDisposable(InterpretationRepository.getInstance().queryEnterprisEquityInfo(new int[]{1})
                                              .observeOn(AndroidSchedulers.mainThread())
                                              .doFinally(this::hideLoading)
                                              .retryWhen(new RetryFunction(3))
                                              .subscribe(this::deliverEquityInfo, (TaggedErrorHandler) this::showErrorMessage));
    }

    private void hideLoading() throws Throwable {
        view.hideLoading();
    }

    private void deliverEquityInfo(SIEnterpriseEquityInfoResponse response) throws Throwable {
        view.onEquityInfoLoaded(response);
    }

    private void showErrorMessage(Throwable throwable, String errorTag) {
        // The error tag from TaggedErrorHandler, not the Throwable, is what gets shown as the
        // message.
        view.showMessage(errorTag);
    }
}
