/*
 * Renders a subtitle as a text view that can draw an outline, a drop shadow or a tinted
 * background. The outline comes from a second, detached TextView whose paint is switched to
 * fill-and-stroke. That view mirrors this view's text, size, typeface, gravity and width limits,
 * is measured and laid out with the same specs and bounds, and is drawn onto the same canvas just
 * before the normal text. The shadow styles use this view's own shadow layer instead. Every text
 * size change also caps the maximum width, derived from the video width when one is set and
 * otherwise from the screen width.
 */
package com.elsavia.film.ui.business.video.edit.layout.display;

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

import com.editor.app.base.util.DensityUtils;
import com.editor.app.base.util.ScreenUtil;
import com.editor.app.common.log.LogUtil;
import com.editor.app.data.subtitle.style.SubtitleStyleConstants;

/**
 * 字幕显示控件，支持描边、阴影和背景色样式。
 */
public class SubtitleTextView extends AppCompatTextView {

    public static final String TAG = SubtitleTextView.class.getSimpleName();

    public static final int FONT_COLOR_PRIMARY = SubtitleStyleConstants.COLOR_PRIMARY;
    public static final int FONT_COLOR_SECONDARY = SubtitleStyleConstants.COLOR_SECONDARY;

    public static final float STROKE_WIDTH = SubtitleStyleConstants.STROKE_WIDTH;
    public static final int BACKGROUND_COLOR = SubtitleStyleConstants.BACKGROUND_COLOR;

    /**
     * 默认参考宽度。
     */
    public final int screenDensity;

    /**
     * TextView内部处理描边。
     */
    public final TextView innerTextView;

    /**
     * 字体样式。
     */
    public int fontStyleType;

    /**
     * SubtitleTextView要参考的视频尺寸。
     */
    public Size videoSize;

    public SubtitleTextView(Context context) {
        this(context, null);
    }

    public SubtitleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubtitleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Until this constructor returns, innerTextView is still null and screenDensity is still
        // 0, so the overridden setters below skip the mirroring if the super constructor calls
        // them.
        super(context, attrs, defStyleAttr);

        // Font padding is turned off here and on the outline layer so both text layouts have the
        // same vertical extent.
        setIncludeFontPadding(false);

        // 创建一个TextView处理描边。
        this.innerTextView = new TextView(context, attrs, defStyleAttr);
        innerTextView.setIncludeFontPadding(false);

        // The screen width is the fallback reference width in setTextSize until setVideoSize
        // supplies a video width.
        screenDensity = ScreenUtil.getScreenWidth(context);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onDraw(Canvas canvas) {
        // 绘制描边。
        if (fontStyleType == 1
                || fontStyleType == 3) {
            // Only styles 1 and 3 draw the outline layer. It goes first so the fill drawn by
            // super.onDraw covers the inner part of the stroke and only a border stays visible.
            innerTextView.draw(canvas);
        }

        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (innerTextView != null) {
            // The outline layer gets the same bounds as this view so its glyphs line up with the
            // ones drawn by super.onDraw.
            innerTextView.layout(left, top, right, bottom);
        }

        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (innerTextView != null) {
            // 处理内置的TextView。
            final CharSequence innerText = innerTextView.getText();
            // Text reaches the outline layer only here, so a new text shows in the outline on the
            // next measure pass. The equality check avoids resetting identical text on every pass.
            if (innerText == null || !innerText.equals(getText())) {
                innerTextView.setText(getText());

                // The outline layer has no parent to invalidate, so this view schedules its own
                // redraw to show the updated outline.
                postInvalidate();
            }
            // Measuring with the same specs keeps the outline layer's line breaks identical to
            // this view's.
            innerTextView.measure(widthMeasureSpec, heightMeasureSpec);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置字体样式
     *
     * @param fontStyleType 字体样式，1、3为描边，2、4为阴影。
     */
    public void setFontStyleType(int fontStyleType) {
        // Repeating the current style returns early. Because the field starts at 0, a first call
        // with 0 changes nothing.
        if (this.fontStyleType == fontStyleType) {
            return;
        }
        this.fontStyleType = fontStyleType;

        // Styles 1 and 3 outline the text through the outline layer and clear this view's shadow.
        // Styles 2 and 4 add a shadow of radius 3, offset by 2,2, in the primary or secondary
        // color. Any other value clears the shadow. Switching away from an outline style leaves
        // the outline paint as is, since onDraw then skips that layer.
        if (fontStyleType == 1
                || fontStyleType == 3) {
            // 描边由内部的TextView处理。
            TextPaint paint = innerTextView.getPaint();
            // The stroke width only shows because the paint style becomes FILL_AND_STROKE next.
            // Style 1 outlines in the primary color and style 3 in the secondary color.
            paint.setStrokeWidth(STROKE_WIDTH);
            //设置描边样式
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            innerTextView.setTextColor(fontStyleType == 1 ? FONT_COLOR_PRIMARY : FONT_COLOR_SECONDARY);
            // Gravity is copied here, and setGravity forwards later changes to the outline
            // layer.
            innerTextView.setGravity(getGravity());

            // 不再需要阴影。
            setShadowLayer(0, 0, 0, getResources().getColor(2131099754));
        } else if (fontStyleType == 2) {
            // 阴影。
            setShadowLayer(3, 2, 2, FONT_COLOR_PRIMARY);
        } else if (fontStyleType == 4) {
            // 阴影。
            setShadowLayer(3, 2, 2, FONT_COLOR_SECONDARY);
        } else {
            // 不需阴影。
            setShadowLayer(0, 0, 0, getResources().getColor(2131099754));
        }
    }

    @Override
    public void setGravity(int gravity) {
        if (innerTextView != null) {
            innerTextView.setGravity(gravity);
        }

        super.setGravity(gravity);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (innerTextView != null) {
            // Layout params, max ems and max width are forwarded as well, so the outline layer
            // wraps lines at the same width as the fill.
            innerTextView.setLayoutParams(params);
        }

        super.setLayoutParams(params);
    }

    @Override
    public void setMaxEms(int maxems) {
        if (innerTextView != null) {
            innerTextView.setMaxEms(maxems);
        }

        super.setMaxEms(maxems);
    }

    @Override
    public void setMaxWidth(int maxpixels) {
        if (innerTextView != null) {
            innerTextView.setMaxWidth(maxpixels);
        }
        LogUtil.info(TAG, "setMaxWidth->maxPixels=" + maxpixels);

        super.setMaxWidth(maxpixels);
    }

    /**
     * 设置字幕背景色透明度。
     *
     * @param percent 百分比, 0-100，0透明，100不透明。
     */
    public void setTextBackgroundColorPercentage(final int percent) {
        // Example: percent 50 gives alpha 0.5, and Math.round(127.5f) is 128. The background keeps
        // BACKGROUND_COLOR's RGB with alpha 128 of 255, and that constant's own alpha byte is
        // dropped.
        float alpha = percent / 100f;
        int backgroundColor = Color.argb(Math.round(alpha * 255),
                (BACKGROUND_COLOR & 0xff0000) >> 16,
                (BACKGROUND_COLOR & 0xff00) >> 8,
                BACKGROUND_COLOR & 0xff);
        setBackgroundColor(backgroundColor);
    }

    @Override
    public void setTextSize(int unit, float size) {
        // The reference width is the video width once setVideoSize has provided one, otherwise the
        // screen width captured in the constructor.
        int videoWidth = screenDensity;
        if (videoSize != null) {
            videoWidth = videoSize.getWidth();
        }

        // 根据视频宽度，设置SubtitleTextView的最大宽度。
        if (unit == TypedValue.COMPLEX_UNIT_SP) {
            // SP sizes are converted to pixels first, so calculateMaxWidth always receives a pixel
            // size. Any other unit skips the calculation, and the reference width itself becomes
            // the maximum width.
            videoWidth = SubtitleStyleConstants.calculateMaxWidth(videoWidth, DensityUtils.sp2px(size));
        } else if (unit == TypedValue.COMPLEX_UNIT_PX) {
            videoWidth = SubtitleStyleConstants.calculateMaxWidth(videoWidth, size);
        }
        // Going through the overridden setMaxWidth also applies the limit to the outline layer and
        // logs it.
        setMaxWidth(videoWidth);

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

    public void setVideoSize(Size videoSize) {
        if (videoSize == null) {
            return;
        }
        // Only a change in width triggers a recalculation. The current size is reapplied in
        // pixels, since getTextSize returns pixels, so that setTextSize recomputes the maximum
        // width. A null size is ignored and the previous one is kept.
        if (this.videoSize == null || this.videoSize.getWidth() != videoSize.getWidth()) {
            this.videoSize = videoSize;
            // 参考宽度改变时，重新计算最大宽度。
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize());
        } else {
            // With the same width the new size object is still stored, but the maximum width is
            // left unchanged.
            this.videoSize = videoSize;
        }
    }
}
