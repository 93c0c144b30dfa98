/*
 * Holds the subtitle settings for one media file, keyed by its real name: whether a shared font
 * style applies, when the style last changed, the style itself and the list of subtitles. It is
 * Parcelable, so writeToParcel and the Parcel constructor must handle the fields in the same order
 * and with the same types. The getters and setters only expose the public fields.
 */
package com.elsavia.film.greenDao.table;

import android.os.Parcel;
import android.os.Parcelable;

import com.elsavia.film.data.entity.SubtitleEntity;
import com.elsavia.film.data.entity.SubtitleFontStyleEntity;

import java.util.List;

/**
 * 字幕信息
 *
 */
public class SubtitleInfo implements Parcelable {
    /**
     * Null until a database row exists; it is parcelled behind a presence byte, so null survives
     * the trip.
     */
    public Long dbId;
    /**
     * 根据真实的音视频名称来
     */
    public String mediaRealName;
    /**
     * 当前字幕所属项目的设置是否是全局的,默认为true
     */
    public boolean isFontStyleApplyGlobal = true;
    /**
     * 字幕样式最近修改的时间
     */
    public long updateFontStyleTime = System.currentTimeMillis();
    /**
     * 全局字体设置样式
     */
    public SubtitleFontStyleEntity globalFontStyle;
    /**
     * May be null: writeTypedList writes a null list as a length of -1, and createTypedArrayList
     * turns that back into null.
     */
    public List<SubtitleEntity> subtitleList;

    public SubtitleFontStyleEntity getGlobalFontStyle() {
        return globalFontStyle;
    }

    public Long getDbId() {
        return dbId;
    }

    public boolean isFontStyleApplyGlobal() {
        return isFontStyleApplyGlobal;
    }

    public String getMediaRealName() {
        return mediaRealName;
    }

    public List<SubtitleEntity> getSubtitleList() {
        return subtitleList;
    }

    public long getUpdateFontStyleTime() {
        return updateFontStyleTime;
    }

    public void setGlobalFontStyle(SubtitleFontStyleEntity globalFontStyle) {
        this.globalFontStyle = globalFontStyle;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }

    public void setFontStyleApplyGlobal(boolean fontStyleApplyGlobal) {
        isFontStyleApplyGlobal = fontStyleApplyGlobal;
    }

    public void setMediaRealName(String mediaRealName) {
        this.mediaRealName = mediaRealName;
    }

    public void setSubtitleList(List<SubtitleEntity> subtitleList) {
        this.subtitleList = subtitleList;
    }

    public void setUpdateFontStyleTime(long updateFontStyleTime) {
        this.updateFontStyleTime = updateFontStyleTime;
    }

    /**
     * Field initialisers run first, so updateFontStyleTime briefly holds the current time and
     * isFontStyleApplyGlobal holds true until the parcel values overwrite them. The first byte
     * decides whether a dbId long follows.
     */
    public SubtitleInfo(Parcel in) {
        if (in.readByte() == 0) {
            dbId = null;
        } else {
            dbId = in.readLong();
        }
        mediaRealName = in.readString();
        isFontStyleApplyGlobal = in.readByte() != 0;
        updateFontStyleTime = in.readLong();
        // The class loader of SubtitleFontStyleEntity lets the nested Parcelable be found; a style
        // written as null comes back as null.
        globalFontStyle = in.readParcelable(SubtitleFontStyleEntity.class.getClassLoader());
        subtitleList = in.createTypedArrayList(SubtitleEntity.CREATOR);
    }

    public static final Creator<SubtitleInfo> CREATOR = new Creator<SubtitleInfo>() {
        @Override
        public SubtitleInfo createFromParcel(Parcel in) {
            return new SubtitleInfo(in);
        }

        @Override
        public SubtitleInfo[] newArray(int size) {
            return new SubtitleInfo[size];
        }
    };

    /**
     * Keeps the defaults: the global style applies, updateFontStyleTime is the creation time in
     * milliseconds, and every reference field is null.
     */
    public SubtitleInfo() {
    }

    /**
     * Replaces both defaults with the given values, so callers must supply updateFontStyleTime
     * themselves.
     */
    public SubtitleInfo(Long dbId, String mediaRealName, boolean isFontStyleApplyGlobal, long updateFontStyleTime, SubtitleFontStyleEntity globalFontStyle, List<SubtitleEntity> subtitleList) {
        this.dbId = dbId;
        this.mediaRealName = mediaRealName;
        this.isFontStyleApplyGlobal = isFontStyleApplyGlobal;
        this.updateFontStyleTime = updateFontStyleTime;
        this.globalFontStyle = globalFontStyle;
        this.subtitleList = subtitleList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the Parcel constructor: presence byte and dbId, then name, flag byte, time,
        // style and list.
        if (dbId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(dbId);
        }
        dest.writeString(mediaRealName);
        dest.writeByte((byte) (isFontStyleApplyGlobal ? 1 : 0));
        dest.writeLong(updateFontStyleTime);
        dest.writeParcelable(globalFontStyle, flags);
        dest.writeTypedList(subtitleList);
    }
}
