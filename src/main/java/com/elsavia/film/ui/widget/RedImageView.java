/*
 * Image view that can paint a filled dot over its top-right corner. setDrawRed toggles the dot,
 * and onSizeChanged places it each time the view's size changes.
 */
package com.elsavia.film.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RedImageView extends AppCompatImageView {
    private RectF rectView;
    private RectF rectRed;
    private Paint paint;
    private boolean isDrawRed;

    public RedImageView(Context context) {
        this(context, null);
    }

    public RedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPath();
    }

    /**
     * dp文件单位转换为像素数
     *
     * @param dp dp文件单位
     * @return dp文件单位转换为像素数
     */
    private int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel, so 8dp at density 1.5 gives 12.
        return Math.round(dp * density);
    }

    /**
     * 初始化画笔
     */
    private void initPath() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(2131099751));
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        // super draws the image first, so the dot sits on top of it.
        super.onDraw(canvas);
        if (isDrawRed) {
            // Draws into rectRed, which first exists after onSizeChanged has run.
            canvas.drawOval(rectRed, paint);
        }
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rectView = new RectF(0, 0, w, h);
        rectRed = new RectF(0, 0, dpToPx(8), dpToPx(8));
        // The dot is 8dp square, moved to touch the right and top edges. At density 2 on a
        // 100px-wide view it becomes (84, 0, 100, 16).
        rectRed.set(rectView.right - rectRed.right, 0, rectView.right, rectRed.bottom);
    }


    public void setDrawRed(boolean drawRed) {
        // Redraw so the change shows at once.
        isDrawRed = drawRed;
        invalidate();
    }
}
