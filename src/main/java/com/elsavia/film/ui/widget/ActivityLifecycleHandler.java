/*
 * Tracks whether any of the application's activities is visible by counting start and stop
 * callbacks in static counters that every caller shares. When a start arrives while the started
 * and stopped counts are equal, the app is treated as returning to the foreground. When a stop
 * makes the counts equal again, the app is treated as gone to the background. On each of these
 * transitions it may send an OTA broadcast (value 1 for foreground, 2 for background) if the
 * device cache reports OTA, and it may record analytics events when AppSettings is enabled.
 */
package com.elsavia.film.ui.widget;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import config.AppSettings;

import com.elsavia.film.BaseApp;
import com.elsavia.film.base.tools.idata.IDataEvent;
import com.elsavia.film.base.tools.idata.IDataUtils;
import com.elsavia.film.hardware.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

import app.common.DeviceInfoCache;

import app.log.DebugLog;

public class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "ActivityLifecycleHandler";
    /**
     * started minus stopped is the number of activities currently between onStart and onStop, so
     * equal counts mean none is visible.
     */
    private static int resumed = 0;
    private static int paused = 0;
    private static int started = 0;
    private static int stopped = 0;
    /**
     * Changes only at the foreground and background transitions, not on every callback.
     */
    private static boolean isAppInForeground;

    /**
     * Zeroes the shared static counters, so any counts gathered before an instance is built are
     * discarded.
     */
    public ActivityLifecycleHandler() {
        resumed = 0;
        paused = 0;
        started = 0;
        stopped = 0;
    }

    /**
     * Also true before any activity has started, because 0 == 0.
     */
    public static boolean isAppInBackground() {
        return started == stopped;
    }

    public static boolean isAppInForeground() {
        return isAppInForeground;
    }

    /**
     * Called in onActivityStarted before started is incremented, so true means this start is the
     * first visible activity after none were.
     */
    private static boolean isAppShowFromBackground() {
        return started == stopped;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        DebugLog.debugWithTag(TAG, "onActivityCreated," + activity.getLocalClassName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        DebugLog.debugWithTag(TAG, "onActivityStarted," + activity.getLocalClassName());
        // The check must come before started++. For example, after backgrounding with started=1
        // and stopped=1, a new start sees equal counts and enters the foreground, then started
        // becomes 2.
        if (isAppShowFromBackground()) {
            isAppInForeground = true;
            DebugLog.debugWithTag(TAG, "enter forground");
            if (DeviceInfoCache.getInstance().isOta()) {
                DebugLog.debugWithTag(TAG, "forground ota");
                sendBroadCast(1);
            }
            // The foreground analytics event depends only on the setting, not on the OTA flag.
            if (AppSettings.getInstance().isEnabled()) {
                sendZY010003();
            }
        }
        started++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        DebugLog.debugWithTag(TAG, "onActivityResumed," + activity.getLocalClassName());
        resumed++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        DebugLog.debugWithTag(TAG, "onActivityPaused," + activity.getLocalClassName());
        paused++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        DebugLog.debugWithTag(TAG, "onActivityStopped," + activity.getLocalClassName());
        // The increment comes first, so the last stop is what makes the counts equal. For example,
        // started=2 and stopped=1 become 2==2. Android starts the next activity before stopping
        // the previous one, so switching activities never reaches equality.
        stopped++;
        if (isAppInBackground()) {
            isAppInForeground = false;
            // On backgrounding, both the analytics event and broadcast 2 happen only in OTA mode;
            // otherwise the stop is only logged.
            if (DeviceInfoCache.getInstance().isOta()) {
                if (AppSettings.getInstance().isEnabled()) {
                    sendZY010002();
                }
                sendBroadCast(2);
            }else{
                DebugLog.debugWithTag(TAG, "22222");
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        DebugLog.debugWithTag(TAG, "onActivityDestroyed," + activity.getLocalClassName());
    }

    /**
     * Sent through the application context; receivers read the int extra, where 1 means foreground
     * and 2 means background.
     */
    private void sendBroadCast(int value) {
        Intent intent = new Intent("com.elsavia.film.ui.broadcast.ota");
        intent.putExtra("com.elsavia.film.ui.broadcast.ota.value", value);
        BaseApp.getContext().sendBroadcast(intent);
    }

    /**
     * Each value is concatenated with "", so a null name or serial becomes the text "null".
     * Without cached device info, only TAG is sent. Any exception is caught, so analytics never
     * interrupts the lifecycle callback.
     */
    private void sendZY010002() {
        try {
            Map hashMap = new HashMap();
            hashMap.put("TAG", "ActivityLifecycleHandler");

            DeviceInfo deviceInfo = DeviceInfoCache.getInstance().getDeviceInfo();
            if (deviceInfo != null) {
                hashMap.put("K1_ble_name", deviceInfo.getBleName() + "");
                hashMap.put("K1_SN", deviceInfo.getSn() + "");
            }

            IDataUtils.sendWithMap(IDataEvent.ZY01_0002, hashMap);
        } catch (Exception e) {

        }
    }

    /**
     * Same payload as sendZY010002, reported under the foreground event ZY01_0003.
     */
    private void sendZY010003() {
        try {
            Map hashMap = new HashMap();
            hashMap.put("TAG", "ActivityLifecycleHandler");
            DeviceInfo deviceInfo = DeviceInfoCache.getInstance().getDeviceInfo();
            if (deviceInfo != null) {
                hashMap.put("K1_ble_name", deviceInfo.getBleName() + "");
                hashMap.put("K1_SN", deviceInfo.getSn() + "");
            }

            IDataUtils.sendWithMap(IDataEvent.ZY01_0003, hashMap);
        } catch (Exception e) {

        }
    }
}
