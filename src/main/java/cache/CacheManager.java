package cache;

import com.elsavia.film.BaseApp;
import com.elsavia.film.data.db.dao.CollectUserInfoTableDao;
import com.elsavia.film.data.db.table.CollectUserInfoTable;

import java.util.List;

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

    /** The collected personal information of one type (COLLECT_USER_INFO_TABLE) since the time, newest first. */
    public static List<CollectUserInfoTable> query(int type, long startTime) {
        return BaseApp.getInstance().getDaoSession().getCollectUserInfoTableDao().queryBuilder()
                .where(CollectUserInfoTableDao.Properties.Type.eq(type), CollectUserInfoTableDao.Properties.Time.ge(startTime))
                .orderDesc(CollectUserInfoTableDao.Properties.Time)
                .list();
    }
}
