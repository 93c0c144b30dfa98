/*
 * Holds two strings and two long values in a mutable bean with plain getters and setters and no
 * checks; unset strings stay null and unset longs read 0.
 */
package com.elsavia.simultaneous.interpretation.data.response.websocket;

import androidx.annotation.Keep;

@Keep
public class SubtitleTranslateContent {

    private String dstFixedPart;

    private String translate;

    private long wb;

    private long we;

    public String getDstFixedPart() {
        return dstFixedPart;
    }

    public String getTranslate() {
        return translate;
    }

    public long getWb() {
        return wb;
    }

    public long getWe() {
        return we;
    }

    public void setDstFixedPart(String dstFixedPart) {
        this.dstFixedPart = dstFixedPart;
    }

    public void setTranslate(String translate) {
        this.translate = translate;
    }

    public void setWb(long wb) {
        this.wb = wb;
    }

    public void setWe(long we) {
        this.we = we;
    }
}
