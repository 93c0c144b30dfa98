/*
 * Concrete login configuration, assembled through the nested Builder. Builder extends
 * InitConfigBase itself, so each chained setter writes an inherited field, and build() copies
 * those fields into a new instance through the private constructor. baseUrl is the only input the
 * builder normalizes. setSupportQuickLogin lets quick login be switched after the object is built.
 */
package com.elsavia.ztapp.unified.common.config;

import com.elsavia.ztapp.unified.common.utils.StringUtils;
import com.elsavia.ztapp.unified.entity.RegionBean;

import java.util.HashMap;
import java.util.List;

public class TJZTLoginConfigure extends InitConfigBase {
    /**
     * Private, so instances come only from build().
     */
    private TJZTLoginConfigure() {
    }

    /**
     * The one setter on the built object; it flips quick login after construction.
     */
    public void setSupportQuickLogin(boolean supportQuickLogin) {
        this.supportQuickLogin = supportQuickLogin;
    }

    /**
     * Copies field by field. The header map and region list are shared by reference with the
     * builder, so later changes to them affect this object. A field added to InitConfigBase but
     * not copied here keeps its default in built configs; for example, logoShow would stay true.
     */
    private TJZTLoginConfigure(Builder builder) {
        appDisplayName = builder.appDisplayName;
        shanyanAppId = builder.shanyanAppId;
        shanyanAppKey = builder.shanyanAppKey;
        logoDrawableId = builder.logoDrawableId;
        agreePrivacy = builder.agreePrivacy;
        privacyAgreementLink = builder.privacyAgreementLink;
        userAgreementLink = builder.userAgreementLink;
        supportThirdPartyLogin = builder.supportThirdPartyLogin;
        supportQuickLogin = builder.supportQuickLogin;
        publicKeyRSA = builder.publicKeyRSA;
        secretKey = builder.secretKey;
        httpHeader = builder.httpHeader;
        wxAppId = builder.wxAppId;
        wxSecret = builder.wxSecret;
        this.supportUserRegistration = builder.supportUserRegistration;
        this.supportRegisterReference = builder.supportRegisterReference;
        this.normalLoginType = builder.normalLoginType;
        this.loginType = builder.loginType;
        this.logoShow = builder.logoShow;
        this.forceLogin = builder.forceLogin;
        this.baseUrl = builder.baseUrl;
        this.registerReferenceHint = builder.registerReferenceHint;
        this.multiRegionLoginEnabled = builder.multiRegionLoginEnabled;
        this.regionList = builder.regionList;
    }

    /**
     * Being an InitConfigBase itself, the builder inherits defaults such as logoShow = true and
     * registerReferenceHint = "", which flow into build() unless overridden.
     */
    public static class Builder extends InitConfigBase {

        public Builder appDisplayName(String appDisplayName) {
            this.appDisplayName = appDisplayName;
            return this;
        }

        public Builder shanyanAppId(String shanyanAppId) {
            this.shanyanAppId = shanyanAppId;
            return this;
        }

        public Builder shanyanAppKey(String shanyanAppKey) {
            this.shanyanAppKey = shanyanAppKey;
            return this;
        }

        public Builder logoDrawableId(Integer logoDrawableId) {
            this.logoDrawableId = logoDrawableId;
            return this;
        }

        public Builder agreePrivacy(boolean agreePrivacy) {
            this.agreePrivacy = agreePrivacy;
            return this;
        }

        public Builder privacyAgreementLink(String privacyAgreementLink) {
            this.privacyAgreementLink = privacyAgreementLink;
            return this;
        }

        public Builder userAgreementLink(String userAgreementLink) {
            this.userAgreementLink = userAgreementLink;
            return this;
        }

        public Builder supportThirdPartyLogin(boolean supportThirdPartyLogin) {
            this.supportThirdPartyLogin = supportThirdPartyLogin;
            return this;
        }

        public Builder supportQuickLogin(boolean supportQuickLogin) {
            this.supportQuickLogin = supportQuickLogin;
            return this;
        }

        public Builder publicKeyRSA(String publicKeyRSA) {
            this.publicKeyRSA = publicKeyRSA;
            return this;
        }

        public Builder secretKey(String secretKey) {
            this.secretKey = secretKey;
            return this;
        }

        public Builder httpHeader(HashMap<String, String> httpHeader) {
            this.httpHeader = httpHeader;
            return this;
        }


        public Builder baseUrl(String baseUrl) {
            // Removes one trailing slash so the link getters' "/user/..." suffix does not double
            // it: "B/" becomes "B", while "B//" becomes "B/". A value StringUtils.isEmpty reports
            // empty is stored unchanged.
            if (!StringUtils.isEmpty(baseUrl) && baseUrl.charAt(baseUrl.length() - 1) == '/') {
                baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
            }
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder wxAppId(String wxAppId) {
            this.wxAppId = wxAppId;
            return this;
        }

        public Builder wxSecret(String wxSecret) {
            this.wxSecret = wxSecret;
            return this;
        }

        public Builder supportUserRegistration(boolean supportUserRegistration) {
            this.supportUserRegistration = supportUserRegistration;
            return this;
        }

        public Builder supportRegisterReference(boolean supportRegisterReference) {
            this.supportRegisterReference = supportRegisterReference;
            return this;
        }

        public Builder registerReferenceHint(String registerReferenceHint) {
            this.registerReferenceHint = registerReferenceHint;
            return this;
        }

        public Builder normalLoginType(NormalLoginType normalLoginType) {
            this.normalLoginType = normalLoginType;
            return this;
        }

        public Builder loginType(ZTLoginType loginType) {
            this.loginType = loginType;
            return this;
        }

        public Builder logoShow(boolean logoShow) {
            this.logoShow = logoShow;
            return this;
        }

        public Builder forceLogin(boolean forceLogin) {
            this.forceLogin = forceLogin;
            return this;
        }

        public Builder multiRegionLoginEnabled(boolean multiRegionLoginEnabled) {
            this.multiRegionLoginEnabled = multiRegionLoginEnabled;
            return this;
        }

        public Builder regionList(List<RegionBean> regionList) {
            this.regionList = regionList;
            return this;
        }

        /**
         * Each call makes a fresh instance, but all of them share the builder's map and list
         * references.
         */
        public TJZTLoginConfigure build() {
            return new TJZTLoginConfigure(this);
        }
    }
}
