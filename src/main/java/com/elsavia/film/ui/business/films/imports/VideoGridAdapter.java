/*
 * Shows local videos in a three-column grid of square thumbnails with single selection. bindItem
 * sizes each cover to itemSize, loads a frame with Glide and wires up two clicks. The select
 * marker changes selectedPosition and refreshes the old and new cells with a payload, while a tap
 * on the cell reports the item and whether it is the selected one. onBindViewHolder routes payload
 * refreshes to refreshSelectState, so only the marker and the cover alpha change.
 */
package com.elsavia.film.ui.business.films.imports;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media2.MediaFileUtils;

import com.android.elsavia.framework.ui.adapter.BaseRvHolder;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elsavia.film.R;

import ui.DensityUtils;
import util.ScreenUtils;
import ui.ViewUtils;

import collection.CollectionUtils;

import java.util.List;

import adapter.BaseRecyclerAdapter;

/**
 * 视频列表adapter
 */
public class VideoGridAdapter extends BaseRecyclerAdapter<VideoItem> {
    public final Context context;
    /**
     * Pixel width and height of each cover, computed once in the constructor from the screen
     * width.
     */
    public final int itemSize;
    public OnVideoItemClickListener clickListener;
    public OnVideoItemSelectedListener selectListener;
    public int selectedPosition =-1;

    public VideoGridAdapter(Context context) {
        super(R.layout.item_film_import_video);
        this.context = context;
        int spanCount = 3;//页面列表列数
        int screenWidth = ScreenUtils.getScreenWidth(context);//屏幕宽度
        // Example: on a 1080 px wide screen where 56dp is 168 px, each cover is (1080 - 168) / 3 =
        // 304 px square; any remainder of the division is dropped.
        int columnWidth = (screenWidth - DensityUtils.dp2px(56.0F)) / spanCount;
        this.itemSize = columnWidth;//item宽高一致

    }

    @Override
    public void bindItem(BaseRvHolder holder, VideoItem item) {
        // Captured at bind time; both click lambdas use this value.
        final int position = holder.getBindingAdapterPosition();
        ImageView ivCover = holder.getViewOrNull(R.id.iv_cover);
        View ivSelect = holder.getViewOrNull(R.id.iv_selected);
        TextView tvDuration = holder.getViewOrNull(R.id.tv_duration);

        // Existing layout params are changed in place, and a cover without params gets new ones of
        // the same size.
        if (ivCover != null) {
            ViewGroup.LayoutParams layoutParams = ivCover.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = itemSize;
                layoutParams.height = itemSize;
            } else {
                ivCover.setLayoutParams(new ViewGroup.LayoutParams(itemSize, itemSize));
            }
        }
        refreshSelectState(holder);
        ViewUtils.setText(tvDuration,MediaFileUtils.formatDuration(item.getDuration()));
        // Glide loads a frame from the local video path and shows the default cover while it
        // loads.
        Glide.with(context).load(item.getPath())
                .placeholder(R.drawable.icon_video_cover_default).into(ivCover);

        ViewUtils.setOnClick(ivSelect, v -> handleSelectClick(position, item, v));
        ViewUtils.setOnClick(holder.itemView, v -> handleItemClick(item,position, v));
    }

    private void handleSelectClick(int position, VideoItem item, View v) {
        //如果选中位置和上次的没变化就直接return了
        if (selectedPosition == position) {
            return;
        }
        // The payload refresh redraws only the marker and the alpha, so thumbnails are not
        // reloaded for the old and new cells.
        int lastSelectPosition = selectedPosition;
        selectedPosition = position;
        if (lastSelectPosition != -1) {//刷新上个选中item
            refreshItem(lastSelectPosition,"refreshItemSelectStatusPayload");
        }
        refreshItem(selectedPosition,"refreshItemSelectStatusPayload");//刷新选中item
        if (selectListener != null) {
            selectListener.onVideoItemSelected(item);
        }
    }

    private void handleItemClick(VideoItem item, int position, View v) {
        if (clickListener != null) {
            // The third argument tells the listener whether the tapped cell is the one currently
            // selected.
            clickListener.onVideoItemClick(item,position, selectedPosition == position);
        }
    }
    @Override
    public void onBindViewHolder(BaseRvHolder holder, int position, List<Object> payloads) {
        //局部刷新item的是否选中
        if (CollectionUtils.isEmpty(payloads)) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Only the first payload is checked; an unrecognised payload leaves the cell
            // unchanged.
            Object payload= payloads.get(0);
            if ("refreshItemSelectStatusPayload".equals(String.valueOf(payload))){
                refreshSelectState(holder);
            }
        }
    }

    public final void refreshSelectState(BaseViewHolder holder) {
        // Reads the holder's current position rather than the one captured in bindItem.
        int position = holder.getBindingAdapterPosition();
        boolean selected = selectedPosition == position;
        View ivSelect = holder.getViewOrNull(R.id.iv_selected);
        ViewUtils.setVisible(ivSelect,selected);
        ImageView ivCover = holder.getViewOrNull(R.id.iv_cover);
        if (ivCover != null) {//选中后半透明显示
            // Alpha is set on every call, 0.3 when selected and 1.0 otherwise, so a recycled cell
            // is reset.
            ivCover.setAlpha(selected ? 0.3f : 1.0f);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Clears the selection so a reattached grid starts with nothing selected.
        selectedPosition = -1;
    }

    public void setOnAfterItemSelectListener(OnVideoItemSelectedListener selectListener) {
        this.selectListener = selectListener;
    }

    // 定义点击事件
    public interface OnVideoItemClickListener {
        void onVideoItemClick(VideoItem item, int position, boolean selected);
    }
    // 定义选中事件
    public interface OnVideoItemSelectedListener {
        void onVideoItemSelected(VideoItem item);
    }

    // 提供设置点击事件的方法
    public void setOnClickItemListener( OnVideoItemClickListener listener) {
        this.clickListener = listener;
    }

}
