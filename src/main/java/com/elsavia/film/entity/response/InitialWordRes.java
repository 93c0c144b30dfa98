/*
 * Public-field result of a transcription query: a status code, a task code, and nested original
 * and translated word results.
 */
package com.elsavia.film.entity.response;

public class InitialWordRes {
    /**
     * // * 结果状态（ 0，可查询结果;1， 还在转写中;2， 异常转写失败）
     **/
    public int resultStatus;
    /**
     * // * 音频转写任务码
     **/
    public String mediaCode;

    public WordContentVO wordContent;

    public class WordContentVO {
        public WordOriginalTranscriptResult originalResult;
        public WordOriginalTranslatedResult translatedResult;

    }
}
