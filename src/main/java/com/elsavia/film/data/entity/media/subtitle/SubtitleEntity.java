/*
 * Holds one subtitle line and passes it between Android components as a Parcelable, with its font
 * style nested inside as a child Parcelable. The parcel constructor and writeToParcel must read
 * and write the same fields in the same order, so a field that is added or moved has to change in
 * both places together.
 */
package com.elsavia.film.data.entity.media.subtitle;

import android.os.Parcel;
import android.os.Parcelable;

public class SubtitleEntity implements Parcelable {
    /**
     * The Android framework uses this to rebuild instances from a parcel; newArray only allocates
     * an array of nulls for typed array reads.
     */
    public static final Parcelable.Creator<SubtitleEntity> CREATOR = new Parcelable.Creator<SubtitleEntity>() {
        public SubtitleEntity createFromParcel(Parcel source) {
            return new SubtitleEntity(source);
        }

        public SubtitleEntity[] newArray(int size) {
            return new SubtitleEntity[size];
        }
    };
    private long endTime;
    private int node;
    private String sid;
    private long startTime;
    private String content;
    private SubtitleFontStyleEntity fontStyle;
    private String translate;

    public SubtitleEntity() {
    }

    /**
     * Reads fields in exactly the order that writeToParcel writes them: sid, node, start, end,
     * content, translate, font style, then the highlight flag. If the two orders differ, every
     * later read lands on the wrong bytes.
     */
    public SubtitleEntity(Parcel in) {
        sid = in.readString();
        node = in.readInt();
        startTime = in.readLong();
        endTime = in.readLong();
        content = in.readString();
        translate = in.readString();
        // The style class's own class loader is passed so that the nested parcelable can be
        // resolved; a null style that was written comes back as null.
        fontStyle = in.readParcelable(SubtitleFontStyleEntity.class.getClassLoader());
        // Only a byte equal to 1 restores true; writeToParcel writes either 1 or 0.
        isHighlight = in.readByte() == 1;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public SubtitleFontStyleEntity getFontStyle() {
        return fontStyle;
    }

    public void setFontStyle(SubtitleFontStyleEntity fontStyle) {
        this.fontStyle = fontStyle;
    }

    public String getTranslate() {
        return translate;
    }

    public void setTranslate(String translate) {
        this.translate = translate;
    }

    private boolean isHighlight;

    public int getNode() {
        return node;
    }

    public void setNode(int node) {
        this.node = node;
    }

    @Override public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sid);
        dest.writeInt(this.node);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeString(this.content);
        dest.writeString(this.translate);
        dest.writeParcelable(this.fontStyle, flags);
        dest.writeByte(this.isHighlight ? (byte) 1 : (byte) 0);
    }

}
