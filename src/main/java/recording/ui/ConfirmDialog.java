/*
 * Bottom-anchored, non-cancelable confirmation dialog whose content comes entirely from its
 * layout. The close button only dismisses it, and the confirm button first calls the optional
 * listener and then dismisses it. onCreateView creates the binding, which initListeners needs.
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

import binding.ConfirmDialogBinding;

public class ConfirmDialog extends BaseDialogFragment<Object, Object> {
    public ConfirmDialogBinding binding;
    /**
     * Set through setListener. It may stay null, and onConfirmClicked checks for that.
     */
    public ActionListener2 listener;
    private void onCloseClicked(View v) {
        dismiss();
    }

    private void onConfirmClicked(View v) {
        if (listener != null) {
            // The callback runs before dismiss(), while the dialog is still showing.
            listener.onAction();
        }
        dismiss();
    }

    public ConfirmDialog setListener(ActionListener2 param) {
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
        // Back presses and outside taps are ignored, so the user must choose one of the two
        // buttons.
        this.setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = ConfirmDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initListeners() {
        ViewUtils.setOnClickListener(binding.closeButton, this::onCloseClicked);
        ViewUtils.setOnClickListener(binding.confirmButton, this::onConfirmClicked);
    }

    public interface ActionListener2 {
        void onAction();
    }
}
