/*
 * Guide step for face-to-face mode that points at the face2face icon. shouldShow requires both
 * that the dismissed flag is still unset and that the module manager reports face-to-face as
 * enabled. show positions the tip on first use and makes it visible, and dismiss hides it, stores
 * the flag and asks the chain for the next step.
 */
package ui.guide;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.elsavia.film.base.FilmModuleManager;

import ui.binding.RecordingBinding;

import cache.CacheUtils;
import ui.DensityUtils;
import util.ScreenUtils;
import ui.ViewUtils;

// 面对面模式的操作引导提示
public class FaceGuidanceTip implements TipStep {
    public final RecordingBinding host;
    public View tipView;
    public TipChain chain;

    public FaceGuidanceTip(RecordingBinding host) {
        this.host = host;
    }

    @Override
    public boolean shouldShow() {
        return !CacheUtils.getBoolean("siFace2FaceGuidance", false)
                && FilmModuleManager.getInstance().isEnableFace2Face();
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
        // Acting only while the tip is visible keeps repeated dismiss calls from advancing the
        // chain more than once.
        if (tipView != null && tipView.getVisibility() == View.VISIBLE) {
            tipView.setVisibility(View.GONE);
            CacheUtils.putBoolean("siFace2FaceGuidance", true);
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
        if (binding != null){
            tipView = binding.faceGuidanceLayout;
            int screenWidth = ScreenUtils.getScreenWidth(tipView.getContext());
            View target = binding.face2faceIcon;
            int[] locations = new int[2];
            target.getLocationOnScreen(locations);
            // The tip starts 50dp left of the icon, then is capped so its measured width stays on
            // screen.
            float left = locations[0] - DensityUtils.dp2px(50.0F);
            final float curLeft = Math.min(screenWidth - tipView.getMeasuredWidth(), left);
            // 箭头指向目标控件中心
            float arrowLeftOffset = locations[0] + target.getMeasuredWidth() / 2f;
            arrowLeftOffset -= DensityUtils.dp2px(5.0F);
            // The arrow aims at the icon's center less 5dp and is capped so the triangle stays on
            // screen; its margin is later set relative to curLeft.
            final float arrowLeft = Math.min(screenWidth - binding.faceGuidanceTriangleIcon.getMeasuredWidth(), arrowLeftOffset);
            // Used as a top margin, so the tip sits below the icon: the icon's bottom minus
            // padding, shifted up by the status bar height and 5dp. For example, y 300, height
            // 120, padding 10, bar 60 and 15px give 335.
            float top = (locations[1] - ScreenUtils.getStatusBarHeight() + target.getMeasuredHeight() - target.getPaddingTop()) - DensityUtils.dp2px(5.0F);
            ViewGroup.LayoutParams layoutParams = tipView.getLayoutParams();
            if(layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams)layoutParams).setMargins((int) curLeft, (int) top, 0 , 0);
            }
            layoutParams = binding.faceGuidanceTriangleIcon.getLayoutParams();
            if(layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams)layoutParams).setMargins((int) (arrowLeft - curLeft), 0 , 0, 0);
            }
            ViewUtils.setClickListener(binding.faceGuidanceCloseIcon, this::onTipTapped);
        }
    }
}
