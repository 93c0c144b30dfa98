/*
 * Bottom sheet that explains an engine option and offers to buy access to it. The option comes
 * from the arguments and decides the tip text. The buy button fires the launcher registered at
 * construction, and only an OK result calls the confirm listener and closes the sheet. The close
 * button just dismisses it.
 */
package com.elsavia.simultaneous.interpretation.ui.recording.engine;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;

import com.elsavia.film.base.FilmModuleManager;
import com.elsavia.film.base.data.response.AppConfigResponse;
import com.elsavia.simultaneous.interpretation.R;

import binding.RealtimeEngineTipBinding;
import app.dialog3.MvpBottomSheetDialogFragment;
import ui.ViewUtils;

/**
 * 录音时引擎模型提示弹窗。
 */
public class RealtimeEngineTipDialog extends MvpBottomSheetDialogFragment<Object, Object> {
    public final ActivityResultLauncher<String> activityResultLauncher;
    public RealtimeEngineTipBinding binding;

    public OnEngineTipConfirmListener listener;

    public RealtimeEngineTipDialog() {
        // Registered in the constructor, before any lifecycle callback, with onActivityResult as
        // the result handler.
        activityResultLauncher = FilmModuleManager.getInstance().registerMallLauncher(this, this::onActivityResult);
    }

    private void onActivityResult(ActivityResult activityResult) {
        // A cancelled or null result leaves the sheet open and does not call the listener.
        if (activityResult != null && activityResult.getResultCode() == Activity.RESULT_OK) {
            if (listener != null) {
                listener.onConfirmed();
            }
            dismiss();
        }
    }

    private void onCloseClick(View buttonView) {
        dismiss();
    }

    private void onBuyClick(View buttonView) {
        if (activityResultLauncher != null) {
            // The launch input is the fixed string shown; its meaning lies with the launcher.
            activityResultLauncher.launch("2");
        }
    }

    public static RealtimeEngineTipDialog newInstance(AppConfigResponse.RealtimeEngineOption option) {
        RealtimeEngineTipDialog dialogFragment = new RealtimeEngineTipDialog();
        Bundle args = new Bundle();
        // This key matches the one read back in initViews.
        args.putParcelable("realtimeEngineOptionExtras", option);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    public RealtimeEngineTipDialog setOnConfirmListener(OnEngineTipConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        Bundle arguments = getArguments();
        AppConfigResponse.RealtimeEngineOption option = null;
        // These defaults keep the text lookups working when the arguments or the option are
        // missing: the code check then fails and the format receives an empty name.
        String name = "";
        String code = "";
        if (arguments != null) {
            option = arguments.getParcelable("realtimeEngineOptionExtras");
            if (option != null) {
                name = option.getEngineName();
                code = option.getEngineCode();
            }
        }

        // A case-insensitive match on one specific engine code selects a dedicated tip; any other
        // code uses the formatted tip with the engine name.
        if ("deepseek_v3".equalsIgnoreCase(code)) {
            ViewUtils.setText(binding.tipText, getString(R.string.film_si_buy_enterprise_tip_deepseek));
        } else {
            ViewUtils.setText(binding.tipText, getString(R.string.film_si_buy_enterprise_tip_content_format, name));
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RealtimeEngineTipBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onInitComplete() {
        // This uses binding, so it must run after onCreateView.
        ViewUtils.setOnClickListener(binding.closeButton, this::onCloseClick);
        ViewUtils.setOnClickListener(binding.buyButton, this::onBuyClick);
    }

    public interface OnEngineTipConfirmListener {
        void onConfirmed();
    }
}
