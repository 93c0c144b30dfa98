/*
 * For each DAO class, a table that does not exist yet is simply created. An existing table is
 * renamed to NAME_TEMP and rebuilt by the DAO's static createTable. Its rows are then copied back
 * with INSERT … SELECT over the columns both schemas share, and the temporary table is dropped.
 * Columns found only in the old table are lost. New columns take their default, or 0 if they are
 * NOT NULL.
 */
package com.elsavia.film.data.db.helper;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Arrays;
import java.util.List;

/**
 * Moves the rows of the given tables to a new schema: each table is copied aside, created anew by its
 * DAO, and the columns that both versions have are copied back.
 */
public class MigrationHelper {

    public static void migrate(Database db, List<Class<? extends AbstractDao<?, ?>>> daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            if (!tableExists(db, table)) {
                createTable(db, daoClass);
                continue;
            }
            String temp = table + "_TEMP";
            // A _TEMP table left from an interrupted run would make the rename fail, so it is
            // dropped first.
            db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
            db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + temp + "\"");
            createTable(db, daoClass);
            List<String> oldColumns = columns(db, temp);
            StringBuilder names = new StringBuilder();
            StringBuilder values = new StringBuilder();
            try (Cursor info = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
                while (info.moveToNext()) {
                    String column = info.getString(info.getColumnIndexOrThrow("name"));
                    boolean notNull = info.getInt(info.getColumnIndexOrThrow("notnull")) == 1;
                    // a column added since the old version gets 0 where it may not be NULL
                    if (oldColumns.contains(column) || notNull) {
                        names.append(names.length() == 0 ? "" : ",").append('"').append(column).append('"');
                        // Example: an old table (ID, NAME) and a new one (ID, NAME, AGE NOT NULL,
                        // NOTE) give names "ID","NAME","AGE" and values "ID","NAME",0. NOTE is
                        // left out and gets its default.
                        values.append(values.length() == 0 ? "" : ",").append(oldColumns.contains(column) ? '"' + column + '"' : "0");
                    }
                }
            }
            db.execSQL("INSERT INTO \"" + table + "\" (" + names + ") SELECT " + values + " FROM \"" + temp + "\"");
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    private static void createTable(Database db, Class<? extends AbstractDao<?, ?>> daoClass) {
        try {
            // Calls the static createTable(Database, boolean) of the generated DAO with
            // ifNotExists true. A class without that method throws IllegalStateException, which
            // stops the loop partway through the list.
            daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean tableExists(Database db, String table) {
        try (Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{table})) {
            return cursor.moveToFirst();
        }
    }

    private static List<String> columns(Database db, String table) {
        // LIMIT 0 fetches no rows; only the old table's column names are read.
        try (Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null)) {
            return Arrays.asList(cursor.getColumnNames());
        }
    }
}
