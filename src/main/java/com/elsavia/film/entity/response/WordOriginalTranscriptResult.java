/*
 * Original transcription result: a list of text lines and a list of a nested, non-static element
 * type.
 */
package com.elsavia.film.entity.response;

import java.util.List;

public class WordOriginalTranscriptResult {
    /**
     * 文本内容
     **/
    public List<String> originalTextContent;
    /**
     * 文字吸附词库
     **/
    public List<PresentationLattice> presentationLatticeList;

    public class PresentationLattice {
    }

}
