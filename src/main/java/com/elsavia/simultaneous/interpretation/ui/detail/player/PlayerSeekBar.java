/*
 * Turns a horizontal seek bar into a vertical one. Measurement and size changes swap width and
 * height, and drawing rotates the canvas a quarter turn so that minimum progress sits at the top.
 * Touches are handled here rather than by the superclass: the finger's vertical position is mapped
 * to progress, clamped, and the thumb is moved by hand. The change listener is kept in a field and
 * never handed to the superclass, so its callbacks come only from updateProgress and the start and
 * stop tracking methods in this class.
 */
package com.elsavia.simultaneous.interpretation.ui.detail.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * 垂直 SeekBar：进度条拖动交互 + thumb 定位 + setProgress 回调。
 */
public class PlayerSeekBar extends AppCompatSeekBar {

    /** Thumb 绘制。 */
    public Drawable thumbDrawable;

    /** 进度变化监听。 */
    public SeekBar.OnSeekBarChangeListener seekListener;

    //region 构造
    public PlayerSeekBar(Context context) {
        this(context, null);
    }

    public PlayerSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public PlayerSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    //endregion

    //region 垂直画布与测量
    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 宽高互换，使控件按垂直方向测量
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // The superclass measured with swapped specs, so its result is swapped back to give this
        // view's vertical size.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public void onDraw(Canvas c) {
        // 旋转画布，使水平 SeekBar 显示为垂直
        c.rotate(90);
        // After the 90-degree rotation the horizontal track would fall outside the view; shifting
        // by the view's width brings it back into the visible area.
        c.translate(0, -super.getWidth());
        super.onDraw(c);
    }
    //endregion

    //region 触摸（拖动）
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                // A press only starts tracking; progress first changes on the next move or on
                // release.
                startTrackingTouch();
                break;
            case MotionEvent.ACTION_MOVE:
                handleTouchProgress(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            default:
                handleTouchProgress(event);
                stopTrackingTouch();
                setPressed(false);
                break;
        }
        // While enabled, every event is consumed so this view keeps receiving the rest of the
        // gesture.
        return true;
    }

    public final void handleTouchProgress(MotionEvent event) {
        // Maps the touch's y to progress and truncates: with max 100 and height 400, y 100 gives
        // 25, y -20 gives -5 (clamped to 0) and y 500 gives 125 (clamped to 100).
        final int moveProgress = (int) (getMax() * event.getY() / getHeight());
        // 若超过指定范围
        int finalProgress = moveProgress;
        if (moveProgress > getMax()) {
            finalProgress = getMax();
        }
        if (finalProgress < 0) {
            finalProgress = 0;
        }
        // Calls the superclass directly so the override below does not report this change a second
        // time with fromUser false.
        super.setProgress(finalProgress);
        updateProgress(finalProgress, true);
        disallowParentIntercept();
    }

    public final void disallowParentIntercept() {
        if (getParent() != null) {
            // Keeps a scrolling parent from taking over the gesture once a drag has moved the bar.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }
    //endregion

    //region 进度更新与回调
    @Override
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener l) {
        this.seekListener = l;
    }

    @Override
    public void setThumb(Drawable thumb) {
        this.thumbDrawable = thumb;
        super.setThumb(thumb);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Programmatic changes reach the listener with fromUser false.
        updateProgress(progress, false);
    }

    public final void updateProgress(float progress, boolean fromUser) {
        if (progress < 0) {
            progress = 0;
        }
        if (progress > getMax()) {
            progress = getMax();
        }
        Drawable thumb = thumbDrawable;
        if (thumb != null) {
            // The thumb is only repositioned when it was set through setThumb, which fills
            // thumbDrawable.
            positionThumb(getHeight(), thumb, progress);
            invalidate();
        }
        if (seekListener != null) {
            seekListener.onProgressChanged(this, (int) progress, fromUser);
        }
    }

    public void startTrackingTouch() {
        if (seekListener != null) {
            seekListener.onStartTrackingTouch(this);
        }
    }

    public void stopTrackingTouch() {
        if (seekListener != null) {
            seekListener.onStopTrackingTouch(this);
        }
    }
    //endregion

    //region Thumb 定位

    /**
     * 定位 Thumb 位置。
     */
    public final void positionThumb(int height, Drawable thumb, float progress) {
        Rect bounds = getProgressDrawable().getBounds();

        int deltaH = bounds.right - bounds.left + getPaddingLeft();
        int thumbW = thumb.getIntrinsicWidth();
        int thumbH = thumb.getIntrinsicHeight();

        // Example: track bounds 0 to 300, left padding 20, thumb height 40, max 100 and progress
        // 50 give deltaH 320 and 50*280/100+0.5 = 140.5, truncated to 140; the thumb then spans
        // 140 to 180 and keeps its old top and bottom.
        int horizontalTabPositionX = (int) ((progress * (deltaH - thumbH) / getMax()) + 0.5f);

        if (horizontalTabPositionX < bounds.left) {
            horizontalTabPositionX = bounds.left;
        }
        if (horizontalTabPositionX > bounds.right) {
            horizontalTabPositionX = bounds.right;
        }

        Rect old = thumb.getBounds();
        thumb.setBounds(horizontalTabPositionX, old.top, horizontalTabPositionX + thumbH, old.bottom);
    }
    //endregion
}
