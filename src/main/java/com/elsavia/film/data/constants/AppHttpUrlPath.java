/*
 * Holds the relative request paths of the app's HTTP API as string constants, covering media
 * transcription, account, card, order, subscription, promotion and feedback calls. None starts
 * with a slash, so each reads as relative to a base URL that ends in one, such as the value of
 * NetworkUrlConstants.getHttpBaseUrl. Segments in braces, such as {mediaCode} and {orderId}, are
 * templates the caller has to fill before sending a request. Most paths sit under KNAppService
 * with a v1 or v2 segment; the font pack download and the feedback upload use other prefixes.
 */
package com.elsavia.film.data.constants;

/**
 * As an interface, every field is implicitly public static final and no instance is needed. Some
 * names differ only by version or scope: the two validity lookups share the getPreRechargeInfo
 * path under v1 and v2, QUERY_MEDIA_LANGUAGE ends in mediaLanguages while
 * QUERY_MEDIA_REALTIME_LANGUAGE ends in captureLanguages, and FONT_TYPEFACE_DOWNLOAD alone ends
 * with a slash, so text appended to it lands as a further path segment. Being compile-time
 * constants, their values are copied into calling classes, so a changed path needs those callers
 * recompiled too.
 */
public interface AppHttpUrlPath {
    /**
     * 转写/翻译初始化接口
     */
    String NON_RELA_TIME_TRANSFER_INIT = "KNAppService/v2/medias/init";

    /**
     * 转写/翻译开始转换接口
     */
    String NON_RELA_TIME_TRANSFER_START = "KNAppService/v2/medias/transcript";

    /**
     * 实时转写初始化接口
     */
    String FILM_RECORDING_INIT = "KNAppService/v1/medias/rttProcess/init";

    /**
     * 查询订单可用的转写时长卡券
     */
    String QUERY_ORDER_AVAILABLE_CARDS = "KNAppService/v1/card/orderAvailableCards";

    /**
     * 字体包下载
     */
    String FONT_TYPEFACE_DOWNLOAD = "download/tjzmapp/fontPack/";

    /**
     * 下载对应媒体的转写文稿
     */
    String QUERY_SUBTITLE_WORD = "KNAppService/v1/medias/{mediaCode}/manuscriptResult";

    /**
     * 下载对应媒体的字幕文稿
     */
    String EXPORT_SUBTITLE_WORD = "KNAppService/v1//medias/{mediaCode}/downloadManuscriptResult";

    /**
     * 字幕回译
     */
    String SUBTITLE_RETRANSLATE = "KNAppService/v2/medias/reTranslate";

    /**
     * 查询设置的实时录制和文件转写的源语、备语言设置
     */
    String QUERY_MEDIA_LANGUAGE = "KNAppService/v1/medias/mediaLanguages";

    /**
     * 查询设置的实时录制和文件转写的源语、备语言设置
     */
    String QUERY_MEDIA_REALTIME_LANGUAGE = "KNAppService/v1/medias/captureLanguages";

    /**
     * 查询翻译的初始化配置
     */
    String QUERY_TRANSFER_INFO = "KNAppService/v2/medias/getMediaTranscriptInfo";

    /**
     * 重命名文件名称
     */
    String FILM_RENAME = "KNAppService/v1/medias/rename";

    /**
     * 查询文件相关子标题（字幕）
     */
    String QUERY_SRT_SUBTITLE_RESULT = "KNAppService/v1/medias/{mediaCode}/result";

    /**
     * 查询个人用户的信息
     */
    String QUERY_USER_INFO = "KNAppService/v1/account/userInfo";

    /**
     * 查询账户的余额
     */
    String QUERY_USER_TOTAL_REMAIN_QUOTA = "KNAppService/v1/account/getUserAllRemainQuota";

    /**
     * 检查是否有免费卡券时长
     */
    String CHECK_FREE_CARD = "KNAppService/v1/account/checkCard";

    /**
     * 查询账户绑定的时长卡券列表
     */
    String QUERY_DURATION_CARD_LIST = "KNAppService/v1/account/queryUserDurationCards";

    /**
     * 查询账户绑定的麦克风设备卡券列表
     */
    String QUERY_MICROPHONE_EQUITY_CARD_LIST = "KNAppService/v1/account/queryUserMicEquityCards";

    /**
     * 查询账户绑定的企业权益卡券列表
     */
    String QUERY_ENTERPRISE_EQUITY_CARD_INFO = "KNAppService/v1/account/queryUserEnterpriseEquity";

    /**
     * 获取用户的企业配置等信息
     */
    String QUERY_ENTERPRIS_EQUITY_INFO = "KNAppService/v2/account/queryUserInfos";

    /**
     * 订单价格预估计接口
     */
    String PRICE_ESTIMATE = "KNAppService/v1/order/preEstimate";

    /**
     * 企业采购计算接口
     */
    String PRICE_ENTERPRISE_ESTIMATE = "KNAppService/v1/order/preEstimateCompany";

    /**
     * 查询用户的麦克风权益接口
     */
    String QUERY_HAS_MICROPHONE_EQUITY = "KNAppService/v1/card/isMicEquityExist";

    /**
     * 查询权益信息
     */
    String QUERY_MINE_EQUITY = "KNAppService/v1/getMyEquitys";

    /**
     * 查询用户推荐的虚拟产品
     */
    String QUERY_RECOMMEND_VIRTUAL_PRODUCTS = "KNAppService/v2/card/recommend/getVirtualProductInfo";

    /**
     * 查询某个虚拟商品各时长的有效期；
     */
    String QUERY_VIRTUAL_PRODUCT_VALIDITY = "KNAppService/v1/card/getPreRechargeInfo";

    /**
     * 查询虚拟商品各时长的有效期列表
     */
    String QUERY_VIRTUAL_PRODUCT_VALIDITY_LIST = "KNAppService/v2/card/getPreRechargeInfo";

    /**
     * 查询指定商品的购买记录
     */
    String QUERY_RECHARGE_RECORD = "KNAppService/v1/card/queryRechargeRecord";

    /**
     * 查询虚拟商品支持渠道
     */
    String QUERY_RECHARGE_DETAIL = "KNAppService/v1/card/getRechargeDetails";

    /**
     * 创建虚拟商品订单
     */
    String VIRTUAL_PRODUCT_CREATE = "KNAppService/v1/card/virtualProductProcess/create";

    /**
     * 创建订阅包月商品订单
     */
    String SUBSCRIPTION_MONTHLY_PRODUCT_CREATE = "KNAppService/v1/subscriptionProcesses/create";

    /**
     * 订阅包月订单相关的支付结果查询
     */
    String QUERY_SUBSCRIPTION_MONTHLY_STATUS = "KNAppService/v1/subscriptionProcesses/querySubscriptionOrderStatus";

    /**
     * 商品购买支付接口
     */
    String VIRTUAL_PRODUCT_PAYMENT = "KNAppService/v1/card/virtualProduct/payment";

    /**
     * 查询虚拟商品、活动等各种Banner
     */
    String QUERY_HOME_BANNER = "KNAppService/v2/getBannersByBannerOrder";

    /**
     * 导出用户信息
     */
    String EXPORT_USER_INFO = "KNAppService/v1/account/exportUserInfo";

    /**
     * 查询订单记录
     */
    String QUERY_ORDER_RECORD_LIST = "KNAppService/v2/order/queryRecords";

    /**
     * 查看订单详情
     */
    String QUERY_ORDER_DETAIL = "KNAppService/v2/order/queryRecordDetail/{orderId}";

    /**
     * 删除订单
     */
    String DELETE_ORDER = "KNAppService/v1/order/deleteRecord/{orderId}";

    /**
     * 提交企业用户申请
     */
    String SUBMIT_ENTERPRISE_APPLY = "KNAppService/v1/enterprise/applyRights";

    /**
     * 提交优惠码
     */
    String SUBMIT_PROMOTION_EVENT = "KNAppService/v1/submit/userPromotionEventSubmit";

    /**
     * 查询优惠活动列表
     */
    String QUERY_PROMOTION_LIST = "KNAppService/v1/promotion/getList";


    /**
     * 修改扣款渠道
     */
    String UPDATE_PAYMENT_METHOD = "KNAppService/v2/account/changeUserPaymentMode";


    /**
     * 意见反馈图片上传
     */
    String FEEDBACK_UPLOAD_URL = "userFeedbackService/v1.0/action/uploadEnclosure";
}
