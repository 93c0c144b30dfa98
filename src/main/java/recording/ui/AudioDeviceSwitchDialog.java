/*
 * Bottom-anchored, non-cancelable dialog telling the user that an audio device has disconnected
 * and which device was switched to automatically. newInstance stores the device direction flag and
 * both product names in the fragment arguments, and initViews reads them back to build a two-line
 * message. onCreateView must run before initViews and initListeners, because both use the binding
 * it creates. All three buttons dismiss the dialog, and only the confirm button calls the listener
 * before doing so.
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
import com.elsavia.simultaneous.interpretation.ui.recording.device.AudioDeviceEntity;

import app.dialog3.BaseDialogFragment;

import ui.ViewUtils;

import binding.AudioDeviceSwitchDialogBinding;

/**
 * 音频设备切换弹窗
 */
public class AudioDeviceSwitchDialog extends BaseDialogFragment<Object, Object> {
    /**
     * Null until onCreateView inflates the layout.
     */
    public AudioDeviceSwitchDialogBinding binding;
    public ActionListener2 listener;

    private void onNegativeClicked(View v) {
        dismiss();
    }

    private void onCloseClicked(View v) {
        dismiss();
    }

    private void onConfirmClicked(View v) {
        // The listener is optional. Without one, confirming only dismisses the dialog.
        if (listener != null) {
            listener.onAction();
        }
        dismiss();
    }

    private static final String IS_INPUT_DEVICE_EXTRAS = "isInputDeviceExtras";
    private static final String DISCONNECTED_DEVICE_NAME_EXTRAS = "disconnectedDeviceNameExtras";
    private static final String NEW_DEVICE_NAME_EXTRAS = "newDeviceNameExtras";

    public static AudioDeviceSwitchDialog newInstance(boolean isInputDevice, AudioDeviceEntity disconnectedDevice, AudioDeviceEntity newDevice) {
        AudioDeviceSwitchDialog dialog = new AudioDeviceSwitchDialog();
        Bundle args = new Bundle();
        args.putBoolean(IS_INPUT_DEVICE_EXTRAS, isInputDevice);
        // A null device is stored as an empty string, so the message still builds and just leaves
        // the name out.
        args.putString(DISCONNECTED_DEVICE_NAME_EXTRAS, disconnectedDevice != null ? disconnectedDevice.getProductName() : "");
        args.putString(NEW_DEVICE_NAME_EXTRAS, newDevice != null ? newDevice.getProductName() : "");
        dialog.setArguments(args);
        return dialog;
    }

    public AudioDeviceSwitchDialog setListener(ActionListener2 param) {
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
        // Back presses and outside taps cannot close the dialog, so only the three buttons dismiss
        // it.
        this.setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = AudioDeviceSwitchDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initViews(View contentView) {
        // These defaults apply when no arguments were set, for example when the dialog is created
        // without newInstance.
        String disconnectedDeviceName = "";
        String newDeviceName = "";
        boolean isInputDevice = false;
        Bundle args = getArguments();
        if (args != null) {
            isInputDevice = args.getBoolean(IS_INPUT_DEVICE_EXTRAS, false);
            disconnectedDeviceName = args.getString(DISCONNECTED_DEVICE_NAME_EXTRAS, "");
            newDeviceName = args.getString(NEW_DEVICE_NAME_EXTRAS, "");
        }

        // For example, disconnected "A", new device "B" and isInputDevice true give "A已断连，", a
        // newline, then "已自动切换为B收音". With false, the last word is "播报" instead.
        StringBuilder stringBuilder = new StringBuilder()
                .append(disconnectedDeviceName)
                .append("已断连，")
                .append("\n")
                .append("已自动切换为")
                .append(newDeviceName)
                .append(isInputDevice ? "收音" : "播报");
        ViewUtils.setText(binding.messageText, stringBuilder);
    }

    @Override
    public void initListeners() {
        // Both close-style buttons only dismiss the dialog. They are kept as separate handlers,
        // but neither calls the listener.
        ViewUtils.setOnClickListener(binding.negativeButton, this::onNegativeClicked);
        ViewUtils.setOnClickListener(binding.closeButton, this::onCloseClicked);
        ViewUtils.setOnClickListener(binding.confirmButton, this::onConfirmClicked);
    }

    public interface ActionListener2 {
        void onAction();
    }
}
