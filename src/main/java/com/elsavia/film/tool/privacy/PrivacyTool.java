/*
 * Lets screens register a ConfigCallback tied to a LifecycleOwner, and calls onRefresh on each
 * live one whenever notifyObservers runs. Each callback is wrapped in a LifecycleBinding whose
 * lifecycle this tool observes, so a destroyed binding is removed in onDestroy. notifyObservers
 * also drops bindings that are null or already destroyed.
 */
package com.elsavia.film.tool.privacy;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import binding.LifecycleBinding;
import config.ConfigCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 隐私协议监听工具
 */
public class PrivacyTool implements DefaultLifecycleObserver {
    public final List<LifecycleBinding<?>> observers = new ArrayList<>();

    public static PrivacyTool getInstance() {
        return PrivacyToolHolder.getInstance();
    }

    // 单例实现
    private PrivacyTool() {
    }

    public static class PrivacyToolHolder {
        public static final PrivacyTool INSTANCE = new PrivacyTool();

        public static PrivacyTool getInstance() {
            return INSTANCE;
        }
    }

    public void notifyObservers() {
        // 遍历所有监听, 分发到各监听回调
        Iterator<LifecycleBinding<?>> it = observers.iterator();
        while (it.hasNext()) {
            LifecycleBinding<?> listener = it.next();
            // 判空，判活，确定绑定页面存活时，才执行回调
            if (listener != null && listener.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                Object callback = listener.getTarget();
                // A binding whose target is not a ConfigCallback stays in the list but is skipped.
                if (callback instanceof ConfigCallback) {
                    ((ConfigCallback) callback).onRefresh();
                }
            } else { // 已回收的，自动移除
                // Pruning through the iterator keeps the walk valid while entries are removed.
                it.remove();
            }
        }
    }

    /**
     * 添加监听，注意要避免重复添加同一个。
     */
    public void addObserver(LifecycleOwner owner, ConfigCallback listener) {
        if (listener == null) {
            return;
        }
        // A fresh binding is built on each call, so duplicates are found only through
        // LifecycleBinding's equals.
        LifecycleBinding<ConfigCallback> callback = new LifecycleBinding<>(owner, listener);

        if (observers.contains(callback)) {
            return;
        }
        callback.getLifecycle().addObserver(this); // 绑定页面状态监听, 在页面销毁时自动移除
        observers.add(callback);
    }

    /**
     * 监听onDestroy
     */
    @Override
    public void onDestroy(LifecycleOwner owner) {
        if (owner instanceof LifecycleBinding) {
            observers.remove(owner);

        } else if (owner instanceof ProcessLifecycleOwner) {
            // 进程生命周期结束，清空所有监听
            observers.clear();
        }
    }
}
