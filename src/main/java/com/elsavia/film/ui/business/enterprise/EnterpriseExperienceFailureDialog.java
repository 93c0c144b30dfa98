/*
 * Bottom sheet shown when an enterprise application fails for an unknown reason. It offers close
 * and retry, and retry calls back into whoever set the RetryListener.
 */
package com.elsavia.film.ui.business.enterprise;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.elsavia.film.databinding.DialogEnterpriseEnperienceFailureBinding;

import app.dialog3.MvpBottomSheetDialogFragment;

import ui.ViewUtils;

/**
 * 申请失败弹框。
 */
public class EnterpriseExperienceFailureDialog extends MvpBottomSheetDialogFragment<Object, Object> {

    public DialogEnterpriseEnperienceFailureBinding binding;
    /**
     * Set by the caller through the chained setRetryListener before showing; it may stay null.
     */
    public RetryListener retryListener;

    public static EnterpriseExperienceFailureDialog newInstance() {
        return new EnterpriseExperienceFailureDialog();
    }

    public EnterpriseExperienceFailureDialog setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
        return this;
    }

    @Override
    public void configureDialog(Dialog dialog, Window window, DisplayMetrics metrics) {
        super.configureDialog(dialog, window, metrics);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout((int) (metrics.widthPixels * 0.9f), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not cancelable, so back presses and outside taps do not close it; only the close and
        // retry buttons dismiss it.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogEnterpriseEnperienceFailureBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onInitComplete() {
        super.onInitComplete();
        ViewUtils.setClickListener(binding.ivClose, this::onCloseClick);
        ViewUtils.setClickListener(binding.tvRetry, this::onRetryClick);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onRetryClick(View v) {
        // Runs the retry before dismissing; with no listener set, the button does nothing and the
        // sheet stays open.
        RetryListener retryListener = this.retryListener;
        if (retryListener != null) {
            retryListener.onRetry();
            dismiss();
        }
    }

    /**
     * Single-method callback, so a method reference such as the apply screen's submitApply can
     * serve as the listener.
     */
    public interface RetryListener {
        void onRetry();
    }
}
