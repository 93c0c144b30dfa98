package cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import database.DatabaseUtils;

/**
 * The app's key-value cache (the language choices of SI and face-to-face, tips already shown, the
 * app config) lives in the framework's table CACHE_ENTITY: what is put there is read back after
 * the database was closed and opened again, and a missing key gives the default.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheUtilsTest {

    @Test
    public void valuesOutliveTheDatabaseBeingClosed() {
        CacheUtils.putString("csOriginalLangCacheKey", "en_us");
        CacheUtils.putBoolean("siFace2FaceGuidance", true);
        CacheUtils.put("csOriginalLangCacheKey", "ja_jp");

        DatabaseUtils.close(RuntimeEnvironment.getApplication());

        assertEquals("ja_jp", CacheUtils.getString("csOriginalLangCacheKey"));
        assertTrue(CacheUtils.getBoolean("siFace2FaceGuidance", false));
        assertFalse(CacheUtils.getBoolean("siOpenAudioPlayTipKey", false));
        assertEquals("normal", CacheUtils.getString("realtimeSelectEngineCodeCacheKey", "normal"));
        assertEquals("", CacheUtils.get("filmLanguageListCacheKey1"));
    }
}
