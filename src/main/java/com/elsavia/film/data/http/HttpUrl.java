/*
 * Holds the relative request paths for order records, order detail and deletion, font pack
 * download, free-quota checks and manuscript export. The detail, delete and export paths carry a
 * {orderId} or {mediaCode} placeholder segment, and the font path ends with a slash.
 */
package com.elsavia.film.data.http;

import com.elsavia.film.http.api.Api;

public interface HttpUrl extends Api {

    //查询订单列表
    String QUERY_ORDER_RECORD_LIST = "KNAppService/v1/order/queryRecords";

    //查询订单详细信息
    String QUERY_ORDER_DETAIL = "KNAppService/v1/order/queryRecordDetail/{orderId}";
    // 删除订单信息
    String DELETE_ORDER = "KNAppService/v1/order/deleteRecord/{orderId}";
    // 下载字体包
    String FONT_TYPEFACE_DOWNLOAD = "download/tjzmapp/fontPack/";
    // 判断权益是否可发放
    String CHECK_FREE_EQUITY_GIVE = "KNAppService/v1/account/checkQuotaIssue";

    //根据 MediaCode 下载文稿转换结果
    String EXPORT_SUBTITLE_WORD = "KNAppService/v1//medias/{mediaCode}/downloadManuscriptResult";

    //新用户赠送时长查询
    String QUERY_FREE_EQUITY_TIME = "KNAppService/v1/account/getNewUserRemainQuota";

}
