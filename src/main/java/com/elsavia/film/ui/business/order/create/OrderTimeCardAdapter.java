/*
 * Lists time cards that the user can toggle to cover a video's duration (maxDuration, in ms).
 * After each data load or toggle, updateTotalDuration adds up the remaining time of the selected
 * cards, converting seconds to ms. It then checks whether that total is sufficient, storing the
 * answer in exceedsLimit, and reports the total to the listener. Once the total is sufficient, new
 * selections are refused until a card is deselected.
 */
package com.elsavia.film.ui.business.order.create;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.android.elsavia.framework.ui.adapter.BaseRvHolder;
import com.elsavia.film.R;
import com.elsavia.film.data.response.OrderAvailableCardResp;

import adapter.BaseRecyclerAdapter;
import app.common.TimeUtils;
import util.NumberUtils;
import app.log.ToastUtils2;
import ui.ViewUtils;

import java.util.Collection;

/**
 * 选择时长卡的内容
 */
public class OrderTimeCardAdapter extends BaseRecyclerAdapter<OrderAvailableCardResp.CardBean> {
    public final Context context;
    public final long maxDuration;
    /**
     * Recomputed by updateTotalDuration; while true, onCardClick refuses new selections.
     */
    public boolean exceedsLimit = false;
    public OnDurationChangeListener listener;

    public OrderTimeCardAdapter(Context context, long maxDuration) {
        super(R.layout.film_item_account_time_card);
        this.context = context;
        this.maxDuration = maxDuration;
    }

    @Override
    public void bindItem(BaseRvHolder holder, OrderAvailableCardResp.CardBean item) {
        holder.setTextOrNull(R.id.ui_semi_bold_title, item.getName())
                .setTextOrNull(R.id.tv_time_number, TimeUtils.formatDurationString(item.getRemainDuration()))
                .setSelectedOrNull(R.id.iv_selected, item.isSelected());
        ViewUtils.setDebouncedClick(holder.itemView, 10L, v -> this.onCardClick(item, holder, v));
    }

    private void onCardClick(OrderAvailableCardResp.CardBean item, BaseRvHolder holder, View v) {
        // Deselecting is always allowed. Selecting is allowed only while the current total is not
        // yet sufficient, otherwise a toast is shown and nothing changes.
        if (item.isSelected()) {
            item.setSelected(false);
        } else if (!exceedsLimit) {
            item.setSelected(true);
        } else {
            ToastUtils2.show(context, "当前时长卡已满足支付，\n请先取消所选时长卡后再操作");
            return;
        }
        updateTotalDuration();
        notifyItemChanged(holder.getBindingAdapterPosition());
    }

    public final void updateTotalDuration() {
        long totalDuration = 0;
        for (OrderAvailableCardResp.CardBean it : getData()) {
            if (it.isSelected()) {
                // Same conversion as parseAvailableCards: remainDuration is read as seconds and
                // unparsable values count as 0, so "30.5" adds 30500 ms.
                totalDuration += (long) (NumberUtils.parseDoubleOrDefault(it.getRemainDuration(), 0.0) * 1000.0);
            }
        }
        exceedsLimit = VirtualProductChecks.hasSufficientQuota(totalDuration, maxDuration);
        if (listener != null) {
            listener.onDurationChanged(maxDuration, totalDuration);
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public void setData(Collection<? extends OrderAvailableCardResp.CardBean> newData) {
        // Inflates the header only on the first load, so repeated setData calls do not stack
        // headers.
        if (!hasHeaderView()) {
            View headerView = LayoutInflater.from(context)
                    .inflate(R.layout.film_item_available_card_header, null);
            addHeaderView(headerView);
        }
        super.setData(newData);
        // Recomputes the total after new data, so exceedsLimit and the listener match the cards'
        // preset selected flags.
        updateTotalDuration();
    }

    public void setOnDurationChangeListener(OnDurationChangeListener listener) {
        this.listener = listener;
    }

    public interface OnDurationChangeListener {
        void onDurationChanged(long maxDuration, long selectedDuration);
    }
}
