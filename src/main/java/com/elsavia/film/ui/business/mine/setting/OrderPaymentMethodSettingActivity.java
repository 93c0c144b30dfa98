/*
 * Screen for choosing how orders are paid, where type 0 is the enterprise-benefit row and 1 is the
 * personal-account row. Each time the screen resumes, it asks the presenter to load the current
 * mode, and the presenter answers through renderSelectedPaymentMethod. Tapping a row that is not
 * selected switches the check icons at once and asks the presenter to store the new mode. When the
 * store succeeds, onPaymentMethodUpdated redraws the icons from the server's answer and posts an
 * event. The current choice is held only in which check icon is visible.
 */
package com.elsavia.film.ui.business.mine.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elsavia.film.base.uinew.BaseActivity;
import com.elsavia.film.data.entity.PaymentMethodType;
import com.elsavia.film.data.entity.UpdatePaymentMethodTypeEvent;
import com.elsavia.film.databinding.FilmActivitySettingPaymentMethodsForOrdersBinding;

import org.greenrobot.eventbus.EventBus;
import ui.ViewUtils;

/**
 *  订单支付方式设置
 */
public class OrderPaymentMethodSettingActivity extends BaseActivity<OrderPaymentMethodSettingView, OrderPaymentMethodSettingPresenter> implements OrderPaymentMethodSettingView {
    public FilmActivitySettingPaymentMethodsForOrdersBinding binding;


    /**
     * A null caller is ignored, so callers need not check it first.
     */
    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, OrderPaymentMethodSettingActivity.class);
        activity.startActivity(intent);
    }


    @Override
    public OrderPaymentMethodSettingPresenter createPresenter() {
        return new OrderPaymentMethodSettingPresenterImpl();
    }

    @Override
    public void initListeners() {
        ViewUtils.setOnClickListener(binding.llBusinessBenefitPayment, v -> this.onBusinessBenefitPaymentClick(v));
        ViewUtils.setOnClickListener(binding.llPersonalAccountPayment, v -> this.onPersonalAccountPaymentClick(v));
    }

    @Override
    public void renderSelectedPaymentMethod(PaymentMethodState state) {
        // Only the type is read here; the screen ignores the enabled flag that comes with it.
        updateSelectedIcon(state.getPaymentMethodType());
    }

    private void onBusinessBenefitPaymentClick(View v) {
        // The selection is read from icon visibility, so tapping the row already shown as chosen
        // sends no request.
        boolean checked = binding.ivBusinessBenefitPayment.getVisibility() ==View.VISIBLE;
        if (!checked) {
            // The icon changes before the server answers; onPaymentMethodUpdated later redraws it
            // from the mode the server returns.
            updateSelectedIcon(0);
            updatePaymentMethod(0);
        }
    }

    private void onPersonalAccountPaymentClick(View v) {
        boolean checked = binding.ivPersonalAccountPayment.getVisibility() ==View.VISIBLE;
        if (!checked) {
            updateSelectedIcon(1);
            updatePaymentMethod(1);
        }
    }

    /**
     * 0：企业权益支付，1：个人账户支付
     */
    public final void updateSelectedIcon(@PaymentMethodType int paymentMethodType) {
        // For 1 the business icon becomes GONE and the personal one VISIBLE; any value other than
        // 0 or 1 hides both.
        ViewUtils.setVisibility(binding.ivBusinessBenefitPayment,
                        paymentMethodType == 0 ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibility(binding.ivPersonalAccountPayment,
                        paymentMethodType == 1 ? View.VISIBLE : View.GONE);
    }

    public final void updatePaymentMethod(@PaymentMethodType int paymentMethodType) {
        if (presenter != null) {
            presenter.updatePaymentMethod(paymentMethodType);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        binding = FilmActivitySettingPaymentMethodsForOrdersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // This runs on every resume, so the selection is read again from the server each time
            // the screen comes back to the front.
            presenter.loadPaymentMethods();
        }
    }

    @Override
    public void onPaymentMethodUpdated(PaymentMethodState state) {

        // The icons are redrawn from the mode in the server's response, which need not be the
        // tapped one; then an UpdatePaymentMethodTypeEvent is posted on the default EventBus for
        // its subscribers.
        updateSelectedIcon(state.getPaymentMethodType());
        EventBus.getDefault().post(new UpdatePaymentMethodTypeEvent());
    }
}
