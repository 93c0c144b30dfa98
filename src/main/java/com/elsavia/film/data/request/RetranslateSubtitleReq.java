/*
 * Carries subtitle lines to be translated again for the media named by mediaCode, plus two int
 * selectors for language and translation type. Each SubtitleSrt line holds its text, an id string
 * and count, and start and end times as longs. srtList keeps whatever order the caller's list has.
 */
package com.elsavia.film.data.request;

import java.util.List;

public class RetranslateSubtitleReq {
    private String mediaCode;
    /**
     * Stores the caller's list reference directly; it is null until setSrtList is called.
     */
    private List<SubtitleSrt> srtList;
    private int translateLanguageType;
    private int translateType;

    public String getMediaCode() {
        return mediaCode;
    }

    public List<SubtitleSrt> getSrtList() {
        return srtList;
    }

    public int getTranslateLanguageType() {
        return translateLanguageType;
    }

    public int getTranslateType() {
        return translateType;
    }

    public void setMediaCode(String mediaCode) {
        this.mediaCode = mediaCode;
    }

    public void setSrtList(List<SubtitleSrt> srtList) {
        this.srtList = srtList;
    }

    public void setTranslateLanguageType(int translateLanguageType) {
        this.translateLanguageType = translateLanguageType;
    }

    public void setTranslateType(int translateType) {
        this.translateType = translateType;
    }

    public static class SubtitleSrt {
        /**
         * May be null; setContent stores whatever String it is given.
         */
        private String content;
        /**
         * Both times are longs with no unit fixed here, and nothing checks that endTime is at or
         * after statTime.
         */
        private long endTime;
        private int idCount;
        private String sid;
        private long statTime;

        public String getContent() {
            return content;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getIdCount() {
            return idCount;
        }

        public String getSid() {
            return sid;
        }

        public long getStatTime() {
            return statTime;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setIdCount(int idCount) {
            this.idCount = idCount;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setStatTime(long statTime) {
            this.statTime = statTime;
        }
    }
}
