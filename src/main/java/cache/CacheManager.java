package cache;

import com.elsavia.film.BaseApp;

import database.DatabaseUtils;

/**
 * The app's cached data as a whole: a login clears it, so nothing cached for the previous account
 * (the key-value cache of {@link CacheUtils}) is read for the new one.
 */
public final class CacheManager {
    private CacheManager() {
    }

    public static void clearCache() {
        DatabaseUtils.getDaoSession(BaseApp.getContext()).getCacheEntityDao().deleteAll();
    }
}
