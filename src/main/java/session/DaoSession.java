/*
 * Sets up the one cache table for greenDAO. The constructor builds the table's config and DAO,
 * then registers the DAO with the base session so the session's generic entity calls reach it.
 * clear() only empties the cached entity objects and leaves the stored rows alone.
 */
package session;

import com.android.elsavia.framework.data.db.dao.CacheEntityDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO session of the framework's own database: its one table is the key-value cache.
 */
public class DaoSession extends AbstractDaoSession {
    private final DaoConfig cacheEntityDaoConfig;
    private final CacheEntityDao cacheEntityDao;

    public DaoSession(Database db, IdentityScopeType type) {
        super(db);
        cacheEntityDaoConfig = new DaoConfig(db, CacheEntityDao.class);
        // The identity scope type decides whether loaded rows are cached as shared entity
        // instances.
        cacheEntityDaoConfig.initIdentityScope(type);
        cacheEntityDao = new CacheEntityDao(cacheEntityDaoConfig, this);
        registerDao(entity.CacheEntity.class, cacheEntityDao);
    }

    public void clear() {
        // Drops the cached instances, so later loads build fresh objects from the database.
        cacheEntityDaoConfig.clearIdentityScope();
    }

    public CacheEntityDao getCacheEntityDao() {
        return cacheEntityDao;
    }
}
