/*
 * Holds a subtitle word result for one media code: an integer result status and word content. The
 * nested types model the original transcript text with presentation lattices, and the translated
 * text with per-segment results, each as lists. The lattice and segment classes declare no fields.
 */
package com.elsavia.film.data.response;

import androidx.annotation.Keep;

import com.elsavia.film.entity.response.InitialWordRes;

import java.util.List;

@Keep
public class SubtitleWordResp {

    /**
     * Groups an original transcript result with its translated result. Either one is null when it
     * was never set.
     */
    public static class WordContentVO {

        private WordOriginalTranscriptResult originalResult;

        private WordOriginalTranslatedResult translatedResult;

        public WordOriginalTranscriptResult getOriginalResult() {
            return originalResult;
        }

        public WordOriginalTranslatedResult getTranslatedResult() {
            return translatedResult;
        }

        public void setOriginalResult(WordOriginalTranscriptResult originalResult) {
            this.originalResult = originalResult;
        }

        public void setTranslatedResult(WordOriginalTranslatedResult translatedResult) {
            this.translatedResult = translatedResult;
        }
    }

    /** 原文转写结果 */
    public static class WordOriginalTranscriptResult {

        /**
         * Transcript text as a list of strings. Nothing here ties it to presentationLatticeList,
         * so the two lists may differ in length.
         */
        private List<String> originalTextContent;

        //转写源和实体词汇映射信息
        private List<PresentationLattice> presentationLatticeList;

        public List<String> getOriginalTextContent() {
            return originalTextContent;
        }

        public List<PresentationLattice> getPresentationLatticeList() {
            return presentationLatticeList;
        }

        public void setOriginalTextContent(List<String> originalTextContent) {
            this.originalTextContent = originalTextContent;
        }

        public void setPresentationLatticeList(List<PresentationLattice> presentationLatticeList) {
            this.presentationLatticeList = presentationLatticeList;
        }

        public static class PresentationLattice {

        }
    }

    public static class WordOriginalTranslatedResult {

        /**
         * Segment results and translated text lines are separate lists, with no size check between
         * them.
         */
        private List<CBBChapterTranslateSegResult> translateSegResult;

        private List<String> translatedTextContent;

        public List<CBBChapterTranslateSegResult> getTranslateSegResult() {
            return translateSegResult;
        }

        public List<String> getTranslatedTextContent() {
            return translatedTextContent;
        }

        public void setTranslateSegResult(List<CBBChapterTranslateSegResult> translateSegResult) {
            this.translateSegResult = translateSegResult;
        }

        public void setTranslatedTextContent(List<String> translatedTextContent) {
            this.translatedTextContent = translatedTextContent;
        }

        public static class CBBChapterTranslateSegResult {

        }
    }

    private String mediaCode;

    /**
     * resultStatus is a plain int with no range check here, and it is 0 when never set.
     */
    private int resultStatus;

    /**
     * Typed with InitialWordRes.WordContentVO from the entity package rather than the nested
     * WordContentVO declared above, so the getter and setter for this field exchange that other
     * type.
     */
    private InitialWordRes.WordContentVO wordContent;

    public String getMediaCode() {
        return mediaCode;
    }

    public int getResultStatus() {
        return resultStatus;
    }

    public InitialWordRes.WordContentVO getWordContent() {
        return wordContent;
    }

    public void setMediaCode(String mediaCode) {
        this.mediaCode = mediaCode;
    }

    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }

    public void setWordContent(InitialWordRes.WordContentVO wordContent) {
        this.wordContent = wordContent;
    }
}
