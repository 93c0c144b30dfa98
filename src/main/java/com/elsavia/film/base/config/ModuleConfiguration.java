/*
 * Holds the module's settings, built only through the nested Builder, whose public fields start
 * with logging off, empty URLs and null for everything else. The private constructor copies each
 * builder field through static getters, passing the three URLs through NetworkUrlConstants.local
 * and keeping the rest as given. FilmModuleManager reads the result through its own null-safe
 * getters.
 */
package com.elsavia.film.base.config;

import androidx.annotation.Keep;

import com.elsavia.film.data.constants.NetworkUrlConstants;

import okhttp3.CookieJar;
import okhttp3.Interceptor;

import java.util.List;

import lifecycle.owner.TextConfig;

@Keep
public class ModuleConfiguration {

    /**
     * Default for Builder.logEnable, so logging stays off unless setLogEnable(true) is called.
     */
    private static final boolean DEFAULT_LOG_ENABLE = false;

    private final boolean isLogEnable;
    /**
     * May be null; FilmModuleManager then substitutes an empty TextConfig.
     */
    private final TextConfig appKeyConfiguration;
    private final CookieJar cookieJar;
    private final String httpBaseUrl;
    private final String webBaseUrl;
    private final String webSocketUrl;
    /**
     * The list is stored by reference, so changes to the caller's list after build are visible
     * here.
     */
    private final List<Interceptor> customInterceptorList;
    /**
     * Null providers are allowed; FilmModuleManager then skips its login and mall calls.
     */
    private final LoginProvider loginProvider;
    private final MallProvider mallProvider;

    /**
     * Builder values are read at construction time, so editing the builder afterwards does not
     * change an already built instance, except through shared list or provider objects.
     */
    private ModuleConfiguration(Builder builder) {
        this.isLogEnable = Builder.getLogEnable(builder);
        // The getters return the NetworkUrlConstants.local result, not the raw builder string;
        // with no setter called the input is the empty string.
        this.httpBaseUrl = NetworkUrlConstants.local(Builder.getHttpBaseUrl(builder));
        this.webSocketUrl = NetworkUrlConstants.local(Builder.getWebSocketUrl(builder));
        this.webBaseUrl = NetworkUrlConstants.local(Builder.getWebBaseUrl(builder));
        this.customInterceptorList = Builder.getCustomInterceptorList(builder);
        this.cookieJar = Builder.getCookieJar(builder);
        this.loginProvider = Builder.getLoginProvider(builder);
        this.mallProvider = Builder.getMallProvider(builder);
        this.appKeyConfiguration = Builder.getAppKeyConfiguration(builder);
    }

    public boolean isLogEnable() {
        return isLogEnable;
    }

    public TextConfig getAppKeyConfiguration() {
        return appKeyConfiguration;
    }

    public CookieJar getCookieJar() {
        return cookieJar;
    }

    public String getHttpBaseUrl() {
        return httpBaseUrl;
    }

    public String getWebBaseUrl() {
        return webBaseUrl;
    }

    public String getWebSocketUrl() {
        return webSocketUrl;
    }

    public List<Interceptor> getCustomInterceptorList() {
        return customInterceptorList;
    }

    public LoginProvider getLoginProvider() {
        return loginProvider;
    }

    public MallProvider getMallProvider() {
        return mallProvider;
    }

    public static final class Builder {
        /**
         * The fields are public, so they can be set directly as well as through the chained
         * setters, each of which returns this builder.
         */
        public boolean logEnable = DEFAULT_LOG_ENABLE;
        public TextConfig appKeyConfiguration;
        public CookieJar cookieJar;
        public String httpBaseUrl = "";
        public String webSocketUrl = "";
        public String webBaseUrl = "";
        public List<Interceptor> customInterceptorList;
        public LoginProvider loginProvider;
        public MallProvider mallProvider;

        /**
         * Each call builds a new instance from the builder's current values.
         */
        public ModuleConfiguration build() {
            return new ModuleConfiguration(this);
        }

        public Builder setAppKeyConfiguration(TextConfig appKeyConfiguration) {
            this.appKeyConfiguration = appKeyConfiguration;
            return this;
        }

        public Builder setCookieJar(CookieJar cookieJar) {
            this.cookieJar = cookieJar;
            return this;
        }

        public Builder setHttpBaseUrl(String httpBaseUrl) {
            this.httpBaseUrl = httpBaseUrl;
            return this;
        }

        public Builder setLogEnable(boolean logEnable) {
            this.logEnable = logEnable;
            return this;
        }

        public Builder setWebBaseUrl(String webBaseUrl) {
            this.webBaseUrl = webBaseUrl;
            return this;
        }

        public Builder setWebSocketUrl(String webSocketUrl) {
            this.webSocketUrl = webSocketUrl;
            return this;
        }

        public Builder setCustomInterceptorList(List<Interceptor> customInterceptorList) {
            this.customInterceptorList = customInterceptorList;
            return this;
        }

        public Builder setLoginProvider(LoginProvider loginProvider) {
            this.loginProvider = loginProvider;
            return this;
        }

        public Builder setMallProvider(MallProvider mallProvider) {
            this.mallProvider = mallProvider;
            return this;
        }

        /**
         * These static accessors are what the constructor reads from.
         */
        public static boolean getLogEnable(Builder builder) {
            return builder.logEnable;
        }

        public static TextConfig getAppKeyConfiguration(Builder builder) {
            return builder.appKeyConfiguration;
        }

        public static CookieJar getCookieJar(Builder builder) {
            return builder.cookieJar;
        }

        public static String getHttpBaseUrl(Builder builder) {
            return builder.httpBaseUrl;
        }

        public static String getWebBaseUrl(Builder builder) {
            return builder.webBaseUrl;
        }

        public static String getWebSocketUrl(Builder builder) {
            return builder.webSocketUrl;
        }

        public static List getCustomInterceptorList(Builder builder) {
            return builder.customInterceptorList;
        }

        public static LoginProvider getLoginProvider(Builder builder) {
            return builder.loginProvider;
        }

        public static MallProvider getMallProvider(Builder builder) {
            return builder.mallProvider;
        }
    }
}
