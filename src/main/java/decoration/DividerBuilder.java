/*
 * Collects colour, inset and height through chained setters and turns them into an ItemDecoration
 * at build. The decoration reserves a gap under each row and paints the line into that same gap.
 */
package decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ui.DensityUtils;

/** Builds a RecyclerView divider: a line of a colour and height (dp) under each row, inset by a padding (dp). */
public class DividerBuilder {
    private final Context context;
    /**
     * Stays 0 until setColor; build resolves it through ContextCompat, which finds no colour for
     * 0, so setColor must come first.
     */
    private int colorRes;
    private float paddingDp;
    private float heightDp;

    public DividerBuilder(Context context) {
        this.context = context;
    }

    public DividerBuilder setColor(int colorRes) {
        this.colorRes = colorRes;
        return this;
    }

    public DividerBuilder setPadding(float paddingDp) {
        this.paddingDp = paddingDp;
        return this;
    }

    public DividerBuilder setHeight(float heightDp) {
        this.heightDp = heightDp;
        return this;
    }

    public RecyclerView.ItemDecoration build() {
        // Values are resolved once here, so setter calls after build leave a built decoration
        // unchanged.
        final Paint paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, colorRes));
        final int padding = DensityUtils.dp2px(paddingDp);
        // Floors the line at 1 px, so a zero or unset height still draws a hairline.
        final int height = Math.max(1, DensityUtils.dp2px(heightDp));
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, height);
            }

            @Override
            public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    // Spans from the left padding plus the inset to the width minus right padding
                    // and inset: width 1000, paddings 0 and inset 20 px give 20 to 980.
                    canvas.drawRect(parent.getPaddingLeft() + padding, child.getBottom(),
                            parent.getWidth() - parent.getPaddingRight() - padding, child.getBottom() + height, paint);
                }
            }
        };
    }
}
