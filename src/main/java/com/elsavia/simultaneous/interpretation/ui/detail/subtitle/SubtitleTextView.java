/*
 * Displays one subtitle paragraph, highlights a span of it with a background color, and turns
 * short taps into the lattice entry under the finger. setParagraph stores the paragraph and
 * rebuilds the text, adding the highlight span only when the given range fits the content.
 * onTouchEvent times each press and converts a quick tap into a character offset in the text
 * layout. After posting to the view's queue, it looks up the lattice whose cumulative origin-text
 * length covers that offset and passes it to the click listener.
 */
package com.elsavia.simultaneous.interpretation.ui.detail.subtitle;

import app.util.FeatureSwitch;
import app.util.Logger;

import app.model.IndexTriple;

import collection.CollectionUtils;

import ui.DensityUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.elsavia.simultaneous.interpretation.data.entity.SITaskSubtitleParagraph;

import java.util.List;

/**
 * 字幕内容：
 * <p>
 * 1.可选中文字
 * 2.高亮显示
 * 3.本身点击引起定位
 */
public class SubtitleTextView extends AppCompatTextView {

    public static final String TAG = SubtitleTextView.class.getSimpleName();
    public static final int NORMAL_COLOR = Color.parseColor("#96E6B7");
    // 高亮背景色
    public static final int HIGHLIGHT_COLOR = Color.parseColor("#FFC9DAFF");

    public static final int HIGHLIGHT_PADDING = DensityUtils.dp2px(2.0F);
    public final Paint paint;
    public final boolean lowVersionFlag;

    public SITaskSubtitleParagraph<?> paragraph;
    // 当前段落高亮的开始下标
    public int highlightStart = -1;
    // 当前段落高亮的结束下标
    public int highlightEnd = -1;
    // 当前段落高亮的背景色
    public final BackgroundColorSpan highlightSpan = new BackgroundColorSpan(HIGHLIGHT_COLOR);
    public int paragraphIndex;
    // 文字点击监听器
    public OnClickTextListener clickListener;
    public OnTextChangeListener textChangeListener;
    // 按下时间，用于判断是否为短按
    public long mLastTouchTime = -1;

    public SubtitleTextView(Context context) {
        this(context, null);
    }

    public SubtitleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubtitleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        lowVersionFlag = FeatureSwitch.isLowVersion();
        setSelected(true);
        setLongClickable(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Turns off fallback line spacing on Android P and later, so glyphs from fallback
            // fonts do not enlarge line heights.
            setFallbackLineSpacing(false);
        }
    }

    public static boolean isValidRange(int start, int end, int len) {
        // Accepts an empty range such as (3, 3) and a range ending exactly at len; the -1 defaults
        // fail, which is how a missing highlight is rejected.
        boolean valid = start >= 0 && start <= end && end >= 0 && end <= len;
        return valid;
    }

    public void setParagraph(int paragraphIndex, SITaskSubtitleParagraph<?> paragraph, IndexTriple highlight) {
        if (paragraph == null) {
            // A null paragraph leaves the previous text, paragraph and highlight untouched.
            return;
        }
        this.paragraphIndex = paragraphIndex;
        this.paragraph = paragraph;
        SpannableStringBuilder spannableString = new SpannableStringBuilder(paragraph.getParagraphContent());
        int contentLen = spannableString.length();
        // Reset first so that a call without a highlight clears any highlight kept from an earlier
        // paragraph.
        highlightStart = -1;
        highlightEnd = -1;
        if (highlight != null) {
            highlightStart = highlight.getSecond();
            highlightEnd = highlight.getThird();
        }
        if (isValidRange(highlightStart, highlightEnd, contentLen)) {
            // Example: content of length 10 with highlight second 2 and third 5 colors characters
            // 2 to 4; exclusive-inclusive means text inserted right at the end would join the
            // span.
            spannableString.setSpan(highlightSpan, highlightStart, highlightEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        setCursorVisible(false);
        //进入时隐藏光标
        setText(spannableString);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press starts the tap timer; an UP without a prior DOWN compares against -1 and
                // is never a short tap.
                mLastTouchTime = System.currentTimeMillis();
                Logger.debug(TAG, "mLastTouchTime=" + mLastTouchTime);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:
                // Only presses released within 500 ms count as taps; longer presses produce no
                // click callback.
                if (System.currentTimeMillis() - mLastTouchTime <= 500) {
                    float x = event.getX();
                    int y = (int) event.getY();
                    x -= getTotalPaddingLeft();
                    // Converts view coordinates to text-layout coordinates by removing padding and
                    // adding the scroll offset.
                    y -= getTotalPaddingTop();

                    x += getScrollX();
                    y += getScrollY();

                    final Layout layout = getLayout();
                    int line = layout.getLineForVertical(y);
                    final int offsetPosition = getOffsetForPosition(event.getX(), event.getY());
                    int clickOffset = layout.getOffsetForHorizontal(line, x);
                    float offsetX = layout.getPrimaryHorizontal(clickOffset);
                    // getOffsetForHorizontal returns the nearest character boundary; if that
                    // boundary lies right of the tap, stepping left gives the offset of the
                    // character the tap is inside.
                    final int finalClickOffset = offsetX > x ? layout.getOffsetToLeftOf(clickOffset) : clickOffset;
                    Logger.info(TAG, "onTouchEvent-x=" + x + ",clickOffset=" + clickOffset + ",offsetX=" + offsetX + ",finalClickOffset=" + finalClickOffset + ",offsetPosition=" + offsetPosition);
                    if (clickListener != null) {
                        // Posted so that the lookup and callback run after this touch event has
                        // been fully handled, including by the superclass.
                        post(() -> notifyClickAt(finalClickOffset));
                    }
                }
            default:
                break;
        }
        // The superclass still receives every event, so selection and long press keep working
        // alongside the tap handling.
        return super.onTouchEvent(event);
    }

    private void notifyClickAt(int offset) {
        final SITaskSubtitleParagraph.SubtitleLattices lattices = findLatticesAt(offset);
        if (lattices != null) {
            clickListener.onClick(lattices);
        }
    }

    /**
     * Sums origin lattice lengths and returns the first lattice whose running end is past
     * offset: with lengths 3 and 4, offset 2 gives the first, 3 the second, 7 null. Empty lattices
     * add 0.
     */
    public final SITaskSubtitleParagraph.SubtitleLattices findLatticesAt(int offset) {
        if (paragraph == null) {
            return null;
        }
        final List<SITaskSubtitleParagraph.SubtitleLattices> latticesList = paragraph.getLatticesList();
        if (CollectionUtils.isEmpty(latticesList)) {
            return null;
        }
        int mOffset = 0;
        for (SITaskSubtitleParagraph.SubtitleLattices lattices : latticesList) {
            String originLattice = lattices.getOriginLattice();
            if (!TextUtils.isEmpty(originLattice)) {
                mOffset += originLattice.length();
            }
            if (offset < mOffset) {
                lattices.getStartTime();
                return lattices;
            }
        }
        return null;
    }

    public void setOnClickTextListener(OnClickTextListener listener) {
        this.clickListener = listener;
    }

    public void setOnTextChangeListener(OnTextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    public interface OnClickTextListener {
        void onClick(SITaskSubtitleParagraph.SubtitleLattices label);
    }

    public interface OnTextChangeListener {

    }
}
