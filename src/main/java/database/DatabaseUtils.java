package database;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The framework's own database (its CacheEntity table, framework/data/db): opened on first use by
 * open(), closed by close() when the framework is released, so that a later use opens it again.
 */
public class DatabaseUtils {
    private static SQLiteOpenHelper helper;

    public static synchronized void open(SQLiteOpenHelper openHelper) {
        helper = openHelper;
    }

    public static synchronized void close(Context context) {
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }
}
