/*
 * TextView that, after each setText, smoothly scrolls so the newest lines show once the text is
 * taller than the view. setText saves the previous scroll target and posts restoreScroll to run
 * after the new layout exists. restoreScroll compares the content height with the view height and
 * animates from the old target to the overflow amount over 500 ms with an ease-in-out Scroller.
 */
package com.elsavia.film.ui.business.films.record;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 内容超出高度时滚动显示最新内容
 */
public class LineTextView extends AppCompatTextView {
    /**
     * The y that the previous scroll animation aimed for. It is the start point of the next
     * animation rather than the live scrollY.
     */
    public int lastTargetY = 0;
    public final Scroller scroller;

    public LineTextView(Context context) {
        this(context, null);
    }

    public LineTextView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public LineTextView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        scroller = new Scroller(context, new AccelerateDecelerateInterpolator());
        setScroller(scroller);
        setIncludeFontPadding(false);
    }

    /**
     * For example, a content height of 300 in a 200-pixel view scrolls to y = 100. Content that
     * fits does not scroll.
     */
    private void restoreScroll(int x, int y) {
        int layoutHeight = getHeight();
        int maxLine = getLineCount();
        int contentHeight = computeContentHeight(maxLine);
        if (contentHeight > layoutHeight) {
            // 这里y坐标传的是原来没设置内容之前的y坐标
            startScrollAnimation(x, y, 0, contentHeight - layoutHeight);
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
    }

    /**
     * getLineTop(lineCount) is the bottom of the last line, and the compound paddings are added to
     * it. It returns 0 before a layout exists.
     */
    public final int computeContentHeight(int lines) {
        Layout layout = getLayout();
        if (layout == null) {
            return 0;
        }
        int paddingSpacing = getCompoundPaddingTop() + getCompoundPaddingBottom();
        return layout.getLineTop(lines) + paddingSpacing;
    }

    public final void startScrollAnimation(int fromX, int fromY, int toX, int toY) {
        int dx = toX - fromX;
        int dy = toY - fromY;
        lastTargetY = toY;
        // Only forward moves animate. When the new target is below the old one, for example after
        // shorter text, no scroll starts, yet lastTargetY still takes the new value.
        if (dx >= 0 && dy >= 0) {
            scroller.startScroll(fromX, fromY, dx, dy, 500);
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Both values are captured before super.setText, which changes the layout. The old target
        // is used because an animation may still be running.
        int x = getScrollX(), y = lastTargetY;
        super.setText(text, type);
        // post之后内容已经变了，布局会重绘
        // restoreScroll会调用 if(contentHeight > layoutHeight)，需要用最新的layout.getHeight
        post(() -> restoreScroll(x, y));
    }
}
