/*
 * Bottom-anchored, non-cancelable hint dialog about internal recording. It behaves like
 * InternalRecordingDialog: inflating its view sets the same "internalRecordingDescription" cache
 * flag, confirm calls the optional listener and then dismisses, and close only dismisses. Showing
 * either dialog sets that one shared flag.
 */
package recording.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.elsavia.simultaneous.interpretation.R;

import app.dialog3.BaseDialogFragment;

import ui.ViewUtils;

import cache.CacheUtils;

import binding.InternalRecordingHintDialogBinding;

public class InternalRecordingHintDialog extends BaseDialogFragment<Object, Object> {
    public InternalRecordingHintDialogBinding binding;
    public ActionListener2 listener;

    private void onCloseClicked(View v) {
        dismiss();
    }

    private void onConfirmClicked(View v) {
        if (listener != null) {
            listener.onAction();
        }
        dismiss();
    }

    /**
     * Needs no arguments, because the hint text comes from the layout.
     */
    public static InternalRecordingHintDialog newInstance() {
        return new InternalRecordingHintDialog();
    }

    public InternalRecordingHintDialog setListener(ActionListener2 param) {
        this.listener = param;
        return this;
    }

    @Override
    public int getDefaultStyle() {
        return R.style.ElsaviaFrameworkDialogDownInDownOutStyle;
    }

    @Override
    public void configureDialog(Dialog dialog, Window window, DisplayMetrics metrics) {
        super.configureDialog(dialog, window, metrics);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Cancel is disabled, so the close and confirm buttons are the only ways out.
        this.setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = InternalRecordingHintDialogBinding.inflate(inflater, container, false);
        // Uses the same key as InternalRecordingDialog, so showing either dialog sets the flag
        // that both share.
        CacheUtils.putBoolean("internalRecordingDescription", true);
        return binding.getRoot();
    }

    @Override
    public void initListeners() {
        ViewUtils.setOnClickListener(binding.closeButton, this::onCloseClicked);
        // initListeners relies on binding, so onCreateView must run first.
        ViewUtils.setOnClickListener(binding.confirmButton, this::onConfirmClicked);
    }

    public interface ActionListener2 {
        void onAction();
    }
}
