/*
 * GIF image view that draws a thin stroke circle over its content, with anti-aliasing and bitmap
 * filtering forced on for all drawing on its canvas.
 */
package com.elsavia.film.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;

import pl.droidsonroids.gif.GifImageView;

public class RoundedGigImageView extends GifImageView {
    private Paint  paint;
    private PaintFlagsDrawFilter filter;

    public RoundedGigImageView(Context context) {
        super(context);
        init();
    }

    public RoundedGigImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundedGigImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public RoundedGigImageView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.6f);
        paint.setColor(0xb3ffffff);
        int paintFlags = Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG | 0x100;
        paint.setFlags(paintFlags);
        // Clears no flags and adds anti-aliasing and bitmap filtering to every paint used on the
        // canvas it is set on.
        filter = new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // This runs during construction, so it only applies to a drawable already set from the layout
        // attributes.
        if (this.getDrawable() != null) {
            this.getDrawable().setFilterBitmap(true);
            this.getDrawable().setDither(true);
        }
    }
    @Override
    public void onDraw(Canvas canvas) {
        // The filter is set before super draws, so the image itself is also smoothed.
        canvas.setDrawFilter(filter);
        super.onDraw(canvas);
        int radius = getWidth() / 2;
        float borderWidth = 1.6f;
        float halfHeight = getHeight() / 2;
        // The circle is centred on the view, with a radius of half the height minus the 1.6
        // stroke. A 100 by 100 view gets centre (50, 50) and radius 48.4, which keeps the stroke
        // inside the top and bottom edges.
        canvas.drawCircle(radius, halfHeight, halfHeight - borderWidth, paint);
    }
}
