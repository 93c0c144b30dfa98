/*
 * Builds the recording language list before each test from SIEndpoints' stub data, adding a
 * relevancy entry with no language and a Korean language with no targets, and installs the stub's
 * engines as the app config. LanguageSelector turns that data plus one saved English voice into
 * SIRecordingLanguage items, which the tests look up by source code. The selection test writes to
 * CacheUtils, so its steps depend on their order. The engine test calls RealtimeEngineHelper
 * directly with hand-built account info, and the app config is cleared after each test.
 */
package interpret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.elsavia.film.base.FilmModuleManager;
import com.elsavia.simultaneous.interpretation.data.entity.SIRecordingLanguage;
import com.elsavia.simultaneous.interpretation.data.response.SIAccountInfoResponse;
import com.elsavia.simultaneous.interpretation.data.response.SILanguageResponse;
import com.elsavia.simultaneous.interpretation.data.response.SIUserSpeakerSettingResponse;
import com.elsavia.simultaneous.interpretation.ui.recording.engine.RealtimeEngineHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import cache.CacheUtils;
import stub.SIEndpoints;

/**
 * The language rules of a live session: the language list built from the server's languages and
 * the user's voices, the default choice from the cached one, the swap, and the engine rules.
 */
@RunWith(RobolectricTestRunner.class)
public class SILanguageRulesTest {
    /**
     * Rebuilt before each test, so changes made through setSelectTargetLanguageList stay within
     * one test.
     */
    private List<SIRecordingLanguage> languages;

    @Before
    public void build() {
        SIEndpoints server = new SIEndpoints();
        // A relevancy entry for lang xx, which has no matching language, must be skipped.
        JsonObject orphan = new JsonObject();
        orphan.addProperty("lang", "xx");
        server.languages.getAsJsonArray("relevancy").add(orphan);
        // ko is added as a language with empty relevancy lists, so it has no targets and must be
        // dropped from the sources.
        server.addLanguage("ko", "韩语", "한국어", "韩", "0", "04");
        server.addRelevancy("ko", List.of(), List.of());
        // Puts the stub engines under engineConfig.engineInfos in the app config, so the
        // per-engine language maps have data.
        JsonObject config = new JsonObject();
        JsonObject engineConfig = new JsonObject();
        engineConfig.add("engineInfos", server.engines);
        config.add("engineConfig", engineConfig);
        FilmModuleManager.getInstance().appConfig = new Gson().fromJson(config, com.elsavia.film.base.data.response.AppConfigResponse.class);
        // A saved speaker setting for en, handed to the builder as the user's voices.
        SIUserSpeakerSettingResponse.SpeakerSetting saved = new SIUserSpeakerSettingResponse.SpeakerSetting();
        saved.setLang("en");
        saved.setId("spk-en-2");
        languages = LanguageSelector.buildRecordingLanguages(new Gson().fromJson(server.languages, SILanguageResponse.class), List.of(saved));
    }

    @After
    public void dropConfig() {
        // Clears the shared singleton's config so later tests do not see the stub engines.
        FilmModuleManager.getInstance().appConfig = null;
    }

    /**
     * Maps languages to their codes so whole lists can be compared in order.
     */
    private static List<String> codes(List<SILanguageResponse.Language> list) {
        return list.stream().map(SILanguageResponse.Language::getLang).collect(Collectors.toList());
    }

    private SIRecordingLanguage source(String lang) {
        // findFirst().get() throws if no source matches, failing the test.
        return languages.stream().filter(item -> lang.equals(item.getSourceLanguage().getLang())).findFirst().get();
    }

    @Test
    public void languageListKeepsSourcesWithTargetsAndTheUsersVoices() {
        // ko has no targets and xx is not a language
        assertEquals(List.of("cn", "en", "ja"), codes(languages.stream().map(SIRecordingLanguage::getSourceLanguage).collect(Collectors.toList())));
        assertEquals(List.of("en", "ja"), codes(source("cn").getEnableOne2MoreTargetLanguageList()));
        assertEquals(List.of("en", "ja"), codes(source("cn").getEngineSupportTranslateLanguageMap().get("spark")));
        // The first one-to-one target of cn is en; its normal and XH voice codes come from the
        // built list.
        SILanguageResponse.Language english = source("cn").getEnableOne2OneTargetLanguageList().get(0);
        assertEquals("john", english.getSelectNormalSpeakerCode());
        assertEquals("spark_en", english.getSelectXHSpeakerCode());
        assertEquals("xiaoyan", source("cn").getSourceLanguage().getSelectNormalSpeakerCode());
    }

    @Test
    public void defaultChoiceFollowsTheCachedSelectionAndSwaps() {
        // false asks for a single target: the first choice is cn with only en.
        SIRecordingLanguage first = LanguageSelector.selectRecordingLanguage(languages, false, null);
        assertEquals("cn", first.getSourceLanguage().getLang());
        assertEquals(List.of("en"), codes(first.getSelectTargetLanguageList()));

        // Swapping finds the entry whose source is the old target and targets the old source: en
        // with cn.
        SIRecordingLanguage swapped = LanguageSelector.findMatchingRecording(first, languages, false);
        assertEquals("en", swapped.getSourceLanguage().getLang());
        assertEquals(List.of("cn"), codes(swapped.getSelectTargetLanguageList()));
        // Caching the swap makes it the next default.
        LanguageSelector.cacheLanguageSelection(swapped);
        assertEquals("en", LanguageSelector.selectRecordingLanguage(languages, false, null).getSourceLanguage().getLang());

        SIRecordingLanguage many = source("cn");
        // Selects every one-to-many target of cn and caches that; with true the default keeps both
        // targets.
        many.setSelectTargetLanguageList(new ArrayList<>(many.getEnableOne2MoreTargetLanguageList()));
        LanguageSelector.cacheLanguageSelection(many);
        assertEquals(List.of("en", "ja"), codes(LanguageSelector.selectRecordingLanguage(languages, true, null).getSelectTargetLanguageList()));
        // a cached target the source can't take falls back to its first one
        CacheUtils.put("siTargetLanguageCodeCacheKey", "ko");
        // The cached source is still cn from the previous step, while the overwritten target ko is
        // not one of cn's targets.
        assertEquals(List.of("en"), codes(LanguageSelector.selectRecordingLanguage(languages, false, null).getSelectTargetLanguageList()));
    }

    @Test
    public void engineRulesFollowTheAccount() {
        // Personal account, type 1: with identity 1, both spark and an empty code resolve to
        // normal; with identity 2, spark is kept.
        SIAccountInfoResponse personal = new SIAccountInfoResponse();
        personal.setAccountType("1");
        personal.setIdentityType("1");
        assertEquals("normal", RealtimeEngineHelper.resolveEngineCode("spark", personal));
        assertEquals("normal", RealtimeEngineHelper.resolveEngineCode("", personal));
        personal.setIdentityType("2");
        assertEquals("spark", RealtimeEngineHelper.resolveEngineCode("spark", personal));
        // Enterprise account, type 2 with identity 3: a known option is kept, an unknown code
        // falls back to normal, and once oneToMore is 1, deepseek_v3 has no option at all.
        SIAccountInfoResponse enterprise = new SIAccountInfoResponse();
        enterprise.setAccountType("2");
        enterprise.setIdentityType("3");
        assertEquals("deepseek_v3", RealtimeEngineHelper.resolveEngineOption("deepseek_v3", enterprise).getEngineCode());
        assertEquals("normal", RealtimeEngineHelper.resolveEngineOption("unknown", enterprise).getEngineCode());
        enterprise.setOneToMore("1");
        assertNull(RealtimeEngineHelper.resolveEngineOption("deepseek_v3", enterprise));
    }
}
