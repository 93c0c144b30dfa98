/*
 * Draggable floating box that turns raw touch movement into offsets for moveListener and reports
 * the end of each gesture to moveEndListener. Moving the view itself is left to that listener.
 * dispatchTouchEvent first passes every event through handleTouchEvent. Once a step exceeds the
 * move threshold, events are consumed and children stop receiving them; until then they reach
 * children normally. lastTouchX, lastTouchY and moved carry state from one event of a gesture to
 * the next.
 */
package com.elsavia.simultaneous.interpretation.ui.recording.floating;

import app.util.Logger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.elsavia.simultaneous.interpretation.R;

import ui.DensityUtils;

public class SIFloatingView extends FrameLayout {

    public float lastTouchX;
    public float lastTouchY;
    public boolean moved;

    /**
     * Sizes are converted from dp to pixels once, when the class loads.
     */
    public static final int PADDING = DensityUtils.dpToPx(10.0F);
    public static final int WIDTH = DensityUtils.dpToPx(128.0F);
    public static final int HEIGHT = DensityUtils.dpToPx(48.0F);

    public SIFloatingView(Context context) {
        this(context, null);
    }

    public SIFloatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SIFloatingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SIFloatingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflate(context, R.layout.film_si_layout_recording_floating, this);
        setPadding(PADDING, PADDING, PADDING, PADDING);
    }

    public OnMoveListener moveListener;

    public interface OnMoveListener {

        void onMove(final float offsetX, final float offsetY);
    }

    public OnMoveEndListener moveEndListener;

    public interface OnMoveEndListener {

        void onMoveEnd();
    }

    public final void notifyMove(float offsetX, float offsetY) {
        if (null != moveListener) {
            moveListener.onMove(offsetX, offsetY);
        }
    }

    public final void notifyMoveEnd() {
        if (null != moveEndListener) {
            moveEndListener.onMoveEnd();
        }
    }


    /**
     * Returns whether the current gesture has become a drag.
     */
    public final boolean handleTouchEvent(MotionEvent event) {
        final int eventAction = event.getActionMasked();
        switch (eventAction) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getRawX();
                lastTouchY = event.getRawY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                final float newX = event.getRawX();
                final float newY = event.getRawY();
                // Offsets are deltas since the previous event, not since the first touch, so the
                // listener must add them up.
                final float offsetX = newX - lastTouchX;
                final float offsetY = newY - lastTouchY;
                if(!moved) {
                    // The threshold is 10 raw pixels, measured on this single step rather than
                    // from the first touch. For example, a step of (6,8) gives exactly 10 and
                    // still counts as a tap, while (6,9) gives about 10.8 and starts a drag.
                    final double distance = Math.sqrt(offsetX * offsetX + offsetY * offsetY);
                    if(distance > 10) {
                        moved = true;
                    }
                }
                lastTouchX = newX;
                lastTouchY = newY;
                // Moves below the threshold are still reported, so small shifts move the view
                // before it counts as a drag.
                notifyMove(offsetX, offsetY);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                break;
            // Every other action, including UP and CANCEL, ends the gesture; extra pointers going
            // down or up do not. `moved` is not reset
            // here, so after a drag the UP is consumed and no click fires.
            default:
                Logger.info("Rowan", "callbackMoveEnd,eventAction="+eventAction);
                lastTouchX = 0f;
                lastTouchY = 0f;
                notifyMoveEnd();
                break;
        }
        return moved;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final ViewParent parentView = getParent();
        if(null != parentView) {
            // This runs on every event so a scrolling parent cannot take over the gesture.
            parentView.requestDisallowInterceptTouchEvent(true);
        }
        final boolean isMoving = handleTouchEvent(event);
        if(isMoving) {
            // Once dragging, the event is consumed here and never reaches child views.
            return true;
        }
        return super.dispatchTouchEvent(event);
    }


    /**
     * 设置滑动监听事件
     */
    public void setOnMoveListener(@Nullable OnMoveListener listener) {
        this.moveListener = listener;
    }

    /**
     * 设置滑动结束事件
     */
    public void setOnMoveEndListener(@Nullable OnMoveEndListener listener) {
        this.moveEndListener = listener;
    }
}
