/*
 * Holds the precise-manuscript part of one task's detail as nested data holders with getters and
 * setters and no logic. AccurateData is the root: it carries the production status, the
 * synthesized audio's id, length and size, a list of PrecisionTranscription segments, and a
 * SwitchData with two display toggles. Each PrecisionTranscription groups a speaker's
 * SentenceDetail entries, which put the original sentence next to its translation.
 * SITaskDetailResponse embeds AccurateData, and the outer class has no members of its own. @Keep
 * protects every class and member here from removal or renaming when the app is shrunk.
 */
package com.elsavia.simultaneous.interpretation.data.response;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 同传 单条任务 精准文稿 返参
 */
@Keep
public class SITaskDetailAccrateResponse {


    /**
     * 精准转写 所需参数
     */
    @Keep
    public static class AccurateData {
        /**
         * 精准文稿状态 精准稿状态(1:未购买 2:待制作 3:排队中 4:制作中 5:制作失败 6:制作完成)
         */
        private int accurateStatus;
        /**
         * 精准稿合成的音频文件
         */
        private String ttsAccurateAudioId;
        /**
         * 时长单位：毫秒
         */
        private long ttsAccurateDuration;
        /**
         * 文件大小 单位：字节
         */
        private long ttsAccurateSize;
        /**
         * 转文稿信息
         */
        private List<PrecisionTranscription> accurateContent;

        /**
         * Display toggles for the manuscript. The field stays null unless setSwitchData is called,
         * so check it for null before calling getShowSpeaker or getShowTime.
         */
        private SwitchData switchData;

        /**
         * Returns the stored list itself, not a copy, so a caller's edits change this object. It
         * is null until set.
         */
        public List<PrecisionTranscription> getAccurateContent() {
            return accurateContent;
        }

        /**
         * A plain int with no check against the documented 1 to 6 range. An instance that was
         * never set keeps Java's default of 0, which matches none of the listed states.
         */
        public int getAccurateStatus() {
            return accurateStatus;
        }

        public SwitchData getSwitchData() {
            return switchData;
        }

        public String getTtsAccurateAudioId() {
            return ttsAccurateAudioId;
        }

        /**
         * Duration is in milliseconds and getTtsAccurateSize is in bytes. Both default to 0, so a
         * 0 cannot be told apart from a value that was never set.
         */
        public long getTtsAccurateDuration() {
            return ttsAccurateDuration;
        }

        public long getTtsAccurateSize() {
            return ttsAccurateSize;
        }


        public void setAccurateContent(List<PrecisionTranscription> accurateContent) {
            this.accurateContent = accurateContent;
        }

        public void setAccurateStatus(int accurateStatus) {
            this.accurateStatus = accurateStatus;
        }

        public void setSwitchData(SwitchData switchData) {
            this.switchData = switchData;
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
    }


    /**
     * 精准转写 的说话内容信息
     */
    @Keep
    public static class PrecisionTranscription {
        /**
         * 说话开始时间
         */
        private String bg;

        /**
         * 该段的UI显示颜色
         */
        private String color;
        /**
         * 说话结束时间
         */
        private String ed;

        /**
         * 该段的具体内容
         */
        private List<SentenceDetail> paragraphResult;

        /**
         * 说话人
         */
        private String speaker;


        /**
         * Start and end times here are Strings, unlike the long millisecond fields in the
         * transcript model. Parse them before doing arithmetic or sorting by time: as text, "1000"
         * sorts before "900".
         */
        public String getBg() {
            return bg;
        }

        /**
         * The colour is kept as an opaque String, and its format is not checked here.
         */
        public String getColor() {
            return color;
        }

        public String getEd() {
            return ed;
        }

        /**
         * The sentences of this segment, in the order stored. This is the caller's list reference
         * and may be null.
         */
        public List<SentenceDetail> getParagraphResult() {
            return paragraphResult;
        }

        public String getSpeaker() {
            return speaker;
        }


        public void setBg(String bg) {
            this.bg = bg;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setEd(String ed) {
            this.ed = ed;
        }

        public void setParagraphResult(List<SentenceDetail> paragraphResult) {
            this.paragraphResult = paragraphResult;
        }

        public void setSpeaker(String speaker) {
            this.speaker = speaker;
        }
    }

    /**
     * 精准转写 的说话内容明细
     */
    @Keep
    public static class SentenceDetail {

        /**
         * 该句子的开始时间
         */
        private String beginTime;

        /**
         * 该句子的结束时间
         */
        private String endTime;

        /**
         * 原句子内容
         */
        private String transcriptText;

        /**
         * 原句子翻译之后的内容
         */
        private String translateText;

        /**
         * Like bg and ed on the segment, these sentence times are Strings, so compare them only
         * after parsing.
         */
        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getTranscriptText() {
            return transcriptText;
        }

        /**
         * The translation sits beside the source text in the same object, so one SentenceDetail
         * gives both sides of a line without matching by index or id.
         */
        public String getTranslateText() {
            return translateText;
        }


        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setTranscriptText(String transcriptText) {
            this.transcriptText = transcriptText;
        }

        public void setTranslateText(String translateText) {
            this.translateText = translateText;
        }
    }

    /**
     * 同传 单条任务 精准文稿 开关参数
     */
    @Keep
    public static class SwitchData{
        /**
         * 分角色 0：关闭 不显示 1：开启 显示
         */
        private String showSpeaker;

        /**
         * 标时 0：关闭 不显示 1：开启 显示
         */
        private String showTime;

        /**
         * Both flags are the Strings "0" and "1", not ints or booleans. A test such as
         * "1".equals(getShowSpeaker()) also treats null as off, while == on Strings would compare
         * identity rather than content.
         */
        public String getShowSpeaker() {
            return showSpeaker;
        }

        public String getShowTime() {
            return showTime;
        }

        public void setShowSpeaker(String showSpeaker) {
            this.showSpeaker = showSpeaker;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }
    }
}
