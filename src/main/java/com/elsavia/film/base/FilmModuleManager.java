/*
 * Process-wide module state. init starts the framework with log and toast proxies and stores the
 * ModuleConfiguration; start later marks the module ready, cleans week-old share files in the
 * background and fetches the remote app configuration. That configuration comes from
 * AppConfigRepository, is cached as JSON, and is read through getAppConfig, which falls back to
 * the cache and then to an empty response. Fetches are gated on a configuration, the ready flag
 * and a ten-minute throttle kept in lastFetchTime, and also run whenever the process lifecycle
 * resumes. It also builds centered custom toasts and cancels the previous one.
 */
package com.elsavia.film.base;

import cache.CacheUtils;
import collection.CollectionUtils;
import json.JsonUtils2;
import app.util.FileUtils;
import app.util.Logger;
import ui.DensityUtils;
import ui.ViewUtils;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.config.AppConfigRepository;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.android.elsavia.framework.ElsaviaFramework;
import com.android.elsavia.framework.config.LogProxy;
import com.android.elsavia.framework.config.ProxyConfig;
import com.elsavia.film.base.config.LoginProvider;
import com.elsavia.film.base.config.MallProvider;
import com.elsavia.film.base.config.ModuleConfiguration;
import com.elsavia.film.R;
import com.elsavia.film.base.data.response.AppConfigResponse;

import errorhandling.ErrorMessages;

import okhttp3.CookieJar;
import okhttp3.Interceptor;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import lifecycle.owner.LifecycleOwnerBase;
import lifecycle.owner.TextConfig;

import storage.StoragePaths;

/**
 * <p>Description:模块初始化工具类</p>
 */
public class FilmModuleManager implements DefaultLifecycleObserver {
    /**
     * The instance is built when this holder class is first loaded; because the constructor adds a
     * lifecycle observer, that first access must happen on the main thread.
     */
    public static class SingletonHolder {
        public static final FilmModuleManager instance = new FilmModuleManager();

        public static FilmModuleManager getInstance() {
            return instance;
        }
    }

    public boolean ready;
    /**
     * Null until init runs; the getters below then return empty strings or null instead of
     * failing.
     */
    public ModuleConfiguration configuration;

    private FilmModuleManager() {
        // Makes onResume run when the whole process comes to the foreground, not once per
        // activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * app配置信息请求成功后的缓存key
     */
    private static final String NETWORK_APP_CONFIG_CACHE_KEY = "networkAppConfigCache3";

    /**
     * 模块的初始化，进程级初始化
     *
     * @param application Application
     */
    public static void init(Application application, ModuleConfiguration configuration) {
        // 初始化日志模块
        final boolean logEnable = configuration.isLogEnable();
        // The log flag is captured once here, so the log proxy keeps using it even if the
        // configuration is replaced later; framework toasts are routed to showToast.
        ElsaviaFramework.init(
                application,
                new ProxyConfig.Builder()
                        .setToastProxy(FilmModuleManager::showToast)
                        .setEnabled(logEnable)
                        .setLogProxy((level, tag, message) -> logPrint(logEnable, level, tag, message))
                        .build()
        );
        // Only stores the configuration; the remote config is not fetched until start() sets
        // ready.
        getInstance().setConfiguration(application, configuration);
    }

    /**
     * These flags come from getAppConfig, so until a fetch succeeds they reflect the cached
     * response or the defaults of an empty one.
     */
    public boolean isEnableFace2Face() {
        return getAppConfig().isEnableFace2Face();
    }

    public boolean isEnableShare() {
        return getAppConfig().isEnableShare();
    }

    public boolean isLogEnable() {
        return configuration != null && configuration.isLogEnable();
    }

    public boolean isUnableSiTranslateAppend() {
        return getAppConfig().isUnableSiTranslateAppend();
    }

    public String getSessionId() {
        final LoginProvider loginProvider = getLoginProvider();
        return loginProvider == null ? "" : loginProvider.getSessionId();
    }

    /**
     * 通知token失效
     */
    public void notifyTokenFailure() {
        final LoginProvider loginProvider = getLoginProvider();
        if (loginProvider != null) {
            loginProvider.onTokenFailure();
        }
    }

    /**
     * 注册商城启动器
     */
    public ActivityResultLauncher<String> registerMallLauncher(
            Fragment fragment,
            ActivityResultCallback<ActivityResult> callback) {
        final MallProvider mallProvider = getMallProvider();
        if (mallProvider != null) {
            // Returns null when no mall provider is set, so callers must check;
            // registerForActivityResult has to be called before the fragment reaches STARTED.
            return fragment.registerForActivityResult(mallProvider.createMallActivityForResult(), callback);
        }
        return null;
    }

    public void addOnLoginFailureListener(LifecycleOwnerBase ownerBase) {
        final LoginProvider loginProvider = getLoginProvider();
        if (loginProvider != null) {
            loginProvider.addOnLoginFailureListener(ownerBase);
        }
    }

    public static void logPrint(boolean enable, LogProxy.Level level, String tag, String message) {
        if (enable) {
            // level.priority is passed as the Log.println priority; nothing is logged when the
            // flag is false.
            Log.println(level.priority, tag, message);
        }
    }

    public TextConfig getAppKeyConfiguration() {
        if (configuration != null) {
            final TextConfig appKeyConfiguration = configuration.getAppKeyConfiguration();
            if (appKeyConfiguration != null) {
                return appKeyConfiguration;
            }
        }
        return new TextConfig.Builder().build();
    }

    public CookieJar getCookieJar() {
        return configuration == null ? null : configuration.getCookieJar();
    }

    public String getHttpBaseUrl() {
        return configuration == null ? "" : configuration.getHttpBaseUrl();
    }

    public String getWebBaseUrl() {
        return configuration == null ? "" : configuration.getWebBaseUrl();
    }

    public String getWebSocketUrl() {
        return configuration == null ? "" : configuration.getWebSocketUrl();
    }

    public List<Interceptor> getCustomInterceptorList() {
        return configuration == null ? null : configuration.getCustomInterceptorList();
    }

    public final LoginProvider getLoginProvider() {
        return configuration != null ? configuration.getLoginProvider() : null;
    }

    public final MallProvider getMallProvider() {
        return configuration != null ? configuration.getMallProvider() : null;
    }

    public static FilmModuleManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public long lastFetchTime = 0L;
    public AppConfigResponse appConfig;

    public final void refreshAppConfig() {
        if (configuration == null) {
            // 在模块初始化前不能请求
            return;
        }
        if (!ready) {
            // 在模块启动接口都准备好之前不能请求
            return;
        }

        final long now = System.currentTimeMillis();
        // Throttle trace: with lastFetchTime at 0 any call passes; at now = T the next line sets
        // lastFetchTime to T - 540000, so further calls are rejected until T + 60000. A successful
        // result moves it to T, blocking ten minutes, while an error resets it to 0 so the next
        // resume retries at once.
        if (now - lastFetchTime < 600000) {
            // 10分钟内不要请求超过一次
            return;
        }
        // 到了请求时间 但是下次再请求得等足够久 这里设为10分钟 - 1分钟
        lastFetchTime = now - 600000 + 60000;
        // doOnNext runs before onErrorReturn, so only real network results are cached and a cache
        // fallback is not written back. Results and errors are handled on the main thread, and the
        // subscription is added to the framework's disposables.
        ElsaviaFramework.getInstance()
                .addDisposable(
                        AppConfigRepository.getInstance()
                                .getAppConfig()
                                .doOnNext(FilmModuleManager::cacheAppConfig)
                                .onErrorReturn(throwable -> fallbackAppConfig(throwable))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        appConfigResponse -> storeAppConfig(now, appConfigResponse),
                                        throwable -> onAppConfigError(throwable)
                                )
                );
    }

    public static void cacheAppConfig(AppConfigResponse appConfigResponse) throws Throwable {
        CacheUtils.put(NETWORK_APP_CONFIG_CACHE_KEY, JsonUtils2.toJson(appConfigResponse));
    }

    /**
     * The cache is used only while no config is in memory; otherwise, or when the cache is empty,
     * the error is rethrown so onAppConfigError runs and the in-memory config is kept. A cache
     * fallback still reaches storeAppConfig with the request time, so the next fetch waits ten
     * minutes.
     */
    private AppConfigResponse fallbackAppConfig(Throwable throwable) throws Throwable {
        // getAppConfig stores the cached or an empty response in appConfig, so once any getter has
        // run this branch is skipped.
        if (appConfig == null) {
            final AppConfigResponse fallbackAppConfig = loadCachedAppConfig();
            if (fallbackAppConfig != null) {
                return fallbackAppConfig;
            }
        }
        throw throwable;
    }

    private void storeAppConfig(long fetchTime, AppConfigResponse appConfigResponse) throws Throwable {
        appConfig = appConfigResponse;
        lastFetchTime = fetchTime;
    }

    private void onAppConfigError(Throwable e) throws Throwable {
        ErrorMessages.getErrorMessage(e);
        // 重置时间标记，以求下次快速重试
        lastFetchTime = 0L;
    }

    public final void setConfiguration(Application application, ModuleConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * Weak, so the most recent toast can be cancelled without keeping it alive.
     */
    public static WeakReference<Toast> lastToast;

    public static Toast makeCustomToast(Context context, CharSequence text, int duration) {
        // Cancels the previous toast so rapid calls replace messages rather than queue them.
        if (lastToast != null && lastToast.get() != null) {
            lastToast.get().cancel();
            lastToast.clear();
        }
        // Any duration other than Toast.LENGTH_LONG becomes LENGTH_SHORT; for example 5000 is
        // shown as short.
        int durationInner = Toast.LENGTH_SHORT;
        if (duration == Toast.LENGTH_LONG) {
            durationInner = Toast.LENGTH_LONG;
        }
        final Toast toast = Toast.makeText(context, text, durationInner);
        // 修改Toast使其居中显示
        final View toastView = LayoutInflater.from(context).inflate(R.layout.film_base_layout_customer_toast, null);
        toast.setView(toastView);
        final TextView tvContent = toastView.findViewById(R.id.tv_content);
        ViewUtils.setText(tvContent, text);
        // Centered with a vertical offset of 80dp converted to pixels.
        toast.setGravity(Gravity.CENTER, 0, DensityUtils.dpToPx(80.0F));
        lastToast = new WeakReference<>(toast);
        return toast;
    }

    public static void showToast(Context context, CharSequence text, int duration) {
        if (context == null) {
            return;
        }
        makeCustomToast(context, text, duration).show();
    }

    public static void start() {
        // ready must be set before refreshAppConfig, which otherwise returns without fetching.
        getInstance().ready = true;
        ElsaviaFramework.release();
        cleanShareFiles();
        getInstance().refreshAppConfig();
    }

    public static void cleanShareFiles() {
        // The stale-file listing and the deletion both run on the io scheduler; errors are only
        // printed.
        ElsaviaFramework.getInstance()
                .addDisposable(
                        Observable.fromCallable(FilmModuleManager::listStaleShareFiles)
                                .observeOn(Schedulers.io())
                                .subscribeOn(Schedulers.io())
                                .subscribe(
                                        FilmModuleManager::deleteShareFiles,
                                        Throwable::printStackTrace
                                )
                );
    }

    public AppConfigResponse.EnterpriseConfig getEnterpriseConfig() {
        // A missing section is replaced by an empty one stored in the in-memory config, so
        // repeated calls return the same object until a new response replaces appConfig.
        AppConfigResponse.EnterpriseConfig enterpriseConfig = getAppConfig().getEnterpriseConfig();
        if (enterpriseConfig == null) {
            enterpriseConfig = new AppConfigResponse.EnterpriseConfig();
            getAppConfig().setEnterpriseConfig(enterpriseConfig);
        }
        return enterpriseConfig;
    }

    public AppConfigResponse.BenefitConfig getBenefitConfig() {
        AppConfigResponse.BenefitConfig benefitConfig = getAppConfig().getBenefitConfig();
        if (benefitConfig == null) {
            benefitConfig = new AppConfigResponse.BenefitConfig();
            getAppConfig().setBenefitConfig(benefitConfig);
        }
        return benefitConfig;
    }

    public AppConfigResponse getAppConfig() {
        // The order is memory, then cache, then a new empty response, so this never returns null;
        // whichever is chosen stays in appConfig.
        if (appConfig == null) {
            appConfig = loadCachedAppConfig();
        }
        if (appConfig == null) {
            appConfig = new AppConfigResponse();
        }
        return appConfig;
    }

    public final AppConfigResponse loadCachedAppConfig() {
        final String jsonString = CacheUtils.get(NETWORK_APP_CONFIG_CACHE_KEY);
        // Returns null for a missing or empty cache entry; parsing is left to JsonUtils2.
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        return JsonUtils2.fromJson(jsonString, AppConfigResponse.class);
    }

    public String getShareExpireDays() {
        return getAppConfig().getShareExpireDays();
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        refreshAppConfig();
    }

    /**
     * 列出超过一周的分享文件
     */
    public static List<File> listStaleShareFiles() throws Exception {
        final long now = System.currentTimeMillis();
        List<File> removeInfoList = new ArrayList<>();
        File dir = new File(StoragePaths.getSharePath());
        // A missing share directory, or a plain file at that path, yields an empty list.
        if (dir.exists() && dir.isDirectory()) {
            final File[] files = dir.listFiles();
            if (CollectionUtils.isEmpty(files)) {
                return removeInfoList;
            }
            for (File file : files) {
                // The age limit is 7 * 24 * 60 * 60 * 1000 = 604800000 ms, which fits in an int,
                // so the product does not overflow.
                if (file != null && file.exists()) {
                    // 大于一周的文件进行删除
                    if (now - file.lastModified() > 7 * 24 * 60 * 60 * 1000) {
                        removeInfoList.add(file);
                    }
                }
            }
        }
        return removeInfoList;
    }

    public static void deleteShareFiles(List<File> removeInfoList) throws Throwable {
        if (CollectionUtils.isNotEmpty(removeInfoList)) {
            for (File shareFile : removeInfoList) {
                // Existence is checked again because a file may be gone between listing and
                // deletion.
                if (shareFile != null && shareFile.exists()) {
                    Logger.info("删除分享文件：" + shareFile.getName());
                    FileUtils.deleteFile(shareFile);
                }
            }
        }
    }

}
