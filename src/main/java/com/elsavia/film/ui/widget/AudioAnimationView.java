/*
 * Draws five white rounded bars whose heights follow a volume level plus random jitter. onMeasure
 * derives the bar width from the view size. setVolumeHeight stores the level, and each onDraw
 * picks new jitter and schedules another frame 150 ms later while isAnimate holds.
 */
package com.elsavia.film.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class AudioAnimationView extends View {

    private static final String TAG = "AudioAnimationView";
    private Paint paint;
    private int padding;
    private int viewWidth;
    private int viewHeight;
    private int space;
    private int rectWidth;
    private float randomHeight;
    private Random random;
    private int columnCount = 5;
    private List<RectF> rectFList;
    private int[] randomSet;
    private int[] sandSet;
    private boolean isAnimate;
    /**
     * Kept volatile so that a value written by setVolumeHeight on another thread is seen by the
     * next draw.
     */
    private volatile float volumeHeight;

    public AudioAnimationView(Context context) {
        super(context);
        init();
    }

    public AudioAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void invalidateView() {
        postInvalidate();
    }

    private int dpToPx(float dps) {
        return Math.round(dps * getResources().getDisplayMetrics().density);
    }

    private void init() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        random = new Random();
        padding = dpToPx(4);
        //每列的间隔
        space = 10;
        isAnimate = true;
        initRect();
    }

    private void initRect() {
        rectFList = new ArrayList<>(columnCount);
        // nCopies fills the list with one shared RectF. This still draws correctly because each
        // bar sets the rect and draws it before the next bar.
        rectFList.addAll(Collections.nCopies(columnCount, new RectF()));
        //初始高度
        randomSet = new int[]{
                5, 11, 16, 10, 6
        };
        sandSet = new int[]{0, 0, 0, 0, 0};
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int space_w = space + rectWidth;
        for (int i = 0; i < rectFList.size(); i++) {

            randomSet[i] = random.nextInt(16);
        }

        // Five random values from 0 to 15 are sorted, then placed so the middle bar gets the
        // largest. The inner bars get the 4th and 3rd values, capped into 5 to 9 when above 10.
        // The outer bars get the 2nd and smallest values, capped into 0 to 4 when above 5.
        Arrays.sort(randomSet);
        sandSet[0] = randomSet[1];
        if (sandSet[0] > 5) {
            sandSet[0] = random.nextInt(5);
        }

        sandSet[1] = randomSet[3];
        if (sandSet[1] > 10) {
            sandSet[1] = 5 + random.nextInt(5);
        }

        sandSet[2] = randomSet[4];

        sandSet[3] = randomSet[2];
        if (sandSet[3] > 10) {
            sandSet[3] = 5 + random.nextInt(5);
        }

        sandSet[4] = randomSet[0];
        if (sandSet[4] > 5) {
            sandSet[4] = random.nextInt(5);
        }

        for (int i = 0; i < rectFList.size(); i++) {

            // Example: setVolumeHeight(20) stores 10, so with viewHeight 100 the bar top is 100 -
            // 40 - jitter, e.g. 57 for a jitter of 3. The top is then shifted down by padding.
            randomHeight = (viewHeight - viewHeight * (volumeHeight / 25)) - (sandSet[i]);
            if (randomHeight < -16) {
                randomHeight = -16;
            }
            // Each bar spans from space_w*(i+0.5)+padding to space_w*(i+0.5)+rectWidth, so its
            // drawn width is rectWidth minus padding.
            rectFList.get(i).set(space_w * (0.5f + i) + padding, randomHeight + +padding, space_w * (0.5f + i) + rectWidth, viewHeight + padding);
            canvas.drawRoundRect(rectFList.get(i), 5, 5, paint);
        }

        if (isAnimate) {
            // Each frame schedules the next one. After startAnimation(false) the loop stops after
            // one more draw.
            postDelayed(() -> invalidateView(), 150);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec) - padding * 2;
        viewHeight = MeasureSpec.getSize(heightMeasureSpec) - padding * 2;
        // Example: a width of 108 px with a padding of 4 gives viewWidth 100 and rectWidth
        // (100-40)/5 = 12.
        rectWidth = (viewWidth - space * (columnCount - 1)) / columnCount;
    }

    public void setVolumeHeight(float volumeHeight) {
        // Input is shifted down by 10 and floored at 1; e.g. 5 becomes 1 and 30 becomes 20.
        float height = volumeHeight - 10f;

        if (height < 1) {
            height = 1;
        }
        this.volumeHeight = height;
    }

    public void startAnimation(boolean isAnimate) {
        // Only sets the flag and does not trigger a draw by itself.
        this.isAnimate = isAnimate;
    }

}
