/*
 * Holds the relative endpoint paths that ApiService's Retrofit annotations reference, resolved
 * against the base URL the service was built with. Segments in braces, {mediaCode} and {sn}, are
 * filled from @Path parameters, so a placeholder's name must match its parameter annotation.
 * SUBTITLE_RESULT_URL serves both a GET and a PUT, and USER_SETTINGS both a GET and a POST, so
 * changing either constant moves both calls at once.
 */
package com.elsavia.film.http.api;

@Deprecated
public interface Api {

    /**
     * 反馈
     */
    String FEEDBACK_SUBMIT_URL = "userFeedbackService/v2.0/action/submit";

    /**
     * 反馈 上传文件
     */
    String FEEDBACK_UPLOAD_URL = "userFeedbackService/v1.0/action/uploadEnclosure";

    /**
     * 字幕结果
     */
    String SUBTITLE_RESULT_URL = "KNAppService/v1/medias/{mediaCode}/result";
    /**
     * 字幕停止
     */
    String SUBTITLE_STOP_URL = "KNAppService/v1/medias/rttProcess/stop";

    /**
     * 检查 APP
     */
    String CHECK_APP_UPDATE_URL = "UpdateService/v1/updates/hardware/deltaPatch/check";

    /**
     * 设备激活
     */
    String ACTIVE_DEVICE = "KNAppService/v1/{sn}/active";

    /**
     * 用户设置
     */
    String USER_SETTINGS = "KNAppService/v1/account/user-settings";

    /**
     *检测可分配权益
     */
    String ASSIGN_RIGHT_CHECK = "KNAppService/v1/devices/assignCheck";

    /**
     * 分配权益
     */
    String ASSIGN_PHONES_RIGHT = "KNAppService/v1/devices/assignEquity";

    /**
     * 分享权益
     */
    String SHARED_PHONES_RIGHT = "KNAppService/v1/devices/shareEquity";

    /**
     *发送分享验证码短信
     */
    String SEND_SHARE_RIGHT_SMS = "KNAppService/v1/devices/sendVerificationCodeMessage";

    /**
     *分享时检测可分配权益
     */
    String SHARED_PHONES_CHECK = "KNAppService/v1/devices/shareCheck";

    /**
     *取消已共享的手机号
     */
    String DELETE_SHARED_PHONES = "KNAppService/v1/devices/deleteSharedAccount";

    /**
     *获取我的所有权益
     */
    String GET_MY_RIGHT_LIST = "KNAppService/v1/getMyEquitys";

    /**
     *获取某个权益的分享成员列表
     */
    String GET_SHARED_ACCOUNT_DETAIL = "KNAppService/v1/devices/SharedAccountDetail";


    /**
     * 保存协议签署记录
     */
    String SAVE_PROTOCOL_RECORD = "AccountService/v1/protocolRecord";

    /**
     * 查询协议签署记录
     */
    String GET_PROTOCOL_RECORD = "AccountService/v1/accounts/protocolRecord";

}
