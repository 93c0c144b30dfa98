/*
 * Guide step that points a tip at the sound start/pause control. shouldShow stays true until the
 * tip has been dismissed once. show binds and positions the tip view on first use, then makes it
 * visible. Tapping the close icon dismisses the tip, records the flag in CacheUtils and hands
 * control back to the chain for the next step.
 */
package ui.guide;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import ui.binding.RecordingBinding;

import cache.CacheUtils;
import ui.DensityUtils;
import util.ScreenUtils;
import ui.ViewUtils;

/**
 * 开启音频播放的操作引导提示
 */
public class AudioPlayTip implements TipStep{
    public final RecordingBinding host;
    public View tipView;
    /**
     * Saved in show and used by dismiss to advance the chain; it stays null until the tip is
     * shown.
     */
    public TipChain chain;

    public AudioPlayTip(RecordingBinding host) {
        this.host = host;
    }

    @Override
    public boolean shouldShow() {
        return !CacheUtils.getBoolean("siOpenAudioPlayTipKey", false);
    }

    @Override
    public void show(FragmentActivity activity, TipChain chain) {
        if(tipView == null) {
            positionTip(host);
        }
        if ( tipView !=null) {
            tipView.setVisibility(View.VISIBLE);
            this.chain = chain;
        }
    }

    @Override
    public void dismiss() {
        // The visibility check makes a second dismiss a no-op, so one tip never advances the chain
        // twice.
        if (tipView != null && tipView.getVisibility() == View.VISIBLE) {
            tipView.setVisibility(View.GONE);
            CacheUtils.putBoolean("siOpenAudioPlayTipKey", true);
            if(chain != null){
                chain.showNext();
            }
        }

    }

    private void onTipTapped(View v){
        dismiss();
    }

    // 根据目标控件的位置设置提示框和箭头的边距
    public final void positionTip(RecordingBinding binding) {
        if (binding != null){
            tipView = binding.openAudioGuidanceLayout;
            View triangle = binding.openAudioGuidanceTriangleIcon;
            ImageView closeTipView = binding.openAudioGuidanceCloseIcon;
            Context context = tipView.getContext();
            int screenWidth = ScreenUtils.getScreenWidth(context);
            View target = binding.soundStartOrPauseLayout;
            int[] locations = new int[2];
            target.getLocationOnScreen(locations);
            float left = locations[0];
            // The left margin follows the target's x but is capped so the tip's measured width
            // fits on screen: with a 1080 screen, a 600 tip and target x 700, the result is 480.
            final float curLeft = Math.min(screenWidth - tipView.getMeasuredWidth(), left);
            // 箭头指向目标控件中心
            float arrowLeftOffset = locations[0] + target.getMeasuredWidth() / 2f;
            arrowLeftOffset -= DensityUtils.dp2px(5.0F);
            // The arrow aims at the target's center less 5dp, capped to fit on screen: target x
            // 700, width 100 and a 5dp of 15px give 735.
            final float arrowLeft = Math.min(screenWidth - triangle.getMeasuredWidth(), arrowLeftOffset);
            int fullScreenHeight = ScreenUtils.getScreenHeight(context) + ScreenUtils.getStatusBarHeight();
            // Used as a bottom margin: the distance from the target's top plus padding to the full
            // screen bottom, less 5dp, places the tip just above the target.
            float top = fullScreenHeight - (locations[1] + target.getPaddingTop()) - DensityUtils.dp2px(5.0F);
            ViewGroup.LayoutParams layoutParams = tipView.getLayoutParams();
            if(layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams)layoutParams).setMargins((int) curLeft,0, 0 , (int) top);
            }
            // The triangle's margin is relative to the tip, so 735 minus the tip's 480 places the
            // arrow 255px in.
            layoutParams = triangle.getLayoutParams();
            if(layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams)layoutParams).setMargins((int) (arrowLeft - curLeft), 0 , 0, 0);
            }
            ViewUtils.setClickListener(closeTipView, this::onTipTapped);
        }
    }
}
