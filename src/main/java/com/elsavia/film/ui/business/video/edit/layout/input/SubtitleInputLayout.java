/*
 * Drives the bottom subtitle editing panel, which holds a text field and four tabs: keyboard,
 * typeface, style and size. A tab selection flows through onTabSelected into changeTabType, which
 * shows one settings section and opens or closes the soft keyboard. Keyboard reports update the
 * static keyboardHeight and the keyboardShowing flag, and onMeasure turns these into a fixed panel
 * height. User edits reach the registered listeners with a true flag. setSubtitleFontStyle and
 * setInputContent push stored values into the controls and report them with false. onBindView must
 * run before bindListeners, because bindListeners uses the binding and adapters that onBindView
 * creates.
 */
package com.elsavia.film.ui.business.video.edit.layout.input;

import a.p.c_2;
import a.p.k_2;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.editor.app.base.callback.SeekBarChangeCallback;
import com.editor.app.base.callback.TabSelectedCallback;
import com.editor.app.base.util.DensityUtils;
import com.editor.app.base.util.ViewUtil;
import com.editor.app.base.input.filter.EmojiInputFilter;
import com.editor.app.common.log.LogUtil;
import com.editor.app.ui.business.video.edit.subtitle.input.FontColorAdapter;
import com.editor.app.ui.business.video.edit.subtitle.input.OnApplyGlobalListener;
import com.editor.app.ui.business.video.edit.subtitle.input.OnInputLanguageChangeListener;
import com.editor.app.ui.business.video.edit.subtitle.input.OnSubtitleSaveListener;
import com.editor.app.ui.business.video.edit.subtitle.input.OnSubtitleSettingListener;
import com.editor.app.ui.business.video.edit.subtitle.input.OnSubtitleTextChangeListener;
import com.editor.app.ui.business.video.edit.subtitle.input.OnViewSizeChangeListener;
import com.editor.app.ui.business.video.edit.subtitle.input.TypefaceAdapter;
import com.editor.app.ui.business.video.edit.subtitle.input.TypefaceItem;

import com.google.android.material.tabs.TabLayout;
import com.elsavia.film.base.tool.SoftKeyboardTool;
import com.elsavia.film.base.ui.BaseLinearLayout;
import com.elsavia.film.data.entity.SubtitleFontStyleEntity;
import com.elsavia.film.databinding.LayoutSubtitleInputBinding;

/**
 * 底部字幕输入面板（键盘+字体+样式+字号）。
 */
public class SubtitleInputLayout extends BaseLinearLayout<Object, Object> implements c_2 {

    public static final String TAG = SubtitleInputLayout.class.getSimpleName();

    /**
     * 底部键盘高度。
     */
    public static int keyboardHeight = 0;

    public OnViewSizeChangeListener viewSizeListener;
    public OnSubtitleSettingListener settingListener;
    public OnSubtitleTextChangeListener textChangeListener;
    public OnSubtitleSaveListener saveListener;
    public OnInputLanguageChangeListener languageChangeListener;
    public OnApplyGlobalListener applyGlobalListener;

    public LayoutSubtitleInputBinding binding;

    /**
     * Zero means no tab is active yet, so the first changeTabType call with any of 1 to 4 is not
     * skipped. setVisibility resets it to 0 for the same reason.
     */
    public int tabType = 0;
    /**
     * Starts at 0, so a first selectFontStyleType call with 0 returns early without touching the
     * icons or notifying the listener.
     */
    public int fontStyleType;

    /**
     * Set only by onKeyboardHeightChanged, and read by onMeasure and onPause to pick the panel
     * height and decide whether to close the keyboard.
     */
    public boolean keyboardShowing = false;

    public SubtitleInputLayout(Context context) {
        super(context);
    }

    public SubtitleInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubtitleInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void changeTabType(int type) {
        // Returns early when the type is already active, so selecting the same type again neither
        // reopens the keyboard nor changes section visibility.
        if (tabType == type) {
            return;
        }
        tabType = type;
        LogUtil.debug(TAG, "changeTabType->tabType=" + tabType);

        // Type 1 is the typing tab: it opens the keyboard only while the panel is visible and
        // hides every settings section. Types 2 to 4 close the keyboard and show one section plus
        // the apply-to-all row. Any other type only updates tabType.
        if (type == 1) {
            if (getVisibility() == VISIBLE) {
                SoftKeyboardTool.openKeyboard(binding.etInput);
            }
            binding.rvTypeface.setVisibility(View.GONE);
            binding.llFontStyleParent.setVisibility(View.GONE);
            binding.llFontSizeParent.setVisibility(View.GONE);
            binding.llStyleApplyGlobalParent.setVisibility(View.GONE);
        } else if (type == 2) {
            binding.rvTypeface.setVisibility(View.VISIBLE);
            binding.llFontStyleParent.setVisibility(View.GONE);
            SoftKeyboardTool.closeKeyboard(binding.etInput);
            binding.llFontSizeParent.setVisibility(View.GONE);
            binding.llStyleApplyGlobalParent.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            binding.rvTypeface.setVisibility(View.GONE);
            binding.llFontStyleParent.setVisibility(View.VISIBLE);
            SoftKeyboardTool.closeKeyboard(binding.etInput);
            binding.llFontSizeParent.setVisibility(View.GONE);
            binding.llStyleApplyGlobalParent.setVisibility(View.VISIBLE);
        } else if (type == 4) {
            binding.rvTypeface.setVisibility(View.GONE);
            binding.llFontStyleParent.setVisibility(View.GONE);
            SoftKeyboardTool.closeKeyboard(binding.etInput);
            binding.llFontSizeParent.setVisibility(View.VISIBLE);
            binding.llStyleApplyGlobalParent.setVisibility(View.VISIBLE);
        }
    }

    public final void hideInput() {
        // The save callback runs while the panel is still visible, before the keyboard closes and
        // the panel hides.
        if (saveListener != null) {
            saveListener.onSave();
        }

        SoftKeyboardTool.closeKeyboard(binding.etInput);
        // The overridden setVisibility closes the keyboard again and tells viewSizeListener that
        // the panel is gone.
        setVisibility(GONE);
    }

    /**
     * 监听键盘按下键。
     */
    private boolean onEditorActionDone(TextView v, int actionId, KeyEvent event) {
        // Done, Go and Send from the input method all act like a tap on the save icon, which leads
        // to hideInput.
        if (actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_GO
                || actionId == EditorInfo.IME_ACTION_SEND) {
            binding.ivSave.performClick();
        }

        // 不消费事件。
        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MeasureSpec.getMode(heightMeasureSpec);
        // The incoming height spec is ignored. The body is the keyboard height while the keyboard
        // shows and 240dp otherwise, plus 91dp for the top area. Example: with a 900px keyboard
        // and dp2px(91) returning 273, the exact height is 1173px.
        int height = keyboardShowing ? keyboardHeight : DensityUtils.dp2px(240);
        // 顶部区域（包括tabLayout）的高度。
        int topHeight = DensityUtils.dp2px(91);
        height += topHeight;
        int heightMeasureSpec2 = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        LogUtil.debug(TAG, "onMeasure->heightSize=" + height + ",heightMeasureSpec=" + heightMeasureSpec2);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec2);
    }

    @Override
    public void onPause(k_2 owner) {
        // Closes the keyboard only when the last height report said it was showing.
        // keyboardShowing itself is not changed here and waits for the next report.
        c_2.super.onPause(owner);
        if(keyboardShowing){
            SoftKeyboardTool.closeKeyboard(binding.etInput);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        LogUtil.debug(TAG, "onSizeChanged->w=" + w + ",h=" + h + ",oldw=" + oldw + ",oldh=" + oldh);

        // Only a real height change while visible is reported, and always as true. Hiding reports
        // false from setVisibility instead.
        if (h != oldh && viewSizeListener != null && getVisibility() == VISIBLE) {
            viewSizeListener.onViewSizeChanged(true);
        }
    }

    private void onLanguageTypeClicked(View view) {
        if (languageChangeListener != null) {
            // The current translating flag is passed as is. This method does not toggle it, and
            // the label only changes when setInputContent is called again.
            languageChangeListener.onLanguageChange(translating);
        }
    }

    private void onKeyboardHeightChanged(int keyboardHeight, boolean keyboardShowing) {
        // Reports that arrive while the panel is hidden are dropped, so keyboardHeight keeps the
        // last value seen while visible.
        if (getVisibility() == GONE) {
            return;
        }
        LogUtil.debug(TAG, "onKeyboardHeightChanged->keyboardHeight=" + keyboardHeight);
        // The height goes into a static field shared by every instance, which onMeasure reads.
        SubtitleInputLayout.keyboardHeight = keyboardHeight;

        this.keyboardShowing = keyboardShowing;
        if(keyboardShowing){
            //键盘弹出时，自动选择第一个tab
            TabLayout.Tab tab = binding.tabLayout.getTabAt(0);
            // getTabAt returns null when no tab exists at that index. Otherwise selecting tab 0
            // routes through onTabSelected to changeTabType(1).
            if(tab!=null){
                tab.select();
            }
        }
        //如果键盘未弹出，且选择的是第一个tab，自动关闭编辑入口
        if(!this.keyboardShowing && binding.tabLayout.getSelectedTabPosition() == 0){
            // A keyboard closing while the typing tab is selected hides the whole panel.
            setVisibility(GONE);
        }else{
            // In every other case requestLayout makes onMeasure apply the new keyboard height, or
            // the 240dp body when the keyboard closed on a settings tab.
            requestLayout();
        }
    }

    private void onTabSelected(TabLayout.Tab tab) {
        // Positions 0 to 3 map to tab types 1 to 4, in the order the tabs are added in onBindView.
        // Any other position is ignored.
        int position = tab.getPosition();

        switch (position) {
            case 0:
                changeTabType(1);
                break;
            case 1:
                changeTabType(2);
                break;
            case 2:
                changeTabType(3);
                break;
            case 3:
                changeTabType(4);
                break;
        }
    }

    private void onBackgroundAlphaChanged(SeekBar seekBar, int progress, boolean b) {
        // The label updates on every progress change, but listeners hear only user drags, when b
        // is true. Programmatic setProgress calls from setSubtitleFontStyle notify the listener
        // separately, and those from restoreDefaults do not notify it at all.
        ViewUtil.setText(binding.tvBackgroundColorPercentage, progress + "%");
        if (b) {
            if (settingListener != null) {
                settingListener.onBackgroundAlphaChanged(true, progress);
            }
        }
    }

    private void onFontSizeChanged(SeekBar seekBar, int progress, boolean b) {
        // The font size works the same way: the label shows the raw progress, and only user
        // changes reach the listener.
        ViewUtil.setText(binding.tvFontSize, progress + "");
        if (b) {
            if (settingListener != null) {
                settingListener.onFontSizeChanged(true, progress);
            }
        }
    }

    private void onTypefaceSelected(TypefaceItem typefaceItem) {
        if (settingListener != null) {
            // Listeners receive the typeface's full name, the same key setSubtitleFontStyle passes
            // to the adapter to select it.
            settingListener.onTypefaceChanged(true, typefaceItem.getTypefaceFullName());
        }
    }

    private void onColorSelected(String fontColor) {
        if (settingListener != null) {
            settingListener.onFontColorChanged(true, fontColor);
        }
    }

    private void onApplyGlobalClicked(View v) {
        // The icon's selected state is the switch. It is flipped first and then read back, so the
        // listener gets the new value. Example: off, then selected becomes true, then
        // onApplyGlobalChecked(true).
        boolean styleApply2Global = getStyleApply2Global();
        binding.ivStyleApplyGlobal.setSelected(!styleApply2Global);

        if (applyGlobalListener != null) {
            applyGlobalListener.onApplyGlobalChecked(getStyleApply2Global());
        }
    }

    private void onClearClicked(View view) {
        ViewUtil.setText(binding.etInput, "");
    }

    private void onSaveClicked(View view) {
        hideInput();
    }

    private void onFontStyle1Clicked(View v) {
        // Each of the four style icons calls selectFontStyleType with userSelected true and its
        // own number.
        selectFontStyleType(true, 1);
    }

    private void onFontStyle2Clicked(View v) {
        selectFontStyleType(true, 2);
    }

    private void onFontStyle3Clicked(View v) {
        selectFontStyleType(true, 3);
    }

    private void onFontStyle4Clicked(View v) {
        selectFontStyleType(true, 4);
    }

    /**
     * Tells whether the field holds the translation rather than the original text. It is set by
     * setInputContent and passed on with every text change and language click.
     */
    public boolean translating = false;

    public final void selectFontStyleType(boolean userSelected, int fontStyleType) {
        // Returns early for the current style, so selecting it again neither notifies the listener
        // nor moves the color card.
        if (this.fontStyleType == fontStyleType) {
            return;
        }
        this.fontStyleType = fontStyleType;

        String fontColor = null;
        // Styles 1 and 2 pair with white text, and styles 3 and 4 with black. Any other value
        // clears all four icons and leaves fontColor null for selectColor.
        if (fontStyleType == 1) {
            binding.ivFontStyleType1.setSelected(true);
            binding.ivFontStyleType2.setSelected(false);
            binding.ivFontStyleType3.setSelected(false);
            binding.ivFontStyleType4.setSelected(false);

            fontColor = "#FFFFFFFF";
        } else if (fontStyleType == 2) {
            binding.ivFontStyleType1.setSelected(false);
            binding.ivFontStyleType2.setSelected(true);
            binding.ivFontStyleType3.setSelected(false);
            binding.ivFontStyleType4.setSelected(false);

            fontColor = "#FFFFFFFF";
        } else if (fontStyleType == 3) {
            binding.ivFontStyleType1.setSelected(false);
            binding.ivFontStyleType2.setSelected(false);
            binding.ivFontStyleType3.setSelected(true);
            binding.ivFontStyleType4.setSelected(false);

            fontColor = "#FF000000";
        } else if (fontStyleType == 4) {
            binding.ivFontStyleType1.setSelected(false);
            binding.ivFontStyleType2.setSelected(false);
            binding.ivFontStyleType3.setSelected(false);
            binding.ivFontStyleType4.setSelected(true);

            fontColor = "#FF000000";
        } else {
            binding.ivFontStyleType1.setSelected(false);
            binding.ivFontStyleType2.setSelected(false);
            binding.ivFontStyleType3.setSelected(false);
            binding.ivFontStyleType4.setSelected(false);
        }

        if (settingListener != null) {
            // The listener hears about the style before the color card moves to the paired color.
            settingListener.onFontStyleTypeChanged(userSelected, fontStyleType);
        }

        //更换色卡的选择。
        if (colorAdapter != null) {
            // colorAdapter stays null until onBindView creates it.
            colorAdapter.selectColor(fontColor, true);
        }
    }

    private void onColorGroupChecked(RadioGroup group, int checkedId) {
        // The radio group switches between the font color list and the background alpha controls.
        // Any checked id other than rbFont shows the background controls.
        if (checkedId == binding.rbFont.getId()) {
            binding.rvFontColor.setVisibility(View.VISIBLE);
            binding.llBackgroundColor.setVisibility(View.GONE);
        } else {
            binding.rvFontColor.setVisibility(View.GONE);
            binding.llBackgroundColor.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutRes() {
        return 2131558624;
    }

    @Override
    public void onBindView(View view) {
        // Only a FragmentActivity context hands this panel to its lifecycle. With any other
        // context, both this step and the keyboard height listener in bindListeners are skipped.
        if (mContext instanceof FragmentActivity) {
            ((FragmentActivity) mContext).getLifecycle().a(this);
        }

        binding = LayoutSubtitleInputBinding.bind(view);

        // The order of these tabs fixes the positions that onTabSelected maps: keyboard, typeface,
        // style, size.
        binding.tabLayout.addTab(TabLayoutCustomView.createTab(binding.tabLayout, "键盘"));
        binding.tabLayout.addTab(TabLayoutCustomView.createTab(binding.tabLayout, "字体"));
        binding.tabLayout.addTab(TabLayoutCustomView.createTab(binding.tabLayout, "样式"));
        binding.tabLayout.addTab(TabLayoutCustomView.createTab(binding.tabLayout, "字号"));

        // Typefaces are shown in a four-column grid, and font colors in a single horizontal row.
        binding.rvTypeface.setLayoutManager(new GridLayoutManager(mContext, 4));
        typefaceAdapter = new TypefaceAdapter(mContext);
        binding.rvTypeface.setAdapter(typefaceAdapter);

        LinearLayoutManager fontColorLayoutManager = new LinearLayoutManager(mContext);
        fontColorLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvFontColor.setLayoutManager(fontColorLayoutManager);
        colorAdapter = new FontColorAdapter(mContext);
        binding.rvFontColor.setAdapter(colorAdapter);

        // 自定义过滤器，并限制最大输入长度。
        binding.etInput.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(200)});
    }

    /**
     * Created in onBindView, so bindListeners and setSubtitleFontStyle must run after it.
     */
    public TypefaceAdapter typefaceAdapter;

    /**
     * Created in onBindView, after which selectFontStyleType, setSubtitleFontStyle and
     * bindListeners use it.
     */
    public FontColorAdapter colorAdapter;

    public boolean getStyleApply2Global() {
        // The icon's selected state is the only place the apply-to-all setting is kept.
        return binding.ivStyleApplyGlobal.isSelected();
    }

    @Override
    public void restoreDefaults() {
        // Progress set from code reaches the seek bar callbacks with b false. Only the labels
        // change, for example the size label reads 16, and no listener is told.
        binding.seekBarBackgroundColor.setProgress(0);
        binding.seekBarFontSize.setProgress(16);
    }

    @Override
    public void bindListeners() {
        ViewUtil.addAfterTextChangedListener(binding.etInput, editable -> onInputTextChanged(editable));
        //监听键盘完成键。
        binding.etInput.setOnEditorActionListener((v, actionId, event) -> onEditorActionDone(v, actionId, event));
        ViewUtil.setOnClickListenerWithInterval(binding.tvInputLanguageType, 10L, view -> onLanguageTypeClicked(view));
        ViewUtil.setOnClickListener(binding.ivClear, view -> onClearClicked(view));
        ViewUtil.setOnClickListener(binding.ivSave, view -> onSaveClicked(view));
        ViewUtil.setOnClickListener(binding.ivFontStyleType1, view -> onFontStyle1Clicked(view));
        ViewUtil.setOnClickListener(binding.ivFontStyleType2, view -> onFontStyle2Clicked(view));
        ViewUtil.setOnClickListener(binding.ivFontStyleType3, view -> onFontStyle3Clicked(view));
        ViewUtil.setOnClickListener(binding.ivFontStyleType4, view -> onFontStyle4Clicked(view));
        binding.rgColor.setOnCheckedChangeListener((group, checkedId) -> onColorGroupChecked(group, checkedId));

        // The keyboard height listener is installed only for FragmentActivity contexts. Elsewhere
        // keyboardShowing stays false and the panel keeps the fixed 240dp body height.
        if (mContext instanceof FragmentActivity) {
            //监听键盘高度。
            SoftKeyboardTool.setOnKeyboardHeightChangeListener((FragmentActivity) mContext, (keyboardHeight, keyboardShowing) -> onKeyboardHeightChanged(keyboardHeight, keyboardShowing));
        }

        binding.tabLayout.addOnTabSelectedListener((TabSelectedCallback) tab -> onTabSelected(tab));

        binding.seekBarBackgroundColor.setOnSeekBarChangeListener((SeekBarChangeCallback) (seekBar, progress, b) -> onBackgroundAlphaChanged(seekBar, progress, b));
        binding.seekBarFontSize.setOnSeekBarChangeListener((SeekBarChangeCallback) (seekBar, progress, b) -> onFontSizeChanged(seekBar, progress, b));
        // These two registrations need the adapters created in onBindView.
        typefaceAdapter.setOnSelectListener(typefaceItem -> onTypefaceSelected(typefaceItem));
        colorAdapter.setOnSelectListener(fontColor -> onColorSelected(fontColor));

        ViewUtil.setOnClickListenerWithInterval( binding.llStyleApplyGlobal, 5L, view -> onApplyGlobalClicked(view));

    }

    public void setOnSubtitleSaveListener(OnSubtitleSaveListener saveListener) {
        this.saveListener = saveListener;
    }

    public void setOnSubtitleTextChangeListener(OnSubtitleTextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    public void setOnSubtitleInputLanguageChangeListener(OnInputLanguageChangeListener languageChangeListener) {
        this.languageChangeListener = languageChangeListener;
    }

    public void setOnSettingSubtitleListener(OnSubtitleSettingListener settingListener) {
        this.settingListener = settingListener;
    }

    public void setOnViewSizeChangeListener(OnViewSizeChangeListener viewSizeListener) {
        this.viewSizeListener = viewSizeListener;
    }

    /**
     * 样式应用到全局开关的监听器，切换开关时回调此接口。
     */
    public void setOnSubtitleFontStyleApplyGlobalCheckedListener(OnApplyGlobalListener applyGlobalListener) {
        this.applyGlobalListener = applyGlobalListener;
    }

    private void onInputTextChanged(Editable editable) {
        // A null Editable counts as empty text.
        String text = (editable == null) ? "" : editable.toString();

        // The remaining-character count uses the same 200 limit as the LengthFilter set in
        // onBindView. Example: 45 characters typed shows 155.
        int subtitleTextLength = 200 - text.length();
        ViewUtil.setText(binding.tvSubtitleNumber, subtitleTextLength + "");

        if (textChangeListener != null) {
            // translating tells the listener whether the text is the original or the translation.
            textChangeListener.onTextChanged(translating, text);
        }
    }

    /**
     * @param enableTranslation 是否展示语言切换按钮
     */
    public void setInputContent(boolean translating, CharSequence content, boolean enableTranslation) {
        this.translating = translating;
        // Content is cut to its first 200 characters to match the input filter. Text of exactly
        // 200 characters is only converted to a String.
        if (content != null && content.length() >= 200) {
            content = content.toString().substring(0, 200);
        }
        ViewUtil.setText(binding.etInput, content);
        // The label follows the mode passed in, and enableTranslation only decides whether the
        // toggle is shown.
        ViewUtil.setText(binding.tvInputLanguageType, translating ? "译文" : "原文");
        binding.tvInputLanguageType.setVisibility(enableTranslation ? View.VISIBLE : View.GONE);
    }

    public void setApplyGlobalStatus(boolean selected) {
        binding.ivStyleApplyGlobal.setSelected(selected);
    }

    public void setFontSizePercentage(int percent) {
        // Setting progress from code updates the label but does not notify settingListener.
        binding.seekBarFontSize.setProgress(percent);
    }

    /**
     * 设置字体默认样式。
     */
    public void setSubtitleFontStyle(SubtitleFontStyleEntity fontStyle) {
        // A null style falls back to a fresh SubtitleFontStyleEntity with its own defaults.
        if(fontStyle == null){
            fontStyle = new SubtitleFontStyleEntity();
        }

        // 列表中查找对应typeface。
        String typefaceFullName = fontStyle.getTypefaceFullName();
        // Each value is applied to its control first and then reported with userSelected false,
        // because setting controls from code skips the user-only listener paths.
        typefaceAdapter.selectTypeface(typefaceFullName);
        if (settingListener != null) {
            settingListener.onTypefaceChanged(false, typefaceFullName);
        }

        // 列表中查找对应fontColor。
        selectFontStyleType(false, fontStyle.getFontStyleType());
        // The stored color is applied after the style, so it overrides the white or black that
        // selectFontStyleType moved the color card to.
        colorAdapter.selectColor(fontStyle.getFontColor(), false);
        if (settingListener != null) {
            settingListener.onFontColorChanged(false, fontStyle.getFontColor());
        }

        int backgroundColorPercent = fontStyle.getFontBackgroundAlphaPercentage();
        binding.seekBarBackgroundColor.setProgress(backgroundColorPercent);
        if (settingListener != null) {
            settingListener.onBackgroundAlphaChanged(false, backgroundColorPercent);
        }

        int fontSizePercent = fontStyle.getFontSizePercentage();
        binding.seekBarFontSize.setProgress(fontSizePercent);
        if (settingListener != null) {
            settingListener.onFontSizeChanged(false, fontSizePercent);
        }

        // Translation and rotation have no control in this panel and are only relayed to the
        // listener.
        float xPos = fontStyle.getTranslationX();
        float yPos = fontStyle.getTranslationY();
        if (settingListener != null) {
            settingListener.onTranslationChanged(false, xPos, yPos);
        }
        if (settingListener != null) {
            settingListener.onRotationChanged(false, fontStyle.getRotation());
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // The keyboard is closed before the panel hides.
        if (visibility == GONE) {
            // 关闭键盘。
            SoftKeyboardTool.closeKeyboard(binding.etInput);
        }

        // The previous visibility is read before super changes it, so only real transitions notify
        // listeners or reset the tab.
        int lastVisibility = getVisibility();
        LogUtil.debug(TAG, "setVisibility->lastVisibility=" + lastVisibility + ",visibility=" + visibility);
        super.setVisibility(visibility);

        if ((lastVisibility != visibility)) {
            if (visibility == GONE) {
                // 隐藏SubtitleInputLayout，回调viewSizeListener。
                if (viewSizeListener != null) {
                    viewSizeListener.onViewSizeChanged(false);
                }
            } else {
                // 显示SubtitleInputLayout，确保初始打字tab。
                tabType = 0;
                // tabType was just reset to 0, so this call is never skipped. It opens the
                // keyboard when the panel became VISIBLE.
                changeTabType(1);
            }
        }
    }

}
