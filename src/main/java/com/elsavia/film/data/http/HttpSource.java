/*
 * Exposes the app's account, order, card, subtitle and transcription endpoints through one lazily
 * created instance that wraps the HttpService built by NetworkManager. Each public method turns
 * its arguments into a parameter map, or passes a request object through, then calls the matching
 * HttpService method and composes schedulerAndCheckLogin() onto the result. Methods that return a
 * bare payload then compose successData() or map the response themselves. Methods typed as
 * BaseResponse hand the whole envelope to the caller. The single mService instance is the only
 * state the calls share.
 */
package com.elsavia.film.data.http;

import android.text.TextUtils;

import common.infra.base.framework.utils.CollectionUtils;
import common.infra.base.helper.code.CodeUtils;

import com.elsavia.film.base.network.NetworkManager;
import com.elsavia.film.data.request.NonRealTimeTransferInitReq;
import com.elsavia.film.data.request.NonRealTimeTransferStartReq;
import com.elsavia.film.data.request.OrderRecordListReq;
import com.elsavia.film.data.request.RetranslateSubtitleReq;
import com.elsavia.film.data.request.VirtualProductPaymentReq;
import com.elsavia.film.data.response.AccountDescriptionResp;
import com.elsavia.film.data.response.BaseResponse;
import com.elsavia.film.data.response.MediaLanguageResponse;
import com.elsavia.film.data.response.NonRealTimeTransferInitResp;
import com.elsavia.film.data.response.OrderAvailableCardResp;
import com.elsavia.film.data.response.OrderDetailResp;
import com.elsavia.film.data.response.OrderPriceEstimateResp;
import com.elsavia.film.data.response.OrderRecordListResp;
import com.elsavia.film.data.response.PromotionResp;
import com.elsavia.film.data.response.RechargeDetailResp;
import com.elsavia.film.data.response.RechargeRecordResp;
import com.elsavia.film.data.response.SubtitleWordResp;
import com.elsavia.film.data.response.TransferInfoResp;
import com.elsavia.film.data.response.UserDurationCardResp;
import com.elsavia.film.data.response.UserMicrophoneEquityCardResp;
import com.elsavia.film.data.response.VirtualProductCreateResp;
import com.elsavia.film.data.response.VirtualProductPaymentResp;
import com.elsavia.film.data.response.VirtualProductRecommendResp;
import com.elsavia.film.data.response.VirtualProductValidityResp;
import com.elsavia.film.entity.response.MyRightListRes;
import com.elsavia.film.entity.response.SubtitleResultResponse;

import d.a.a.b.o;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 网络请求数据源
 */
public class HttpSource extends BaseSource {

    /**
     * Created once in the constructor and reused by every request; all endpoint calls go through
     * it.
     */
    private final HttpService mService;

    public static class Holder {
        /**
         * Holder idiom: the JVM initializes INSTANCE only when getInstance() first touches Holder,
         * and class initialization is serialized, so exactly one HttpSource is built lazily
         * without explicit locking.
         */
        private static final HttpSource INSTANCE = new HttpSource();

        private Holder() {
        }
    }

    public static HttpSource getInstance() {
        return Holder.INSTANCE;
    }

    private HttpSource() {
        // The service is created here, so the first getInstance() call also pays for
        // NetworkManager building HttpService.
        mService = NetworkManager.getInstance().create(HttpService.class);
    }

    //查询免费权益发放状态
    public o<Boolean> checkFreeEquityGive() {
        Map<String, Object> paramMap = new HashMap<>();
        // A fresh System.currentTimeMillis() value makes each request's parameters differ from the
        // previous call's; the same key recurs in several queries below.
        paramMap.put("timestamp", System.currentTimeMillis());
        return mService.checkFreeEquityGive(paramMap)
                .compose(schedulerAndCheckLogin())
                .compose(successData());
    }


    /**
     * 删除订单
     *
     * @param orderId 订单id
     */
    public o<String> deleteOrder(String orderId) {
        return mService.deleteOrder(orderId)
                .compose(schedulerAndCheckLogin())
                .map(response -> {
                    // The response is checked here instead of through successData(); a failure
                    // becomes the exception from generateErrorException(), which the stream emits
                    // as an error.
                    if (!response.isSuccess()) {
                        throw response.generateErrorException();
                    }
                    // Success carries no data, so an empty string is emitted only to signal
                    // completion to subscribers.
                    return "";
                });
    }

    /**
     * 新增非实时转写时初始化（v2版本）
     */
    public o<BaseResponse<NonRealTimeTransferInitResp>> nonRealTimeTransferInit(NonRealTimeTransferInitReq nonRealTimeTransferInitReq) {
        // Returns the whole BaseResponse without successData(), so the caller reads its success
        // state and payload itself; nonRealTimeTransferStart below does the same.
        return mService.nonRealTimeTransferInit(nonRealTimeTransferInitReq).compose(schedulerAndCheckLogin());
    }

    /**
     * 新增非实时转写时开始（v2版本）
     */
    public o<BaseResponse<Object>> nonRealTimeTransferStart(NonRealTimeTransferStartReq nonRealTimeTransferStartReq) {
        return mService.nonRealTimeTransferStart(nonRealTimeTransferStartReq).compose(schedulerAndCheckLogin());
    }

    /**
     * 订单抵扣的预算
     * 音频时长
     */
    public o<OrderPriceEstimateResp> priceEstimate(List<OrderAvailableCardResp.CardBean> cardIds, Long timeCount) {
        Map<String, Object> paramMap = new HashMap<>();
        // timeCount is stored as given, null included, since HashMap accepts null values.
        paramMap.put("duration", timeCount);
        // Cards are split by type into two id lists. Example: cards [quota 7, ROLE 9, coupon 4]
        // give useQuotaIds [7] and useUserRoleIds [9], and the coupon is dropped.
        List<Object> quotaIds = new ArrayList<>();
        List<Object> roleIds = new ArrayList<>();
        if (!CollectionUtils.isEmpty(cardIds)) {
            for (OrderAvailableCardResp.CardBean item : cardIds) {
                String type = item.getType();
                // "quota" must match exactly, while "role" is compared ignoring case, so "Quota"
                // would be dropped but "Role" kept; a null type matches neither branch.
                if ("quota".equals(type)) {
                    quotaIds.add(item.getId());
                } else if ("role".equalsIgnoreCase(type)) {
                    roleIds.add(item.getId());
                }
            }
        }
        // Both keys are always sent, as empty lists when cardIds is null or empty.
        paramMap.put("useQuotaIds", quotaIds);
        paramMap.put("useUserRoleIds", roleIds);
        return mService.priceEstimate(paramMap)
                .compose(schedulerAndCheckLogin())
                .compose(successData());
    }

    /**
     * 查询用户余额详情
     */
    public o<AccountDescriptionResp> queryAccountDescription() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("timestamp", System.currentTimeMillis());
        return mService.queryAccountDescription(paramMap)
                .compose(schedulerAndCheckLogin())
                .compose(successData());
    }

    /**
     * 查询是否有麦克风权益包接口
     */
    public o<BaseResponse<Boolean>> queryHasMicrophoneEquity() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("timestamp", System.currentTimeMillis());
        return mService.queryHasMicrophoneEquity(paramMap)
                .compose(schedulerAndCheckLogin());
    }

    /**
     * 查询媒体文件转写语言
     *
     * @param type 2 查询实时录音转文字支持的语言列表，其他值查询普通录音转文字支持的语言列表
     */
    public o<List<MediaLanguageResponse.Language>> queryMediaLanguage(int type) {
        o<BaseResponse<MediaLanguageResponse>> observable;
        // Only the value 2 selects the real-time language list; every other value, including 0 and
        // negatives, selects the normal list.
        if (type == 2) {
            observable = mService.queryMediaRealtimeLanguage();
        } else {
            observable = mService.queryMediaLanguage();
        }
        return observable.compose(schedulerAndCheckLogin())
                .compose(successData())
                .map(data -> {
                    List<MediaLanguageResponse.Language> languages = data.getTranscriptLang();
                    // A missing list becomes an empty one, so callers can iterate the result
                    // without a null check.
                    if (languages == null) {
                        languages = new ArrayList<>();
                    }
                    return languages;
                });
    }

    /**
     * 查询用户麦克风权益卡列表
     */
    public o<UserMicrophoneEquityCardResp> queryMicrophoneEquityCardList(
            int startPage, int size, boolean valid) {
        Map<String, Object> paramMap = new HashMap<>();
        // Paging values are forwarded unchanged, and valid filters the cards; queryTimeCardList
        // sends the same three keys.
        paramMap.put("currentPage", startPage);
        paramMap.put("pageSize", size);
        paramMap.put("valid", valid);
        return mService.queryMicrophoneEquityCardList(paramMap)
                .compose(schedulerAndCheckLogin())
                .compose(successData());
    }

    /**
     * 查询我的权益
     */
    public o<BaseResponse<List<MyRightListRes>>> queryMineEquity() {
        // The timestamp is passed as a direct service argument rather than inside a map, as in
        // queryUserTotalRemainQuota.
        return mService.queryMineEquity(System.currentTimeMillis()).compose(schedulerAndCheckLogin());
    }

    /**
     * 订单可用的卡券信息
     */
    public o<BaseResponse<OrderAvailableCardResp>> queryOrderAvailableCards(Long duration) {
        Map<String, Object> paramMap = new HashMap<>();
        // The length is sent under the key fileDuration, a different key from the duration used by
        // priceEstimate.
        paramMap.put("fileDuration", duration);
        return mService.queryOrderAvailableCards(paramMap)
                .compose(schedulerAndCheckLogin());
    }

    /**
     * 查询订单详情信息
     *
     * @param orderId 订单id
     */
    public o<OrderDetailResp> queryOrderDetail(String orderId) {
        return mService.queryOrderDetail(orderId)
                .compose(schedulerAndCheckLogin())
                .compose(successData());
    }

    /**
     * 查询订单记录列表
     */
    public o<OrderRecordListResp> queryOrderRecordList(OrderRecordListReq orderRecordListReq) {
        return mService.queryOrderRecordList(orderRecordListReq)
                .compose(schedulerAndCheckLogin())
                .compose(successData());
    }

    /**
     * 查询营销活动列表
     */
    public o<List<PromotionResp>> queryPromotionList() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("timestamp", System.currentTimeMillis());
        return mService.queryPromotionList(paramMap)
                .compose(schedulerAndCheckLogin())
                .map(data -> {
                    List<PromotionResp> biz = data.getBiz();
                    if (biz == null) {
                        biz = new ArrayList<>();
                    }
                    return biz;
                });
    }

    /**
     * 查询充值详情
     */
    public o<RechargeDetailResp> queryRechargeDetail(long processId) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("processId", processId);
        paramMap.put("timestamp", System.currentTimeMillis());
        return mService.queryRechargeDetail(paramMap)
                .compose(schedulerAndCheckLogin())
                .compose(successData());
    }

    /**
     * 查询充值记录
     */
    public o<RechargeRecordResp> queryRechargeRecordList(int startPage, int size) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("currentPage", startPage);
        paramMap.put("pageSize", size);
        return mService.queryRechargeRecordList(paramMap)
                .compose(schedulerAndCheckLogin())
                .compose(successData());
    }

    /**
     * 查询推荐的虚拟商品
     */
    public o<VirtualProductRecommendResp> queryRecommendVirtualProducts() {
        Map<String, Object> paramMap = new HashMap<>();
        // Paging is fixed to the first page of 10 items; callers cannot ask for more.
        paramMap.put("page", 1);
        paramMap.put("pageSize", 10);
        paramMap.put("timestamp", System.currentTimeMillis());
        return mService.queryRecommendVirtualProducts(paramMap)
                .compose(schedulerAndCheckLogin())
                .compose(successData());
    }

    /**
     * 查询srt字幕格式
     */
    public o<BaseResponse<SubtitleResultResponse>> querySrtSubtitleResult(
            String md5, int translateLanguageType, boolean traditional, boolean editedResult) {
        Map<String, Object> paramMap = new HashMap<>();
        // The language type is included only when positive, so 0 and negatives omit the key;
        // querySubtitleWord instead omits it only for -1.
        if (translateLanguageType > 0) {
            paramMap.put("translateLanguageType", translateLanguageType);
        }
        // The boolean becomes one of two strings, traditional or simplified, and editedResult
        // becomes editType 1 or 0.
        paramMap.put("typeFace", traditional ? "traditional" : "simplified");
        paramMap.put("editType", editedResult ? 1 : 0);
        paramMap.put("timestamp", System.currentTimeMillis());
        // md5 is passed as the first service argument, ahead of the parameter map.
        return mService.querySrtSubtitleResult(md5, paramMap).compose(schedulerAndCheckLogin());
    }

    /**
     * 查询字幕文字内容
     */
    public o<SubtitleWordResp> querySubtitleWord(String mediaCode, int translateLanguageType, boolean traditional, boolean realTime) {
        // An empty or null mediaCode is replaced with CodeUtils.createDefaultCode(), so the
        // request is still made.
        if (TextUtils.isEmpty(mediaCode)) {
            mediaCode = CodeUtils.createDefaultCode();
        }
        Map<String, Object> paramMap = new HashMap<>();
        // Only -1 omits the key, so 0 is sent here, whereas querySrtSubtitleResult would drop it.
        if (translateLanguageType != -1) {
            paramMap.put("translateLanguageType", translateLanguageType);
        }
        paramMap.put("typeFace", traditional ? "traditional" : "simplified");
        paramMap.put("isRealTime", realTime);
        paramMap.put("timestamp", System.currentTimeMillis());
        return mService.querySubtitleWord(mediaCode, paramMap).compose(schedulerAndCheckLogin())
                .compose(successData());
    }

    /**
     * 查询用户时长卡列表
     */
    public o<UserDurationCardResp> queryTimeCardList(
            int startPage, int size, boolean valid) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("currentPage", startPage);
        paramMap.put("pageSize", size);
        paramMap.put("valid", valid);
        return mService.queryTimeCardList(paramMap)
                .compose(schedulerAndCheckLogin())
                .compose(successData());
    }

    /**
     * 查询转写详情信息
     *
     * @param mediaCode 媒体code
     * @param mediaMd5  媒体文件md5
     */
    public o<BaseResponse<TransferInfoResp>> queryTransferInfo(String mediaCode, String mediaMd5) {
        Map<String, Object> params = new HashMap<>();
        // Both values are put in the map as given; a null argument is kept as a key with a null
        // value.
        params.put("mediaCode", mediaCode);
        params.put("mediaMd5", mediaMd5);
        return mService.queryTransferInfo(params).compose(schedulerAndCheckLogin());
    }

    /**
     * 查询用户所有剩余免费时长
     */
    public o<BaseResponse<String>> queryUserTotalRemainQuota() {
        return mService.queryUserTotalRemainQuota(System.currentTimeMillis()).compose(schedulerAndCheckLogin());
    }

    /**
     * 获取虚拟商品有效期信息
     *
     * @param productId 虚拟商品标识
     */
    public o<VirtualProductValidityResp> queryVirtualProductValidity(
            String productId) {
        Map<String, Object> paramMap = new HashMap<>();
        // productId is a String here but a long in virtualProductCreate; both go under the key
        // productId.
        paramMap.put("productId", productId);
        return mService.queryVirtualProductValidity(paramMap)
                .compose(schedulerAndCheckLogin())
                .compose(successData());
    }

    /**
     * 字幕重新翻译
     */
    public o<String> subtitleRetranslate(RetranslateSubtitleReq bean) {
        return mService.subtitleRetranslate(bean)
                .compose(schedulerAndCheckLogin())
                .map(data -> {
                    // Same pattern as deleteOrder: a failed response becomes an error, and success
                    // emits an empty string.
                    if (!data.isSuccess()) {
                        throw data.generateErrorException();
                    }
                    return "";
                });
    }

    /**
     * 虚拟商品下单
     *
     * @param productId 创建虚拟商品标识
     */
    public o<VirtualProductCreateResp> virtualProductCreate(String productName, long productId) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("productId", productId);
        paramMap.put("productName", productName);
        // Quantity is fixed at 1, so each call orders a single unit of the product.
        paramMap.put("quantity", 1);
        return mService.virtualProductCreate(paramMap)
                .compose(schedulerAndCheckLogin())
                .compose(successData());
    }

    /**
     * 虚拟商品支付
     */
    public o<VirtualProductPaymentResp> virtualProductPayment(VirtualProductPaymentReq bean) {
        return mService.virtualProductPayment(bean)
                .compose(schedulerAndCheckLogin())
                .compose(successData());
    }

}
