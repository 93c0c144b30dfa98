/*
 * Describes one task entry in a list of recorded audio: ids for the user, media, original audio
 * and TTS audio, a name, durations, sizes, status, creation time, whether a synthetic audio exists
 * and when it expires, and whether it has been read. It travels between Android components as a
 * Parcelable, writing fourteen fields in a fixed order that the Parcel constructor reads back in
 * the same order. Identity for equals and hashCode rests only on userId and mediaId, so entries
 * that differ in any other field still count as the same task.
 */
package com.elsavia.film.conversation.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.Objects;

/**
 * 面对面转写任务实体类
 */
@Keep
public class CSFaceTaskListInfo implements Parcelable {

    /**
     * 用户Id
     */
    private String userId;

    /**
     * 音频Id
     */
    private String mediaId;

    /**
     * 原音频Id
     */
    private String audioId;

    /**
     * TTS音频Id
     */
    private String ttsAudioId;

    /**
     * 音频名称
     */
    private String mediaName;

    /**
     * 原音频播放时长
     */
    private long duration;

    /**
     * TTS音频播放时长
     */
    private long ttsDuration;

    /**
     * 状态
     */
    private int status;

    /**
     * 录音时间
     */
    private long createTime;

    /**
     * 原音频存储大小
     */
    private long originalAudioSize;

    /**
     * TTS音频存储大小
     */
    private long ttsAudioSize;

    /**
     * 合成音频是否存在
     */
    private boolean syntheticAudioExist;

    /**
     * 合成音频过期时间
     */
    private long syntheticAudioExpireTime;

    /**
     * 是否已查看
     */
    private boolean haveRead;

    /**
     * Leaves strings null, numbers 0 and both flags false until setters fill them.
     */
    public CSFaceTaskListInfo() {
    }

    /**
     * Each read must mirror writeToParcel: adding, removing or reordering a field on one side only
     * shifts every later value, for example a long read where an int was written.
     */
    public CSFaceTaskListInfo(Parcel in) {
        userId = in.readString();
        mediaId = in.readString();
        audioId = in.readString();
        ttsAudioId = in.readString();
        mediaName = in.readString();
        duration = in.readLong();
        ttsDuration = in.readLong();
        status = in.readInt();
        createTime = in.readLong();
        originalAudioSize = in.readLong();
        ttsAudioSize = in.readLong();
        // Booleans travel as one byte, 1 for true and 0 for false; any non-zero byte reads as
        // true.
        syntheticAudioExist = in.readByte() != 0;
        syntheticAudioExpireTime = in.readLong();
        haveRead = in.readByte() != 0;
    }

    public static final Creator<CSFaceTaskListInfo> CREATOR = new Creator<CSFaceTaskListInfo>() {
        @Override
        public CSFaceTaskListInfo createFromParcel(Parcel in) {
            return new CSFaceTaskListInfo(in);
        }

        @Override
        public CSFaceTaskListInfo[] newArray(int size) {
            return new CSFaceTaskListInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Uses getClass() rather than instanceof, so a subclass instance never equals a plain
     * CSFaceTaskListInfo even with the same ids.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CSFaceTaskListInfo taskInfo = (CSFaceTaskListInfo) o;
        // Objects.equals treats two null ids as equal, so two entries with both userId and mediaId
        // unset compare equal.
        return Objects.equals(userId, taskInfo.userId) && Objects.equals(mediaId,
                taskInfo.mediaId);
    }

    public String getAudioId() {
        return audioId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getDuration() {
        return duration;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getMediaName() {
        return mediaName;
    }

    public long getOriginalAudioSize() {
        return originalAudioSize;
    }

    public int getStatus() {
        return status;
    }

    public long getSyntheticAudioExpireTime() {
        return syntheticAudioExpireTime;
    }

    public String getTtsAudioId() {
        return ttsAudioId;
    }

    public long getTtsAudioSize() {
        return ttsAudioSize;
    }

    public long getTtsDuration() {
        return ttsDuration;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the two fields equals compares, keeping equal objects' hashes equal.
        // Changing either id while the object is a HashSet element or HashMap key would leave it
        // unfindable.
        return Objects.hash(userId, mediaId);
    }

    public boolean isHaveRead() {
        return haveRead;
    }

    public boolean isSyntheticAudioExist() {
        return syntheticAudioExist;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setHaveRead(boolean haveRead) {
        this.haveRead = haveRead;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public void setOriginalAudioSize(long originalAudioSize) {
        this.originalAudioSize = originalAudioSize;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSyntheticAudioExist(boolean syntheticAudioExist) {
        this.syntheticAudioExist = syntheticAudioExist;
    }

    public void setSyntheticAudioExpireTime(long syntheticAudioExpireTime) {
        this.syntheticAudioExpireTime = syntheticAudioExpireTime;
    }

    public void setTtsAudioId(String ttsAudioId) {
        this.ttsAudioId = ttsAudioId;
    }

    public void setTtsAudioSize(long ttsAudioSize) {
        this.ttsAudioSize = ttsAudioSize;
    }

    public void setTtsDuration(long ttsDuration) {
        this.ttsDuration = ttsDuration;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * flags is not used by any write here, since every field is a string or a primitive.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(mediaId);
        dest.writeString(audioId);
        dest.writeString(ttsAudioId);
        dest.writeString(mediaName);
        dest.writeLong(duration);
        dest.writeLong(ttsDuration);
        dest.writeInt(status);
        dest.writeLong(createTime);
        dest.writeLong(originalAudioSize);
        dest.writeLong(ttsAudioSize);
        // Encodes the flag as 1 or 0 so the constructor's readByte() != 0 restores it.
        dest.writeByte((byte) (syntheticAudioExist ? 1 : 0));
        dest.writeLong(syntheticAudioExpireTime);
        dest.writeByte((byte) (haveRead ? 1 : 0));
    }
}
