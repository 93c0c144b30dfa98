/*
 * Bottom-left popup that lists realtime engine options, placed above an anchor view and backed by
 * an MVP presenter that loads enterprise equity info. Arguments built in newInstance are read back
 * in onCreate, which also derives modeIndex. initViews then fills the adapter with the options,
 * the selection index and the current option, and initListeners wires the adapter's callbacks.
 * Choosing an option adjusts the selected language and reports both to the listener. A click
 * result of -2 or -1 opens the payment dialog or the tip dialog, and confirming the tip dialog
 * reloads equity info.
 */
package com.elsavia.simultaneous.interpretation.ui.recording.engine;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elsavia.film.base.data.response.AppConfigResponse;
import com.elsavia.simultaneous.interpretation.data.entity.SIRecordingLanguage;
import com.elsavia.simultaneous.interpretation.data.response.SIEnterpriseEquityInfoResponse;
import com.elsavia.simultaneous.interpretation.data.response.SIRecordingInitResponse;

import java.util.ArrayList;
import java.util.List;

import binding.RealtimeEngineModeChooseBinding;
import app.dialog3.BaseDialogFragment;
import ui.DensityUtils;

/**
 * 录音时引擎模型选择弹窗。
 */
public class RealtimeEngineModeChooseDialog extends BaseDialogFragment<RealtimeEngineModeChooseView, RealtimeEngineModeChoosePresenter>
        implements RealtimeEngineModeChooseView {
    /**
     * Filled only from the arguments in onCreate; it is passed to RealtimeEngineHelper when an
     * option is chosen so the language can be adjusted.
     */
    public List<SIRecordingLanguage> languageList;
    public SIRecordingLanguage selectedLanguage;

    /**
     * Offset in pixels from the bottom edge, applied as lp.y; it stays 0 when there are no
     * arguments.
     */
    public float windowMarginY;
    public SIRecordingInitResponse initResponse;
    public AppConfigResponse.RealtimeEngineOption engineOption;

    public RealtimeEngineModeChooseBinding binding;
    public RealtimeEngineOptionAdapter adapter;

    public OnEngineModeSelectedListener listener;
    /**
     * Index handed to the adapter as the selection. It is recomputed from initResponse in onCreate
     * and again after an equity result with org "0".
     */
    public int modeIndex = 0;

    private void requestEquityInfo() {
        // With no presenter the call is skipped.
        if (presenter != null) {
            presenter.loadEquityInfo();
        }
    }

    private void onEngineDialogResult(AppConfigResponse.RealtimeEngineOption engineOption, int result) {
        // -2 opens the payment switch dialog and -1 opens the tip dialog, whose confirm reloads
        // equity info; any other result does nothing here.
        if (result == -2) {
            SwitchPaymentDialog
                    .newInstance(engineOption)
                    .showInParentFragment(RealtimeEngineModeChooseDialog.this);
        } else if (result == -1) {
            RealtimeEngineTipDialog
                    .newInstance(engineOption)
                    .setOnConfirmListener(this::requestEquityInfo)
                    .showInParentFragment(RealtimeEngineModeChooseDialog.this);
        }
    }

    private void onEngineSelected(AppConfigResponse.RealtimeEngineOption option) {
        engineOption = option;
        // The language is adjusted before the listener is notified, so the listener receives the
        // language as adjusted for this option.
        selectedLanguage = RealtimeEngineHelper.adjustLanguageForEngine(selectedLanguage, languageList, option);
        if (listener != null) {
            listener.onEngineModeSelected(engineOption, selectedLanguage);
        }
    }


    public static RealtimeEngineModeChooseDialog newInstance(@NonNull View anchorTopView,
                                                             @NonNull List<SIRecordingLanguage> allLanguages,
                                                             @NonNull SIRecordingLanguage currentSelectLanguage,
                                                             SIRecordingInitResponse initResponse,
                                                             AppConfigResponse.RealtimeEngineOption engineOption) {
        // Example: an anchor measured at 150 px, with dpToPx(88) returning 264, gives marginY 414,
        // which configureDialog uses as the window's bottom offset. An anchor that has not been
        // measured yet contributes 0.
        float marginY = 0f;
        marginY += anchorTopView.getMeasuredHeight();
        marginY += DensityUtils.dpToPx(88.0F);

        Bundle args = new Bundle();
        // The list is copied into an ArrayList because Bundle.putParcelableArrayList requires that
        // type.
        args.putParcelableArrayList("allLanguageExtras", new ArrayList<>(allLanguages));
        args.putParcelable("currentLanguageExtras", currentSelectLanguage);
        args.putFloat("windowMarginYExtra", marginY);
        args.putParcelable("realtimeInitResponseExtras", initResponse);
        args.putParcelable("realtimeEngineOptionExtras", engineOption);

        RealtimeEngineModeChooseDialog dialogFragment = new RealtimeEngineModeChooseDialog();
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public RealtimeEngineModeChoosePresenter createPresenter() {
        return new RealtimeEngineModeChoosePresenterImpl();
    }

    @Override
    public void onEquityInfoLoaded(SIEnterpriseEquityInfoResponse response) {
        // Without initResponse the equity result is ignored, and an org other than "0", including
        // null, leaves the list unchanged.
        if (initResponse != null) {
            // org 为 "0" 时将身份类型改为 "3" 并刷新引擎列表
            if ("0".equalsIgnoreCase(response.getOrg())) {
                initResponse.setIdentityType("3");
                modeIndex = RealtimeEngineHelper.resolveEngineTypeCode(initResponse);
                if (adapter != null) {
                    // The list is refreshed only if initViews has already created the adapter.
                    adapter.setDataWithSelection(RealtimeEngineHelper.getEngineOptions(), modeIndex, engineOption);
                }
            }
        }
    }


    public RealtimeEngineModeChooseDialog setOnEngineModeSelectedListener(OnEngineModeSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void configureDialog(@NonNull Dialog dialog, @NonNull Window window,
                                @NonNull DisplayMetrics metrics) {
        super.configureDialog(dialog, window, metrics);
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置宽高属性
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With BOTTOM gravity, lp.y is measured up from the bottom edge. The dialog therefore sits
        // windowMarginY above that edge, aligned to the start side, with no dimming behind it.
        lp.gravity = Gravity.BOTTOM | Gravity.START;
        lp.y = (int) windowMarginY;
        lp.dimAmount = 0f;
        window.setAttributes(lp);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            languageList = bundle.getParcelableArrayList("allLanguageExtras");
            selectedLanguage = bundle.getParcelable("currentLanguageExtras");
            windowMarginY = bundle.getFloat("windowMarginYExtra");
            initResponse = bundle.getParcelable("realtimeInitResponseExtras");
            engineOption = bundle.getParcelable("realtimeEngineOptionExtras");
        }
        // This runs even without arguments, in which case initResponse is null.
        modeIndex = RealtimeEngineHelper.resolveEngineTypeCode(initResponse);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RealtimeEngineModeChooseBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        // The adapter is created here, so the methods that later refresh it or wire it check for
        // null first.
        binding.engineList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RealtimeEngineOptionAdapter();
        binding.engineList.setAdapter(adapter);
        adapter.setDataWithSelection(RealtimeEngineHelper.getEngineOptions(), modeIndex, engineOption);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        if (adapter != null) {
            // Listeners are attached only if initViews has already built the adapter.
            adapter
                    .setEngineClickListener(this::onEngineDialogResult)
                    .setOnSelectEngineOptionListener(this::onEngineSelected);
        }
    }

    public interface OnEngineModeSelectedListener {

        void onEngineModeSelected(AppConfigResponse.RealtimeEngineOption option, SIRecordingLanguage selectedLanguage);
    }
}
