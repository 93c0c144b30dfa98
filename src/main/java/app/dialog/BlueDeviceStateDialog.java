/*
 * Builds and shows a bottom sheet telling the user that the listed Bluetooth devices are low on
 * battery or outside their charging case. Builder collects device names, a battery value and an
 * optional result listener. create() inflates the data-bound layout and picks the title and hint
 * texts by whether the value equals 0xFFFF. It then builds the highlighted description, shows the
 * dialog and hands the plain description text to the listener.
 */
package app.dialog;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.elsavia.film.R;
import com.elsavia.film.databinding.DialogBlueDevicesStateBinding;

import base.BaseDialog;

/**
 * 蓝牙设备状态对话框
 *
 */
public class BlueDeviceStateDialog extends BaseDialog {

    public FragmentActivity activity;

    /**
     * The dialog closes on the back key or an outside tap. Its content is set by Builder.create,
     * not here.
     */
    public BlueDeviceStateDialog(FragmentActivity activity) {
        super(activity, R.style.elsavia_film_dialog_bottom_preview);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.activity = activity;
    }

    @Override
    public void show() {
        // The window is sized after showing: screen width minus 24 dp, 250 dp tall, lifted 31 dp
        // off the bottom and centred horizontally, with its own enter and exit animation.
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        layoutParams.width = dm.widthPixels - dpToPx(24);
        layoutParams.height = dpToPx(250);
        layoutParams.y = dpToPx(31);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(layoutParams);
        getWindow().setWindowAnimations(R.style.preview_dialog_window_anim);
    }

    public static class Builder {

        public FragmentActivity activity;
        public String[] deviceNames;
        public int batteryLevel;
        public OnResultListener resultListener;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        /**
         * 要显示的设备名称，多个设备
         */
        public Builder setDeviceNames(String... deviceNames) {
            this.deviceNames = deviceNames;
            return this;
        }

        /**
         * 设备状态，0xFFFF 表示电量不足，其他表示不在充电盒内
         */
        public Builder setBatteryLevel(int level) {
            this.batteryLevel = level;
            return this;
        }

        /**
         * The dialog is shown inside create, so callers receive it already visible.
         * setResultListener returns void and cannot be chained; it must be called before create
         * for the listener to get the description. Both buttons only dismiss.
         */
        public BlueDeviceStateDialog create() {
            DialogBlueDevicesStateBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_blue_devices_state, null, false);
            final BlueDeviceStateDialog dialog = new BlueDeviceStateDialog(activity);
            dialog.setContentView(binding.getRoot());
            binding.dialogBlueDeviceStateTitle.setText(activity.getText(batteryLevel == 0xFFFF ? R.string.blue_devices_state_low_title : R.string.blue_devices_state_out_title));
            binding.dialogBlueDeviceStateTip.setText(activity.getText(batteryLevel == 0xFFFF ? R.string.blue_devices_state_low_hint : R.string.blue_devices_state_out_hint));
            SpannableStringBuilder hintValue = buildDescription(batteryLevel, deviceNames);
            binding.dialogBlueDeviceStateDesc.setText(hintValue);
            binding.dialogBlueDeviceStateCancel.setOnClickListener(v -> dialog.dismiss());
            binding.dialogBlueDeviceStateConfirm.setOnClickListener(v -> dialog.dismiss());
            dialog.show();

            if (resultListener != null) {
                resultListener.onResult(hintValue.toString());
            }
            return dialog;
        }

        /**
         * Joins the names with 、 after the prefix 当前, appends the state suffix and colours the
         * names. Example: names A and B, value not 0xFFFF. 当前A、B is 5 chars, and the 6-char suffix
         * makes 11. The end is 11 - 6 = 5, so the span from 2 to 5 covers A、B.
         */
        public final SpannableStringBuilder buildDescription(int batteryLevel, String[] names) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(activity.getColor(R.color.colorEF4048));
            StringBuilder builder = new StringBuilder("当前");
            for (String name : names) {
                builder.append(name).append("、");
            }
            // Drops the separator after the last name. With no names nothing was appended, so
            // nothing is removed.
            if (names.length > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            builder.append(batteryLevel == 0xFFFF ? "电量不足30%" : "不在充电盒内");
            SpannableStringBuilder value = new SpannableStringBuilder(builder.toString());
            // The end subtracts the suffix length, 7 chars for the low-battery suffix and 6 for
            // the other, so the span covers only the names. With no names the end equals 2, and no
            // span is set.
            int end = batteryLevel == 0xFFFF ? builder.length() - 7 : builder.length() - 6;
            if (end > 2) {
                value.setSpan(colorSpan, 2, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return value;
        }

        public void setResultListener(OnResultListener resultListener) {
            this.resultListener = resultListener;
        }

    }

    public interface OnResultListener {
        public void onResult(String result);
    }

}
