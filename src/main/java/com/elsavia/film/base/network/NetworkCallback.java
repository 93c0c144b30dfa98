package com.elsavia.film.base.network;

import app.log.NetworkType;

/** Told whether a network is available, and of which kind, on each change. */
public interface NetworkCallback {
    void onNetworkChanged(boolean isNetworkAvailable, NetworkType networkType);
}
