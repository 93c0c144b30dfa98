/*
 * Binds personal-information rows, numbered from 1 after any headers, with a fixed 30dp blank
 * footer. Taps on a row's content are forwarded with the item's index unless that index is -1.
 */
package com.elsavia.film.ui.business.mine.personal_info;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.elsavia.framework.ui.adapter.BaseRvHolder;
import com.elsavia.film.R;

import adapter.BaseRecyclerAdapter;

import ui.DensityUtils;
import ui.ViewUtils;

public class CollectDetailAdapter extends BaseRecyclerAdapter<PersonalInfoItem> {
    public OnContentClickListener contentClickListener;

    public CollectDetailAdapter(Context context) {
        super(R.layout.activity_personal_info_collect_detail_item);

        // 底部布局
        TextView placeView = new TextView(context);
        // A 30dp empty view is added once in the constructor as trailing space below the last row.
        placeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(30.0F)));
        addFooterView(placeView);
    }

    public void setOnClickContentListener(OnContentClickListener listener) {
        contentClickListener = listener;
    }

    @Override
    public void bindItem(BaseRvHolder holder, PersonalInfoItem item) {
        int positionReal = holder.getBindingAdapterPosition();
        int index = item.getIndex();

        // Numbering removes headers: with one header, adapter position 1 gives 1 + 1 - 1, so the
        // row reads "1. title".
        holder.setTextOrNull(R.id.title_tv, (positionReal + 1 - getHeaderCount()) + ". " + item.getTitle())
                .setTextOrNull(R.id.summary_tv, item.getSummary())
                .setTextOrNull(R.id.url_tv, item.getUrl())
                .setTextOrNull(R.id.status_tv, formatCountText(item.getType()))
                .setTextOrNull(R.id.content_tv, item.getRemark())
                .setTextColorOrNull(R.id.content_tv, Color.parseColor(index != -1 ? "#5A8DFF" : "#E0FFFFFF"));

        // 内容点击
        ViewUtils.setOnClick(holder.getViewOrNull(R.id.content_tv), v -> onContentClicked(index, v));
    }

    public final String formatCountText(int count) {
        // The count comes from the item's type: 0 or less gives "未收集", and 3 gives "用户提供，已收集3条".
        if (count <= 0) {
            return "未收集";
        } else {
            return "用户提供，已收集" + count + "条";
        }
    }

    private void onContentClicked(int index, View v) {
        // Index -1 marks a row with no detail page, so the tap is dropped.
        if (index == -1) {
            return;
        }

        if (contentClickListener != null) {
            contentClickListener.onContentClick(index);
        }
    }

    public interface OnContentClickListener {
        void onContentClick(int position);
    }
}
