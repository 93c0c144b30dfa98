/*
 * Holds two plain data classes for a translation result, with private fields, getters and setters
 * and no logic. A TranslateLattices entry carries an action, a type, sequence and paragraph
 * numbers, a wsSid and one TranslateContent, which holds the translated text and its wb and we
 * bounds. Both classes are marked @Keep so that minification does not remove them.
 */
package com.elsavia.simultaneous.interpretation.data.response;

import androidx.annotation.Keep;

@Keep
public class SITaskTranslateResponse {
    /**
     * isProgressive is a String rather than a boolean, so callers must compare its text; sn and
     * nextParagraph are ints that stay 0 when never set.
     */
    @Keep
    public static class TranslateLattices {
        private String action;
        private TranslateContent content;
        private String type;
        private String isProgressive;
        private int sn;
        private int nextParagraph;
        private String wsSid;

        public String getAction() {
            return action;
        }

        public TranslateContent getContent() {
            return content;
        }

        public String getIsProgressive() {
            return isProgressive;
        }

        public int getNextParagraph() {
            return nextParagraph;
        }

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

        public void setIsProgressive(String isProgressive) {
            this.isProgressive = isProgressive;
        }

        public void setNextParagraph(int nextParagraph) {
            this.nextParagraph = nextParagraph;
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
    }

    @Keep
    public static class TranslateContent {
        private String dstFixedPart;
        private String translate;
        /**
         * wb and we are long here, while Ws in the transcript response uses int for the same
         * names, so copying a value into Ws needs a narrowing cast that truncates values outside
         * the int range.
         */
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
}
