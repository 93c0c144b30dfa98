/*
 * Builds directory path strings for database, log and share files, each ending in a separator. The
 * root is the parent of the app's external cache directory, or the parent of its internal cache
 * directory when external storage is unavailable. The log and share paths take their Context from
 * ElsaviaFramework's application.
 */
package storage;

import app.util.Logger;

import android.content.Context;
import android.os.Environment;

import com.android.elsavia.framework.ElsaviaFramework;

import java.io.File;

public class StoragePaths {
    /**
     * If reading the state throws, the error is logged and state stays null, so the method returns
     * false.
     */
    public static boolean isExternalStorageMounted() {
        String state = null;
        try {
            state = android.os.Environment.getExternalStorageState();
        } catch (Exception e) {
            Logger.error(e);
        }
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    public static String getDatabasePath(Context context) {
        return getCacheRoot(context) + "db" + File.separator;
    }

    public static String getCacheRoot(Context context) {
        // With a null context this returns "", so getDatabasePath would return the bare relative
        // path "db/".
        if (context == null) {
            return "";
        }

        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            // Taking the parent of the cache directory roots all paths in the package's own
            // directory, one level above cache.
            return context.getCacheDir().getParent() + File.separator;
        }

        return cacheDir.getParent() + File.separator;
    }

    public static String getLogPath() {
        return getCacheRoot(ElsaviaFramework.getInstance().getApplication()) + "log" + File.separator;
    }

    public static String getStorageRoot() {
        if (isExternalStorageMounted()) {
            // This branch has no trailing separator, while the fallback branch ends with one.
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            return getCacheRoot(ElsaviaFramework.getInstance().getApplication());
        }
    }

    public static String getSharePath() {
        return getCacheRoot(ElsaviaFramework.getInstance().getApplication()) + "share" + File.separator;
    }
}
