/*
 * Holds one subtitle paragraph as a mutable bean: source and translated text, a start and end
 * time, an integer accurate status, speaker, color and bg strings, plus two per-unit lists.
 * latticesList carries SubtitleLattices entries, each pairing an origin piece and a translated
 * piece with its own time span. netList holds items of the caller-chosen type T. No setter checks
 * its input, so fields stay null or zero until set, and nothing checks that the start time comes
 * before the end time.
 */
package com.elsavia.simultaneous.interpretation.data.entity;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 字幕段落结果
 */
@Keep
public class SITaskSubtitleParagraph<T> {


    /**
     * 源字幕内容
     */
    private String paragraphContent;


    /**
     * 翻译内容
     */

    private String translateParagraphContent;


    /**
     * 开始时间
     */

    private long startTime;


    /**
     * 结束时间
     */

    private long endTime;

    /**
     * Stored and returned as given; nothing in this class gives meaning to particular values.
     */
    private int accurateStatus;
    private String speaker;
    private String color;
    private String bg;

    /**
     * 实时的字
     */

    private List<SubtitleLattices> latticesList;


    /**
     * 在线识别的字
     */
    private List<T> netList;

    public String getSpeaker() {
        return speaker;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public int getAccurateStatus() {
        return accurateStatus;
    }

    public void setAccurateStatus(int accurateStatus) {
        this.accurateStatus = accurateStatus;
    }

    public void setParagraphContent(String paragraphContent) {
        this.paragraphContent = paragraphContent;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setLatticesList(List<SubtitleLattices> latticesList) {
        this.latticesList = latticesList;
    }

    /**
     * T only types this list; the class stores and returns it unchanged, with no copy.
     */
    public void setNetList(List<T> netList) {
        this.netList = netList;
    }

    public String getParagraphContent() {
        return paragraphContent;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public List<SubtitleLattices> getLatticesList() {
        return latticesList;
    }

    public List<T> getNetList() {
        return netList;
    }


    public String getTranslateParagraphContent() {
        return translateParagraphContent;
    }

    public void setTranslateParagraphContent(String translateParagraphContent) {
        this.translateParagraphContent = translateParagraphContent;
    }


    @Keep
    public static class SubtitleLattices {
        /**
         * 原文
         */
        private String originLattice;

        /**
         * 翻译
         */
        private String translateLattice;
        private long startTime;
        private long endTime;

        /**
         * The empty constructor leaves both strings null and both times zero; values arrive only
         * through the setters.
         */
        public SubtitleLattices() {

        }


        public void setOriginLattice(String originLattice) {
            this.originLattice = originLattice;
        }

        public void setTranslateLattice(String translateLattice) {
            this.translateLattice = translateLattice;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }


        public String getOriginLattice() {
            return originLattice;
        }

        public String getTranslateLattice() {
            return translateLattice;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }
    }
}
