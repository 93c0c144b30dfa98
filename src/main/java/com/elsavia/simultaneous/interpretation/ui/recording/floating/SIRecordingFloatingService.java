/*
 * Shows a draggable overlay window with recording controls over other apps. onCreate builds the
 * view and takes the collapsed colours from its background gradient; it then places the window at
 * the last saved position, wires the listeners, and adds the view if overlay permission is
 * granted. onStartCommand applies the sound-playing flag to the toggle icon and the GIF. Three
 * seconds after the window appears, after each drag ends and after each tap, it collapses to a
 * narrow handle, and a tap on the handle expands it again. Drags go through updateWindowPosition,
 * which clamps the window to the screen and records lastX/lastY; the end of a drag animates the
 * window to the nearer side. Button taps are reported only through the listeners that the bound
 * client sets.
 */
package com.elsavia.simultaneous.interpretation.ui.recording.floating;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.android.elsavia.framework.ElsaviaFramework;

import java.util.Optional;

import anim.ColorWidthEvaluator;
import anim.ColorWidthState;

import ui.binding.FloatingControlBinding;

import app.util.Logger;

import ui.DensityUtils;
import util.ScreenUtils;
import ui.ViewUtils;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class SIRecordingFloatingService extends Service {
    public static final String TAG = SIRecordingFloatingService.class.getSimpleName();
    public WindowManager windowManager;
    public SIFloatingView floatingView;
    public final int expandedWidth = SIFloatingView.WIDTH;
    /**
     * The collapsed width reuses the view's HEIGHT constant.
     */
    public final int collapsedWidth = SIFloatingView.HEIGHT;
    public final int edgeMargin = SIFloatingView.PADDING;
    public FloatingControlBinding floatingViews;
    public WindowManager.LayoutParams layoutParams;
    /**
     * The screen size is read once, when the service is constructed; every later clamp in
     * updateWindowPosition and getMaxXPosition uses these fixed values.
     */
    public final int screenWidth = ScreenUtils.getScreenWidth(ElsaviaFramework.getInstance().getApplication());
    public final int screenHeight = ScreenUtils.getScreenHeight(ElsaviaFramework.getInstance().getApplication());
    // Last window position, kept across service instances; -1 means not placed yet
    public static int lastX = -1;
    public static int lastY = -1;
    /**
     * collapse() clears this flag and expand() sets it. getMaxXPosition() picks expandedWidth
     * while it is true and collapsedWidth while it is false.
     */
    public boolean expanded = true;
    /**
     * Uses the main looper so that delayed hide and dock tasks run on the UI thread, where window
     * and view updates are made.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * These are defaults; onCreate replaces them with the background's gradient colours when the
     * background is a GradientDrawable.
     */
    public int[] collapsedColors = {Color.parseColor("#FF42EDC3"), Color.parseColor("#FF1E64FF")};
    public final int[] expandedColors = {Color.parseColor("#33F1F5FF"), Color.parseColor("#33F1F5FF")};
    /**
     * True only between a successful addView and removeFloatingView; position updates and removal
     * both check it.
     */
    public boolean attached = false;

    /**
     * The Runnables are held in fields so that removeCallbacks matches the exact instance posted
     * earlier. A fresh method reference each time would not be removed.
     */
    public final Runnable autoDockTask = this::autoDock;
    public final Runnable hideTask = this::hideHandle;
    // Window x when the current collapse animation started
    private int collapseStartX;
    public OnClickCloseListener closeListener;
    public OnClickOpenAppListener openAppListener;
    public OnChangeSoundPlayStatusListener soundStatusListener;

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a binder wrapping this instance, which gives an in-process client
        // direct access to the setters.
        return new LocalBinder(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = getSystemService(WindowManager.class);
        floatingView = new SIFloatingView(this);
        floatingViews = FloatingControlBinding.bind(floatingView);
        Drawable background = floatingViews.floatingParent.getBackground();
        if (background instanceof GradientDrawable) {
            collapsedColors = ((GradientDrawable) background).getColors();
        }
        // Layout params must exist before addFloatingView, which skips adding when they are null.
        // Listeners are wired before the view becomes visible.
        initLayoutParams();
        bindListeners();
        addFloatingView();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        boolean soundPlayingStatusExxtra = false;
        // A null intent leaves the flag false, so the not-playing state is shown.
        if (intent != null) {
            soundPlayingStatusExxtra = intent.getBooleanExtra("soundPlayingStatusExxtra", false);
        }
        if (floatingViews != null) {
            floatingViews.soundControlIcon.setSelected(soundPlayingStatusExxtra);
            toggleGif(floatingViews.synthesizedSoundView, soundPlayingStatusExxtra);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Pending hide and dock tasks are removed first so that none of them runs against a window
        // that has been removed.
        handler.removeCallbacksAndMessages(null);
        removeFloatingView();
        super.onDestroy();
    }

    public final void bindListeners() {
        Optional.ofNullable(floatingView).ifPresent(view -> {
            view.setOnMoveListener(this::moveBy);
            view.setOnMoveEndListener(this::onMoveEnded);
        });
        ViewUtils.setOnClickListener(floatingViews.closeIcon, this::onCloseClicked);
        ViewUtils.setOnClickListener(floatingViews.showAppIcon, this::onOpenAppClicked);
        ViewUtils.setOnClickListener(floatingViews.soundControlIcon, this::onSoundToggleClicked);
        ViewUtils.setOnClickListener(floatingViews.synthesizedSoundView, this::onFloatingClicked);
    }

    public final void addFloatingView() {
        // Without overlay permission the view is never added, attached stays false, and no hide is
        // scheduled.
        if (Settings.canDrawOverlays(this)) {
            Optional.ofNullable(windowManager).ifPresent(wm -> {
                Optional.ofNullable(layoutParams).ifPresent(lp -> {
                    Optional.ofNullable(floatingView).ifPresent(view -> {
                        wm.addView(view, lp);
                        attached = true;
                        scheduleHide();
                    });
                });
            });
        }
    }

    private void autoDock() {
        Logger.info("Quill", "mAutoWeltingTask");
        if (isOnRightSide()) {
            animateWindowX(getMaxXPosition());
        } else {
            animateWindowX(0);
        }
    }

    public final void scheduleHide() {
        // Removing before posting restarts the three-second countdown on every call instead of
        // stacking several hides.
        handler.removeCallbacks(hideTask);
        handler.postDelayed(hideTask, 3_000L);
    }

    private void hideHandle() {
        // Runs collapse() only while expanded is true, so a second hide in a row does nothing.
        if (expanded) {
            collapse(isOnRightSide());
        }
    }

    private void moveBy(float dx, float dy) {
        if (layoutParams == null || windowManager == null) {
            return;
        }
        // dx and dy are deltas added to the current position, then clamped. For example, x 100
        // with dx -150 gives -50, which updateWindowPosition clamps to 0.
        updateWindowPosition((int) (layoutParams.x + dx), (int) (layoutParams.y + dy));
    }

    private void onMoveEnded() {
        // Docks 20 ms after the drag ends, cancelling any pending dock so that only the latest
        // drag end counts, and restarts the hide countdown.
        handler.removeCallbacks(autoDockTask);
        handler.postDelayed(autoDockTask, 20);
        scheduleHide();
    }

    private void onCloseClicked(View v) {
        Optional.ofNullable(closeListener).ifPresent(OnClickCloseListener::onClick);
    }

    private void onOpenAppClicked(View v) {
        Optional.ofNullable(openAppListener).ifPresent(OnClickOpenAppListener::onClick);
    }

    private void onSoundToggleClicked(View v) {
        Optional.ofNullable(soundStatusListener).ifPresent(listener -> {
            // Reports the inverse of the icon's current selection and does not change the icon
            // itself. The icon changes only when a new flag arrives in onStartCommand.
            listener.onStatusChanged(!floatingViews.soundControlIcon.isSelected());
        });
    }

    private void onFloatingClicked(View v) {
        expand();
        scheduleHide();
    }


    public final void animateWindowX(int targetX) {
        if (layoutParams == null) {
            return;
        }
        int startX = layoutParams.x;
        // When the window is already at the target, no animator is created. Otherwise each frame
        // passes through setWindowX, so the target is still clamped.
        if (startX == targetX) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(startX, targetX).setDuration(150L);
        animator.addUpdateListener(this::onPositionAnimated);
        animator.start();
    }

    private void onPositionAnimated(ValueAnimator animation) {
        Object value = animation.getAnimatedValue();
        if (value instanceof Integer && layoutParams != null) {
            setWindowX((Integer) value);
        }
    }

    public final void collapse(boolean isRight) {
        // Cleared before animating so getMaxXPosition() uses collapsedWidth for this animation's
        // clamping.
        expanded = false;
        // Saved so that each frame of the right-side collapse can be computed from the x at which
        // the collapse started.
        collapseStartX = this.layoutParams != null ? this.layoutParams.x : 0;
        ViewGroup.LayoutParams layoutParams = floatingViews.floatingParent.getLayoutParams();
        ColorWidthState start = new ColorWidthState(expandedWidth, 1f, 0, expandedColors);
        ColorWidthState end = new ColorWidthState(collapsedWidth, 0f, 1f, collapsedColors);
        // Animates over 200 ms from the expanded width and colours to the collapsed width and
        // gradient colours, interpolated by ColorWidthEvaluator.
        ValueAnimator animator = ValueAnimator.ofObject(new ColorWidthEvaluator(), start, end).setDuration(200);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The control row is hidden and the sound GIF shown at once, when the animation
                // starts; only the width and colours change across the frames.
                floatingViews.controlParent.setAlpha(0f);
                floatingViews.controlParent.setVisibility(View.GONE);
                floatingViews.synthesizedSoundView.setAlpha(1f);
                floatingViews.synthesizedSoundView.setVisibility(View.VISIBLE);
            }
        });
        // When the background is not a GradientDrawable, bg is null and the colours are left
        // untouched.
        GradientDrawable bg = floatingViews.floatingParent.getBackground() instanceof GradientDrawable ? (GradientDrawable) floatingViews.floatingParent.getBackground() : null;

        // isRight is fixed when the collapse starts, so the side cannot change mid-animation.
        animator.addUpdateListener(anim -> onCollapseAnimationUpdate(layoutParams, bg, isRight, anim));
        animator.start();
    }

    private void onCollapseAnimationUpdate(ViewGroup.LayoutParams layoutParams, GradientDrawable bg, boolean isRight,
                                           ValueAnimator animation) {
        Object value = animation.getAnimatedValue();
        if (value instanceof ColorWidthState) {
            ColorWidthState state = (ColorWidthState) value;
            layoutParams.width = state.getWidth();
            Optional.ofNullable(bg).ifPresent(g -> {
                 g.setColors(state.getColors());
            });
            if (this.layoutParams != null) {
                // On the right edge, x is shifted by the width's change from expandedWidth, so
                // the window's right edge stays put. On the left, x stays pinned at 0. The
                // width change is applied through the window layout update.
                setWindowX(isRight ? (collapseStartX + expandedWidth - state.getWidth()) : 0);
            } else {
                // Without window params, only the view itself is laid out again.
                floatingViews.floatingParent.requestLayout();
            }
        }
    }

    public final void expand() {
        // Set before the animation starts, so getMaxXPosition switches to expandedWidth at once
        // and the next hide can collapse the window again.
        expanded = true;
        ViewGroup.LayoutParams layoutParams = floatingViews.floatingParent.getLayoutParams();
        ColorWidthState start = new ColorWidthState(collapsedWidth, 0f, 1f, collapsedColors);
        ColorWidthState end = new ColorWidthState(expandedWidth, 1f, 0, expandedColors);
        ValueAnimator animator = ValueAnimator.ofObject(new ColorWidthEvaluator(), start, end).setDuration(200);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                floatingViews.controlParent.setAlpha(1f);
                floatingViews.controlParent.setVisibility(View.VISIBLE);
                floatingViews.synthesizedSoundView.setAlpha(0f);
                floatingViews.synthesizedSoundView.setVisibility(View.GONE);
            }
        });
        GradientDrawable bg = floatingViews.floatingParent.getBackground() instanceof GradientDrawable ? (GradientDrawable) floatingViews.floatingParent.getBackground() : null;
        animator.addUpdateListener(anim -> onExpandAnimationUpdate(bg, layoutParams, anim));
        animator.start();
    }

    private void onExpandAnimationUpdate(GradientDrawable bg, ViewGroup.LayoutParams layoutParams,
                                         ValueAnimator animation) {
        Object value = animation.getAnimatedValue();
        if (value instanceof ColorWidthState) {
            ColorWidthState state = (ColorWidthState) value;
            Optional.ofNullable(bg).ifPresent(g -> g.setColors(state.getColors()));
            layoutParams.width = state.getWidth();
            // Reassigning the layout params on each frame makes the view relayout at the new
            // width.
            floatingViews.floatingParent.setLayoutParams(layoutParams);
        }
    }

    public final void updateWindowPosition(int x, int y) {
        if (layoutParams == null || windowManager == null || floatingView == null || !attached) {
            return;
        }
        // x is clamped to the range from 0 to getMaxXPosition(), and y to the range from 0 to
        // screenHeight. For example, with a maximum of 740, an x of 900 becomes 740.
        int safeX = x <= 0 ? 0 : Math.min(x, getMaxXPosition());
        int safeY = y <= 0 ? 0 : Math.min(y, screenHeight);
        layoutParams.x = safeX;
        layoutParams.y = safeY;
        // A failure from updateViewLayout is only logged; lastX and lastY are still saved from the
        // clamped values.
        try {
            windowManager.updateViewLayout(floatingView, layoutParams);
        } catch (Exception e) {
            Logger.error(TAG, "updateWindowLocation", e);
        }
        lastX = layoutParams.x;
        lastY = layoutParams.y;
    }

    public final void setWindowX(int x) {
        if (layoutParams != null) {
            updateWindowPosition(x, layoutParams.y);
        }
    }

    public final int getMaxXPosition() {
        // For example, with screenWidth 1080, expandedWidth 300 and edgeMargin 20, the result is
        // 1080 - 340 = 740 while expanded. With collapsedWidth 100 and the window collapsed, it is
        // 940.
        return screenWidth - (expanded ? expandedWidth + edgeMargin * 2 : collapsedWidth + edgeMargin * 2);
    }

    public final boolean isOnRightSide() {
        return Optional.ofNullable(layoutParams).map(lp -> {
            // An x of 0 or less always counts as the left side. Otherwise x is compared with half
            // the maximum: with a maximum of 740, x 371 is the right side and x 370 is the left.
            // Missing params also count as the left side.
            if (lp.x <= 0) {
                return false;
            }
            return lp.x > getMaxXPosition() / 2f;
        }).orElse(false);

    }

    public final void toggleGif(GifImageView view, boolean start) {
        if (view == null) {
            return;
        }
        Drawable drawable = view.getDrawable();
        // Only a GifDrawable is controlled; any other drawable in the view is left as is.
        if (drawable instanceof GifDrawable) {
            GifDrawable gif = (GifDrawable) drawable;
            if (start) {
                gif.start();
            } else {
                // Stopping also rewinds the drawable to its first frame.
                gif.stop();
                gif.seekToFrame(0);
            }
        }
    }

    public final void removeFloatingView() {
        Optional.ofNullable(windowManager).ifPresent(wm -> Optional.ofNullable(floatingView).ifPresent(view -> {
            // The view is only added when overlay permission was granted
            if (attached) {
                // Cleared before removeView, so a repeated call skips the removal.
                attached = false;
                wm.removeView(view);
            }
        }));
    }

    public final void initLayoutParams() {
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        layoutParams.format = PixelFormat.RGBA_8888;
        // NOT_TOUCH_MODAL passes touches outside the window through to whatever is behind it, and
        // NOT_FOCUSABLE leaves key focus with other windows.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The first placement hugs the right edge, using expandedWidth because expanded starts
        // true. Later instances reuse the last position.
        layoutParams.x = lastX == -1 ? getMaxXPosition() : lastX;
        // On first placement, the window's top sits 44 dp down, less the edge margin.
        layoutParams.y = lastY == -1 ? DensityUtils.dp2px(44.0F) - edgeMargin : lastY;
        // START|TOP makes x and y offsets from the top-left corner, which is what the clamping to
        // 0 and to the maximum assumes.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
    }

    public void setOnClickCloseListener(OnClickCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setOnChangeSoundPlayStatusListener(OnChangeSoundPlayStatusListener soundPlayStatusListener) {
        this.soundStatusListener = soundPlayStatusListener;
    }

    public interface OnClickCloseListener {
        void onClick();
    }

    public interface OnChangeSoundPlayStatusListener {
        void onStatusChanged(boolean isPlaying);
    }

    public interface OnClickOpenAppListener {
        void onClick();
    }

    public void setOnClickOpenAppListener(OnClickOpenAppListener openAppListener) {
        this.openAppListener = openAppListener;
    }

    /**
     * Hands the service object itself to a client bound in the same process, which is how
     * SIRecordingFloatingConnection reaches the listener setters.
     */
    public static class LocalBinder extends Binder {
        public final SIRecordingFloatingService service;

        public LocalBinder(SIRecordingFloatingService service) {
            this.service = service;
        }

        public SIRecordingFloatingService getService() {
            return service;
        }
    }
}
