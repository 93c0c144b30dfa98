/*
 * Offers the fixed frame-rate choices, each with a label and a frames-per-second value, and maps
 * either one back to an entry. Every lookup falls back to FPS_30 when nothing matches.
 */
package com.elsavia.film.data.entity.media;

import android.text.TextUtils;

/**
 * @Description: 视频帧率类型
 */

public enum MediaFrameRateType {

    FPS_25("25fps", 25),
    FPS_30("30fps", 30),
    FPS_35("35fps", 35),
    FPS_60("60fps", 60);

    private final String name;
    private final int fpsValue;

    MediaFrameRateType(String name, int fpsValue) {
        this.name = name;
        this.fpsValue = fpsValue;
    }

    public int getFpsValue() {
        return fpsValue;
    }

    public String getName() {
        return name;
    }

    /**
     * Matching ignores case, so "60FPS" gives FPS_60; null, empty or unknown labels give FPS_30.
     */
    public static MediaFrameRateType fromName(String name) {
        if (TextUtils.isEmpty(name)) {
            return FPS_30;
        }
        for (MediaFrameRateType type : values()) {
            if (name.equalsIgnoreCase(type.getName())) {
                return type;
            }
        }
        return FPS_30;
    }

    /**
     * Only exact values match, so 24 or 29 returns FPS_30 rather than the nearest rate.
     */
    public static MediaFrameRateType fromFPS(int fps) {
        for (MediaFrameRateType type : values()) {
            if (fps == type.getFpsValue()) {
                return type;
            }
        }
        return FPS_30;
    }
}
