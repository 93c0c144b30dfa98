/*
 * Bottom-sheet notice about one engine option. newInstance stores the option in the arguments, and
 * initViews reads it back to put its name into the tip text. The close and confirm buttons both
 * only dismiss the dialog. onCreateView must have set binding before initViews and onInitComplete
 * run, since both use it.
 */
package com.elsavia.simultaneous.interpretation.ui.recording.engine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsavia.film.base.data.response.AppConfigResponse;
import com.elsavia.simultaneous.interpretation.R;

import ui.ViewUtils;

import databinding.SwitchPaymentDialogBinding;

import app.dialog3.MvpBottomSheetDialogFragment;

/**
 * 切换收费模式的提示框
 */
public class SwitchPaymentDialog extends MvpBottomSheetDialogFragment<Object, Object> {

    public SwitchPaymentDialogBinding binding;

    @NonNull
    public static SwitchPaymentDialog newInstance(AppConfigResponse.RealtimeEngineOption item) {
        final SwitchPaymentDialog dialog = new SwitchPaymentDialog();
        final Bundle extras = new Bundle();
        // This key must match the one read back in initViews.
        extras.putParcelable("realtimeEngineOptionExtras", item);
        dialog.setArguments(extras);
        return dialog;
    }

    @Override
    public void initViews(@Nullable View rootView) {
        super.initViews(rootView);
        // If the arguments or the option are missing, an empty name is formatted into the text.
        String engineName = "";
        if (null != getArguments()) {
            AppConfigResponse.RealtimeEngineOption item =
                    getArguments().getParcelable("realtimeEngineOptionExtras");
            if (null != item) {
                engineName = item.getEngineName();
            }
        }
        ViewUtils.setText(binding.tvContent,
                getString(R.string.film_si_switch_payment_tip_content_format, engineName));
    }

    @NonNull
    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SwitchPaymentDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    private void onDismissClick(View view) {
        dismiss();
    }

    @Override
    public void onInitComplete() {
        // Close and confirm behave the same: they dismiss the dialog and report nothing.
        ViewUtils.setOnClicks(new View[]{binding.btnClose, binding.btnConfirm},
                view -> onDismissClick(view));
    }
}
