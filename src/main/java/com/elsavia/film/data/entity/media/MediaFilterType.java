/*
 * Lists the selectable image filters, each with an icon resource, a display label and an integer
 * code, and turns a chosen entry into a configured GL filter. fromValue maps a stored code back to
 * an entry. getGlImageFilter builds the matching filter with fixed parameters.
 * checkSupportFilterByMimeType decides from a type string whether filtering is offered for a file.
 */
package com.elsavia.film.data.entity.media;

import android.text.TextUtils;

import app.log.DebugLog;
import com.elsavia.film.R;

import filter.ContrastFilter;
import filter.GlImageFilter;
import filter.GrayScaleFilter;
import filter.MonochromeFilter;
import filter.RgbFilter;
import filter.WhiteBalanceFilter;

/**
 * 媒体滤镜类型
 */
public enum MediaFilterType {

    DEFAULT(R.drawable.film_e_filter_default, "无滤镜", 0),
    WHITE_BALANCE(R.drawable.film_e_filter_white_balance, "鲜艳", 1),
    MONOCHROME(R.drawable.film_e_filter_monochrome, "暖调", 2),
    RGB(R.drawable.film_e_filter_rgb, "冷调", 3),
    CONTRAST(R.drawable.film_e_filter_contrast, "亮白", 4),
    GRAY_SCALE(R.drawable.film_e_filter_gray_scale, "黑白", 5);

    private final int iconRes;
    private final String filterName;
    private final int filterValue;

    MediaFilterType(int iconRes, String filterName, int filterValue) {
        this.iconRes = iconRes;
        this.filterName = filterName;
        this.filterValue = filterValue;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getFilterName() {
        return filterName;
    }

    public int getFilterValue() {
        return filterValue;
    }

    /**
     * Unknown codes such as -1 or 9 return DEFAULT, so callers always get a non-null entry.
     */
    public static MediaFilterType fromValue(int value) {
        for (MediaFilterType type : values()) {
            if (value == type.getFilterValue()) {
                return type;
            }
        }
        return DEFAULT;
    }

    /**
     * 根据滤镜类型创建带参数的 GlImageFilter 滤镜
     */
    public static GlImageFilter getGlImageFilter(MediaFilterType glSrcFilter) {
        // A null input returns null, the same result as DEFAULT, so callers must treat null as
        // applying no filter.
        if (glSrcFilter == null) {
            return null;
        }
        // Each call creates a new filter instance, configured through its setters with the fixed
        // numbers below.
        switch (glSrcFilter) {
            case DEFAULT:
                //默认不需要 GlImageFilter 滤镜
                return null;
            case CONTRAST:
                ContrastFilter contrastFilter = new ContrastFilter();
                contrastFilter.setContrast(1.6f);
                return contrastFilter;
            case GRAY_SCALE:
                return new GrayScaleFilter();
            case MONOCHROME:
                MonochromeFilter monochromeFilter = new MonochromeFilter();
                monochromeFilter.setIntensity(0.6f);
                return monochromeFilter;
            case RGB:
                RgbFilter rgbFilter = new RgbFilter();
                rgbFilter.setRedScale(0.8f);
                rgbFilter.setGreenScale(0.8f);
                rgbFilter.setBlueScale(0.8f);
                return rgbFilter;
            case WHITE_BALANCE:
                WhiteBalanceFilter whiteBalanceFilter = new WhiteBalanceFilter();
                whiteBalanceFilter.setTemperature(7000.0f);
                whiteBalanceFilter.setTint(5.0f);
                return whiteBalanceFilter;
            // No current constant reaches this branch, since all six are handled above; a constant
            // added without its own case would return null here.
            default:
                return null;
        }
    }

    /**
     * 检验支持滤镜类型
     */
    public static boolean checkSupportFilterByMimeType(String mimeType) {
        // Logs the incoming value at error level on every call, whether or not it turns out to be
        // supported.
        DebugLog.error("supportFilterVideoType mimeType" + "=" + mimeType);
        boolean isSupport = false;
        // Null or empty input returns false before lower-casing, which would otherwise throw on
        // null.
        if (TextUtils.isEmpty(mimeType)) {
            return isSupport;
        }
        // Lower-casing makes the match case-insensitive, so ".MP4" is accepted. Only the exact
        // strings .mp4, .3gp, .vp8 and .vp9 match, so a value such as video/mp4 returns false.
        mimeType = mimeType.toLowerCase();
        if (mimeType.equals(".mp4") || mimeType.equals(".3gp") || mimeType.equals(".vp8") || mimeType.equals(".vp9")) {
            isSupport = true;
        }
        return isSupport;
    }

}
