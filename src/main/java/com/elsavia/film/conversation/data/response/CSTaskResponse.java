/*
 * Paged result of tasks: a list of TaskInfo entries plus a long total kept separately from the
 * list's size. Each TaskInfo carries a dialogue's id, type, status, languages, transcript and
 * translated text, creation time and audio ids. Its identity for equals and hashCode is the
 * dialogueId alone, so lists, sets and maps treat two entries with the same dialogueId as the same
 * task whatever their other fields hold.
 */
package com.elsavia.film.conversation.data.response;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Objects;

@Keep
public class CSTaskResponse {

    private List<TaskInfo> list;

    /**
     * Stored apart from list and never recomputed from list.size() here.
     */
    private long total;

    public List<TaskInfo> getList() {
        return list;
    }

    public long getTotal() {
        return total;
    }

    public void setList(List<TaskInfo> list) {
        this.list = list;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    /**
     * ExampleTaskInfo extends this class and reuses its fields and equality.
     */
    @Keep
    public static class TaskInfo {

        /**
         * 创建时间
         */
        private long createTime;

        /**
         * 对话Id
         */
        private String dialogueId;

        /**
         * 对话类型
         */
        private int dialogueType;

        /**
         * 原始音频文件ID
         */
        private String originalAudioId;

        /**
         * 转写文本内容
         */
        private String originalText = "";

        /**
         * 状态
         */
        private int status;

        /**
         * 转写原始语言
         */
        private String transcriptLanguage;

        /**
         * 目标翻译语言
         */
        private String translateLanguage;

        /**
         * 翻译文本内容
         */
        private String translateText = "";

        /**
         * TTS音频文件ID
         */
        private String ttsAudioId;

        /**
         * The getClass() comparison makes equality exact-class: a TaskInfo and an ExampleTaskInfo
         * with the same dialogueId are not equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            TaskInfo taskInfo = (TaskInfo) o;
            // Only dialogueId counts, and two null ids are equal, so entries with no id all
            // compare equal to each other.
            return Objects.equals(dialogueId, taskInfo.dialogueId);
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getDialogueId() {
            return dialogueId;
        }

        public int getDialogueType() {
            return dialogueType;
        }

        public String getOriginalAudioId() {
            return originalAudioId;
        }

        /**
         * Returns an empty string rather than null when no text was assigned, because the field
         * starts empty; setOriginalText can still store null.
         */
        public String getOriginalText() {
            return originalText;
        }

        public int getStatus() {
            return status;
        }

        public String getTranscriptLanguage() {
            return transcriptLanguage;
        }

        public String getTranslateLanguage() {
            return translateLanguage;
        }

        /**
         * Like originalText, returns an empty string when never assigned.
         */
        public String getTranslateText() {
            return translateText;
        }

        public String getTtsAudioId() {
            return ttsAudioId;
        }

        @Override
        public int hashCode() {
            // Objects.hash over the one field equals uses keeps equal entries' hashes equal.
            // Changing dialogueId while an entry sits in a hash-based collection would make it
            // unfindable.
            return Objects.hash(dialogueId);
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDialogueId(String dialogueId) {
            this.dialogueId = dialogueId;
        }

        public void setDialogueType(int dialogueType) {
            this.dialogueType = dialogueType;
        }

        public void setOriginalAudioId(String originalAudioId) {
            this.originalAudioId = originalAudioId;
        }

        public void setOriginalText(String originalText) {
            this.originalText = originalText;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTranscriptLanguage(String transcriptLanguage) {
            this.transcriptLanguage = transcriptLanguage;
        }

        public void setTranslateLanguage(String translateLanguage) {
            this.translateLanguage = translateLanguage;
        }

        public void setTranslateText(String translateText) {
            this.translateText = translateText;
        }

        public void setTtsAudioId(String ttsAudioId) {
            this.ttsAudioId = ttsAudioId;
        }
    }
}
