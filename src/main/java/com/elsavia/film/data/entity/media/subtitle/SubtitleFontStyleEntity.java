/*
 * Describes how one subtitle is drawn: typeface, size, background alpha, style type, a color
 * string and a 2D transform of translation and rotation, plus an update timestamp. New instances
 * start with the field defaults below, and instances move between components as a Parcelable whose
 * constructor and writeToParcel must keep the same field order.
 */
package com.elsavia.film.data.entity.media.subtitle;

import android.os.Parcel;
import android.os.Parcelable;

public class SubtitleFontStyleEntity implements Parcelable {
    public static final Parcelable.Creator<SubtitleFontStyleEntity> CREATOR = new Parcelable.Creator<SubtitleFontStyleEntity>() {
        public SubtitleFontStyleEntity createFromParcel(Parcel source) {
            return new SubtitleFontStyleEntity(source);
        }

        public SubtitleFontStyleEntity[] newArray(int size) {
            return new SubtitleFontStyleEntity[size];
        }
    };
    private String fontId;

    /**
     * Starts as an empty string rather than null, but a parcel read replaces it with whatever was
     * written, which may be null if a setter stored null.
     */
    private String typefaceFullName = "";

    private int fontSizePercentage = 16;

    private int fontBackgroundAlphaPercentage = 0;

    private int fontStyleType = 1;

    /**
     * Stored as a string in eight-digit hex form with a leading hash; it is kept exactly as given
     * and is never parsed or checked here.
     */
    private String fontColor = "#FFFFFFFF";

    private float translationX;
    private float translationY;
    private float rotation;

    /**
     * Taken from the wall clock, in milliseconds since the epoch, when the no-argument constructor
     * runs. The parcel constructor overwrites it with the sender's value, so a parcelled copy
     * keeps the original timestamp.
     */
    private long updateTime = System.currentTimeMillis();

    public SubtitleFontStyleEntity() {
    }

    /**
     * Overwrites every field, including the defaults above, reading in the order of writeToParcel:
     * fontId, typeface name, size, background alpha, style type, color, translation X, translation
     * Y, rotation, update time. The two methods must change together.
     */
    public SubtitleFontStyleEntity(Parcel in) {
        fontId = in.readString();
        typefaceFullName = in.readString();
        fontSizePercentage = in.readInt();
        fontBackgroundAlphaPercentage = in.readInt();
        fontStyleType = in.readInt();
        fontColor = in.readString();
        translationX = in.readFloat();
        translationY = in.readFloat();
        rotation = in.readFloat();
        updateTime = in.readLong();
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

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fontId);
        dest.writeString(this.typefaceFullName);
        dest.writeInt(this.fontSizePercentage);
        dest.writeInt(this.fontBackgroundAlphaPercentage);
        dest.writeInt(this.fontStyleType);
        dest.writeString(this.fontColor);
        dest.writeFloat(this.translationX);
        dest.writeFloat(this.translationY);
        dest.writeFloat(this.rotation);
        dest.writeLong(this.updateTime);
    }

}
