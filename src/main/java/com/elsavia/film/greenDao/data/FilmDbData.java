/*
 * Holds the metadata of one stored video (database id, title, file name, directory, size, times,
 * subtitle, recognition and translation settings, and list-item flags) and derives its video,
 * audio, subtitle and thumbnail paths. The paths are built by joining a directory, the file's real
 * name and a suffix. The record moves between Android components as a Parcel, and the Parcel
 * constructor must read fields in exactly the order writeToParcel writes them. The nested
 * FilmFontStyle travels inside the same parcel. Two instances are equal when their id and filmDir
 * match, whatever their other fields hold.
 */
package com.elsavia.film.greenDao.data;

import android.os.Parcel;
import android.os.Parcelable;

import c.i.a.e.m.FilmPaths;

import java.util.Objects;

public class FilmDbData implements Parcelable {

    /**
     * 是否启动非实时识别
     */
    private boolean isStartNonRealSub;
    /**
     * 识别语言的类型
     */
    private String recognizeLan;
    /**
     * 是否是新增
     */
    private boolean isNewAdd;
    /**
     * 字幕字体样式
     */
    private FilmFontStyle fontStyle;
    /**
     * 字幕字体样式类型
     */
    private int subtitleFontStyleType = 0;
    /**
     * 字幕语言显示方式
     */
    private int subtitleLanguageShowType = 0;

    /**
     * Not set by the all-fields constructor; it only changes through its setter or a parcel, where
     * it is the last byte written and read.
     */
    private boolean isBackStated;
    /**
     * Nullable, unlike the other numeric fields, so the parcel carries a presence byte before it;
     * together with filmDir it is the whole identity used by equals and hashCode.
     */
    private Long id;
    /**
     * 显示的标题
     */
    private String title;
    /**
     * 真实文件名称
     */
    private String realName;
    /**
     * 创建时间
     */
    private long createTime;
    /**
     * 更新时间
     */
    private long updateTime;
    /**
     * 文件大小
     */
    private long memSize;
    /**
     * 是否被删除
     */
    private boolean isDeleted;
    /**
     * 时长
     */
    private long duration;
    /**
     * 文件存储目录
     */
    private String filmDir;
    /**
     * 视频文件后缀，拼接在视频路径末尾
     */
    private String mimeType;
    /**
     * 媒体识别码
     */
    private String mediaCode;
    /**
     * 用户信息
     */
    private String userPhone;
    /**
     * 翻译类型
     */
    private int translateType;
    /**
     * 滤镜类型
     */
    private int filterType;
    /**
     * 字幕是否被删除
     */
    private boolean isSubtitleDeleted;
    /**
     * 字幕文件类型
     */
    private int subtitleSrtType = 2;
    /**
     * 宽
     */
    private int videoWidth;
    /**
     * 高
     */
    private int videoHeight;
    /**
     * 视频编号
     */
    private int videoId;
    /**
     * 是否繁体
     */
    private boolean traditional;

    /**
     * item是否被选中
     */
    private boolean isChecked = false;
    /**
     * 是否被改变过参数
     */
    private boolean isChanged = false;

    /**
     * Leaves every field at its initializer: subtitleSrtType 2, both subtitle type fields 0, the
     * flags false and the object references null.
     */
    public FilmDbData() {
    }

    /**
     * The subtitleSrtType argument replaces the initializer value of 2. videoId, isChecked,
     * isChanged and isBackStated are not parameters here, so they stay 0 or false until set.
     */
    public FilmDbData(Long id, String title, String realName, long createTime, long updateTime,
                      long memSize, boolean isDeleted, long duration, String filmDir,
                      String mimeType, String mediaCode, String userPhone, int translateType,
                      int filterType, boolean isSubtitleDeleted, int subtitleSrtType, int videoWidth,
                      int videoHeight, boolean traditional, boolean isStartNonRealSub, String recognizeLan,
                      boolean isNewAdd, FilmFontStyle fontStyle, int subtitleFontStyleType, int subtitleLanguageShowType) {
        this.id = id;
        this.title = title;
        this.realName = realName;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.memSize = memSize;
        this.isDeleted = isDeleted;
        this.duration = duration;
        this.filmDir = filmDir;
        this.mimeType = mimeType;
        this.mediaCode = mediaCode;
        this.userPhone = userPhone;
        this.translateType = translateType;
        this.filterType = filterType;
        this.isSubtitleDeleted = isSubtitleDeleted;
        this.subtitleSrtType = subtitleSrtType;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.traditional = traditional;
        this.isStartNonRealSub = isStartNonRealSub;
        this.recognizeLan = recognizeLan;
        this.isNewAdd = isNewAdd;
        this.fontStyle = fontStyle;
        this.subtitleFontStyleType = subtitleFontStyleType;
        this.subtitleLanguageShowType = subtitleLanguageShowType;
    }

    /**
     * Field order must match writeToParcel exactly, because a Parcel has no field names. Adding,
     * removing or reordering a field on one side only shifts every later read and corrupts the
     * object.
     */
    public FilmDbData(Parcel in) {
        // A leading byte of 0 means no id was written, so no long follows; any other value means
        // the next 8 bytes are the id.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        title = in.readString();
        realName = in.readString();
        createTime = in.readLong();
        updateTime = in.readLong();
        memSize = in.readLong();
        // Booleans travel as one byte each, and any non-zero byte reads back as true.
        isDeleted = in.readByte() != 0;
        duration = in.readLong();
        filmDir = in.readString();
        mimeType = in.readString();
        mediaCode = in.readString();
        userPhone = in.readString();
        translateType = in.readInt();
        filterType = in.readInt();
        isSubtitleDeleted = in.readByte() != 0;
        subtitleSrtType = in.readInt();
        videoWidth = in.readInt();
        videoHeight = in.readInt();
        // The two list-item flags are carried across the parcel even though the long constructor
        // ignores them, so a selection survives a hand-off to another component.
        isChecked = in.readByte() != 0;
        isChanged = in.readByte() != 0;
        videoId = in.readInt();
        traditional = in.readByte() != 0;
        isStartNonRealSub = in.readByte() != 0;
        recognizeLan = in.readString();
        isNewAdd = in.readByte() != 0;
        // Uses FilmFontStyle's class loader to find its CREATOR; a null written by writeParcelable
        // reads back as null.
        fontStyle = in.readParcelable(FilmFontStyle.class.getClassLoader());
        subtitleFontStyleType = in.readInt();
        subtitleLanguageShowType = in.readInt();
        isBackStated = in.readByte() != 0;
    }

    /**
     * Plain string concatenation with no separator added, so filmDir must already end with one.
     * For example, filmDir "/films/" and realName "clip" give "/films/clip.wav". A null part
     * appears as the text "null".
     */
    public String getAudioPath() {
        return getFilmDir() + getRealName() + ".wav";
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public long getDuration() {
        return this.duration;
    }

    public String getFilmDir() {
        return this.filmDir;
    }

    public int getFilterType() {
        return this.filterType;
    }

    public Long getId() {
        return this.id;
    }

    public boolean getIsDeleted() {
        return this.isDeleted;
    }

    public String getMediaCode() {
        return mediaCode;
    }

    public long getMemSize() {
        return this.memSize;
    }

    public String getMimeType() {
        return this.mimeType;
    }

    public String getRealName() {
        return this.realName;
    }

    /**
     * Same rule as getAudioPath with the ".srt" suffix: "/films/" and "clip" give
     * "/films/clip.srt".
     */
    public String getSubtitlePath() {
        return getFilmDir() + getRealName() + ".srt";
    }

    public int getSubtitleSrtType() {
        return subtitleSrtType;
    }

    /**
     * Unlike the other path getters, this one is based on FilmPaths.getRootDir() rather than
     * filmDir, so changing filmDir does not move the thumbnail path.
     */
    public String getThumbPath() {
        return FilmPaths.getRootDir() + getRealName() + ".png";
    }

    public String getTitle() {
        return this.title;
    }

    public int getTranslateType() {
        return translateType;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUserPhone() {
        return userPhone;
    }

    /**
     * Whatever mimeType holds is appended unchanged, so it must include the dot. With "/films/",
     * "clip" and ".mp4" the result is "/films/clip.mp4".
     */
    public String getVideoPath() {
        return getFilmDir() + getRealName() + getMimeType();
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFilmDir(String filmDir) {
        this.filmDir = filmDir;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setMediaCode(String mediaCode) {
        this.mediaCode = mediaCode;
    }

    public void setMemSize(long memSize) {
        this.memSize = memSize;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSubtitleSrtType(int subtitleSrtType) {
        this.subtitleSrtType = subtitleSrtType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTranslateType(int translateType) {
        this.translateType = translateType;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public boolean getIsSubtitleDeleted() {
        return isSubtitleDeleted;
    }

    public void setIsSubtitleDeleted(boolean subtitleDelete) {
        isSubtitleDeleted = subtitleDelete;
    }

    public void setVideoWidth(int width) {
        videoWidth = width;
    }

    public void setVideoHeight(int height) {
        videoHeight = height;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public boolean getTraditional() {
        return traditional;
    }

    public void setTraditional(boolean traditional) {
        this.traditional = traditional;
    }

    public boolean getIsStartNonRealSub() {
        return isStartNonRealSub;
    }

    public void setIsStartNonRealSub(boolean startNonRealSub) {
        isStartNonRealSub = startNonRealSub;
    }

    public String getRecognizeLan() {
        return recognizeLan;
    }

    public void setRecognizeLan(String recognizeLan) {
        this.recognizeLan = recognizeLan;
    }

    public boolean getIsNewAdd() {
        return isNewAdd;
    }

    public void setIsNewAdd(boolean newAdd) {
        isNewAdd = newAdd;
    }

    public FilmFontStyle getFontStyle() {
        return fontStyle;
    }

    public void setFontStyle(FilmFontStyle fontStyle) {
        this.fontStyle = fontStyle;
    }

    public int getSubtitleFontStyleType() {
        return subtitleFontStyleType;
    }

    public void setSubtitleFontStyleType(int subtitleFontStyleType) {
        this.subtitleFontStyleType = subtitleFontStyleType;
    }

    public int getSubtitleLanguageShowType() {
        return subtitleLanguageShowType;
    }

    public void setSubtitleLanguageShowType(int subtitleLanguageShowType) {
        this.subtitleLanguageShowType = subtitleLanguageShowType;
    }

    public boolean isBackStated() {
        return isBackStated;
    }

    public void setBackStated(boolean backStated) {
        isBackStated = backStated;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isChanged() {
        return isChanged;
    }

    public void setChanged(boolean changed) {
        isChanged = changed;
    }

    /**
     * Android uses this when unmarshalling FilmDbData from a Parcel or an array of them.
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates null
     * slots.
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

    @Override
    public int hashCode() {
        // Hashes only the two fields equals compares, which keeps the pair consistent for HashSet
        // and HashMap use.
        return Objects.hash(id, filmDir);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Comparing getClass() rather than using instanceof means a subclass instance is never
        // equal to a plain FilmDbData.
        if (obj == null || getClass() != obj.getClass()) return false;
        FilmDbData filmDbData = (FilmDbData) obj;
        // Two records with the same id and directory are equal even if their titles or flags
        // differ, and two unsaved records with null id and null filmDir are equal too.
        return Objects.equals(id, filmDbData.id) && Objects.equals(filmDir, filmDbData.filmDir);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirror of the presence byte read in the Parcel constructor: 0 for a null id, otherwise 1
        // followed by the long.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(title);
        dest.writeString(realName);
        dest.writeLong(createTime);
        dest.writeLong(updateTime);
        dest.writeLong(memSize);
        dest.writeByte((byte) (isDeleted ? 1 : 0));
        dest.writeLong(duration);
        dest.writeString(filmDir);
        dest.writeString(mimeType);
        dest.writeString(mediaCode);
        dest.writeString(userPhone);
        dest.writeInt(translateType);
        dest.writeInt(filterType);
        dest.writeByte((byte) (isSubtitleDeleted ? 1 : 0));
        dest.writeInt(subtitleSrtType);
        dest.writeInt(videoWidth);
        dest.writeInt(videoHeight);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeByte((byte) (isChanged ? 1 : 0));
        dest.writeInt(videoId);
        dest.writeByte((byte) (traditional ? 1 : 0));
        dest.writeByte((byte) (isStartNonRealSub ? 1 : 0));
        dest.writeString(recognizeLan);
        dest.writeByte((byte) (isNewAdd ? 1 : 0));
        // The flags are passed on so the nested style is written under the same parcelable-write
        // flags as its parent.
        dest.writeParcelable(fontStyle, flags);
        dest.writeInt(subtitleFontStyleType);
        dest.writeInt(subtitleLanguageShowType);
        // Written last, so a new field appended after it must also be read after isBackStated in
        // the Parcel constructor.
        dest.writeByte((byte) (isBackStated ? 1 : 0));
    }

}
