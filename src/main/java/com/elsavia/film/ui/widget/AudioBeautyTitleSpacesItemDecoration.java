/*
 * Adds a fixed left gap, in pixels, before every RecyclerView item except adapter position 0, so
 * items are spaced apart without a gap before the first.
 */
package com.elsavia.film.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AudioBeautyTitleSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public AudioBeautyTitleSpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 不为第一项 设置左边距
        if(parent.getChildAdapterPosition(view) != 0)
            outRect.left = space;
    }
}
