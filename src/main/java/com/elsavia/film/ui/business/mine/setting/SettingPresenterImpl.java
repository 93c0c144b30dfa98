/*
 * Settings-screen presenter that fetches enterprise equity info and maps it to a
 * PaymentMethodState. It hands that state to renderPaymentMethods on the main thread, and any
 * failure's message goes to showMessage. Its subscription is registered through addDisposable.
 */
package com.elsavia.film.ui.business.mine.setting;

import com.android.elsavia.framework.ui.mvp.BasePresenterImpl;
import com.elsavia.film.data.entity.PaymentMethodType;
import com.elsavia.film.data.http.AppHttpSource;
import com.elsavia.film.data.response.EnterpriseEquityInfoResponse;

import app.data.equity.EnterpriseEquityUtils;
import app.error.TaggedErrorHandler;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

class SettingPresenterImpl extends BasePresenterImpl<SettingView> implements SettingPresenter {
    public final AppHttpSource appHttpSource;

    public SettingPresenterImpl() {
        appHttpSource = AppHttpSource.getInstance();
    }

    @Override
    public void loadPaymentMethods() {
        // This is the same query, with the same array {1, 2}, as
        // OrderPaymentMethodSettingPresenterImpl.loadPaymentMethods; only the view callback
        // differs.
        addDisposable(appHttpSource.queryEnterprisEquityInfo(new int[]{1, 2})
                .map(response -> mapEquityInfo(response))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::renderState,
                        (TaggedErrorHandler) this::showError
                ));
    }

    private void renderState(PaymentMethodState state) throws Throwable {
        view.renderPaymentMethods(state);
    }

    private void showError(Throwable e, String errorMessage) {
        view.showMessage(errorMessage);
    }


    public static PaymentMethodState mapEquityInfo(EnterpriseEquityInfoResponse response) throws Throwable {
        PaymentMethodState state = new PaymentMethodState();

        // hasZeroOrg becomes enabled, which the settings screen uses to show or hide the whole
        // payment section; paymentModeOf gives the type whose text the section displays.
        boolean hasZeroRightOrg = EnterpriseEquityUtils.hasZeroOrg(response);
        @PaymentMethodType int paymentMode = EnterpriseEquityUtils.paymentModeOf(response);

        state.setPaymentMethodType(paymentMode);
        state.setEnabled(hasZeroRightOrg);
        return state;
    }
}
