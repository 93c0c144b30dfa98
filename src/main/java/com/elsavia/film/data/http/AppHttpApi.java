/*
 * Declares the app's Retrofit HTTP endpoints for accounts, media transcription, languages, cards,
 * orders, payments, subscriptions and promotions. Each endpoint returns an RxJava 3 Observable of
 * a BaseHttpResponse wrapper. Retrofit builds the implementation from the annotations. Relative
 * paths without a leading slash resolve against the configured base URL, and request bodies are
 * serialized by that Retrofit instance's converter. With the RxJava adapter, a request is sent
 * only when the Observable is subscribed, and each new subscription sends it again. Endpoints
 * typed with Object leave the payload untyped.
 */
package com.elsavia.film.data.http;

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

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface AppHttpApi {
    /**
     * 校验体验卡 checkCard
     */
    @GET("KNAppService/v1/account/checkCard")
    Observable<BaseHttpResponse<Object>> checkFreeCard(@QueryMap Map<String, Object> map);

    /**
     * 实时转写 init
     */
    @POST("KNAppService/v1/medias/rttProcess/init")
    Observable<BaseHttpResponse<SubtitleInitResponse>> filmRecordingInit(@Body SubtitleRealtimeBody realTimeTransferReq);

    /**
     * 录音/拍摄 更新名称 rename
     */
    @POST("KNAppService/v1/medias/rename")
    Observable<BaseHttpResponse<Object>> filmRename(@Body Map<String, Object> map);

    /**
     * 非实时转写 init
     */
    @POST("KNAppService/v2/medias/init")
    Observable<BaseHttpResponse<NonRealTimeTransferInitResp>> nonRealTimeTransferInit(@Body NonRealTimeTransferInitReq nonRealTimeTransferInitReq);

    /**
     * 非实时转写开始 transcript
     */
    @POST("KNAppService/v2/medias/transcript")
    Observable<BaseHttpResponse<Object>> nonRealTimeTransferStart(@Body NonRealTimeTransferStartReq nonRealTimeTransferStartReq);

    /**
     * 企业价格预估
     */
    @POST("KNAppService/v1/order/preEstimateCompany")
    Observable<BaseHttpResponse<EnterpriceEstimatePriceResponse>> priceEnterpriceEstimate(@Body Map<String, Object> map);

    /**
     * 非企业价格预估
     */
    @POST("KNAppService/v1/order/preEstimate")
    Observable<BaseHttpResponse<OrderPriceEstimateResp>> priceEstimate(@Body Map<String, Object> map);

    /**
     * 查询用户拥有的企业权益用户信息
     */
    @POST("KNAppService/v2/account/queryUserInfos")
    Observable<BaseHttpResponse<EnterpriseEquityInfoResponse>> queryEnterprisEquityInfo(@Body Map<String, Object> body);

    /**
     * 查询是否拥有麦克风权益卡
     */
    @GET("KNAppService/v1/card/isMicEquityExist")
    Observable<BaseHttpResponse<Boolean>> queryHasMicrophoneEquity(@QueryMap Map<String, Object> map);

    /**
     * 查询首页Banner
     */
    @GET("KNAppService/v2/getBannersByBannerOrder")
    Observable<BaseHttpResponse<HomeBannerResponse>> queryHomeBannerList(@QueryMap Map<String, Object> map);

    /**
     * 支持的语种列表
     */
    @GET("KNAppService/v1/medias/mediaLanguages")
    Observable<BaseHttpResponse<MediaLanguageResponse>> queryMediaLanguage(@QueryMap Map<String, Object> map);

    /**
     * 当前实时转写支持的语种列表
     */
    @GET("KNAppService/v1/medias/captureLanguages")
    Observable<BaseHttpResponse<MediaLanguageResponse>> queryMediaRealtimeLanguage(@QueryMap Map<String, Object> map);

    /**
     * 用户麦克风权益套餐-列表
     */
    @POST("KNAppService/v1/account/queryUserMicEquityCards")
    Observable<BaseHttpResponse<UserMicrophoneEquityCardResp>> queryMicrophoneEquityCardList(@Body Map<String, Object> map);

    /**
     * 获取用户拥有的权益
     */
    @GET("KNAppService/v1/getMyEquitys")
    Observable<BaseHttpResponse<List<MyRightListRes>>> queryMineEquity(@Query("timestamp") Long timestamp);

    /**
     * 查询订单可用的卡
     */
    @POST("KNAppService/v1/card/orderAvailableCards")
    Observable<BaseHttpResponse<OrderAvailableCardResp>> queryOrderAvailableCards(@Body Map<String, Object> param);

    /**
     * 订单详情 v2
     */
    @POST("KNAppService/v2/order/queryRecordDetail/{orderId}")
    Observable<BaseHttpResponse<OrderDetailResp>> queryOrderDetail(@Path("orderId") String orderId);

    /**
     * 订单列表
     */
    @POST("KNAppService/v2/order/queryRecords")
    Observable<BaseHttpResponse<OrderRecordListResp>> queryOrderRecordList(@Body OrderRecordListReq body);

    /**
     * 优惠活动列表
     */
    @GET("KNAppService/v1/promotion/getList")
    Observable<BaseHttpResponse<List<PromotionResp>>> queryPromotionList(@QueryMap Map<String, Object> map);

    /**
     * 充值明细
     */
    @GET("KNAppService/v1/card/getRechargeDetails")
    Observable<BaseHttpResponse<RechargeDetailResp>> queryRechargeDetail(@QueryMap Map<String, Object> map);

    /**
     * 用户充值记录
     */
    @POST("KNAppService/v1/card/queryRechargeRecord")
    Observable<BaseHttpResponse<RechargeRecordResp>> queryRechargeRecordList(@Body Map<String, Object> map);

    /**
     * 查询推荐的虚拟商品
     */
    @GET("KNAppService/v2/card/recommend/getVirtualProductInfo")
    Observable<BaseHttpResponse<VirtualProductRecommendResp>> queryRecommendVirtualProducts(@QueryMap Map<String, Object> map);

    /**
     * 录音/拍摄转写结果
     */
    @GET("KNAppService/v1/medias/{mediaCode}/result")
    Observable<BaseHttpResponse<SubtitleResultResponse>> querySrtSubtitleResult(@Path("mediaCode") String mediaCode, @QueryMap Map<String, Object> map);

    /**
     * 订阅状态查询
     */
    @GET("KNAppService/v1/subscriptionProcesses/querySubscriptionOrderStatus")
    Observable<BaseHttpResponse<SubscriptionMonthlyStatusResp>> querySubscriptionMontylyStatus(@QueryMap Map<String, Object> map);

    /**
     * 全页文稿查询文稿 query-manuscript
     */
    @GET("KNAppService/v1/medias/{mediaCode}/manuscriptResult")
    Observable<BaseHttpResponse<SubtitleWordResp>> querySubtitleWord(@Path("mediaCode") String mediaCode, @QueryMap Map<String, Object> map);

    /**
     * 用户可使用充值卡时长列表
     */
    @POST("KNAppService/v1/account/queryUserDurationCards")
    Observable<BaseHttpResponse<UserDurationCardResp>> queryTimeCardList(@Body Map<String, Object> map);

    /**
     * 查询非实时转写信息
     */
    @POST("KNAppService/v2/medias/getMediaTranscriptInfo")
    Observable<BaseHttpResponse<TransferInfoResp>> queryTransferInfo(@Body Map<String, Object> map);

    /**
     * 用户信息
     */
    @GET("KNAppService/v1/account/userInfo")
    Observable<BaseHttpResponse<QueryUserInfoResponse>> queryUserInfo(@QueryMap Map<String, Object> map);

    /**
     * 用户总剩余时长
     */
    @GET("KNAppService/v1/account/getUserAllRemainQuota")
    Observable<BaseHttpResponse<String>> queryUserTotalRemainQuota(@Query("timestamp") Long timestamp);

    /**
     * 预充值信息查询
     */
    @GET("KNAppService/v1/card/getPreRechargeInfo")
    Observable<BaseHttpResponse<VirtualProductValidityResp>> queryVirtualProductValidity(@QueryMap Map<String, Object> map);

    /**
     * 预充值信息查询 v2
     */
    @GET("KNAppService/v2/card/getPreRechargeInfo")
    Observable<BaseHttpResponse<VirtualProductValidityListResp>> queryVirtualProductValidityList(@QueryMap Map<String, Object> map);

    /**
     * 提交企业权益申请
     */
    @POST("KNAppService/v1/enterprise/applyRights")
    Observable<BaseHttpResponse<Object>> submitEnterpriseApply(@Body Map<String, Object> body);

    /**
     * 上传参加优惠活动行为打点
     */
    @POST("KNAppService/v1/submit/userPromotionEventSubmit")
    Observable<BaseHttpResponse<Object>> submitPromotionEvent(@Body Map<String, Object> body);

    /**
     * 订阅-新建订单 create
     */
    @POST("KNAppService/v1/subscriptionProcesses/create")
    Observable<BaseHttpResponse<SubscriptionMonthlyProductResp>> subscriptionMonthlyProductCreate(@Body Map<String, Object> map);

    /**
     * 重译 v2
     */
    @POST("KNAppService/v2/medias/reTranslate")
    Observable<BaseHttpResponse<Object>> subtitleRetranslate(@Body RetranslateSubtitleReq body);

    /**
     * 切换支付方式
     */
    @POST("KNAppService/v2/account/changeUserPaymentMode")
    Observable<BaseHttpResponse<UpdatePaymentMethodResponse>> updatePaymentMethod(@Body Map<String, Object> map);

    /**
     * 套餐-新建订单 create
     */
    @POST("KNAppService/v1/card/virtualProductProcess/create")
    Observable<BaseHttpResponse<VirtualProductCreateResp>> virtualProductCreate(@Body Map<String, Object> map);

    /**
     * 套餐-购买 payment
     */
    @POST("KNAppService/v1/card/virtualProduct/payment")
    Observable<BaseHttpResponse<VirtualProductPaymentResp>> virtualProductPayment(@Body VirtualProductPaymentReq body);

    /**
     * 删除订单记录
     */
    @DELETE("KNAppService/v1/order/deleteRecord/{orderId}")
    Observable<BaseHttpResponse<Object>> deleteOrder(@Path("orderId") String orderId);

    /**
     * 导出个人信息
     */
    @POST("KNAppService/v1/account/exportUserInfo")
    Observable<BaseHttpResponse<Object>> exportUserInfo(@Body Map<String, Object> map);
}
