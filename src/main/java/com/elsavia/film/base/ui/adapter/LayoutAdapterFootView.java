package com.elsavia.film.base.ui.adapter;

import android.content.Context;
import android.view.View;
import com.elsavia.film.R;

import ui.DensityUtils;
@Deprecated
public class LayoutAdapterFootView extends View {
    public LayoutAdapterFootView(Context context) {
        this(context, 140F);
    }

    /**
     * Blank spacer at least minHeightDp dp tall, converted to pixels. The default is 140 dp.
     */
    public LayoutAdapterFootView(Context context, float minHeightDp) {
        super(context);
        setBackgroundColor(getResources().getColor(R.color.adapter_foot_view_background));
        setMinimumHeight(DensityUtils.dp2px(minHeightDp));
    }
}
