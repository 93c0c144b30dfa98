package com.elsavia.film.tool.hardware;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.voice.GattManager;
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
     * With untilDestroyed the screen stops listening when it is destroyed.
     */
    public void observeStatus(boolean untilDestroyed, BooleanCallback callback) {
        ConnectionStateListener listener = new ConnectionStateListener() {
            @Override
            public void onDisconnected(int errorCode, int status) {
                callback.onResult(false);
            }

            @Override
            public void onConnected() {
                callback.onResult(true);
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
}
