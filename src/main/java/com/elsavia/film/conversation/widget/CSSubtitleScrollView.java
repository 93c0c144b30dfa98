/*
 * A subtitle scroll container that tells a LocationChangeListener when the content reaches or
 * leaves the bottom, and can snap back to the bottom. onScrollChanged reports reaching the bottom
 * while scrolling down and leaving it while scrolling up. onTouchEvent tracks whether a finger is
 * down, and after each release it sets scrollBlocked for 3 s, with unblockTask on handler clearing
 * it. scrollToEdgeDelayed(false) scrolls to the bottom only when no touch is active and that block
 * has expired. onDetachedFromWindow drops a pending unblock and clears the block.
 */
package com.elsavia.film.conversation.widget;

import app.util.Logger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public class CSSubtitleScrollView extends NestedScrollView {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean touching = false;
    public float lastTouchY;
    public float lastTouchX;

    /**
     * Posted 3 s after each release; any new DOWN or MOVE cancels it, so the block lasts until 3 s
     * after the last lift.
     */
    public final Runnable unblockTask = new Runnable() {
        @Override
        public void run() {
            scrollBlocked = false;
        }
    };
    public boolean scrollBlocked = false;

    public LocationChangeListener locationListener;

    public CSSubtitleScrollView(Context context) {
        super(context);
    }

    public CSSubtitleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CSSubtitleScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
        scrollBlocked = false;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View child = getChildAt(0);
        // The content is at the bottom when the scroll top reaches the largest offset; for
        // example, a 1000 px child in a 400 px view without padding gives 600, so t = 600 counts.
        boolean isScrollDown = child != null
                && t >= child.getMeasuredHeight() - (getMeasuredHeight() - getPaddingBottom() - getPaddingTop());
        Logger.info("Dovrin", "isScrollDown="+isScrollDown);
        // Fires only when scrolling down at the bottom or up above it; scrolling up while still at
        // the bottom, or down while above it, reports nothing.
        if (isScrollDown && t > oldt) {
            if (locationListener != null) {
                locationListener.onLocationChanged(true);
            }
        } else if (!isScrollDown && t < oldt) {
            if (locationListener != null) {
                locationListener.onLocationChanged(false);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_MOVE) {
            touching = true;
            handler.removeCallbacks(unblockTask);
        } else {
            // Any other action, such as UP or CANCEL, ends the touch and blocks the idle
            // auto-scroll for 3 s.
            touching = false;
            scrollBlocked = true;
            handler.removeCallbacks(unblockTask);
            handler.postDelayed(unblockTask, 3000);
        }
        boolean consumed = super.onTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - lastTouchX;
                float dy = ev.getY() - lastTouchY;
                // Horizontal movement only updates the last touch position
                if (Math.abs(dx) > Math.abs(dy)) {
                    lastTouchX = ev.getX();
                    lastTouchY = ev.getY();
                    return consumed;
                }
                // Moves of 10 px or less count as jitter and never trigger the bottom report.
                boolean isScroll = Math.sqrt(dx * dx + dy * dy) > 10;
                // Check up and down scrolling
                if (dy > 0 || canScrollFurther(true) || !isScroll) {
                } else {
                    // Reached only for an upward finger move (dy < 0) of more than 10 px while the
                    // content cannot scroll further down, which is an over-pull at the bottom; it
                    // reports the bottom and forces the snap.
                    if (locationListener != null) {
                        locationListener.onLocationChanged(true);
                    }
                    scrollToEdgeDelayed(true);
                }
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                break;
        }
        return consumed;
    }

    public final boolean canScrollFurther(boolean downward) {
        // Expects a first child; offset is the largest scroll value, and zero or less means the
        // content fits and cannot scroll either way.
        int offset = getChildAt(0).getMeasuredHeight() - (getMeasuredHeight() - getPaddingBottom() - getPaddingTop());
        boolean canScroll = offset > 0;
        if (!canScroll) {
            return false;
        }
        if (downward) {
            return getScrollY() < offset;
        }
        return getScrollY() > 0;
    }

    public final void notifyEdgeReached() {
        if (locationListener != null) {
            locationListener.onLocationChanged(true);
        }
        // The listener runs before the jump to the bottom.
        fullScroll(View.FOCUS_DOWN);
    }

    public void scrollToEdgeDelayed(boolean force) {
        // Waits 100 ms before checking; force skips the touch and block check.
        postDelayed(() -> scrollToEdgeIfIdle(force), 100);
    }

    private void scrollToEdgeIfIdle(boolean force) {
        if (force) {
            notifyEdgeReached();
        } else {
            if (!touching && !scrollBlocked) {
                notifyEdgeReached();
            }
        }
    }

    public void setOnLocationChangeListener(LocationChangeListener locationListener) {
        this.locationListener = locationListener;
    }

    public interface LocationChangeListener {
        void onLocationChanged(boolean isReachBottom);
    }
}
