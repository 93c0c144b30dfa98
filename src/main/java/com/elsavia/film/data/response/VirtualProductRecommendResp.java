/*
 * Recommendation result made of a recommendType code and a list of ProductInfo entries. Each
 * product carries identity and display fields, sell prices as strings, a shelf window as two
 * longs, and card type, rights and promotion status codes. It also carries a list of PromotionInfo
 * entries and an optional SubscriptionProductInfo. The classes only hold values; no price or time
 * comparison happens here, so callers choose among showPrice, finalSellPrice and originalSellPrice
 * themselves.
 */
package com.elsavia.film.data.response;

import androidx.annotation.Keep;

import java.util.List;

public class VirtualProductRecommendResp {

    @Keep
    public static class ProductInfo {

        //苹果商品ID
        private String appleProductId;

        /**
         * cardType, promotionStatus and rights are plain ints with no allowed values defined here,
         * and each is 0 when never set.
         */
        private int cardType;

        /**
         * createTime is a long here, unlike the String createTime in PromotionResp and
         * RechargeRecordResp, so the two forms need different handling.
         */
        private long createTime;

        //产品描述
        private String desc;

        //产品下架时间
        private long endTime;

        //优惠价格
        private String finalSellPrice;

        /**
         * id is a long, while the ids in PromotionInfo are strings.
         */
        private long id;

        //产品名称
        private String name;

        //原价
        private String originalSellPrice;

        /**
         * promotionList is null until set, so iterating it without a null check throws
         * NullPointerException.
         */
        private List<PromotionInfo> promotionList;

        private int promotionStatus;

        private int rights;

        //展示价格
        private String showPrice;

        //产品上架时间
        private long startTime;

        /**
         * Stays null for products sent without a subscription block, and
         * getSubscriptionProductInfo() returns that null as it is.
         */
        private SubscriptionProductInfo subscriptionProductInfo;

        public String getAppleProductId() {
            return appleProductId;
        }

        public int getCardType() {
            return cardType;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getDesc() {
            return desc;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getFinalSellPrice() {
            return finalSellPrice;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getOriginalSellPrice() {
            return originalSellPrice;
        }

        public List<PromotionInfo> getPromotionList() {
            return promotionList;
        }

        public int getPromotionStatus() {
            return promotionStatus;
        }

        public int getRights() {
            return rights;
        }

        public String getShowPrice() {
            return showPrice;
        }

        public long getStartTime() {
            return startTime;
        }

        public SubscriptionProductInfo getSubscriptionProductInfo() {
            return subscriptionProductInfo;
        }

        public void setAppleProductId(String appleProductId) {
            this.appleProductId = appleProductId;
        }

        public void setCardType(int cardType) {
            this.cardType = cardType;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setFinalSellPrice(String finalSellPrice) {
            this.finalSellPrice = finalSellPrice;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOriginalSellPrice(String originalSellPrice) {
            this.originalSellPrice = originalSellPrice;
        }

        public void setPromotionList(List<PromotionInfo> promotionList) {
            this.promotionList = promotionList;
        }

        public void setPromotionStatus(int promotionStatus) {
            this.promotionStatus = promotionStatus;
        }

        public void setRights(int rights) {
            this.rights = rights;
        }

        public void setShowPrice(String showPrice) {
            this.showPrice = showPrice;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setSubscriptionProductInfo(SubscriptionProductInfo subscriptionProductInfo) {
            this.subscriptionProductInfo = subscriptionProductInfo;
        }
    }

    /**
     * Subscription pricing attached to a product: an id, a title, a show price, a time window as
     * two longs, and a subscribed flag.
     */
    public static class SubscriptionProductInfo {

        private long endTime;

        private long id;

        /**
         * The field isSubscribe pairs with isSubscribe() and setSubscribe. Bean-style mapping
         * therefore sees a property named subscribe, while field-based mapping uses isSubscribe.
         */
        private boolean isSubscribe;

        /**
         * showPrice is text, so it can be shown as sent but needs parsing for any arithmetic.
         */
        private String showPrice;

        private long startTime;

        private String title;

        public long getEndTime() {
            return endTime;
        }

        public long getId() {
            return id;
        }

        public String getShowPrice() {
            return showPrice;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getTitle() {
            return title;
        }

        public boolean isSubscribe() {
            return isSubscribe;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setShowPrice(String showPrice) {
            this.showPrice = showPrice;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setSubscribe(boolean subscribe) {
            isSubscribe = subscribe;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    @Keep
    public static class PromotionInfo {
        //无限免内容描述
        private String desc;

        //无限免ID
        private String id;

        //无限免活动名称
        private String name;

        //无限免类型
        private String type;

        public String getDesc() {
            return desc;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * productInfoView is null until set, and its items keep the order they were given in.
     */
    private List<ProductInfo> productInfoView;

    //1推荐时长 2推荐转写引擎版本
    private int recommendType;

    public List<ProductInfo> getProductInfoView() {
        return productInfoView;
    }

    /**
     * No check limits the code to the listed values; any int that was set is returned unchanged.
     */
    public int getRecommendType() {
        return recommendType;
    }

    public void setProductInfoView(List<ProductInfo> productInfoView) {
        this.productInfoView = productInfoView;
    }

    public void setRecommendType(int recommendType) {
        this.recommendType = recommendType;
    }
}
