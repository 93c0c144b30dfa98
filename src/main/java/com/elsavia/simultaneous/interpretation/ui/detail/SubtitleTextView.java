/*
 * Shows one subtitle paragraph with an optional background highlight and turns a quick tap on its
 * text into a callback naming the lattice under the finger. bindParagraph stores the paragraph and
 * sets its text, adding the highlight span when the range fits; findLatticesAt later walks that
 * stored paragraph. onTouchEvent times each press from ACTION_DOWN. On a release within 500 ms it
 * maps the touch point to a character offset and posts notifyClickAt, which looks up the lattice
 * and calls the click listener.
 */
package com.elsavia.simultaneous.interpretation.ui.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.app.subtitle.detail.ui.adapter.HighlightRange;
import com.common.base.lib.utils.LogUtils;
import com.common.base.lib.utils.UiUtils;
import collection.CollectionUtils;
import ui.DensityUtils;

import com.elsavia.simultaneous.interpretation.data.entity.SITaskSubtitleParagraph;

import java.util.List;

/**
 * @desc :自定义TextView-用于字幕段落的高亮显示及点击定位
 */
public class SubtitleTextView extends AppCompatTextView {
    public final static String TAG = SubtitleTextView.class
            .getSimpleName();
    /**
     * Set on each ACTION_DOWN; while it is still -1, the elapsed time on release is far above 500
     * ms, so no tap is reported.
     */
    public long lastTouchTime = -1;
    public static final int HIGHLIGHT_COLOR = Color.parseColor("#FF284EA1");
    public final BackgroundColorSpan highlightSpan = new BackgroundColorSpan(HIGHLIGHT_COLOR);
    /**
     * Offsets into the paragraph text, -1 when no highlight applies; both are reset on each bind.
     */
    public int highlightStart = -1, highlightEnd = -1;
    public OnClickTextListener clickListener;
    public SITaskSubtitleParagraph<?> paragraph;

    static {
        Color.parseColor("#96E6B7");
        DensityUtils.dpToPx(2.0F);
    }

    public SubtitleTextView(Context context) {
        this(context, null);
    }

    public SubtitleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubtitleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new Paint();
        UiUtils.init();
        setSelected(true);
        setLongClickable(true);
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
    }

    private void notifyClickAt(int clickOffset) {
        SITaskSubtitleParagraph.SubtitleLattices lastLattices = findLatticesAt(clickOffset);
        if (lastLattices != null) {
            clickListener.onLatticesClicked(lastLattices);
        }
    }

    /**
     * Matches the offset against the running sum of lattice content lengths. With lengths 3 and 4,
     * offsets 0..2 map to the first and 3..6 to the second. Past the total, or with no paragraph
     * or lattices, it returns null.
     */
    public final SITaskSubtitleParagraph.SubtitleLattices findLatticesAt(int clickOffset) {
        if (this.paragraph == null) {
            return null;
        }
        List<SITaskSubtitleParagraph.SubtitleLattices> latticesList = this.paragraph.getLatticesList();
        if (CollectionUtils.isEmpty(latticesList)) {
            return null;
        }
        String latticesContent;
        int endOffset = 0;
        SITaskSubtitleParagraph.SubtitleLattices lastLattices = null;
        for (SITaskSubtitleParagraph.SubtitleLattices lattices : latticesList) {
            // A null or empty lattice adds 0, so it never matches.
            endOffset += (latticesContent = lattices.getLatticesContent()) == null || TextUtils.isEmpty(latticesContent) ? 0 : latticesContent.length();
            if (clickOffset < endOffset) {
                lattices.getStartTime();
                lastLattices = lattices;
                break;
            }
        }
        return lastLattices;
    }

    public void bindParagraph(int position, SITaskSubtitleParagraph<?> paragraph, HighlightRange highlight) {
        // A null paragraph returns early, leaving the previous text, paragraph and highlight
        // fields in place.
        if (paragraph == null) {
            return;
        }
        this.paragraph = paragraph;
        // 获取原始文本
        SpannableStringBuilder ssb = new SpannableStringBuilder(paragraph.getParagraphContent());
        int maxLength = ssb.length();
        //        此处特定高亮范围
        highlightStart = -1;
        highlightEnd = -1;
        if(highlight!=null){
            highlightStart = highlight.getStart();
            highlightEnd = highlight.getEnd();
        }
        // A range past the text is dropped rather than clipped: with 10 characters, 2..6 is
        // highlighted but 5..12 is not.
        if (isValidRange(highlightStart, highlightEnd, maxLength)) {
            // EXCLUSIVE_INCLUSIVE lets the span grow over text inserted at its end but not at its
            // start.
            ssb.setSpan(highlightSpan, highlightStart, highlightEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        setCursorVisible(false);
        setText(ssb);
    }

    public static boolean isValidRange(int start, int end, int maxLength) {
        boolean isWithinMax;
        // Uses non-short-circuit & so every comparison runs; start equal to end, such as 3..3,
        // passes and gives an empty span, while 4..2 fails.
        isWithinMax = end >= 0 & end <= maxLength & start >= 0 & start <= maxLength;
        return isWithinMax & start <= end;
    }

    public void setOnClickTextListener(OnClickTextListener listener) {
        this.clickListener = listener;
    }

    public interface OnTextChangeListener {
    }

    public interface OnClickTextListener {
        void onLatticesClicked(SITaskSubtitleParagraph.SubtitleLattices lastLattices);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchTime = System.currentTimeMillis();
                LogUtils.debug(TAG, "mLastTouchTime=" + lastTouchTime);
                break;
            case MotionEvent.ACTION_UP:
                // A release counts as a tap only within 500 ms of the last press; longer holds
                // fall through to the base class untouched.
                if (System.currentTimeMillis() - lastTouchTime <= 500) {
                    float x = event.getX();
                    float y = event.getY();
                    float scrollX = x;
                    int scrollY = (int) y;
                    // Converts view coordinates into layout coordinates by removing padding and
                    // adding the current scroll.
                    scrollX -= getTotalPaddingLeft();
                    scrollY -= getTotalPaddingTop();
                    scrollX += getScrollX();
                    scrollY += getScrollY();
                    Layout layout = getLayout();
                    int line = layout.getLineForVertical(scrollY);
                    int offset = getOffsetForPosition(event.getX(), event.getY());
                    int clickOffset = layout.getOffsetForHorizontal(line, scrollX);
                    // getOffsetForHorizontal returns the nearest boundary, so if that character
                    // starts right of the touch, the tap was on the character before it and the
                    // offset moves one step left.
                    float offsetX = layout.getPrimaryHorizontal(clickOffset);
                    //点击位置在字符左侧时取前一个偏移
                    int finalClickOffset = offsetX > scrollX ? layout.getOffsetToLeftOf(clickOffset) : clickOffset;
                    LogUtils.i(TAG, "onTouchEvent-x=" + scrollX +
                            ",clickOffset=" + clickOffset +
                            ",offsetX=" + offsetX +
                            ",finalClickOffset=" + finalClickOffset +
                            ",offsetPosition=" + offset
                    );
                    if (clickListener != null) {
                        // Posting defers the lookup and callback until the current touch event
                        // finishes; the offset from getOffsetForPosition is only logged.
                        post(() -> notifyClickAt(finalClickOffset));
                    }

                }
                break;
        }
        // Every event still reaches the base TextView, so its own click, long-click and selection
        // handling are unchanged.
        return super.onTouchEvent(event);
    }

}
