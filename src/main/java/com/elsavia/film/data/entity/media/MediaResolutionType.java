/*
 * Defines output resolutions by label, width and height, and picks one either from a label or from
 * a measured size. Both lookups default to P1080 when nothing fits.
 */
package com.elsavia.film.data.entity.media;

import android.text.TextUtils;
import android.util.Size;

import java.util.Arrays;
import java.util.Comparator;

/**
 * @Description: 视频分辨率类型
 */
public enum MediaResolutionType {

    P480("480", 480, 720),
    P540("540", 540, 960),
    P720("720", 720, 1280),
    P1080("1080", 1080, 1920),
    P4K("4K", 2160, 3840);

    private final String name;
    private final int width;
    private final int height;

    /**
     * Orders entries by width, largest first, so fromSize tries P4K before P480.
     */
    private final static Comparator<? super MediaResolutionType> COMPARATOR_INSTANCE =
            (o1, o2) -> Integer.compare(o2.getWidth(), o1.getWidth());

    MediaResolutionType(String name, int width, int height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }

    public String getName() {
        return name;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Matches labels without regard to case, so "4k" gives P4K; null, empty or unknown labels
     * return P1080.
     */
    public static MediaResolutionType fromName(String name) {
        if (TextUtils.isEmpty(name)) {
            return P1080;
        }
        for (MediaResolutionType type : values()) {
            if (name.equalsIgnoreCase(type.getName())) {
                return type;
            }
        }
        return P1080;
    }

    public static MediaResolutionType fromSize(Size size) {
        if (size == null) {
            return P1080;
        }
        int width = size.getWidth();
        int height = size.getHeight();
        // values() returns a fresh array on each call, so sorting it here leaves the enum's
        // declared order untouched.
        MediaResolutionType[] resolutionTypes = values();
        Arrays.sort(resolutionTypes, COMPARATOR_INSTANCE);
        for (MediaResolutionType type : resolutionTypes) {
            // The first entry, largest first, whose width or height the size reaches wins. For
            // example, 1280x720 fails P4K but passes P1080 because 1280 >= 1080. A size such as
            // 320x240 matches nothing and falls through to P1080.
            if (width >= type.getWidth() || height >= type.getHeight()) {
                return type;
            }
        }
        return P1080;
    }

}
