/*
 * Broadcast receiver that turns connectivity broadcasts into NetworkCallback calls, marking the
 * network available whenever NetworkUtils reports a type other than NONE.
 */
package com.elsavia.film.base.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import app.log.NetworkType;
import app.log.NetworkUtils;

@Deprecated
public class NetworkStateReceiver extends BroadcastReceiver {
    public final NetworkCallback listener;

    public NetworkStateReceiver(NetworkCallback listener) {
        this.listener = listener;
    }

    public static void register(Context context, NetworkCallback listener) {
        if (context == null) {
            return;
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Each call registers a new receiver on the application context, so calling register twice
        // delivers every change twice; a null context registers nothing.
        context.getApplicationContext().registerReceiver(new NetworkStateReceiver(listener), filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        if (listener == null) {
            return;
        }

        String action = intent.getAction();
        if (action == null) {
            return;
        }

        // Wi-Fi state and network state actions pass the filter but end here without a callback;
        // only CONNECTIVITY_ACTION reaches the listener.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            NetworkType networkType = NetworkUtils.getNetworkType(context);
            listener.onNetworkChanged(networkType != NetworkType.NONE, networkType);
        }
    }
}
