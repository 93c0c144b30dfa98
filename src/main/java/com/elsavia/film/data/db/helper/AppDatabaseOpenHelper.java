/*
 * Upgrades and downgrades the greenDAO schema of the app database. On downgrade every table is
 * dropped and recreated empty, so stored rows do not survive. On upgrade the code steps through
 * each version from oldVersion+1 up to newVersion. At each step it gathers, in a set, the DAO
 * classes whose tables that step touches, then passes the deduplicated set to MigrationHelper once
 * at the end.
 */
package com.elsavia.film.data.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.elsavia.film.data.db.dao.CollectUserInfoTableDao;
import com.elsavia.film.data.db.dao.DaoMaster;
import com.elsavia.film.data.db.dao.FilmDbDataDao;
import com.elsavia.film.data.db.dao.MediaCodeDataDao;
import com.elsavia.film.data.db.dao.SubtitleInfoDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import collection.CollectionUtils;

public class AppDatabaseOpenHelper extends DaoMaster.OpenHelper {

    public AppDatabaseOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // wrap(db) adapts the platform SQLiteDatabase to greenDAO's Database. Dropping with
        // ifExists true means a missing table does not fail, and creating right after rebuilds
        // every table from the current DAOs.
        DaoMaster.dropAllTables(wrap(db), true);
        DaoMaster.createAllTables(wrap(db), false);
    }

    /**
     * 按版本收集需要迁移的表并执行迁移
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // A target at or below the current version has nothing to migrate; returning here also
        // guarantees the loop below runs at least once.
        if (newVersion <= oldVersion) {
            return;
        }
        Set<Class<? extends AbstractDao<?, ?>>> needMigrateTables = null;
        while (oldVersion < newVersion) {
            // The pre-increment makes each case the version being reached: going from 12 to 15
            // visits 13, 14 and 15, collecting SubtitleInfoDao and FilmDbDataDao.
            switch (++oldVersion) {
                case 13:
                    //添加新的表
                    if (needMigrateTables == null) {
                        needMigrateTables = new HashSet<>();
                    }
                    needMigrateTables.add(SubtitleInfoDao.class);
                    break;
                case 14://添加字段不需要加表
                case 15:
                case 16:
                case 17:
                    if (needMigrateTables == null) {
                        needMigrateTables = new HashSet<>();
                    }
                    needMigrateTables.add(FilmDbDataDao.class);
                    break;
                // Any step other than 13 through 17, such as reaching 12 or 18, collects all three
                // of these tables.
                default:
                    if (needMigrateTables == null) {
                        needMigrateTables = new HashSet<>();
                    }
                    needMigrateTables.add(FilmDbDataDao.class);
                    needMigrateTables.add(MediaCodeDataDao.class);
                    needMigrateTables.add(CollectUserInfoTableDao.class);
            }
        }
        // Every branch creates the set and the loop ran at least once, so the set is non-null
        // here; being a set, a table named by several steps is migrated only once.
        if (!CollectionUtils.isEmpty(needMigrateTables)) {
            MigrationHelper.migrate(db, new ArrayList<>(needMigrateTables));
        }
    }
}
