/*
 * Holds a language-list response. It pairs a list of Language entries with Relevancy records, each
 * of which links one lang code to a list of strings. Language can be passed through a Parcel and
 * compares by value over all five string fields. The outer class and Relevancy only store and
 * return their fields.
 */
package com.elsavia.simultaneous.interpretation.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Objects;

@Keep
public class SIRecordingLanguageResponse {
    /**
     * A public code constant that nothing in this class reads.
     */
    public static final String MIXTURE_LANG = "ed";

    /**
     * Both lists stay null until set, and the getters return the stored list objects themselves.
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

    @Keep
    public static class Relevancy {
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

    @Keep
    public static class Language implements Parcelable {
        private String lang;
        private String name;
        private String direction;
        private String defaultSpeaker;
        private String defaultSpeed;


        public Language() {
        }

        /**
         * Reads five strings in exactly the order writeToParcel writes them; reordering either
         * side shifts every field.
         */
        public Language(Parcel p) {
            lang = p.readString();
            name = p.readString();
            direction = p.readString();
            defaultSpeaker = p.readString();
            defaultSpeed = p.readString();

        }

        /**
         * Android's Parcelable contract looks up this public static field named CREATOR to rebuild
         * instances.
         */
        public static final Creator<Language> CREATOR = new Creator<Language>() {
            public Language createFromParcel(Parcel p) {
                return new Language(p);
            }

            public Language[] newArray(int size) {
                return new Language[size];
            }
        };

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // The exact getClass comparison means a subclass instance never equals a Language.
            if (o == null || getClass() != o.getClass()) return false;
            Language language = (Language) o;
            return Objects.equals(lang, language.lang) && Objects.equals(name, language.name) && Objects.equals(direction, language.direction) && Objects.equals(defaultSpeaker, language.defaultSpeaker) && Objects.equals(defaultSpeed, language.defaultSpeed);
        }

        public String getDefaultSpeaker() {
            return defaultSpeaker;
        }

        public String getDefaultSpeed() {
            return defaultSpeed;
        }

        public String getDirection() {
            return direction;
        }

        public String getLang() {
            return lang;
        }

        public String getName() {
            return name;
        }

        @Override
        public int hashCode() {
            // Hashes the same five fields that equals compares, so equal objects share a hash
            // code. A setter call on an entry already held in a hash-based collection changes its
            // hash.
            return Objects.hash(lang, name, direction, defaultSpeaker, defaultSpeed);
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

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int describeContents() {
            // Returns 0 because only strings are written, with no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel p, int flags) {
            // Write order is the contract with the Parcel constructor: lang, name, direction,
            // defaultSpeaker, defaultSpeed.
            p.writeString(lang);
            p.writeString(name);
            p.writeString(direction);
            p.writeString(defaultSpeaker);
            p.writeString(defaultSpeed);
        }
    }
}
