package com.elsavia.film;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.elsavia.film.base.FilmModuleManager;
import com.elsavia.film.base.config.ModuleConfiguration;
import app.provider.LoginProviderImpl;
import app.provider.MallProviderImpl;
import com.elsavia.film.data.constants.NetworkUrlConstants;
import com.elsavia.film.data.db.dao.DaoMaster;
import com.elsavia.film.data.db.dao.DaoSession;
import com.elsavia.film.data.db.helper.AppDatabaseOpenHelper;
import com.elsavia.film.data.http.cookie.CacheCookieJar;
import com.elsavia.film.data.http.interceptor.HeadInterceptor;
import com.elsavia.film.ui.widget.ActivityLifecycleHandler;
import com.elsavia.ztapp.unified.common.config.LoginType;
import com.elsavia.ztapp.unified.common.config.NormalLoginType;
import com.elsavia.ztapp.unified.common.config.TJZTLoginConfigure;
import com.elsavia.ztapp.unified.common.config.UnifiedConfigureManager;
import com.elsavia.ztapp.unified.common.config.ZTLoginType;
import com.elsavia.ztapp.unified.common.constant.RequestHeader;
import com.elsavia.ztapp.unified.common.utils.RegionSelectUtils;
import com.elsavia.ztapp.unified.common.utils.SharePreferencesUtils;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;

import storage.StoragePaths;

/**
 * The Application of the app: it holds the process-wide instance that the rest of the code reaches through
 * its static accessors, starts the module (framework, server URLs), opens the local database and sets up the
 * account module. What needs the user's consent to the privacy policy waits for {@link #initAfterPolicy()}.
 */
public class BaseApp extends Application {

    /** File name of the greenDAO database (data/db), in StoragePaths' database folder. */
    public static final String DATABASE_NAME = "elsavia_film.db";

    private static BaseApp instance;

    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        init();
    }

    /**
     * Process start: the module with its server URLs, cookie jar and the app's request headers (session,
     * client version: HeadInterceptor) (which brings in
     * com.android.elsavia.framework.ElsaviaFramework), the database session, the watch on the app going to
     * and from the foreground (ActivityLifecycleHandler) and the account module.
     */
    public void init() {
        FilmModuleManager.init(this, new ModuleConfiguration.Builder()
                .setHttpBaseUrl(NetworkUrlConstants.getHttpBaseUrl())
                .setWebBaseUrl(NetworkUrlConstants.getWebBaseUrl())
                .setWebSocketUrl(NetworkUrlConstants.getNewWebSocketUrl())
                .setCookieJar(new CacheCookieJar())
                .setCustomInterceptorList(Collections.singletonList(new HeadInterceptor()))
                .setLoginProvider(new LoginProviderImpl())
                .setMallProvider(new MallProviderImpl())
                .build());
        File databaseDir = new File(StoragePaths.getDatabasePath(this));
        databaseDir.mkdirs();
        daoSession = new DaoMaster(new AppDatabaseOpenHelper(this, new File(databaseDir, DATABASE_NAME).getPath())
                .getWritableDb()).newSession();
        registerActivityLifecycleCallbacks(new ActivityLifecycleHandler());
        initUnifiedLogin();
    }

    /**
     * What may run only after the user agreed to the privacy policy: the module's start (app config from the
     * server, clean-up of old share and log files). MainPagerActivity calls it on start once consent is
     * recorded, and on agreeing.
     */
    public void initAfterPolicy() {
        FilmModuleManager.start();
    }

    /** The consent dialog of tool/privacy/AppPrivacyHelper was agreed to. */
    public void onPolicyAccepted() {
        initAfterPolicy();
    }

    /** The consent dialog of util/AppPrivacyHelper was agreed to. */
    public void onPrivacyAgreed() {
        onPolicyAccepted();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public static BaseApp getInstance() {
        return instance;
    }

    public static BaseApp getApp() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static String getVersionName() {
        try {
            PackageInfo info = instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The client version sent in the X-Client-Version header. */
    public static String getClientVersion() {
        return getVersionName();
    }

    /**
     * Sets up the account module (com.elsavia.ztapp.unified) for this app: its preferences and
     * session store, its configuration (account server, headers, login types, RSA key, WeChat), the
     * WeChat API and the region list. The RSA public key of the account server comes from the setting
     * elsavia.account.publicKey.
     */
    private void initUnifiedLogin() {
        SharePreferencesUtils.init(this);
        UnifiedConfigureManager.create(this);
        HashMap<String, String> headers = new HashMap<>();
        headers.put(RequestHeader.X_BIZ_ID, "koneapp");
        headers.put(RequestHeader.X_BIZ_GROUP_ID, "koneapp");
        headers.put(RequestHeader.X_BIZ_UNIT_ID, "kone:android:general");
        headers.put(RequestHeader.X_CHANNEL, "40010008");
        ZTLoginType loginType = new ZTLoginType();
        loginType.setNormalLogin(LoginType.create(2));
        loginType.setQuickLogin(LoginType.create(1));
        NormalLoginType normalLoginType = new NormalLoginType();
        normalLoginType.setCaptchaLogin(LoginType.create(1));
        normalLoginType.setPasswordLogin(LoginType.create(2));
        UnifiedConfigureManager manager = UnifiedConfigureManager.getInstance();
        manager.init(new TJZTLoginConfigure.Builder()
                .appDisplayName(getString(R.string.app_name))
                .baseUrl(NetworkUrlConstants.getHttpBaseUrl())
                .httpHeader(headers)
                .publicKeyRSA(System.getProperty("elsavia.account.publicKey"))
                .secretKey("1010")
                .wxAppId("YOUR_WECHAT_APP_ID")
                .supportQuickLogin(true)
                .supportThirdPartyLogin(true)
                .supportUserRegistration(true)
                .multiRegionLoginEnabled(true)
                .loginType(loginType)
                .normalLoginType(normalLoginType)
                .build());
        manager.initWXConfig();
        manager.setWecatInit(true);
        RegionSelectUtils.checkLocalRegionList(this);
    }
}
