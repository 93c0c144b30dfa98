/*
 * Subtitle query reply: a list of segments, a status code, a duration and a media code.
 */
package com.elsavia.film.entity.response;

import java.util.List;

public class SubtitleResultResponse {
    /**
     * Stays null until set, so callers should check resultStatus and test for null before
     * iterating.
     */
    private List<SubtitleResultContent> resultContent;
    /**
     * An int that defaults to 0, so an object whose status was never set reads as the queryable
     * state.
     */
    private int resultStatus;//0可查询结果 1还在转写中 2未上传文件 -1转写失败
    private long duration;
    private String mediaCode;

    public long getDuration() {
        return duration;
    }

    public String getMediaCode() {
        return mediaCode;
    }

    public List<SubtitleResultContent> getResultContent() {
        return resultContent;
    }

    public int getResultStatus() {
        return resultStatus;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setMediaCode(String mediaCode) {
        this.mediaCode = mediaCode;
    }

    public void setResultContent(List<SubtitleResultContent> resultContent) {
        this.resultContent = resultContent;
    }

    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }
}
