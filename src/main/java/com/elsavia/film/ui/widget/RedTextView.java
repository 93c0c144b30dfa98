/*
 * Text view that can paint a filled dot at its right edge. rectRed holds the dot's size and
 * rectDrawRed its position on screen; onSizeChanged and the sized setDrawRed recompute that
 * position from the current width.
 */
package com.elsavia.film.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RedTextView extends AppCompatTextView {
    private RectF rectView;
    private RectF rectRed;
    private RectF rectDrawRed;
    private Paint paint;
    private boolean isDrawRed;

    public RedTextView(Context context) {
        this(context, null);
    }


    /**
     * Changes the dot size. If the view has already been laid out, rectDrawRed is placed from
     * rectRed again here; otherwise this happens in onSizeChanged.
     */
    public void setDrawRed(int dp, boolean drawRed) {
        rectRed = new RectF(0, 0, dpToPx(dp), dpToPx(dp));
        if (rectView != null) {
            rectDrawRed.set(rectView.right - rectRed.right, rectRed.bottom / 2, rectView.right, rectRed.bottom / 2 + rectRed.bottom);
        }
        isDrawRed = drawRed;
        invalidate();
    }

    public RedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPath();
    }

    /**
     * Keeps the current dot size; only the visibility flag changes.
     */
    public void setDrawRed(boolean drawRed) {
        isDrawRed = drawRed;
        invalidate();
    }

    /**
     * dp文件单位转换为像素数
     *
     * @param dp dp文件单位
     * @return dp文件单位转换为像素数
     */
    private int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel, e.g. 8dp at density 2.5 gives 20.
        return Math.round(dp * density);
    }

    /**
     * 初始化画笔和红点区域
     */
    private void initPath() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(2131099751));
        // Both rects start at 8dp, so onSizeChanged can read rectRed's size and call set on
        // rectDrawRed before any setDrawRed call.
        rectRed = new RectF(0, 0, dpToPx(8), dpToPx(8));
        rectDrawRed = new RectF(0, 0, dpToPx(8), dpToPx(8));
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        super.onDraw(canvas);
        if (isDrawRed) {
            // The dot is drawn after super, so it appears above the text.
            canvas.drawOval(rectDrawRed, paint);
        }
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rectView = new RectF(0, 0, w, h);
        // The dot hangs half its height below the top. At density 2 with the default 8dp and a
        // 200px width, the rect is (184, 8, 200, 24).
        rectDrawRed.set(rectView.right - rectRed.right, rectRed.bottom / 2, rectView.right, rectRed.bottom / 2 + rectRed.bottom);
    }


}
