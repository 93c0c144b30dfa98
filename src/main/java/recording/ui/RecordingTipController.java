/*
 * Tracks which recording problems are currently active and reflects them in the recording screen.
 * Toast-type problems (tipMethod 2) are only remembered in toastTips, so each one toasts once
 * until it is removed. All others queue in activeTips in the order they were added, and the head
 * of the queue is shown inline, hiding the language settings. currentTip blocks a new inline tip
 * while one is displayed. Removing the displayed tip clears currentTip and shows the next queued
 * tip, or restores the normal view when the queue is empty.
 */
package recording.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.log.ToastUtils2;
import ui.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import collection.CollectionUtils;

import ui.binding.RecordingBinding;

/**
 * 录音提示控制类
 * 控制Toast 和提示文案 的显示
 */
public class RecordingTipController {
    public final FragmentActivity activity;
    public final RecordingBinding views;
    /**
     * Inline tips in arrival order, with no duplicates. The head is the tip that showNextTip tries
     * to display.
     */
    public final List<RecordingErrorType> activeTips = new ArrayList<>();
    /**
     * The presence of a type here suppresses repeat toasts for it until removeTip is called.
     */
    public final List<RecordingErrorType> toastTips = new ArrayList<>();
    /**
     * Null while no inline tip is shown. While it is set, showTip ignores every call.
     */
    public RecordingErrorType currentTip;

    /**
     * 构造函数
     */
    public RecordingTipController(final FragmentActivity activity, RecordingBinding views) {

        this.activity = activity;
        this.views = views;
    }

    /**
     * Only restores the views and does not reset currentTip. showNextTip calls it only when no
     * inline tips remain.
     */
    public final void clearTip() {
        if (this.views != null) {
            ViewUtils.setVisibility(views.errorMessageText, View.GONE);
            ViewUtils.setVisibility(views.languageSettingsLayout, View.VISIBLE);
            views.audioCaptureAnimView.setError(false);
            views.audioRecordingDurationText.setSelected(false);
        }
    }

    public final void showNextTip() {
        if (!CollectionUtils.isEmpty(activeTips)) {
            // For example, add A to get [A], which shows A. Add B to get [A, B]. showTip(A) then
            // returns because A is already current. Remove A: currentTip becomes null and B is
            // shown.
            showTip(activeTips.get(0));
        } else {
            clearTip();
        }
    }

    public void removeTip(RecordingErrorType errorType) {
        // Toast tips never touch the views, so removing one only allows its toast to appear again
        // on the next addTip.
        if (errorType.tipMethod == 2) {
            toastTips.remove(errorType);
            return;
        }
        // remove returns false for a type that was never added, and in that case nothing changes.
        if (activeTips.remove(errorType)) {
            if (currentTip == errorType) {
                currentTip = null;
                // The recovery toast appears only for these three types, and only when the removed
                // tip was the one on screen.
                switch (errorType) {
                    case RECORDING_INIT_NETWORK_ERROR:
                    case RECORDING_SOCKET_CONNECT_ERROR:
                    case LOCAL_RECORDING_ERROR:
                        ToastUtils2.show(activity, "服务已恢复");
                        break;
                    default:
                        break;
                }
            }
            // Also runs when a queued tip that is not shown is removed. showTip then does nothing,
            // because currentTip is still set.
            showNextTip();
        }
    }

    public void addTip(RecordingErrorType errorType) {
        if (errorType.tipMethod == 2) {
            // A repeated add is ignored, so the toast appears once per add/remove cycle.
            if (!toastTips.contains(errorType)) {
                toastTips.add(errorType);
                ToastUtils2.show(activity, errorType.tipMessage);
            }
            return;
        }
        if (!activeTips.contains(errorType)) {
            activeTips.add(errorType);
            showNextTip();
        }

    }

    public final void showTip(RecordingErrorType errorType) {
        // With views null, nothing is shown and currentTip stays null, so a later call can still
        // show a tip.
        if (currentTip == null && errorType != null && this.views != null) {
            currentTip = errorType;
            ViewUtils.setVisibility(views.languageSettingsLayout, View.GONE);
            // isError switches the capture animation and the duration text into or out of the
            // error state, so a non-error tip also clears any earlier error styling.
            if (errorType.isError) {
                views.audioCaptureAnimView.setError(true);
                views.audioRecordingDurationText.setSelected(true);
            } else {
                views.audioCaptureAnimView.setError(false);
                views.audioRecordingDurationText.setSelected(false);
            }
            ViewUtils.setSelected(views.errorMessageText, errorType.isError);
            ViewUtils.setVisibility(views.errorMessageText, View.VISIBLE);
            ViewUtils.setText(views.errorMessageText, errorType.tipMessage);
        }

    }
}
