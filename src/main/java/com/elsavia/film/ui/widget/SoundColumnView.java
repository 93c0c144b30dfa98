/*
 * Draws five vertical white bars whose heights follow low-frequency FFT magnitudes of the latest
 * PCM buffer. updatePcmData accepts at most one buffer per 300 ms. It transforms the buffer into
 * an interleaved real/imaginary array, stores byte-sized magnitudes in mColumnDataArray and
 * requests a redraw. onDraw turns the first five entries into line segments rising from the bottom
 * edge, each twice its value tall. A null buffer restores the all-ones default.
 */
package com.elsavia.film.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import j.c.a.FastFourier;

/**
 * 录屏声音的展示样式
 */
public class SoundColumnView extends View {
    //柱子数量
    private static final int COLUMN_COUNT = 5;
    /**
     * Each default entry is 1, so idle bars appear as 2-pixel stubs.
     */
    private static final byte[] DEFAULT_FFT_BYTES = new byte[COLUMN_COUNT];

    static {
        for (int i = 0; i < COLUMN_COUNT; i++) {
            DEFAULT_FFT_BYTES[i] = 1;
        }
    }

    private byte[] mColumnDataArray = DEFAULT_FFT_BYTES;
    private final Rect mRect = new Rect();
    private float[] mPoints;
    private final Paint mPaint = new Paint();
    private Canvas bufferCanvas;
    private Bitmap mBufferBitmap;
    private float columnWidth;
    private float intervalWidth;
    private double[] mFftBytes;
    private long mLastUpdateTime = System.currentTimeMillis();
    private int viewWidth;//view的宽度
    private int viewHeight;//view的高度

    public SoundColumnView(Context context) {
        this(context, null);
    }

    public SoundColumnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SoundColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SoundColumnView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mPaint.setStrokeWidth(8);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mColumnDataArray == null) {
            return;
        }
        //按柱形图可视化声音频谱[FFT]
        if (mPoints == null || mPoints.length < mColumnDataArray.length * 4) {
            // drawLines takes four floats per segment (startX, startY, endX, endY).
            mPoints = new float[mColumnDataArray.length * 4];
        }
        mRect.set(0, 0, getWidth(), getHeight());

        int w = mRect.width() / COLUMN_COUNT;
        int h = mRect.height();
        for (int i = 0; i < COLUMN_COUNT; i++) {
            // A byte cast wraps magnitudes above 127 to negative values; such entries are reset to
            // 1 in place.
            if (mColumnDataArray[i] < 0) {
                mColumnDataArray[i] = 1;
            }
            // Each bar is centred in its slot using integer division: with a width of 500, w is
            // 100 and bar 2 sits at x = 250.
            float x = w * i + w / 2;
            mPoints[i * 4] = x;
            mPoints[i * 4 + 1] = h;
            mPoints[i * 4 + 2] = x;
            // A stored value of 30 gives a bar 60 px tall; the largest byte, 127, reaches 254 px.
            mPoints[i * 4 + 3] = h - mColumnDataArray[i] * 2;
        }
        canvas.drawLines(mPoints, mPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With a width of 500, columnWidth is 80 and intervalWidth is 25: 400 px for bars plus 100
        // px over four gaps.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        //计算柱子宽度和间距的宽度  柱子总宽占80%，间距总宽占20%
        columnWidth = (float) (viewWidth * 0.8 / COLUMN_COUNT);
        intervalWidth = (float) (viewWidth * 0.2 / (COLUMN_COUNT - 1));
    }

    /**
     * 根据pcm音频数据来绘制音频的柱形图
     *
     * @param pcmData pcm音频数据
     */
    public void updatePcmData(byte[] pcmData) {
        try {
            if (pcmData != null) {
                // Rejected calls leave mLastUpdateTime unchanged, so every call within 300 ms of
                // the last accepted one is dropped.
                if (System.currentTimeMillis() - mLastUpdateTime <= 300) {
                    return;
                }
                int len = pcmData.length;

                //FFT变换
                FastFourier mFft = new FastFourier(len);
                // Each sample becomes a complex value: the real part at the even index and a zero
                // imaginary part at the next index.
                double[] toTransform = new double[len * 2];

                for (int i = 0; i < len; i++) {
                    toTransform[i * 2] = pcmData[i];
                    toTransform[i * 2 + 1] = 0.0;
                }
                mFft.transform(toTransform);

                mFftBytes = toTransform;
                byte[] model = new byte[toTransform.length / 2 + 1];
                // Slot 0 takes the absolute value of toTransform[0], and that slot becomes the
                // first bar.
                model[0] = (byte) Math.abs(toTransform[0]);
                model[toTransform.length / 2] = (byte) Math.abs(toTransform[1]);
                for (int i = 1; i < toTransform.length / 2; i++) {
                }

                int flag = 0;
                //取前几个频点的幅值作为柱子高度
                for (int i = 1; i < COLUMN_COUNT; i++) {
                    flag = 2 * i;
                    model[i] = (byte) (Math.hypot(toTransform[flag], toTransform[flag + 1]));
                }
                mColumnDataArray = model;

            } else {
                // The shared default array is installed, and the timestamp below still advances.
                mColumnDataArray = DEFAULT_FFT_BYTES;
            }
            mLastUpdateTime = System.currentTimeMillis();
            postInvalidate();
        } catch (Exception e) {
            // Any exception is printed and swallowed, so the view keeps its previous bar data.
            e.printStackTrace();
        }
    }
}
