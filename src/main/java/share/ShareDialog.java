/*
 * Shows a bottom share menu for one task, which newInstance packs into the fragment arguments.
 * initViews reads the task back, hides the rows that don't belong here and sets how bright the
 * audio options are. If the task's audio is still processing, initListeners asks the presenter for
 * its status. Each answer comes back through onAudioStatusResult, which writes it into the same
 * task and redraws the options. Every option click ends in select, which passes the code on and
 * closes the menu.
 */
package share;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.elsavia.simultaneous.interpretation.data.response.SITaskAudioStatusResponse;
import com.elsavia.simultaneous.interpretation.data.response.SITaskListResponse;
import com.elsavia.simultaneous.interpretation.ui.detail.share.SIShareFunctionChoosePresenterImpl;

import app.dialog3.MvpBottomSheetDialogFragment;
import contract.SharePresenter;
import contract.ShareView;
import interpret.AudioStatusUtil;
import interpret.TaskInfoUpdater;
import ui.ViewUtils;
import ui.binding.ClickMoreBinding;

/**
 * The share menu of a finished SI task (the task detail's share icon): 0 link, 1 Word transcript,
 * 2 original audio, 3 synthesized audio. It shows the task menu's layout without rename and
 * delete. While the task's audio is still processing, the presenter polls its state; the audio
 * options are dimmed until it is done and tell why they can't be shared yet.
 */
public class ShareDialog extends MvpBottomSheetDialogFragment<ShareView, SharePresenter> implements ShareView {
    public static final int CODE_LINK = 0;
    public static final int CODE_WORD = 1;
    public static final int CODE_ORIGINAL = 2;
    public static final int CODE_SYNTHESIS = 3;
    /**
     * Argument key that newInstance writes the task under and initViews reads it from.
     */
    private static final String EXTRA_TASK_INFO = "siTaskExtras";
    public ClickMoreBinding binding;
    public SITaskListResponse.TaskInfo taskInfo;
    public OnShareSelectListener listener;

    public static ShareDialog newInstance(SITaskListResponse.TaskInfo taskInfo) {
        ShareDialog dialog = new ShareDialog();
        Bundle args = new Bundle();
        // Putting the task in the arguments keeps it when the fragment framework re-creates the
        // dialog.
        args.putParcelable(EXTRA_TASK_INFO, taskInfo);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Returns this, so it can be chained after newInstance.
     */
    public ShareDialog setOnShareSelectListener(OnShareSelectListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public SharePresenter createPresenter() {
        return new SIShareFunctionChoosePresenterImpl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ClickMoreBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void configureDialog(Dialog dialog, Window window, DisplayMetrics metrics) {
        super.configureDialog(dialog, window, metrics);
        // Puts the sheet at the bottom, full width and only as tall as its content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void initViews(View view) {
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments taskInfo stays null: both audio options are dimmed and tapping
            // them does nothing.
            taskInfo = args.getParcelable(EXTRA_TASK_INFO);
        }
        ViewUtils.setVisibility(binding.tvRename, View.GONE);
        ViewUtils.setVisibility(binding.tvDelete, View.GONE);
        ViewUtils.setVisibility(binding.tvSynthesisExpire, View.GONE);
        ViewUtils.setVisibility(binding.tvShareExpireHint, View.GONE);
        bindTaskInfo();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // The status query starts only if taskInfo was already read when this runs, and only while
        // the audio is processing.
        if (taskInfo != null && AudioStatusUtil.isProcessing(taskInfo.getAudioStatus()) && presenter != null) {
            presenter.queryAudioStatus(taskInfo);
        }
    }

    @Override
    public void onInitComplete() {
        ViewUtils.setOnClick(binding.tvShareLink, v -> select(CODE_LINK));
        ViewUtils.setOnClick(binding.tvExportTranscript, v -> select(CODE_WORD));
        ViewUtils.setOnClick(binding.tvOriginalAudio, v -> selectAudio(CODE_ORIGINAL));
        ViewUtils.setOnClick(binding.tvSynthesisAudio, v -> selectAudio(CODE_SYNTHESIS));
        ViewUtils.setOnClick(binding.tvClose, v -> dismiss());
    }

    @Override
    public void onAudioStatusResult(SITaskAudioStatusResponse response) {
        if (taskInfo != null) {
            // Updates the dialog's own taskInfo, so the next tap in selectAudio sees the new
            // status.
            TaskInfoUpdater.applyAudioStatus(taskInfo, response);
            bindTaskInfo();
        }
    }

    /** Dims the audio options that can't be shared yet; they stay clickable and tell why. */
    public final void bindTaskInfo() {
        // For example, with the audio still processing audioDone is false and both audio options
        // drop to 0.6 alpha.
        boolean audioDone = taskInfo != null && AudioStatusUtil.isAudioCompleted(taskInfo.getAudioStatus());
        ViewUtils.setAlpha(binding.tvOriginalAudio, audioDone ? 1f : 0.6f);
        // Because && stops early, synthesisMessage runs only when audioDone is true, which also
        // means taskInfo is not null.
        ViewUtils.setAlpha(binding.tvSynthesisAudio, audioDone && synthesisMessage() == null ? 1f : 0.6f);
    }

    /** Why the synthesized audio can't be shared, or null when it can. */
    private String synthesisMessage() {
        // Requires a non-null taskInfo. Both callers make sure of that before calling.
        if (!taskInfo.isSyntheticAudioExist()) {
            return "合成音频已失效";
        }
        int accurateStatus = taskInfo.getAccurateStatus();
        // The synthesized audio can't be shared while the accurate pass is still running or after
        // it failed.
        if (AudioStatusUtil.isAccurateProcessing(accurateStatus) || AudioStatusUtil.isAccurateFailed(accurateStatus)) {
            return "未获取合成音频";
        }
        return null;
    }

    private void selectAudio(int code) {
        if (taskInfo == null) {
            return;
        }
        int audioStatus = taskInfo.getAudioStatus();
        // The checks run in order: processing, then failed, then the synthesis-only checks.
        // Original audio whose processing is done gets null here and is shared.
        String message = AudioStatusUtil.isProcessing(audioStatus) ? "音频处理中，请稍后再试"
                : AudioStatusUtil.isFailed(audioStatus) ? "音频处理失败"
                : code == CODE_SYNTHESIS ? synthesisMessage() : null;
        if (message != null) {
            showToast(message);
        } else {
            select(code);
        }
    }

    /** The listener runs, then the menu closes. */
    public final void select(int code) {
        if (listener != null) {
            listener.onShareSelect(code);
        }
        // The menu closes even when no listener is set.
        dismiss();
    }

    public interface OnShareSelectListener {
        void onShareSelect(int code);
    }
}
