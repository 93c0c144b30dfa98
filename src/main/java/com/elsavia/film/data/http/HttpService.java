/*
 * Declares the Retrofit endpoints for account quota, equity cards, orders, recharges, virtual
 * product payment, promotions and media transcription, subtitle and translation calls. Each method
 * returns BaseResponse<T> wrapped in type o, which fits the generic bounds of BaseSource's
 * transformers, so successData can unwrap the payload T. Paths carry no leading slash, so Retrofit
 * resolves them against the base URL of the Retrofit instance that creates this interface.
 */
package com.elsavia.film.data.http;

import com.elsavia.film.data.request.NonRealTimeTransferInitReq;
import com.elsavia.film.data.request.NonRealTimeTransferStartReq;
import com.elsavia.film.data.request.OrderRecordListReq;
import com.elsavia.film.data.request.RetranslateSubtitleReq;
import com.elsavia.film.data.request.VirtualProductPaymentReq;
import com.elsavia.film.data.response.AccountDescriptionResp;
import com.elsavia.film.data.response.BaseResponse;
import com.elsavia.film.data.response.FreeEquityTimeResp;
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

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface HttpService {

    // 获取某用户 剩余总量
    @GET("KNAppService/v1/account/getUserAllRemainQuota")
    o<BaseResponse<String>> queryUserTotalRemainQuota(@Query("timestamp") Long timestamp);

    /**
     * 查询我的权益
     */
    @GET("KNAppService/v1/getMyEquitys")
    o<BaseResponse<List<MyRightListRes>>> queryMineEquity(@Query("timestamp") Long timestamp);

    /**
     * 查询媒体支持的语言
     */
    @GET("KNAppService/v1/medias/mediaLanguages")
    o<BaseResponse<MediaLanguageResponse>> queryMediaLanguage();

    /**
     * 查询实时语音转写支持语言
     */
    @GET("KNAppService/v1/medias/captureLanguages")
    o<BaseResponse<MediaLanguageResponse>> queryMediaRealtimeLanguage();

    /*
     * 查询订单可用的卡
     */
    @POST("KNAppService/v1/card/orderAvailableCards")
    o<BaseResponse<OrderAvailableCardResp>> queryOrderAvailableCards(@Body Map<String, Object> body);

    /**
     * 订单价格预估
     */
    @POST("KNAppService/v1/order/preEstimate")
    o<BaseResponse<OrderPriceEstimateResp>> priceEstimate(@Body Map<String, Object> body);

    /**
     * 订单record列表查询
     */
    @POST("KNAppService/v1/order/queryRecords")
    o<BaseResponse<OrderRecordListResp>> queryOrderRecordList(@Body OrderRecordListReq req);

    /**
     * 删除订单
     */
    @DELETE("KNAppService/v1/order/deleteRecord/{orderId}")
    o<BaseResponse<Object>> deleteOrder(@Path("orderId") String orderId);

    /**
     * 订单详情查询
     */
    @POST("KNAppService/v1/order/queryRecordDetail/{orderId}")
    o<BaseResponse<OrderDetailResp>> queryOrderDetail(@Path("orderId") String orderId);

    /**
     * 充值记录查询
     */
    @POST("KNAppService/v1/card/queryRechargeRecord")
    o<BaseResponse<RechargeRecordResp>> queryRechargeRecordList(@Body Map<String, Object> body);

    /**
     * 充值详情查询
     */
    @GET("KNAppService/v1/card/getRechargeDetails")
    o<BaseResponse<RechargeDetailResp>> queryRechargeDetail(@QueryMap Map<String, Object> params);

    /**
     * 查询推荐的虚拟商品
     */
    @GET("KNAppService/v1/card/recommend/getVirtualProductInfo")
    o<BaseResponse<VirtualProductRecommendResp>> queryRecommendVirtualProducts(@QueryMap Map<String, Object> params);

    /**
     * 新增充值接口
     */
    @POST("KNAppService/v1/card/virtualProductProcess/create")
    o<BaseResponse<VirtualProductCreateResp>> virtualProductCreate(@Body Map<String, Object> body);

    /**
     * 虚拟商品支付
     */
    @POST("KNAppService/v1/card/virtualProduct/payment")
    o<BaseResponse<VirtualProductPaymentResp>> virtualProductPayment(@Body VirtualProductPaymentReq req);

    /**
     * 预充值信息查询
     */
    @GET("KNAppService/v1/card/getPreRechargeInfo")
    o<BaseResponse<VirtualProductValidityResp>> queryVirtualProductValidity(
            @QueryMap Map<String, Object> params);


    /**
     * 时长查询
     */
    @POST("KNAppService/v1/account/queryUserDurationCards")
    o<BaseResponse<UserDurationCardResp>> queryTimeCardList(@Body Map<String, Object> body);

    /**
     * 麦克风会员查询
     */
    @POST("KNAppService/v1/account/queryUserMicEquityCards")
    o<BaseResponse<UserMicrophoneEquityCardResp>> queryMicrophoneEquityCardList(@Body Map<String, Object> body);

    /**
     * 查询是否有麦克风权益
     */
    @GET("KNAppService/v1/card/isMicEquityExist")
    o<BaseResponse<Boolean>> queryHasMicrophoneEquity(@QueryMap Map<String, Object> params);

    /**
     * 账户说明查询
     */
    @GET("KNAppService/v1/account/description")
    o<BaseResponse<AccountDescriptionResp>> queryAccountDescription(@QueryMap Map<String, Object> body);

    /**
     * 查询新人权益时长
     */
    @GET("KNAppService/v1/account/getNewUserRemainQuota")
    o<BaseResponse<FreeEquityTimeResp>> queryFreeEquityTime(@QueryMap Map<String, Object> body);

    /**
     * 检查新人权益时长是否申领
     */
    @GET("KNAppService/v1/account/checkQuotaIssue")
    o<BaseResponse<Boolean>> checkFreeEquityGive(@QueryMap Map<String, Object> body);

    /**
     * 查询活动列表
     */
    @GET("KNAppService/v1/promotion/getList")
    o<BaseResponse<List<PromotionResp>>> queryPromotionList(@QueryMap Map<String, Object> params);

    /**
     * 查询字幕结果
     */
    @GET("KNAppService/v1/medias/{mediaCode}/result")
    o<BaseResponse<SubtitleResultResponse>> querySrtSubtitleResult(
            @Path("mediaCode") String mediaCode,
            @QueryMap Map<String, Object> params
    );

    /**
     * 查询通稿
     */
    @GET("KNAppService/v1/medias/{mediaCode}/manuscriptResult")
    o<BaseResponse<SubtitleWordResp>> querySubtitleWord(
            @Path("mediaCode") String mediaCode,
            @QueryMap Map<String, Object> params
    );

    /**
     * 字幕重新翻译
     */
    @POST("KNAppService/v2/medias/reTranslate")
    o<BaseResponse<Object>> subtitleRetranslate(@Body RetranslateSubtitleReq req);

    /**
     * 非实时转写初始化
     */
    @POST("KNAppService/v2/medias/init")
    o<BaseResponse<NonRealTimeTransferInitResp>> nonRealTimeTransferInit(@Body NonRealTimeTransferInitReq req);

    /**
     * 开始非实时转写
     */
    @POST("KNAppService/v2/medias/transcript")
    o<BaseResponse<Object>> nonRealTimeTransferStart(@Body NonRealTimeTransferStartReq req);

    /**
     * 查询转写信息
     */
    @POST("KNAppService/v2/medias/getMediaTranscriptInfo")
    o<BaseResponse<TransferInfoResp>> queryTransferInfo(@Body Map<String, Object> body);

}
