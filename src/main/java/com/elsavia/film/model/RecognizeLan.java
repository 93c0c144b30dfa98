/*
 * Keeps the fixed list of four languages subtitles can be recognized from, each as a code and
 * display alias, filled once when the class loads.
 */
package com.elsavia.film.model;

import java.util.ArrayList;
import java.util.List;

public class RecognizeLan extends BaseLan{
    /**
     * Public and mutable, so the checked flags on its elements are shared by every reader of this
     * list.
     */
    public static final List<RecognizeLan> SUBTITLE_RECOGNIZE_TYPE = new ArrayList<>();

    static {
        SUBTITLE_RECOGNIZE_TYPE.add(new RecognizeLan(CN, "中文"));
        SUBTITLE_RECOGNIZE_TYPE.add(new RecognizeLan("en", "英语"));
        SUBTITLE_RECOGNIZE_TYPE.add(new RecognizeLan(JA, "日语"));
        SUBTITLE_RECOGNIZE_TYPE.add(new RecognizeLan(KO, "韩语"));
    }

    public RecognizeLan(String recognizeLan, String recognizeLanAlias) {
        super(recognizeLan, recognizeLanAlias);
    }
}
