/*
 * Holds only the task code returned when a non-real-time transcription is started.
 */
package com.elsavia.film.entity.response;

public class NonRealTranscriptResponse {
    //任务码
    private String mediaCode;

    public String getMediaCode() {
        return mediaCode;
    }

    public void setMediaCode(String mediaCode) {
        this.mediaCode = mediaCode;
    }


}
