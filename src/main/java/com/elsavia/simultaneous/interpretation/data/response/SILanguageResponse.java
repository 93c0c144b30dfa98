/*
 * Models a language-list response: the available languages, how they relate to each other, and two
 * groups of speakers. Language and Speaker implement Parcelable so they can be passed between
 * Android components. Each Language writes and reads its own scalars plus two lists of Speakers,
 * and each Speaker goes through Speaker.CREATOR. Relevancy and the outer class are plain holders.
 * @Keep stops the code shrinker from removing or renaming these classes and their members.
 */
package com.elsavia.simultaneous.interpretation.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.List;

@Keep
public class SILanguageResponse {

    /**
     * A public constant that nothing in this class reads.
     */
    public static final String MIXTURE_LANG = "ed";

    /**
     * All four lists start as null and are returned as the same list objects, so a caller must
     * check for null and should not expect copies.
     */
    private List<Speaker> k1Speakers;
    private List<Language> langList;
    private List<Relevancy> relevancy;
    private List<Speaker> sparkSpeakers;

    public List<Speaker> getK1Speakers() {
        return k1Speakers;
    }

    public List<Language> getLangList() {
        return langList;
    }

    public List<Relevancy> getRelevancy() {
        return relevancy;
    }

    public List<Speaker> getSparkSpeakers() {
        return sparkSpeakers;
    }

    public void setK1Speakers(List<Speaker> k1Speakers) {
        this.k1Speakers = k1Speakers;
    }

    public void setLangList(List<Language> langList) {
        this.langList = langList;
    }

    public void setRelevancy(List<Relevancy> relevancy) {
        this.relevancy = relevancy;
    }

    public void setSparkSpeakers(List<Speaker> sparkSpeakers) {
        this.sparkSpeakers = sparkSpeakers;
    }

    /**
     * A single language entry. Its parcel form covers all seventeen fields, and a Parcel is the
     * only way it is rebuilt besides the no-arg constructor and setters.
     */
    @Keep
    public static class Language implements Parcelable {
        private String name;
        private String selectNormalSpeakerCode;
        private String defaultSpeed;
        private String lang;
        private String chineseName;
        private List<String> engineSupportList;
        private String isSpeakerConfig;
        private List<Speaker> normalSpeakerList;
        private String shortName;
        private String selectXHSpeakerCode;
        private List<Speaker> xhSpeakerList;
        private String direction;
        /**
         * The no-arg constructor keeps this 1.3f default. The Parcel constructor overwrites it
         * with whatever float was written.
         */
        private float lineSpace = 1.3f;//行距
        private String originalName;

        /**
         * These three fields are parcelled too, between lineSpace and the lists.
         */
        private String shortCN;
        private String langType;
        private String audioCode;

        public Language() {
        }

        /**
         * The reads must follow the exact order of writeToParcel, because a Parcel holds values by
         * position and not by name. If one read is moved, say langType is read before lineSpace,
         * every later field takes its neighbour's value. Reading the float at the wrong spot also
         * misreads the bytes.
         */
        public Language(Parcel in) {
            lang = in.readString();
            name = in.readString();
            shortCN = in.readString();
            shortName = in.readString();
            originalName = in.readString();
            chineseName = in.readString();
            direction = in.readString();
            selectNormalSpeakerCode = in.readString();
            selectXHSpeakerCode = in.readString();
            defaultSpeed = in.readString();
            isSpeakerConfig = in.readString();
            lineSpace = in.readFloat();
            langType = in.readString();
            audioCode = in.readString();
            // A list written as null comes back as null here, not as an empty list, and an empty
            // list comes back empty.
            engineSupportList = in.createStringArrayList();
            // Each element is rebuilt by Speaker.CREATOR, which runs Speaker's own Parcel
            // constructor. The two speaker lists must stay in the same order as they are written.
            normalSpeakerList = in.createTypedArrayList(Speaker.CREATOR);
            xhSpeakerList = in.createTypedArrayList(Speaker.CREATOR);
        }

        /**
         * Android finds this public static field by its name, CREATOR, when it unparcels a
         * Language, including Languages inside typed lists and arrays.
         */
        public static final Creator<Language> CREATOR = new Creator<Language>() {
            @Override
            public Language createFromParcel(Parcel in) {
                return new Language(in);
            }

            @Override
            public Language[] newArray(int size) {
                // The new array is empty; the framework fills its slots.
                return new Language[size];
            }
        };

        public String getAudioCode() {
            return audioCode;
        }

        public String getChineseName() {
            return chineseName;
        }

        public String getDefaultSpeed() {
            return defaultSpeed;
        }

        public String getDirection() {
            return direction;
        }

        public List<String> getEngineSupportList() {
            return engineSupportList;
        }

        public String getIsSpeakerConfig() {
            return isSpeakerConfig;
        }

        public String getLang() {
            return lang;
        }

        public String getLangType() {
            return langType;
        }

        public float getLineSpace() {
            return lineSpace;
        }

        public String getName() {
            return name;
        }

        public List<Speaker> getNormalSpeakerList() {
            return normalSpeakerList;
        }

        public String getOriginalName() {
            return originalName;
        }

        public String getSelectNormalSpeakerCode() {
            return selectNormalSpeakerCode;
        }

        public String getSelectXHSpeakerCode() {
            return selectXHSpeakerCode;
        }

        public String getShortCN() {
            return shortCN;
        }

        public String getShortName() {
            return shortName;
        }

        public List<Speaker> getXhSpeakerList() {
            return xhSpeakerList;
        }

        public void setAudioCode(String audioCode) {
            this.audioCode = audioCode;
        }

        public void setChineseName(String chineseName) {
            this.chineseName = chineseName;
        }

        public void setDefaultSpeed(String defaultSpeed) {
            this.defaultSpeed = defaultSpeed;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public void setEngineSupportList(List<String> engineSupportList) {
            this.engineSupportList = engineSupportList;
        }

        public void setIsSpeakerConfig(String isSpeakerConfig) {
            this.isSpeakerConfig = isSpeakerConfig;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public void setLangType(String langType) {
            this.langType = langType;
        }

        public void setLineSpace(float lineSpace) {
            this.lineSpace = lineSpace;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNormalSpeakerList(List<Speaker> normalSpeakerList) {
            this.normalSpeakerList = normalSpeakerList;
        }

        public void setOriginalName(String originalName) {
            this.originalName = originalName;
        }

        public void setSelectNormalSpeakerCode(String selectNormalSpeakerCode) {
            this.selectNormalSpeakerCode = selectNormalSpeakerCode;
        }

        public void setSelectXHSpeakerCode(String selectXHSpeakerCode) {
            this.selectXHSpeakerCode = selectXHSpeakerCode;
        }

        public void setShortCN(String shortCN) {
            this.shortCN = shortCN;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public void setXhSpeakerList(List<Speaker> xhSpeakerList) {
            this.xhSpeakerList = xhSpeakerList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(lang);
            dest.writeString(name);
            dest.writeString(shortCN);
            dest.writeString(shortName);
            dest.writeString(originalName);
            dest.writeString(chineseName);
            dest.writeString(direction);
            dest.writeString(selectNormalSpeakerCode);
            dest.writeString(selectXHSpeakerCode);
            dest.writeString(defaultSpeed);
            dest.writeString(isSpeakerConfig);
            dest.writeFloat(lineSpace);
            dest.writeString(langType);
            dest.writeString(audioCode);
            // writeStringList writes a count of -1 for a null list, and the Parcel constructor
            // turns that back into null.
            dest.writeStringList(engineSupportList);
            // Each Speaker is written through its own writeToParcel, with a null marker for any
            // null element.
            dest.writeTypedList(normalSpeakerList);
            dest.writeTypedList(xhSpeakerList);
        }
    }

    @Keep
    public static class Relevancy {
        private String lang;
        private List<String> one2MoreList;
        private List<String> translatable;

        public String getLang() {
            return lang;
        }

        public List<String> getOne2MoreList() {
            return one2MoreList;
        }

        public List<String> getTranslatable() {
            return translatable;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public void setOne2MoreList(List<String> one2MoreList) {
            this.one2MoreList = one2MoreList;
        }

        public void setTranslatable(List<String> translatable) {
            this.translatable = translatable;
        }
    }

    @Keep
    public static class Speaker implements Parcelable {
        private String id;
        private String lang;
        private String langName;
        private String name;
        private String code;
        private String avatar;
        private String speakerType;

        public Speaker() {
        }

        /**
         * Reads the seven strings in the order id, lang, langName, name, code, avatar,
         * speakerType, the same order writeToParcel uses. Any strings left null are read back as
         * null.
         */
        public Speaker(Parcel in) {
            id = in.readString();
            lang = in.readString();
            langName = in.readString();
            name = in.readString();
            code = in.readString();
            avatar = in.readString();
            speakerType = in.readString();
        }

        /**
         * Also used directly by Language, through createTypedArrayList.
         */
        public static final Creator<Speaker> CREATOR = new Creator<Speaker>() {
            @Override
            public Speaker createFromParcel(Parcel in) {
                return new Speaker(in);
            }

            @Override
            public Speaker[] newArray(int size) {
                return new Speaker[size];
            }
        };

        public String getAvatar() {
            return avatar;
        }

        public String getCode() {
            return code;
        }

        public String getId() {
            return id;
        }

        public String getLang() {
            return lang;
        }

        public String getLangName() {
            return langName;
        }

        public String getName() {
            return name;
        }

        public String getSpeakerType() {
            return speakerType;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public void setLangName(String langName) {
            this.langName = langName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSpeakerType(String speakerType) {
            this.speakerType = speakerType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(lang);
            dest.writeString(langName);
            dest.writeString(name);
            dest.writeString(code);
            dest.writeString(avatar);
            dest.writeString(speakerType);
        }
    }
}
