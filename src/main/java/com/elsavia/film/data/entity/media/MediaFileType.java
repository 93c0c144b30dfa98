/*
 * Maps media kinds to stable integer codes, and fromValue turns a code back into a kind.
 */
package com.elsavia.film.data.entity.media;

/**
 * 媒体文件类型
 */
public enum MediaFileType {

    VIDEO(0),
    AUDIO(1);

    private final int value;

    MediaFileType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Any code without a match, such as 7, falls back to VIDEO instead of failing.
     */
    public static MediaFileType fromValue(int value) {
        for (MediaFileType type : values()) {
            if (value == type.getValue()) {
                return type;
            }
        }
        return VIDEO;
    }
}
