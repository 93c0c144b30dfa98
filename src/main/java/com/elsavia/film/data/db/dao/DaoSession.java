package com.elsavia.film.data.db.dao;

import com.elsavia.film.data.db.table.CollectUserInfoTable;
import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.data.db.table.MediaCodeData;
import com.elsavia.film.data.db.table.SubtitleInfo;

import java.util.Map;

import pj.c_2;

import sj.d_2;

import tj.a_2;

public class DaoSession extends c_2 {

    /**
     * Each session holds its own copies of the configs, not the shared ones from daoConfigMap.
     */
    private final a_2 collectUserInfoTableDaoConfig;
    private final a_2 filmDbDataDaoConfig;
    private final a_2 mediaCodeDataDaoConfig;
    private final a_2 subtitleInfoDaoConfig;

    private final CollectUserInfoTableDao collectUserInfoTableDao;
    private final FilmDbDataDao filmDbDataDao;
    private final MediaCodeDataDao mediaCodeDataDao;
    private final SubtitleInfoDao subtitleInfoDao;

    /**
     * daoConfigMap needs entries for all four DAO classes; a missing one throws
     * NullPointerException at its clone().
     */
    public DaoSession(rj.a_2 db, d_2 type, Map<Class<? extends pj.a_2<?, ?>>, a_2>
            daoConfigMap) {
        super(db);

        // Cloning keeps d(type) on this session's copy, so the shared map and other sessions are
        // not changed.
        collectUserInfoTableDaoConfig = daoConfigMap.get(CollectUserInfoTableDao.class).clone();
        collectUserInfoTableDaoConfig.d(type);

        filmDbDataDaoConfig = daoConfigMap.get(FilmDbDataDao.class).clone();
        filmDbDataDaoConfig.d(type);

        mediaCodeDataDaoConfig = daoConfigMap.get(MediaCodeDataDao.class).clone();
        mediaCodeDataDaoConfig.d(type);

        subtitleInfoDaoConfig = daoConfigMap.get(SubtitleInfoDao.class).clone();
        subtitleInfoDaoConfig.d(type);

        // The configs must be prepared before each DAO is built from them.
        collectUserInfoTableDao = new CollectUserInfoTableDao(collectUserInfoTableDaoConfig, this);
        filmDbDataDao = new FilmDbDataDao(filmDbDataDaoConfig, this);
        mediaCodeDataDao = new MediaCodeDataDao(mediaCodeDataDaoConfig, this);
        subtitleInfoDao = new SubtitleInfoDao(subtitleInfoDaoConfig, this);

        // Entity classes are mapped to their DAOs here, so each entity class gets exactly one DAO.
        registerDao(CollectUserInfoTable.class, collectUserInfoTableDao);
        registerDao(FilmDbData.class, filmDbDataDao);
        registerDao(MediaCodeData.class, mediaCodeDataDao);
        registerDao(SubtitleInfo.class, subtitleInfoDao);
    }

    public void clear() {
        // This acts only on this session's cloned configs.
        collectUserInfoTableDaoConfig.a();
        filmDbDataDaoConfig.a();
        mediaCodeDataDaoConfig.a();
        subtitleInfoDaoConfig.a();
    }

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
