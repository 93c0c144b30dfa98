/*
 * Relays each connectivity broadcast to one listener as a connected flag, which comes from
 * NetworkUtils rather than from the intent. Broadcasts that arrive before a listener is set are
 * dropped.
 */
package com.elsavia.film.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import listener.NetStateListener;

import app.log.NetworkUtils;

/**
 * 本类描述:
 * 网络状态广播接受类
 */

public class NetStateChangeReceiver extends BroadcastReceiver {

    public NetStateListener netStateListener;

    public void setNetStateListener(NetStateListener netStateListener) {
        this.netStateListener = netStateListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (netStateListener != null) {
            netStateListener.onNetStateChanged(NetworkUtils.isNetworkConnected(context));
        }
    }
}
