/*
 * Draws subtitle text with an optional outline, shadow and translucent background, keeping its
 * width within the video or screen width. A second, never-attached TextView gets the same text,
 * typeface, size, width limits and layout bounds as this view. For font styles 1 and 3, that view
 * is painted with a stroked paint before this view paints its own text on top, which leaves an
 * outline around each glyph. For styles 2 and 4, a shadow layer is used instead. setVideoSize and
 * setTextSize work together to recompute the maximum width whenever the size or the reference
 * width changes.
 */
package com.elsavia.film.ui.business.films.edit.layout.display;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Size;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.elsavia.film.R;

import app.log.DebugLog;
import app.subtitle3.SubtitleStyles;
import ui.DensityUtils;
import util.ScreenUtils;

/**
 * 支持描边的字幕文本框
 */
public class SubtitleTextView extends AppCompatTextView {

    public static final String TAG = SubtitleTextView.class.getSimpleName();

    public static final int PRIMARY_COLOR = SubtitleStyles.DARK_GRAY;
    public static final int SECONDARY_COLOR = SubtitleStyles.WHITE;
    public static final int BACKGROUND_COLOR = SubtitleStyles.BLACK;
    public static final float STROKE_WIDTH = SubtitleStyles.STROKE_WIDTH;
    /**
     * Current style code. 1 and 3 draw the stroke layer, 2 and 4 use a shadow, and any other value
     * clears the shadow. It starts at 0.
     */
    public int fontStyleType;
    /**
     * Stroke layer. It is never added to the view tree, so every setting it needs is forwarded by
     * hand in the overrides below.
     */
    public final TextView innerTextView;
    /**
     * Width used as the base for the maximum text width once it is set. Until then,
     * defaultMaxWidth is used.
     */
    public Size videoSize;
    public final int defaultMaxWidth;

    public SubtitleTextView(Context context) {
        this(context, null);
    }

    @Override
    public void setTypeface(Typeface tf) {
        // The null check is needed because the superclass constructor can call this override
        // before the final innerTextView field is assigned. The same reason applies to the other
        // forwarding overrides.
        if (this.innerTextView != null) {
            this.innerTextView.setTypeface(tf);
        }
        super.setTypeface(tf);
    }

    public SubtitleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubtitleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIncludeFontPadding(false);
        innerTextView = new TextView(context, attrs, defStyleAttr);
        innerTextView.setIncludeFontPadding(false);
        // Screen width read once at construction. It is the fallback base width when no video size
        // is known.
        defaultMaxWidth = ScreenUtils.getScreenWidth(context);
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        if (this.innerTextView != null) {
            this.innerTextView.setTypeface(tf, style);
        }
        super.setTypeface(tf, style);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onDraw(Canvas canvas) {
        // The stroke layer must be drawn before super.onDraw so that the fill text sits on top of
        // it. Drawing it afterwards would cover the fill.
        if (fontStyleType == 1 || fontStyleType == 3) {
            innerTextView.draw(canvas);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (innerTextView != null) {
            // The stroke layer gets the same bounds as this view, so its glyphs line up under the
            // fill text.
            innerTextView.layout(left, top, right, bottom);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (innerTextView != null) {
            CharSequence innerText = innerTextView.getText();
            // Text is copied into the stroke layer only here, during measure, so text set on this
            // view reaches the outline on the next measure pass. postInvalidate redraws with the
            // new outline.
            if (innerText == null || !innerText.equals(getText())) {
                innerTextView.setText(getText());
                postInvalidate();
            }
            innerTextView.measure(widthMeasureSpec, heightMeasureSpec);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setFontStyleType(int fontStyleType) {
        // Repeating the current code does nothing. The paint setup below only runs when the code
        // actually changes.
        if (this.fontStyleType == fontStyleType) {
            return;
        }
        this.fontStyleType = fontStyleType;
        if (fontStyleType == 1 || fontStyleType == 3) {
            // The stroke width and FILL_AND_STROKE style stay on the inner paint after switching
            // to another code. They just stop being drawn, because onDraw checks the code.
            final Paint textPaint = innerTextView.getPaint();
            textPaint.setStrokeWidth(STROKE_WIDTH);
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            innerTextView.setTextColor(fontStyleType == 1 ? PRIMARY_COLOR : SECONDARY_COLOR);
            // Gravity is copied only at this moment. Gravity changed later on this view does not
            // reach the stroke layer until the code changes again.
            innerTextView.setGravity(getGravity());
            // Clears any shadow left by styles 2 or 4, so the outline and a shadow never show
            // together.
            setShadowLayer(0, 0, 0, getResources().getColor(R.color.transparent));
        } else if (fontStyleType == 2) {
            setShadowLayer(3, 2, 2, PRIMARY_COLOR);
        } else if (fontStyleType == 4) {
            setShadowLayer(3, 2, 2, SECONDARY_COLOR);
        } else {
            setShadowLayer(0, 0, 0, getResources().getColor(R.color.transparent));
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
    public void setMaxEms(int maxems) {
        if (innerTextView != null) {
            innerTextView.setMaxEms(maxems);
        }
        super.setMaxEms(maxems);
    }

    @Override
    public void setMaxWidth(int maxPixels) {
        if (innerTextView != null) {
            innerTextView.setMaxWidth(maxPixels);
        }
        DebugLog.infoWithTag(TAG, "setMaxWidth->maxPixels=" + maxPixels);
        super.setMaxWidth(maxPixels);
    }

    public void setTextBackgroundColorPercentage(int alphaPercentage) {
        // Keeps the RGB channels of BACKGROUND_COLOR and replaces only the alpha. For example, 50
        // gives round(255 × 0.5) = 128, and 100 gives 255. Values outside 0–100 are passed to
        // Color.argb unchecked.
        int argb = Color.argb(Math.round(255 * (alphaPercentage / 100f)), ((BACKGROUND_COLOR & 0x00FF0000) >> 16), ((BACKGROUND_COLOR & 0x0000FF00) >> 8), (BACKGROUND_COLOR & 0x000000FF));
        setBackgroundColor(argb);
    }

    @Override
    public void setTextSize(int unit, float size) {
        // The base width is the video width when known, otherwise the screen width. It is then
        // adjusted for the text size.
        int maxWidth = defaultMaxWidth;
        if (videoSize != null) {
            maxWidth = videoSize.getWidth();
        }
        if (unit == TypedValue.COMPLEX_UNIT_SP) {
            // SP sizes are converted to pixels before the adjustment, so both units feed
            // convertOffset a pixel size. Any other unit leaves the base width unadjusted.
            maxWidth = SubtitleStyles.convertOffset(maxWidth, DensityUtils.sp2px(size));
        } else if (unit == TypedValue.COMPLEX_UNIT_PX) {
            maxWidth = SubtitleStyles.convertOffset(maxWidth, size);
        }
        // This is called before the size is applied, so both the stroke layer and this view get
        // the new limit through the setMaxWidth override.
        setMaxWidth(maxWidth);
        if (innerTextView != null) {
            innerTextView.setTextSize(unit, size);
        }
        super.setTextSize(unit, size);
    }

    public void setVideoSize(Size size) {
        if (size == null) {
            return;
        }
        // If the width is unchanged, the new size is only stored. A different width, or the first
        // size, re-applies the current pixel text size so that setTextSize recomputes the maximum
        // width from the new video width.
        if (this.videoSize != null && this.videoSize.getWidth() == size.getWidth()) {
            this.videoSize = size;
        } else {
            this.videoSize = size;
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize());
        }
    }
}
