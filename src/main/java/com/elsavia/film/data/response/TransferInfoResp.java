/*
 * Describes the settings of a transfer: a media code, a real-time flag, a transcript language and
 * a translation type.
 */
package com.elsavia.film.data.response;

import androidx.annotation.Keep;

@Keep
public class TransferInfoResp {

    private String mediaCode;

    private boolean realTime;

    private String transcriptLanguage;

    /**
     * translateType is a boxed Integer, so null marks an absent value distinct from 0. Assigning a
     * null getter result to an int throws NullPointerException.
     */
    private Integer translateType;

    public String getMediaCode() {
        return mediaCode;
    }

    public String getTranscriptLanguage() {
        return transcriptLanguage;
    }

    public Integer getTranslateType() {
        return translateType;
    }

    public boolean isRealTime() {
        return realTime;
    }

    public void setMediaCode(String mediaCode) {
        this.mediaCode = mediaCode;
    }

    public void setRealTime(boolean realTime) {
        this.realTime = realTime;
    }

    public void setTranscriptLanguage(String transcriptLanguage) {
        this.transcriptLanguage = transcriptLanguage;
    }

    public void setTranslateType(Integer translateType) {
        this.translateType = translateType;
    }
}
