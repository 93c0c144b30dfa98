/*
 * Lists the supported aspect ratios, each with a label and its width and height parts, and finds
 * the entry for a label or for a concrete size. Unlike the other lookups in this package, a miss
 * here returns null.
 */
package com.elsavia.film.data.entity.media;

import android.text.TextUtils;
import android.util.Size;

/**
 * @Description: 媒体尺寸比例类型
 */

public enum MediaSizeRatioType {

    SIZE_9_16("9:16", 9, 16),
    SIZE_16_9("16:9", 16, 9),
    SIZE_1_1("1:1", 1, 1),
    SIZE_3_4("3:4", 3, 4),
    SIZE_4_3("4:3", 4, 3);

    private final String name;
    private final float widthRatio;
    private final float heightRatio;

    MediaSizeRatioType(String name, float widthRatio, float heightRatio) {
        this.name = name;
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
    }

    public String getName() {
        return name;
    }

    public float getWidthRatio() {
        return widthRatio;
    }

    public float getHeightRatio() {
        return heightRatio;
    }

    /**
     * Matches the label without regard to case; null, empty or unknown input returns null.
     */
    public static MediaSizeRatioType fromName(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        for (MediaSizeRatioType type : values()) {
            if (name.equalsIgnoreCase(type.name)) {
                return type;
            }
        }
        return null;
    }

    public static MediaSizeRatioType fromSize(Size size) {
        if (size == null) {
            return null;
        }
        int width = size.getWidth();
        int height = size.getHeight();
        // A zero side returns null up front, so the ratio below is never computed with a zero
        // width.
        if (width == 0 || height == 0) {
            return null;
        }
        // The ratio is height over width. For example, 1080x1920 gives 1920/1080, which equals
        // 16/9 and so selects SIZE_9_16.
        float ratio = height * 1.0f / width;
        for (MediaSizeRatioType type : values()) {
            float typeRatio = type.heightRatio / type.widthRatio;
            // The comparison uses exact float equality, so only sizes that reduce to one of the
            // listed ratios match; 1080x1921 returns null.
            if (ratio == typeRatio) {
                return type;
            }
        }
        return null;
    }

}
