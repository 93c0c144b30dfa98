/*
 * Short-lived bottom dialog activity that reports a connected hardware device, showing its name,
 * battery level and charging state. The static start method packs the name and battery level into
 * intent extras. initData reads them back, adds the charging state from the cached device status
 * and fills the views. finishDelayed closes the dialog two seconds after it is called, and
 * onDestroy drops that pending close.
 */
package com.elsavia.film.ui.business.hardware;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.elsavia.film.R;
import com.elsavia.film.base.ui.BaseDialogActivity;
import com.elsavia.film.databinding.ActivityDialogHardwareConnectedTipBinding;
import com.elsavia.film.hardware.DeviceStatus;

import ui.DensityUtils;
import util.ScreenUtils;
import ui.ViewUtils;

import app.common.DeviceInfoCache;
import app.common.StringUtils2;

public class HardwareConnectedTipDialogActivity extends BaseDialogActivity {

    public ActivityDialogHardwareConnectedTipBinding binding;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * A null context is ignored. The extra keys written here must match the ones read in initData.
     */
    public static void start(Context activity, String deviceName, int deviceBatteryLevel) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, HardwareConnectedTipDialogActivity.class);
        intent.putExtra("hardwareNameExtra", deviceName);
        intent.putExtra("hardwareBatteryExtra", deviceBatteryLevel);
        BaseDialogActivity.startActivityWithAnim(activity, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDialogHardwareConnectedTipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            String hardwareName = intent.getStringExtra("hardwareNameExtra");
            ViewUtils.setText(binding.tvHardwareName, getString(R.string.connect) + StringUtils2.getUnderscoreSuffix(hardwareName));

            // A missing extra reads as 0 and still passes the check, so only a negative level
            // leaves the battery view unchanged.
            int batteryLevel = intent.getIntExtra("hardwareBatteryExtra", 0);
            if (batteryLevel >= 0) {
                binding.batteryView.setBettery(batteryLevel);
            }
            DeviceStatus status = DeviceInfoCache.getInstance().getDeviceStatus();
            // Charging shows only when a cached status exists and its charge status is non-zero; a
            // missing status counts as not charging.
            boolean isCharge = status != null && status.getChargeStatus() != 0;
            binding.batteryView.changeBatterState(isCharge);
        }
    }

    @Override
    public void initView() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is the screen width less 48dp. With bottom gravity, y raises the 92dp-high
        // window 44dp above the bottom edge.
        lp.width = ScreenUtils.getScreenWidth(this) - DensityUtils.dpToPx(48.0F);
        lp.height = DensityUtils.dpToPx(92.0F);
        lp.y = DensityUtils.dpToPx(44.0F);
        window.setAttributes(lp);
    }

    @Override
    public void finishDelayed() {
        handler.postDelayed(this::finish, 2000L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every queued callback on this handler, including the delayed finish, so it
        // cannot fire after destruction.
        handler.removeCallbacksAndMessages(null);
    }
}
