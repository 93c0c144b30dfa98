package com.elsavia.film.base.network;

import androidx.lifecycle.LifecycleOwner;

/** A screen told of network changes by NetworkManager until it is destroyed. */
public interface NetworkLifecycleOwner extends LifecycleOwner, NetworkCallback {
}
