/*
 * Keeps one process-wide registry of network listeners and forwards connectivity changes to them.
 * register subscribes to an owner's lifecycle, adds the owner to a set, and on first use starts a
 * single broadcast receiver through startListening. That receiver calls back into
 * notifyNetworkChanged, which walks both sets, dropping null entries and owners whose lifecycle is
 * destroyed and notifying the rest. onDestroy removes a destroyed owner straight away, so the
 * owner set can shrink between changes.
 */
package com.android.elsavia.framework.network;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.android.elsavia.framework.ElsaviaFramework;
import com.android.elsavia.framework.network.state.NetworkStateReceiver;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import netstate.NetworkAwareOwner;
import netstate.NetworkChangeListener;

public class NetworkManager implements DefaultLifecycleObserver {

  /** 网络状态是否已注册 */
  public volatile boolean registered = false;

  public final Set<NetworkChangeListener> listeners = new HashSet<>();
  public final Set<NetworkAwareOwner> lifecycleListeners = new HashSet<>();

  private NetworkManager() {}

  public static NetworkManager getInstance() {
    return InstanceHolder.get();
  }

  public void register(NetworkAwareOwner owner) {
    if (owner == null) {
      return;
    }
    // Runs before the owner is stored, so the receiver exists once any owner has joined; repeat
    // calls return at once.
    startListening();
    // Lets onDestroy below remove this owner when its lifecycle ends.
    owner.getLifecycle().addObserver(this);
    lifecycleListeners.add(owner);
  }

  @SuppressLint("ObsoleteSdkInt")
  public final synchronized void startListening() {
    if (registered) {
      return;
    }
    registered = true;
    NetworkStateReceiver.register(
        ElsaviaFramework.getInstance().getApplication(), this::notifyNetworkChanged);
  }

  public final void notifyNetworkChanged(boolean state) {
    Iterator<NetworkChangeListener> listenerIterator = listeners.iterator();
    while (listenerIterator.hasNext()) {
      NetworkChangeListener listener = listenerIterator.next();
      if (listener == null) {
        listenerIterator.remove();
      } else {
        listener.onNetworkChanged(state);
      }
    }
    Iterator<NetworkAwareOwner> ownerIterator = lifecycleListeners.iterator();
    while (ownerIterator.hasNext()) {
      NetworkAwareOwner owner = ownerIterator.next();
      // A destroyed owner is removed here instead of notified, even if its onDestroy callback has
      // not removed it yet.
      if (owner == null || owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
        ownerIterator.remove();
        continue;
      }
      owner.onNetworkChanged(state);
    }
  }

  @Override
  public void onDestroy(@NonNull LifecycleOwner owner) {
    if (owner instanceof NetworkAwareOwner) {
      lifecycleListeners.remove((NetworkAwareOwner) owner);
    }
  }

  public static class InstanceHolder {
    public static final NetworkManager instance = new NetworkManager();

    public static NetworkManager get() {
      return instance;
    }
  }
}
