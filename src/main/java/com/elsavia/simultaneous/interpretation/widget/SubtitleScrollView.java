/*
 * Scrolls to its bottom on request unless the user is touching it or scrolled it within the last 3
 * seconds. Touch events set isTouching, and scrolls during a touch set scrollPending; each release
 * or touch-time scroll restarts a 3 s message on resumeHandler. That message clears scrollPending
 * and schedules an auto-scroll 100 ms later, which runs only if the view is still idle. Each
 * fullScroll also tells the refresh listener 100 ms afterwards.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

//用来处理滚动相关的处理
public class SubtitleScrollView extends NestedScrollView {
    /**
     * All three constructors build the same main-thread handler, and message 1 is the only one it
     * acts on.
     */
    public final Handler resumeHandler;
    // 标记是否正在触摸
    public boolean isTouching=false;
    /**
     * Set by scrolls that happen while touching and cleared only by the resume message, so
     * auto-scroll stays off until 3 s after the last touch-time scroll or release.
     */
    public boolean scrollPending=false;
    public OnRefreshListener refreshListener;

    public SubtitleScrollView(@NonNull Context context) {
        super(context);
        resumeHandler =  new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1: {
                        scrollPending = false;
                        scheduleAutoScroll();
                        break;
                    }
                }
            }
        };
    }

    private void notifyRefresh() {
        if(refreshListener!=null){
            refreshListener.onRefresh();
        }
    }


    public interface OnRefreshListener{
        public void onRefresh();
    }

    private void scrollDownIfIdle(boolean force) {
        // force skips both the touching and pending checks.
        if (force) {
            fullScroll(View.FOCUS_DOWN);
        } else if (!isTouching && !scrollPending) {
            fullScroll(View.FOCUS_DOWN);
        }
    }

    public void scheduleAutoScroll() {
        postAutoScroll(false);
    }

    public void postAutoScroll(boolean force) {
        postDelayed(()-> scrollDownIfIdle(force), 100);
    }

    @Override
    public boolean fullScroll(int direction) {
        boolean result = super.fullScroll(direction);
        // The listener hears about every full scroll, whether forced, idle or called from outside,
        // 100 ms after it.
        postDelayed(()-> notifyRefresh(),100);
        return result;
    }

    public SubtitleScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        resumeHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1: {
                        scrollPending = false;
                        scheduleAutoScroll();
                        break;
                    }
                }
            }
        };
    }

    public SubtitleScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resumeHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1: {
                        scrollPending = false;
                        scheduleAutoScroll();
                        break;
                    }
                }
            }
        };
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any pending resume message so it cannot fire after the view leaves the window.
        resumeHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(isTouching) {
            scrollPending = true;
            // Clearing first keeps at most one resume message queued, and each further scroll
            // pushes it back by another 3 s.
            resumeHandler.removeCallbacksAndMessages(null);
            resumeHandler.sendEmptyMessageDelayed(1, 3000);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_MOVE) {
            // 记录触摸开始
            isTouching = true;
        } else {
            // Any action besides DOWN and MOVE, including UP and CANCEL, ends the touch and
            // restarts the 3 s wait: a release at t brings the resumed auto-scroll near t+3100 ms.
            isTouching = false;
            resumeHandler.removeCallbacksAndMessages(null);
            resumeHandler.sendEmptyMessageDelayed(1, 3000);
        }

        return super.onTouchEvent(ev);
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }
}
