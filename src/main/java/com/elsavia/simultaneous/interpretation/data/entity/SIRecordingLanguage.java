/*
 * Describes the translation choices for one source language: the targets allowed one-to-one, the
 * targets allowed one-to-many, a string-keyed map of language lists, and the targets the user has
 * picked. It implements Parcelable, and writeToParcel and the Parcel constructor must write and
 * read the five fields in the same order, or each value lands in the wrong field. Only the
 * selected target list can change after construction.
 */
package com.elsavia.simultaneous.interpretation.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.elsavia.simultaneous.interpretation.data.response.SILanguageResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
public class SIRecordingLanguage implements Parcelable {
    /**
     * 源语言
     */
    private final SILanguageResponse.Language sourceLanguage;

    /**
     * 选中的目标语言
     */
    private List<SILanguageResponse.Language> selectTargetLanguageList;

    /**
     * 可以1:1 的目标语言
     */
    private final List<SILanguageResponse.Language> enableOne2OneTargetLanguageList;

    /**
     * 可以1:n 的目标语言
     */
    private final List<SILanguageResponse.Language> enableOne2MoreTargetLanguageList;

    /**
     * 1:n的语言对
     */
    private final Map<String, List<SILanguageResponse.Language>> engineSupportTranslateLanguageMap;

    public SIRecordingLanguage(SILanguageResponse.Language sourceLanguage, List<SILanguageResponse.Language> enableOne2OneTargetLanguageList, List<SILanguageResponse.Language> enableOne2MoreTargetLanguageList, Map<String, List<SILanguageResponse.Language>> engineSupportTranslateLanguageMap) {
        this.sourceLanguage = sourceLanguage;
        this.enableOne2OneTargetLanguageList = enableOne2OneTargetLanguageList;
        this.enableOne2MoreTargetLanguageList = enableOne2MoreTargetLanguageList;
        this.engineSupportTranslateLanguageMap = engineSupportTranslateLanguageMap;
    }

    public SIRecordingLanguage(Parcel in) {
        sourceLanguage = in.readParcelable(SILanguageResponse.Language.class.getClassLoader());
        // Each createTypedArrayList call mirrors a writeTypedList call in writeToParcel, and a
        // list written as null comes back as null.
        selectTargetLanguageList = in.createTypedArrayList(SILanguageResponse.Language.CREATOR);
        enableOne2OneTargetLanguageList = in.createTypedArrayList(SILanguageResponse.Language.CREATOR);
        enableOne2MoreTargetLanguageList = in.createTypedArrayList(SILanguageResponse.Language.CREATOR);
        // The map is always rebuilt as a new HashMap filled by readMap, whatever Map type was
        // written.
        engineSupportTranslateLanguageMap = new HashMap<>();
        in.readMap(engineSupportTranslateLanguageMap, getClass().getClassLoader());
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is sourceLanguage, selected targets, one-to-one targets, one-to-many
        // targets, then the map, matching the reads in the Parcel constructor.
        dest.writeParcelable(sourceLanguage, flags);
        dest.writeTypedList(selectTargetLanguageList);
        dest.writeTypedList(enableOne2OneTargetLanguageList);
        dest.writeTypedList(enableOne2MoreTargetLanguageList);
        dest.writeMap(engineSupportTranslateLanguageMap);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds instances through this CREATOR, and createFromParcel passes the parcel to
     * the Parcel constructor.
     */
    public static final Creator<SIRecordingLanguage> CREATOR = new Creator<SIRecordingLanguage>() {
        @Override
        public SIRecordingLanguage createFromParcel(Parcel in) {
            return new SIRecordingLanguage(in);
        }

        @Override
        public SIRecordingLanguage[] newArray(int size) {
            return new SIRecordingLanguage[size];
        }
    };

    /**
     * 获取可以1:n的 翻译的目标语言
     */
    public List<SILanguageResponse.Language> getEnableOne2MoreTargetLanguageList() {
        // Returns the stored list itself, not a copy, so a caller that modifies it modifies this
        // object.
        return enableOne2MoreTargetLanguageList;
    }


    /**
     * 获取可以1:1的翻译目标语言
     */
    public List<SILanguageResponse.Language> getEnableOne2OneTargetLanguageList() {
        return enableOne2OneTargetLanguageList;
    }


    /**
     * 获取语音识别引擎支持翻译的语言
     */

    public Map<String, List<SILanguageResponse.Language>> getEngineSupportTranslateLanguageMap() {
        return engineSupportTranslateLanguageMap;
    }


    /**
     * 获取选中的目标语言集合
     */

    public List<SILanguageResponse.Language> getSelectTargetLanguageList() {
        return selectTargetLanguageList;
    }

    /**
     * 获取源语言
     */

    public SILanguageResponse.Language getSourceLanguage() {
        return sourceLanguage;
    }


    /**
     * 设置选中的语言
     */
    public void setSelectTargetLanguageList(List<SILanguageResponse.Language> selectTargetLanguageList) {
        this.selectTargetLanguageList = selectTargetLanguageList;
    }
}
