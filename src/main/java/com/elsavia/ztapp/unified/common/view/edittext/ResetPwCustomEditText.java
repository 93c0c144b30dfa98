/*
 * Offers an EditText with preset input-filter sets. Each setter replaces the whole filter array,
 * so calls do not add up and the last one wins. Within an array, filters run in order, each seeing
 * the output of the one before.
 */
package com.elsavia.ztapp.unified.common.view.edittext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class ResetPwCustomEditText extends EditText {

    private int mLength = Integer.MAX_VALUE;

    public ResetPwCustomEditText(Context context) {
        super(context);
    }

    public ResetPwCustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResetPwCustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 禁止输入表情
     */
    public void setEmojiFilters() {
        // Only emoji are blocked; there is no length limit.
        InputFilter[] filters = new InputFilter[]{
                new EmojiFilter()
        };
        setFilters(filters);
    }

    /**
     * 禁止空格，表情
     */
    public void setEmptyFilters(int length) {
        // Emoji are checked first, then the text is cut to length, then a whitespace-only chunk is
        // dropped.
        InputFilter[] filters = new InputFilter[]{
                new EmojiFilter(), new InputFilter.LengthFilter(length), new NotEmptyFilter()
        };
        setFilters(filters);
    }

    public void setLength(int length) {
        this.mLength = length;
    }

    /**
     * Like setEmptyFilters but still accepts whitespace-only input.
     */
    public void setMaxFilters(int length) {
        InputFilter[] filters = new InputFilter[]{
                new EmojiFilter(), new InputFilter.LengthFilter(length)
        };
        setFilters(filters);
    }

    public void setNameFilters(int length) {
        // '/' and '、' are rejected first, then emoji, then the length cap applies.
        InputFilter[] filters = new InputFilter[]{
                new SpecialNameFilter(), new EmojiFilter(), new InputFilter.LengthFilter(length)
        };
        setFilters(filters);
    }

    /**
     * 禁止输入表情 和空格
     */
    public void setNoEmptyFilters() {
        // Emoji and whitespace-only chunks are blocked with no length cap.
        InputFilter[] filters = new InputFilter[]{
                new EmojiFilter(), new NotEmptyFilter()
        };
        setFilters(filters);
    }

    public void setSpecialCharacterFilters() {
        // The same set as setNameFilters with the cap fixed at 16.
        InputFilter[] filters = new InputFilter[]{
                new SpecialNameFilter(),
                new EmojiFilter(), new InputFilter.LengthFilter(16)
        };
        setFilters(filters);
    }

    public void setSpecialCharacterFilters20() {
        // Uses the allow-list CharsFilter instead of SpecialNameFilter, capped at 20.
        InputFilter[] filters = new InputFilter[]{
                new CharsFilter(),
                new EmojiFilter(), new InputFilter.LengthFilter(20)
        };
        setFilters(filters);
    }

    public void setSpecialCharacterFilters130() {
        // The same as setSpecialCharacterFilters with a cap of 130.
        InputFilter[] filters = new InputFilter[]{
                new SpecialNameFilter(),
                new EmojiFilter(), new InputFilter.LengthFilter(130)
        };
        setFilters(filters);
    }

    /**
     * The caller's array replaces any preset entirely.
     */
    public void setSpecialCharacterFilters(InputFilter[] inputFilters) {
        setFilters(inputFilters);
    }


}
