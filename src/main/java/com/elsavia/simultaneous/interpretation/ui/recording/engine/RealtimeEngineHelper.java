/*
 * Picks which realtime engine option counts as selected, using the app config and the user's
 * account, and keeps a recording language consistent with a chosen engine. resolveEngineOption
 * reads the option list through getEngineOptions and narrows the requested code with
 * resolveEngineCode. If nothing matches, it falls back to the "normal" entry and then to the first
 * entry. adjustLanguageForEngine uses supportsEngine to test source and target languages against
 * an engine code, and may rewrite a language's target list. resolveEngineTypeCode applies the same
 * account and identity rule to produce an integer. All methods are static and keep no state.
 */
package com.elsavia.simultaneous.interpretation.ui.recording.engine;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsavia.film.base.FilmModuleManager;
import com.elsavia.film.base.data.response.AppConfigResponse;
import com.elsavia.simultaneous.interpretation.data.entity.SIRecordingLanguage;
import com.elsavia.simultaneous.interpretation.data.response.SIAccountInfoResponse;
import com.elsavia.simultaneous.interpretation.data.response.SILanguageResponse;
import com.elsavia.simultaneous.interpretation.data.response.SIRecordingInitResponse;

import collection.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 关于多个引擎的辅助类
 */
public class RealtimeEngineHelper {

    /**
     * 解析出当前可选的模型条目
     *
     * @param selectedEngineCode 当前选中的引擎
     * @param info               用户的账户信息
     * @return 返回null若当前无可选的引擎
     */
    @Nullable
    public static AppConfigResponse.RealtimeEngineOption resolveEngineOption(@Nullable String selectedEngineCode,
                                                                             @NonNull SIAccountInfoResponse info) {
        // A oneToMore value of "1" means no option is offered, before the config is even read.
        if (TextUtils.equals(info.getOneToMore(), "1")) {
            return null;
        }
        final List<AppConfigResponse.RealtimeEngineOption> datas = getEngineOptions();
        if (!CollectionUtils.isEmpty(datas)) {
            // resolveEngineCode never returns null or empty, so the match below is a plain
            // case-sensitive compare. For example, a request for "pro" by an account of type "1"
            // with identity "3" becomes "normal".
            final String engineCode = resolveEngineCode(selectedEngineCode, info);
            for (AppConfigResponse.RealtimeEngineOption option : datas) {
                if (engineCode.equals(option.getEngineCode())) {
                    return option;
                }
            }
            // 没匹配到结果，找一个作为默认选中的项; 优先找"normal"通用模型
            for (AppConfigResponse.RealtimeEngineOption option : datas) {
                if ("normal".equals(option.getEngineCode())) {
                    return option;
                }
            }
            // 前面没匹配到一个条目，再检查第一个条目
            final AppConfigResponse.RealtimeEngineOption option = datas.get(0);
            if (null != option) {
                final String optionEngineCode = option.getEngineCode();
                // The first entry is returned only when resolveEngineCode leaves its code
                // unchanged, meaning the account may use it. A code that would be downgraded to
                // "normal" yields null, because no "normal" entry was found above.
                if (!TextUtils.isEmpty(optionEngineCode)
                        && optionEngineCode.equalsIgnoreCase(resolveEngineCode(optionEngineCode, info))) {
                    return option;
                }
            }
        }
        return null;
    }

    /**
     * 获取配置中所有的引擎
     */
    @NonNull
    public static List<AppConfigResponse.RealtimeEngineOption> getEngineOptions() {
        final AppConfigResponse.EngineConfig engineConfig = FilmModuleManager.getInstance().getAppConfig().getEngineConfig();
        List<AppConfigResponse.RealtimeEngineOption> datas = null;
        if (null != engineConfig) {
            datas = engineConfig.getEngineInfos();
        }
        // A missing engine config or a missing list becomes a new empty list, so callers never see
        // null.
        if (null == datas) {
            datas = new ArrayList<>();
        }
        return datas;
    }

    /**
     * 是否是需要权益模型的条目
     */
    public static boolean requiresEnterpriseRights(@NonNull AppConfigResponse.RealtimeEngineOption item) {
        // Only the value 1 marks an option as needing enterprise rights; any other value leaves it
        // open.
        return 1 == item.getNeedEnterpriseRights();
    }

    /**
     * 切换引擎后，判断当前选择的语种是否匹配
     *
     * @param selectedLanguage       已选中的语种信息
     * @param existSpeakerLangList   已有的语种列表
     * @param optimumEngineMetaModel 当前的引擎模型
     * @return 返回匹配当前引擎的语种，可能为null
     */
    @Nullable
    public static SIRecordingLanguage adjustLanguageForEngine(@Nullable SIRecordingLanguage selectedLanguage,
                                                              @Nullable List<SIRecordingLanguage> existSpeakerLangList,
                                                              @Nullable AppConfigResponse.RealtimeEngineOption optimumEngineMetaModel) {
        // Any missing input returns the selection unchanged rather than null.
        if (null == selectedLanguage || null == existSpeakerLangList) {
            return selectedLanguage;
        }
        if (null == optimumEngineMetaModel) {
            return selectedLanguage;
        }
        final String engineCode = optimumEngineMetaModel.getEngineCode();
        if (TextUtils.isEmpty(engineCode)) {
            return selectedLanguage;
        }
        // Only the first target language is checked, so a selection with several targets is judged
        // by its first.
        if (supportsEngine(selectedLanguage.getSourceLanguage(), engineCode)) {
            final List<SILanguageResponse.Language> selectTargetLanguageList = selectedLanguage.getSelectTargetLanguageList();
            if (CollectionUtils.isEmpty(selectTargetLanguageList)) {
                return selectedLanguage;
            }
            if (supportsEngine(selectTargetLanguageList.get(0), engineCode)) {
                // 延用现有的
                return selectedLanguage;
            }
            // 说话人语种是匹配的，但翻译语种是不匹配的；检查这个语种的配置中是否存在匹配的语种
            List<SILanguageResponse.Language> currentTargetLangList =
                    selectedLanguage.getEngineSupportTranslateLanguageMap().get(engineCode);
            if (CollectionUtils.isNotEmpty(currentTargetLangList)) {
                // This edits the selected language's existing target list in place, keeping only
                // the engine's first listed target. For example, with engine "normal" and a map
                // entry {"normal": [en, ja]}, the list becomes [en].
                selectTargetLanguageList.clear();
                selectTargetLanguageList.add(currentTargetLangList.get(0));
                return selectedLanguage;
            }
        }
        // 选中的语种不匹配，那么查找支持当前引擎的语种
        for (final SIRecordingLanguage item : existSpeakerLangList) {
            if (supportsEngine(item.getSourceLanguage(), engineCode)) {
                final List<SILanguageResponse.Language> selectTargetLanguageList = item.getSelectTargetLanguageList();
                if (CollectionUtils.isNotEmpty(selectTargetLanguageList)
                        && supportsEngine(selectTargetLanguageList.get(0), engineCode)) {
                    // 延用现有的
                    return item;
                }
                List<SILanguageResponse.Language> currentTargetLangList =
                        item.getEngineSupportTranslateLanguageMap().get(engineCode);
                if (CollectionUtils.isNotEmpty(currentTargetLangList)) {
                    // Unlike the in-place edit above, this item gets a new one-element list.
                    item.setSelectTargetLanguageList(new ArrayList<>(currentTargetLangList.subList(0, 1)));
                    return item;
                }
            }
        }
        // When no language fits the engine, the original selection comes back even though it does
        // not match.
        return selectedLanguage;
    }

    /**
     * 判断语种是否支持特定引擎
     */
    public static boolean supportsEngine(@Nullable SILanguageResponse.Language language, @NonNull String expectEngineCode) {
        // A null language, an empty code or an empty support list all count as unsupported. The
        // code comparison ignores case.
        if (null == language || TextUtils.isEmpty(expectEngineCode)) {
            return false;
        }
        final List<String> supportList = language.getEngineSupportList();
        if (CollectionUtils.isEmpty(supportList)) {
            return false;
        }
        for (String code : supportList) {
            if (expectEngineCode.equalsIgnoreCase(code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps a requested code to one the account may use, with "normal" as the fallback. For
     * example, "Pro" with account type "1" and identity "2" stays "Pro"; with identity "3" or any
     * other identity it becomes "normal".
     */
    public static String resolveEngineCode(@Nullable String selectedEngineCode, @NonNull SIAccountInfoResponse info) {
        if (TextUtils.isEmpty(selectedEngineCode)) {
            return "normal";
        }
        // Any casing of "normal" is returned as the caller wrote it.
        if (selectedEngineCode.equalsIgnoreCase("normal")) {
            return selectedEngineCode;
        }
        // 账户类型为"2"或"3"时使用选中的引擎；否则按身份类型决定
        final String accountType = info.getAccountType();
        if ("2".equals(accountType) || "3".equals(accountType)) {
            return selectedEngineCode;
        }
        String identityType = info.getIdentityType();
        if ("3".equals(identityType)) {
            return "normal";
        }
        if ("2".equals(identityType)) {
            return selectedEngineCode;
        }
        return "normal";
    }

    /**
     * 根据创建会议的返回结果解析引擎类型
     *
     * @param result 创建（开启）会议的返回结果
     * @return 结果为null时返回0
     */
    public static int resolveEngineTypeCode(@Nullable SIRecordingInitResponse result) {
        // Follows the same decision order as resolveEngineCode. It returns 1 where a selected
        // engine would be kept, -2 for identity "3", -1 for the other fallback, and 0 for a null
        // response.
        if (null == result) {
            return 0;
        }
        final String accountType = result.getAccountType();
        if ("2".equals(accountType) || "3".equals(accountType)) {
            return 1;
        }
        String identityType = result.getIdentityType();
        if ("3".equals(identityType)) {
            return -2;
        }
        if ("2".equals(identityType)) {
            return 1;
        }
        return -1;
    }
}
