/*
 * Binds each equity card to a row showing its SN and, when the card has exactly two quotas, the
 * name, tips and total of each in two fixed view groups. The first setList adds an end footer
 * once, so later pages only append rows.
 */
package com.elsavia.film.ui.business.mine.card.invalid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.elsavia.framework.ui.adapter.BaseRvHolder;
import com.elsavia.film.R;
import com.elsavia.film.data.response.UserMicrophoneEquityCardResp;

import ui.ViewUtils;

import java.util.Collection;
import java.util.List;

import adapter.BaseRecyclerAdapter;

public class MicrophoneEquityCardAdapter extends BaseRecyclerAdapter<UserMicrophoneEquityCardResp.CardInfo> {

    /**
     * Used only to inflate the footer.
     */
    public final Context context;

    public MicrophoneEquityCardAdapter(Context context) {
        super(R.layout.tjzm0003_item_microphone_equity_card);
        this.context = context;
    }

    @Override
    public void convert(BaseRvHolder holder, UserMicrophoneEquityCardResp.CardInfo cardInfo) {
        TextView snTv = holder.getViewOrNull(R.id.sn);

        TextView quotaNameTv = holder.getViewOrNull(R.id.quota_name_1);
        TextView tipsTv = holder.getViewOrNull(R.id.quota_tips_1);
        TextView totalTv = holder.getViewOrNull(R.id.total_1);
        TextView quotaNameTv2 = holder.getViewOrNull(R.id.quota_name_2);
        TextView tipsTv2 = holder.getViewOrNull(R.id.quota_tips_2);
        TextView totalTv2 = holder.getViewOrNull(R.id.total_2);

        ViewUtils.setText(snTv, "SN：" + cardInfo.getSn());

        List<UserMicrophoneEquityCardResp.QuotaInfo> quotaInfoList = cardInfo.getQuotaList();
        // Only a list of exactly two is bound; a null list or any other count leaves all six quota
        // views unwritten in this call.
        if (quotaInfoList != null && quotaInfoList.size() == 2) {
            // quota1
            UserMicrophoneEquityCardResp.QuotaInfo quotaInfo1 = quotaInfoList.get(0);
            // A null entry skips just that half, so the other quota can still be shown.
            if (quotaInfo1 != null) {
                ViewUtils.setText(quotaNameTv, quotaInfo1.getQuotaName());
                ViewUtils.setText(tipsTv, quotaInfo1.getQuotaNameTips());
                ViewUtils.setText(totalTv, quotaInfo1.getTotalQuantity());
            }

            // quota2
            UserMicrophoneEquityCardResp.QuotaInfo quotaInfo2 = quotaInfoList.get(1);
            if (quotaInfo2 != null) {
                ViewUtils.setText(quotaNameTv2, quotaInfo2.getQuotaName());
                ViewUtils.setText(tipsTv2, quotaInfo2.getQuotaNameTips());
                ViewUtils.setText(totalTv2, quotaInfo2.getTotalQuantity());
            }
        }
    }

    @Override
    @SuppressLint("InflateParams")
    public void setList(Collection<? extends UserMicrophoneEquityCardResp.CardInfo> collection) {
        // The footer check stops repeated page-1 loads from adding more end markers; it is
        // inflated without a parent, which the InflateParams suppression covers.
        if (!hasFooterLayout()) {
            View footView = LayoutInflater.from(context).inflate(R.layout.tjzm0003_layout_equity_card_the_end, null);
            addFooterView(footView);
        }
        super.setList(collection);
    }
}
