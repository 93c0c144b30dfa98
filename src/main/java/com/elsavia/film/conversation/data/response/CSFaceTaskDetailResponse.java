/*
 * Plain data holder for a task detail result: a status kept as a string and a list of FaceMode
 * rows. Each row pairs a speaker's original text with its translated text, each kept both as text
 * and in a second *JsonText string, plus the speaker's name and number, a colour value and a
 * creation time. @Keep stops code shrinking from removing or renaming these fields and accessors,
 * so their names stay as declared.
 */
package com.elsavia.film.conversation.data.response;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class CSFaceTaskDetailResponse {

    /**
     * Stays null until set; nothing here creates an empty list, so callers must handle null.
     */
    private List<FaceMode> faceModeResult;

    /**
     * The list entries in CSFaceTaskListInfo keep status as an int, but this status is a String.
     */
    private String status;

    public List<FaceMode> getFaceModeResult() {
        return faceModeResult;
    }

    public String getStatus() {
        return status;
    }

    public void setFaceModeResult(List<FaceMode> faceModeResult) {
        this.faceModeResult = faceModeResult;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Keep
    public static class FaceMode {

        private String colour;

        private long createTime;

        private String originalJsonText;

        private String originalText;

        private String speakerName;

        /**
         * Defaults to 0 when never set, so 0 cannot be told apart from a missing value here.
         */
        private int speakerNum;

        private String translateJsonText;

        private String translateText;

        public String getColour() {
            return colour;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getOriginalJsonText() {
            return originalJsonText;
        }

        public String getOriginalText() {
            return originalText;
        }

        public String getSpeakerName() {
            return speakerName;
        }

        public int getSpeakerNum() {
            return speakerNum;
        }

        public String getTranslateJsonText() {
            return translateJsonText;
        }

        public String getTranslateText() {
            return translateText;
        }

        public void setColour(String colour) {
            this.colour = colour;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setOriginalJsonText(String originalJsonText) {
            this.originalJsonText = originalJsonText;
        }

        public void setOriginalText(String originalText) {
            this.originalText = originalText;
        }

        public void setSpeakerName(String speakerName) {
            this.speakerName = speakerName;
        }

        public void setSpeakerNum(int speakerNum) {
            this.speakerNum = speakerNum;
        }

        public void setTranslateJsonText(String translateJsonText) {
            this.translateJsonText = translateJsonText;
        }

        public void setTranslateText(String translateText) {
            this.translateText = translateText;
        }
    }

}
