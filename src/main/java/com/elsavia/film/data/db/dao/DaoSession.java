/*
 * Holds one DAO per table for a single session, each working on its own copy of the DaoConfig that
 * DaoMaster registered, set up with the identity scope type chosen for this session. Configs are
 * cloned before the DAOs are built from them, and each DAO is then registered under its entity
 * class. clear() empties the identity scopes without touching stored rows.
 */
package com.elsavia.film.data.db.dao;

import com.elsavia.film.data.db.table.CollectUserInfoTable;
import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.data.db.table.MediaCodeData;
import com.elsavia.film.data.db.table.SubtitleInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig collectUserInfoTableDaoConfig;
    private final DaoConfig filmDbDataDaoConfig;
    private final DaoConfig mediaCodeDataDaoConfig;
    private final DaoConfig subtitleInfoDaoConfig;

    private final CollectUserInfoTableDao collectUserInfoTableDao;
    private final FilmDbDataDao filmDbDataDao;
    private final MediaCodeDataDao mediaCodeDataDao;
    private final SubtitleInfoDao subtitleInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope, so entities cached here are not
        // shared with other sessions built from the same map; get returns null for a class
        // DaoMaster did not register.
        collectUserInfoTableDaoConfig = daoConfigMap.get(CollectUserInfoTableDao.class).clone();
        collectUserInfoTableDaoConfig.initIdentityScope(type);

        filmDbDataDaoConfig = daoConfigMap.get(FilmDbDataDao.class).clone();
        filmDbDataDaoConfig.initIdentityScope(type);

        mediaCodeDataDaoConfig = daoConfigMap.get(MediaCodeDataDao.class).clone();
        mediaCodeDataDaoConfig.initIdentityScope(type);

        subtitleInfoDaoConfig = daoConfigMap.get(SubtitleInfoDao.class).clone();
        subtitleInfoDaoConfig.initIdentityScope(type);

        collectUserInfoTableDao = new CollectUserInfoTableDao(collectUserInfoTableDaoConfig, this);
        filmDbDataDao = new FilmDbDataDao(filmDbDataDaoConfig, this);
        mediaCodeDataDao = new MediaCodeDataDao(mediaCodeDataDaoConfig, this);
        subtitleInfoDao = new SubtitleInfoDao(subtitleInfoDaoConfig, this);

        // Maps each entity class to its DAO so calls given only an entity object can find the DAO
        // for it.
        registerDao(CollectUserInfoTable.class, collectUserInfoTableDao);
        registerDao(FilmDbData.class, filmDbDataDao);
        registerDao(MediaCodeData.class, mediaCodeDataDao);
        registerDao(SubtitleInfo.class, subtitleInfoDao);
    }

    /**
     * Drops the cached entity instances in all four identity scopes; no database rows are deleted.
     */
    public void clear() {
        collectUserInfoTableDaoConfig.clearIdentityScope();
        filmDbDataDaoConfig.clearIdentityScope();
        mediaCodeDataDaoConfig.clearIdentityScope();
        subtitleInfoDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the same DAO instance for the whole life of the session.
     */
    public CollectUserInfoTableDao getCollectUserInfoTableDao() {
        return collectUserInfoTableDao;
    }

    public FilmDbDataDao getFilmDbDataDao() {
        return filmDbDataDao;
    }

    public MediaCodeDataDao getMediaCodeDataDao() {
        return mediaCodeDataDao;
    }

    public SubtitleInfoDao getSubtitleInfoDao() {
        return subtitleInfoDao;
    }

}
