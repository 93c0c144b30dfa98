/*
 * Holds one string key for the app's local cache.
 */
package com.elsavia.film.data.constants;

public class LocalCacheKeyConstants {

    /**
     * 选择后的转写类型
     */
    public static final String CHOOSE_PATH_CACHE_KEY = "choosePathCacheKey";
}
