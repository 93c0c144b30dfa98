/*
 * Translated result: the translated text lines and a list of a nested, non-static segment type.
 */
package com.elsavia.film.entity.response;

import java.util.List;

public class WordOriginalTranslatedResult {
    /**
     * 阅读文本
     **/
    public List<String> translatedTextContent;
    /**
     * // * 段落信息
     **/
    public List<CBBChapterTranslateSegResult> translateSegResult;

    public class CBBChapterTranslateSegResult {
    }
}
