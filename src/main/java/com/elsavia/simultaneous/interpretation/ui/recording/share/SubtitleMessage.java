/*
 * Holds subtitle text for one language and is serialized to JSON by ShareWebSocketManager. Its
 * topic tells source results from translated results.
 */
package com.elsavia.simultaneous.interpretation.ui.recording.share;

import androidx.annotation.Keep;

@Keep
class SubtitleMessage extends ShareMessage {
    /**
     * 语言代码
     */
    private String lang;
    /**
     * sendSubtitle sets this to 1 for a new subtitle and 0 otherwise.
     */
    private int type;
    /**
     * 待显示的字符串
     */
    private String text;
    /**
     * 是否为拆分后的非首段
     */
    private boolean separated;

    /**
     * Action stays at "publish" because no setter changes it, while the constructor fixes the
     * topic from isTransfer.
     */
    private String action = "publish";
    private String topic;

    public SubtitleMessage(boolean isTransfer) {
        this.topic = isTransfer ? "transferResult" : "translateResult";
    }

    public String getAction() {
        return action;
    }

    public String getLang() {
        return lang;
    }

    public String getText() {
        return text;
    }

    public String getTopic() {
        return topic;
    }

    public int getType() {
        return type;
    }

    public boolean isSeparated() {
        return separated;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setSeparated(boolean separated) {
        this.separated = separated;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }
}
