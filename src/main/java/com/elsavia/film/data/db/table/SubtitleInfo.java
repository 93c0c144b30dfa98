/*
 * Groups the subtitle settings stored with a media name: a nullable row id, whether one font style
 * applies to every subtitle, when the font style last changed, that shared style, and the list of
 * subtitle entries. Instances pass between Android components as a Parcelable. writeToParcel emits
 * the fields in a fixed order and the Parcel constructor reads them back in that same order, so
 * the two must always change together.
 */
package com.elsavia.film.data.db.table;

import android.os.Parcel;
import android.os.Parcelable;

import com.elsavia.film.data.entity.media.subtitle.SubtitleEntity;
import com.elsavia.film.data.entity.media.subtitle.SubtitleFontStyleEntity;

import java.util.List;

public class SubtitleInfo implements Parcelable {

    /**
     * Rebuilds instances through the Parcel constructor; Android needs this public static field to
     * unmarshal the class.
     */
    public static final Creator<SubtitleInfo> CREATOR = new Creator<SubtitleInfo>() {
        @Override
        public SubtitleInfo createFromParcel(Parcel parcel) {
            return new SubtitleInfo(parcel);
        }

        @Override
        public SubtitleInfo[] newArray(int size) {
            return new SubtitleInfo[size];
        }
    };

    private Long id;

    private String mediaRealName;

    /**
     * Defaults to true, so an instance built with the no-argument constructor starts with the
     * shared style applied.
     */
    private boolean isFontStyleApplyGlobal = true;

    /**
     * Set to the wall-clock time in milliseconds when the object is created, unless a constructor
     * or setter overwrites it.
     */
    private long updateFontStyleTime = System.currentTimeMillis();

    private SubtitleFontStyleEntity globalFontStyle;

    private List<SubtitleEntity> subtitleList;

    public SubtitleInfo(Parcel in) {
        // A leading marker byte says whether an id follows: 0 means null, anything else means a
        // long comes next. Without it, a null Long could not be told apart from a stored number.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        mediaRealName = in.readString();
        isFontStyleApplyGlobal = in.readByte() != 0;
        updateFontStyleTime = in.readLong();
        // Reads the nested style with its own class loader; a null written by writeParcelable
        // comes back as null.
        globalFontStyle = in.readParcelable(SubtitleFontStyleEntity.class.getClassLoader());
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        subtitleList = in.createTypedArrayList(SubtitleEntity.CREATOR);
    }

    public SubtitleInfo(Long id, String mediaRealName, boolean isFontStyleApplyGlobal, long updateFontStyleTime, SubtitleFontStyleEntity globalFontStyle, List<SubtitleEntity> subtitleList) {
        this.id = id;
        this.mediaRealName = mediaRealName;
        this.isFontStyleApplyGlobal = isFontStyleApplyGlobal;
        this.updateFontStyleTime = updateFontStyleTime;
        this.globalFontStyle = globalFontStyle;
        this.subtitleList = subtitleList;
    }

    /**
     * Keeps the field defaults: null id, name, style and list, the shared style on, and the
     * creation time as the timestamp.
     */
    public SubtitleInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the marker byte the Parcel constructor expects; for example, id 42 becomes byte 1
        // followed by long 42, and a null id becomes a lone byte 0.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(mediaRealName);
        dest.writeByte((byte) (isFontStyleApplyGlobal ? 1 : 0));
        dest.writeLong(updateFontStyleTime);
        dest.writeParcelable(globalFontStyle, flags);
        dest.writeTypedList(subtitleList);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMediaRealName() {
        return mediaRealName;
    }

    public void setMediaRealName(String mediaRealName) {
        this.mediaRealName = mediaRealName;
    }

    public boolean getIsFontStyleApplyGlobal() {
        return isFontStyleApplyGlobal;
    }

    public void setIsFontStyleApplyGlobal(boolean isFontStyleApplyGlobal) {
        this.isFontStyleApplyGlobal = isFontStyleApplyGlobal;
    }

    public long getUpdateFontStyleTime() {
        return updateFontStyleTime;
    }

    public void setUpdateFontStyleTime(long updateFontStyleTime) {
        this.updateFontStyleTime = updateFontStyleTime;
    }

    public SubtitleFontStyleEntity getGlobalFontStyle() {
        return globalFontStyle;
    }

    public void setGlobalFontStyle(SubtitleFontStyleEntity globalFontStyle) {
        this.globalFontStyle = globalFontStyle;
    }

    public List<SubtitleEntity> getSubtitleList() {
        return subtitleList;
    }

    public void setSubtitleList(List<SubtitleEntity> subtitleList) {
        this.subtitleList = subtitleList;
    }
}
