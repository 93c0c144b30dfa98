/*
 * Lets screens register a LoginCallback tied to a LifecycleOwner, and refreshes every live one
 * after a free-card check returns. checkFreeCardStatus, or refresh, sends the request and delivers
 * its result to onFreeCardResult, which ignores the string and calls notifyObservers. The
 * subscription is stored in disposables. Each callback is wrapped in a LifecycleBinding. A binding
 * is dropped in onDestroy, or when notifyObservers finds it destroyed. A process-level destroy
 * disposes pending requests and empties the list.
 */
package com.elsavia.film.tool.login;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import account.LoginCallback;
import binding.LifecycleBinding;
import app.error.ErrorLogConsumer;

import com.elsavia.film.data.http.AppHttpSource;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 账号监听
 */
public class LoginManager implements DefaultLifecycleObserver {
    public final List<LifecycleBinding<?>> observers = new ArrayList<>();
    /**
     * Created lazily by addDisposable, so it stays null until the first request, which is why
     * onDestroy checks for null.
     */
    public CompositeDisposable disposables;

    public static LoginManager getInstance() {
        return LoginManagerHolder.getInstance();
    }

    // 单例实现
    private LoginManager() {
        // Observing the process lifecycle is what lets the ProcessLifecycleOwner branch of
        // onDestroy run for this manager.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public static class LoginManagerHolder {
        public static final LoginManager INSTANCE = new LoginManager();

        public static LoginManager getInstance() {
            return INSTANCE;
        }
    }

    // 通知所有存活的监听刷新
    public final void notifyObservers() {
        // 遍历所有监听, 分发到各监听回调
        Iterator<LifecycleBinding<?>> it = observers.iterator();
        while (it.hasNext()) {
            LifecycleBinding<?> listener = it.next();
            // 判空，判活，确定绑定页面存活时，才执行回调
            if (listener != null && listener.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                Object callback = listener.getTarget();
                // A binding whose target is not a LoginCallback stays in the list but is skipped.
                if (callback instanceof LoginCallback) {
                    ((LoginCallback) callback).onRefresh();
                }
            } else { // 已回收的，自动移除
                it.remove();
            }
        }
    }

    /**
     * 添加监听，注意要避免重复添加同一个。
     */
    public void addObserver(LifecycleOwner owner, LoginCallback callback) {
        if (callback == null) {
            return;
        }
        // A new binding is built on every call, so the duplicate check below depends on
        // LifecycleBinding's equals rather than on identity.
        LifecycleBinding<LoginCallback> listener = new LifecycleBinding<>(owner, callback);

        if (observers.contains(listener)) {
            return;
        }
        listener.getLifecycle().addObserver(this); // 绑定页面状态监听, 在页面销毁时自动移除
        observers.add(listener);
    }

    /**
     * 监听onDestroy
     */
    @Override
    public void onDestroy(LifecycleOwner owner) {
        if (owner instanceof LifecycleBinding) {
            observers.remove(owner);

        } else if (owner instanceof ProcessLifecycleOwner) {
            // 进程生命周期结束，释放订阅并清空所有监听
            CompositeDisposable disposables = this.disposables;
            if (disposables != null) {
                disposables.dispose();
                this.disposables.clear();
            }
            observers.clear();
        }
    }

    public void addDisposable(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    // 检查免费卡
    public final void checkFreeCardStatus() {
        // The result is observed on the Android main thread, so every onRefresh runs there. Errors
        // go to ErrorLogConsumer and trigger no refresh.
        Disposable disposable =
                AppHttpSource.getInstance()
                        .checkFreeCard()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onFreeCardResult, new ErrorLogConsumer());
        addDisposable(disposable);
    }

    private void onFreeCardResult(String result) {
        notifyObservers();
    }

    public void refresh() {
        checkFreeCardStatus();
    }
}
