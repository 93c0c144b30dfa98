/*
 * Login component configuration shared by TJZTLoginConfigure and its Builder. Fields are public
 * and mutable, and most getters return them directly. The two agreement-link getters instead
 * rebuild the link from baseUrl and the X-Biz-Id header on every call and overwrite the stored
 * field.
 */
package com.elsavia.ztapp.unified.common.config;

import com.elsavia.ztapp.unified.entity.RegionBean;

import java.util.HashMap;
import java.util.List;

/**
 * Package-private and abstract, so the builder and the built configuration can share these fields
 * without a public base type.
 */
abstract class InitConfigBase {
    // 应用名称
    public String appDisplayName;
    // 闪验AppId
    public String shanyanAppId;
    // 闪验AppKey
    public String shanyanAppKey;
    // Logo资源
    public Integer logoDrawableId;
    // 用户是否同意隐私协议
    public boolean agreePrivacy;
    // 隐私协议地址
    public String privacyAgreementLink;
    // 用户协议地址
    public String userAgreementLink;
    // 关联账号提示语
    public String registerReferenceHint = "";
    // 是否支持第三方登录
    public boolean supportThirdPartyLogin;
    // 是否支持一键登录
    public boolean supportQuickLogin;
    // RSA公钥
    public String publicKeyRSA;
    // Secret key
    public String secretKey;
    /**
     * Request headers; the link getters read X-Biz-Id from it, and UnifiedConfigureManager also
     * reads X-Biz-Group-Id. It must be non-null before either link getter is called, or they throw
     * NullPointerException.
     */
    public HashMap<String, String> httpHeader;
    public String wxAppId;
    public String wxSecret;
    // 是否支持用户注册
    public boolean supportUserRegistration;
    // 是否可账号关联
    public boolean supportRegisterReference;
    // 具体登录类型
    public NormalLoginType normalLoginType;
    /**
     * Choice between normal and quick login.
     */
    public ZTLoginType loginType;
    //LOGO是否显示
    public boolean logoShow = true;
    // 是否展示登录转化页
    public boolean forceLogin;

    // 域名
    public String baseUrl;

    //是否是多国版
    public boolean multiRegionLoginEnabled = false;

    //国家区号数据
    public List<RegionBean> regionList;

    public InitConfigBase() {
    }

    public String getAppDisplayName() {
        return appDisplayName;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public HashMap<String, String> getHttpHeader() {
        return httpHeader;
    }

    public ZTLoginType getLoginType() {
        return loginType;
    }

    public Integer getLogoDrawableId() {
        return logoDrawableId;
    }

    public NormalLoginType getNormalLoginType() {
        return normalLoginType;
    }

    public String getPrivacyAgreementLink() {
        String bizId = getHttpHeader().get("X-Biz-Id");
        // A link passed to the builder is never returned here, because this assignment replaces
        // it. With baseUrl B and X-Biz-Id 7, the result is B +
        // "/user/mobile.html#/agreement?type=2&bizId=7"; a missing header yields "bizId=null".
        privacyAgreementLink =
                getBaseUrl() + "/user/mobile.html#/agreement?type=2&bizId=" + bizId;
        return privacyAgreementLink;
    }

    public String getPublicKeyRSA() {
        return publicKeyRSA;
    }

    public List<RegionBean> getRegionList() {
        return regionList;
    }

    public String getRegisterReferenceHint() {
        return registerReferenceHint;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getShanyanAppId() {
        return shanyanAppId;
    }

    public String getShanyanAppKey() {
        return shanyanAppKey;
    }

    public String getUserAgreementLink() {
        String bizId = getHttpHeader().get("X-Biz-Id");

        // Same construction as the privacy link but with type=1; for example, X-Biz-Id 7 gives
        // "...agreement?type=1&bizId=7".
        userAgreementLink =
                getBaseUrl() + "/user/mobile.html#/agreement?type=1&bizId=" + bizId;
        return userAgreementLink;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getWxSecret() {
        return wxSecret;
    }

    public boolean isAgreePrivacy() {
        return agreePrivacy;
    }

    public boolean isForceLogin() {
        return forceLogin;
    }

    public boolean isLogoShow() {
        return logoShow;
    }

    public boolean isMultiRegionLoginEnabled() {
        return multiRegionLoginEnabled;
    }

    public boolean isSupportQuickLogin() {
        return supportQuickLogin;
    }

    public boolean isSupportRegisterReference() {
        return supportRegisterReference;
    }

    public boolean isSupportThirdPartyLogin() {
        return supportThirdPartyLogin;
    }

    public boolean isSupportUserRegistration() {
        return supportUserRegistration;
    }

    public void setRegionList(List<RegionBean> list) {
        // Stores the caller's list itself, so later changes to that list show up here.
        this.regionList = list;
    }
}
