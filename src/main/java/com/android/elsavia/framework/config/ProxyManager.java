/*
 * Singleton that holds the active ProxyConfig and implements the log and toast interfaces by
 * forwarding to the configured proxies, falling back to the platform Toast for display. Without a
 * config it behaves as if built from a default Builder: enabled, with no proxies.
 */
package com.android.elsavia.framework.config;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ProxyManager implements LogProxy, ToastProxy {

    public ProxyConfig config;

    public static class SingletonHolder {
        public static final ProxyManager instance = new ProxyManager();

        public static ProxyManager get() {
            return instance;
        }
    }

    public static ProxyManager getInstance() {
        return SingletonHolder.get();
    }

    public final synchronized ProxyConfig getConfig() {
        // When unset, a fresh default config is built on every call rather than stored.
        if (config == null) {
            return new ProxyConfig.Builder().build();
        }
        return config;
    }

    public void setConfig(ProxyConfig config) {
        this.config = config;
    }

    public boolean isEnabled() {
        return getConfig().isEnabled();
    }

    @Override
    public void log(Level level, String tag, String message) {
        LogProxy logProxy = getConfig().getLogProxy();
        // With no log proxy configured, the message is dropped.
        if (logProxy != null) {
            logProxy.log(level, tag, message);
        }
    }

    @Override
    public void show(Context context, CharSequence text, int duration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Any duration other than LENGTH_LONG, such as 5000, is passed on as LENGTH_SHORT.
        boolean isLong = duration == Toast.LENGTH_LONG;
        ToastProxy toastProxy = getConfig().getToastProxy();
        if (toastProxy != null) {
            try {
                toastProxy.show(context, text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            } catch (Exception e) {
                // A proxy that throws falls back to the system Toast, but only when a context was
                // given.
                e.printStackTrace();
                if (context != null) {
                    Toast.makeText(context, text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
                }
            }

        } else if (context != null) {
            Toast.makeText(context, text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
    }
}
