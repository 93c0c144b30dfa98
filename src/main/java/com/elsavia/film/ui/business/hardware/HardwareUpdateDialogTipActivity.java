/*
 * Bottom dialog activity that asks the user to update the device, in a suggested or a forced form
 * chosen from the update info passed in. It watches hardware status and closes itself when a
 * status result is false. Cancel and both update buttons report to the update-dialog listener held
 * by HardwareTool, if one is set, before closing. Quit instead clears the device checking flag and
 * disconnects the GATT link. However the dialog closes, onDestroy tells HardwareTool it has gone.
 */
package com.elsavia.film.ui.business.hardware;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.elsavia.film.R;
import com.elsavia.film.base.ui.BaseDialogActivity;
import com.elsavia.film.databinding.ActivityDialogHardwareUpdateTipBinding;
import com.elsavia.film.entity.response.AppUpdateResInfo;
import com.elsavia.film.tool.hardware.HardwareStatusProxy;
import com.elsavia.film.tool.hardware.HardwareTool;

import ui.DensityUtils;
import util.ScreenUtils;
import ui.ViewUtils;

import app.common.DeviceInfoCache;
import app.voice.GattManager;

import device.listener.UpdateDialogListener;

public class HardwareUpdateDialogTipActivity extends BaseDialogActivity {

    public ActivityDialogHardwareUpdateTipBinding binding;
    public AppUpdateResInfo updateInfo;

    /**
     * A null context is ignored. updateInfo goes in as a parcelable extra and may be null.
     */
    public static void start(Context activity, AppUpdateResInfo updateInfo) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, HardwareUpdateDialogTipActivity.class);
        intent.putExtra("updateInfoExtra", updateInfo);
        BaseDialogActivity.startActivityWithAnim(activity, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDialogHardwareUpdateTipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initListeners() {
        new HardwareStatusProxy(this).observeStatus(true, this::handleStatusResult);
        ViewUtils.setClickListener(binding.btnQuitUpdate, this::onCancelClicked);
        ViewUtils.setClickListener(binding.btnUpdate1, this::onUpdateButton1Clicked);
        ViewUtils.setClickListener(binding.btnUpdate2, this::onUpdateButton2Clicked);
        ViewUtils.setClickListener(binding.btnQuit, this::onQuitClicked);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            updateInfo = intent.getParcelableExtra("updateInfoExtra");
        }
        int updateType;
        // Only an update field equal to "2" selects forced type 2. Null info or any other value
        // falls back to type 1, the suggested layout.
        if (updateInfo != null && "2".equals(updateInfo.getUpdate())) {
            updateType = 2;
        } else {
            updateType = 1;
        }

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtils.getScreenWidth(this) - DensityUtils.dpToPx(24.0F);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.y = DensityUtils.dpToPx(44.0F);
        window.setAttributes(lp);
        setFinishOnTouchOutside(false);

        final int ensureUpdateTag = 1;
        if (updateType == 2) {
            binding.suggestUpdateLayout.setVisibility(View.GONE);
            binding.forceUpdateLayout.setVisibility(View.VISIBLE);
        }else {
            binding.suggestUpdateLayout.setVisibility(View.VISIBLE);
            binding.forceUpdateLayout.setVisibility(View.GONE);
        }
        // Type 1 (suggested) gets the ensure-tips title and type 2 (forced) gets the norm-tips
        // title.
        String title = getString(updateType == ensureUpdateTag ?
                R.string.update_device_tips_ensure: R.string.update_device_tips_norm);
        ViewUtils.setText(binding.title, title);
        // Null info shows an empty description instead of failing.
        String des = updateInfo != null ? updateInfo.getLatestVersionInfo() : "";
        ViewUtils.setText(binding.updateDesc, des);
    }

    /**
     * Only a false status result closes the dialog; a true result leaves it open.
     */
    private void handleStatusResult(boolean result) {
        if (!result) {
            onBackPressed();
        }
    }

    private void onCancelClicked(View v) {
        UpdateDialogListener listener = HardwareTool.getInstance().getUpdateDialogListener();
        if (listener != null) {
            listener.onCancel();
        }
        onBackPressed();
    }

    private void onUpdateButton1Clicked(View v) {
        ensureUpdate();
    }

    private void onUpdateButton2Clicked(View v) {
        ensureUpdate();
    }

    /**
     * Notifies the listener that the update was accepted, then closes; without a listener the
     * dialog still closes.
     */
    public final void ensureUpdate() {
        UpdateDialogListener listener = HardwareTool.getInstance().getUpdateDialogListener();
        if (listener != null) {
            listener.onEnsureUpdate();
        }
        onBackPressed();
    }

    private void onQuitClicked(View v) {
        // Unlike cancel, which only notifies the listener, this clears the checking flag and drops
        // the GATT connection before closing.
        DeviceInfoCache.getInstance().setCheckingFlag(false);
        GattManager.getInstance().disconnect();
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reached after each close path above, including a plain back press, so HardwareTool
        // learns of every closing.
        HardwareTool.getInstance().onUpdateDialogClosed();
    }
}
