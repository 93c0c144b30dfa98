package cache;

import com.android.elsavia.framework.data.db.dao.CacheEntityDao;
import com.elsavia.film.BaseApp;

import database.DatabaseUtils;
import entity.CacheEntity;

/**
 * The app's key-value cache (language choices, tips already shown, the cached app config), kept in
 * the framework's database table CACHE_ENTITY so that it outlives the process. A missing key gives
 * the default ("" for the string forms without one).
 */
public final class CacheUtils {
    private CacheUtils() {
    }

    private static CacheEntityDao dao() {
        return DatabaseUtils.getDaoSession(BaseApp.getContext()).getCacheEntityDao();
    }

    private static CacheEntity load(String key) {
        return key == null ? null : dao().load(key);
    }

    public static void put(String key, String value) {
        CacheEntity entity = new CacheEntity();
        entity.setKey(key);
        entity.setValueString(value);
        dao().insertOrReplace(entity);
    }

    public static String get(String key) {
        return getString(key, "");
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    public static String getString(String key) {
        return get(key);
    }

    public static String getString(String key, String defaultValue) {
        CacheEntity entity = load(key);
        return entity == null || entity.getValueString() == null ? defaultValue : entity.getValueString();
    }

    public static void putBoolean(String key, boolean value) {
        CacheEntity entity = new CacheEntity();
        entity.setKey(key);
        entity.setValueBoolean(value);
        dao().insertOrReplace(entity);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        CacheEntity entity = load(key);
        return entity == null ? defaultValue : entity.getValueBoolean();
    }
}
