/*
 * Binds engine options into a list that shows one checkmark, matched to selectedOption by engine
 * code. An option that needs enterprise rights is usable only when selectMode is 1. Unusable rows
 * are dimmed, labelled and never checked, and tapping one goes to engineClickListener without
 * changing the selection. A selection change redraws only the old and new rows with
 * PAYLOAD_REFRESH_SELECT, so the payload overload of convert refreshes just the checkmark.
 */
package com.elsavia.simultaneous.interpretation.ui.recording.engine;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.elsavia.framework.ui.adapter.BaseRvHolder;
import com.elsavia.film.base.data.response.AppConfigResponse;
import com.elsavia.simultaneous.interpretation.R;

import ui.ViewUtils;

import java.util.List;

import adapter.BaseRecyclerAdapter;

public class RealtimeEngineOptionAdapter extends BaseRecyclerAdapter<AppConfigResponse.RealtimeEngineOption> {
    private static final String PAYLOAD_REFRESH_SELECT = "refreshSelectPayload";

    @Nullable
    public OnSelectEngineOptionListener selectListener;
    @Nullable
    public OnEngineOptionClickListener engineClickListener;
    @Nullable
    public AppConfigResponse.RealtimeEngineOption selectedOption;
    /**
     * 1 unlocks options that need enterprise rights; any other value locks them.
     */
    public int selectMode = 0;

    public RealtimeEngineOptionAdapter() {
        super(R.layout.film_si_item_realtime_engine_option_list_adapter);
    }

    @Override
    public void convert(@NonNull BaseRvHolder holder, AppConfigResponse.RealtimeEngineOption item) {
        // 需要企业权益的模型仅在 selectMode 为 1 时可用
        final boolean available = !RealtimeEngineHelper.requiresEnterpriseRights(item) || 1 == selectMode;
        // Unavailable rows are drawn at 0.7 alpha and show the rights label.
        holder.setAlpha(holder.itemView, available ? 1.0f : 0.7f)
                .setTextOrNull(R.id.tv_engine_name, item.getEngineName())
                .setTextOrNull(R.id.tv_engine_description, item.getDesc())
                .setVisibleOrNull(R.id.iv_need_equity_label, !available);
        updateCheckStatus(holder, item);
        // The click handler captures the availability and item computed at this bind.
        ViewUtils.setOnClick(holder.itemView, view -> onItemClicked(available, item, holder, view));
    }

    @Override
    public void convert(@NonNull BaseRvHolder holder, AppConfigResponse.RealtimeEngineOption item, List<?> payloads) {
        // Only the first payload is inspected; any other payload value leaves the row untouched.
        if (PAYLOAD_REFRESH_SELECT.equals(String.valueOf(payloads.get(0)))) {
            updateCheckStatus(holder, item);
        }
    }

    public final void updateCheckStatus(BaseRvHolder holder, AppConfigResponse.RealtimeEngineOption item) {
        final String currentEngineCode = item.getEngineCode();
        // Matching is by engine code rather than by object, so an option from a freshly loaded
        // list with the same code is still checked.
        final String selectedEngineCode = null == selectedOption ? "" : selectedOption.getEngineCode();
        final boolean available = !RealtimeEngineHelper.requiresEnterpriseRights(item) || 1 == selectMode;
        holder.setVisibleOrNull(R.id.iv_check_status, available && TextUtils.equals(selectedEngineCode, currentEngineCode));
    }

    public void setDataWithSelection(@Nullable List<AppConfigResponse.RealtimeEngineOption> datas, int selectMode, AppConfigResponse.RealtimeEngineOption selectedOption) {
        this.selectMode = selectMode;
        this.selectedOption = selectedOption;
        // Mode and selection are stored before setNewData so the rows bound from the new data
        // already see them.
        setNewData(datas);
    }

    private void onItemClicked(boolean available, AppConfigResponse.RealtimeEngineOption item, BaseRvHolder holder, View view) {
        if (available) {
            if (null == selectedOption) {
                selectedOption = item;
                notifyItemChanged(holder.getBindingAdapterPosition(), PAYLOAD_REFRESH_SELECT);
            } else {
                // Tapping the already selected option does nothing and does not notify the select
                // listener.
                if (TextUtils.equals(selectedOption.getEngineCode(), item.getEngineCode())) {
                    return;
                }
                // The old position is looked up before selectedOption is replaced; afterwards the
                // lookup would find the new item instead.
                final int oldPosition = getItemPosition(selectedOption);
                selectedOption = item;
                notifyItemChanged(oldPosition, PAYLOAD_REFRESH_SELECT);
                notifyItemChanged(holder.getBindingAdapterPosition(), PAYLOAD_REFRESH_SELECT);
            }
            if (null != selectListener) {
                selectListener.onEngineOptionSelected(selectedOption);
            }
        } else {
            // For an unavailable option the selection stays unchanged, and the tapped item is
            // passed on along with the current mode.
            if (null != engineClickListener) {
                engineClickListener.onEngineOptionClicked(item, selectMode);
            }
        }
    }

    /**
     * 设置点击(不是选中，仅点击)模型条目的监听器
     */
    public RealtimeEngineOptionAdapter setEngineClickListener(@Nullable OnEngineOptionClickListener listener) {
        this.engineClickListener = listener;
        // Returns the adapter for chaining, unlike setOnSelectEngineOptionListener, which returns
        // nothing.
        return this;
    }

    @FunctionalInterface
    public interface OnEngineOptionClickListener {

        /**
         * 用户点击了模型条目
         *
         * @param item       被点击的条目
         * @param selectMode 当前的选择模式
         */
        void onEngineOptionClicked(@NonNull AppConfigResponse.RealtimeEngineOption item, int selectMode);
    }

    /**
     * 设置选中模型的监听器
     */
    public void setOnSelectEngineOptionListener(@Nullable OnSelectEngineOptionListener listener) {
        this.selectListener = listener;
    }

    /**
     * 选中其中一项模型的监听器
     */
    @FunctionalInterface
    public interface OnSelectEngineOptionListener {

        /**
         * 选中了模型条目
         *
         * @param item 选中的条目
         */
        void onEngineOptionSelected(@NonNull AppConfigResponse.RealtimeEngineOption item);
    }
}
