/*
 * Holds the task list response: list carries the TaskInfo entries, and total is a separate count
 * that nothing here keeps equal to list.size(). TaskInfo describes one task's name, owner, read
 * flag, original and synthesized audio, and precise-manuscript state. It implements Parcelable so
 * it can be written to and rebuilt from a Parcel. Its Parcel constructor and writeToParcel must
 * handle the same fields in the same order, because a Parcel is read back by position, and CREATOR
 * gives that constructor to the framework. The outer SITaskListResponse is not Parcelable itself.
 */
package com.elsavia.simultaneous.interpretation.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 同传 任务列表 返参
 */
@Keep
public class SITaskListResponse {


    /**
     * Null until set. The reference is returned as is, so edits made through getList change this
     * object.
     */
    private List<TaskInfo> list;

    /**
     * 总条数
     */
    private int total;

    public List<TaskInfo> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<TaskInfo> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }


    @Keep
    public static class TaskInfo implements Parcelable{




        /**
         * 用户是否已读状态值
         * true：用户已读该条数据
         * false：用户未读该条数据(该字段用于对比数据明细,如果等于true，则直接显示本地的红点为false)
         */
        private boolean haveRead;
        /**
         * 会议结束时间
         */
        private long createTime;

        /**
         * 是否有合成的音频 true：存在合成的音频
         */
        private boolean syntheticAudioExist;
        /**
         * 听音频过期时间 （毫秒）
         */
        private long syntheticAudioExpireTime;
        /**
         * 录音列表
         */
        private String mediaId; // string 录音列表 任务id
        private String mediaName; // string 任务名称
        private String mediaType; // string 同传类型，默认同传
        private String userId; // string 用户的UserID
        private int status; // int 任务整体状态 0开始转写 1 转写中 2 转写成功  -1转写失败

        /**
         * 音频转写结果
         */
        private String audioId;

        /**
         * 音频转写状态 同传的搜音状态 \n1 转写中 2 转写成功  -1转写失败  -7 语音检测失败 (原音频处理状态)
         */
        private int audioStatus;

        /**
         * 合成的音频文件
         */
        private String ttsAudioId;

        /**
         * 时长	单位：毫秒
         */
        private long duration;

        /**
         * 合成音频文件 时长	    单位：毫秒
         */
        private long ttsDuration;

        /**
         * 原始音频文件大小    单位：字节
         */
        private long originalAudioSize;

        /**
         * 合成音频文件大小  单位：字节
         */
        private long ttsAudioSize;


        /**
         * 精准文稿状态 精准稿状态(1:未购买 2:待制作 3:排队中 4:制作中 5:制作失败 6:制作完成)
         */
        private int accurateStatus;

        /**
         * 精准稿合成的音频文件
         */
        private String ttsAccurateAudioId;


        /**
         * 精准稿合成的音频文件时长
         */
        private long ttsAccurateDuration;

        /**
         * 精准稿合成的音频文件大小  单位：字节
         */
        private long ttsAccurateSize;


        /**
         * orderStatus is parcelled last, after ttsAccurateSize, in both directions. Any new field
         * must go at the same position in writeToParcel and in the Parcel constructor.
         */
        private int orderStatus;


        /**
         * Leaves every field at its Java default (null, 0 or false). It must be declared
         * explicitly because declaring the Parcel constructor removes the implicit no-argument
         * one.
         */
        public TaskInfo(){

        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them. Swapping two reads of
         * the same type silently puts values in the wrong fields, and a type mismatch misaligns
         * every read after it.
         */
        public TaskInfo(Parcel in) {
            userId = in.readString();
            mediaId = in.readString();
            mediaName = in.readString();
            // A boolean travels as one byte: writeToParcel writes 1 for true and 0 for false, and
            // any nonzero byte reads back as true. So haveRead true becomes byte 1 and comes back
            // as true.
            haveRead = in.readByte() != 0;
            mediaType = in.readString();
            createTime = in.readLong();
            syntheticAudioExist = in.readByte() != 0;
            syntheticAudioExpireTime = in.readLong();
            // status and audioStatus may be negative codes such as -1, and readInt keeps the sign.
            status = in.readInt();
            audioStatus = in.readInt();
            audioId = in.readString();
            ttsAudioId = in.readString();
            duration = in.readLong();
            ttsDuration = in.readLong();
            originalAudioSize = in.readLong();
            ttsAudioSize = in.readLong();
            accurateStatus = in.readInt();
            ttsAccurateAudioId = in.readString();
            ttsAccurateDuration = in.readLong();
            ttsAccurateSize = in.readLong();
            orderStatus = in.readInt();
        }

        /**
         * The framework calls createFromParcel to rebuild a TaskInfo and newArray when it needs a
         * typed array. The Parcelable contract requires this field to be public static final and
         * named CREATOR.
         */
        public static final Creator<TaskInfo> CREATOR = new Creator<TaskInfo>() {
            @Override
            public TaskInfo createFromParcel(Parcel in) {
                return new TaskInfo(in);
            }

            @Override
            public TaskInfo[] newArray(int size) {
                // Returns an array of the requested length with every slot null.
                return new TaskInfo[size];
            }
        };

        public int getAccurateStatus() {
            return accurateStatus;
        }

        public String getAudioId() {
            return audioId;
        }

        public int getAudioStatus() {
            return audioStatus;
        }

        /**
         * createTime is the raw long as received. No conversion to a date happens here.
         */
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

        public String getMediaType() {
            return mediaType;
        }

        public int getOrderStatus() {
            return orderStatus;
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

        public String getTtsAccurateAudioId() {
            return ttsAccurateAudioId;
        }

        public long getTtsAccurateDuration() {
            return ttsAccurateDuration;
        }

        public long getTtsAccurateSize() {
            return ttsAccurateSize;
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

        public boolean isHaveRead() {
            return haveRead;
        }

        public boolean isSyntheticAudioExist() {
            return syntheticAudioExist;
        }

        public void setAccurateStatus(int accurateStatus) {
            this.accurateStatus = accurateStatus;
        }

        public void setAudioId(String audioId) {
            this.audioId = audioId;
        }

        public void setAudioStatus(int audioStatus) {
            this.audioStatus = audioStatus;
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

        public void setMediaType(String mediaType) {
            this.mediaType = mediaType;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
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

        public void setTtsAccurateAudioId(String ttsAccurateAudioId) {
            this.ttsAccurateAudioId = ttsAccurateAudioId;
        }

        public void setTtsAccurateDuration(long ttsAccurateDuration) {
            this.ttsAccurateDuration = ttsAccurateDuration;
        }

        public void setTtsAccurateSize(long ttsAccurateSize) {
            this.ttsAccurateSize = ttsAccurateSize;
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

        @Override
        public int describeContents() {
            // 0 means the parcelled data holds no file descriptors. That fits, since every field
            // is a String, long, int or boolean byte.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here is the format the Parcel constructor reads back. writeString accepts
            // null and readString returns it as null, so unset Strings survive the round trip.
            dest.writeString(userId);
            dest.writeString(mediaId);
            dest.writeString(mediaName);
            dest.writeByte((byte)(haveRead?1:0));
            dest.writeString(mediaType);
            dest.writeLong(createTime);
            // syntheticAudioExist uses the same one-byte encoding as haveRead, so 1 means true and
            // 0 means false.
            dest.writeByte((byte)(syntheticAudioExist?1:0));
            dest.writeLong(syntheticAudioExpireTime);
            dest.writeInt(status);
            dest.writeInt(audioStatus);
            dest.writeString(audioId);
            dest.writeString(ttsAudioId);
            dest.writeLong(duration);
            dest.writeLong(ttsDuration);
            dest.writeLong(originalAudioSize);
            dest.writeLong(ttsAudioSize);
            dest.writeInt(accurateStatus);
            dest.writeString(ttsAccurateAudioId);
            dest.writeLong(ttsAccurateDuration);
            dest.writeLong(ttsAccurateSize);
            dest.writeInt(orderStatus);
        }
    }


}
