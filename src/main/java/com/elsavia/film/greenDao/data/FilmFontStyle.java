/*
 * Describes how one subtitle is drawn: font id and typeface, size as a percentage, background
 * transparency, style type, a colour string, and an X/Y offset with a rotation. It can travel in a
 * Parcel, usually inside FilmDbData, and its nested Converter turns it into a JSON string and back
 * for storage in a single text column.
 */
package com.elsavia.film.greenDao.data;

import android.os.Parcel;
import android.os.Parcelable;

import c.h.c.JsonHelper;

public class FilmFontStyle implements Parcelable {

    private String fontId;
    private String typefaceFullName = "";//字体路径
    private int fontSizePercentage = 16;//字号百分比
    private int fontBackgroundAlphaPercentage = 0;//透明百分比
    private int fontStyleType = 1;//字形
    private String fontColor = "#FFFFFFFF";//字体颜色
    /**
     * The offsets and rotation have no initializer, so a new style starts unmoved and unrotated at
     * 0f.
     */
    private float translationX;
    private float translationY;
    private float rotation;

    /**
     * Keeps the initializer defaults: size 16, background transparency 0, style type 1 and the
     * given colour string.
     */
    public FilmFontStyle() {

    }

    /**
     * Reads in the same order writeToParcel writes, and every initializer default is overwritten,
     * so a null string written by the sender comes back null rather than as the default.
     */
    public FilmFontStyle(Parcel in) {
        fontId = in.readString();
        typefaceFullName = in.readString();
        fontSizePercentage = in.readInt();
        fontBackgroundAlphaPercentage = in.readInt();
        fontStyleType = in.readInt();
        fontColor = in.readString();
        translationX = in.readFloat();
        translationY = in.readFloat();
        rotation = in.readFloat();
    }

    public String getFontId() {
        return fontId;
    }

    public void setFontId(String fontId) {
        this.fontId = fontId;
    }

    public String getTypefaceFullName() {
        return typefaceFullName;
    }

    public void setTypefaceFullName(String typefaceFullName) {
        this.typefaceFullName = typefaceFullName;
    }

    public int getFontSizePercentage() {
        return fontSizePercentage;
    }

    public void setFontSizePercentage(int fontSizePercentage) {
        this.fontSizePercentage = fontSizePercentage;
    }

    public int getFontBackgroundAlphaPercentage() {
        return fontBackgroundAlphaPercentage;
    }

    public void setFontBackgroundAlphaPercentage(int fontBackgroundAlphaPercentage) {
        this.fontBackgroundAlphaPercentage = fontBackgroundAlphaPercentage;
    }

    public int getFontStyleType() {
        return fontStyleType;
    }

    public void setFontStyleType(int fontStyleType) {
        this.fontStyleType = fontStyleType;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public float getTranslationX() {
        return translationX;
    }

    public void setTranslationX(float translationX) {
        this.translationX = translationX;
    }

    public float getTranslationY() {
        return translationY;
    }

    public void setTranslationY(float translationY) {
        this.translationY = translationY;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    /**
     * Serializes the whole style to one string and parses it back, so every field is stored
     * together. Adding a field changes the stored text, and older stored strings simply lack that
     * key.
     */
    public static class Converter {

        /**
         * One JsonHelper per Converter, created with the Converter and reused for every call.
         */
        private final JsonHelper gson = new JsonHelper();

        public String convertToDatabaseValue(FilmFontStyle object) {
            return gson.toJson(object);
        }

        public FilmFontStyle convertToEntityProperty(String databaseValue) {
            return gson.fromJson(databaseValue, FilmFontStyle.class);
        }
    }

    /**
     * Android uses this to rebuild styles from a Parcel, including when FilmDbData reads its
     * nested fontStyle.
     */
    public static final Creator<FilmFontStyle> CREATOR = new Creator<FilmFontStyle>() {
        @Override
        public FilmFontStyle createFromParcel(Parcel in) {
            return new FilmFontStyle(in);
        }

        @Override
        public FilmFontStyle[] newArray(int size) {
            return new FilmFontStyle[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The string, int and float sequence here is the contract the Parcel constructor reads
        // back; both sides must change together.
        dest.writeString(fontId);
        dest.writeString(typefaceFullName);
        dest.writeInt(fontSizePercentage);
        dest.writeInt(fontBackgroundAlphaPercentage);
        dest.writeInt(fontStyleType);
        dest.writeString(fontColor);
        dest.writeFloat(translationX);
        dest.writeFloat(translationY);
        dest.writeFloat(rotation);
    }
}
