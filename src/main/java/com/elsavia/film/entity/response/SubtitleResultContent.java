/*
 * One subtitle segment: the original text, its translation, a start and end time, an id count and
 * a sid. Each field has a plain getter and setter.
 */
package com.elsavia.film.entity.response;

public class SubtitleResultContent {
    private String content;
    private long endTime;
    /**
     * An int that defaults to 0 when unset.
     */
    private int idCount;
    private String sid;
    /**
     * The start time is spelled statTime here and in its accessors, so code that maps by name must
     * use this spelling.
     */
    private long statTime;
    /**
     * Stays null until set, so a segment without a translation returns null here.
     */
    private String translateContent;

    public String getContent() {
        return content;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getIdCount() {
        return idCount;
    }

    public String getSid() {
        return sid;
    }

    public long getStatTime() {
        return statTime;
    }

    public String getTranslateContent() {
        return translateContent;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setIdCount(int idCount) {
        this.idCount = idCount;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setStatTime(long statTime) {
        this.statTime = statTime;
    }

    public void setTranslateContent(String translateContent) {
        this.translateContent = translateContent;
    }
}
