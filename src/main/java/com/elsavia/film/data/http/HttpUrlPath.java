/*
 * Holds the relative endpoint paths as constants of an interface, so every field is implicitly
 * public static final. Most paths sit under the KNAppService prefix with a v1 or v2 segment, and
 * none starts with a slash. DELETE_ORDER and QUERY_ORDER_DETAIL carry an {orderId} placeholder,
 * and the subtitle paths carry a {mediaCode} placeholder, which must be replaced with a real value
 * before the path is requested. FONT_TYPEFACE_DOWNLOAD is the only path that ends with a slash.
 */
package com.elsavia.film.data.http;

/**
 * @desc 网络请求接口地址
 */
public interface HttpUrlPath {

    //查询免费权益发放状态
    String CHECK_FREE_EQUITY_GIVE = "KNAppService/v1/account/checkQuotaIssue";

    /**
     * Besides the font download, this is the only path outside KNAppService; it uses the
     * userFeedbackService prefix and a v1.0 version segment.
     */
    String FEEDBACK_UPLOAD_URL = "userFeedbackService/v1.0/action/uploadEnclosure";

    //删除订单
    String DELETE_ORDER = "KNAppService/v1/order/deleteRecord/{orderId}";

    //非实时转写时初始化请求
    String NON_RELA_TIME_TRANSFER_INIT = "KNAppService/v2/medias/init";
    //非实时转写时开始请求
    String NON_RELA_TIME_TRANSFER_START = "KNAppService/v2/medias/transcript";

    //订单扣费预算
    String PRICE_ESTIMATE = "KNAppService/v1/order/preEstimate";
    //查询用户余额详情
    String QUERY_ACCOUNT_DESCRIPTION = "KNAppService/v1/account/description";

    //查询是否有麦克风权益包接口
    String QUERY_HAS_MICROPHONE_EQUITY = "KNAppService/v1/card/isMicEquityExist";

    //查询媒体文件转写普通语言
    String QUERY_MEDIA_LANGUAGE = "KNAppService/v1/medias/mediaLanguages";
    //查询媒体文件转写实时语言
    String QUERY_MEDIA_REALTIME_LANGUAGE = "KNAppService/v1/medias/captureLanguages";

    //查询用户麦克风权益卡列表
    String QUERY_MICROPHONE_EQUITY_CARD_LIST = "KNAppService/v1/account/queryUserMicEquityCards";
    //查询用户时长卡列表
    String QUERY_DURATION_CARD_LIST = "KNAppService/v1/account/queryUserDurationCards";
    //查询新用户剩余免费时长
    String QUERY_FREE_EQUITY_TIME = "KNAppService/v1/account/getNewUserRemainQuota";
    //查询我的权益
    String QUERY_MINE_EQUITY = "KNAppService/v1/getMyEquitys";
    //查询历史权益包列表
    String QUERY_INVALID_EQUITY = "KNAppService/v1/getMyHistoryEquitys";
    //订单可用的卡券信息
    String QUERY_ORDER_AVAILABLE_CARDS = "KNAppService/v1/card/orderAvailableCards";
    //查询订单详情信息
    String QUERY_ORDER_DETAIL = "KNAppService/v1/order/queryRecordDetail/{orderId}";
    //查询订单记录列表
    String QUERY_ORDER_RECORD_LIST = "KNAppService/v1/order/queryRecords";
    //查询营销活动列表
    String QUERY_PROMOTION_LIST = "KNAppService/v1/promotion/getList";
    //查询充值记录
    String QUERY_RECHARGE_RECORD = "KNAppService/v1/card/queryRechargeRecord";
    //查询充值详情信息
    String QUERY_RECHARGE_DETAIL = "KNAppService/v1/card/getRechargeDetails";
    //查询推荐的虚拟商品
    String QUERY_RECOMMEND_VIRTUAL_PRODUCTS = "KNAppService/v1/card/recommend/getVirtualProductInfo";
    //查询字幕文字内容
    String QUERY_SUBTITLE_WORD = "KNAppService/v1/medias/{mediaCode}/manuscriptResult";
    //查询srt字幕格式
    String QUERY_SRT_SUBTITLE_RESULT = "KNAppService/v1/medias/{mediaCode}/result";
    //查询转写详情信息
    String QUERY_TRANSFER_INFO = "KNAppService/v2/medias/getMediaTranscriptInfo";
    //查询用户所有剩余免费时长
    String QUERY_USER_TOTAL_REMAIN_QUOTA = "KNAppService/v1/account/getUserAllRemainQuota";
    //查询虚拟商品有效期信息
    String QUERY_VIRTUAL_PRODUCT_VALIDITY = "KNAppService/v1/card/getPreRechargeInfo";

    //下载字形包
    String FONT_TYPEFACE_DOWNLOAD = "download/tjzmapp/fontPack/";
    //字幕重新翻译
    String SUBTITLE_RETRANSLATE = "KNAppService/v2/medias/reTranslate";

    //导出字幕数据
    String EXPORT_SUBTITLE_WORD = "KNAppService/v1//medias/{mediaCode}/downloadManuscriptResult";
    //虚拟商品下单
    String VIRTUAL_PRODUCT_CREATE = "KNAppService/v1/card/virtualProductProcess/create";
    //虚拟商品支付
    String VIRTUAL_PRODUCT_PAYMENT = "KNAppService/v1/card/virtualProduct/payment";
}
