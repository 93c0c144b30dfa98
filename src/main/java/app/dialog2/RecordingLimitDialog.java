/*
 * Tells the user a recording time cap has been reached. initViews reads the cap in milliseconds
 * from the app config, falling back to three hours when it is zero or negative, formats it as
 * hours and minutes, and puts it in the message text. Two confirm buttons share one handler, and a
 * cancel button has its own. Each handler calls its optional listener before dismissing. Cancel is
 * disabled, so the buttons are the only way to close the dialog.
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

import com.elsavia.film.base.FilmModuleManager;
import com.elsavia.simultaneous.interpretation.R;

import ui.ViewUtils;

import app.dialog3.BaseDialogFragment;

import ui.binding.DialogRecordingLimitBinding;

/**
 * 录音时长上限提示弹窗
 */
public class RecordingLimitDialog extends BaseDialogFragment<Object, Object> {

    public DialogRecordingLimitBinding binding;

    public ConfirmListener confirmListener;

    public CancelListener cancelListener;

    /**
     * Splits the value into whole hours and leftover whole minutes, dropping seconds and omitting
     * any zero part. For example, 5,400,000 ms gives hours 1 and minutes 1,800,000 / 60,000 = 30,
     * producing "1小时30分钟". A positive value under a minute, such as 30,000 ms, yields an empty
     * string, as does any value of zero or less.
     */
    public static String formatDuration(long millis) {
        if (millis <= 0) {
            return "";
        }

        long hours = millis / (60 * 60 * 1000);
        long minutes = (millis % (60 * 60 * 1000)) / (60 * 1000);

        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            sb.append(hours).append("小时");
        }
        if (minutes > 0) {
            sb.append(minutes).append("分钟");
        }

        return sb.toString();
    }

    public RecordingLimitDialog() {
    }

    public static RecordingLimitDialog newInstance() {
        return new RecordingLimitDialog();
    }

    public RecordingLimitDialog setConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
        return this;
    }

    public RecordingLimitDialog setCancelListener(CancelListener listener) {
        this.cancelListener = listener;
        return this;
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
        binding = DialogRecordingLimitBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initViews(View view) {
        // A non-positive config value means no cap was set, so 3 × 3,600,000 = 10,800,000 ms is
        // used instead, which formats as "3小时". The int product fits comfortably before widening
        // to long.
        long mMaxTimeMs = FilmModuleManager.getInstance().getAppConfig().getSiRecordingMaxTimeMS();
        if (mMaxTimeMs <= 0) {
            mMaxTimeMs = 3 * 60 * 60 * 1000;
        }
        String limite = "已达" + formatDuration(mMaxTimeMs) + "使用时长上限";

        ViewUtils.setText(binding.limitText, limite);
    }

    @Override
    public void initListeners() {
        // Both confirm views run the same handler, so either one triggers the confirm listener.
        ViewUtils.setOnClick(new View[]{binding.confirmButton, binding.confirmAltButton}, this::onConfirmClick);
        ViewUtils.setOnClick(binding.cancelButton, this::onCancelClick);
    }

    /**
     * The listener runs before dismiss, so it fires while the dialog is still attached.
     */
    private void onConfirmClick(View v) {
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
        dismiss();
    }

    private void onCancelClick(View v) {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        dismiss();
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface CancelListener {
        void onCancel();
    }
}
