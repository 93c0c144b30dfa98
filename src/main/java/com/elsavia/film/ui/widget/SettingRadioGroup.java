/*
 * Settings row with a title above a RadioGroup, both inflated from view_setting_radio_group, whose
 * buttons are built at runtime from a list of strings. initViewData must be called before
 * checkIndex, because that call stores the list and creates one RadioButton per entry. Button ids
 * count upward from the group's own id, which lets checkIndex turn a list position into a view id
 * without keeping references to the buttons.
 */
package com.elsavia.film.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elsavia.film.R;

import java.util.List;

public class SettingRadioGroup extends LinearLayout {

    private RadioGroup radioGroup;
    private TextView textView;
    private String title;
    private List<String> listValues;
    /**
     * Id of the inflated RadioGroup, used as the base for button ids: the button at position i
     * gets groupId + 1 + i.
     */
    private int groupId;
    private Context context;
    public SettingRadioGroup(Context context) {
        super(context);
        obtainAttributes(context, null);
    }

    public SettingRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        obtainAttributes(context, attrs);
    }

    public SettingRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainAttributes(context, attrs);
    }

    /**
     * Stores the title and values but builds no buttons and sets no title text; initViewData must
     * still be called to show them.
     */
    public SettingRadioGroup(Context context, String title, List<String> listValues) {
        this(context);
        this.title=title;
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
     * @param title 组标题
     * @param listValues 数据源
     * @param defaultCheck 默认选中项的下标
     */
    public void initViewData(String title, List<String> listValues, int defaultCheck) {
        // By default buttons wrap their text, and every button, the first included, gets a 15 dp
        // left margin.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = dpToPx(15);
        initViewData(title, listValues, defaultCheck, params);
    }
    /**
     * 初始化数据
     * @param title 组标题
     * @param listValues 数据源
     * @param defaultCheck 默认选中项的下标
     * @param params 布局参数
     */
    public void initViewData(String title, List<String> listValues,int defaultCheck, RadioGroup.LayoutParams params) {
        this.title=title;
        this.listValues=listValues;
        setTitle(title);
        // Each loop pass increments before assigning, so with groupId 100 and entries a, b, c the
        // buttons get ids 101, 102 and 103.
        int id = groupId;
        for (String s : this.listValues) {
            RadioButton radioButton = new RadioButton(context);
            radioButton.setBackgroundResource(R.drawable.bg_light_gray_checked);
            radioButton.setTag(s);
            radioButton.setTextColor(getResources().getColorStateList(R.color.text_gray_checked));
            // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX to
            // avoid scaling it twice.
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.dim_22_2));
            // With the radio circle removed, only the bg_light_gray_checked background and the
            // text colour show the checked state.
            radioButton.setButtonDrawable(null);
            radioButton.setText(s);
            radioButton.setLayoutParams(params);
            id++;
            radioButton.setId(id);
            // The default is matched by text, not by position: every entry equal to
            // listValues.get(defaultCheck) starts checked, and an out-of-range defaultCheck throws
            // from List.get.
            if (s.equals(listValues.get(defaultCheck))) {
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }
            // Buttons are appended, so a second initViewData call adds a new set after the buttons
            // already there.
            radioGroup.addView(radioButton);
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
        // Out-of-range indexes are ignored; a valid index maps to id groupId + 1 + index, so with
        // groupId 100 index 0 checks id 101.
        if (index>=0 && index<listValues.size()) {
            radioGroup.check(groupId + 1 + index);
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
     * A null or empty title hides the title view with GONE instead of showing blank text.
     */
    public void setTitle(String title)
    {
        if(textView!=null && !TextUtils.isEmpty(title)){
            textView.setText(title);
            textView.setVisibility(VISIBLE);
        }else{
            textView.setVisibility(GONE);
        }
    }
}
