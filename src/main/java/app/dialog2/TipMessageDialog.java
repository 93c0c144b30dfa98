/*
 * Bottom, non-cancelable sheet that shows one caller-supplied message and closes from either of
 * two buttons. newInstance puts the text into the fragment's arguments Bundle, and initViews reads
 * it back under the same key and writes it to the message view. Because arguments are kept when
 * the system recreates a fragment, the text survives that, unlike a plain field.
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

import app.dialog3.BaseDialogFragment;

import com.elsavia.simultaneous.interpretation.R;

import ui.ViewUtils;

import ui.binding.DialogTipMessageBinding;

public class TipMessageDialog extends BaseDialogFragment<Object, Object> {

    public DialogTipMessageBinding binding;

    public TipMessageDialog() {
    }

    /**
     * Always use this factory rather than the bare constructor; without arguments, initViews falls
     * back to an empty message.
     */
    public static TipMessageDialog newInstance(String tipMessage) {
        TipMessageDialog dialog = new TipMessageDialog();
        Bundle args = new Bundle();
        args.putString("tipMessageExtras", tipMessage);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getDefaultStyle() {
        return R.style.ElsaviaFrameworkDialogDownInDownOutStyle;
    }

    @Override
    public void configureDialog(Dialog dialog, Window window, DisplayMetrics displayMetrics) {
        super.configureDialog(dialog, window, displayMetrics);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogTipMessageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * If there are no arguments, "" is shown. If arguments exist but lack the key, getString
     * returns null, and that null is what gets passed to setText.
     */
    @Override
    public void initViews(View view) {
        super.initViews(view);
        String tipMessage = "";
        Bundle args = getArguments();
        if (args != null) {
            tipMessage = args.getString("tipMessageExtras");
        }
        ViewUtils.setText(binding.messageText, tipMessage);
    }

    @Override
    public void initListeners() {
        // Both buttons only dismiss; no result or callback leaves this dialog.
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
