/*
 * Keeps a process-wide list of lifecycle-bound owners and forwards each connectivity change to
 * every owner still alive. The single instance is built when SingletonHolder is first used, and
 * its constructor hooks dispatchNetworkChange into a platform listener chosen by API level.
 * register also subscribes the manager to the owner's lifecycle, so onDestroy drops owners as they
 * die. Dispatch itself also prunes any owner it finds destroyed.
 */
package com.elsavia.film.base.network;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Build;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.log.NetworkType;

import com.android.elsavia.framework.ElsaviaFramework;

import remote.RemoteRepository;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 页面随生命周期监听网络变化的接收者
 *
 */
@Deprecated
public class NetworkManager implements DefaultLifecycleObserver {
    /**
     * Copy-on-write, so dispatch can remove entries while iterating a snapshot without a
     * ConcurrentModificationException.
     */
    public final List<NetworkLifecycleOwner> lifecycleOwners = new CopyOnWriteArrayList<>();

    public static NetworkManager getInstance() {
        return NetworkManager.SingletonHolder.getInstance();
    }

    /**
     * 注册：页面销毁时，会自动移除
     *
     * @param owner 生命周期拥有者
     */
    public void register(NetworkLifecycleOwner owner) {
        if (owner == null) {
            return;
        }

        // Duplicates are skipped, so an owner gets at most one callback per change.
        if (lifecycleOwners.contains(owner)) {
            return;
        }

        // Observing the owner is what later triggers removal in onDestroy.
        owner.getLifecycle().addObserver(this);

        this.lifecycleOwners.add(owner);
    }

    public final void dispatchNetworkChange(boolean isNetworkAvailable, NetworkType networkType) {
        for (Iterator<NetworkLifecycleOwner> iterator = lifecycleOwners.iterator(); iterator.hasNext(); ) {
            NetworkLifecycleOwner owner = iterator.next();
            // Destroyed owners are removed here as well, covering any that onDestroy did not clean
            // up.
            if (owner == null || owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                lifecycleOwners.remove(owner);
            } else {
                owner.onNetworkChanged(isNetworkAvailable, networkType);
            }
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        if (owner instanceof NetworkLifecycleOwner) {
            lifecycleOwners.remove((NetworkLifecycleOwner) owner);
        }
    }

    /** A Retrofit service of the module's HTTP server. */
    public <T> T create(Class<T> service) {
        return RemoteRepository.createService(service);
    }

    @SuppressLint("ObsoleteSdkInt")
    private NetworkManager() {
        Application application = ElsaviaFramework.getInstance().getApplication();
        //Android5.0及以上与以下使用不同方式监听网络状态
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above NetworkMonitor delivers changes, and below that the broadcast
            // receiver does; both call back into dispatchNetworkChange.
            NetworkMonitor.register(application, this::dispatchNetworkChange);
        } else {
            NetworkStateReceiver.register(application, this::dispatchNetworkChange);
        }
    }

    public static class SingletonHolder {
        public static final NetworkManager INSTANCE = new NetworkManager();

        public static NetworkManager getInstance() {
            return INSTANCE;
        }
    }
}
