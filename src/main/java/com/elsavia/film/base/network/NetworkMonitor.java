/*
 * Turns the default-network events of ConnectivityManager into NetworkCallback calls. Gaining a
 * default network reports true with the current network type. Losing it reports false with NONE.
 */
package com.elsavia.film.base.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import app.log.NetworkType;
import app.log.NetworkUtils;

/** Watches the default network through ConnectivityManager (Android 5.0 and later). */
public final class NetworkMonitor {
    private NetworkMonitor() {
    }

    public static void register(Context context, NetworkCallback callback) {
        // A null context or callback registers nothing.
        if (context == null || callback == null) {
            return;
        }
        // The inner callback keeps only the application context, so the registration holds on to
        // no screen.
        Context appContext = context.getApplicationContext();
        NetworkUtils.getConnectivityManager(appContext).registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // The type is looked up when the network arrives, not stored beforehand.
                callback.onNetworkChanged(true, NetworkUtils.getNetworkType(appContext));
            }

            @Override
            public void onLost(Network network) {
                callback.onNetworkChanged(false, NetworkType.NONE);
            }
        });
    }
}
