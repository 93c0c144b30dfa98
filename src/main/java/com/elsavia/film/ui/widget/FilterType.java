/*
 * Maps each constant of a fixed set of filter choices to a display label and to a GPU filter
 * object with preset parameters. createGlFilter builds a new filter on every call, so each caller
 * gets its own instance.
 */
package com.elsavia.film.ui.widget;

import android.content.Context;

import com.elsavia.gpuv.egl.filter.GlContrastFilter;
import com.elsavia.gpuv.egl.filter.GlFilter;
import com.elsavia.gpuv.egl.filter.GlGrayScaleFilter;
import com.elsavia.gpuv.egl.filter.GlMonochromeFilter;
import com.elsavia.gpuv.egl.filter.GlRGBFilter;
import com.elsavia.gpuv.egl.filter.GlWhiteBalanceFilter;

import java.util.Arrays;
import java.util.List;

public enum FilterType {

    //默认，白平衡，黑白,RGB 对比度 灰度
    DEFAULT, WHITE_BALANCE, MONOCHROME, RGB, CONTRAST, GRAY_SCALE;

    /**
     * Returns every constant in declaration order; the list is fixed-size, so add and remove throw
     * UnsupportedOperationException.
     */
    public static List<FilterType> createFilterList() {
        return Arrays.asList(FilterType.values());
    }

    /**
     * Starts from the no-filter label and overrides it per case; DEFAULT has no case, so it keeps
     * that starting label. A null argument throws NullPointerException at the switch.
     */
    public static String getGlFilterName(FilterType glFilterStyle) {
        String str = "无滤镜";
        switch (glFilterStyle) {
            case WHITE_BALANCE:
                str = "鲜艳";
                break;
            case MONOCHROME:
                str = "暖调";
                break;
            case RGB:
                str = "冷调";
                break;
            case CONTRAST:
                str = "亮白";
                break;
            case GRAY_SCALE:
                str = "黑白";
                break;
        }
        return str;
    }

    /**
     * Each filter subclass gets fixed settings before it is returned, GRAY_SCALE is used with its
     * own defaults, and DEFAULT falls to a plain GlFilter. A null type throws NullPointerException
     * at the switch.
     */
    public static GlFilter createGlFilter(FilterType type, Context context) {
        GlFilter filter;
        switch (type) {
            case WHITE_BALANCE:
                filter = new GlWhiteBalanceFilter();
                ((GlWhiteBalanceFilter)filter).setTemperature(7000f);
                ((GlWhiteBalanceFilter)filter).setTint(5f);
                break;
            case MONOCHROME:
                filter = new GlMonochromeFilter();
                ((GlMonochromeFilter)filter).setIntensity(0.6f);
                break;
            case RGB:
                filter = new GlRGBFilter();
                ((GlRGBFilter)filter).setRed(0.8f);
                ((GlRGBFilter)filter).setBlue(0.8f);
                ((GlRGBFilter)filter).setGreen(0.8f);
                break;
            case CONTRAST:
                filter = new GlContrastFilter();
                ((GlContrastFilter)filter).setContrast(1.6f);
                break;
            case GRAY_SCALE:
                filter = new GlGrayScaleFilter();
                break;
            default:
                filter = new GlFilter();
                break;
        }
        return filter;
    }

    /**
     * Linearly maps a percentage onto the start-to-end interval: percentage 50 with start 0 and
     * end 2 gives (2 - 0) * 50 / 100 + 0 = 1.0.
     */
    private static float range(final int percentage, final float start, final float end) {
        return (end - start) * percentage / 100.0f + start;
    }
}
