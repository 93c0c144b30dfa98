/*
 * Linear layout manager for ruler rows. It turns off horizontal touch scrolling and reports each
 * finished layout pass to an optional listener. Rows can still be positioned from code, for
 * example with scrollToPositionWithOffset.
 */
package com.elsavia.film.ui.business.video.edit.layout.preview.ruler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RulerLinearLayoutManager extends LinearLayoutManager {

    /**
     * Defaults to horizontal orientation with no reversed layout.
     */
    public RulerLinearLayoutManager(Context context) {
        this(context, RecyclerView.HORIZONTAL, false);
    }

    public RulerLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public RulerLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        // The listener runs after super, once the layout pass has finished. If no listener is set,
        // the callback is skipped.
        super.onLayoutCompleted(state);
        if (layoutCompletedListener != null) {
            layoutCompletedListener.onCompleted();
        }
    }

    @Override
    public void scrollToPositionWithOffset(int position, int offset) {
        super.scrollToPositionWithOffset(position, offset);
    }

    public OnLayoutCompletedListener layoutCompletedListener;

    public void setOnLayoutCompletedListener(OnLayoutCompletedListener onLayoutCompletedListener) {
        layoutCompletedListener = onLayoutCompletedListener;
    }

    public interface OnLayoutCompletedListener {
        void onCompleted();
    }
}
