/*
 * Holds a two-level list: transcriptLang holds Language entries, and each Language holds its own
 * list of Target entries. Only Target has translateLanguageType, an int with the same name and
 * type as the field in the transfer and retranslate requests.
 */
package com.elsavia.film.data.response;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class MediaLanguageResponse {
    private List<Language> transcriptLang;

    public List<Language> getTranscriptLang() {
        return transcriptLang;
    }

    public void setTranscriptLang(List<Language> transcriptLang) {
        this.transcriptLang = transcriptLang;
    }

    @Keep
    public static class Language {
        private String lan;
        private String name;
        /**
         * Each Language owns its own target list. The list is null until setTarget is called, so
         * code walking the tree can meet null here as well as at transcriptLang.
         */
        private List<Target> target;

        public String getLan() {
            return lan;
        }

        public String getName() {
            return name;
        }

        public List<Target> getTarget() {
            return target;
        }

        public void setLan(String lan) {
            this.lan = lan;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTarget(List<Target> target) {
            this.target = target;
        }
    }

    @Keep
    public static class Target {
        private String lan, name;
        private int translateLanguageType;

        public String getLan() {
            return lan;
        }

        public String getName() {
            return name;
        }

        public int getTranslateLanguageType() {
            return translateLanguageType;
        }

        public void setLan(String lan) {
            this.lan = lan;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTranslateLanguageType(int translateLanguageType) {
            this.translateLanguageType = translateLanguageType;
        }
    }
}
