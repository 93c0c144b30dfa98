/*
 * Holds one subtitle entry and lets Android pass it between components as a Parcel. The entry
 * carries an id, a node number, start and end times, the original text, a translation and a nested
 * font style. writeToParcel and the Parcel constructor are a matched pair. Each must read exactly
 * what the other writes, in the same order, since a Parcel carries no field names.
 */
package com.elsavia.film.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SubtitleEntity implements Parcelable {
    private String sid;
    private int node;//同一个片段之间的字幕的结点
    private long startTime;//单位：ms
    private long endTime;
    private String content;//原文
    private SubtitleFontStyleEntity fontStyle;//样式
    private String translate;


    /**
     * Android looks up this public static field when unparceling. createFromParcel delegates to
     * the Parcel constructor below, and newArray only allocates an empty array.
     */
    public static final Creator<SubtitleEntity> CREATOR = new Creator<SubtitleEntity>() {
        @Override
        public SubtitleEntity createFromParcel(Parcel in) {
            return new SubtitleEntity(in);
        }

        @Override
        public SubtitleEntity[] newArray(int size) {
            return new SubtitleEntity[size];
        }
    };

    public SubtitleEntity() {
    }

    public String getContent() {
        return content;
    }

    public long getEndTime() {
        return endTime;
    }

    public SubtitleFontStyleEntity getFontStyle() {
        return fontStyle;
    }

    public int getNode() {
        return node;
    }

    public String getSid() {
        return sid;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTranslate() {
        return translate;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFontStyle(SubtitleFontStyleEntity fontStyle) {
        this.fontStyle = fontStyle;
    }

    public void setNode(int node) {
        this.node = node;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTranslate(String translate) {
        this.translate = translate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is sid, node, startTime, endTime, content, translate, fontStyle, so translate
        // comes before fontStyle here although the fields declare fontStyle first; the reader
        // mirrors this order.
        dest.writeString(this.sid);
        dest.writeInt(this.node);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeString(this.content);
        dest.writeString(this.translate);
        // Written last as a nested Parcelable, with its class name recorded; a null style is
        // written as null and read back as null.
        dest.writeParcelable(this.fontStyle, flags);
    }

    public SubtitleEntity(Parcel in) {
        this.sid = in.readString();
        this.node = in.readInt();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.content = in.readString();
        this.translate = in.readString();
        // The style's class loader lets readParcelable resolve the class name written at the end
        // of writeToParcel.
        this.fontStyle = in.readParcelable(SubtitleFontStyleEntity.class.getClassLoader());
    }
}
