package com.elsavia.film.tool.hardware;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.common.DeviceInfoManager;
import app.voice.GattManager;
import device.listener.DeviceEventListener;
import device.listener.DeviceStatusListener;
import device2.BooleanCallback;
import device2.ConnectionStateListener;

/**
 * Tells a screen whether the K1 is still connected: the callback gets true when the link comes up
 * and false when it drops.
 */
public class HardwareStatusProxy {
    private final LifecycleOwner owner;

    public HardwareStatusProxy(LifecycleOwner owner) {
        this.owner = owner;
    }

    /**
     * The callback runs on the main thread (the link's events come on the Bluetooth thread); with
     * untilDestroyed the screen stops listening when it is destroyed.
     */
    public void observeStatus(boolean untilDestroyed, BooleanCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        ConnectionStateListener listener = new ConnectionStateListener() {
            @Override
            public void onDisconnected(int errorCode, int status) {
                main.post(() -> callback.onResult(false));
            }

            @Override
            public void onConnected() {
                main.post(() -> callback.onResult(true));
            }
        };
        GattManager.getInstance().addListener(listener);
        if (untilDestroyed) {
            owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(@NonNull LifecycleOwner source) {
                    GattManager.getInstance().removeListener(listener);
                }
            });
        }
    }

    public void registerConnectStateListener(boolean untilDestroyed, BooleanCallback callback) {
        observeStatus(untilDestroyed, callback);
    }

    /**
     * The listener gets the K1 units' status (battery, charging) on the main thread; with
     * untilDestroyed the screen stops listening when it is destroyed.
     */
    public void registerDeviceEventListener(boolean untilDestroyed, DeviceEventListener listener) {
        DeviceStatusListener statusListener = new DeviceStatusListener(new Handler(Looper.getMainLooper()), listener);
        DeviceInfoManager.getInstance().addListener(statusListener);
        if (untilDestroyed) {
            owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(@NonNull LifecycleOwner source) {
                    DeviceInfoManager.getInstance().removeListener(statusListener);
                }
            });
        }
    }
}
