/*
 * Carries a recording's language choice between Android components as a Parcelable: one fixed
 * source Language, a target Language that can be replaced after construction, and the list of
 * Language entries for the recording. Each Language is flattened by its own Parcelable code, so
 * the order written in writeToParcel must match the order read back in the Parcel constructor.
 */
package com.elsavia.film.conversation.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.elsavia.film.conversation.data.response.CSLanguageResponse.Language;

import java.util.List;

public class CSRecordingLanguage implements Parcelable {

    /**
     * 源语言
     */
    public final Language sourceLanguage;

    /**
     * 目标语言
     */
    public Language targetLanguage;

    /**
     * 当前录制多语言列表
     */
    public final List<Language> languageList;

    public CSRecordingLanguage(Language sourceLanguage, Language targetLanguage,
            List<Language> languageList) {
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
        this.languageList = languageList;
    }

    /**
     * Reads in the same order writeToParcel writes: source, target, then the typed list. A null
     * list written by writeTypedList comes back as null here.
     */
    public CSRecordingLanguage(Parcel in) {
        sourceLanguage = in.readParcelable(Language.class.getClassLoader());
        targetLanguage = in.readParcelable(Language.class.getClassLoader());
        languageList = in.createTypedArrayList(Language.CREATOR);
    }

    public static final Creator<CSRecordingLanguage> CREATOR = new Creator<CSRecordingLanguage>() {
        @Override
        public CSRecordingLanguage createFromParcel(Parcel in) {
            return new CSRecordingLanguage(in);
        }

        @Override
        public CSRecordingLanguage[] newArray(int size) {
            return new CSRecordingLanguage[size];
        }
    };

    public Language getSourceLanguage() {
        return sourceLanguage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Language getTargetLanguage() {
        return targetLanguage;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this
     * object.
     */
    public List<Language> getLanguageList() {
        return languageList;
    }

    public void setTargetLanguage(Language targetLanguage) {
        this.targetLanguage = targetLanguage;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(sourceLanguage, flags);
        dest.writeParcelable(targetLanguage, flags);
        dest.writeTypedList(languageList);
    }
}
