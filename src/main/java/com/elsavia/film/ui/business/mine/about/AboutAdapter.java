/*
 * Binds each AboutItem to the item_of_normal row layout, showing its text and forwarding a tap
 * anywhere on the row to the item's listener, with that text as the title.
 */
package com.elsavia.film.ui.business.mine.about;

import android.view.View;
import android.widget.TextView;

import com.android.elsavia.framework.ui.adapter.BaseRvHolder;
import com.elsavia.film.R;

import ui.ViewUtils;

import adapter.BaseRecyclerAdapter;

public class AboutAdapter extends BaseRecyclerAdapter<AboutItem> {

    public AboutAdapter() {
        super(R.layout.item_of_normal);
    }

    @Override
    public void bindItem(BaseRvHolder holder, AboutItem item) {
        TextView tvName = holder.getViewOrNull(R.id.text);
        ViewUtils.setText(tvName, item.getText());

        ViewUtils.setOnClick(holder.itemView, view -> onItemClick(item, view));
    }

    public static void onItemClick(AboutItem item, View v) {
        // Items with a null listener still show their text but ignore taps.
        if (item.getListener() != null) {
            item.getListener().accept(item.getText());
        }
    }
}
