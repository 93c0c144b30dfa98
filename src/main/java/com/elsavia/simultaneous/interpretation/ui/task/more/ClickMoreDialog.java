/*
 * Bottom dialog of actions for one interpretation task: share link, export transcript, original
 * audio, synthesized audio, rename, delete and close. The task arrives as a Parcelable argument,
 * initViews reads it, and bindTaskInfo draws it by hiding, showing or dimming the two audio
 * buttons from the task's audio and accurate status. If the audio is still processing when
 * listeners are set up, the presenter polls, and its final status comes back through
 * onAudioStatusLoaded, which redraws the buttons and forwards the status to statusListener. Action
 * clicks do nothing themselves; they pass a TYPE_ code to optionListener, so the host decides what
 * each option does.
 */
package com.elsavia.simultaneous.interpretation.ui.task.more;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.elsavia.film.base.FilmModuleManager;
import com.elsavia.simultaneous.interpretation.R;
import com.elsavia.simultaneous.interpretation.data.response.SITaskAudioStatusResponse;
import com.elsavia.simultaneous.interpretation.data.response.SITaskListResponse;

import ui.binding.ClickMoreBinding;

import app.dialog3.MvpBottomSheetDialogFragment;

import interpret.AudioStatusUtil;
import interpret.TaskInfoUpdater;

import util.DateFormatUtils;

import ui.ViewUtils;

public class ClickMoreDialog extends
        MvpBottomSheetDialogFragment<ClickMoreView, ClickMorePresenter> implements ClickMoreView {

    /**
     * These option codes go to OptionListener.onOptionSelected: the share link button sends 0,
     * export transcript 1, original audio 2, synthesized audio 3, rename 4 and delete 5.
     */
    public static final int TYPE_FAST_EDITOR_WORD = 0;
    public static final int TYPE_DOWNLOAD_INTERPRETATION = 1;
    public static final int TYPE_PRECISION_INTERPRETATION = 2;
    public static final int TYPE_PRECISION_INTERPRETATION_SHARE = 3;
    public static final int TYPE_SI_HISTORY_CAPTION = 4;
    public static final int TYPE_DELETE_INTERPRETATION = 5;
    private static final String EXTRA_TASK_INFO = "siTaskExtras";
    public ClickMoreBinding binding;
    /**
     * Read from the arguments in initViews and redrawn in onAudioStatusLoaded after
     * applyAudioStatus. The audio click handlers check this same object.
     */
    public SITaskListResponse.TaskInfo taskInfo;
    public OptionListener optionListener;
    public StatusListener statusListener;

    /**
     * 创建点击更多对话框
     *
     * @param taskInfo 任务信息
     * @return 点击更多对话框
     */
    public static ClickMoreDialog newInstance(SITaskListResponse.TaskInfo taskInfo) {
        final ClickMoreDialog dialog = new ClickMoreDialog();
        final Bundle args = new Bundle();
        args.putParcelable(EXTRA_TASK_INFO, taskInfo);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * The presenter calls this once, when the polled status is no longer processing.
     */
    @Override
    public void onAudioStatusLoaded(SITaskAudioStatusResponse response) {
        if (taskInfo != null) {
            // 将轮询得到的音频状态合并到任务信息并刷新按钮
            TaskInfoUpdater.applyAudioStatus(taskInfo, response);
            bindTaskInfo(taskInfo);
        }
        // statusListener is still told even when taskInfo is null.
        if (statusListener != null) {
            statusListener.onStatus(response);
        }
    }

    // 选项选择回调
    public interface OptionListener {
        /**
         * 选项选择回调
         *
         * @param dialog 点击更多对话框
         * @param type   选项类型
         */
        void onOptionSelected(ClickMoreDialog dialog, int type);
    }

    // 音频状态回调
    public interface StatusListener {
        /**
         * 音频状态回调
         *
         * @param response 音频状态响应
         */
        void onStatus(SITaskAudioStatusResponse response);
    }

    @Override
    public void configureDialog(Dialog dialog, Window window, DisplayMetrics metrics) {
        super.configureDialog(dialog, window, metrics);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void initViews(View view) {
        final Bundle args = getArguments();
        if (args != null) {
            taskInfo = args.getParcelable(EXTRA_TASK_INFO);
        }
        // This runs even when taskInfo is null, so the buttons always get an initial state.
        bindTaskInfo(taskInfo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        binding = ClickMoreBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public final void bindTaskInfo(SITaskListResponse.TaskInfo info) {
        // With no task only this prefix remains. Otherwise the synthetic audio expiry time,
        // formatted as yyyy-MM-dd, and the word 失效 are appended.
        final StringBuilder shareExpireText = new StringBuilder("音频声音由AI合成 ");
        final boolean hideSynthesis;
        final boolean downloadEnabled;
        final boolean shareEnabled;
        if (info != null) {
            shareExpireText.append(DateFormatUtils.format("yyyy-MM-dd", info.getSyntheticAudioExpireTime()))
                    .append("失效");
            final boolean hasSynthetic = info.isSyntheticAudioExist();
            final int audioStatus = info.getAudioStatus();
            final int accurateCode = info.getAccurateStatus();
            downloadEnabled = AudioStatusUtil.isAudioCompleted(audioStatus);
            // The synthesized button needs all four: a synthetic file present, completed audio,
            // and an accurate status that is neither failed nor processing. For example, completed
            // audio without a synthetic file gives alpha 1 to the original button and 0.6 to the
            // synthesized one. The non-short-circuit & evaluates every check.
            shareEnabled = hasSynthetic
                    & downloadEnabled
                    & !AudioStatusUtil.isAccurateFailed(accurateCode)
                    & !AudioStatusUtil.isAccurateProcessing(accurateCode);
            // When true, both audio buttons are hidden.
            hideSynthesis = AudioStatusUtil.shouldHideSynthesis(info);
        } else {
            // With no task both audio buttons are shown but dimmed, because both flags are false.
            hideSynthesis = false;
            downloadEnabled = false;
            shareEnabled = false;
        }
        // In the hidden case tvSynthesisExpire and tvShareExpireHint keep whatever text they had
        // before.
        if (hideSynthesis) {
            ViewUtils.setVisibility(binding.tvOriginalAudio, View.GONE);
            ViewUtils.setVisibility(binding.tvSynthesisAudio, View.GONE);
        } else {
            ViewUtils.setVisibility(binding.tvOriginalAudio, View.VISIBLE);
            ViewUtils.setVisibility(binding.tvSynthesisAudio, View.VISIBLE);
            // The 0.6 alpha only dims the buttons; they stay clickable. onOriginalAudioClick and
            // onSynthesisAudioClick check the status again and show a message.
            ViewUtils.setAlpha(binding.tvOriginalAudio, downloadEnabled ? 1f : 0.6f);
            ViewUtils.setAlpha(binding.tvSynthesisAudio, shareEnabled ? 1f : 0.6f);
            ViewUtils.setText(binding.tvSynthesisExpire, shareExpireText);
            // Falls back to "90" when the configured share expiry days are null or empty, and the
            // value fills the format resource for the hint.
            String expireShowContent =
                    TextUtils.isEmpty(FilmModuleManager.getInstance().getShareExpireDays()) ?
                            "90" : FilmModuleManager.getInstance().getShareExpireDays();
            String shareExpireShowText = String
                    .format(getString(R.string.film_si_precision_share_txt_hint_format),
                            expireShowContent);
            ViewUtils.setText(binding.tvShareExpireHint, shareExpireShowText);
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Polls only while the audio status counts as processing and a presenter exists. A task
        // that has already finished or failed shows its stored status with no polling.
        if (taskInfo != null && AudioStatusUtil.isProcessing(taskInfo.getAudioStatus())
                && presenter != null) {
            // 音频处理中时启动轮询
            presenter.startPolling(taskInfo);
        }
    }

    @Override
    public void onInitComplete() {
        // The click handlers are attached here, apart from initListeners, which only starts
        // polling.
        ViewUtils.setOnClick(binding.tvShareLink, this::onShareLinkClick);
        ViewUtils.setOnClick(binding.tvExportTranscript, this::onExportTranscriptClick);
        ViewUtils.setOnClick(binding.tvOriginalAudio, this::onOriginalAudioClick);
        ViewUtils.setOnClick(binding.tvSynthesisAudio, this::onSynthesisAudioClick);
        ViewUtils.setOnClick(binding.tvRename, this::onRenameClick);
        ViewUtils.setOnClick(binding.tvDelete, this::onDeleteClick);
        // 关闭按钮
        ViewUtils.setOnClick(binding.tvClose, this::onCloseClick);
    }

    @Override
    public ClickMorePresenter createPresenter() {
        // Supplies the implementation that polls every two seconds and reports back through
        // onAudioStatusLoaded.
        return new SITaskListClickMoreChoosePresenterImpl();
    }

    // 选项选择回调
    public ClickMoreDialog setOptionListener(OptionListener listener) {
        // Returns this so the setters can be chained after newInstance. Passing null silences this
        // callback.
        this.optionListener = listener;
        return this;
    }

    // 音频状态回调
    public ClickMoreDialog setStatusListener(StatusListener listener) {
        // Returns this for chaining, like setOptionListener. A null listener means status results
        // only redraw the dialog.
        this.statusListener = listener;
        return this;
    }

    private void onShareLinkClick(View view) {
        dispatchOption(TYPE_FAST_EDITOR_WORD);
    }

    private void onExportTranscriptClick(View view) {
        dispatchOption(TYPE_DOWNLOAD_INTERPRETATION);
    }

    private void onOriginalAudioClick(View view) {
        if (taskInfo == null) {
            return;
        }
        final int audioStatus = taskInfo.getAudioStatus();
        // Processing is checked before failure. Only a status that is neither one dispatches
        // option 2.
        if (AudioStatusUtil.isProcessing(audioStatus)) {
            showLoading("音频处理中，请稍后再试");
        } else if (AudioStatusUtil.isFailed(audioStatus)) {
            showLoading("音频处理失败");
        } else {
            dispatchOption(TYPE_PRECISION_INTERPRETATION);
        }
    }

    private void onSynthesisAudioClick(View view) {
        if (taskInfo == null) {
            return;
        }
        final int audioStatus = taskInfo.getAudioStatus();
        final int accurateCode = taskInfo.getAccurateStatus();
        final boolean hasSynthetic = taskInfo.isSyntheticAudioExist();
        // The checks run in order and the first match wins: processing audio, failed audio,
        // missing synthetic file, then an accurate status still processing or failed. For example,
        // processing audio with no synthetic file shows only the processing message. Only a task
        // that passes all four checks reaches option 3.
        if (AudioStatusUtil.isProcessing(audioStatus)) {
            showLoading("音频处理中，请稍后再试");
        } else if (AudioStatusUtil.isFailed(audioStatus)) {
            showLoading("音频处理失败");
        } else if (!hasSynthetic) {
            showLoading("合成音频已失效");
        } else if (AudioStatusUtil.isAccurateProcessing(accurateCode)
                   || AudioStatusUtil.isAccurateFailed(accurateCode)) {
            showLoading("未获取合成音频");
        } else {
            dispatchOption(TYPE_PRECISION_INTERPRETATION_SHARE);
        }
    }

    private void onRenameClick(View view) {
        dispatchOption(TYPE_SI_HISTORY_CAPTION);
    }

    private void onDeleteClick(View view) {
        dispatchOption(TYPE_DELETE_INTERPRETATION);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    public final void dispatchOption(int optionType) {
        // Without an option listener every option click is ignored. The dialog is never dismissed
        // here, whether or not a listener exists.
        if (optionListener != null) {
            optionListener.onOptionSelected(this, optionType);
        }
    }
}
