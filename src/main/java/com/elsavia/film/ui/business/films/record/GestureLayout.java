/*
 * Abstract RelativeLayout that turns raw touches into tap, long-press, double-tap, drag and pinch
 * callbacks for subclasses. Events with one pointer go to a GestureDetector and events with two go
 * to a ScaleGestureDetector; events with more pointers are consumed but ignored. Taps are reported
 * as fractions of the view size, while drags and pinches report span deltas together with their
 * Euclidean length. A hint view is shown while pinching and hidden 3 s after the pinch ends.
 * Permission requests are passed on to a listener set by the host.
 */
package com.elsavia.film.ui.business.films.record;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsavia.film.ui.widget.FocusMarkerLayout;

import app.log.DebugLog;

import app.permission.PermissionGroup;

public abstract class GestureLayout extends RelativeLayout {
    public FocusMarkerLayout focusMarker;
    public TextView hintView;
    /**
     * Pixel range on y in which single taps are accepted while a focus marker is set. It is set
     * through setBounds.
     */
    public float topBound;
    public float bottomBound;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;
    public CheckPermissionListener permissionListener;   // 权限回调监听
    public final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Positions are divided by the view size, so a tap at x = 540 in a 1080-pixel-wide
            // view becomes 0.5.
            handleDoubleTap(e.getX() / getWidth(), e.getY() / getHeight());
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            handleScroll(distanceX, distanceY);
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            handleLongPress(e.getX() / getWidth(), e.getY() / getHeight());
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            DebugLog.debug("onSingleTapConfirmed " + e.getY() + ", maxH=" + bottomBound + ",minH=" + topBound);
            // Because && binds tighter than ||, a tap passes when it lies strictly between the
            // bounds, or when there is no focus marker. With a marker set but setBounds never
            // called, both bounds are 0 and every tap is dropped.
            if (e.getY() > topBound && e.getY() < bottomBound || focusMarker == null) {
                handleSingleTap(e.getX() / getWidth(), e.getY() / getHeight());
            }
            return super.onSingleTapConfirmed(e);
        }

    };
    public final ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.OnScaleGestureListener() {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float disX = detector.getCurrentSpanX() - detector.getPreviousSpanX();
            float disY = detector.getCurrentSpanY() - detector.getPreviousSpanY();
            // Pinch deltas are forwarded only while the hint view exists and is visible.
            // onScaleBegin makes it visible, so in practice this holds during a pinch.
            if (hintView != null) {
                if (hintView.getVisibility() == View.VISIBLE) {
                    handleScale(disX, disY);
                }
            }
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            if (hintView != null) {
                // Cancelling a pending hide keeps the hint on screen for the whole pinch.
                hideTimer.cancel();
                hintView.setVisibility(View.VISIBLE);
            }
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            if (hintView != null) {
                // Restarts the 3-second countdown, after which onFinish hides the hint.
                hideTimer.start();
            }
        }
    };
    /**
     * Runs for 3000 ms. The 1000 ms ticks do nothing, and only onFinish matters.
     */
    public final CountDownTimer hideTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (hintView != null) {
                hintView.setVisibility(INVISIBLE);
            }
        }
    };

    public GestureLayout(Context context) {
        super(context);
        initDetectors();
    }

    public GestureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDetectors();
    }

    public GestureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDetectors();
    }

    public void requestVideoPermission(Runnable runnable) {
        requestPermission(PermissionGroup.VIDEO_TAKE, runnable);
    }

    /**
     * With no listener set, the request is dropped and the runnable is never passed on.
     */
    public void requestPermission(PermissionGroup group, Runnable runnable) {
        if (permissionListener != null) {
            permissionListener.onPermissionRequest(group, runnable);
        }
    }

    /**
     * Called from every constructor. The listener fields are initialised before the constructor
     * body runs, so the detectors receive non-null listeners.
     */
    public final void initDetectors() {
        scaleDetector = new ScaleGestureDetector(getContext(), scaleListener);
        gestureDetector = new GestureDetector(getContext(), gestureListener);
    }

    public abstract void onPinchZoom(float scaleDelta, float disX, float disY);

    public void onDoubleTapped(float x, float y) {

    }

    public abstract void onDragged(float distance, float dX, float dY);

    public void onLongPressed(float x, float y) {

    }

    public abstract void onSingleTap(float x, float y);

    public void handleDoubleTap(float xRatio, float yRatio) {
        onDoubleTapped(xRatio, yRatio);
    }

    public void handleLongPress(float xRatio, float yRatio) {
        onLongPressed(xRatio, yRatio);
    }

    public void handleScale(float disX, float disY) {
        // The first argument is the length of the span change, so deltas of 3 and 4 give 5.
        onPinchZoom((float) Math.sqrt(disX * disX + disY * disY), disX, disY);
    }

    public void handleScroll(float disX, float disY) {
        // GestureDetector gives scroll distances as the previous position minus the current one,
        // so a finger moving right yields a negative disX.
        onDragged((float) Math.sqrt(disX * disX + disY * disY), disX, disY);
    }

    public void handleSingleTap(float xRatio, float yRatio) {
        onSingleTap(xRatio, yRatio);
    }

    /**
     * Always returns true, so this view keeps getting the rest of each touch sequence even when no
     * gesture fires.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = event.getPointerCount();
        if (count == 1) {
            gestureDetector.onTouchEvent(event);
        } else if (count == 2) {
            scaleDetector.onTouchEvent(event);
        }
        return true;
    }

    public void setBounds(float minH, float maxH) {
        topBound = minH;
        bottomBound = maxH;
    }

    public void setOnCheckPermissionListener(CheckPermissionListener listener) {
        permissionListener = listener;
    }

    // 权限回调监听
    public interface CheckPermissionListener {
        void onPermissionRequest(PermissionGroup group, Runnable runnable);
    }
}
