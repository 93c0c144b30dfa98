/*
 * Radio button that draws its button drawable itself, centered horizontally, on top of the text
 * and the fixed sv_bg_bottom_edit background. The drawable is read once in the constructor and
 * redrawn on each draw with the view's current state.
 */
package com.elsavia.film.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.elsavia.film.R;

public class CenterIconRadioButton extends AppCompatRadioButton {
    private Drawable buttonDrawable;

    public CenterIconRadioButton(Context context) {
        this(context, null);
    }

    public CenterIconRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ResourceType")
    public CenterIconRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CompoundButton, 0, 0);
        // Takes the drawable at index 1 of the CompoundButton styleable; if it is absent, nothing
        // extra is drawn.
        buttonDrawable = typedArray.getDrawable(1);
        typedArray.recycle();
        setBackgroundResource(R.drawable.sv_bg_bottom_edit);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (buttonDrawable != null) {
            // Copying the view's drawable state lets a state-list drawable show its checked or
            // pressed look.
            buttonDrawable.setState(getDrawableState());
            final int verticalGravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
            final int drawableHeight = buttonDrawable.getIntrinsicHeight();
            final int drawableWidth = buttonDrawable.getIntrinsicWidth();

            int top = 0;
            // Bottom gravity aligns the drawable to the bottom edge, center-vertical centers it,
            // and any other vertical gravity keeps top at 0; e.g. height 100 and drawable height
            // 40 give top 60 or 30, and width 120 with drawable width 40 gives left 40.
            switch (verticalGravity) {
                case Gravity.BOTTOM:
                    top = getHeight() - drawableHeight;
                    break;
                case Gravity.CENTER_VERTICAL:
                    top = (getHeight() - drawableHeight) / 2;
                    break;
            }
            int offLeft = (getWidth() - drawableWidth) / 2;
            buttonDrawable.setBounds(offLeft, top, offLeft + drawableWidth, top + drawableHeight);
            buttonDrawable.draw(canvas);
        }
    }

}
