package cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.elsavia.film.BaseApp;

/**
 * Small key-value cache of the app (language choices, tips already shown, cached app config),
 * kept in the application's private preferences so that it outlives the process.
 */
public final class CacheUtils {
    private static final String NAME = "app_cache";

    private CacheUtils() {
    }

    private static SharedPreferences prefs() {
        return BaseApp.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String get(String key) {
        return prefs().getString(key, "");
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    public static String getString(String key) {
        return get(key);
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }
}
