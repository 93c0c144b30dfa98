/*
 * Binds order records to list rows and turns taps into action codes for a single listener. Each
 * bind first sets the status tag and which of the delete, edit and media controls show. It then
 * fills the name, language label and duration, and wires four click targets. Each target reports
 * an ACTION_* code from OrderRecordTypeListFragment with the record and its current position. The
 * status given at construction only picks the text of the empty view, which setData builds once
 * before passing the data to the base adapter.
 */
package com.elsavia.film.ui.business.order.type;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.android.elsavia.framework.ui.adapter.BaseRvHolder;
import com.elsavia.film.R;
import com.elsavia.film.base.ui.adapter.LayoutAdapterFootView;
import com.elsavia.film.data.response.OrderRecordListResp;
import com.elsavia.film.databinding.LayoutOrderRecordListEmptyBinding;

import adapter.BaseRecyclerAdapter;
import app.util.ResourceUtils2;
import ui.ViewUtils;

import java.util.Collection;

public class OrderRecordTypeListAdapter extends BaseRecyclerAdapter<OrderRecordListResp.OrderRecord> {

    public final Context context;
    /**
     * May be null; every click handler checks it and then does nothing.
     */
    public OnItemClickListener onItemClickListener;
    /**
     * List category code compared against the fragment's TYPE_DOING, TYPE_WAITING and TYPE_FAILED.
     * It is fixed for the adapter's life and is read only by setData.
     */
    public final int status;

    public OrderRecordTypeListAdapter(Context context, int status) {
        super(R.layout.item_order_record);
        addFooterView(new LayoutAdapterFootView(context, 30));
        this.context = context;
        this.status = status;
    }

    @Override
    public void bindItem(BaseRvHolder helper, OrderRecordListResp.OrderRecord data) {
        // Status goes first because it decides the visibility of tvDelete, llEdit and pbMedia. The
        // click listeners below are attached whatever that visibility is.
        bindStatus(helper, data);
        // The language label is set for every row but shown only when the order type is exactly
        // the string "2". Duration is treated as seconds by formatDuration.
        helper.setTextOrNull(R.id.tvTaskName, data.getName())
                .setTextOrNull(R.id.tvLanguageTip, "AI字幕 - " + data.getLanguage())
                .setVisibleOrNull(R.id.tvLanguageTip, "2".equals(data.getOrderType()))
                .setTextOrNull(R.id.tvTaskDuration, formatDuration(data.getDuration()));
        // Read at click time so every action gets the row's current position; delete removes
        // exactly that position.
        ViewUtils.setOnClickListener(helper.itemView, view -> onDetailClick(data, helper.getBindingAdapterPosition(), view));
        ViewUtils.setOnClickListener(helper.getViewOrNull(R.id.tvDelete), view -> onDeleteClick(data, helper.getBindingAdapterPosition(), view));
        ViewUtils.setOnClickListener(helper.getViewOrNull(R.id.llEdit), view -> onEditClick(data, helper.getBindingAdapterPosition(), view));
        ViewUtils.setOnClickListener(helper.getViewOrNull(R.id.pbMedia), view -> onMediaClick(data, helper.getBindingAdapterPosition(), view));
    }

    private void onDetailClick(OrderRecordListResp.OrderRecord data, int adapterPosition, View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(OrderRecordTypeListFragment.ACTION_DETAIL, data, adapterPosition);
        }
    }

    private void onDeleteClick(OrderRecordListResp.OrderRecord data, int adapterPosition, View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(OrderRecordTypeListFragment.ACTION_DELETE, data, adapterPosition);
        }
    }

    private void onEditClick(OrderRecordListResp.OrderRecord data, int adapterPosition, View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(OrderRecordTypeListFragment.ACTION_EDIT, data, adapterPosition);
        }
    }

    private void onMediaClick(OrderRecordListResp.OrderRecord data, int adapterPosition, View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(OrderRecordTypeListFragment.ACTION_MEDIA, data, adapterPosition);
        }
    }

    /**
     * Splits a count of seconds into zero-padded hours, minutes and seconds. For 3725, hour is 1,
     * 3725 % 3600 = 125 gives minute 2, and 3725 % 60 gives second 5, so the result is "01:02:05".
     * Hours are not capped, so 360000 gives "100:00:00". Any negative input gives "00:00:00".
     */
    public static String formatDuration(long durationSecond) {
        if (durationSecond < 0) {
            return "00:00:00";
        }
        long hour = durationSecond / 3600;
        long minute = durationSecond % 3600 / 60;
        long second = durationSecond % 60;
        return (hour < 10 ? "0" + hour : hour) + ":"
                + (minute < 10 ? "0" + minute : minute) + ":"
                + (second < 10 ? "0" + second : second);
    }

    /**
     * Maps the record's numeric status to tag text, colour, background and control visibility.
     * Status 2 shows delete and edit. Statuses -1 and -2 hide both and show the media control.
     * Every other value, 1 and -3 included, falls to the orange tag with only delete shown. Each
     * branch sets all three controls, so a reused row never keeps the visibility of an earlier
     * record.
     */
    public final void bindStatus(BaseRvHolder helper, OrderRecordListResp.OrderRecord item) {
        final int orderStatus = item.getStatus();
        switch (orderStatus) {
            case 2:
                helper.setTextOrNull(R.id.tvTaskStatus, ResourceUtils2.getString2(R.string.task_in_progress))
                        .setTextColorOrNull(R.id.tvTaskStatus, ResourceUtils2.getColor2(R.color.record_task_status_green))
                        .setBackgroundResourceOrNull(R.id.tvTaskStatus, R.drawable.bg_record_tag_green)
                        .setVisibleOrNull(R.id.tvDelete, true)
                        .setVisibleOrNull(R.id.llEdit, true)
                        .setVisibleOrNull(R.id.pbMedia, false);
                break;
            case -1:
            case -2:
                helper.setTextOrNull(R.id.tvTaskStatus, ResourceUtils2.getString2(R.string.task_over_dead))
                        .setTextColorOrNull(R.id.tvTaskStatus, ResourceUtils2.getColor2(R.color.record_task_status_red))
                        .setBackgroundResourceOrNull(R.id.tvTaskStatus, R.drawable.bg_record_tag_red)
                        .setVisibleOrNull(R.id.tvDelete, false)
                        .setVisibleOrNull(R.id.llEdit, false)
                        .setVisibleOrNull(R.id.pbMedia, true);
                break;
            case -3:
            case 1:
            default:
                helper.setTextOrNull(R.id.tvTaskStatus, ResourceUtils2.getString2(R.string.task_under_pending_change))
                        .setTextColorOrNull(R.id.tvTaskStatus, ResourceUtils2.getColor2(R.color.record_tag_orange))
                        .setBackgroundResourceOrNull(R.id.tvTaskStatus, R.drawable.bg_record_tag_orange)
                        .setVisibleOrNull(R.id.tvDelete, true)
                        .setVisibleOrNull(R.id.llEdit, false)
                        .setVisibleOrNull(R.id.pbMedia, false);
                break;
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public void setData(Collection<? extends OrderRecordListResp.OrderRecord> data) {
        // The empty view is built only on the first call; later calls keep the same view and tip,
        // since status cannot change.
        if (!hasEmptyView()) {
            View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_order_record_list_empty, null);
            LayoutOrderRecordListEmptyBinding binding = LayoutOrderRecordListEmptyBinding.bind(emptyView);
            String emptyTip;
            // Any status other than these three constants uses the all-orders tip.
            if (status == OrderRecordTypeListFragment.TYPE_DOING) {
                emptyTip = ResourceUtils2.getString2(R.string.order_list_empty_tip_doing);
            } else if (status == OrderRecordTypeListFragment.TYPE_WAITING) {
                emptyTip = ResourceUtils2.getString2(R.string.order_list_empty_tip_waiting);
            } else if (status == OrderRecordTypeListFragment.TYPE_FAILED) {
                emptyTip = ResourceUtils2.getString2(R.string.order_list_empty_tip_failed);
            } else {
                emptyTip = ResourceUtils2.getString2(R.string.order_list_empty_tip_all);
            }
            ViewUtils.setText(binding.tvEmptyTip, emptyTip);
            setEmptyView(emptyView);
        }
        super.setData(data);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * One callback for all row taps. The action is one of the fragment's ACTION_* codes, and
     * adapterPosition is read when the tap happens.
     */
    public interface OnItemClickListener {
        void onItemClick(int action, OrderRecordListResp.OrderRecord data, int adapterPosition);
    }
}
