/*
 * Holds one media file's record, mapped to table FILM_DB_DATA, and carries it between Android
 * components as a Parcelable. The full-argument constructor fills every stored column, while the
 * no-argument and Parcel constructors start from the same defaults. writeToParcel and the Parcel
 * constructor move all fields, isChanged included, in one fixed order. Equality and hash use only
 * id and filmDir, so two records with the same mediaFilePath but different ids are unequal.
 */
package com.elsavia.film.data.db.table;

import android.os.Parcel;
import android.os.Parcelable;

import com.elsavia.film.data.entity.media.MediaFileType;
import com.elsavia.film.data.entity.media.subtitle.SubtitleFontStyleEntity;

import java.util.Objects;

/**
 * Entity mapped to table FILM_DB_DATA.
 *
 * @desc 相等性由数据库ID与filmDir决定
 */
public class FilmDbData implements Parcelable {


    /**
     * Part of equals and hashCode; a null id travels through the parcel as a single 0 flag byte
     * with no value after it.
     */
    private Long id;
    // 文件名称
    private String realName;
    //媒体文件mediaTitle
    private String title;
    // 创建时间
    private long createTime;
    // 更新时间
    private long updateTime;

    private long memSize;
    // 是否删除
    private boolean isDeleted;

    private long duration;
    // 导入后生成的媒体文件 初始值 未必一定有值
    @Deprecated
    private String filmDir;
    //媒体文件路径
    private String mediaFilePath;
    /**
     * Starts as the video type value; both the no-argument and Parcel constructors set the same
     * value again, and only the full constructor, the setter or a parcel read replace it.
     */
    private int mediaTypeValue = MediaFileType.VIDEO.getValue();
    //媒体文件mime 类型  比如.video/avi .video/mp4
    private String mimeType;
    //录制媒体文件唯一code
    private String mediaCode;
    //用户手机号
    private String userPhone;
    //字幕方式
    private int translateType;
    //滤镜类型
    private int filterType;

    private boolean isSubtitleDeleted;

    //文件的字幕类型 SubtitleSrtType
    private int subtitleSrtType = 2;

    private int videoWidth;

    private int videoHeight;
    //音频背景样式
    private String audioBackgroundIconPath;
    private String mediaSizeRatioTypeName;

    //字幕生成是否有修改过 true:有修改过
    private boolean isChanged = false;
    private boolean traditional;
    //是否开始了非实时识别 true：开始非实时识别
    private boolean isStartNonRealSub;
    //识别语言
    private String recognizeLan;
    //是否是刚导入的媒体文件 true：新导入
    private boolean isNewAdd;
    //字幕富文本
    @Deprecated
    private SubtitleFontStyleEntity fontStyle;
    //字幕样式类型
    private int subtitleFontStyleType = 0;
    //字幕语言展示类型
    private int subtitleLanguageShowType = 0;

    /**
     * Every stored column is a parameter and replaces the corresponding default, but isChanged is
     * not among them, so a record built this way always starts with isChanged false. The
     * deprecated fontStyle is still accepted and kept.
     */
    public FilmDbData(Long id, String realName, String title,
                      long createTime, long updateTime, long memSize, boolean isDeleted,
                      long duration, String filmDir, String mediaFilePath, int mediaTypeValue,
                      String mimeType, String mediaCode, String userPhone, int translateType,
                      int filterType, boolean isSubtitleDeleted, int subtitleSrtType,
                      int videoWidth, int videoHeight, String audioBackgroundIconPath,
                      String mediaSizeRatioTypeName, boolean traditional,
                      boolean isStartNonRealSub, String recognizeLan, boolean isNewAdd,
                      SubtitleFontStyleEntity fontStyle, int subtitleFontStyleType,
                      int subtitleLanguageShowType) {
        this.mediaTypeValue = MediaFileType.VIDEO.getValue();
        isChanged = false;
        this.id = id;
        this.realName = realName;
        this.title = title;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.memSize = memSize;
        this.isDeleted = isDeleted;
        this.duration = duration;
        this.filmDir = filmDir;
        this.mediaFilePath = mediaFilePath;
        this.mediaTypeValue = mediaTypeValue;
        this.mimeType = mimeType;
        this.mediaCode = mediaCode;
        this.userPhone = userPhone;
        this.translateType = translateType;
        this.filterType = filterType;
        this.isSubtitleDeleted = isSubtitleDeleted;
        this.subtitleSrtType = subtitleSrtType;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.audioBackgroundIconPath = audioBackgroundIconPath;
        this.mediaSizeRatioTypeName = mediaSizeRatioTypeName;
        this.traditional = traditional;
        this.isStartNonRealSub = isStartNonRealSub;
        this.recognizeLan = recognizeLan;
        this.isNewAdd = isNewAdd;
        this.fontStyle = fontStyle;
        this.subtitleFontStyleType = subtitleFontStyleType;
        this.subtitleLanguageShowType = subtitleLanguageShowType;
    }

    /**
     * Sets the same defaults as the field initializers: video media type, subtitle type 2, both
     * style types 0 and isChanged false. Every other field keeps the Java default of null, 0 or
     * false.
     */
    public FilmDbData() {
        mediaTypeValue = MediaFileType.VIDEO.getValue();
        isChanged = false;
        subtitleSrtType = 2;
        subtitleFontStyleType = 0;
        subtitleLanguageShowType = 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain FilmDbData, even with the same id and filmDir.
        if (o == null || getClass() != o.getClass()) return false;
        FilmDbData filmDbData = (FilmDbData) o;
        // Objects.equals treats two nulls as equal, so a record with id null equals any other
        // record with id null and the same filmDir, including two with filmDir null as well.
        return Objects.equals(id, filmDbData.id) &&
                Objects.equals(filmDir, filmDbData.filmDir);
    }

    @Override
    public int hashCode() {
        // Kept in step with equals, so only id and filmDir feed the hash. Changing either while
        // the object is in a HashSet or is a HashMap key leaves it unfindable there.
        return Objects.hash(id, filmDir);
    }

    public String getRealName() {
        return this.realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public boolean getIsDeleted() {
        return this.isDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Deprecated
    public String getFilmDir() {
        // The field is not always filled, so this may return null; it still takes part in equals
        // and hashCode.
        return this.filmDir;
    }

    //此属性未必一定有值
    @Deprecated
    public void setFilmDir(String filmDir) {
        // Changing filmDir changes the hash code; see hashCode before calling this on an object
        // held in a hashed collection.
        this.filmDir = filmDir;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getMemSize() {
        return this.memSize;
    }

    public void setMemSize(long memSize) {
        this.memSize = memSize;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        // Changing the id changes both equality and the hash code.
        this.id = id;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getMediaTypeValue() {
        return this.mediaTypeValue;
    }

    public void setMediaTypeValue(int mediaTypeValue) {
        this.mediaTypeValue = mediaTypeValue;
    }

    public String getMimeType() {
        return this.mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getUserPhone() {
        return this.userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public int getTranslateType() {
        return this.translateType;
    }

    public void setTranslateType(int translateType) {
        this.translateType = translateType;
    }

    public int getFilterType() {
        return this.filterType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public String getAudioBackgroundIconPath() {
        return this.audioBackgroundIconPath;
    }

    public void setAudioBackgroundIconPath(String audioBackgroundIconPath) {
        this.audioBackgroundIconPath = audioBackgroundIconPath;
    }

    public String getMediaFilePath() {
        return this.mediaFilePath;
    }

    public void setMediaFilePath(String mediaFilePath) {
        this.mediaFilePath = mediaFilePath;
    }

    public String getMediaCode() {
        return this.mediaCode;
    }

    public void setMediaCode(String mediaCode) {
        this.mediaCode = mediaCode;
    }

    public boolean getIsSubtitleDeleted() {
        return this.isSubtitleDeleted;
    }

    public void setIsSubtitleDeleted(boolean isSubtitleDeleted) {
        this.isSubtitleDeleted = isSubtitleDeleted;
    }

    public int getSubtitleSrtType() {
        return this.subtitleSrtType;
    }

    public void setSubtitleSrtType(int subtitleSrtType) {
        this.subtitleSrtType = subtitleSrtType;
    }

    public int getVideoWidth() {
        return this.videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return this.videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public String getMediaSizeRatioTypeName() {
        return this.mediaSizeRatioTypeName;
    }

    public void setMediaSizeRatioTypeName(String mediaSizeRatioTypeName) {
        this.mediaSizeRatioTypeName = mediaSizeRatioTypeName;
    }

    public boolean isChanged() {
        // This flag is parceled but is not a parameter of the full constructor, so a record built
        // by that constructor reports false until setChanged is called.
        return this.isChanged;
    }

    public void setChanged(boolean changed) {
        this.isChanged = changed;
    }

    public boolean getTraditional() {
        return this.traditional;
    }

    public void setTraditional(boolean traditional) {
        this.traditional = traditional;
    }

    public boolean getIsStartNonRealSub() {
        return this.isStartNonRealSub;
    }

    public void setIsStartNonRealSub(boolean isStartNonRealSub) {
        this.isStartNonRealSub = isStartNonRealSub;
    }

    public String getRecognizeLan() {
        return this.recognizeLan;
    }

    public void setRecognizeLan(String recognizeLan) {
        this.recognizeLan = recognizeLan;
    }

    public boolean getIsNewAdd() {
        return this.isNewAdd;
    }

    public void setIsNewAdd(boolean isNewAdd) {
        this.isNewAdd = isNewAdd;
    }

    public SubtitleFontStyleEntity getFontStyle() {
        return this.fontStyle;
    }

    public void setFontStyle(SubtitleFontStyleEntity fontStyle) {
        this.fontStyle = fontStyle;
    }

    public int getSubtitleFontStyleType() {
        return this.subtitleFontStyleType;
    }

    public void setSubtitleFontStyleType(int subtitleFontStyleType) {
        this.subtitleFontStyleType = subtitleFontStyleType;
    }

    public int getSubtitleLanguageShowType() {
        return this.subtitleLanguageShowType;
    }

    public void setSubtitleLanguageShowType(int subtitleLanguageShowType) {
        this.subtitleLanguageShowType = subtitleLanguageShowType;
    }

    /******************************** 序列化  *************************************/
    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeLong cannot carry null, so a presence byte precedes the id: id 42 writes 1 then 42,
        // and a null id writes only 0.
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.id);
        }
        dest.writeString(this.realName);
        dest.writeString(this.title);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeLong(this.memSize);
        // Each boolean is written as one byte, 1 for true and 0 for false, and read back as != 0.
        dest.writeByte(this.isDeleted ? (byte) 1 : (byte) 0);
        dest.writeLong(this.duration);
        dest.writeString(this.filmDir);
        dest.writeString(this.mediaFilePath);
        dest.writeInt(this.mediaTypeValue);
        dest.writeString(this.mimeType);
        dest.writeString(this.mediaCode);
        dest.writeString(this.userPhone);
        dest.writeInt(this.translateType);
        dest.writeInt(this.filterType);
        dest.writeByte(this.isSubtitleDeleted ? (byte) 1 : (byte) 0);
        dest.writeInt(this.subtitleSrtType);
        dest.writeInt(this.videoWidth);
        dest.writeInt(this.videoHeight);
        dest.writeString(this.audioBackgroundIconPath);
        dest.writeString(this.mediaSizeRatioTypeName);
        dest.writeByte(this.isChanged ? (byte) 1 : (byte) 0);
        dest.writeByte(this.traditional ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isStartNonRealSub ? (byte) 1 : (byte) 0);
        dest.writeString(this.recognizeLan);
        dest.writeByte(this.isNewAdd ? (byte) 1 : (byte) 0);
        // The deprecated fontStyle is nested as its own Parcelable and may be null; the flags are
        // passed on unchanged.
        dest.writeParcelable(this.fontStyle, flags);
        dest.writeInt(this.subtitleFontStyleType);
        // The write order here must match the read order in the Parcel constructor exactly, so a
        // new field has to be added at the same position in both.
        dest.writeInt(this.subtitleLanguageShowType);
    }

    /**
     * Sets the defaults first, then reads each field in exactly the order writeToParcel wrote it,
     * so every default is overwritten. A mismatch in order or type shifts every read that follows
     * and yields wrong values.
     */
    public FilmDbData(Parcel in) {
        mediaTypeValue = MediaFileType.VIDEO.getValue();
        isChanged = false;
        subtitleSrtType = 2;
        subtitleFontStyleType = 0;
        subtitleLanguageShowType = 0;
        // A flag of 0 means the id was null and no long follows; any other value means the next
        // long is the id.
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readLong();
        }
        this.realName = in.readString();
        this.title = in.readString();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.memSize = in.readLong();
        this.isDeleted = in.readByte() != 0;
        this.duration = in.readLong();
        this.filmDir = in.readString();
        this.mediaFilePath = in.readString();
        this.mediaTypeValue = in.readInt();
        this.mimeType = in.readString();
        this.mediaCode = in.readString();
        this.userPhone = in.readString();
        this.translateType = in.readInt();
        this.filterType = in.readInt();
        this.isSubtitleDeleted = in.readByte() != 0;
        this.subtitleSrtType = in.readInt();
        this.videoWidth = in.readInt();
        this.videoHeight = in.readInt();
        this.audioBackgroundIconPath = in.readString();
        this.mediaSizeRatioTypeName = in.readString();
        this.isChanged = in.readByte() != 0;
        this.traditional = in.readByte() != 0;
        this.isStartNonRealSub = in.readByte() != 0;
        this.recognizeLan = in.readString();
        this.isNewAdd = in.readByte() != 0;
        // Passes SubtitleFontStyleEntity's class loader so the nested Parcelable class can be
        // resolved when it is rebuilt.
        this.fontStyle = in.readParcelable(SubtitleFontStyleEntity.class.getClassLoader());
        this.subtitleFontStyleType = in.readInt();
        this.subtitleLanguageShowType = in.readInt();
    }

    /**
     * Android's Parcel machinery looks up this static CREATOR field by name to rebuild instances;
     * single objects go through the Parcel constructor.
     */
    public static final Parcelable.Creator<FilmDbData> CREATOR = new Parcelable.Creator<FilmDbData>() {
        @Override
        public FilmDbData createFromParcel(Parcel source) {
            return new FilmDbData(source);
        }

        @Override
        public FilmDbData[] newArray(int size) {
            // Returns an array of the requested size whose elements are all null.
            return new FilmDbData[size];
        }
    };
}
