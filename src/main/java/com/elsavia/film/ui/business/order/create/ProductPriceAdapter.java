/*
 * Shows purchasable products as a horizontal row of price cards with single selection. bindItem
 * sets the background by payMode, builds the price text with two sizes, shows the first
 * promotion's text when promotions are active, and dims already-subscribed subscription products.
 * A tap on a dimmed card shows a message. A tap on any other card moves selectedIndex, refreshes
 * the old and new rows, and reports the new product to selectListener. setData with a payMode
 * stores the mode before loading, so the new rows bind with it.
 */
package com.elsavia.film.ui.business.order.create;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import androidx.annotation.DrawableRes;

import com.android.elsavia.framework.ui.adapter.BaseRvHolder;
import com.elsavia.film.R;
import com.elsavia.film.data.response.VirtualProductRecommendResp;

import adapter.BaseRecyclerAdapter;
import app.util.ResourceUtils2;
import collection.CollectionUtils;
import util.NumberUtils;
import ui.DensityUtils;
import ui.ViewUtils;

import java.util.Collection;
import java.util.List;

public class ProductPriceAdapter extends BaseRecyclerAdapter<VirtualProductRecommendResp.ProductInfo> {
    /**
     * Margins in px: the first card gets a 20dp left margin, the others 8dp, and only the last
     * card gets a 12dp right margin.
     */
    public static final int ITEM_RIGHT_MARGIN = DensityUtils.dpToPx(12.0F);
    public static final int FIRST_ITEM_LEFT_MARGIN = DensityUtils.dpToPx(20.0F);
    public static final int ITEM_SPACING = DensityUtils.dpToPx(8.0F);
    public final OrderCreateActivity activity;
    /**
     * -1 means no product is selected yet.
     */
    public int selectedIndex = -1;
    public OnProductSelectListener selectListener;
    /**
     * Mode 2 selects the first background and the dark price color, any other value the
     * alternatives.
     */
    public int payMode = 2;

    public ProductPriceAdapter(OrderCreateActivity activity) {
        super(R.layout.film_item_product_price);
        this.activity = activity;

    }

    @Override
    public void bindItem(BaseRvHolder holder, VirtualProductRecommendResp.ProductInfo item) {
        final int currentIndex = holder.getBindingAdapterPosition();
        int productCardType = item.getCardType();
        final View root = holder.itemView;
        final View llRoot = holder.getViewOrNull(R.id.ll_root);
        @DrawableRes int bgResId;
        if(payMode == 2) {
            bgResId = R.drawable.film_item_selectable_product_bg;
        } else {
            bgResId = R.drawable.film_item_selectable_product_bg_non_polling;
        }

        final String priceText = NumberUtils.formatPrice(item.getFinalSellPrice(), 2, false);
        SpannableString priceSpanText = new SpannableString("¥ " + priceText);
        final int priceTextLen = priceText.length();
        // The prefix "¥ " is two characters, so the number always starts at index 2. For priceText
        // "19.90", the text is "¥ 19.90" (length 7): the ¥ at 0..1 gets 12sp and the digits at
        // 2..7 get 16sp.
        final int priceStartIndex = priceSpanText.length() - priceTextLen;
        priceSpanText.setSpan(new AbsoluteSizeSpan(DensityUtils.spToPx(12.0F)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceSpanText.setSpan(new AbsoluteSizeSpan(DensityUtils.spToPx(16.0F)), priceStartIndex, priceStartIndex + priceTextLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String promotionDesc = "";
        final int promotionStatus = item.getPromotionStatus();
        final List<VirtualProductRecommendResp.PromotionInfo> promotionList = item.getPromotionList();
        // The promotion label is filled only when promotionStatus is 1 and the list is not empty.
        // Otherwise promotionDesc stays empty and the label is hidden but keeps its space.
        if (promotionStatus == 1 && CollectionUtils.isNotEmpty(promotionList)) {
            // 优惠文本取列表中的第一个
            VirtualProductRecommendResp.PromotionInfo promotionInfo = promotionList.get(0);
            if (promotionInfo != null) {
                promotionDesc = promotionInfo.getDesc();
            }
        }
        holder.setBackgroundResource(llRoot, bgResId)
                .setSelected(llRoot, currentIndex == selectedIndex)
                .setMargins(root,
                        currentIndex == 0 ? FIRST_ITEM_LEFT_MARGIN : ITEM_SPACING,
                        0,
                        isLastPosition(currentIndex) ? ITEM_RIGHT_MARGIN : 0,
                        0
                )
                .setTextOrNull(R.id.tv_pro_label, promotionDesc)
                .setInvisibleOrNull(R.id.tv_pro_label, TextUtils.isEmpty(promotionDesc))
                .setTextOrFakeBold(R.id.tv_pro_label, true)
                .setTextOrNull(R.id.ui_semi_bold_title, item.getDesc())
                .setTextOrNull(R.id.ui_title_two, priceSpanText)
                .setTextColorOrNull(R.id.ui_title_two, ResourceUtils2.getColor2(payMode == 2 ? R.color.main_text_primary_dark : R.color.main_text_primary))
                .setTextOrNull(R.id.tv_primary_disable, Html.fromHtml("<s>¥" + item.getShowPrice() + "</s>"));
        // 点击事件
        float alpha = 1;
        // A subscription product the user already subscribes to is drawn at half opacity, and that
        // alpha also marks it as unselectable in onItemClick.
        if(VirtualProductChecks.isSubscriptionProduct(item)
                && item.getSubscriptionProductInfo() != null
                && item.getSubscriptionProductInfo().isSubscribe()) {
            alpha = 0.5f;
        }
        float finalAlpha = alpha;
        holder.setAlpha(llRoot, alpha);
        // Captures the position and alpha at bind time; a card rebound later gets fresh values.
        ViewUtils.setDebouncedClick(root, 20L, view -> onItemClick(finalAlpha, currentIndex, view));
    }


    private void onItemClick(float alpha, int position, View view) {
        if(alpha != 1) {
            activity.showMessage("您已开通连续包月模式");
            return;
        }
        // Tapping the already selected card changes nothing and sends no callback.
        if (selectedIndex == position) {
            return;
        }
        int lastSelectedIndex = selectedIndex;
        selectedIndex = position;

        refreshItem(lastSelectedIndex);
        refreshItem(selectedIndex);
        notifySelectionChanged();
    }

    public final void notifySelectionChanged() {
        // Sends the product at the new selectedIndex to the listener, if one is set.
        VirtualProductRecommendResp.ProductInfo selectedProduct = getItem(selectedIndex);
        if (selectListener != null) {
            selectListener.onProductSelected(selectedProduct);
        }
    }

    public void setOnAfterSelectListener(OnProductSelectListener listener) {
        this.selectListener = listener;
    }

    public interface OnProductSelectListener {
        void onProductSelected(VirtualProductRecommendResp.ProductInfo selectedProduct);
    }

    public void setData(Collection<? extends VirtualProductRecommendResp.ProductInfo> newData, int payMode) {
        // Set before setData, so the rows bound by that load use the new mode.
        this.payMode = payMode;
        setData(newData);
    }
}
