/*
 * Holds one media file's record: its database id and key, where the file lives, timing and audio
 * properties, processing flags such as done, exported and transcribed, and display state such as
 * selected, hidden and pinned. Objects travel between Android components as a Parcel.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them back in
 * exactly that order, so a new field has to be added to both at the same position. Path helpers
 * build file names by joining the directory, the name and an extension. Equality looks only at
 * dbId and directory.
 */
package com.elsavia.film.greenDao.table;

import android.os.Parcel;
import android.os.Parcelable;

import app.film.core.util.file.AppPaths;

import com.elsavia.film.data.entity.SubtitleFontStyleEntity;

import java.util.Objects;

/**
 * @description 存入数据库的表格
 */

public class FilmDbData implements Parcelable {
    /**
     * 标记当前版本
     */
    public int version = 2;
    /**
     * 当前这条数据的数据库id
     */
    public Long dbId;
    /**
     * 当前文件的key
     */
    public String fileKey;
    /**
     * 音视频文件名称
     */
    public String name;
    public long startTime;
    public long endTime;
    /**
     * 音视频文件最后修改时间
     */
    public long lastModified;
    /**
     * 音视频是否已完成
     */
    public boolean isDone;
    public long offset;
    /**
     * 文件所在的路径
     */
    public String directory;
    /**
     * getFullPath adds no dot between name and suffix, so a suffix of ".mp4" gives clip.mp4 while
     * "mp4" gives clipmp4.
     */
    public String suffix;
    /**
     * 音视频地址
     */
    public String url;
    /**
     * 音视频语言
     */
    public String language;
    public int sampleRate;

    /**
     * 当前音视频状态
     */
    public int status;
    /**
     * 当前音视频是否启用
     */
    public boolean isEnabled;
    public int sort;
    public int type;
    /**
     * isExported and isTranscribed start false and are not parameters of the long constructor;
     * only their setters or a Parcel change them.
     */
    public boolean isExported = false;
    public boolean isTranscribed = false;
    /**
     * 通道数量
     */
    public int channelCount;
    /**
     * 是否隐藏
     */
    public boolean isHidden;
    /**
     * 是否为本地文件
     */
    public boolean isLocal;
    public String text;
    /**
     * 是否选中
     */
    public boolean isSelected;
    /**
     * startIndex and endIndex default to 0 and are filled by the long constructor, the Parcel
     * constructor or their setters.
     */
    public int startIndex = 0;
    public int endIndex = 0;
    /**
     * isPinned is not a parameter of the long constructor, so objects built that way start
     * unpinned; in a Parcel it is the last byte.
     */
    public boolean isPinned;

    /**
     * 多媒体单独维护的字体样式
     */
    @Deprecated
    public SubtitleFontStyleEntity fontStyle;

    /**
     * Reads fields in the order writeToParcel writes them; any change in order or type shifts
     * every later field. The first byte says whether dbId follows: 0 means null, anything else
     * means a long comes next. Booleans come back from single bytes, where any nonzero byte means
     * true.
     */
    public FilmDbData(Parcel in) {
        if (in.readByte() == 0) {
            dbId = null;
        } else {
            dbId = in.readLong();
        }
        fileKey = in.readString();
        name = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
        lastModified = in.readLong();
        isDone = in.readByte() != 0;
        offset = in.readLong();
        directory = in.readString();
        suffix = in.readString();
        url = in.readString();
        language = in.readString();
        sampleRate = in.readInt();
        status = in.readInt();
        isEnabled = in.readByte() != 0;
        version = in.readInt();
        sort = in.readInt();
        type = in.readInt();
        isExported = in.readByte() != 0;
        isTranscribed = in.readByte() != 0;
        channelCount = in.readInt();
        isHidden = in.readByte() != 0;
        isLocal = in.readByte() != 0;
        text = in.readString();
        isSelected = in.readByte() != 0;
        // The class loader of SubtitleFontStyleEntity lets the nested Parcelable be rebuilt; a
        // null written by writeParcelable comes back as null.
        fontStyle = in.readParcelable(SubtitleFontStyleEntity.class.getClassLoader());
        startIndex = in.readInt();
        endIndex = in.readInt();
        isPinned = in.readByte() != 0;
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild single objects and arrays
     * when reading a Parcel.
     */
    public static final Creator<FilmDbData> CREATOR = new Creator<FilmDbData>() {
        @Override
        public FilmDbData createFromParcel(Parcel in) {
            return new FilmDbData(in);
        }

        @Override
        public FilmDbData[] newArray(int size) {
            return new FilmDbData[size];
        }
    };


    /**
     * Leaves every field at its default: version 2, numbers 0, flags false and references null.
     */
    public FilmDbData() {
    }

    /**
     * Sets every field except channelCount, isExported, isTranscribed and isPinned, which keep 0
     * and false. The name parameter comes before fileKey, the reverse of the field order, so
     * callers must pass them in this order.
     */
    public FilmDbData(Long dbId, String name, String fileKey, long startTime, long endTime,
                      long lastModified, boolean isDone, long offset, String directory,
                      String suffix, String url, String language, int sampleRate, int status, boolean isEnabled, int version, int sort, int type,
                      boolean isHidden, boolean isLocal, String text, boolean isSelected, SubtitleFontStyleEntity fontStyle, int startIndex, int endIndex) {
        this.dbId = dbId;
        this.name = name;
        this.fileKey = fileKey;
        this.startTime = startTime;
        this.endTime = endTime;
        this.lastModified = lastModified;
        this.isDone = isDone;
        this.offset = offset;
        this.directory = directory;
        this.suffix = suffix;
        this.url = url;
        this.language = language;
        this.sampleRate = sampleRate;
        this.status = status;
        this.isEnabled = isEnabled;
        this.version = version;
        this.sort = sort;
        this.type = type;
        this.isHidden = isHidden;
        this.isLocal = isLocal;
        this.text = text;
        this.isSelected = isSelected;
        this.fontStyle = fontStyle;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getLanguage() {
        return language;
    }

    public int getType() {
        return type;
    }

    public int getChannelCount() {
        return channelCount;
    }

    /**
     * Joins the parts with no separators, so directory must end with a slash: "/films/" + "clip" +
     * ".mp4" gives "/films/clip.mp4". A null part becomes the text "null" in the result.
     */
    public String getFullPath() {
        return getDirectory() + getName() + getSuffix();
    }

    public int getSort() {
        return sort;
    }

    public boolean isTranscribed() {
        return isTranscribed;
    }

    public boolean isExported() {
        return isExported;
    }

    public void setPinned(boolean pinned) {
        isPinned = pinned;
    }

    public void setTranscribed(boolean transcribed) {
        isTranscribed = transcribed;
    }

    public void setExported(boolean exported) {
        isExported = exported;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setFontStyle(SubtitleFontStyleEntity fontStyle) {
        this.fontStyle = fontStyle;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }

    public void setDone(boolean done) {
        isDone = done;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }


    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    /**
     * Uses the same directory and name as getFullPath but a fixed .wav extension in place of
     * suffix, so "/films/" and "clip" give "/films/clip.wav".
     */
    public String getWavPath() {
        return getDirectory() + getName() + ".wav";
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    /**
     * Two records are equal when dbId and directory match, whatever the other fields hold, so two
     * files in one directory that both have a null dbId count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes rather than using instanceof means an instance of a subclass never
        // equals a plain FilmDbData.
        if (o == null || getClass() != o.getClass()) return false;
        FilmDbData filmDbData = (FilmDbData) o;
        return Objects.equals(dbId, filmDbData.dbId) &&
                Objects.equals(directory, filmDbData.directory);
    }

    public long getOffset() {
        return offset;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    public String getDirectory() {
        return directory;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getStatus() {
        return status;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal objects share a hash code; a
        // field added to one must be added to the other.
        return Objects.hash(dbId, directory);
    }

    public SubtitleFontStyleEntity getFontStyle() {
        return fontStyle;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public Long getDbId() {
        return dbId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isDone() {
        return isDone;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public String getUrl() {
        return url;
    }

    public long getLastModified() {
        return lastModified;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    /**
     * Places the subtitle file beside the media file under the same name, so "/films/" and "clip"
     * give "/films/clip.srt".
     */
    public String getSrtPath() {
        return getDirectory() + getName() + ".srt";
    }

    public int getVersion() {
        return version;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A presence byte comes before dbId because a null Long cannot be written as a long; the
        // Parcel constructor checks this byte before reading.
        if (dbId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(dbId);
        }
        dest.writeString(fileKey);
        dest.writeString(name);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeLong(lastModified);
        dest.writeByte((byte) (isDone ? 1 : 0));
        dest.writeLong(offset);
        dest.writeString(directory);
        dest.writeString(suffix);
        dest.writeString(url);
        dest.writeString(language);
        dest.writeInt(sampleRate);
        dest.writeInt(status);
        dest.writeByte((byte) (isEnabled ? 1 : 0));
        // version is written after isEnabled rather than where it is declared; what matters is
        // that the reading side uses the same position.
        dest.writeInt(version);
        dest.writeInt(sort);
        dest.writeInt(type);
        dest.writeByte((byte) (isExported ? 1 : 0));
        dest.writeByte((byte) (isTranscribed ? 1 : 0));
        dest.writeInt(channelCount);
        dest.writeByte((byte) (isHidden ? 1 : 0));
        dest.writeByte((byte) (isLocal ? 1 : 0));
        dest.writeString(text);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        // The deprecated fontStyle is still written, which keeps its slot in the format so the
        // fields after it line up.
        dest.writeParcelable(fontStyle, flags);
        dest.writeInt(startIndex);
        dest.writeInt(endIndex);
        dest.writeByte((byte) (isPinned ? 1 : 0));
    }

    /**
     * Unlike the other path helpers this one ignores directory and puts the image under
     * AppPaths.getImageDir(), named after the media name, so "clip" gives the image directory
     * followed by "clip.png".
     */
    public String getPngPath() {
        return AppPaths.getImageDir() + getName() + ".png";
    }

    public String getFileKey() {
        return fileKey;
    }

    public boolean isHidden() {
        return isHidden;
    }
}
