package com.elsavia.film.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Space is in pixels. Every item gets it on the right, and the first item also gets it on the
 * left.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration
{

    private int space;

    public SpacesItemDecoration(int space)
    {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
            RecyclerView parent, RecyclerView.State state)
    {
        // Only the first item gets a left margin, so the space between items is not doubled
        if (parent.getChildAdapterPosition(view) == 0)
        {
            outRect.left = outRect.right = space;
        } else
        {
            outRect.right = space;
        }
    }
}
