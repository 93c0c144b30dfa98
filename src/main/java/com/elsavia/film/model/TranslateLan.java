/*
 * Describes a source-to-target subtitle translation pair on top of BaseLan. Its static tables are
 * a code-to-alias map for nine languages, a list of six pairs, and an array of pair strings read
 * through each pair's index by getLanAbb.
 */
package com.elsavia.film.model;

import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.List;

public class TranslateLan extends BaseLan {

    /**
     * Android's ArrayMap, keyed by language code.
     */
    public static final ArrayMap<String, String> SUBTITLE_LAN_MAP = new ArrayMap<>();

    /**
     * Slot 0 is empty, so real indexes start at 1. Odd slots pair cn with another language and
     * even slots hold the reverse; index 3, for example, gives "cnja".
     */
    private static final String[] SUBTITLE_TRANS_LAP_MAP = {"",
            "cnen", "encn", "cnja", "jacn", "cnko", "kocn", "cnfr", "frcn",
            "cnes", "escn", "cnru", "rucn", "cnde", "decn", "cnit", "itcn"};

    static {
        SUBTITLE_LAN_MAP.put(CN, "中文");
        SUBTITLE_LAN_MAP.put("en", "英语");
        SUBTITLE_LAN_MAP.put(JA, "日语");
        SUBTITLE_LAN_MAP.put(KO, "韩语");
        SUBTITLE_LAN_MAP.put("fr", "法语");
        SUBTITLE_LAN_MAP.put("es", "西班牙语");
        SUBTITLE_LAN_MAP.put("ru", "俄语");
        SUBTITLE_LAN_MAP.put("de", "德语");
        SUBTITLE_LAN_MAP.put("it", "意大利语");
    }

    public static final List<TranslateLan> SUBTITLE_TRANSLATE_TYPE = new ArrayList<>();

    static {
        // The list is ordered by source language, not by index, so getLanAbb must use index and
        // not list position.
        SUBTITLE_TRANSLATE_TYPE.add(new TranslateLan(1, CN, "中文", "en", "英语"));
        SUBTITLE_TRANSLATE_TYPE.add(new TranslateLan(3, CN, "中文", JA, "日语"));
        SUBTITLE_TRANSLATE_TYPE.add(new TranslateLan(5, CN, "中文", KO, "韩语"));
        SUBTITLE_TRANSLATE_TYPE.add(new TranslateLan(2, "en", "英语", CN, "中文"));
        SUBTITLE_TRANSLATE_TYPE.add(new TranslateLan(4, JA, "日语", CN, "中文"));
        SUBTITLE_TRANSLATE_TYPE.add(new TranslateLan(6, KO, "韩语", CN, "中文"));
    }

    private int index;

    private String translateLan;

    private String translateLanAlias;

    public TranslateLan(int index, String recognizeLan, String recognizeLanAlias, String translateLan
            , String translateLanAlias) {
        super(recognizeLan, recognizeLanAlias);
        this.index = index;
        this.translateLan = translateLan;
        this.translateLanAlias = translateLanAlias;
    }

    public String getTranslateLan() {
        return translateLan;
    }

    public String getTranslateLanAlias() {
        return translateLanAlias;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Case-insensitive, and a null recognition code gives false.
     */
    public boolean isRecognizeLanChinese() {
        return CN.equalsIgnoreCase(getRecognizeLan());
    }

    /**
     * index must be 0 to 16, or this throws ArrayIndexOutOfBoundsException; index 0 returns the
     * empty string.
     */
    public String getLanAbb() {
        return SUBTITLE_TRANS_LAP_MAP[index];
    }
}
