/*
 * Reply to a subtitle initialisation request with two plain string values, mediaCode and rttId.
 */
package com.elsavia.film.entity.response;

public class SubtitleInitResponse {
    private String mediaCode;
    private String rttId;

    public String getMediaCode() {
        return mediaCode;
    }

    public void setMediaCode(String mediaCode) {
        this.mediaCode = mediaCode;
    }

    public String getRttId() {
        return rttId;
    }

    public void setRttId(String rttId) {
        this.rttId = rttId;
    }
}
