/*
 * Presenter for the order payment screen that turns two network calls into PaymentMethodState
 * objects for the view. loadPaymentMethods queries enterprise equity info and hands the result to
 * renderSelectedPaymentMethod. updatePaymentMethod sends the chosen mode and hands the server's
 * answer to onPaymentMethodUpdated. Each chain maps the response before observeOn, switches to the
 * main thread only for the view calls, and registers its subscription through addDisposable. A
 * failure in either chain ends in view.showMessage with the message supplied to the
 * TaggedErrorHandler.
 */
package com.elsavia.film.ui.business.mine.setting;

import com.android.elsavia.framework.ui.mvp.BasePresenterImpl;
import com.elsavia.film.data.entity.PaymentMethodType;
import com.elsavia.film.data.http.AppHttpSource;
import com.elsavia.film.data.response.EnterpriseEquityInfoResponse;
import com.elsavia.film.data.response.UpdatePaymentMethodResponse;

import app.data.equity.EnterpriseEquityUtils;
import app.error.TaggedErrorHandler;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

class OrderPaymentMethodSettingPresenterImpl extends BasePresenterImpl<OrderPaymentMethodSettingView>
    implements OrderPaymentMethodSettingPresenter {
    public final AppHttpSource appHttpSource;

    public OrderPaymentMethodSettingPresenterImpl() {
        appHttpSource = AppHttpSource.getInstance();
    }

    @Override
    public void updatePaymentMethod(int paymentMethodType) {
        // The mappers may throw, as RxJava 3's Function allows, so a failure while mapping goes to
        // handleUpdateError rather than the success handler.
        addDisposable(appHttpSource.updatePaymentMethod(paymentMethodType)
                .map(response -> mapUpdateResponse(response))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::handleUpdateSuccess,
                        (TaggedErrorHandler) this::handleUpdateError
                ));
    }

    @Override
    public void loadPaymentMethods() {
        // SettingPresenterImpl makes the same equity query with the same array {1, 2}.
        addDisposable(appHttpSource.queryEnterprisEquityInfo(new int[]{1, 2})
                .map(response -> mapEquityInfo(response))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::renderState,
                        (TaggedErrorHandler) this::showError
                ));
    }

    private void renderState(PaymentMethodState state) throws Throwable {
        view.renderSelectedPaymentMethod(state);
    }

    private void handleUpdateSuccess(PaymentMethodState state) throws Throwable {
        view.onPaymentMethodUpdated(state);
    }

    private void showError(Throwable e, String errorMessage) {
        view.showMessage(errorMessage);
    }


    private void handleUpdateError(Throwable e, String errorMessage) {
        view.showMessage(errorMessage);
    }

    public static PaymentMethodState mapUpdateResponse(UpdatePaymentMethodResponse response) throws Throwable {
        PaymentMethodState state = new PaymentMethodState();

        // The response's payment mode goes through EnterpriseEquityUtils.parsePaymentMode to
        // become the PaymentMethodType int; enabled is never set here and stays at its default
        // false.
        @PaymentMethodType int paymentMethodType = EnterpriseEquityUtils.parsePaymentMode(
                response.getPaymentMode()
        );
        state.setPaymentMethodType(paymentMethodType);
        return state;
    }

    public static PaymentMethodState mapEquityInfo(EnterpriseEquityInfoResponse response) throws Throwable {
        PaymentMethodState state = new PaymentMethodState();
        state.setPaymentMethodType(EnterpriseEquityUtils.paymentModeOf(response));
        state.setEnabled(EnterpriseEquityUtils.hasZeroOrg(response));
        return state;
    }
}
