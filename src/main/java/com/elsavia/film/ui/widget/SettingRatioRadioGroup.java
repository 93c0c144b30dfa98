/*
 * Variant of the settings radio row whose buttons show no text, only a background that switches
 * between two drawables when checked. It inflates the same view_setting_radio_group layout and
 * numbers buttons upward from the group's id, so checkIndex maps a position straight to a view id.
 * initViewData must run first: it stores the values and adds one button per entry, 28 dp square by
 * default and 20 dp apart.
 */
package com.elsavia.film.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elsavia.film.R;

import java.util.List;

public class SettingRatioRadioGroup extends LinearLayout {

    private RadioGroup radioGroup;
    private TextView textView;
    private String title;
    private List<String> listValues;
    private int groupId;
    private Context context;

    public SettingRatioRadioGroup(Context context) {
        super(context);
        obtainAttributes(context, null);
    }

    public SettingRatioRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        obtainAttributes(context, attrs);
    }

    public SettingRatioRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainAttributes(context, attrs);
    }

    public SettingRatioRadioGroup(Context context, String title, List<String> listValues) {
        this(context);
        this.title = title;
        this.listValues = listValues;
    }

    private void initViews(View view) {
        textView = view.findViewById(R.id.r_title);
        radioGroup = view.findViewById(R.id.radio_group);
        groupId = radioGroup.getId();

    }

    private void obtainAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_setting_radio_group, this);
        initViews(view);
    }

    /**
     * 初始化数据
     *
     * @param title        组标题
     * @param listValues   数据源
     * @param checkedIndex 默认选中项的下标
     */
    public void initViewData(String title, List<String> listValues, int checkedIndex, int[] ids) {
        // The ids array is passed on ahead of checkedIndex, which matches the parameter order of
        // the five-argument overload.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = dpToPx(28);
        params.height = dpToPx(28);
        initViewData(title, listValues, ids, checkedIndex, params);
    }

    /**
     * 初始化数据
     *
     * @param title 组标题
     * @param listValues 数据源
     * @param params 布局参数
     */
    public void initViewData(String title, List<String> listValues, int[] res, int checkedIndex, RadioGroup.LayoutParams params) {
        this.title = title;
        this.listValues = listValues;
        setTitle(title);
        // res holds two drawable ids per entry: res[2i] is shown when checked and res[2i+1]
        // otherwise. It therefore needs at least twice as many items as listValues; for example,
        // three entries read res[0] to res[5].
        int id = groupId;
        int index = 0;
        for (String s : this.listValues) {
            // The first button sits flush left and later ones get 20 dp. Because params is changed
            // in place, the caller's object keeps the last margin written.
            if (index == 0) {
                params.leftMargin = 0;
            } else {
                params.leftMargin = dpToPx(20);
            }
            RadioButton radioButton = new RadioButton(context);
            radioButton.setBackground(getStateListDrawable(res[2 * index + 1], res[2 * index + 0]));
            radioButton.setTag(s);
            radioButton.setButtonDrawable(null);
            // each button needs its own copy, otherwise the last margin applies to all
            radioButton.setLayoutParams(new RadioGroup.LayoutParams(params));
            // Ids increment before use, so with groupId 100 the buttons get 101, 102 and so on,
            // which is the numbering checkIndex relies on.
            id++;
            radioButton.setId(id);
            // The default is matched by text: every entry equal to listValues.get(checkedIndex)
            // starts checked, and an out-of-range checkedIndex throws from List.get.
            if (s.equals(listValues.get(checkedIndex))) {
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }
            // Buttons are appended, so calling initViewData again adds another set after the
            // current ones.
            radioGroup.addView(radioButton);
            index++;
        }
    }

    /**
     * dp转px
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * 设置选中项 0 开始
     */
    public void checkIndex(int index) {
        // Checks the index against the stored list; with groupId 100, index 1 checks id 102.
        if (index >= 0 && index < listValues.size()) {
            radioGroup.check(groupId + index + 1);
        }
    }

    /**
     * 监听
     */
    public void setCheckedListener(RadioGroup.OnCheckedChangeListener checkedChangeListener) {
        // A null listener is ignored, so this cannot clear a listener that is already set.
        if (checkedChangeListener == null) {
            return;
        }
        radioGroup.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * A null or empty title hides the title view with GONE.
     */
    public void setTitle(String title) {
        if (textView != null && !TextUtils.isEmpty(title)) {
            textView.setText(title);
            textView.setVisibility(VISIBLE);
        } else {
            textView.setVisibility(GONE);
        }
    }

    /**
     * Builds a background chosen by checked state. The checked entry is added first because
     * StateListDrawable uses the first state set that matches, and the negated set matches any
     * state that is not checked.
     */
    private StateListDrawable getStateListDrawable(int resNormalId, int resCheckedId) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        Drawable drawable_normal = context.getResources().getDrawable(resNormalId, null);
        Drawable drawable_checked = context.getResources().getDrawable(resCheckedId, null);
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, drawable_checked);
        stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, drawable_normal);
        return stateListDrawable;
    }
}
