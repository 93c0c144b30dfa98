/*
 * Bundles the start-up data for a simultaneous-interpretation meeting: every available language,
 * the chosen one, the online engine options, the init response and a one-to-many flag. All fields
 * are final, so the values are fixed once built.
 */
package com.elsavia.simultaneous.interpretation.data.entity;

import androidx.annotation.Keep;

import com.elsavia.film.base.data.response.AppConfigResponse;
import com.elsavia.simultaneous.interpretation.data.response.SIRecordingInitResponse;

import java.util.List;

@Keep
public class SIMeetingInitData {


    /**
     * 所有的语言
     */
    public final List<SIRecordingLanguage> allLanguageList;

    /**
     * 选中的语言
     */
    public final SIRecordingLanguage selectLanguage;

    /**
     * 在线引擎支持的参数
     */
    public final AppConfigResponse.RealtimeEngineOption engineOption;


    /**
     * 初始化响应
     */
    public final SIRecordingInitResponse initResponse;

    public final boolean isEnableOne2More;

    /**
     * Stores each argument by reference, with no copy or null check, so later changes to the
     * passed list remain visible through allLanguageList.
     */
    public SIMeetingInitData(List<SIRecordingLanguage> allLanguageList, SIRecordingLanguage selectLanguage, AppConfigResponse.RealtimeEngineOption engineOption, SIRecordingInitResponse initResponse, boolean isEnableOne2More) {
        this.allLanguageList = allLanguageList;
        this.selectLanguage = selectLanguage;
        this.engineOption = engineOption;
        this.initResponse = initResponse;
        this.isEnableOne2More = isEnableOne2More;
    }


}
