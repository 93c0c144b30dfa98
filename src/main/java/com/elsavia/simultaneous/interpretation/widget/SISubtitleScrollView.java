/*
 * Scroll view that keeps subtitles pinned to the bottom unless the user is interacting with it.
 * Touch events set touching. A scroll made while touching sets scrolling, clears atBottom and
 * restarts a 3000 ms timer. When the timer fires, its message clears scrolling and schedules a
 * non-forced scroll to the bottom. scrollToBottom sets atBottom and notifies the
 * OnLocationChangeListener, which also hears the computed position during user scrolls.
 */
package com.elsavia.simultaneous.interpretation.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * 文件名称: SISubtitleScrollView
 */
public class SISubtitleScrollView extends androidx.core.widget.NestedScrollView {

    /**
     * True from ACTION_DOWN or ACTION_MOVE until any other action arrives; while true, non-forced
     * auto-scroll is skipped.
     */
    public boolean touching = false;
    public boolean dragging = false;
    public float downX;
    public float downY;
    /**
     * Set by a touch-driven scroll and cleared only by timer message 1, so auto-scroll waits at
     * least 3000 ms after the last such scroll.
     */
    public boolean scrolling = false;
    /**
     * Bound to the main looper, so the timer message changes these fields on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                scrolling = false;
                scheduleScrollToBottom(false);
            }
        }
    };
    public OnLocationChangeListener locationListener;
    /**
     * Makes isAtBottom return true right after scrollToBottom; any touch-driven scroll clears it.
     */
    public boolean atBottom = false;

    public SISubtitleScrollView(Context context) {
        super(context);
    }

    public SISubtitleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SISubtitleScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private void scrollToBottomIfNeeded(boolean force) {
        if (force) {
            scrollToBottom();
        } else if (!touching && !scrolling) {
            scrollToBottom();
        }
    }

    /**
     * Example: scrollY 500 plus measured height 800 gives 1300, so a child 1300 px tall or shorter
     * counts as at the bottom. Assumes the view has one child.
     */
    public boolean isAtBottom() {
        if (atBottom) {
            return true;
        }
        final int scrollY = getScrollY();
        final int scrolledY = scrollY + getMeasuredHeight();
        final View view = getChildAt(0);
        if (view.getHeight() <= scrolledY) {
            return true;
        }
        return false;
    }

    public final void scrollToBottom() {
        atBottom = true;
        this.fullScroll(View.FOCUS_DOWN);
        if (locationListener != null) {
            locationListener.onAtBottomChanged(true);
        }
    }

    public void scheduleScrollToBottom(boolean force) {
        // The conditions are checked when the runnable runs, not when it is posted, so a touch
        // starting within the 100 ms cancels a non-forced scroll.
        postDelayed(() -> scrollToBottomIfNeeded(force), 100);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The super call runs for every event; the switch below only tracks drag state and picks
        // the return value.
        super.dispatchTouchEvent(ev);
        boolean result = true;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录按下的坐标点
                downX = ev.getRawX();
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getRawX() - downX;
                float moveY = ev.getRawY() - downY;
                if (!dragging) {
                    // A drag starts once the finger moves more than 10 px from the down point. An
                    // offset of (6, 8) is exactly 10 and does not count; (7, 8) is about 10.6 and
                    // does.
                    dragging = Math.sqrt(moveX * moveX + moveY * moveY) > 10.0;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release without a drag returns false; every other event returns true.
                result = dragging;
                this.dragging = false;
                break;
            default:
                this.dragging = false;
        }
        return result;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending timer message so it cannot schedule a scroll after the view is
        // detached.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (touching) {
            scrolling = true;
            handler.removeCallbacksAndMessages(null);
            // Each new touch-driven scroll restarts the 3000 ms countdown.
            handler.sendEmptyMessageDelayed(1, 3000);
            atBottom = false;
            if (locationListener != null) {
                locationListener.onAtBottomChanged(isAtBottom());
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_MOVE) {
            touching = true;
        } else {
            // Any action other than down or move also restarts the countdown, so auto-scroll
            // resumes about 3 s after the finger lifts, even without a scroll.
            touching = false;
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(1, 3000);
        }
        return super.onTouchEvent(ev);
    }

    public void setOnLocationChangeListener(OnLocationChangeListener listener) {
        this.locationListener = listener;
    }

    public interface OnLocationChangeListener {
        void onAtBottomChanged(boolean atBottom);
    }
}
