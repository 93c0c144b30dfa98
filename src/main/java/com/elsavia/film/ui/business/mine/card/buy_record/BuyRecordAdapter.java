/*
 * Binds each purchase record to a row showing name, quantity, a price with mixed text sizes, the
 * order number with a copy button, creation time and a label for where the order was placed. On
 * the first setList it adds a footer whose buy button forwards clicks to the listener the activity
 * registers. Copying puts the order number on the clipboard and shows a toast.
 */
package com.elsavia.film.ui.business.mine.card.buy_record;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.elsavia.framework.ui.adapter.BaseRvHolder;
import com.elsavia.film.R;
import com.elsavia.film.base.ui.BaseActivity;
import com.elsavia.film.data.response.RechargeRecordResp;

import app.common.TimeUtils;

import ui.DensityUtils;
import ui.ViewUtils;

import java.util.Collection;

import adapter.BaseRecyclerAdapter;

public class BuyRecordAdapter extends BaseRecyclerAdapter<RechargeRecordResp.RecordData> {

    /**
     * Used to inflate the footer, reach the clipboard service and show toasts.
     */
    public final BaseActivity<?, ?> activity;

    public BuyRecordAdapter(BaseActivity<?, ?> activity) {
        super(R.layout.tjzm0003_item_buy_record);
        this.activity = activity;
    }

    @Override
    public void convert(BaseRvHolder holder, RechargeRecordResp.RecordData data) {
        TextView productNameTv = holder.getView(R.id.product_name);
        TextView productCountTv = holder.getView(R.id.product_count);
        TextView productPriceTv = holder.getView(R.id.price);
        TextView productOrderNoTv = holder.getView(R.id.order_no);
        ImageView copyIv = holder.getView(R.id.copy);
        TextView createTimeTv = holder.getView(R.id.create_time);
        TextView placeTv = holder.getView(R.id.place);

        ViewUtils.setText(productNameTv, data.getOrderName());
        ViewUtils.setText(productCountTv, "x " + data.getQuantity());

        // The currency sign sits at index 0, so a dot, if present, is at index 1 or later, and -1
        // means there is none. Example "¥19.90": the dot is at 3, so "¥" gets 12dp, "19" (1 to 3)
        // gets 17dp and ".90" (3 to 6) gets 12dp; "¥20" gets 12dp for the sign and then 17dp for
        // "20".
        String price = "¥" + data.getPrice();
        int indexOfDot = price.indexOf(".");
        SpannableString priceSpannableString = new SpannableString(price);
        // AbsoluteSizeSpan with a single argument takes pixels, hence the dp2px conversion.
        priceSpannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(12f)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (indexOfDot > 0) {
            priceSpannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(17f)), 1, indexOfDot, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceSpannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(12f)), indexOfDot, priceSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            priceSpannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(17f)), 1, priceSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ViewUtils.setText(productPriceTv, priceSpannableString);

        // Held in a local so each row's click lambda copies that row's own number.
        String orderNo = data.getOrderNo();
        ViewUtils.setText(productOrderNoTv, orderNo);
        ViewUtils.setText(createTimeTv, TimeUtils.formatDateTimeString(data.getCreateTime()));
        String createFrom = data.getCreateFrom();
        // Comparing from the literal side keeps a null createFrom from throwing; null and
        // unmatched sources both show "--".
        ViewUtils.setText(placeTv, "koneapp".equalsIgnoreCase(createFrom) ? "APP" :
                "tjzmweb".equalsIgnoreCase(createFrom) ? "网站" :
                        "xftjhiseels".equalsIgnoreCase(createFrom) ? "PC客户端" :
                                "tjwxapp".equalsIgnoreCase(createFrom) ? "微信小程序" : "--");

        ViewUtils.setOnClick(copyIv, view -> copyOrderNo(orderNo, view));
    }

    /**
     * Stores the number as unlabeled plain text in the primary clip, replacing whatever was there.
     */
    private void copyOrderNo(String orderNo, View view) {
        // 设置数据
        activity.getSystemService(ClipboardManager.class)
                .setPrimaryClip(
                        ClipData.newPlainText(null, orderNo));
        activity.showToast("复制成功");
    }

    @Override
    @SuppressLint("InflateParams")
    public void setList(Collection<? extends RechargeRecordResp.RecordData> collection) {
        // The footer check keeps repeated page-1 loads from stacking footers; the buy view is
        // inflated from the header layout and added as a footer.
        if (!hasFooterLayout()) {
            // Inflated with no parent, which is what the InflateParams suppression covers.
            View headerIv = LayoutInflater.from(activity).inflate(R.layout.tjzm0003_layout_buy_record_header, null);
            addFooterView(headerIv);
            TextView headerTextView = headerIv.findViewById(R.id.buy);
            ViewUtils.setOnClick(headerTextView, this::onBuyCardClick);
        }
        super.setList(collection);
    }

    private void onBuyCardClick(View view) {
        // Clicks that arrive before a listener is set are ignored.
        if (clickListener != null) {
            clickListener.onBuyCardClick();
        }
    }

    public OnClickBuyCardListener clickListener;

    public void setOnClickBuyCardListener(OnClickBuyCardListener listener) {
        this.clickListener = listener;
    }

    public interface OnClickBuyCardListener {
        void onBuyCardClick();
    }
}
