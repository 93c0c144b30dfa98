/*
 * Subtitle cell view that inflates its own layout and, when selected, shows left and right drag
 * handles with border decoration. While the handles are visible, a press selects the handle on
 * whichever half of the cell was touched, and each move reports the raw horizontal distance since
 * the previous event to a SubtitleDragListener, along with the cell position and which edge is
 * being dragged. The parent is asked not to intercept during a press or move and is released on
 * any other action. When the handles are hidden, touches are declined so the list can take them.
 */
package com.elsavia.film.ui.business.films.edit.layout.preview.ruler.subtitle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.elsavia.film.R;

import app.ui.subtitle.SubtitleDragListener;

public class SubtitleViewGroup extends LinearLayout {

    /**
     * Also used as the log tag by the subtitle ruler strip.
     */
    public static String TAG = "SubtitleViewGroup";

    private View leftHandle;
    private View rightHandle;
    private View topBorder;
    private View bottomBorder;
    private View leftEdge;
    private View rightEdge;
    private View topCorner;
    private View bottomCorner;
    private View translateView;
    private View originView;
    public TextView startTimeText;
    public TextView endTimeText;
    /**
     * Raw screen x of the previous touch event, so each move's distance is measured in screen
     * pixels regardless of where this view sits.
     */
    private int lastRawX;
    /**
     * Adapter position passed back to the drag listener; set through setPosition.
     */
    private int position;
    private SubtitleDragListener listener;

    public SubtitleViewGroup(Context context) {
        super(context);
        initViews(context, null);
    }

    public SubtitleViewGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public SubtitleViewGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_subtitle_item, this, true);

        //翻译
        translateView = findViewById(R.id.tv_video_subtitle_item_translate);
        //原文字幕
        originView = findViewById(R.id.tv_video_subtitle_item_origin);
        //字幕的起始时间，结束时间
        startTimeText = findViewById(R.id.tv_subtitle_item_start_time);
        endTimeText = findViewById(R.id.tv_subtitle_item_end_time);
        //可拖动范围
        leftHandle = findViewById(R.id.view_subtitle_item_left);
        rightHandle = findViewById(R.id.view_subtitle_item_right);
        //选中边框
        topBorder = findViewById(R.id.view_subtitle_item_top);
        bottomBorder = findViewById(R.id.view_subtitle_item_bottom);
        //选中边框颜色边框
        leftEdge = findViewById(R.id.view_subtitle_item_left_edge);
        rightEdge = findViewById(R.id.view_subtitle_item_right_edge);
        //上下边框装饰
        topCorner = findViewById(R.id.view_subtitle_item_top_corner);
        bottomCorner = findViewById(R.id.view_subtitle_item_bottom_corner);
    }

    /**
     * leftHandle's visibility also gates onTouchEvent, so hiding these makes the cell decline all
     * touches.
     */
    public void setScalableStatus(boolean visible) {
        if (visible) {
            leftHandle.setVisibility(VISIBLE);
            rightHandle.setVisibility(VISIBLE);
            leftEdge.setVisibility(VISIBLE);
            rightEdge.setVisibility(VISIBLE);
            topBorder.setVisibility(VISIBLE);
            bottomBorder.setVisibility(VISIBLE);
            topCorner.setVisibility(VISIBLE);
            bottomCorner.setVisibility(VISIBLE);
        } else {
            leftHandle.setVisibility(GONE);
            rightHandle.setVisibility(GONE);
            leftEdge.setVisibility(GONE);
            rightEdge.setVisibility(GONE);
            topBorder.setVisibility(GONE);
            bottomBorder.setVisibility(GONE);
            topCorner.setVisibility(GONE);
            bottomCorner.setVisibility(GONE);
        }
    }

    public void setListener(SubtitleDragListener listener) {
        this.listener = listener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTranslateViewVisible(int visibility) {
        translateView.setVisibility(visibility);
    }

    public void setOriginViewVisible(int visibility) {
        originView.setVisibility(visibility);
    }

    // 左右拖动区域可见时，按住需要请求上级View不要拦截触摸事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hidden handles mean the cell is not in its draggable state; the touch is declined and
        // the parent may intercept.
        if (leftHandle.getVisibility() != VISIBLE) {
            getParent().requestDisallowInterceptTouchEvent(false);
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                boolean translateDown;
                boolean originDown;
                boolean hasOrigin = originView.getVisibility() == VISIBLE;
                boolean hasTranslate = this.translateView.getVisibility() == VISIBLE;
                int downY = (int) event.getY();
                // With only one text row visible, a press outside that row's vertical band is
                // declined. The bounds are exclusive, so a press exactly on the top or bottom edge
                // is declined too.
                if (hasOrigin && hasTranslate) {
                    // 原文和翻译都显示时不限制按下区域
                } else if (hasOrigin) {
                    originDown = downY > this.originView.getTop()
                            && downY < this.originView.getBottom();
                    if (!originDown) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                    }
                } else if (hasTranslate) {
                    translateDown = downY > this.translateView.getTop()
                            && downY < this.translateView.getBottom();

                    if (!translateDown) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                    }
                }

                lastRawX = (int) event.getRawX();
                int x = (int) event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                // The handle is picked by which half of the width was pressed; a press exactly at
                // the center or at x 0 leaves both pressed states as they were.
                if (x < getWidth() / 2 && x > 0) {
                    leftHandle.setPressed(true);
                    rightHandle.setPressed(false);
                } else if (x > getWidth() / 2 && x < getWidth()) {
                    rightHandle.setPressed(true);
                    leftHandle.setPressed(false);
                }

                return true;
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                // lastRawX is updated on every move whether or not the listener accepts it, so
                // distances do not accumulate across events. Example: previous 300 and current 312
                // give 12.
                int distance = (int) event.getRawX() - lastRawX;
                // Edge code 1 is sent for the left handle and 0 for the right, with the start-time
                // label's width; when the listener returns true, this move returns false.
                if (leftHandle.isPressed()) {
                    float width = startTimeText.getRight() - startTimeText.getLeft();
                    if (listener.onDrag(width, distance, position, 1)) {
                        lastRawX = (int) event.getRawX();
                        return false;
                    }
                } else if (rightHandle.isPressed()) {
                    float width = startTimeText.getRight() - startTimeText.getLeft();
                    if (listener.onDrag(width, distance, position, 0)) {
                        lastRawX = (int) event.getRawX();
                        return false;
                    }
                }
                lastRawX = (int) event.getRawX();
                break;
            // Up, cancel and any other action code clear both handles and let the parent intercept
            // again.
            default:
                leftHandle.setPressed(false);
                rightHandle.setPressed(false);
                getParent().requestDisallowInterceptTouchEvent(false);

                break;
        }
        return true;
    }
}
