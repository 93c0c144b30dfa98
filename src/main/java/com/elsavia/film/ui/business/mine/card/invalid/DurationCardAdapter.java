/*
 * Binds each duration card to a row: its name, a type-dependent label, background and remaining
 * time, an extra idle-time line for type 4, a validity range unless the type is 9, and the usage
 * range. The first setList adds an end footer once, so later pages only append rows.
 */
package com.elsavia.film.ui.business.mine.card.invalid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import util.NumberUtils;

import com.android.elsavia.framework.ui.adapter.BaseRvHolder;
import com.elsavia.film.R;
import com.elsavia.film.data.response.UserDurationCardResp;

import app.common.TimeUtils;

import java.util.Collection;

import adapter.BaseRecyclerAdapter;

public class DurationCardAdapter extends BaseRecyclerAdapter<UserDurationCardResp.CardInfo> {

    /**
     * Used only to inflate the footer.
     */
    public final Context context;

    public DurationCardAdapter(Context context) {
        super(R.layout.tjzm0003_item_duration_card);
        this.context = context;
    }

    @Override
    public void convert(BaseRvHolder holder, UserDurationCardResp.CardInfo cardInfo) {
        holder.setTextOrNull(R.id.duration_card_valid_title, cardInfo.getName());

        // Types 1, 2, 3 and any unlisted type get the label "剩余" with the white background; 5
        // changes only the label and 7 only the background.
        int type = cardInfo.getType();

        // Every branch sets both idle-time views' visibility, because rows are recycled and a row
        // that last showed a type 4 card must hide them again.
        if (type == 1 || type == 2) {
            holder.setTextOrNull(R.id.duration_card_time_type, "剩余")
                    .setBackgroundResourceOrNull(R.id.duration_card_time_type_ll, R.drawable.tjzm0003_shape_radius_6_fffffff_top)
                    .setTextOrNull(R.id.duration_card_time, TimeUtils.formatDurationString(cardInfo.getRemain()))
                    .setVisibleOrNull(R.id.duration_card_time_type_slow_normal, false)
                    .setVisibleOrNull(R.id.duration_card_time_type_slow, false);
        } else if (type == 3) {
            holder.setTextOrNull(R.id.duration_card_time_type, "剩余")
                    .setBackgroundResourceOrNull(R.id.duration_card_time_type_ll, R.drawable.tjzm0003_shape_radius_6_fffffff_top)
                    .setTextOrNull(R.id.duration_card_time, TimeUtils.formatDurationString(cardInfo.getRemain()))
                    .setVisibleOrNull(R.id.duration_card_time_type_slow_normal, false)
                    .setVisibleOrNull(R.id.duration_card_time_type_slow, false);
        } else if (type == 4) {
            // The string is parsed and truncated to whole seconds; above one day it is shown in
            // whole hours, so 90000 gives "25小时", while 86400 still goes through formatDuration.
            long slowRemainSeconds = (long) NumberUtils.parseNumber(cardInfo.getSlowRemain());
            String remain = slowRemainSeconds > 86400 ? (slowRemainSeconds / 3600 + "小时") : TimeUtils.formatDuration(slowRemainSeconds);
            // The main time still comes from getRemain, while the second line shows the idle
            // remainder computed above.
            holder.setTextOrNull(R.id.duration_card_time_type, "快转剩余")
                    .setBackgroundResourceOrNull(R.id.duration_card_time_type_ll, R.drawable.tjzm0003_shape_radius_6_fffffff_top)
                    .setTextOrNull(R.id.duration_card_time, TimeUtils.formatDurationString(cardInfo.getRemain()))
                    .setVisibleOrNull(R.id.duration_card_time_type_slow_normal, true)
                    .setTextOrNull(R.id.duration_card_time_type_slow_normal, "闲时剩余")
                    .setVisibleOrNull(R.id.duration_card_time_type_slow, true)
                    .setTextOrNull(R.id.duration_card_time_type_slow, remain);
        } else if (type == 5) {
            holder.setTextOrNull(R.id.duration_card_time_type, "今日剩余")
                    .setBackgroundResourceOrNull(R.id.duration_card_time_type_ll, R.drawable.tjzm0003_shape_radius_6_fffffff_top)
                    .setTextOrNull(R.id.duration_card_time, TimeUtils.formatDurationString(cardInfo.getRemain()))
                    .setVisibleOrNull(R.id.duration_card_time_type_slow_normal, false)
                    .setVisibleOrNull(R.id.duration_card_time_type_slow, false);
        } else if (type == 7) {
            holder.setTextOrNull(R.id.duration_card_time_type, "剩余")
                    .setBackgroundResourceOrNull(R.id.duration_card_time_type_ll, R.drawable.tjzm0003_shape_radius_6_fffffff_top_golden)
                    .setTextOrNull(R.id.duration_card_time, TimeUtils.formatDurationString(cardInfo.getRemain()))
                    .setVisibleOrNull(R.id.duration_card_time_type_slow_normal, false)
                    .setVisibleOrNull(R.id.duration_card_time_type_slow, false);
        } else {
            holder.setTextOrNull(R.id.duration_card_time_type, "剩余")
                    .setBackgroundResourceOrNull(R.id.duration_card_time_type_ll, R.drawable.tjzm0003_shape_radius_6_fffffff_top)
                    .setTextOrNull(R.id.duration_card_time, TimeUtils.formatDurationString(cardInfo.getRemain()))
                    .setVisibleOrNull(R.id.duration_card_time_type_slow_normal, false)
                    .setVisibleOrNull(R.id.duration_card_time_type_slow, false);
        }

        // Type 9 hides the range line; the other branch makes it visible again so a recycled row
        // does not keep it hidden.
        if (type == 9) {
            holder.setInvisibleOrNull(R.id.duration_card_range, true);
        } else {
            // Start and end are each formatted as yyyy.MM.dd and joined by a hyphen after the
            // "有效时间：" prefix.
            String sb = "有效时间：" + TimeUtils.formatWithPattern(cardInfo.getStartTime(), "yyyy.MM.dd") +
                    "-" +
                    TimeUtils.formatWithPattern(cardInfo.getEndTime(), "yyyy.MM.dd");
            holder.setInvisibleOrNull(R.id.duration_card_range, false)
                    .setTextOrNull(R.id.duration_card_range, sb);
        }

        holder.setTextOrNull(R.id.duration_card_scope, "适用范围：" + cardInfo.getUseRange());
    }

    @Override
    @SuppressLint("InflateParams")
    public void setList(Collection<? extends UserDurationCardResp.CardInfo> collection) {
        // The footer check stops repeated page-1 loads from adding more end markers.
        if (!hasFooterLayout()) {
            // Inflated without a parent, which the InflateParams suppression covers.
            View footView = LayoutInflater.from(context).inflate(R.layout.tjzm0003_layout_duration_card_the_end, null);
            addFooterView(footView);
        }
        super.setList(collection);
    }
}
