/*
 * Maps the integer codes for a subtitle's source to named constants and back again.
 */
package com.elsavia.film.data.entity.media.subtitle;

public enum SubtitleFromType {
    /**
     * 空，表示初始化状态
     */
    EMPTY(-1),
    /**
     * 录音实时转写文件
     */
    REALTIME(1),
    /**
     * 录音非实时转写文件
     */
    UN_REALTIME(2);

    private final int value;

    SubtitleFromType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Scans every constant in turn, so an unknown code such as 5 falls back to EMPTY, as does -1.
     */
    public static SubtitleFromType fromValue(int value) {
        for (SubtitleFromType type : SubtitleFromType.values()) {
            if (value == type.getValue()) return type;
        }
        return EMPTY;
    }
}
