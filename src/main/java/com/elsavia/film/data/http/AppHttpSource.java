/*
 * Wraps the app's business HTTP endpoints as RxJava Observables over one AppHttpApi service built
 * in the private constructor and shared through the Holder singleton. Each method builds a
 * parameter map or passes a request object, calls the matching mService method and composes the
 * inherited schedulerAndCheckLogin() transformer (queryHomeBannerList composes scheduler()
 * instead). Methods that return a data type also compose successData() to unwrap BaseHttpResponse,
 * those returning String yield "" through successEmptyString() or an explicit isSuccess check, and
 * a few return the raw BaseHttpResponse for the caller to inspect. List results are replaced by an
 * empty list when the payload is null.
 */
package com.elsavia.film.data.http;

import android.text.TextUtils;

import collection.CollectionUtils;

import app.analytics.AnalyticsReporter;

import com.elsavia.film.base.data.response.BaseHttpResponse;
import com.elsavia.film.data.request.NonRealTimeTransferInitReq;
import com.elsavia.film.data.request.NonRealTimeTransferStartReq;
import com.elsavia.film.data.request.OrderRecordListReq;
import com.elsavia.film.data.request.RetranslateSubtitleReq;
import com.elsavia.film.data.request.VirtualProductPaymentReq;
import com.elsavia.film.data.response.EnterpriceEstimatePriceResponse;
import com.elsavia.film.data.response.EnterpriseEquityInfoResponse;
import com.elsavia.film.data.response.HomeBannerResponse;
import com.elsavia.film.data.response.MediaLanguageResponse;
import com.elsavia.film.data.response.NonRealTimeTransferInitResp;
import com.elsavia.film.data.response.OrderAvailableCardResp;
import com.elsavia.film.data.response.OrderDetailResp;
import com.elsavia.film.data.response.OrderPriceEstimateResp;
import com.elsavia.film.data.response.OrderRecordListResp;
import com.elsavia.film.data.response.PromotionResp;
import com.elsavia.film.data.response.QueryUserInfoResponse;
import com.elsavia.film.data.response.RechargeDetailResp;
import com.elsavia.film.data.response.RechargeRecordResp;
import com.elsavia.film.data.response.SubscriptionMonthlyProductResp;
import com.elsavia.film.data.response.SubscriptionMonthlyStatusResp;
import com.elsavia.film.data.response.SubtitleWordResp;
import com.elsavia.film.data.response.TransferInfoResp;
import com.elsavia.film.data.response.UpdatePaymentMethodResponse;
import com.elsavia.film.data.response.UserDurationCardResp;
import com.elsavia.film.data.response.UserMicrophoneEquityCardResp;
import com.elsavia.film.data.response.VirtualProductCreateResp;
import com.elsavia.film.data.response.VirtualProductPaymentResp;
import com.elsavia.film.data.response.VirtualProductRecommendResp;
import com.elsavia.film.data.response.VirtualProductValidityListResp;
import com.elsavia.film.data.response.VirtualProductValidityResp;
import com.elsavia.film.entity.request.requestbody.SubtitleRealtimeBody;
import com.elsavia.film.entity.response.MyRightListRes;
import com.elsavia.film.entity.response.SubtitleInitResponse;
import com.elsavia.film.entity.response.SubtitleResultResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import remote.RemoteRepository;

import app.log.SignUtils;

/**
 * 业务数据请求源
 */
public class AppHttpSource extends RemoteRepository {

    /**
     * Built once by the inherited createService in the constructor and shared by every request
     * method, so all calls go through the same generated AppHttpApi instance.
     */
    private final AppHttpApi mService;

    private AppHttpSource() {
        mService = createService(AppHttpApi.class);
    }

    public static class Holder {
        /**
         * JVM class initialization creates INSTANCE the first time getInstance touches Holder, so
         * the constructor and createService run once, lazily, without explicit locking.
         */
        private static final AppHttpSource INSTANCE = new AppHttpSource();

        private Holder() {
        }
    }

    public static AppHttpSource getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 影片重命名
     *
     * @param mediaCode 介质编号
     * @param rename    新名称
     */
    public Observable<String> filmRename(String mediaCode, String rename) {
        Map<String, Object> params = new HashMap<>();
        params.put("mediaCode", mediaCode);
        params.put("mediaName", rename);
        return mService.filmRename(params)
                .compose(schedulerAndCheckLogin())
                .compose(successEmptyString());
    }

    /**
     * 查询媒体支持的语种
     *
     * @param type 类型，2 表示实时录制
     */
    public Observable<List<MediaLanguageResponse.Language>> queryMediaLanguage(int type) {
        Map<String, Object> params = createGetParams();
        Observable<BaseHttpResponse<MediaLanguageResponse>> source;
        // Only type 2 selects the real-time language endpoint; every other value, including 0 or
        // negatives, uses the general one, and both return the same response type so one pipeline
        // follows.
        if (type == 2) {
            source = mService.queryMediaRealtimeLanguage(params);
        } else {
            source = mService.queryMediaLanguage(params);
        }
        return source.compose(schedulerAndCheckLogin())
                .compose(successData())
                .map(resp -> {
                    List<MediaLanguageResponse.Language> list = resp.getTranscriptLang();
                    // RxJava 3 rejects a null result from map with an error, so a missing
                    // transcriptLang list becomes an empty list and subscribers always get a list.
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    return list;
                });
    }

    /**
     * 查询媒体精听的初始化数据
     */
    public Observable<SubtitleInitResponse> filmRecordingInit(SubtitleRealtimeBody request) {
        return mService.filmRecordingInit(request)
                .compose(schedulerAndCheckLogin())
                .compose(successData());
    }

    /**
     * 查询SRT分离文字格式的字幕
     *
     * @param mediaCode     查询字幕数据，使用精听传的mediaCode。
     * @param srcLanType    翻译语言类型，大于0时才传
     * @param isTraditional 是否转繁体 true:繁体  false:简体
     * @param isEdited      是否返回最新编辑后的数据 true:返回最新编辑后的数据
     */
    public Observable<BaseHttpResponse<SubtitleResultResponse>> querySrtSubtitleResult(String mediaCode, int srcLanType, boolean isTraditional, boolean isEdited) {
        Map<String, Object> params = new HashMap<>();
        // Zero and negative values leave translateLanguageType out of the query; for example
        // srcLanType 3 sends translateLanguageType=3 while 0 sends nothing. This differs from
        // querySubtitleWord, which only omits -1.
        if (srcLanType > 0) {
            // 大于0表示是翻译语言类型
            params.put("translateLanguageType", srcLanType);
        }
        params.put("typeFace", isTraditional ? "traditional" : "simplified");
        params.put("editType", isEdited ? 1 : 0);
        params.put("timestamp", System.currentTimeMillis());
        // mediaCode goes to the service as its own argument, separate from the query map, and the
        // raw envelope is returned without successData so the caller reads success and data
        // itself.
        return mService.querySrtSubtitleResult(mediaCode, params)
                .compose(schedulerAndCheckLogin());
    }

    /**
     * 查询字级别编辑字幕
     *
     * @param mediaCode             查询字幕数据，使用精听传的mediaCode，为空时自动生成
     * @param translateLanguageType 翻译语言类型，-1 表示不传
     * @param isTraditional         文字是否转繁体 true:繁体 false:简体
     * @param isRealTime            是否为实时录制的数据
     */
    public Observable<SubtitleWordResp> querySubtitleWord(String mediaCode, int translateLanguageType, boolean isTraditional, boolean isRealTime) {
        // A null or empty code is replaced with SignUtils.generateRequestId(), so the service call
        // always receives a non-empty mediaCode.
        if (TextUtils.isEmpty(mediaCode)) {
            mediaCode = SignUtils.generateRequestId();
        }
        Map<String, Object> params = new HashMap<>();
        // Only -1 is treated as absent here; 0 or any other negative value is still sent, so
        // callers must pass -1 to skip translation.
        if (translateLanguageType != -1) {
            params.put("translateLanguageType", translateLanguageType);
        }
        params.put("typeFace", isTraditional ? "traditional" : "simplified");
        // isRealTime is put as a Boolean, not a 0/1 integer as editType is in
        // querySrtSubtitleResult.
        params.put("isRealTime", isRealTime);
        params.put("timestamp", System.currentTimeMillis());
        return mService.querySubtitleWord(mediaCode, params)
                .compose(schedulerAndCheckLogin())
                .compose(successData());
    }

    /**
     * 重新校对字幕
     */
    public Observable<String> subtitleRetranslate(RetranslateSubtitleReq request) {
        return mService.subtitleRetranslate(request)
                .compose(schedulerAndCheckLogin())
                .map(response -> {
                    // Success maps to an empty string; otherwise the exception from
                    // generateErrorException is thrown inside map, which ends the stream with
                    // onError carrying that error.
                    if (response.isSuccess()) {
                        return "";
                    } else {
                        throw response.generateErrorException();
                    }
                });
    }

    /**
     * 查询包月订阅状态
     */
    public Observable<SubscriptionMonthlyStatusResp> querySubscriptionMontylyStatus(String orderNum) {
        // createGetParams supplies the base map and subscriptionOrderId is added on top of
        // whatever it already holds.
        Map<String, Object> params = createGetParams();
        params.put("subscriptionOrderId", orderNum);
        return mService.querySubscriptionMontylyStatus(params)
                .compose(schedulerAndCheckLogin())
                .compose(successData());
    }

    /**
     * 查询用户当前账号推广活动列表
     */
    public Observable<List<PromotionResp>> queryPromotionList() {
        Map<String, Object> params = new HashMap<>();
        params.put("timestamp", System.currentTimeMillis());
        return mService.queryPromotionList(params)
                .compose(schedulerAndCheckLogin())
                .map(promotionListBaseHttpResponse -> {
                    // biz is read straight from the envelope without successData or an isSuccess
                    // check; a null payload becomes an empty list so map never emits null.
                    List<PromotionResp> list = promotionListBaseHttpResponse.getBiz();
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    return list;
                });
    }

    /**
     * 提交推广事件
     *
     * @param userId    用户ID
     * @param eventType 事件类型
     * @param mediaCode 介质id
     */
    public Observable<String> submitPromotionEvent(String userId, AnalyticsReporter.EventType eventType, String mediaCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        // eventType must be non-null since its value field is read directly; the media code is
        // sent under the key cid.
        params.put("eventType", eventType.value);
        params.put("cid", mediaCode);
        return mService.submitPromotionEvent(params)
                .compose(schedulerAndCheckLogin())
                .compose(successEmptyString());
    }

    /**
     * 企业服务申请
     *
     * @param organizationName 组织名称
     * @param applyReason      申请理由
     */
    public Observable<String> submitEnterpriseApply(String organizationName, String applyReason) {
        Map<String, Object> params = new HashMap<>();
        // reqFrom is fixed to android for every application submitted from this client.
        params.put("reqFrom", "android");
        params.put("organizationName", organizationName);
        params.put("applyReason", applyReason);
        return mService.submitEnterpriseApply(params)
                .compose(schedulerAndCheckLogin())
                .compose(successEmptyString());
    }

    /**
     * 获取企业权益信息
     *
     * @param type 权益类型
     */
    public Observable<EnterpriseEquityInfoResponse> queryEnterprisEquityInfo(int[] type) {
        Map<String, Object> params = new HashMap<>();
        // The int array is stored as is, and its encoding in the request is left to the AppHttpApi
        // method.
        params.put("type", type);
        return mService.queryEnterprisEquityInfo(params)
                .compose(schedulerAndCheckLogin())
                .compose(successData());
    }

    /**
     * 查询数智包库存值
     */
    public Observable<BaseHttpResponse<String>> queryUserTotalRemainQuota() {
        // The current time is the only argument, so each call carries a different value.
        return mService.queryUserTotalRemainQuota(System.currentTimeMillis())
                .compose(schedulerAndCheckLogin());
    }

    /**
     * 获取企业预估价格
     *
     * @param fileDuration 总时长
     */
    public Observable<EnterpriceEstimatePriceResponse> priceEnterpriceEstimate(long fileDuration) {
        Map<String, Object> params = new HashMap<>();
        params.put("duration", fileDuration);
        return mService.priceEnterpriceEstimate(params)
                .compose(schedulerAndCheckLogin())
                .compose(successData());
    }

    /**
     * 订单价格预估，按类型区分所选额度卡和角色权益
     */
    public Observable<OrderPriceEstimateResp> priceEstimate(List<OrderAvailableCardResp.CardBean> cards, Long duration) {
        Map<String, Object> params = new HashMap<>();
        // duration is a boxed Long and is put even when null, since HashMap accepts null values.
        params.put("duration", duration);
        List<Object> quotaIds = new ArrayList<>();
        List<Object> roleIds = new ArrayList<>();
        // Cards are split by type: "quota" matches case-sensitively while "role" ignores case, and
        // any other type is dropped. For example [quota id 7, ROLE id 9, gift id 3] gives
        // useQuotaIds [7] and useUserRoleIds [9]. A null or empty list still sends both keys with
        // empty lists.
        if (!CollectionUtils.isEmpty(cards)) {
            for (OrderAvailableCardResp.CardBean card : cards) {
                String type = card.getType();
                if ("quota".equals(type)) {
                    quotaIds.add(card.getId());
                } else if ("role".equalsIgnoreCase(type)) {
                    roleIds.add(card.getId());
                }
            }
        }
        params.put("useQuotaIds", quotaIds);
        params.put("useUserRoleIds", roleIds);
        return mService.priceEstimate(params)
                .compose(schedulerAndCheckLogin())
                .compose(successData());
    }

    /**
     * 查询订单可用的权益卡
     */
    public Observable<BaseHttpResponse<OrderAvailableCardResp>> queryOrderAvailableCards(Long fileDuration) {
        // The raw envelope is returned so the caller can inspect the response status along with
        // the card list.
        Map<String, Object> params = new HashMap<>();
        params.put("fileDuration", fileDuration);
        return mService.queryOrderAvailableCards(params)
                .compose(schedulerAndCheckLogin());
    }

    /**
     * 查询转写信息
     *
     * @param orderNum 介质编号
     */
    public Observable<BaseHttpResponse<TransferInfoResp>> queryTransferInfo(String orderNum, String mediaMd5) {
        Map<String, Object> params = new HashMap<>();
        // The orderNum argument is sent under the mediaCode key, next to the file's MD5.
        params.put("mediaCode", orderNum);
        params.put("mediaMd5", mediaMd5);
        return mService.queryTransferInfo(params)
                .compose(schedulerAndCheckLogin());
    }

    /**
     * 检查是否有免费的权益卡
     */
    public Observable<String> checkFreeCard() {
        return mService.checkFreeCard(createGetParams())
                .compose(schedulerAndCheckLogin())
                .map(resp -> {
                    // Same success-or-throw mapping as subtitleRetranslate: success emits "" and
                    // failure ends the stream with the envelope's error exception.
                    if (resp.isSuccess()) {
                        return "";
                    } else {
                        throw resp.generateErrorException();
                    }
                });
    }

    /**
     * 获取时长卡权益
     *
     * @param page     当前页
     * @param pageSize 页大小
     * @param valid    是否只查询有效的权益
     */
    public Observable<UserDurationCardResp> queryTimeCardList(int page, int pageSize, boolean valid) {
        // currentPage, pageSize and valid pass through unchecked, so paging starts wherever the
        // caller's page number says; queryMicrophoneEquityCardList builds the same three keys.
        Map<String, Object> params = new HashMap<>();
        params.put("currentPage", page);
        params.put("pageSize", pageSize);
        params.put("valid", valid);
        return mService.queryTimeCardList(params)
                .compose(schedulerAndCheckLogin())
                .compose(successData());
    }

    /**
     * 获取麦克风权益卡接口
     *
     * @param page     当前页
     * @param pageSize 页大小
     * @param valid    是否只查询有效的权益
     */
    public Observable<UserMicrophoneEquityCardResp> queryMicrophoneEquityCardList(int page, int pageSize, boolean valid) {
        Map<String, Object> params = new HashMap<>();
        params.put("currentPage", page);
        params.put("pageSize", pageSize);
        params.put("valid", valid);
        return mService.queryMicrophoneEquityCardList(params)
                .compose(schedulerAndCheckLogin())
                .compose(successData());
    }

    /**
     * 是否是麦克风权益用户
     */
    public Observable<BaseHttpResponse<Boolean>> queryHasMicrophoneEquity() {
        Map<String, Object> params = new HashMap<>();
        params.put("timestamp", System.currentTimeMillis());
        return mService.queryHasMicrophoneEquity(params)
                .compose(schedulerAndCheckLogin());
    }

    /**
     * 查询充值详情
     *
     * @param processId 充值流程id
     */
    public Observable<RechargeDetailResp> queryRechargeDetail(long processId) {
        Map<String, Object> params = new HashMap<>();
        // processId identifies the recharge flow whose details are fetched; the timestamp makes
        // each call's parameters differ.
        params.put("processId", processId);
        params.put("timestamp", System.currentTimeMillis());
        return mService.queryRechargeDetail(params)
                .compose(schedulerAndCheckLogin())
                .compose(successData());
    }

    /**
     * 查询用户信息
     */
    public Observable<QueryUserInfoResponse> queryUserInfo() {
        return mService.queryUserInfo(createGetParams())
                .compose(schedulerAndCheckLogin())
                .compose(successData());
    }

    /**
     * 获取充值记录
     */
    public Observable<RechargeRecordResp> queryRechargeRecordList(int page, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("currentPage", page);
        params.put("pageSize", pageSize);
        return mService.queryRechargeRecordList(params)
                .compose(schedulerAndCheckLogin())
                .compose(successData());
    }

    /**
     * 查询我的权益
     */
    public Observable<BaseHttpResponse<List<MyRightListRes>>> queryMineEquity() {
        return mService.queryMineEquity(System.currentTimeMillis())
                .compose(schedulerAndCheckLogin());
    }

    /**
     * 获取首页banner列表
     */
    public Observable<HomeBannerResponse> queryHomeBannerList() {
        // Unlike every other method here it composes scheduler() instead of
        // schedulerAndCheckLogin(), and the location key is a fixed placement string.
        Map<String, Object> params = createGetParams();
        params.put("location", "REC-TJHZ-KONEAPP-HOMEPAGE");
        return mService.queryHomeBannerList(params)
                .compose(scheduler())
                .compose(successData());
    }

    /**
     * 月度时长包购买接口
     */
    public Observable<SubscriptionMonthlyProductResp> subscriptionMonthlyProductCreate(long subscriptionProductId) {
        Map<String, Object> params = new HashMap<>();
        params.put("subscriptionProductId", subscriptionProductId);
        // The returnApp value is a fixed app scheme string sent with every monthly product order.
        params.put("returnApp", "scheme://tcapp/alipayResult?");
        return mService.subscriptionMonthlyProductCreate(params)
                .compose(schedulerAndCheckLogin())
                .compose(successData());
    }

    /**
     * 更新当前支付方式接口
     */
    public Observable<UpdatePaymentMethodResponse> updatePaymentMethod(int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("paymentMode", type);
        return mService.updatePaymentMethod(params)
                .compose(schedulerAndCheckLogin())
                .compose(successData());
    }

    /**
     * 查询订单详情
     */
    public Observable<OrderDetailResp> queryOrderDetail(String orderNumber) {
        // The order number is passed straight to the service, with no parameter map.
        return mService.queryOrderDetail(orderNumber)
                .compose(schedulerAndCheckLogin())
                .compose(successData());
    }

    /**
     * 创建虚拟商品订单
     */
    public Observable<VirtualProductCreateResp> virtualProductCreate(String cardName, long cardId) {
        Map<String, Object> params = new HashMap<>();
        // cardId is sent as productId and cardName as productName, and quantity is always 1, so
        // each call creates an order for a single item.
        params.put("productId", cardId);
        params.put("productName", cardName);
        params.put("quantity", 1);
        return mService.virtualProductCreate(params)
                .compose(schedulerAndCheckLogin())
                .compose(successData());
    }

    /**
     * 虚拟商品的生效时间
     */
    public Observable<VirtualProductValidityResp> queryVirtualProductValidity(String orderNum) {
        Map<String, Object> params = new HashMap<>();
        // The orderNum argument is sent under the productId key.
        params.put("productId", orderNum);
        return mService.queryVirtualProductValidity(params)
                .compose(schedulerAndCheckLogin())
                .compose(successData());
    }

    /**
     * 多个虚拟商品的生效时间
     */
    public Observable<List<VirtualProductValidityListResp.CardValidityTime>> queryVirtualProductValidityList(List<String> cardIds) {
        // fromCallable defers building the parameters until subscription, and an exception there,
        // such as a null cardIds list, arrives as onError instead of being thrown to the caller.
        return Observable.fromCallable(() -> {
            Map<String, Object> params = createGetParams();
            // IDs are joined with commas and the trailing comma is cut afterwards: ["a", "b"]
            // builds "a,b," and then "a,b". A null element is appended as the text null.
            StringBuilder sb = new StringBuilder();
            for (String cardId : cardIds) {
                sb.append(cardId).append(",");
            }

            // With an empty list nothing was appended, so productIds is left out of the map
            // entirely rather than sent empty.
            if (sb.length() > 0) {
                sb.delete(sb.length() - 1, sb.length());
                params.put("productIds", sb.toString());
            }
            return params;
        }).flatMap(map -> mService.queryVirtualProductValidityList(map)
                .compose(schedulerAndCheckLogin())
                .compose(successData()))
                .map(validity -> {
                    // A null cards list becomes an empty list, matching the other list-returning
                    // methods.
                    List<VirtualProductValidityListResp.CardValidityTime> list = validity.getCards();
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    return list;
                });
    }

    /**
     * 查询订单记录
     */
    public Observable<OrderRecordListResp> queryOrderRecordList(OrderRecordListReq request) {
        return mService.queryOrderRecordList(request)
                .compose(schedulerAndCheckLogin())
                .compose(successData());
    }

    /**
     * 虚拟商品支付
     */
    public Observable<VirtualProductPaymentResp> virtualProductPayment(VirtualProductPaymentReq request) {
        return mService.virtualProductPayment(request)
                .compose(schedulerAndCheckLogin())
                .compose(successData());
    }

    /**
     * 添加导出信息
     */
    public Observable<String> exportUserInfo(String email) {
        Map<String, Object> params = new HashMap<>();
        params.put("email", email);
        return mService.exportUserInfo(params)
                .compose(schedulerAndCheckLogin())
                .compose(successEmptyString());
    }

    /**
     * 查询推荐商品
     */
    public Observable<VirtualProductRecommendResp> queryRecommendVirtualProducts() {
        Map<String, Object> params = new HashMap<>();
        // Fixed at the first page of 10 items; there is no paging parameter.
        params.put("page", 1);
        params.put("pageSize", 10);
        params.put("timestamp", System.currentTimeMillis());
        return mService.queryRecommendVirtualProducts(params)
                .compose(schedulerAndCheckLogin())
                .compose(successData());
    }

    /**
     * 删除影片
     *
     * @param orderNum 订单号
     */
    public Observable<String> deleteOrder(String orderNum) {
        // The order number is passed straight to the service and the result is mapped by the same
        // success-or-throw pattern as checkFreeCard.
        return mService.deleteOrder(orderNum)
                .compose(schedulerAndCheckLogin())
                .map(resp -> {
                    if (resp.isSuccess()) {
                        return "";
                    } else {
                        throw resp.generateErrorException();
                    }
                });
    }

    /**
     * 非实时转写初始化
     */
    public Observable<BaseHttpResponse<NonRealTimeTransferInitResp>> nonRealTimeTransferInit(NonRealTimeTransferInitReq req) {
        // Both non-real-time transfer calls return the raw envelope, leaving the success check and
        // data extraction to the caller.
        return mService.nonRealTimeTransferInit(req)
                .compose(schedulerAndCheckLogin());
    }

    /**
     * 非实时转写开始
     */
    public Observable<BaseHttpResponse<Object>> nonRealTimeTransferStart(NonRealTimeTransferStartReq req) {
        return mService.nonRealTimeTransferStart(req)
                .compose(schedulerAndCheckLogin());
    }
}
