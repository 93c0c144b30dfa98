/*
 * Toast display hook; ProxyManager calls it only with non-empty text and LENGTH_SHORT or
 * LENGTH_LONG.
 */
package com.android.elsavia.framework.config;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Keep
public interface ToastProxy {
    /**
     * 显示Toast内容
     */
    void show(@Nullable Context context, @NonNull CharSequence text, int duration);
}
