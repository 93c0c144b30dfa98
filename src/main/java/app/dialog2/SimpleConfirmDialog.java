/*
 * Bottom-anchored, full-width message sheet that the back key and outside taps can't close. It has
 * no listener or result: its two buttons, close and dismiss, both just hide it. The layout comes
 * from DialogSimpleConfirmBinding, and initViews adds nothing to the base setup, so the content is
 * fixed by the layout.
 */
package app.dialog2;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.elsavia.simultaneous.interpretation.R;

import ui.ViewUtils;

import app.dialog3.BaseDialogFragment;

import ui.binding.DialogSimpleConfirmBinding;

/**
 * 纯确认关闭弹窗
 */
public class SimpleConfirmDialog extends BaseDialogFragment<Object, Object> {

    public DialogSimpleConfirmBinding binding;

    public SimpleConfirmDialog() {
    }

    public static SimpleConfirmDialog newInstance() {
        return new SimpleConfirmDialog();
    }

    @Override
    public int getDefaultStyle() {
        return R.style.ElsaviaFrameworkDialogDownInDownOutStyle;
    }

    @Override
    public void configureDialog(Dialog dialog, Window window, DisplayMetrics displayMetrics) {
        // Sets bottom gravity, full width and content height, and disables cancel, so the sheet
        // closes only through its two buttons.
        super.configureDialog(dialog, window, displayMetrics);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogSimpleConfirmBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
    }

    @Override
    public void initListeners() {
        // Both buttons end in dismiss(), so neither reports to the caller which one was pressed.
        ViewUtils.setOnClick(binding.closeButton, this::onCloseClick);
        ViewUtils.setOnClick(binding.dismissButton, this::onDismissClick);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onDismissClick(View v) {
        dismiss();
    }
}
