/*
 * Horizontal layout manager for the ruler strips that refuses user-driven horizontal scrolling, so
 * the list moves only through programmatic calls such as scrollToPositionWithOffset. After each
 * completed layout pass it calls one optional listener, which lets a caller act once a requested
 * scroll has been laid out.
 */
package com.elsavia.film.ui.business.films.edit.layout.preview.ruler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RulerLinearLayoutManager extends LinearLayoutManager {

    private int lockedChildPosition = -1;
    private int lockedChildWidth = 0;
    private boolean pendingScrollToPosition;
    private OnLayoutCompletedListener layoutCompletedListener;

    /**
     * Defaults to horizontal orientation without reversed layout.
     */
    public RulerLinearLayoutManager(Context context) {
        this(context, RecyclerView.HORIZONTAL, false);
    }

    public RulerLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public RulerLinearLayoutManager(Context context,
                                    AttributeSet attrs,
                                    int defStyleAttr,
                                    int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returning false stops RecyclerView from turning drags into horizontal scrolls, while
     * scrollToPositionWithOffset still moves the content because it is applied during the next
     * layout pass rather than through scrollBy.
     */
    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (lockedChildPosition >= 0) {
            final View child = getChildAt(lockedChildPosition);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            lp.width = lockedChildWidth;
        }
        super.onLayoutChildren(recycler, state);
    }

    /**
     * The pending flag is cleared before the listener runs, so the listener fires once per
     * completed layout, including the layout that applies a requested scroll.
     */
    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        pendingScrollToPosition = false;
        if (layoutCompletedListener != null) {
            layoutCompletedListener.onCompleted();
        }
    }

    @Override
    public void scrollToPositionWithOffset(int position, int offset) {
        pendingScrollToPosition = true;
        super.scrollToPositionWithOffset(position, offset);
    }

    public void setOnLayoutCompletedListener(OnLayoutCompletedListener listener) {
        this.layoutCompletedListener = listener;
    }

    public interface OnLayoutCompletedListener {
        void onCompleted();
    }

}
