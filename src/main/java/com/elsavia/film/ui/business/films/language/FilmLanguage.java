/*
 * Holds one film language entry, a source language code and name plus an optional translation
 * target, and passes it between Android components as a Parcelable. An entry with a null target
 * stands for a plain source language. An entry with a target stands for one source-to-target
 * pairing. Equality and hashing cover all three fields, with the target compared field by field,
 * so adapters and dialogs can match a selected entry against list items. The Parcel write order
 * must mirror the read order in the Parcel constructor.
 */
package com.elsavia.film.ui.business.films.language;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.Objects;

@Keep
public class FilmLanguage implements Parcelable {

    public static final String LAN_KO = "ko";
    public static final String LAN_JA = "ja";
    public static final String CHINESE_LANG = "cn";

    /**
     * Alias of CHINESE_LANG, so both constants hold the same code used by the two CN checks below.
     */
    public static final String LAN_CN = CHINESE_LANG;

    private final String originalLan;
    private final String originalName;
    private final TranslateLanguage translateLanguage;

    public FilmLanguage(String originalLan, String originalName, TranslateLanguage translateLanguage) {
        this.originalLan = originalLan;
        this.originalName = originalName;
        this.translateLanguage = translateLanguage;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering one side without the
     * other would put each string into the wrong field.
     */
    public FilmLanguage(Parcel in) {
        originalLan = in.readString();
        originalName = in.readString();
        // The nested class's loader lets the parcel rebuild a TranslateLanguage; a null target
        // written by writeParcelable comes back as null.
        translateLanguage = in.readParcelable(TranslateLanguage.class.getClassLoader());
    }

    public static final Creator<FilmLanguage> CREATOR = new Creator<FilmLanguage>() {
        @Override
        public FilmLanguage createFromParcel(Parcel in) {
            return new FilmLanguage(in);
        }

        @Override
        public FilmLanguage[] newArray(int size) {
            return new FilmLanguage[size];
        }
    };

    public String getOriginalLan() {
        return originalLan;
    }

    public String getOriginalName() {
        return originalName;
    }

    public TranslateLanguage getTranslateLanguage() {
        return translateLanguage;
    }

    public boolean isOriginalCNLan() {
        // The comparison ignores case, so "CN" also matches; a null source code gives false rather
        // than throwing.
        return LAN_CN.equalsIgnoreCase(getOriginalLan());
    }

    public boolean isTranslateCNLan() {
        // A missing target is replaced by an empty string, so the result is false instead of a
        // NullPointerException.
        return LAN_CN.equalsIgnoreCase(getTranslateLanguage() != null ? getTranslateLanguage().getLan() : "");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originalLan);
        dest.writeString(originalName);
        dest.writeParcelable(translateLanguage, flags);
    }

    /**
     * Mutable translation target filled through setters: lan is the target code, name its display
     * label and langType the number the dialogs match against a translateType.
     */
    @Keep
    public static class TranslateLanguage implements Parcelable {
        private String lan;
        private String name;
        private int langType;

        public TranslateLanguage() {
        }

        public String getLan() {
            return lan;
        }

        public void setLan(String lan) {
            this.lan = lan;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getLangType() {
            return langType;
        }

        public void setLangType(int langType) {
            this.langType = langType;
        }

        /**
         * Field order here must match writeToParcel below: two strings, then the int.
         */
        public TranslateLanguage(Parcel in) {
            lan = in.readString();
            name = in.readString();
            langType = in.readInt();
        }

        public static final Creator<TranslateLanguage> CREATOR = new Creator<TranslateLanguage>() {
            @Override
            public TranslateLanguage createFromParcel(Parcel in) {
                return new TranslateLanguage(in);
            }

            @Override
            public TranslateLanguage[] newArray(int size) {
                return new TranslateLanguage[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TranslateLanguage that = (TranslateLanguage) o;
            // Compares all three fields, and hashCode uses them too. Changing a field through a
            // setter while the object sits in a hash-based collection therefore changes its hash.
            return langType == that.langType && Objects.equals(lan, that.lan) && Objects.equals(name, that.name);
        }

        @Override
        public int hashCode() {
            return Objects.hash(lan, name, langType);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(lan);
            dest.writeString(name);
            dest.writeInt(langType);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FilmLanguage that = (FilmLanguage) o;
        // The target comparison delegates to TranslateLanguage.equals, so two entries with the
        // same source but different targets count as different list items.
        return Objects.equals(originalLan, that.originalLan)
                && Objects.equals(originalName, that.originalName)
                && Objects.equals(translateLanguage, that.translateLanguage);
    }

    @Override
    public int hashCode() {
        return Objects.hash(originalLan, originalName, translateLanguage);
    }
}
