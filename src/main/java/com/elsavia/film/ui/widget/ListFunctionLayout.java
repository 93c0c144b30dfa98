/*
 * Horizontal row built in code from styled attributes: an optional 24dp icon, a title, an optional
 * right-aligned description and a trailing arrow, added in that order from start to end. The
 * constructor reads all attributes first, recycles the array, then creates each child. Afterwards
 * setFunctionName and setFunctionDescribe change the texts, the latter only when the description
 * was enabled.
 */
package com.elsavia.film.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsavia.film.R;

import ui.DensityUtils;
import ui.ViewUtils;

public class ListFunctionLayout extends LinearLayout {

    private final static float DEFAULT_TEXT_SIZE = 16;
    private final static float DEFAULT_DESCRIBE_TEXT_SIZE = 13;
    /**
     * A colour resource id, resolved in the constructor, whereas the description default below is
     * already an ARGB colour value.
     */
    private final static int DEFAULT_FUNCTION_TEXT_COLOR = R.color.function_text;
    private final static int DEFAULT_DESCRIBE_TEXT_COLOR = Color.parseColor("#A3FFFFFF");
    private final TextView tvFunction;
    /**
     * Stays null unless showDescribe is true, which is why setFunctionDescribe checks it.
     */
    private TextView tvDescribe;

    public ListFunctionLayout(Context context) {
        // The shorter constructors chain down to the four-argument one, passing null attributes
        // and zero style values.
        this(context, null);
    }

    public ListFunctionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListFunctionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ListFunctionLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ListFunctionLayout);
        String functionName = typedArray.getString(R.styleable.ListFunctionLayout_functionText);
        int tvFunctionColor = typedArray.getColor(R.styleable.ListFunctionLayout_functionTextColor, getResources().getColor(DEFAULT_FUNCTION_TEXT_COLOR));
        // getDimension returns pixels, and the 16sp default is converted to pixels too, so the
        // size is later applied with COMPLEX_UNIT_PX to avoid scaling it twice.
        float tvFuncitonSize = typedArray.getDimension(R.styleable.ListFunctionLayout_functionTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE, getResources().getDisplayMetrics()));
        Drawable functionDrawable = typedArray.getDrawable(R.styleable.ListFunctionLayout_functionIcon);
        boolean isShowDescribe = typedArray.getBoolean(R.styleable.ListFunctionLayout_showDescribe, false);
        String describe = typedArray.getString(R.styleable.ListFunctionLayout_describeText);
        int tvDescribeColor = typedArray.getColor(R.styleable.ListFunctionLayout_describeTextColor, DEFAULT_DESCRIBE_TEXT_COLOR);
        float tvDescribeSize = typedArray.getDimension(R.styleable.ListFunctionLayout_describeTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_DESCRIBE_TEXT_SIZE, getResources().getDisplayMetrics()));
        // Recycled only after every attribute has been read; the array must not be used past this
        // point.
        typedArray.recycle();
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        if (functionDrawable != null) {
            ImageView functionImage = new ImageView(context);
            LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(24), DensityUtils.dpToPx(24));
            functionImage.setImageDrawable(functionDrawable);
            imageLayoutParams.rightMargin = DensityUtils.dpToPx(10);
            imageLayoutParams.gravity = Gravity.CENTER;
            addView(functionImage, imageLayoutParams);
        }
        tvFunction = new TextView(context);
        // tvFunction must already exist here, because setFunctionName writes into it.
        setFunctionName(functionName);
        tvFunction.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvFuncitonSize);
        tvFunction.setTextColor(tvFunctionColor);
        tvFunction.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams tvFunctionLayoutParams;
        // Without a description, the title takes width 0 with weight 1 and absorbs the free space,
        // which pushes the arrow to the end. With a description, the title wraps its text and the
        // description takes the free space instead.
        if (isShowDescribe) {
            tvFunctionLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        } else {
            tvFunctionLayoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            tvFunctionLayoutParams.weight = 1;
        }
        addView(tvFunction, tvFunctionLayoutParams);

        if (isShowDescribe) {
            tvDescribe = new TextView(context);
            setFunctionDescribe(describe);
            tvDescribe.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvDescribeSize);
            tvDescribe.setTextColor(tvDescribeColor);
            // END gravity keeps the description text against the arrow.
            tvDescribe.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
            LayoutParams tvDescribeLayoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            tvDescribeLayoutParams.weight = 1;
            addView(tvDescribe, tvDescribeLayoutParams);
        }

        ImageView ivGo = new ImageView(context);
        // The arrow is 24dp wide and stretches to the row height.
        LayoutParams ivGoParams = new LayoutParams(DensityUtils.dpToPx(24), LayoutParams.MATCH_PARENT);
        ivGo.setImageResource(R.drawable.icon_arrow_next);
        addView(ivGo, ivGoParams);

    }

    public CharSequence getFunctionName() {
        return ViewUtils.getText(tvFunction);
    }

    /**
     * 设置功能描述
     */
    public void setFunctionDescribe(CharSequence describe) {
        if (tvDescribe != null) {
            ViewUtils.setText(tvDescribe, describe);
        }
    }

    public void setFunctionName(CharSequence functionName) {
        ViewUtils.setText(tvFunction, functionName);
    }

}
