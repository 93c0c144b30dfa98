/*
 * A data bean announcing the current source and target languages to the share channel.
 * ShareWebSocketManager fills it through buildLanguageMessage and serializes it to JSON text, so
 * the field names become the message keys.
 */
package com.elsavia.simultaneous.interpretation.ui.recording.share;

import androidx.annotation.Keep;

@Keep
class LanguageMessage extends ShareMessage {
    /**
     * 开启多语翻译时为1，其他时为0
     */
    private String multiTranslateFlag;
    /**
     * 源语言代码
     */
    private String transferLang;
    /**
     * 目标语言代码，多个用逗号分隔
     */
    private String translateLang;
    /**
     * langType 为 1 的目标语言代码，用逗号分隔
     */
    private String synthesisLang;
    /**
     * Action and topic start at fixed values, and buildLanguageMessage leaves them unchanged.
     */
    private String action = "all";
    private String topic = "currentLangs";

    public LanguageMessage() {
    }

    public String getAction() {
        return action;
    }

    public String getMultiTranslateFlag() {
        return multiTranslateFlag;
    }

    public String getSynthesisLang() {
        return synthesisLang;
    }

    public String getTopic() {
        return topic;
    }

    public String getTransferLang() {
        return transferLang;
    }

    public String getTranslateLang() {
        return translateLang;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setMultiTranslateFlag(String multiTranslateFlag) {
        this.multiTranslateFlag = multiTranslateFlag;
    }

    public void setSynthesisLang(String synthesisLang) {
        this.synthesisLang = synthesisLang;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setTransferLang(String transferLang) {
        this.transferLang = transferLang;
    }

    public void setTranslateLang(String translateLang) {
        this.translateLang = translateLang;
    }
}
