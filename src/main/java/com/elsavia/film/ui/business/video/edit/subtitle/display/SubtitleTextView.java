/*
 * Subtitle text view that can draw an outlined look. It keeps a second TextView in step with its
 * own text, size, typeface, width limits and layout, and for styles 1 and 3 draws that copy with a
 * stroked paint underneath its own text. The font style type also picks the shadow settings, and
 * the background alpha is set from a percentage. Every text size change also caps the maximum
 * width, based on the video width, or on the screen width until a video size is set.
 */
package com.elsavia.film.ui.business.video.edit.subtitle.display;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Size;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.elsavia.film.R;

import common.lib.core.base.log.LogUtil;
import common.lib.core.text.font.TextSizeConfig;
import common.lib.core.ui.util.DensityUtil;
import common.lib.core.ui.util.DisplayUtil;

public class SubtitleTextView extends AppCompatTextView {
    public static final String LOG_TAG = SubtitleTextView.class.getSimpleName();
    // 0 : 正常字体颜色: Text normal font color
    // 1 : 填充字体颜色: Stroke font color
    // 2 : 阴影字体颜色: Shadow font color
    // 3 : 不填充字体颜色: The text does not fill the outline color
    // 4 : 文本框字体颜色: Text box font color
    public static final int fillColor = TextSizeConfig.FILL_COLOR;
    public static final int shadowColor = TextSizeConfig.SHADOW_COLOR;
    public static final float strokeWidth = TextSizeConfig.STROKE_WIDTH;
    public static final int backgroundColor = TextSizeConfig.BACKGROUND_COLOR;
    //内部TextView用于描边渲染，与自身保持一致
    public final TextView innerTextView;
    public final int screenWidth;
    public int fontStyleType;
    public Size videoSize;

    public SubtitleTextView(Context context) {
        this(context, null);
    }

    public SubtitleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubtitleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIncludeFontPadding(false);
        // Built with the same attributes so it starts with the same look. The null checks in the
        // overrides below are needed because the super constructor can call those overrides before
        // this field is assigned.
        innerTextView = new TextView(context, attrs, defStyleAttr);
        innerTextView.setIncludeFontPadding(false);
        // Fallback base for the width cap while videoSize is null.
        this.screenWidth = DisplayUtil.getScreenWidth(context);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onDraw(Canvas canvas) {
        //描边的时候才绘制
        if (fontStyleType == 1 || fontStyleType == 3) {
            innerTextView.draw(canvas);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (innerTextView != null) {
            innerTextView.layout(left, top, right, bottom);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (innerTextView != null) {
            CharSequence textInner = innerTextView.getText();
            // Text is copied only when it differs, and a redraw is posted so the outline matches
            // the new text.
            if (textInner == null || !textInner.equals(getText())) {
                innerTextView.setText(getText());
                postInvalidate();
            }

            innerTextView.measure(widthMeasureSpec, heightMeasureSpec);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setFontStyleType(int type) {
        // Repeating the current type does nothing. Since the field starts at 0, setting 0 on a new
        // view makes no shadow call either.
        if (fontStyleType == type) {
            return;
        }
        fontStyleType = type;

        // 0 : 正常字体颜色: Text normal font color
        // 1 : 描边字体颜色: Stroke font color
        // 2 : 阴影字体颜色: Shadow font color
        // 3 : 只有描边字体颜色: The text does not fill the outline color
        // 4 : 文本框字体颜色: Text box font color
        if (type == 1 || type == 3) {//描边处理用另一个TextView
            // Stroking makes the copy's glyphs thicker than this view's. Type 1 colours them with
            // fillColor and type 3 with shadowColor.
            TextPaint tp = innerTextView.getPaint();
            tp.setStrokeWidth(strokeWidth);
            tp.setStyle(Paint.Style.FILL_AND_STROKE);
            innerTextView.setTextColor(type == 1 ? fillColor : shadowColor);
            innerTextView.setGravity(getGravity());
            // 主TextView不绘制阴影
            setShadowLayer(0, 0, 0, getResources().getColor(R.color.transparence));
        } else if (type == 2) {//阴影
            // Shadow of radius 3, offset 2 px right and 2 px down, in fillColor for type 2 and in
            // shadowColor for type 4.
            setShadowLayer(3.0f, 2.0f, 2.0F, fillColor);
        } else if (type == 4) {//文本框
            setShadowLayer(3.0f, 2.0f, 2.0F, shadowColor);
        } else {//默认
            setShadowLayer(0.0f, 0.0f, 0.0F, getResources().getColor(R.color.transparence));
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (innerTextView != null) {
            innerTextView.setLayoutParams(params);
        }
        super.setLayoutParams(params);
    }

    @Override
    public void setMaxEms(int maxem) {
        if (innerTextView != null) {
            innerTextView.setMaxEms(maxem);
        }
        super.setMaxEms(maxem);
    }

    @Override
    public void setMaxWidth(int maxpixels) {
        if (innerTextView != null) {
            innerTextView.setMaxWidth(maxpixels);
        }
        LogUtil.d(LOG_TAG, "setMaxWidth->maxPixels=" + maxpixels);
        super.setMaxWidth(maxpixels);
    }

    public void setTextBackgroundColorPercentage(int alphaPercentage) {
        // Maps 0-100 to alpha 0-255 and keeps only the RGB part of backgroundColor; 50 gives
        // round(127.5) = 128.
        int alpha = Math.round(255 * (alphaPercentage / 100.0f));
        int red = (backgroundColor & 0xff0000) >> 16;
        int green = (backgroundColor & 0x00ff00) >> 8;
        int blue = backgroundColor & 0x0000ff;
        setBackgroundColor(Color.argb(alpha, red, green, blue));
    }

    @Override
    public void setTextSize(int unit, float size) {
        // TextView.setTextSize(float) arrives here with COMPLEX_UNIT_SP. sp sizes are converted to
        // pixels before the cap is computed, and any other unit leaves the cap at the full video
        // or screen width.
        int maxWidth = screenWidth;
        if (videoSize != null) {
            maxWidth = videoSize.getWidth();
        }
        if (unit == TypedValue.COMPLEX_UNIT_SP) {
            maxWidth = TextSizeConfig.maxWidth(maxWidth, DensityUtil.spToPx(size));
        } else if (unit == TypedValue.COMPLEX_UNIT_PX) {
            maxWidth = TextSizeConfig.maxWidth(maxWidth, size);
        }

        //限制：最大的文本的宽度
        setMaxWidth(maxWidth);
        if (innerTextView != null) {
            innerTextView.setTextSize(unit, size);
        }
        super.setTextSize(unit, size);
    }

    @Override
    public void setTypeface(Typeface tf) {
        if (innerTextView != null) {
            innerTextView.setTypeface(tf);
        }
        super.setTypeface(tf);
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        if (innerTextView != null) {
            innerTextView.setTypeface(tf, style);
        }
        super.setTypeface(tf, style);
    }

    /**
     * 设置视图宽度，使文本自动换行,wrap_content-字体大小也随着改变...
     * <p>
     * 调整文字大小时，当前最大字数和内部TextView略有不同
     */
    public void setVideoSize(Size videoSize) {
        if (videoSize == null) {
            return;
        }

        // Text size is re-applied only when the width changes, because only the width feeds the
        // cap in setTextSize; it is re-applied in pixels, since getTextSize returns pixels. A
        // change in height alone just stores the new size.
        if (this.videoSize == null || this.videoSize.getWidth() != videoSize.getWidth()) {
            this.videoSize = videoSize;
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize());
        } else {
            this.videoSize = videoSize;
        }
    }

}
