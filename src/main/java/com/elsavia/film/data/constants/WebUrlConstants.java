/*
 * Assembles full web page URLs from NetworkUrlConstants bases and exposes them as static fields,
 * plus one method that appends account-derived query parameters. Every field is fixed when the
 * class is initialised, so a base URL or server property changed afterwards does not reach it. The
 * agreement pages that take a timestamp query share the single TIMESTAMP value taken at that
 * moment.
 */
package com.elsavia.film.data.constants;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.account.AccountManager2;
import codec.Base64Decoder;
import collection.CollectionUtils;

public class WebUrlConstants {

    /**
     * Read once during class initialisation, so every timestamped URL carries the same value for
     * the life of the process.
     */
    private static final long TIMESTAMP = System.currentTimeMillis();
    /**
     * Static fields initialise in textual order, so each base must stay declared above the fields
     * that use it, as IFLREC_BASE_URL and ZT_BASE_URL are further down; a base read before its own
     * initialiser runs is still null and yields URLs beginning with the text null.
     */
    private static final String BASE_URL = NetworkUrlConstants.getHttpBaseUrl();

    /**
     * 帮助与反馈
     */
    public static final String HELP_FEEDBACK_URL = BASE_URL + "koneapp/help.html";
    /**
     * 拾音器帮助与反馈
     */
    public static final String HARDWARE_HELP_URL = BASE_URL + "koneapp/help.html?type=hardware";
    /**
     * 官方商城
     */
    public static final String MALL_URL = BASE_URL + "koneapp/koneapp-shop.html?version=v2";

    /**
     * 企业购买 联系客服
     */
    public static final String MALL_ENTERPRISE_URL = BASE_URL + "koneapp/enterprise.html";
    /**
     * 火炬体验 跳转页面
     */
    public static final String XH_EXPERIENCE_URL = BASE_URL + "tjtcYYH5/tongchuanFire.html";

    /**
     * 订阅包月 扣费协议
     */
    public static final String SUBSCRIPTION_MONTHLY_PAYMENT_AGREEMENT_URL = BASE_URL + "koneapp/protocols/autoRenewAgreement.html";

    /**
     * 订阅包月 帮助
     */
    public static final String SUBSCRIPTION_MONTHLY_HELP_URL = BASE_URL + "koneapp/protocols/continuousMonthNotice.html";

    /**
     * 畅享包-购买协议
     */
    public static final String ENJOY_PACKS_PAYMENT_AGREEMENT_URL = BASE_URL + "koneapp/protocols/cxPackageProtocol.html?timestamp=" + TIMESTAMP;

    /**
     * 加油包-购买协议
     */
    public static final String REFUELING_PACKS_PAYMENT_AGREEMENT_URL = BASE_URL + "koneapp/protocols/jyPackageProtocol.html?timestamp=" + TIMESTAMP;

    /**
     * 人工订单说明
     */
    public static final String MANUAL_ORDERS_URL = BASE_URL + "koneapp/koneapp-manualZimu.html";

    private static final String IFLREC_BASE_URL = NetworkUrlConstants.getElsaviaWebBaseUrl();
    public static final String USER_USE_AGREEMENT_URL = IFLREC_BASE_URL + "publicread01/privacyPolicy/koneapp/userPrivacyPolicy.html?timestamp=" + TIMESTAMP;
    public static final String THIRD_PARTY_ENTRUSTMENT_AGREEMENTS_URL = IFLREC_BASE_URL + "publicread01/privacyPolicy/koneapp/privacyThirdPartyShareList.html?timestamp=" + TIMESTAMP;
    public static final String USER_SERVICE_AGREEMENT_URL = IFLREC_BASE_URL + "publicread01/privacyPolicy/koneapp/userPrivacyPolicy.html?timestamp=" + TIMESTAMP;
    public static final String PRIVACY_POLICY_URL = IFLREC_BASE_URL + "publicread01/privacyPolicy/koneapp/productPrivacyPolicy.html?timestamp=" + TIMESTAMP;

    /**
     * These account pages have no NetworkUrlConstants base, so local is applied to the full URL,
     * and their timestamp query stays part of the path it keeps when redirecting.
     */
    public static final String ACCOUNT_USE_AGREEMENT_URL = NetworkUrlConstants.local("https://account.example/pass/rules/user.html?timestamp=" + TIMESTAMP);
    public static final String ACCOUNT_PRIVACY_POLICY_URL = NetworkUrlConstants.local("https://account.example/pass/rules/priv.html?timestamp=" + TIMESTAMP);
    public static final String CHILDREN_PRIVACY_POLICY_URL = IFLREC_BASE_URL + "publicread01/privacyPolicy/child/productPrivacyPolicy.html";

    public static final String SUMMARY_PRIVACY_AGREEMENT_URL = IFLREC_BASE_URL + "publicread01/privacyPolicy/koneapp/privacyPolicyAbstract.html?timestamp=" + TIMESTAMP;//隐私SDK摘要
    public static final String OPEN_SOURCE_LICENSE_AGREEMENT_URL = NetworkUrlConstants.local("https://static.service.example/v1/webapp/publicread01/OpenSourceLicenseAgreement_tongchuan/OpenSourceLicenseAgreement_tongchuan_Android.html?timestamp=" + TIMESTAMP);//开源许可协议

    public static final String CONTACT_CUSTOMER_SERVICE_URL = NetworkUrlConstants.local("https://feedback.example/app/#/?configId=YOUR_CONFIG_ID");

    private static final String ZT_BASE_URL = NetworkUrlConstants.getZTBaseUrl();

    //听力残障认证
    public static final String HEARING_IMPAIRED_AUTHENTICATION_URL = ZT_BASE_URL + "html/careDisabled.html?from=huizhan";

    private WebUrlConstants() {
    }

    /**
     * 拼接火炬页面
     */
    public static String getXhExperienceUrl() {
        // XH_EXPERIENCE_URL has no query yet, so the parameters are introduced with a question
        // mark below.
        StringBuilder builder = new StringBuilder(WebUrlConstants.XH_EXPERIENCE_URL);
        Map<String, String> map = new HashMap<>();
        map.put("bizId", "koneapp");
        if (AccountManager2.getInstance().isLoggedIn()) {
            String countryCode = AccountManager2.getInstance().getCountryCode();
            String phone = AccountManager2.getInstance().getPhone2();
            // keyId is added only for a logged-in account with country code 86 and a non-empty
            // phone, whose UTF-8 bytes are passed to Base64Decoder.encode.
            if ("86".equals(countryCode) && !TextUtils.isEmpty(phone)) {
                map.put("keyId", Base64Decoder.encode(phone.getBytes(StandardCharsets.UTF_8)));
            }
        }
        // bizId is always put, so the question mark is always appended; HashMap gives no fixed key
        // order, so bizId and keyId may come out in either order.
        Set<String> keys = map.keySet();
        if (CollectionUtils.isNotEmpty(keys)) {
            builder.append("?");
        }
        for (String key : keys) {
            builder.append(key);
            builder.append("=");
            builder.append(map.get(key));
            builder.append("&");
        }
        String result = builder.toString();
        // Each pair ends with an ampersand, so the final one is cut off: when logged out, the
        // result is the base URL followed by ?bizId=koneapp.
        if (result.endsWith("&")) {
            result = builder.substring(0, builder.length() - 1);
        }
        return result;
    }
}
