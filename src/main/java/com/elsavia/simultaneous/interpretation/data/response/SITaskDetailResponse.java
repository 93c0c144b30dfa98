/*
 * Carries the full detail of one simultaneous-interpretation task: the original audio and its
 * processing status, the synthesized audio, the sentence-by-sentence transcript and translation,
 * and the precise-manuscript block. The transcript and translation arrive as lists of lists of
 * lattice objects defined in SITaskDetailTranscriptResponse and SITaskDetailTranslateResponse.
 * accurateData reuses SITaskDetailAccrateResponse.AccurateData. The class has no logic: each field
 * has a plain getter and setter, and @Keep stops shrinking from stripping or renaming the members.
 */
package com.elsavia.simultaneous.interpretation.data.response;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 同传 单条任务详情 返参
 */
@Keep
public class SITaskDetailResponse {


    /**
     * 精准转写 相关参数
     */
    private SITaskDetailAccrateResponse.AccurateData accurateData;
    /**
     * 音频转写结果
     */
    private String audioId;

    /**
     * 音频转写状态 同传的搜音状态 \n1 转写中 2 转写成功  -1转写失败  -7 语音检测失败 (原音频处理状态)
     */
    private int audioStatus;

    /**
     * 时长	单位：毫秒
     */
    private long duration;

    /**
     * 原始音频文件大小    单位：字节
     */
    private long originalAudioSize;

    /**
     * The overall task status as an int. No codes are listed or checked on this class.
     */
    private int status;
    /**
     * The length of the synthesized audio, stored as given. The list response's TaskInfo documents
     * ttsDuration in milliseconds.
     */
    private long ttsDuration;

    /**
     * 是否有合成的音频
     */
    private boolean syntheticAudioExist;

    /**
     * 听音频过期时间 （毫秒）
     */
    private long syntheticAudioExpireTime;

    /**
     * 逐句转写信息
     */
    private  List<List<SITaskDetailTranscriptResponse.TranscriptLattices>> transcriptResult;

    /**
     * 逐句翻译信息
     */
    private List<List<SITaskDetailTranslateResponse.TranslateLattices>> translateResult;

    /**
     * The id and, below it, the byte size of the synthesized audio. Nothing here keeps them
     * consistent with syntheticAudioExist.
     */
    private String ttsAudioId;

    private long ttsAudioSize;

    public SITaskDetailAccrateResponse.AccurateData getAccurateData() {
        return accurateData;
    }

    public String getAudioId() {
        return audioId;
    }

    public int getAudioStatus() {
        return audioStatus;
    }

    public long getDuration() {
        return duration;
    }

    public long getOriginalAudioSize() {
        return originalAudioSize;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returned unchanged. No expiry check happens in this class.
     */
    public long getSyntheticAudioExpireTime() {
        return syntheticAudioExpireTime;
    }

    /**
     * The outer list groups inner lists of sentences, and the getter returns the stored reference.
     * Either level may be null or empty, so check both before indexing: get(0).get(0) on an empty
     * outer list throws IndexOutOfBoundsException.
     */
    public List<List<SITaskDetailTranscriptResponse.TranscriptLattices>> getTranscriptResult() {
        return transcriptResult;
    }

    /**
     * Both TranscriptLattices and TranslateLattices carry a wsSid. That gives a key for matching a
     * translation to its sentence, so you do not have to rely on the two nested lists lining up.
     */
    public List<List<SITaskDetailTranslateResponse.TranslateLattices>> getTranslateResult() {
        return translateResult;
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

    /**
     * Defaults to false when unset, so a missing flag reads as no synthesized audio.
     */
    public boolean isSyntheticAudioExist() {
        return syntheticAudioExist;
    }

    public void setAccurateData(SITaskDetailAccrateResponse.AccurateData accurateData) {
        this.accurateData = accurateData;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public void setAudioStatus(int audioStatus) {
        this.audioStatus = audioStatus;
    }

    public void setDuration(long duration) {
        this.duration = duration;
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

    public void setTranscriptResult(List<List<SITaskDetailTranscriptResponse.TranscriptLattices>> transcriptResult) {
        this.transcriptResult = transcriptResult;
    }

    public void setTranslateResult(List<List<SITaskDetailTranslateResponse.TranslateLattices>> translateResult) {
        this.translateResult = translateResult;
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
}
