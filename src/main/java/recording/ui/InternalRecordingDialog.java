/*
 * Bottom-anchored, non-cancelable dialog about internal recording, with a close button and a
 * confirm button. Building its view records the cache flag "internalRecordingDescription" as true,
 * so the flag is set as soon as the dialog is shown, whichever button is pressed. Confirm calls
 * the optional listener before dismissing, and close only dismisses.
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

import binding.InternalRecordingDialogBinding;

public class InternalRecordingDialog extends BaseDialogFragment<Object, Object> {
    public InternalRecordingDialogBinding binding;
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
     * Needs no arguments, because the text comes from the layout.
     */
    public static InternalRecordingDialog newInstance() {
        return new InternalRecordingDialog();
    }

    public InternalRecordingDialog setListener(ActionListener2 param) {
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
        this.setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = InternalRecordingDialogBinding.inflate(inflater, container, false);
        // Writing the flag here, rather than in a click handler, marks it as seen even if the user
        // closes the dialog. InternalRecordingHintDialog writes the same key.
        CacheUtils.putBoolean("internalRecordingDescription", true);
        return binding.getRoot();
    }

    @Override
    public void initListeners() {
        // initListeners relies on binding, so onCreateView must run first.
        ViewUtils.setOnClickListener(binding.closeButton, this::onCloseClicked);
        ViewUtils.setOnClickListener(binding.confirmButton, this::onConfirmClicked);
    }

    public interface ActionListener2 {
        void onAction();
    }
}
