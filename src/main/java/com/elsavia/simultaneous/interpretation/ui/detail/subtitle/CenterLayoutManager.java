/*
 * Makes smooth scrolls in a vertical subtitle list bring the highlighted part of a paragraph to
 * the middle of the list, rather than just into view. smoothScrollToPosition builds a
 * CenterSmoothScroller, which at construction checks whether the target position holds the
 * adapter's highlighted paragraph and keeps that highlight. When the target view is found, the
 * highlight's start and end text offsets are turned into line bounds of the item's text layout,
 * and the start is moved to the vertical center. An IllegalArgumentException during prefetch
 * collection is caught and logged instead of propagating.
 */
package com.elsavia.simultaneous.interpretation.ui.detail.subtitle;

import app.util.Logger;

import app.model.IndexTriple;

import android.content.Context;
import android.graphics.Rect;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.elsavia.simultaneous.interpretation.R;

public class CenterLayoutManager extends LinearLayoutManager {
    public CenterLayoutManager(Context context) {
        super(context);
    }

    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void collectAdjacentPrefetchPositions(int dx, int dy, RecyclerView.State state,
                                                 RecyclerView.LayoutManager.LayoutPrefetchRegistry layoutPrefetchRegistry) {
        try {
            // If the superclass throws IllegalArgumentException here, it is logged and dropped, so
            // prefetching is skipped for that pass and the exception does not propagate.
            super.collectAdjacentPrefetchPositions(dx, dy, state, layoutPrefetchRegistry);
        } catch (IllegalArgumentException e) {
            // Ignore IllegalArgumentException
            Logger.error("catch exception");
        }
    }


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView, position);
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public static class CenterSmoothScroller extends LinearSmoothScroller {
        public final Context context;
        public IndexTriple lattice;

        public CenterSmoothScroller(RecyclerView rv, int position) {
            super(rv.getContext());
            this.context = rv.getContext();
            RecyclerView.Adapter<?> adapter = rv.getAdapter();
            if (adapter instanceof SubtitleParagraphAdapter) {
                SubtitleParagraphAdapter paragraphAdapter = (SubtitleParagraphAdapter) adapter;
                IndexTriple highlight = paragraphAdapter.getHighlight();
                if (highlight == null) {//没有高亮
                    return;
                }
                // Adapter positions include header rows, so the highlight's paragraph index is
                // shifted by the header count before comparing; with 1 header and paragraph 4
                // highlighted, only position 5 gets the highlight.
                int highlightPosition = highlight.getFirst() + paragraphAdapter.getHeaderLayoutCount();
                if (highlightPosition == position) {
                    this.lattice = highlight;
                }
            }
        }

        @Override
        public int calculateDyToMakeVisible(View view, int snapPreference) {
            // Without a matched highlight the view is not moved any further.
            if (lattice == null) {
                return 0;
            }
            final int highlightStart = lattice.getSecond();
            final int highlightEnd = lattice.getThird();
            if (highlightStart == -1 || highlightEnd == -1) {
                return 0;
            }

            final RecyclerView.LayoutManager layoutManager = getLayoutManager();
            if (layoutManager == null || !layoutManager.canScrollVertically()) {
                return 0;
            }

            // Calculate offsets to center highlight part
            View contentView = view.findViewById(R.id.tv_subtitle_content);
            int highLightTop = 0;
            int highLightBottom = 0;
            if (contentView instanceof SubtitleTextView) {
                Layout layout = ((SubtitleTextView) contentView).getLayout();
                if (layout != null) {
                    // Negative offsets other than -1 are clamped to 0 so that the line lookup
                    // stays in range.
                    final int startLine = layout.getLineForOffset(Math.max(0, highlightStart));
                    Rect r = new Rect();
                    layout.getLineBounds(startLine, r);
                    highLightTop = r.top;
                    final int endLine = layout.getLineForOffset(Math.max(0, highlightEnd));
                    Rect r1 = new Rect();

                    layout.getLineBounds(endLine, r1);
                    // The highlight's extent runs from the top of its first line to the bottom of
                    // its last, in the text layout's coordinates; when no text layout is available
                    // both stay 0 and the item's own top is centered instead.
                    highLightBottom = r1.bottom;
                }
            }

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            final int boxStart = layoutManager.getPaddingTop();
            final int boxEnd = layoutManager.getHeight() - layoutManager.getPaddingBottom();
            final int viewTop = layoutManager.getDecoratedTop(view) - layoutParams.topMargin;
            final int viewEnd = layoutManager.getDecoratedBottom(view) + layoutParams.bottomMargin;
            // startView and endView are the highlight's top and bottom in list coordinates; only
            // startView affects the result, since calculateDtToFit below uses just the start.
            int startView = viewTop + highLightTop;
            int endView = viewTop + highLightBottom;
            int dtToFit = calculateDtToFit(startView, endView, boxStart, boxEnd, snapPreference);
            Logger.info("CenterLayoutManager", "calculateDyToMakeVisible-highLightTop=" + highLightTop
                    + ",highLightBottom=" + highLightBottom +",itemTop="+viewTop+",itemBottom="+viewEnd
                    + ",startView=" + startView + ",endView=" + endView
                    + ",boxStart=" + boxStart + ",boxEnd=" + boxEnd + ",dtToFit=" + dtToFit);
            return dtToFit;
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // 将视图起点移到可见区域中点
            final int boxMid = boxStart + (boxEnd - boxStart) / 2;
            // Ignores viewEnd and snapPreference. Example: padding 0 and height 1000 give boxMid
            // 500, and a highlight starting at 240 returns 260, moving the view down so the
            // highlight's start reaches 500.
            return boxMid - viewStart;
        }

        @Override
        public int calculateTimeForScrolling(int dx) {
            // Distances above 3000 pixels are timed as 3000, so long jumps take no longer than a
            // 3000-pixel scroll.
            int newDx = dx > 3000 ? 3000 : dx;
            return super.calculateTimeForScrolling(newDx);
        }

        @Override
        public int getVerticalSnapPreference() {
            // The preference is only passed on to calculateDtToFit, which does not use it.
            return SNAP_TO_END;
        }
    }
}
