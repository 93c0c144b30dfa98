/*
 * Result holding a flag for whether chat records exist and one demo task, whose ExampleTaskInfo
 * adds two play-path strings for the original and synthesized audio on top of every TaskInfo
 * field.
 */
package com.elsavia.film.conversation.data.response;

import androidx.annotation.Keep;

@Keep
public class CSTaskExampleResponse {

    private boolean hasChatRecord;

    private ExampleTaskInfo dialogueDemo;

    public ExampleTaskInfo getDialogueDemo() {
        return dialogueDemo;
    }

    public boolean isHasChatRecord() {
        return hasChatRecord;
    }

    public void setDialogueDemo(ExampleTaskInfo dialogueDemo) {
        this.dialogueDemo = dialogueDemo;
    }

    public void setHasChatRecord(boolean hasChatRecord) {
        this.hasChatRecord = hasChatRecord;
    }

    /**
     * Inherits TaskInfo's equals, which compares getClass(), so an ExampleTaskInfo never equals a
     * plain TaskInfo even when dialogueId matches. The two added paths play no part in equality.
     */
    @Keep
    public static class ExampleTaskInfo extends CSTaskResponse.TaskInfo {

        /**
         * 原音频播放地址
         */
        private String originalAudioFilePlayPath;

        /**
         * 合成语音播放地址
         */
        private String ttsAudioFilePlayPath;

        public String getOriginalAudioFilePlayPath() {
            return originalAudioFilePlayPath;
        }

        public String getTtsAudioFilePlayPath() {
            return ttsAudioFilePlayPath;
        }

        public void setOriginalAudioFilePlayPath(String originalAudioFilePlayPath) {
            this.originalAudioFilePlayPath = originalAudioFilePlayPath;
        }

        public void setTtsAudioFilePlayPath(String ttsAudioFilePlayPath) {
            this.ttsAudioFilePlayPath = ttsAudioFilePlayPath;
        }
    }
}
