package com.elsavia.film.base.widget.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import ui.DensityUtils;

/**
 * Blank footer of a list, so that its last row can be scrolled above the bars that cover the
 * bottom of the screen.
 */
public class RecyclerViewFootView extends View {
    public RecyclerViewFootView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(80f)));
    }
}
