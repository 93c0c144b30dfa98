/*
 * Registers a broadcast receiver on the application context for Wi-Fi and connectivity actions.
 * Each connectivity broadcast becomes a call to the given listener, carrying whether NetworkUtils
 * reports the network as available.
 */
package com.android.elsavia.framework.network.state;

import app.log.NetworkUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import netstate.NetworkChangeListener;

/**
 * 网络广播观察者
 */
public class NetworkStateReceiver extends BroadcastReceiver {

  public final NetworkChangeListener listener;

  public NetworkStateReceiver(NetworkChangeListener listener) {
    this.listener = listener;
  }

  public static void register(Context context, NetworkChangeListener listener) {
    if (context == null) {
      return;
    }
    IntentFilter filter = new IntentFilter();
    filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
    filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    NetworkStateReceiver receiver = new NetworkStateReceiver(listener);
    // Registered on the application context, so the receiver is bound to the application rather
    // than to the context that was passed in.
    context.getApplicationContext().registerReceiver(receiver, filter);
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent == null || listener == null) {
      return;
    }
    String action = intent.getAction();
    // Only the connectivity action reaches the listener; the two Wi-Fi actions pass the filter but
    // stop here.
    if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
      return;
    }
    listener.onNetworkChanged(NetworkUtils.isNetworkAvailable(context));
  }
}
