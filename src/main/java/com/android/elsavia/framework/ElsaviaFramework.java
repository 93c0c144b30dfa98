/*
 * Process-wide singleton that records the Application, hands the proxy configuration to
 * ProxyManager, and tracks activities through lifecycle callbacks so they can all be finished
 * later. init must run first, because getApplication throws until initialize has stored an
 * Application, and initialize also registers the callbacks that fill the activity list and the
 * current-activity reference. RxJava disposables are grouped per key in one shared map and
 * disposed together by disposeAll, which exit calls before finishing every tracked activity.
 * release closes the database, then starts a background job that lists log files older than seven
 * days and deletes them.
 */
package com.android.elsavia.framework;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import callback.ActivityLifecycleAdapter;

import collection.CollectionUtils;

import com.android.elsavia.framework.config.ProxyConfig;
import com.android.elsavia.framework.config.ProxyManager;

import database.DatabaseUtils;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import storage.StoragePaths;

import app.util.FileUtils;
import app.util.Logger;

public class ElsaviaFramework implements DefaultLifecycleObserver {
    /**
     * Set only by initialize; stays null until then, which is what getApplication checks.
     */
    public Application application;
    /**
     * Replaced on every activity resume; held weakly so a destroyed activity can still be
     * collected.
     */
    public WeakReference<Activity> currentActivity;

    /**
     * Maps a caller-chosen key to the container of its disposables; keys compare by equals, so
     * equal strings share one container.
     */
    public final HashMap<Object, CompositeDisposable> subscriptions;
    /**
     * Grows on each activity creation and is pruned on destruction; weak references keep the list
     * from holding activities alive.
     */
    public final List<WeakReference<Activity>> activities;

    /**
     * Holder idiom: the instance is built when SingletonHolder is first loaded, on the first
     * getInstance call, and JVM class initialization makes that creation happen once.
     */
    public static class SingletonHolder {
        public static final ElsaviaFramework instance = new ElsaviaFramework();

        public static ElsaviaFramework get() {
            return instance;
        }

    }

    public static ElsaviaFramework getInstance() {
        return ElsaviaFramework.SingletonHolder.get();
    }

    /**
     * Must be called before getApplication or release, since both depend on the Application stored
     * here.
     */
    public static void init(Application application, ProxyConfig config) {
        getInstance().initialize(application, config);
    }

    public static void release() {
        // Before init, getApplication throws, so release is only usable after init.
        Application application = getInstance().getApplication();
        if (application != null) {
            DatabaseUtils.close(application);
        }
        getInstance().cleanExpiredLogs();
    }

    private ElsaviaFramework() {
        // Registers for process-level lifecycle events as soon as the singleton is built, before
        // init has run.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        subscriptions = new HashMap<>();
        activities = new ArrayList<>();
    }

    public void addDisposable(Disposable disposable) {
        // Uses the simple class name as key, so these calls and cleanExpiredLogs all share the
        // container under "ElsaviaFramework".
        addDisposableForKey(getClass().getSimpleName(), disposable);
    }

    /**
     * 增加订阅流，当关闭时，会一起销毁。
     * 最好每个订阅流分别以key区分，方便于区分
     */
    public void addDisposableForKey(Object key, Disposable disposable) {
        // A null key or null disposable is ignored. The first add for a key creates its container;
        // later adds with an equal key join it.
        if (key != null && disposable != null) {
            CompositeDisposable container = null;
            if (subscriptions.containsKey(key)) {
                container = subscriptions.get(key);
            }
            if (container == null) {
                container = new CompositeDisposable();
                subscriptions.put(key, container);
            }
            container.add(disposable);
        }
    }

    public final void disposeAll() {
        for (CompositeDisposable container : subscriptions.values()) {
            container.dispose();
        }
        // Clearing the map after disposing means later adds get fresh containers; a disposed
        // CompositeDisposable would dispose anything added to it at once.
        subscriptions.clear();
    }

    /**
     * 完全退出app
     */
    public void exit() {
        // Subscriptions are cancelled before the activities are finished.
        disposeAll();
        finishAllActivities();
    }

    public final void cleanExpiredLogs() {
        // Listing and deletion both run on the io scheduler; errors are printed, not rethrown. The
        // subscription sits under the class-name key, so disposeAll or exit cancels a job still
        // running.
        addDisposable(
                Observable.fromCallable(ElsaviaFramework::getExpiredLogFiles)
                        .observeOn(Schedulers.io())
                        .subscribeOn(Schedulers.io())
                        .subscribe(ElsaviaFramework::deleteFiles, Throwable::printStackTrace));
    }

    /**
     * 关闭所有未结束的Activity
     */
    public void finishAllActivities() {
        for (WeakReference<Activity> ref : activities) {
            // Cleared references and activities already finishing are skipped; entries are not
            // removed here but leave the list through onActivityDestroyed.
            if (ref == null || ref.get() == null) {
                continue;
            }
            if (!ref.get().isFinishing()) {
                ref.get().finish();
            }
        }
    }

    /**
     * 完全结束应用
     */
    public void shutdown() {
        exit();
    }

    public Application getApplication() {
        if (this.application == null) {
            // Thrown until initialize has stored an Application.
            throw new IllegalArgumentException("要先调用初始化方法");
        }
        return this.application;
    }

    public Activity getCurrentActivity() {
        // Null before the first resume, or once the last resumed activity has been collected.
        return currentActivity == null ? null : currentActivity.get();
    }

    @Override
    public void onPause(LifecycleOwner owner) {

    }

    @Override
    public void onResume(LifecycleOwner owner) {

    }

    public final void initialize(Application application, ProxyConfig config) {
        this.application = application;
        // The config goes to the ProxyManager singleton, which serves it to every log and toast
        // call.
        ProxyManager.getInstance().setConfig(config);
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(new WeakReference<>(activity));
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // An explicit iterator allows removal mid-loop without
                // ConcurrentModificationException; besides the destroyed activity, it drops null
                // and cleared references left by collected activities.
                for (Iterator<WeakReference<Activity>> iterator = activities.iterator(); iterator.hasNext(); ) {
                    WeakReference<Activity> activityWeakReference = iterator.next();
                    if (activityWeakReference == null) {
                        iterator.remove();
                        continue;
                    }
                    Activity tracked = activityWeakReference.get();
                    if (tracked == null || tracked == activity) {
                        iterator.remove();
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The most recently resumed activity becomes current; nothing resets it on pause.
                currentActivity = new WeakReference<>(activity);
            }
        });
    }

    public static List<File> getExpiredLogFiles() throws Exception {
        long currentTime = System.currentTimeMillis(); // 当前时间的时间戳
        List<File> fileList = new ArrayList<>();
        File file = new File(StoragePaths.getLogPath());
        // Returns an empty list when the log path is missing or is not a directory, and also when
        // it holds no entries.
        if (file.exists() && file.isDirectory()) {

            // 获取文件夹下的所有文件和文件夹
            File[] files = file.listFiles();
            if (CollectionUtils.isEmpty(files)) {
                return fileList;
            }

            // 遍历文件夹
            for (File f : files) {
                // Entries that vanish between listing and here are skipped; subdirectories are
                // tested by the same age rule as files.
                if (f == null || !f.exists()) {
                    continue;
                }
                // 获取文件最后修改时间的时间戳
                long lastModifiedTime = f.lastModified();

                // 不需要删除七天内的文件
                if (currentTime - lastModifiedTime > 7 * 24 * 60 * 60 * 1000L) {
                    // Reached only when age exceeds 7*24*60*60*1000 = 604,800,000 ms; a file
                    // modified 8 days ago (691,200,000 ms) is added, one exactly 7 days old is
                    // kept because the test is strict.
                    fileList.add(f);
                }
            }
        }
        return fileList;
    }

    public static void deleteFiles(List<File> fileList) throws Throwable {
        // Skips nulls and files already gone; each deletion is logged by name before FileUtils
        // removes it.
        if (CollectionUtils.isNotEmpty(fileList)) {
            for (File f : fileList) {
                if (f != null && f.exists()) {
                    Logger.info("删除过期的日志文件：" + f.getName());
                    FileUtils.deleteFile(f);
                }
            }
        }

    }

}
