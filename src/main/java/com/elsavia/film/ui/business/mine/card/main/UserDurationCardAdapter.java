/*
 * Lists a user's duration cards, drawing each row's remaining-time block from the card's integer
 * type, and adds a buy-card footer whenever a non-empty list is set. setList decides the footer
 * before handing the data to the base adapter, and bindItem then fills each row. The footer button
 * calls notifyBuyCardClick, which forwards to the listener stored through
 * setOnClickBuyCardListener.
 */
package com.elsavia.film.ui.business.mine.card.main;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import util.NumberUtils;

import com.android.elsavia.framework.ui.adapter.BaseRvHolder;
import com.elsavia.film.R;
import com.elsavia.film.data.response.UserDurationCardResp;

import java.util.Collection;

import app.common.TimeUtils;

import adapter.BaseRecyclerAdapter;

import ui.ViewUtils;

/**
 * 用户时长卡列表适配
 */
public class UserDurationCardAdapter extends BaseRecyclerAdapter<UserDurationCardResp.CardInfo> {
    /**
     * Binds the duration card rows and, when the incoming list holds items, a footer with a
     * buy-card button.
     */
    public final Context context;
    /**
     * Stays null until setOnClickBuyCardListener is called; footer clicks made before that do
     * nothing.
     */
    public OnBuyCardClickListener buyCardListener;

    public UserDurationCardAdapter(Context context) {
        // The row layout is given to the base adapter, which inflates it for each item that
        // bindItem fills.
        super(R.layout.film_item_user_duration_card);
        this.context = context;
    }

    @Override
    public void setList(Collection<? extends UserDurationCardResp.CardInfo> collection) {
        // The incoming collection decides the footer: each call with a non-empty list inflates a
        // new footer and hands it to setFooterView, and an empty list removes it.
        if (collection != null && !collection.isEmpty()) {
            // Inflated with no parent, so the footer's root gets no layout params from a parent.
            View bottomView = LayoutInflater.from(context).inflate(R.layout.film_recycler_foot_card_buy, null);
            setFooterView(bottomView);
            TextView btnBuyCard = bottomView.findViewById(R.id.btn_buy_card);
            // The listener field is read at click time, so a listener set after setList still
            // receives clicks.
            ViewUtils.setOnClick(btnBuyCard, this::notifyBuyCardClick);
        } else {
            removeAllFooterView();
        }
        // The footer is settled before the base adapter takes the new data.
        super.setList(collection);
    }

    private void notifyBuyCardClick(View view) {
        if (buyCardListener != null) {
            buyCardListener.onBuyCardClick();
        }
    }

    @Override
    public void bindItem(BaseRvHolder holder, UserDurationCardResp.CardInfo item) {
        // The type picks the row's label, background and second-line content below; types with no
        // branch of their own use the default branch.
        int type = item.getType();

        // Every type sets the name; the gift tag shows only for type 1 and the extra description
        // only for type 8.
        holder.setTextOrNull(R.id.tv_card_name, item.getName())
                .setVisibleOrNull(R.id.tv_card_tag_gift, type == 1)
                .setVisibleOrNull(R.id.tv_card_desc_other, type == 8);

        // Types 1, 2, 3, 8 and the default branch all render the same way. Each branch hides or
        // shows the second-line views itself because a recycled holder may still carry type 4's
        // state.
        if (type == 1 || type == 2) {
            holder.setTextOrNull(R.id.tv_remain_desc, "剩余")
                    .setBackgroundResourceOrNull(R.id.layout_remain, R.drawable.bg_round_4_black)
                    .setTextColorOrNull(R.id.tv_remain_time, Color.parseColor("#FFECC28D"))
                    .setTextOrNull(R.id.tv_remain_time, TimeUtils.formatDurationString(item.getRemain()))
                    .setVisibleOrNull(R.id.tv_remain_time_p2, false)
                    .setVisibleOrNull(R.id.tv_remain_time_p2_v2, false);
        } else if (type == 3) {
            holder.setTextOrNull(R.id.tv_remain_desc, "剩余")
                    .setBackgroundResourceOrNull(R.id.layout_remain, R.drawable.bg_round_4_black)
                    .setTextColorOrNull(R.id.tv_remain_time, Color.parseColor("#FFECC28D"))
                    .setTextOrNull(R.id.tv_remain_time, TimeUtils.formatDurationString(item.getRemain()))
                    .setVisibleOrNull(R.id.tv_remain_time_p2, false)
                    .setVisibleOrNull(R.id.tv_remain_time_p2_v2, false);
        } else if (type == 8) {
            holder.setTextOrNull(R.id.tv_remain_desc, "剩余")
                    .setBackgroundResourceOrNull(R.id.layout_remain, R.drawable.bg_round_4_black)
                    .setTextColorOrNull(R.id.tv_remain_time, Color.parseColor("#FFECC28D"))
                    .setTextOrNull(R.id.tv_remain_time, TimeUtils.formatDurationString(item.getRemain()))
                    .setVisibleOrNull(R.id.tv_remain_time_p2, false)
                    .setVisibleOrNull(R.id.tv_remain_time_p2_v2, false);
        } else if (type == 9) {
            // Type 9 reads the remain string for two special values before falling back to the
            // formatted duration.
            holder.setTextOrNull(R.id.tv_remain_desc, "剩余")
                    .setBackgroundResourceOrNull(R.id.layout_remain, R.drawable.bg_round_4_black)
                    .setVisibleOrNull(R.id.tv_remain_time_p2, false)
                    .setVisibleOrNull(R.id.tv_remain_time_p2_v2, false);

            String remainStr = item.getRemain();
            // The literal comes first, so a null remain falls through to the formatted branch
            // rather than throwing here.
            if ("-2".equalsIgnoreCase(remainStr)) {
                holder.setTextColorOrNull(R.id.tv_remain_time, Color.parseColor("#FFECC28D"))
                        .setTextOrNull(R.id.tv_remain_time, "不限时长");
            } else if ("-3".equalsIgnoreCase(remainStr)) {
                // "-3" shows "--" in a translucent white instead of the gold used by the other
                // cases.
                holder.setTextColorOrNull(R.id.tv_remain_time, Color.parseColor("#A8FFFFFF"))
                        .setTextOrNull(R.id.tv_remain_time, "--");
            } else {
                holder.setTextColorOrNull(R.id.tv_remain_time, Color.parseColor("#FFECC28D"))
                        .setTextOrNull(R.id.tv_remain_time, TimeUtils.formatDurationString(item.getRemain()));
            }
        } else if (type == 4) {
            // The parsed value is cast to long, which drops any fraction.
            long slowRemainSeconds = (long) NumberUtils.parseNumber(item.getSlowRemain());
            String slowRemainText;
            // Above one day the value is shown in whole hours: 90000 seconds gives 90000 / 3600 =
            // 25, so "25小时". Exactly 86400 seconds still uses formatDuration.
            if (slowRemainSeconds > 86400) {
                slowRemainText = (slowRemainSeconds / 3600) + "小时";
            } else {
                slowRemainText = TimeUtils.formatDuration(slowRemainSeconds);
            }
            // Only this branch shows the second-line views, with their text.
            holder.setTextOrNull(R.id.tv_remain_desc, "快转剩余")
                    .setBackgroundResourceOrNull(R.id.layout_remain, R.drawable.bg_round_4_black)
                    .setTextColorOrNull(R.id.tv_remain_time, Color.parseColor("#FFECC28D"))
                    .setTextOrNull(R.id.tv_remain_time, TimeUtils.formatDurationString(item.getRemain()))
                    .setVisibleOrNull(R.id.tv_remain_time_p2, true)
                    .setTextOrNull(R.id.tv_remain_time_p2, "闲时剩余")
                    .setVisibleOrNull(R.id.tv_remain_time_p2_v2, true)
                    .setTextOrNull(R.id.tv_remain_time_p2_v2, slowRemainText);
        } else if (type == 5) {
            // Type 5 differs from the default only in its "今日剩余" label.
            holder.setTextOrNull(R.id.tv_remain_desc, "今日剩余")
                    .setBackgroundResourceOrNull(R.id.layout_remain, R.drawable.bg_round_4_black)
                    .setTextColorOrNull(R.id.tv_remain_time, Color.parseColor("#FFECC28D"))
                    .setTextOrNull(R.id.tv_remain_time, TimeUtils.formatDurationString(item.getRemain()))
                    .setVisibleOrNull(R.id.tv_remain_time_p2, false)
                    .setVisibleOrNull(R.id.tv_remain_time_p2_v2, false);
        } else if (type == 7) {
            // Type 7 differs from the default only in its blue background.
            holder.setTextOrNull(R.id.tv_remain_desc, "剩余")
                    .setBackgroundResourceOrNull(R.id.layout_remain, R.drawable.bg_round_4_blue)
                    .setTextColorOrNull(R.id.tv_remain_time, Color.parseColor("#FFECC28D"))
                    .setTextOrNull(R.id.tv_remain_time, TimeUtils.formatDurationString(item.getRemain()))
                    .setVisibleOrNull(R.id.tv_remain_time_p2, false)
                    .setVisibleOrNull(R.id.tv_remain_time_p2_v2, false);
        } else {
            holder.setTextOrNull(R.id.tv_remain_desc, "剩余")
                    .setBackgroundResourceOrNull(R.id.layout_remain, R.drawable.bg_round_4_black)
                    .setTextColorOrNull(R.id.tv_remain_time, Color.parseColor("#FFECC28D"))
                    .setTextOrNull(R.id.tv_remain_time, TimeUtils.formatDurationString(item.getRemain()))
                    .setVisibleOrNull(R.id.tv_remain_time_p2, false)
                    .setVisibleOrNull(R.id.tv_remain_time_p2_v2, false);
        }

        // Type 9 cards hide the validity range; every other type shows "有效时间：start-end" in
        // yyyy.MM.dd form.
        if (type == 9) {
            holder.setInvisibleOrNull(R.id.card_time_range, true);
        } else {
            StringBuilder timeSb = new StringBuilder();
            timeSb.append("有效时间：")
                    .append(TimeUtils.formatWithPattern(item.getStartTime(), "yyyy.MM.dd"))
                    .append("-")
                    .append(TimeUtils.formatWithPattern(item.getEndTime(), "yyyy.MM.dd"));
            // The range is made visible again explicitly, because the holder may last have been
            // bound to a type 9 card.
            holder.setInvisibleOrNull(R.id.card_time_range, false)
                    .setTextOrNull(R.id.card_time_range, timeSb);
        }
        // The use range is set for every type; string concatenation turns a null range into the
        // text "null".
        holder.setTextOrNull(R.id.card_range, "适用范围：" + item.getUseRange());
    }

    public void setOnClickBuyCardListener(OnBuyCardClickListener listener) {
        this.buyCardListener = listener;
    }

    /**
     * A single no-argument callback fired from the footer's buy button.
     */
    public interface OnBuyCardClickListener {
        void onBuyCardClick();
    }
}
