/*
 * Shared HTTP constants: the success code, header names and "name:value" header strings, numeric
 * request codes, and names for network exception kinds. The composite strings join a header name
 * and a value with a colon, which is the form Retrofit @Headers entries take. SessionRequest
 * builds its header the same way from HTTP_TAG_HEAD and a RequestCode.
 */
package com.elsavia.film.http.base;

/**
 * Description	:  HTTP公共常量配置
 */
public class RequestConfig {


    /**
     * 服务端请求成功
     */
    public static final String REQUEST_SUCCESS = "000000";

    /**
     * HTTP头标识
     */
    public static final String HTTP_TAG_HEAD = "TAG";

    /**
     * 自定义鉴权标识
     */
    public static final String HTTP_AUTH_HEAD = "AUTH";

    /**
     * 鉴权请求标识
     */
    public static final String HTTP_AUTH_REQUEST = HTTP_AUTH_HEAD + ":" + "YES";

    /**
     * 鉴权标识
     */
    public static final String HTTP_AUTH_KEY = "Authorization";
    /**
     * HTTP_AUTH_VALUE equals the value part of HTTP_AUTH_REQUEST, so that constant reads
     * "AUTH:YES".
     */
    public static final String HTTP_AUTH_VALUE = "YES";

    public static final String HTTP_URL_HEAD = "HTTP_URL_HEAD";

    public static final String HTTP_URL_HEAD_VALUE_ZHP = "ZHP";

    /**
     * Resolves to "HTTP_URL_HEAD:ZHP", a complete header line in name:value form.
     */
    public static final String HTTP_URL_HEAD_SERVICE_ZHP = HTTP_URL_HEAD + ":" + HTTP_URL_HEAD_VALUE_ZHP;

    /**
     * Request codes are ints in two groups, 1001 to 1009 and 2001 to 2011, and some numbers in
     * between (1005, 1006, 2003, 2004) are not used here. SET_CHANGE_PASSWORD (2002) is declared
     * last, out of numeric order, so check the values themselves, not their position, when adding
     * a code to avoid a duplicate.
     */
    public static final class RequestCode {

        /**
         * 获取sessionID
         */
        public static final int GET_SESSION = 1001;
        /**
         * 获取RTTID
         */
        public static final int GET_RTTID = 1002;
        /**
         * 音频结束
         */
        public static final int END_WS = 1003;
        /**
         * 提交录音文件获取剩余转写时长
         */
        public static final int GET_TRANSFER_DURATION = 1004;

        /**
         * 图片上传中
         */
        public static final int IMG_UPLOADING = 1007;

        /**
         * 图片上传成功
         */
        public static final int IMG_UPLOADING_SUCCESS = 1008;
        /**
         * 告知两码合一链接状态
         */
        public static final int QUERY_TWO_CODE_STATUS = 1009;

        /**
         * 修改名称
         */
        public static final int SET_CHANGE_NAME = 2001;

        /**
         * 获取会议ID
         */
        public static final int CREATE_MEETING = 2005;

        /**
         * 获取剩余时长
         */
        public static final int GET_DURATION = 2006;

        /**
         * 查询会议记录
         */
        public static final int MEETING_HISTORY_QUERY = 2007;

        /**
         * 获取会议记录详情
         */
        public static final int GET_MEET_DETAIL = 2008;
        /**
         * 保存会议
         */
        public static final int MEETING_HISTORY_SAVE = 2009;

        /**
         * 主动查询是否加入企业会议
         */
        public static final int IS_JOIN_ENTERPRISE = 2010;
        /**
         * 上传照片
         */
        public static final int UPLOAD_IMG_PNG = 2011;
        /**
         * 修改密码
         */
        public static final int SET_CHANGE_PASSWORD = 2002;
    }

    /**
     * Each of these four tags holds a string equal to its own constant name.
     */
    public static final String CONNECT_TIME_OUT_EXCEPTION = "CONNECT_TIME_OUT_EXCEPTION";

    public static final String SOCKET_TIME_OUT_EXCEPTION = "SOCKET_TIME_OUT_EXCEPTION";

    public static final String NOROUTE_TO_HOST_EXCEPTION = "NOROUTE_TO_HOST_EXCEPTION";

    public static final String UNKNOWN_HOST_EXCEPTION = "UNKNOWN_HOST_EXCEPTION";

    /**
     * The array lists the tags as socket timeout, connect timeout, unknown host, no route, which
     * is not the order they are declared in; code that indexes it gets this order.
     */
    public static final String[] EXCEPTION = {SOCKET_TIME_OUT_EXCEPTION, CONNECT_TIME_OUT_EXCEPTION, UNKNOWN_HOST_EXCEPTION, NOROUTE_TO_HOST_EXCEPTION};

}
