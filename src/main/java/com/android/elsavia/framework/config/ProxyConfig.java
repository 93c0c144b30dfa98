/*
 * Immutable snapshot of proxy settings copied from a Builder: a log proxy, a toast proxy and a
 * master switch. Both proxies may be null, and the switch defaults to true, so new
 * Builder().setLogProxy(p).build() yields logProxy p, no toast proxy, enabled true.
 */
package com.android.elsavia.framework.config;

import androidx.annotation.Nullable;

/**
 * 全局配置信息
 *
 */
public class ProxyConfig {

    @Nullable
    public final LogProxy logProxy;
    @Nullable
    public final ToastProxy toastProxy;

    public final boolean enabled;

    public ProxyConfig(Builder builder) {
        // Values are read through the builder's static getters at construction; later builder
        // changes do not reach this instance.
        this.logProxy = Builder.getLogProxy(builder);
        this.toastProxy = Builder.getToastProxy(builder);

        this.enabled = Builder.isEnabled(builder);
    }

    @Nullable
    public LogProxy getLogProxy() {
        return logProxy;
    }

    @Nullable
    public ToastProxy getToastProxy() {
        return toastProxy;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public final static class Builder {
        public LogProxy logProxy;
        public ToastProxy toastProxy;

        /**
         * Stays on unless setEnabled(false) is called.
         */
        public boolean enabled = true;


        public ProxyConfig build() {
            // Each call makes a new config from the builder's current values, so one builder can
            // produce several configs.
            return new ProxyConfig(this);
        }

        /**
         * 设置日志打印代理
         */
        public Builder setLogProxy(LogProxy logProxy) {
            this.logProxy = logProxy;
            return this;
        }

        /**
         * 总开关
         */
        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * toast代理
         */
        public Builder setToastProxy(ToastProxy toastProxy) {
            this.toastProxy = toastProxy;
            return this;
        }

        public static LogProxy getLogProxy(Builder builder) {
            return builder.logProxy;
        }

        public static ToastProxy getToastProxy(Builder builder) {
            return builder.toastProxy;
        }

        public static boolean isEnabled(Builder builder) {
            return builder.enabled;
        }
    }

}
