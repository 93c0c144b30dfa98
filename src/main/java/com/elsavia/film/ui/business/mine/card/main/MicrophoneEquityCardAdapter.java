/*
 * Binds each microphone equity card to a list row showing its serial number and two quota rows,
 * each with a name, a hint and a remaining quantity. setData adds an empty-state view the first
 * time data is supplied, so an empty list shows that layout instead of blank space.
 */
package com.elsavia.film.ui.business.mine.card.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.elsavia.framework.ui.adapter.BaseRvHolder;
import com.elsavia.film.R;
import com.elsavia.film.data.response.UserMicrophoneEquityCardResp;

import java.util.Collection;
import java.util.List;

import adapter.BaseRecyclerAdapter;
import ui.ViewUtils;

public class MicrophoneEquityCardAdapter extends BaseRecyclerAdapter<UserMicrophoneEquityCardResp.CardInfo> {

    public final Context context;

    public MicrophoneEquityCardAdapter(Context context) {
        super(R.layout.adapter_microphone_equity_card);
        this.context = context;
    }

    @Override
    public void convert(BaseRvHolder holder, UserMicrophoneEquityCardResp.CardInfo equityCard) {
        final TextView tvSn = holder.getViewOrNull(R.id.tv_sn);
        final TextView tvName1 = holder.getViewOrNull(R.id.tv_name_1);
        final TextView tvTips1 = holder.getViewOrNull(R.id.tv_tips_1);
        final TextView tvCount1 = holder.getViewOrNull(R.id.tv_count_1);
        final TextView tvName2 = holder.getViewOrNull(R.id.tv_name_2);
        final TextView tvTips2 = holder.getViewOrNull(R.id.tv_tips_2);
        final TextView tvCount2 = holder.getViewOrNull(R.id.tv_count_2);
        ViewUtils.setText(tvSn, "SN：" + equityCard.getSn());
        List<UserMicrophoneEquityCardResp.QuotaInfo> quotaList = equityCard.getQuotaList();
        if (null == quotaList || quotaList.size() != 2) {
            return;
        }
        UserMicrophoneEquityCardResp.QuotaInfo quotaInfo = quotaList.get(0);
        if (null != quotaInfo) {
            ViewUtils.setText(tvName1, quotaInfo.getQuotaName());
            ViewUtils.setText(tvTips1, quotaInfo.getQuotaNameTips());
            ViewUtils.setText(tvCount1, quotaInfo.getRemainQuantity());
        }
        UserMicrophoneEquityCardResp.QuotaInfo quotaInfo2 = quotaList.get(1);
        if (null != quotaInfo2) {
            ViewUtils.setText(tvName2, quotaInfo2.getQuotaName());
            ViewUtils.setText(tvTips2, quotaInfo2.getQuotaNameTips());
            ViewUtils.setText(tvCount2, quotaInfo2.getRemainQuantity());
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public void setData(Collection<? extends UserMicrophoneEquityCardResp.CardInfo> data) {
        // The empty view is inflated once, on the first setData call, without a parent. It is set
        // before super.setData so that an empty first result can already show it.
        if (!hasEmptyView()) {
            final View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_card_equity_list, null);
            setEmptyView(emptyView);
        }
        super.setData(data);
    }
}
