/*
 * Lays out a vertical list and smooth-scrolls a target row so that a highlighted part of its
 * subtitle text lands in the middle of the list, not merely on screen. smoothScrollToPosition
 * builds a CenterSmoothScroller, which takes the adapter's highlight range at construction, and
 * only when that range belongs to the target row. Once the row is laid out,
 * calculateDyToMakeVisible maps the highlight's character range to line bounds inside the row's
 * SubtitleTextView. calculateDtToFit then turns the top of that span into the distance to the
 * list's center.
 */
package com.elsavia.simultaneous.interpretation.ui.detail;

import android.content.Context;
import android.graphics.Rect;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.app.subtitle.detail.ui.adapter.HighlightRange;
import com.app.subtitle.detail.ui.adapter.SubtitleAdapter;
import com.common.base.lib.utils.LogUtils;

import com.elsavia.simultaneous.interpretation.R;

public class CenterLayoutManager extends LinearLayoutManager {

    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CenterLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void collectAdjacentPrefetchPositions(int dx, int dy, RecyclerView.State
            state, LayoutPrefetchRegistry layoutPrefetchRegistry) {
        // Only IllegalArgumentException from the base prefetch pass is swallowed and logged; other
        // exceptions still propagate.
        try {
            super.collectAdjacentPrefetchPositions(dx, dy, state, layoutPrefetchRegistry);
        } catch (IllegalArgumentException e) {
            LogUtils.d("catch exception");
        }
    }

    /**
     * 使用CenterSmoothScroller平滑滚动到指定位置
     *
     * @param recyclerView RecyclerView
     * @param position     滚动到position位置
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The scroller reads the highlight when it is built, so the adapter's highlight range must
        // already be set for this position before the call.
        RecyclerView.SmoothScroller linearSmoothScroller = new CenterSmoothScroller(recyclerView, position);
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    public static class CenterSmoothScroller extends LinearSmoothScroller {
        public HighlightRange highlight;

        public CenterSmoothScroller(final RecyclerView recyclerView, int position) {
            super(recyclerView.getContext());
            recyclerView.getContext();
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof SubtitleAdapter) {
                SubtitleAdapter subtitleAdapter = (SubtitleAdapter) adapter;
                // The highlight position counts from the first data row, so header rows are added
                // before comparing: with one header, a highlight at position 4 matches target 5.
                HighlightRange highlight = subtitleAdapter.getHighlightRange();
                // 仅当高亮所在条目就是目标位置时才记录高亮
                if (highlight != null && highlight.getPosition() + subtitleAdapter.getHeaderLayoutCount() == position) {
                    this.highlight = highlight;
                }
            }
        }

        @Override
        public int getVerticalSnapPreference() {
            return SNAP_TO_END;
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Ignores viewEnd and snapPreference and returns the shift that brings viewStart to
            // the box midpoint: box 0..1000 with viewStart 700 gives 500 - 700 = -200.
            return (boxStart + (boxEnd - boxStart) / 2) - viewStart;
        }

        @Override
        public int calculateTimeForScrolling(int dx) {
            // 计算滚动耗时时，距离最多按3000像素计算
            final float proportion = dx > 3000 ? 3000 : dx;
            // Only distances above 3000 px are capped, so a 5000 px scroll takes as long as a 3000
            // px one, while time still grows with distance below that.
            return super.calculateTimeForScrolling((int) proportion);
        }

        @Override
        public int calculateDyToMakeVisible(View view, int snapPreference) {
            // Returning 0 leaves the row where the scroller found it, without centering; this
            // happens with no recorded highlight, an unset range, or a layout that cannot scroll
            // vertically.
            if (highlight == null) {
                return 0;
            }
            int highLightStart = highlight.getStart();
            int highLightEnd = highlight.getEnd();
            if (highLightStart == -1 || highLightEnd == -1) {
                return 0;
            }
            final RecyclerView.LayoutManager layoutManager = getLayoutManager();
            if (layoutManager == null || !layoutManager.canScrollVertically()) {
                return 0;
            }
            int highLightTop = 0, highLightBottom = 0;
            // The line bounds come from the text layout, so they are measured within the text
            // view; if the row has no SubtitleTextView, both stay 0 and the row's own top is
            // centered.
            View tvContent = view.findViewById(R.id.tv_subtitle_content);
            if (tvContent instanceof SubtitleTextView) {
                SubtitleTextView textView = (SubtitleTextView) tvContent;
                Layout textLayout = textView.getLayout();
                int highLightTopLine = textLayout.getLineForOffset(Math.max(0, highLightStart));
                Rect lineBound = new Rect();
                textLayout.getLineBounds(highLightTopLine, lineBound);
                highLightTop = lineBound.top;
                Rect endLineBound = new Rect();
                textLayout.getLineBounds(textLayout.getLineForOffset(Math.max(0, highLightEnd)), endLineBound);
                highLightBottom = endLineBound.bottom;
            }
            final RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) view.getLayoutParams();
            final int boxStart = layoutManager.getPaddingTop();
            final int boxEnd = layoutManager.getHeight() - layoutManager.getPaddingBottom();
            final int itemTop = layoutManager.getDecoratedTop(view) - params.topMargin;
            final int itemBottom = layoutManager.getDecoratedBottom(view) + params.bottomMargin;
            final int viewStart = itemTop + highLightTop;
            final int viewEnd = itemTop + highLightBottom;

            final int dtToFit = calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference);
            int result = dtToFit;
            String logStr = "calculateDyToMakeVisible-"
                    + "highLightTop=" + highLightTop
                    + ",highLightBottom=" + highLightBottom
                    + ",itemTop=" + itemTop
                    + ",itemBottom=" + itemBottom
                    + ",startView=" + viewStart
                    + ",endView=" + viewEnd
                    + ",boxStart=" + boxStart
                    + ",boxEnd=" + boxEnd
                    + ",dtToFit=" + dtToFit;
            return result;
        }

    }
}
