/*
 * Models one sentence-by-sentence translation entry. TranslateLattices carries the action and type
 * fields, an order number sn, the wsSid that links it to a transcript entry, and a
 * TranslateContent with the translated text and its time range. Both classes are plain holders
 * with getters and setters and no logic, and the outer class has no members of its own.
 * SITaskDetailResponse keeps these entries as a list of lists.
 */
package com.elsavia.simultaneous.interpretation.data.response;

import androidx.annotation.Keep;

/**
 * 同传 单条任务详情 逐句转写 翻译信息
 */
@Keep
public class SITaskDetailTranslateResponse {


    /**
     * 逐句翻译
     */
    @Keep
    public static class TranslateLattices {

        /**
         * 默认值：translate
         */
        private String action;

        /**
         * 默认值json，后续可能出现content非json结构的类型
         */
        private TranslateContent content;

        /**
         * 同传翻译结果顺序标签 (判断结果是否需要更新)
         */
        private int sn;

        /**
         * 默认值：translate_status
         */
        private String type;

        /**
         * 同传转写结果标签（绑定逐句转写、翻译结果）
         */
        private String wsSid;

        /**
         * A String rather than a boolean, so a check must compare text. It is null when never set.
         */
        private String isProgressive;

        /**
         * An int with no documented values. When unset, it reads 0.
         */
        private int nextParagraph;
        public String getAction() {
            return action;
        }

        public TranslateContent getContent() {
            return content;
        }

        /**
         * Nothing in this class compares sn values. Deciding whether an entry replaces an older
         * one with the same wsSid is left to the caller.
         */
        public int getSn() {
            return sn;
        }

        public String getType() {
            return type;
        }

        public String getWsSid() {
            return wsSid;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setContent(TranslateContent content) {
            this.content = content;
        }

        public void setSn(int sn) {
            this.sn = sn;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setWsSid(String wsSid) {
            this.wsSid = wsSid;
        }

        public String getIsProgressive() {
            return isProgressive;
        }

        public void setIsProgressive(String isProgressive) {
            this.isProgressive = isProgressive;
        }

        public int getNextParagraph() {
            return nextParagraph;
        }

        public void setNextParagraph(int nextParagraph) {
            this.nextParagraph = nextParagraph;
        }
    }

    /**
     * 内容
     */
    @Keep
    public static class TranslateContent {
        /**
         * 固定部分
         */
        private String dstFixedPart;

        /**
         * 识别结果
         */
        private String translate;

        /**
         * 当前句的开始时间,单位是毫秒
         */
        private long wb;

        /**
         * 当前句的结束时间,单位是毫秒
         */
        private long we;

        /**
         * dstFixedPart and translate are separate Strings. This class neither joins them nor
         * checks which one is filled.
         */
        public String getDstFixedPart() {
            return dstFixedPart;
        }

        public String getTranslate() {
            return translate;
        }

        /**
         * wb and we are long milliseconds here, while Ws in the transcript model uses int wb and
         * we. Assigning one of these to those fields needs a cast, which truncates values past
         * Integer.MAX_VALUE (2147483647 ms, about 24.8 days).
         */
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
}
