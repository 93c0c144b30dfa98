/*
 * Fills two radio groups from one list of strings, one plain text button and one layout-inflated
 * button per value, stacked inside a vertical layout inflated from widget_beauty_radio.
 * initViewData must run after construction to create the buttons. checkIndex and the caller's
 * RadioGroup listener then work on both groups by position. All buttons share one listener that
 * plays a short bounce when a button becomes checked.
 */
package com.elsavia.film.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

import com.elsavia.film.R;

import app.log.DebugLog;

public class BeautyRadioGroup extends LinearLayout {

    private RadioGroup radioGroup, imgListContainer;

    private Context context;
    /**
     * Holds the list passed to initViewData, used to look up the value at the start index.
     */
    private List<String> listValues;

    public BeautyRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainAttributes(context, attrs);
    }

    public BeautyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        obtainAttributes(context, attrs);
    }

    public BeautyRadioGroup(Context context) {
        super(context);
        obtainAttributes(context, null);
    }

    /**
     * Rounds dp times screen density, e.g. 62.5 dp gives 125 px at density 2 and 187.5, rounded to
     * 188, at density 3.
     */
    private int dpToPx(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    private void initViews(View view) {
        radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
        imgListContainer = (RadioGroup) view.findViewById(R.id.imgListContainer);
    }

    /**
     * 初始化
     *
     * @param context 上下文
     * @param attrs   属性
     */
    private void obtainAttributes(final Context context, AttributeSet attrs) {
        this.context = context;
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as parent attaches the layout here, so initViews finds both groups
        // among this view's children.
        View view = inflater.inflate(R.layout.widget_beauty_radio, this);
        initViews(view);
        setOrientation(VERTICAL);
    }

    public void checkIndex(int index) {
        // Out-of-range indexes are ignored; the bound comes from the text group, and the same
        // index is then used in the second group, whose buttons initViewData adds in step.
        if (index < 0 || index >= radioGroup.getChildCount()) return;
        DebugLog.debug("checkIndex index=" + index);
        RadioButton radioButton = (RadioButton) radioGroup.getChildAt(index);
        radioButton.setChecked(true);
        radioButton = (RadioButton) imgListContainer.getChildAt(index);
        radioButton.setChecked(true);
    }

    public void initViewData(List<String> values, int index) {
        listValues = values;
        RadioGroup.LayoutParams params;
        int leftMargin = dpToPx(62.5f);

        // Each new button id is the group id plus its position counted from 1, e.g. with group id
        // G the third value gets G + 3, so a RadioGroup listener can recover the index as
        // checkedId - G - 1.
        int id = radioGroup.getId();
        int id1 = imgListContainer.getId();
        int index1 = 0;
        for (String value : listValues) {
            params = new RadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            // id still equals the group id only on the first pass, so every text button except the
            // first gets the 62.5 dp left margin.
            if (id != radioGroup.getId()) {
                params.setMargins(leftMargin, 0, 0, 0);
                DebugLog.error("initViewData leftMargin=" + leftMargin);
            }
            RadioButton radioButton = new RadioButton(context);
            radioButton.setBackground(null);

            radioButton.setTag(value);
            radioButton.setTextColor(getResources().getColorStateList(R.color.color_beauty));
            radioButton.setButtonDrawable(null);
            radioButton.setText(value);
            radioButton.setTextSize(14);
            radioButton.setPadding(0, 0, 0, 0);
            radioButton.setLayoutParams(params);

            id = id + 1;
            radioButton.setId(id);
            // index must be a valid position in values, or get throws IndexOutOfBoundsException;
            // the button whose text matches that value starts checked.
            if (value.equals(listValues.get(index))) {
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }
            radioButton.setOnCheckedChangeListener(checkedChangeListener);
            radioGroup.addView(radioButton);

            params = new RadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            if (id1 != imgListContainer.getId()) {
                // Every inflated button but the first gets 22 dp plus a rounded 0.2 dp times its
                // position; at density 3 that is 66 + 1 × 1 = 67 px for the second button and 68
                // px for the third.
                params.setMargins(dpToPx(22f) + dpToPx(0.2f) * index1, 0, 0, 0);
                DebugLog.error("initViewData leftMargin=" + leftMargin);
            }
            index1++;
            radioButton = (RadioButton) LayoutInflater.from(context).inflate(R.layout.radio_button, null);
            radioButton.setTag(value);
            radioButton.setPadding(0, 0, 0, 0);
            radioButton.setLayoutParams(params);

            id1 = id1 + 1;
            radioButton.setId(id1);
            if (value.equals(listValues.get(index))) {
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }
            radioButton.setOnCheckedChangeListener(checkedChangeListener);
            imgListContainer.addView(radioButton);

        }
    }

    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                // Cancelling the running animation and clearing its listener first lets a quick
                // second check restart from the jump instead of continuing the old animation.
                buttonView.animate().setListener(null).cancel();
                // The button jumps up 6 dp and stretches to 1.3 times its height, then animates
                // back to rest over 200 ms; unchecking plays nothing.
                buttonView.setTranslationY(dpToPx(-6f));
                buttonView.setScaleY(1.3f);
                // 激活状态动画
                buttonView.animate().scaleX(1f).scaleY(1f).translationY(0f)
                        .setStartDelay(0).setDuration(200)
                        .start();
            }

        }
    };

    public void setCheckedListener(RadioGroup.OnCheckedChangeListener checkedChangeListener) {
        // A null listener is ignored, so this cannot remove one already set; the same listener
        // goes on both groups.
        if (checkedChangeListener == null) return;
        radioGroup.setOnCheckedChangeListener(checkedChangeListener);
        imgListContainer.setOnCheckedChangeListener(checkedChangeListener);

    }

}
