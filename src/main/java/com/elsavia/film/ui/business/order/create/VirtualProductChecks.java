package com.elsavia.film.ui.business.order.create;

import com.elsavia.film.data.response.VirtualProductRecommendResp;

import java.math.BigDecimal;

public class VirtualProductChecks {

    /**
     * 判断当前产品是否是订阅产品
     *
     * @param product 产品信息
     * @return true 表示是订阅产品，false 表示不是订阅产品
     */
    public static boolean isSubscriptionProduct(VirtualProductRecommendResp.ProductInfo product) {
        // A cardType of 3 alone is not enough; the subscription info must also be present.
        return product.getCardType() == 3 && product.getSubscriptionProductInfo() != null;
    }

    /**
     * 判断权益是否充足。
     *
     * <p>判定规则：
     * <ul>
     *     <li>当 durationSec <= 1000 时，按 1 张计算</li>
     *     <li>当 durationSec > 1000 时，按向下取整的张数计算</li>
     *     <li>当 freeCards / 1000 >= cardsNeeded 时，返回 true，否则返回 false</li>
     * </ul>
     *
     * @param freeCards 可用权益
     * @param durationSec 需要的时长
     * @return true 表示权益充足，false 表示权益不足
     */
    public static boolean hasSufficientQuota(long freeCards, long durationSec) {
        // Needed cards are whole thousands of durationSec, rounded down, with a floor of 1: 800
        // gives 1, 2500 gives 2, and any zero or negative value also gives 1.
        BigDecimal cardsNeeded = BigDecimal.valueOf(durationSec).compareTo(BigDecimal.valueOf(1000)) <= 0 ? BigDecimal.valueOf(1) : BigDecimal.valueOf(durationSec).divide(BigDecimal.valueOf(1000), 0, BigDecimal.ROUND_DOWN);
        // freeCards is also cut to whole thousands before comparing, so 1999 free cards against
        // 2500 seconds gives 1 < 2 and returns false.
        return (freeCards / 1000) >= cardsNeeded.longValue();
    }
}
