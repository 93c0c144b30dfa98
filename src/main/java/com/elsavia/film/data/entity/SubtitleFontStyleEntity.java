/*
 * Holds how one subtitle is drawn and placed: font, relative size, background transparency, draw
 * mode, color, offsets, rotation and a last-update time. It is carried through an Android Parcel.
 * Field initializers give a new object usable defaults, such as size 16, style type 1 and an
 * update time set to the moment of creation. The Parcel constructor reads fields in exactly the
 * order writeToParcel writes them. Any field added to one must be added at the same position in
 * the other.
 */
package com.elsavia.film.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SubtitleFontStyleEntity implements Parcelable {
    /**
     * No initializer, so it is null until set; writeString and readString carry null through
     * unchanged.
     */
    private String fontId;
    private String typefaceFullName="";//Typeface的字体类型名，用于定位字体
    private int fontSizePercentage=16;//在所选分辨率中的相对大小占比
    private int fontBackgroundAlphaPercentage=0;//字幕背景的透明度百分比
    private int fontStyleType=1;//字体类型：0代表仅文字、1代表文字和背景、2代表文字和描边
    /**
     * Kept as text; setFontColor stores any string without checking its format.
     */
    private String fontColor="#FFFFFFFF";
    private float translationX;
    private float translationY;
    private float rotation;
    /**
     * Stamped when the object is built. The Parcel constructor also runs this initializer but then
     * replaces the value with the written one, so an unparceled copy keeps the sender's time.
     */
    private long updateTime=System.currentTimeMillis();

    public SubtitleFontStyleEntity() {
    }

    public int getFontBackgroundAlphaPercentage() {
        return fontBackgroundAlphaPercentage;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getFontId() {
        return fontId;
    }

    public int getFontSizePercentage() {
        return fontSizePercentage;
    }

    public int getFontStyleType() {
        return fontStyleType;
    }

    public float getRotation() {
        return rotation;
    }

    public float getTranslationX() {
        return translationX;
    }

    public float getTranslationY() {
        return translationY;
    }

    public String getTypefaceFullName() {
        return typefaceFullName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setFontBackgroundAlphaPercentage(int fontBackgroundAlphaPercentage) {
        this.fontBackgroundAlphaPercentage = fontBackgroundAlphaPercentage;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setFontId(String fontId) {
        this.fontId = fontId;
    }

    /**
     * Stores the value as given; nothing here clamps it to 0–100.
     */
    public void setFontSizePercentage(int fontSizePercentage) {
        this.fontSizePercentage = fontSizePercentage;
    }

    /**
     * No check that the value is one of the three types listed on the field.
     */
    public void setFontStyleType(int fontStyleType) {
        this.fontStyleType = fontStyleType;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setTranslationX(float translationX) {
        this.translationX = translationX;
    }

    public void setTranslationY(float translationY) {
        this.translationY = translationY;
    }

    public void setTypefaceFullName(String typefaceFullName) {
        this.typefaceFullName = typefaceFullName;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public static final Creator<SubtitleFontStyleEntity> CREATOR = new Creator<SubtitleFontStyleEntity>() {
        @Override
        public SubtitleFontStyleEntity createFromParcel(Parcel in) {
            return new SubtitleFontStyleEntity(in);
        }

        @Override
        public SubtitleFontStyleEntity[] newArray(int size) {
            return new SubtitleFontStyleEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Sequence is two strings, three ints, the color string, three floats, then a long.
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

    /**
     * Field initializers run first, then every field is overwritten from the Parcel in write
     * order.
     */
    public SubtitleFontStyleEntity(Parcel in) {
        this.fontId = in.readString();
        this.typefaceFullName = in.readString();
        this.fontSizePercentage = in.readInt();
        this.fontBackgroundAlphaPercentage = in.readInt();
        this.fontStyleType = in.readInt();
        this.fontColor = in.readString();
        this.translationX = in.readFloat();
        this.translationY = in.readFloat();
        this.rotation = in.readFloat();
        this.updateTime = in.readLong();
    }
}
