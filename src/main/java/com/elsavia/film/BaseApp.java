package com.elsavia.film;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The Application of the app: it holds the process-wide instance that the rest of the code reaches through
 * its static accessors.
 */
public class BaseApp extends Application {

    private static BaseApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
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

    /** Short name under which the decompiled callers reach the application context. */
    public static Context e() {
        return instance;
    }

    /** Short name under which the decompiled callers reach the application context. */
    public static Context g() {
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
}
