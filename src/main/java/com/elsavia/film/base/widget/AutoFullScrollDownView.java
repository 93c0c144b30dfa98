/*
 * Scroll view that jumps to its last line on request and holds off those automatic jumps while the
 * user drags it. Touch events set isTouching; a user scroll sets scrollPaused and restarts a 3000
 * ms timer on scrollHandler, and when message 1 fires the pause ends and a delayed scroll is tried
 * again. autoScrolled records that the last move was automatic, and the listener is told whether
 * the last line is shown.
 */
package com.elsavia.film.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public class AutoFullScrollDownView extends NestedScrollView {

    // 用户是否正在触摸
    public boolean isTouching = false;
    /**
     * Set by scrolls made while touching and cleared only when message 1 is handled.
     */
    public boolean scrollPaused = false;
    public final Handler scrollHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                scrollPaused = false;
                scheduleAutoScroll(false);
            }
        }
    };
    /**
     * While true, isAtBottom reports true without measuring; reset by any scroll made while
     * touching.
     */
    public boolean autoScrolled = false;
    public OnLocationChangeListener locationListener;


    public AutoFullScrollDownView(Context context) {
        super(context);
    }

    public AutoFullScrollDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFullScrollDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With ignoreTouching true the scroll always happens; otherwise it is skipped while the user
     * touches or the pause is still active.
     */
    private void tryAutoScroll(boolean ignoreTouching) {
        if (ignoreTouching) {
            scrollToBottom();
        } else if (!isTouching && !scrollPaused) {
            scrollToBottom();
        }
    }

    /**
     * 是否已经滚动到底部
     *
     * @return true表示已经滚动到底部
     */
    public boolean isAtBottom() {
        if (autoScrolled) {
            // 如果是自动滚动，也返回true
            return true;
        }
        //获取ScrollView滑动的高度
        int scrollViewY = getScrollY();
        int scrollChildHeight = getChildAt(0).getHeight();
        // Example: a child 2000 px tall, scrollY 1200 and a view 800 px high give 2000 <= 2000, so
        // the view counts as at the bottom. Requires a child at index 0.
        return scrollChildHeight <= scrollViewY + getMeasuredHeight();
    }

    public final void scrollToBottom() {
        autoScrolled = true;
        fullScroll(View.FOCUS_DOWN);
        if (null != locationListener) {
            locationListener.onLocationChanged(true);
        }
    }

    /**
     * 延时滚动到最下方
     */
    public void scheduleAutoScroll(final boolean ignoreTouching) {
        long delayMillis = 100;
        // Posted on the view itself rather than on scrollHandler, so clearing scrollHandler does
        // not drop it.
        postDelayed(() -> tryAutoScroll(ignoreTouching), delayMillis);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        scrollHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (isTouching) {
            scrollPaused = true;
            scrollHandler.removeCallbacksAndMessages(null);
            scrollHandler.sendEmptyMessageDelayed(1, 3000);
            autoScrolled = false;
            if (null != locationListener) {
                locationListener.onLocationChanged(isAtBottom());
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any other action, such as UP or CANCEL, ends the touch and restarts the 3000 ms wait
        // before auto-scrolling resumes.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            isTouching = true;
        } else {
            isTouching = false;
            scrollHandler.removeCallbacksAndMessages(null);
            scrollHandler.sendEmptyMessageDelayed(1, 3000);
        }
        return super.onTouchEvent(event);
    }

    public interface OnLocationChangeListener {
        void onLocationChanged(boolean displayTheLastLine);
    }

    public void setOnLocationChangeListener(OnLocationChangeListener l) {
        this.locationListener = l;
    }
}
