/*
 * Keeps one shared list of lifecycle-bound listeners and sends each login outcome to them: success
 * calls onEnter and failure calls onExit. A listener joins through addOnLoginFailureListener,
 * which also makes this manager observe the listener's lifecycle so that onDestroy can drop it.
 * dispatchLoginResult also prunes any entry that is null or already destroyed while it walks the
 * list.
 */
package com.elsavia.film.tool.login;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import lifecycle.owner.LifecycleOwnerBase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 账号监听
 */
public class LoginFailureManager implements DefaultLifecycleObserver {
    /**
     * Insertion order sets callback order, and the duplicate check in addOnLoginFailureListener
     * keeps each listener in the list once.
     */
    public final List<LifecycleOwnerBase> listeners = new ArrayList<>();

    // 单例实现
    private LoginFailureManager() {
    }

    public static LoginFailureManager getInstance() {
        return LoginFailureManagerHolder.getInstance();
    }

    public static class LoginFailureManagerHolder {
        /**
         * Built the first time the holder class is used; JVM class initialization guarantees this
         * happens once.
         */
        public static final LoginFailureManager INSTANCE = new LoginFailureManager();

        public static LoginFailureManager getInstance() {
            return INSTANCE;
        }
    }

    // 分发登录结果，成功或失败都要通知。
    public void dispatchLoginResult(boolean isLoginSuccess) {
        // 遍历所有监听, 分发到各监听回调
        Iterator<LifecycleOwnerBase> it = listeners.iterator();
        while (it.hasNext()) {
            LifecycleOwnerBase listener = it.next();

            // 判空，判活，确定绑定页面存活时，才执行回调
            if (listener != null && listener.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                if (isLoginSuccess) {
                    listener.onEnter();
                } else {
                    listener.onExit();
                }

            } else { //已回收的，自动移除
                // Removing through the iterator lets the list be pruned in the middle of the walk,
                // and a destroyed listener gets no callback.
                it.remove();
            }
        }
    }

    /**
     * 添加监听，注意要避免重复添加同一个。
     */
    public void addOnLoginFailureListener(LifecycleOwnerBase listener) {
        if (listener == null) {
            return;
        }

        // The check uses equals, so adding the same listener again neither registers a second
        // lifecycle observer nor leads to double callbacks.
        if (listeners.contains(listener)) {
            return;
        }
        listener.getLifecycle().addObserver(this); // 绑定页面状态监听, 在页面销毁时自动移除
        listeners.add(listener);
    }

    /**
     * 监听onDestroy
     */
    @Override
    public void onDestroy(LifecycleOwner owner) {
        if (owner instanceof LifecycleOwnerBase) {
            listeners.remove(owner);

        } else if (owner instanceof ProcessLifecycleOwner) {
            // 进程生命周期结束，清空所有监听
            listeners.clear();
        }
    }
}
