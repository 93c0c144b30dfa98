/*
 * Chooses and remembers source and target languages for real-time recording.
 * buildRecordingLanguages turns a language response into SIRecordingLanguage entries, attaching
 * speaker lists to each Language and an engine-to-target map to each entry.
 * selectRecordingLanguage then picks an entry and its selected targets from codes that
 * cacheLanguageSelection stored, falling back to cn and en. The display-name helpers read an
 * entry's selected targets, and the remaining methods swap a pair, reset selections or move a
 * View. Most methods change the Language and SIRecordingLanguage objects they are given instead of
 * returning new ones.
 */
package interpret;

import app.util.Logger;

import android.text.TextUtils;
import android.view.View;

import collection.CollectionUtils;

import com.elsavia.film.base.data.response.AppConfigResponse;
import com.elsavia.simultaneous.interpretation.data.entity.SIRecordingLanguage;
import com.elsavia.simultaneous.interpretation.data.response.SILanguageResponse;
import com.elsavia.simultaneous.interpretation.data.response.SIUserSpeakerSettingResponse;
import com.elsavia.simultaneous.interpretation.ui.recording.engine.RealtimeEngineHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cache.CacheUtils;

/**
 * 实时录音语言选择器
 */
public class LanguageSelector {

    /**
     * Holds the source code that cacheLanguageSelection writes and getCachedSourceLanguageCode
     * reads; the target key below holds the selected target codes joined with commas.
     */
    private static final String KEY_SOURCE_LANGUAGE_CODE_CACHE = "siSourceLanguageCodeCacheKey";
    private static final String KEY_TARGET_LANGUAGE_CODE_CACHE = "siTargetLanguageCodeCacheKey";
    /**
     * Read and written only through getCachedDisplayLanguageCode and cacheDisplayLanguageCode.
     */
    private static final String KEY_DISPLAY_LANGUAGE_CODE_CACHE = "siOne2MoreDisplayLanguageCodeCacheKey";
    private static final String LANG_CODE_CN = "cn";
    private static final String LANG_CODE_EN = "en";
    /**
     * Speaker types that buildRecordingLanguages sorts: type 0 goes to the normal speaker list and
     * type 2 to the XH list, and any other type is dropped.
     */
    private static final String SPEAKER_TYPE_0 = "0";
    private static final String SPEAKER_TYPE_2 = "2";

    /**
     * 若输入语言允许 1对1 翻译给出的录音语言，则查找输出语言能与该输入语言也构成预设的 1对1 翻译组合的录音语言
     */
    public static SIRecordingLanguage findMatchingRecording(SIRecordingLanguage recording,
            List<SIRecordingLanguage> origin, boolean one2More) {
        if (recording == null || origin == null) return null;
        SILanguageResponse.Language source = recording.getSourceLanguage();
        List<SILanguageResponse.Language> targets = recording.getSelectTargetLanguageList();
        // Applies only in one-to-one mode with exactly one selected target, since the size check
        // follows the non-empty check. It looks for the reversed pair: with recording cn→en, the
        // first entry whose source is en and whose one-to-one targets contain cn is returned with
        // its selection replaced by [cn]. Returns null when no entry qualifies or a precondition
        // fails.
        if (source != null && !CollectionUtils.isEmpty(targets) && !one2More && targets.size() <= 1) {
            SILanguageResponse.Language firstExpectSource = targets.get(0);
            for (SIRecordingLanguage element : origin) {
                SILanguageResponse.Language elementSource = element.getSourceLanguage();
                if (elementSource == null || !TextUtils.equals(firstExpectSource.getLang(), elementSource.getLang())) continue;
                List<SILanguageResponse.Language> elementTargets = element.getEnableOne2OneTargetLanguageList();
                if (CollectionUtils.isEmpty(elementTargets)) continue;
                for (SILanguageResponse.Language elementTarget : elementTargets) {
                    if (TextUtils.equals(source.getLang(), elementTarget.getLang())) {
                        // The found entry is changed in place, so the caller's list also sees the
                        // new selection.
                        element.setSelectTargetLanguageList(Collections.singletonList(elementTarget));
                        return element;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 从给定语言列表中根据语言代码查找语言
     */
    public static SILanguageResponse.Language findLanguage(String code, List<SILanguageResponse.Language> langList) {
        // Matching is exact and case-sensitive, unlike the equalsIgnoreCase checks in
        // selectRecordingLanguage. The first language with the code wins, and an empty code or
        // empty list gives null.
        if (!TextUtils.isEmpty(code) && !CollectionUtils.isEmpty(langList)) {
            // 遍历语言列表，查找匹配的语言代码
            for (SILanguageResponse.Language language : langList) {
                if (TextUtils.equals(code, language.getLang())) {
                    return language;
                }
            }
        }
        return null;
    }

    /**
     * 选择适合的实时录音语言组合
     *
     * @param recordingList  可用的实时录音语言组合列表
     * @param one2More       是否启用一对多功能
     * @param recommendEngine 推荐的语音识别引擎配置
     * @return 根据条件筛选后的实时录音语言组合
     */
    public static SIRecordingLanguage selectRecordingLanguage(List<SIRecordingLanguage> recordingList,
            boolean one2More, AppConfigResponse.RealtimeEngineOption recommendEngine) {
        if (CollectionUtils.isEmpty(recordingList)) return null;

        // 获取首选源语言
        String sourceCode = getCachedSourceLanguageCode();

        // 查找与首选源语言相匹配的录音语言
        SIRecordingLanguage match = null;
        // The first entry whose source matches the cached code, ignoring case, is chosen. If none
        // matches, match stays null and all target selection below is skipped.
        for (SIRecordingLanguage language : recordingList) {
            SILanguageResponse.Language source = language.getSourceLanguage();
            if (source != null && sourceCode.equalsIgnoreCase(source.getLang())) {
                match = language;
                break;
            }
        }

        if (match != null) {
            // Example: cached targets en,ja in one-to-many mode against enabled targets [ja, en,
            // fr] select [en, ja], which follows cache order rather than list order; in one-to-one
            // mode only en is selected.
            List<String> targetPreferLangCodeList = getCachedTargetLanguageCodes();
            List<SILanguageResponse.Language> targetLangList = null;
            if (one2More) {
                targetLangList = match.getEnableOne2MoreTargetLanguageList();
            } else {
                targetLangList = match.getEnableOne2OneTargetLanguageList();
            }
            List<SILanguageResponse.Language> selectTargetCodeList = new ArrayList<>();

            // 根据首选语言
            if (!one2More) {
                /* 此时候只需要查找一个 */
                for (String code : targetPreferLangCodeList) {
                    // Preferred codes are tried in order, and the outer break stops at the first
                    // code that finds a match, so at most one target is kept.
                    for (SILanguageResponse.Language language : targetLangList) {
                        if (!TextUtils.isEmpty(code) && code.equalsIgnoreCase(language.getLang())) {
                            selectTargetCodeList.add(language);
                            break;
                        }
                    }
                    if (CollectionUtils.isNotEmpty(selectTargetCodeList)) break;
                }
            } else {
                /* 支持多语言 需要 所有的首选语言 */
                for (String code : targetPreferLangCodeList) {
                    // Every preferred code that finds a match adds its language, and codes missing
                    // from the enabled list are skipped. Empty codes, which come from consecutive
                    // commas in the cached value, never match.
                    for (SILanguageResponse.Language language : targetLangList) {
                        if (!TextUtils.isEmpty(code) && code.equalsIgnoreCase(language.getLang())) {
                            selectTargetCodeList.add(language);
                            break;
                        }
                    }
                }
            }

            // When no preferred code is available for this source, the first enabled target is
            // used; for example, cached [de] against [ja, en] selects [ja].
            if (CollectionUtils.isEmpty(selectTargetCodeList)
                    && CollectionUtils.isNotEmpty(targetLangList)) {
                selectTargetCodeList.add(targetLangList.get(0));
            }

            // If both the preference pass and the fallback produce nothing, the entry keeps its
            // earlier selection.
            if (CollectionUtils.isNotEmpty(selectTargetCodeList)) {
                match.setSelectTargetLanguageList(selectTargetCodeList);
            }
        }

        // The engine helper gets the full list and the recommended engine and makes the final
        // choice; match can still be null here when no source matched.
        return RealtimeEngineHelper.adjustLanguageForEngine(match, recordingList, recommendEngine);
    }

    /**
     * 从缓存中获取源语言代码
     */
    public static String getCachedSourceLanguageCode() {
        String inputCode = CacheUtils.get(KEY_SOURCE_LANGUAGE_CODE_CACHE);
        if (TextUtils.isEmpty(inputCode)) {
            inputCode = LANG_CODE_CN;
        }
        return inputCode;
    }

    /**
     * 从缓存中获取目标语言列表代码列表
     */
    public static List<String> getCachedTargetLanguageCodes() {
        String chooseCode = CacheUtils.get(KEY_TARGET_LANGUAGE_CODE_CACHE);
        if (!TextUtils.isEmpty(chooseCode)) {
            String[] codes = chooseCode.split(",");
            // The stored value is the comma-joined list from cacheLanguageSelection, and
            // String.split drops trailing empty strings, so "en,ja," yields [en, ja]. The copy
            // into an ArrayList gives the caller a mutable list, whereas the en fallback below is
            // an immutable singleton.
            return new ArrayList<>(ListUtils.toImmutableList(codes));
        }
        return Collections.singletonList(LANG_CODE_EN);
    }

    /**
     *  获取展示语言 缓存
     * @return lang code
     */
    public static String getCachedDisplayLanguageCode() {
        String value = CacheUtils.get(KEY_DISPLAY_LANGUAGE_CODE_CACHE);
        // Only null is replaced, so a stored empty string is returned unchanged and callers get ""
        // when nothing has been cached.
        if (value == null) {
            value = "";
        }
        return value;
    }

    /**
     *  缓存 展示 语言 缓存
     * @param code lang code
     */
    public static void cacheDisplayLanguageCode(String code) {
        CacheUtils.put(KEY_DISPLAY_LANGUAGE_CODE_CACHE, code);
    }

    /**
     * 获取语言的显示名称。
     * <p>
     * 根据参数获取语言的显示名称，可以选择是否精简显示以及是否计划显示源语言。
     *
     * @param recordingLanguage 录音语言信息
     * @param needPlanShow      是否计划显示源语言
     * @param simple            是否精简显示
     * @return 语言的显示名称
     */
    public static String getLanguageDisplayName(SIRecordingLanguage recordingLanguage, boolean needPlanShow, boolean simple) {

        // 若语言信息为空，则直接返回空字符串
        if (recordingLanguage == null) return "";

        SILanguageResponse.Language sourceLanguage = recordingLanguage.getSourceLanguage();

        // 若源语言为空，则返回空字符串
        if (sourceLanguage == null) return "";

        List<SILanguageResponse.Language> targetLanguageList = recordingLanguage.getSelectTargetLanguageList();

        // 若目标语言列表为空，则返回空字符串
        if (CollectionUtils.isEmpty(targetLanguageList)) return "";

        // In simple mode with several targets, the plan side shows the source's name and the other
        // side lists every target name joined by 、, so names A and B give A、B. A single target, or
        // non-simple mode, falls through to the checks below.
        if (simple) {
            if (targetLanguageList.size() > 1) {
                if (needPlanShow) return sourceLanguage.getName();

                StringBuilder show = new StringBuilder();
                show.append(targetLanguageList.get(0).getName());
                for (int i = 1; i < targetLanguageList.size(); i++) {
                    show.append("、").append(targetLanguageList.get(i).getName());
                }
                return show.toString();
            }
        }

        boolean sourceIsCN = LANG_CODE_CN.equalsIgnoreCase(sourceLanguage.getLang());

        SILanguageResponse.Language firstTargetLanguage = targetLanguageList.get(0);
        boolean firstTargetIsCN = LANG_CODE_CN.equalsIgnoreCase(firstTargetLanguage.getLang());

        String sourceCn = sourceLanguage.getShortCN();
        String firstTargetCN = firstTargetLanguage.getShortCN();

        // When the shown side is Chinese, the other language's Chinese short name is shown
        // instead. With source cn, target en and needPlanShow true, this returns en's shortCN if
        // it has one. The next check mirrors this for a Chinese first target.
        if (needPlanShow && sourceIsCN && !TextUtils.isEmpty(firstTargetCN)) {
            return firstTargetCN;
        }

        if (!needPlanShow && firstTargetIsCN && !TextUtils.isEmpty(sourceCn)) {
            return sourceCn;
        }

        // Otherwise the plan side shows the source's full name and the other side the first
        // target's full name; only the first target is used, even if more are selected.
        return needPlanShow ? sourceLanguage.getName() : firstTargetLanguage.getName();
    }

    /**
     * 获取语言的简短显示名称
     * <p>
     * 根据提供的参数，返回指定语言组合的简短显示名称。可以选择是否仅显示源语言或目标语言，
     * 以及在目标语言有多种选择时，是否精简显示。
     *
     * @param recordingLanguage 录音语言组合对象
     * @param needPlanShow      是否需要计划显示（影响显示逻辑）
     * @param simple            是否精简显示（仅适用于多种目标语言的情况）
     * @return 返回语言的简短显示名称，如果输入无效或不能确定名称，则返回空字符串
     */
    public static String getShortLanguageName(SIRecordingLanguage recordingLanguage, boolean needPlanShow, boolean simple) {
        if (recordingLanguage == null) return "";
        SILanguageResponse.Language sourceLanguage = recordingLanguage.getSourceLanguage();
        if (sourceLanguage == null) return "";
        List<SILanguageResponse.Language> targetLanguageList = recordingLanguage.getSelectTargetLanguageList();
        if (CollectionUtils.isEmpty(targetLanguageList)) return "";
        SILanguageResponse.Language firstTargetLanguage = targetLanguageList.get(0);
        // Simple mode with several targets returns short names without the Chinese check: the
        // source's short name, or the first target's short name followed by "..." to show that
        // more targets follow.
        if (simple && targetLanguageList.size() > 1) {
            if (needPlanShow) {
                return sourceLanguage.getShortName();
            } else {
                String show = firstTargetLanguage.getShortName();
                if (targetLanguageList.size() > 1) {
                    show += "...";
                }
                return show;
            }
        }
        if (firstTargetLanguage == null) return "";
        boolean sourceIsCN = LANG_CODE_CN.equalsIgnoreCase(sourceLanguage.getLang());
        boolean firstTargetIsCN = LANG_CODE_CN.equalsIgnoreCase(firstTargetLanguage.getLang());
        String sourceCn = sourceLanguage.getShortCN();
        String firstTargetCN = firstTargetLanguage.getShortCN();

        // 对方语言为中文时，取中文简称的第一个字
        if (needPlanShow && sourceIsCN && !TextUtils.isEmpty(firstTargetCN)) {
            // Only the first character of the Chinese short name is kept.
            return firstTargetCN.substring(0, 1);
        }
        if (!needPlanShow && firstTargetIsCN && !TextUtils.isEmpty(sourceCn)) {
            return sourceCn.substring(0, 1);
        }
        // 否则返回短名称
        return needPlanShow ? sourceLanguage.getShortName() : firstTargetLanguage.getShortName();
    }

    /**
     * 重置录音语言列表中的目标语言选择
     * <p>
     * 此方法用于遍历一个录音语言列表，对每个录音语言对象，根据是否允许一对多的转换，
     * 重新设置其目标语言的选择为该目标语言列表中的第一个元素。这适用于在录音语言的目标
     * 语言选择中重新初始化或重置的情况。
     *
     * @param recordingLanguageList 录音语言列表，其中每个录音语言对象包含源语言和目标语言选择
     * @param one2more              是否允许一对多的语言转换。如果为true，则允许一对多转换；
     *                              否则，只允许一对一的转换。
     */
    public static void resetSelectedTargets(List<SIRecordingLanguage> recordingLanguageList, boolean one2more) {
        // A null list throws. Entries without a source are skipped, and entries whose enabled list
        // for the mode is empty keep their current selection. Every other entry gets an immutable
        // one-item selection holding its first enabled target.
        for (SIRecordingLanguage recordingItem : recordingLanguageList) {
            SILanguageResponse.Language sourceLanguage = recordingItem.getSourceLanguage();
            if (sourceLanguage == null) continue;
            List<SILanguageResponse.Language> targetLanguageList = null;
            if (one2more) {
                targetLanguageList = recordingItem.getEnableOne2MoreTargetLanguageList();
            } else {
                targetLanguageList = recordingItem.getEnableOne2OneTargetLanguageList();
            }
            if (CollectionUtils.isNotEmpty(targetLanguageList)) {
                recordingItem.setSelectTargetLanguageList(Collections.singletonList(targetLanguageList.get(0)));
            }
        }
    }

    /**
     * 创建一个新的空列表，用于按引擎代码分组语言。
     *
     * @param template 键值，未使用
     * @return 新的空 ArrayList
     */
    public static List createLanguageList(String template) {
        // Serves as the computeIfAbsent mapping function in buildRecordingLanguages. The key is
        // ignored, and each call returns a new mutable list, so engines do not share a list.
        final List list = new ArrayList();
        return list;
    }

    /**
     * 设置视图的X和Y坐标
     * <p>
     * 此方法用于指定视图在屏幕上的位置，并在位置更新后执行可选的Runnable。
     *
     * @param targetView 需要设置位置的目标视图
     * @param toX        新的X坐标
     * @param toY        新的Y坐标
     * @param runnable   位置更新后要执行的任务（可选）
     */
    public static void setViewPosition(View targetView, float toX, float toY, Runnable runnable) {
        // targetView must not be null; the runnable runs synchronously on the calling thread right
        // after the coordinates are set.
        targetView.setX(toX);
        targetView.setY(toY);
        // 可在位置更新后执行的任务
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * 根据给定的语言响应和发言人设置构建录音语言列表。
     * <p>
     * 此方法通过分析提供的语言信息和可能的发言人设置，生成一个适用于录音的语言列表。
     * 它确保每个录音语言条目不仅包含语言本身，还包括该语言可用的普通发言人列表和互动模式发言人列表，
     * 以及在没有特定发言人指定时，选择默认发言人。
     *
     * @param languageResponse 语言响应对象，包含语言信息、关联信息等。
     * @param speakerSettings  用户设置的特定语言和发言人偏好列表，可以为null。
     * @return 构建的语言录音列表，包含各种语言、各自的发言人信息及翻译语言组合。
     */
    public static List<SIRecordingLanguage> buildRecordingLanguages(SILanguageResponse languageResponse,
            List<SIUserSpeakerSettingResponse.SpeakerSetting> speakerSettings) {

        // Runs in two passes. The first fills speaker data on every Language in the response, and
        // the second builds one entry per relevancy item whose source code is found in the
        // language list. Both passes use the same Language instances, so a speaker selection made
        // here shows wherever that language appears as a source or target. languageResponse must
        // not be null.
        List<SIRecordingLanguage> recordingLanguageList = new ArrayList<>();

        // 从响应中提取关联信息、语言列表和发言人列表
        List<SILanguageResponse.Relevancy> relevancyList = languageResponse.getRelevancy();
        List<SILanguageResponse.Language> totalLanguageList = languageResponse.getLangList();
        List<SILanguageResponse.Speaker> totalSpeakerList = languageResponse.getK1Speakers();

        // 若发言人列表和语言列表有效，则遍历语言列表进行进一步处理
        if (CollectionUtils.isNotEmpty(totalSpeakerList) && CollectionUtils.isNotEmpty(totalLanguageList)) {
            for (SILanguageResponse.Language language : totalLanguageList) {
                if (language == null) continue;

                // 提取语言代码标识符
                String langCode = language.getLang();

                // 初始化普通发言人列表、互动模式发言人列表以及选择的发言人
                List<SILanguageResponse.Speaker> speakerList = new ArrayList<>();
                List<SILanguageResponse.Speaker> xhSpeakerList = new ArrayList<>();
                SIUserSpeakerSettingResponse.SpeakerSetting selectSpeaker = null;

                // 若有特定发言人设置，则查找匹配当前语言的设置
                if (CollectionUtils.isNotEmpty(speakerSettings)) {
                    // The first setting whose lang equals this language's code is used; later
                    // settings for the same code are ignored.
                    for (SIUserSpeakerSettingResponse.SpeakerSetting speaker : speakerSettings) {
                        if (!TextUtils.equals(speaker.getLang(), langCode)) continue;
                        selectSpeaker = speaker;
                        break;
                    }
                }

                // 遍历所有发言人，按类型归类并设置选择的发言人
                for (SILanguageResponse.Speaker speaker : totalSpeakerList) {
                    if (speaker == null) continue;
                    // For type 0, the selected speaker is matched by id before the lang filter, so
                    // the setting's id sets that speaker's code even when the speaker's lang
                    // differs from langCode.
                    if (SPEAKER_TYPE_0.equalsIgnoreCase(speaker.getSpeakerType())) {
                        if (selectSpeaker != null && TextUtils.equals(selectSpeaker.getId(), speaker.getId())) {
                            language.setSelectNormalSpeakerCode(speaker.getCode());
                        }
                        if (TextUtils.equals(speaker.getLang(), langCode)) {
                            speakerList.add(speaker);
                        }
                        continue;
                    }
                    if (SPEAKER_TYPE_2.equalsIgnoreCase(speaker.getSpeakerType())) {
                        if (TextUtils.equals(speaker.getLang(), langCode)) {
                            xhSpeakerList.add(speaker);
                        }
                        continue;
                    }
                }

                // 若普通发言人未选择且存在备选发言人，则选择默认发言人
                if (TextUtils.isEmpty(language.getSelectNormalSpeakerCode()) && CollectionUtils.isNotEmpty(speakerList)) {
                    language.setSelectNormalSpeakerCode(speakerList.get(0).getCode());
                }
                  // 若互动模式发言人未选择且存在备选发言人，则选择默认发言人
                if (TextUtils.isEmpty(language.getSelectXHSpeakerCode()) && CollectionUtils.isNotEmpty(xhSpeakerList)) {
                    language.setSelectXHSpeakerCode(xhSpeakerList.get(0).getCode());
                }

                // 更新语言的发言人列表
                language.setNormalSpeakerList(speakerList);
                language.setXhSpeakerList(xhSpeakerList);
            }
        }

        // 如果有关联关系列表，则进行下一步处理
        if (CollectionUtils.isNotEmpty(relevancyList)) {
            // 获取实时引擎选项
            List<AppConfigResponse.RealtimeEngineOption> engineOptions = RealtimeEngineHelper.getEngineOptions();

            // 遍历关联关系列表，构建录音语言列表
            for (SILanguageResponse.Relevancy relevancy : relevancyList) {

                // 提取可翻译的语言代码列表、一对多的语言代码列表以及语言代码
                List<String> translatableLanguageCodeList = relevancy.getTranslatable();
                List<String> one2MoreTargetLanguageCodeList = relevancy.getOne2MoreList();
                String languageCode = relevancy.getLang();

                // 根据语言代码查找对应的语言对象
                SILanguageResponse.Language language = findLanguage(languageCode, totalLanguageList);
                if (language == null) continue;

                // 初始化语言列表和引擎语言映射
                List<SILanguageResponse.Language> translateTargetLanguageList = new ArrayList<>();
                // Maps an engine code to the translatable targets that engine supports, in
                // translatable order. The only keys are engines that appear in the engine options
                // and in a target's getEngineSupportList. For example, targets en [e1, e2] and ja
                // [e2] with options e1 and e2 give e1→[en] and e2→[en, ja].
                Map<String, List<SILanguageResponse.Language>> engineLanguageMap = new HashMap<>();

                // 若有可翻译的语言代码列表，则进行下一步处理
                if (CollectionUtils.isNotEmpty(translatableLanguageCodeList)) {
                    for (String targetTranslatableLanguageCode : translatableLanguageCodeList) {
                        SILanguageResponse.Language translatableLanguage = findLanguage(targetTranslatableLanguageCode, totalLanguageList);
                        // A code with no matching Language is left out of both the target list and
                        // the engine map.
                        if (translatableLanguage == null) continue;
                        translateTargetLanguageList.add(translatableLanguage);

                        // 获取引擎支持列表，并为每个引擎构建语言映射
                        List<String> engineCodeList = translatableLanguage.getEngineSupportList();

                        if (CollectionUtils.isNotEmpty(engineOptions) && CollectionUtils.isNotEmpty(engineCodeList)) {
                            for (AppConfigResponse.RealtimeEngineOption engineOption : engineOptions) {
                                if (engineOption == null) continue;

                                String engineOptionCode = engineOption.getEngineCode();
                                if (TextUtils.isEmpty(engineOptionCode)) continue;
                                if (!engineCodeList.contains(engineOptionCode)) continue;

                                List<SILanguageResponse.Language> elementList =
                                        engineLanguageMap.computeIfAbsent(engineOptionCode, LanguageSelector::createLanguageList);
                                elementList.add(translatableLanguage);
                            }
                        }
                    }
                }

                // 若有一对多的语言代码列表，则进行下一步处理
                List<SILanguageResponse.Language> translateOne2More = new ArrayList<>();
                if (CollectionUtils.isNotEmpty(one2MoreTargetLanguageCodeList)) {
                    for (String targetLanguageCode : one2MoreTargetLanguageCodeList) {
                        SILanguageResponse.Language targetLanguage = findLanguage(targetLanguageCode, totalLanguageList);
                        if (targetLanguage == null) continue;
                        translateOne2More.add(targetLanguage);
                    }
                }

                // 如果一对一和一对多的目标语言列表都为空，则跳过该语言
                if (!CollectionUtils.isNotEmpty(translateTargetLanguageList) && !CollectionUtils.isNotEmpty(translateOne2More)) {
                    Logger.info("", languageCode + " translatable is empty ");
                    continue;
                }
                SIRecordingLanguage recordingLanguage = new SIRecordingLanguage(language, translateTargetLanguageList, translateOne2More, engineLanguageMap);
                recordingLanguageList.add(recordingLanguage);
            }
        }

        return recordingLanguageList;
    }

    /**
     * 缓存语言选择
     * <p>
     * 此方法用于缓存用户选择的语言信息，便于后续使用。它将源语言代码和目标语言代码列表
     * 以合适的格式保存到缓存中，以便在需要时快速读取。
     *
     * @param recordingLanguage 包含语言选择信息的SIRecordingLanguage对象
     */
    public static void cacheLanguageSelection(SIRecordingLanguage recordingLanguage) {

        // recordingLanguage must not be null. A null source is stored as an empty string, which
        // getCachedSourceLanguageCode later reads back as cn.
        SILanguageResponse.Language sourceLanguage = recordingLanguage.getSourceLanguage();
        CacheUtils.put(KEY_SOURCE_LANGUAGE_CODE_CACHE, sourceLanguage != null ? sourceLanguage.getLang() : "");

        List<String> cacheList = new ArrayList<>();
        List<SILanguageResponse.Language> targetLanguageList = recordingLanguage.getSelectTargetLanguageList();
        if (CollectionUtils.isNotEmpty(targetLanguageList)) {
            for (SILanguageResponse.Language language : targetLanguageList) {
                if (language != null) {
                    cacheList.add(language.getLang());
                }
            }
        }
        // Codes are joined with commas to match the split in getCachedTargetLanguageCodes; an
        // empty selection stores an empty string, which reads back as [en].
        CacheUtils.put(KEY_TARGET_LANGUAGE_CODE_CACHE, TextUtils.join(",", cacheList));
    }

    /**
     * 以动画将视图移动到指定位置，动画结束后再把视图放到最终坐标并执行任务
     *
     * @param targetView 目标视图，为null时不做处理
     * @param toX        动画结束后设置的X坐标
     * @param toY        动画结束后设置的Y坐标
     * @param animateX   动画移动到的X坐标
     * @param animateY   动画移动到的Y坐标
     * @param runnable   位置更新后要执行的任务（可选）
     */
    public static void animateThenSetPosition(View targetView, float toX, float toY, float animateX, float animateY, Runnable runnable) {
        if (targetView == null) return;
        // The view animates for 500 ms to the animate coordinates. The end action then jumps it to
        // the final coordinates and runs the runnable through setViewPosition.
        // ViewPropertyAnimator runs an end action only when the animation ends without being
        // cancelled.
        targetView.animate().x(animateX).y(animateY).setDuration(500L)
                .withEndAction(() -> setViewPosition(targetView, toX, toY, runnable)).start();
    }
}
