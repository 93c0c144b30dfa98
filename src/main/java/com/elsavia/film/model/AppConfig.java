/*
 * Holds app-wide constant strings: identifiers, device type and product key labels, a service path
 * and several key names. It also supplies one derived value, the films directory path, which is
 * computed on first use and then cached in a static field.
 */
package com.elsavia.film.model;

import com.elsavia.film.BaseApp;

public class AppConfig {
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String APP_ID_FAST_LOGIN = "YOUR_FAST_LOGIN_APP_ID";
    public static final String APP_ACCESS_KEY = "YOUR_ACCESS_KEY";
    public static final String APP_ACCESS_SECRET = "YOUR_ACCESS_SECRET";

    public static final String APP_BIZ_UNIT = "kone:android:general";
    public static final String APP_BIZ_GROUP = "koneapp";
    public static final String APP_BIZ_ID = "koneapp";
    public static final String APP_BIZ_SEC_KEY = "YOUR_BIZ_SEC_KEY";
    public static final String APP_BIZ_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCHM3sQcXOt++5lDOcvmnREGWMJFyEGnYCcnomhcG/WotO1o05HMUMR/QshH51XxAQrTukRbBCcHujfbvRxKCu5Nmoh4rO21iSkfCRFPO8q9kYuziMTC2rha805YYFU3dWdHFZ/D95S9I/74KcxtONVmoJlfZYD8zHV5rWBkaP2iwIDAQAB";

    /**
     * DEVICE_TYPE_C1S and DEVICE_PRODUCT_KEY_C1S share the value "C1S", while the C1 type and
     * product key differ.
     */
    public static final String DEVICE_TYPE_C1 = "koneHardware";
    public static final String DEVICE_TYPE_C1S = "C1S";

    public static final String DEVICE_PRODUCT_KEY = "C1";
    public static final String DEVICE_PRODUCT_KEY_C1S = "C1S";
    public static final String DEVICE_UUID = "device_uuid";
    /**
     * Relative path that starts with a slash and carries no host part.
     */
    public static final String WEB_URL_SUBTITLE_PATH = "/RealTimeTranscriptService/v5/startAndListen";
    /**
     * From here on, most values equal their own constant names.
     */
    public static final String SESSION_KEY = "BS_localSessionId";
    public static final String LOGIN_INFO = "LOGIN_INFO";
    public final static String POLICY_FIRST_USE = "POLICY_FIRST_USE";
    public static final String MESSAGE_SUBSCRIBE_FLAG = "MESSAGE_SUBSCRIBE_FLAG";

    public static final String RECORD_SAVE_SINGLE_TASK = "RECORD_SAVE_SINGLE_TASK";

    public static final String RECORD_SUBTITLE_SETTING_FILTER = "RECORD_SUBTITLE_SETTING_FILTER";

    public static final String RECORD_SUBTITLE_SINGLE_TASK = "RECORD_SUBTITLE_SINGLE_TASK";

    public static final String RECORD_PERMISSION_REQUEST_COUNT = "RECORD_PERMISSION_REQUEST_COUNT";
    /**
     * Stays null until getFilmsPath first runs, then holds the computed path for the rest of the
     * process.
     */
    private static String sFilmsPath;

    /**
     * 返回外部缓存目录同级的 films 目录路径（首次调用时计算并缓存）
     */
    public static String getFilmsPath() {
        // External storage must be available on the first call, since a null cache dir would make
        // getParent throw. For example, a cache dir of /x/app/cache gives /x/app/films. The result
        // is cached, so later calls return it without checking storage again.
        if (sFilmsPath == null) {
            String parentPath = BaseApp.getContext().getExternalCacheDir().getParent();
            sFilmsPath = parentPath + "/films";
        }
        return sFilmsPath;
    }

}
