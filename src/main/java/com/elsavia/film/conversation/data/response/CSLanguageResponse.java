/*
 * Models a language configuration result: a list of Language entries and a list of Relevancy
 * entries. Each Language holds one language's names, text direction, default speaker and speed,
 * auto-stop time and line spacing; each Relevancy pairs a lang value with a list of translatable
 * strings. Only Language is Parcelable, so it alone can be written into a Parcel, as
 * CSRecordingLanguage does for its source, target and list. @Keep keeps these classes and members
 * from being removed or renamed by code shrinking.
 */
package com.elsavia.film.conversation.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class CSLanguageResponse {

    /**
     * 中文
     */
    public static final String LANG_CN = "cn";

    /**
     * 英文
     */
    public static final String LANG_EN = "en";
    /**
     * 混合语言
     */
    public static final String LANG_MIXTURE = "ed";



    /**
     * Both lists stay null until set; no empty default is created.
     */
    private List<Language> langList;

    private List<Relevancy> relevancy;

    public List<Language> getLangList() {
        return langList;
    }

    public List<Relevancy> getRelevancy() {
        return relevancy;
    }

    public void setLangList(List<Language> langList) {
        this.langList = langList;
    }

    public void setRelevancy(List<Relevancy> relevancy) {
        this.relevancy = relevancy;
    }

    /**
     * 语言实体
     */
    @Keep
    public static class Language implements Parcelable {

        /**
         * 语言
         */
        private String lang;

        /**
         * 语言名称
         */
        private String name;

        /**
         * 语言短名称
         */
        private String shortName;

        /**
         * 原语言显示名称
         */
        private String originalName;

        /**
         * 中文名
         */
        private String chineseName;

        /**
         * 文字排列方向
         */
        private String direction;

        /**
         * 默认合成音色
         */
        private String defaultSpeaker;

        /**
         * 默认播放速度
         */
        private String defaultSpeed;

        /**
         * 自动停止录制时间，默认 3000
         */
        private long autoStopRecordingTime = 3_000L;

        /**
         * 文字行间距
         */
        private float lineSpace = 1.3f;

        /**
         * Used when an instance is built field by field: autoStopRecordingTime and lineSpace keep
         * their initializer values, while every string field starts null.
         */
        public Language() {
        }

        /**
         * Reads ten values in the order writeToParcel writes them. The initializer defaults for
         * autoStopRecordingTime and lineSpace are overwritten by what was written, so a parcelled
         * instance carries the sender's values, not the defaults.
         */
        public Language(Parcel in) {
            lang = in.readString();
            name = in.readString();
            shortName = in.readString();
            originalName = in.readString();
            chineseName = in.readString();
            direction = in.readString();
            defaultSpeaker = in.readString();
            defaultSpeed = in.readString();
            // Must stay between the eight string reads and the float read; moving it would read
            // the long from bytes written for another field.
            autoStopRecordingTime = in.readLong();
            lineSpace = in.readFloat();
        }

        /**
         * Required by Parcelable; CSRecordingLanguage passes it to createTypedArrayList to rebuild
         * its language list.
         */
        public static final Creator<Language> CREATOR = new Creator<Language>() {
            @Override
            public Language createFromParcel(Parcel in) {
                return new Language(in);
            }

            @Override
            public Language[] newArray(int size) {
                return new Language[size];
            }
        };

        /**
         * Returns 0 because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        public long getAutoStopRecordingTime() {
            return autoStopRecordingTime;
        }

        public String getChineseName() {
            return chineseName;
        }

        public String getDefaultSpeaker() {
            return defaultSpeaker;
        }

        /**
         * The speed is kept as a String, so any numeric use has to parse it first.
         */
        public String getDefaultSpeed() {
            return defaultSpeed;
        }

        public String getDirection() {
            return direction;
        }

        public String getLang() {
            return lang;
        }

        /**
         * Returns 1.3f when never set.
         */
        public float getLineSpace() {
            return lineSpace;
        }

        public String getName() {
            return name;
        }

        public String getOriginalName() {
            return originalName;
        }

        public String getShortName() {
            return shortName;
        }

        public void setAutoStopRecordingTime(long autoStopRecordingTime) {
            this.autoStopRecordingTime = autoStopRecordingTime;
        }

        public void setChineseName(String chineseName) {
            this.chineseName = chineseName;
        }

        public void setDefaultSpeaker(String defaultSpeaker) {
            this.defaultSpeaker = defaultSpeaker;
        }

        public void setDefaultSpeed(String defaultSpeed) {
            this.defaultSpeed = defaultSpeed;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public void setLineSpace(float lineSpace) {
            this.lineSpace = lineSpace;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOriginalName(String originalName) {
            this.originalName = originalName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        /**
         * Writes the eight strings first, then the long, then the float; flags is not used by any
         * of these writes.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(lang);
            dest.writeString(name);
            dest.writeString(shortName);
            dest.writeString(originalName);
            dest.writeString(chineseName);
            dest.writeString(direction);
            dest.writeString(defaultSpeaker);
            dest.writeString(defaultSpeed);
            dest.writeLong(autoStopRecordingTime);
            dest.writeFloat(lineSpace);
        }
    }

    /**
     * 关联语言
     */
    @Keep
    public static class Relevancy {

        /**
         * One lang value paired with the translatable strings listed for it; both stay null until
         * set.
         */
        private String lang;

        private List<String> translatable;

        public String getLang() {
            return lang;
        }

        public List<String> getTranslatable() {
            return translatable;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public void setTranslatable(List<String> translatable) {
            this.translatable = translatable;
        }
    }
}
