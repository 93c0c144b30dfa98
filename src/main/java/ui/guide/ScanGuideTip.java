/*
 * Guide step for the sound device settings, shown whenever the audio device manager reports an
 * external output device. Unlike the other steps, it stores no flag on dismiss, so it appears in
 * every chain run while such a device is present. show positions the tip once and makes it
 * visible; tapping the close icon dismisses it and advances the chain.
 */
package ui.guide;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import audiodevice.AudioDeviceManager;

import ui.binding.RecordingBinding;

import ui.DensityUtils;
import util.ScreenUtils;
import ui.ViewUtils;

/**
 * 声音设备设置的操作引导提示
 */
public class ScanGuideTip implements TipStep {
    public final RecordingBinding host;
    public View tipView;
    public TipChain chain;
    public ScanGuideTip(RecordingBinding host) {
        this.host = host;
    }

    @Override
    public boolean shouldShow() {
        return AudioDeviceManager.getInstance().hasExternalOutputDevice();
    }

    @Override
    public void show(FragmentActivity activity, TipChain chain) {
        if(tipView == null) {
            positionTip(host);
        }
        if (tipView !=null) {
            tipView.setVisibility(View.VISIBLE);
            this.chain = chain;
        }
    }

    @Override
    public void dismiss() {
        if (tipView != null && tipView.getVisibility() == View.VISIBLE) {
            tipView.setVisibility(View.GONE);
            if(chain != null) {
                chain.showNext();
            }
        }
    }

    private void onTipTapped(View v) {
        dismiss();
    }

    // 根据目标控件的位置设置提示框和箭头的边距
    public final void positionTip(RecordingBinding binding) {
        if (binding != null) {
            tipView = binding.settingSoundDeviceGuidanceLayout;
            View triangle = binding.settingSoundDeviceGuidanceTriangleIcon;
            ImageView closeTipView = binding.settingSoundDeviceGuidanceCloseIcon;
            Context context = tipView.getContext();
            int screenWidth = ScreenUtils.getScreenWidth(context);
            View target = binding.soundStartOrPauseLayout;
            int[] locations = new int[2];
            target.getLocationOnScreen(locations);
            float center = locations[0] + target.getMeasuredWidth() / 2f;
            View settingsLayout = binding.soundSettingsIcon;
            int[] settingLoc = new int[2];
            settingsLayout.getLocationOnScreen(settingLoc);
            // The tip's left edge starts at the center of the start/pause control, not at the
            // settings icon, and is capped so its measured width fits on screen.
            final float curLeft = Math.min(screenWidth - tipView.getMeasuredWidth(), center);
            // 箭头指向设置按钮中心
            float settingCenter = settingLoc[0] + settingsLayout.getMeasuredWidth() / 2f;
            settingCenter -= DensityUtils.dp2px(5.0F);
            // The arrow instead aims at the settings icon's center less 5dp, capped to fit, and is
            // later offset by curLeft so its position is relative to the tip.
            final float arrowLeft = Math.min(screenWidth - triangle.getMeasuredWidth(), settingCenter);
            int fullScreenHeight = ScreenUtils.getScreenHeight(context) + ScreenUtils.getStatusBarHeight();
            // The bottom margin runs from the settings icon's top plus padding to the screen
            // bottom including the status bar, less 5dp, so the tip sits above the icon. For
            // example, height 2340, bar 60, icon y 2100, padding 10 and 15px give 275.
            float top = fullScreenHeight - (settingLoc[1] + settingsLayout.getPaddingTop())  - DensityUtils.dp2px(5.0F);
            ViewGroup.LayoutParams layoutParams = tipView.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).setMargins((int) curLeft, 0, 0, (int) top);
            }
            layoutParams = triangle.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).setMargins((int) (arrowLeft - curLeft), 0, 0, 0);
            }
            ViewUtils.setClickListener(closeTipView, this::onTipTapped);
        }
    }
}
