/*
 * Keeps one process-wide greenDAO session over a single SQLite file. getDaoSession builds it
 * lazily and close drops it. Both are synchronized on the class, so they never interleave, and a
 * call after close opens the file again.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.elsavia.framework.data.db.dao.CacheEntityDao;

import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import session.DaoSession;

/**
 * Opens the framework's own database (the key-value cache) on first use and closes it when the
 * framework is released.
 */
public final class DatabaseUtils {
    public static final String DB_NAME = "elsavia_framework.db";
    private static SQLiteOpenHelper helper;
    private static DaoSession session;

    private DatabaseUtils() {
    }

    public static synchronized DaoSession getDaoSession(Context context) {
        if (session == null) {
            // The application context keeps the helper from holding an activity. Version 1 is
            // fixed, so onCreate runs only when the file is first created.
            helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    CacheEntityDao.createTable(new StandardDatabase(db), true);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            // IdentityScopeType.None turns off greenDAO's identity cache, so each query returns
            // fresh entity objects.
            session = new DaoSession(new StandardDatabase(helper.getWritableDatabase()), IdentityScopeType.None);
        }
        return session;
    }

    public static synchronized void close(Context context) {
        if (helper != null) {
            helper.close();
        }
        helper = null;
        session = null;
    }
}
