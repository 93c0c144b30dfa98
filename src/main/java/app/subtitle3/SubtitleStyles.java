/*
 * Turns a SubtitleFontStyleEntity into the paints for drawing a subtitle line: an optional
 * translucent black background, a fill paint with an optional shadow, and an optional outline
 * paint. resolveFontStyle chooses between a subtitle's own style and the global one, and the text
 * paints load their typeface through getTypeface, falling back to DEFAULT_BOLD. Each paint builder
 * treats a null style as a fresh default entity, and those that can return null do so when the
 * style asks for no such layer.
 */
package app.subtitle3;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

import com.elsavia.film.data.constants.AppCachePathConstants;
import com.elsavia.film.data.db.table.SubtitleInfo;
import com.elsavia.film.data.entity.media.subtitle.SubtitleEntity;
import com.elsavia.film.data.entity.media.subtitle.SubtitleFontStyleEntity;

import ui.DensityUtils;
import json.JsonUtils2;

public class SubtitleStyles {
    public static final int BLACK = Color.parseColor("#000000");
    public static final int WHITE = Color.parseColor("#FFFFFF");
    public static final int DARK_GRAY = Color.parseColor("#222222");
    public static final float STROKE_WIDTH = DensityUtils.dp2px(1f);


    /**
     * Deep copy by a JSON round trip, so changing the result leaves source untouched; null gives
     * null.
     */
    public static SubtitleFontStyleEntity copyStyle(SubtitleFontStyleEntity source) {
        if (source == null) {
            return null;
        }
        String styleSource = JsonUtils2.toJson(source);
        return JsonUtils2.fromJson(styleSource, SubtitleFontStyleEntity.class);
    }

    /**
     * 背景
     */
    public static Paint createBackgroundPaint(SubtitleFontStyleEntity fontStyle) {
        int alpha;
        if (fontStyle == null) {
            fontStyle = new SubtitleFontStyleEntity();
        }
        alpha = fontStyle.getFontBackgroundAlphaPercentage();
        if (alpha > 0) {
            Paint backgroundPaint = new Paint();
            int backgroundColor =BLACK;
            // Alpha is a percentage scaled to 0-255: 50 gives round(127.5) = 128; the RGB parts
            // come from BLACK and are all zero.
            backgroundPaint.setColor(Color.argb(Math.round(alpha / 100f * 255), (backgroundColor & 0xff0000) >> 16, (backgroundColor & 0xff00) >> 8, backgroundColor & 0x0000ff));
            return backgroundPaint;
        }
        return null;
    }

    public static TextPaint createShadowPaint(SubtitleFontStyleEntity fontStyle) {
        if (fontStyle == null) {
            fontStyle = new SubtitleFontStyleEntity();
        }
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        // The size value goes straight to sp2px, so it is treated as an sp size; the stroke paint
        // computes size and typeface the same way, keeping both glyph layers the same size.
        float fontSize = fontStyle.getFontSizePercentage();
        textPaint.setTextSize(DensityUtils.sp2px(fontSize));
        textPaint.setTypeface(getTypeface(fontStyle));
        textPaint.setStyle(Paint.Style.FILL);
        // getFontColor must be a string Color.parseColor accepts, such as #RRGGBB, or this throws.
        textPaint.setColor(Color.parseColor(fontStyle.getFontColor()));

        int style = fontStyle.getFontStyleType();
        // 2 and 4 are the shadow styles: 2 casts a dark shadow, 4 a white one
        if (style == 2 || style == 4) {
            // Blur radius 3 px, offset 2 px right and 2 px down.
            textPaint.setShadowLayer(3F, 2, 2, style == 2 ? DARK_GRAY : WHITE);
        }
        return textPaint;
    }


    public static TextPaint createStrokePaint(SubtitleFontStyleEntity fontStyle) {
        if (fontStyle == null) {
            fontStyle = new SubtitleFontStyleEntity();
        }
        TextPaint strokeTextPaint;
        int style = fontStyle.getFontStyleType();
        // 1 and 3 are the outline styles: 1 draws a dark outline, 3 a white one
        if (style != 1 && style != 3) {
            return null;
        }
        strokeTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        float fontSize = fontStyle.getFontSizePercentage();
        strokeTextPaint.setTextSize(DensityUtils.sp2px(fontSize));
        strokeTextPaint.setTypeface(getTypeface(fontStyle));
        strokeTextPaint.setStrokeWidth(STROKE_WIDTH);
        // FILL_AND_STROKE with a 1 dp stroke draws each glyph half a stroke wider on every side
        // than the fill paint.
        strokeTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        strokeTextPaint.setColor(style == 1 ? DARK_GRAY : WHITE);
        return strokeTextPaint;
    }

    /**
     * Returns the subtitle's own style when its update time is at least the global one's, else a
     * copy of the global style: own 100 against global 90 returns the own object itself, own 80
     * returns the copy, so editing it cannot alter the global entry. A subtitleInfo without a
     * global style gets a new default stored on it, with that update time.
     */
    public static SubtitleFontStyleEntity resolveFontStyle(SubtitleInfo subtitleInfo, SubtitleEntity entity) {
        SubtitleFontStyleEntity subtitleFontStyle = entity != null ? entity.getFontStyle() : null;
        SubtitleFontStyleEntity globalTextStyleEntity;
        if (subtitleInfo != null) {
            globalTextStyleEntity = subtitleInfo.getGlobalFontStyle();
            if (globalTextStyleEntity == null) {
                globalTextStyleEntity = new SubtitleFontStyleEntity();
                subtitleInfo.setUpdateFontStyleTime(globalTextStyleEntity.getUpdateTime());
                subtitleInfo.setGlobalFontStyle(globalTextStyleEntity);
            }
        } else {
            globalTextStyleEntity = new SubtitleFontStyleEntity();
        }
        SubtitleFontStyleEntity defaultStyle = SubtitleStyles.copyStyle(globalTextStyleEntity);
        if (subtitleFontStyle != null) {
            defaultStyle = subtitleFontStyle.getUpdateTime() >= globalTextStyleEntity.getUpdateTime() ? subtitleFontStyle : defaultStyle;

        }
        // Falls back to a new default if the JSON copy came back null.
        return defaultStyle == null ? new SubtitleFontStyleEntity() : defaultStyle;
    }

    public static Typeface getTypeface(SubtitleFontStyleEntity fontStyle) {
        String fontName = "";
        if (fontStyle != null) {
            fontName = fontStyle.getTypefaceFullName();
        }
        return loadTypeface(fontName);
    }

    public static Typeface loadTypeface(String fontName) {
        Typeface typeface;
        // A null or empty name, which is also what a null style in getTypeface produces, gives
        // DEFAULT_BOLD.
        if (TextUtils.isEmpty(fontName)) {
            typeface = Typeface.DEFAULT_BOLD;
        } else {
            try {
                // The name is appended to the directory string with no separator added; any
                // exception while loading also falls back to DEFAULT_BOLD.
                typeface = Typeface.createFromFile(AppCachePathConstants.getFontTypefacePathDir() + fontName);
            } catch (Exception e) {
                e.printStackTrace();
                typeface = Typeface.DEFAULT_BOLD;
            }
        }
        return typeface;
    }

    /**
     * Subtracts 38 dp from orig, scales by textSizePercentage over the pixel size of 16 sp, and
     * truncates. If 38 dp is 76 px and 16 sp is 32 px, orig 176 with 16 gives (176 - 76) * 16 / 32
     * = 50; orig below 38 dp gives a negative result.
     */
    public static int convertOffset(int orig, float textSizePercentage) {
        return (int) ((orig - DensityUtils.dp2px(38)) * textSizePercentage
                / DensityUtils.sp2px(16f));
    }
}
