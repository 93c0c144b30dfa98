/*
 * Keeps one shared instance that stores the Application handed to install and follows the app's
 * activities through lifecycle callbacks registered in initialize. Created activities are added as
 * weak references, destroyed ones are pruned, and the last resumed one becomes the current
 * activity. install must run before getApplication, which throws until the field is set.
 */
package com.elsavia.film.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import b.s.d_2;
import b.s.m;
import b.s.v;

import com.app.base.framework.lifecycle.ActivityLifecycleCallbacksAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 框架类，用于获取application，单例
 */
@Deprecated
public class ElsaviaFramework implements d_2 {

    /**
     * Null until initialize runs; getApplication throws while it is null.
     */
    public Application application;

    /**
     * Replaced on every resume and not cleared when that activity is destroyed, so it can still
     * point at a finished activity until the reference is collected.
     */
    public WeakReference<Activity> currentActivity;
    public final List<WeakReference<Activity>> activities;

    public static ElsaviaFramework getInstance() {
        return SingletonHolder.getInstance();
    }

    public static class SingletonHolder {

        /**
         * Built when SingletonHolder is first loaded, which the JVM does once and lazily on the
         * first getInstance call, so the private constructor runs only once.
         */
        public static final ElsaviaFramework instance = new ElsaviaFramework();

        public static ElsaviaFramework getInstance() {
            return instance;
        }

    }

    /**
     * 初始化方法
     *
     * @param application 应用
     */
    public static void install(Application application) {
        getInstance().initialize(application);
    }

    /**
     * 获取application
     */
    public Application getApplication() {
        if (null != application) {
            return application;
        } else {
            throw new IllegalArgumentException("要先调用初始化方法");
        }
    }

    public Activity getCurrentActivity() {
        // Null before any activity has resumed; after that, get() can also yield null once the
        // activity has been garbage collected.
        if (null == currentActivity) {
            return null;
        }
        return currentActivity.get();
    }

    public final void initialize(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksAdapter() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                activities.add(new WeakReference<>(activity));
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removing through the iterator avoids a ConcurrentModificationException, and the
                // same pass also drops entries whose activity was already collected, so more than
                // one entry can go per call.
                Iterator<WeakReference<Activity>> iterator = activities.iterator();
                Activity next;
                while (iterator.hasNext()) {
                    WeakReference<Activity> weakActivity = iterator.next();
                    if (null == weakActivity) {
                        // 如果为空，移除后接着遍历
                        iterator.remove();
                    } else {
                        next = weakActivity.get();
                        if (null == next || next == activity) {
                            // 找到之后，从集合中清楚记录
                            iterator.remove();
                        }
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = new WeakReference<>(activity);
            }
        });
    }

    private ElsaviaFramework() {
        v.m().getLifecycle().a(this);
        activities = new ArrayList<>();
    }

    @Override
    public void onResume(m owner) {

    }

    @Override
    public void onPause(m owner) {

    }

}
