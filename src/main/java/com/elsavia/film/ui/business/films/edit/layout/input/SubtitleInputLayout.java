/*
 * Runs the bottom panel for editing a subtitle's text and style. The panel has four tabs: keyboard
 * input, typeface grid, outline/shadow style, and font size with background alpha. User actions
 * are turned into callbacks on several listeners, each carrying a fromUser flag.
 * setSubtitleFontStyle pushes a stored style back into the controls with fromUser false. The panel
 * height is fixed in onMeasure from the soft-keyboard height or a default bar height, which is why
 * keyboard events update shared state and request a new layout. Views and adapters are created in
 * onViewInflated and wired in onPostInit, so onPostInit depends on them existing. Becoming visible
 * always resets to the keyboard tab, and going GONE closes the keyboard.
 */
package com.elsavia.film.ui.business.films.edit.layout.input;

import android.app.Activity;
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
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.elsavia.film.R;
import com.elsavia.film.base.tool.SoftKeyboardTool;
import com.elsavia.film.base.ui.BaseLinearLayout;
import com.elsavia.film.data.entity.media.subtitle.SubtitleFontStyleEntity;
import com.elsavia.film.databinding.LayoutSubtitleInputBinding;

import com.elsavia.ztapp.unified.common.view.edittext.EmojiFilter;
import listener.SimpleSeekBarChangeListener;
import listener.TabSelectListener;
import app.log.DebugLog;
import app.util.Logger;
import subtitleedit.FontItem;
import subtitleedit.OnSubtitleInputLanguageChangeListener;
import subtitleedit.OnSubtitleSaveListener;
import subtitleedit.OnSubtitleTextChangeListener;
import subtitleedit.OnViewSizeChangeListener;
import subtitleedit.SettingSubtitleListener;
import ui.DensityUtils;
import ui.ViewUtils;

public class SubtitleInputLayout extends BaseLinearLayout implements DefaultLifecycleObserver {

    public static final String TAG = SubtitleInputLayout.class.getSimpleName();
    public LayoutSubtitleInputBinding binding;
    /**
     * Static, so the last reported keyboard height is shared by all instances and survives after
     * this panel is hidden.
     */
    public static int keyboardHeight = 0;
    /**
     * Tab type 1–4 matches tab positions 0–3. It starts at 0 so that the first changeTabType(1) is
     * not skipped as a duplicate.
     */
    public int tabType;
    public boolean keyboardShowing;
    /**
     * Whether the text being edited is the translation rather than the original. It is set by
     * setInputText and sent back with each text change and language click.
     */
    public boolean translateMode;
    public FontSelectAdapter fontAdapter;
    public ColorSelectAdapter colorAdapter;
    /**
     * Selected style code, deduplicated in selectFontStyle. Its initial 0 takes the default branch
     * there.
     */
    public int fontStyleType;
    public OnSubtitleTextChangeListener textChangeListener;
    public OnSubtitleInputLanguageChangeListener languageChangeListener;
    public SettingSubtitleListener settingListener;
    public OnViewSizeChangeListener viewSizeListener;
    public OnSubtitleSaveListener saveListener;

    public SubtitleInputLayout(Context context) {
        super(context);
        tabType = 0;
        keyboardShowing = false;
        translateMode = false;
    }

    public SubtitleInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabType = 0;
        keyboardShowing = false;
        translateMode = false;
    }

    public SubtitleInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tabType = 0;
        keyboardShowing = false;
        translateMode = false;
    }

    private void onApplyGlobalClicked(View view) {
        boolean newSelected = !binding.ivStyleApplyGlobal.isSelected();
        binding.ivStyleApplyGlobal.setSelected(newSelected);
    }

    private void onLanguageTypeClicked(View view) {
        if (languageChangeListener != null) {
            languageChangeListener.onLanguageChange(translateMode);
        }
    }

    private void onClearClicked(View view) {
        ViewUtils.setText(binding.etInput, "");
    }

    private void onSaveClicked(View view) {
        hideInputLayout();
    }

    private void onStyleType1Clicked(View view) {
        selectFontStyle(true, 1);
    }

    private void onStyleType2Clicked(View view) {
        selectFontStyle(true, 2);
    }

    private void onStyleType3Clicked(View view) {
        selectFontStyle(true, 3);
    }

    private void onStyleType4Clicked(View view) {
        selectFontStyle(true, 4);
    }

    private void onInputTextChanged(Editable s) {
        String inputText = s == null ? "" : s.toString();
        // Remaining characters against the 200-character limit set in onViewInflated. For example,
        // 150 typed characters shows 50.
        int length = 200 - inputText.length();
        ViewUtils.setText(binding.tvSubtitleNumber, length + "");
        if (textChangeListener != null) {
            textChangeListener.onTextChange(translateMode, inputText);
        }
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false leaves the default editor handling in place.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEND) {
            // Done, Go and Send all route through the save button's click, so they share its
            // save-and-hide behaviour.
            binding.ivSave.performClick();
        }
        return false;
    }

    private void onKeyboardHeightChanged(int height, boolean open) {
        // Keyboard events are ignored while the panel is hidden. This keeps a keyboard opened for
        // another field from changing the stored height or the tab.
        if (this.getVisibility() == View.GONE) {
            return;
        }
        DebugLog.debugWithTag(TAG, "onKeyboardHeightChanged->keyboardHeight=" + height);
        SubtitleInputLayout.keyboardHeight = height;
        keyboardShowing = open;
        if (keyboardShowing) {
            // When the keyboard opens, the keyboard tab is selected so that the panel's content
            // matches what is on screen.
            TabLayout.Tab keyboardTab = binding.tabLayout.getTabAt(0);
            if (keyboardTab != null) {
                keyboardTab.select();
            }
        }
        // Closing the keyboard while on the keyboard tab hides the whole panel. On the other tabs,
        // the panel only re-measures to its default height.
        if (!keyboardShowing && binding.tabLayout.getSelectedTabPosition() == 0) {
            this.setVisibility(View.GONE);
        } else {
            requestLayout();
        }
    }

    private void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // Maps tab positions 0–3 to tab types 1–4. Any other position is ignored.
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

    private void onColorGroupChecked(RadioGroup group, int checkedId) {
        if (checkedId == binding.rbFont.getId()) {
            binding.rvFontColor.setVisibility(View.VISIBLE);
            binding.llBackgroundColor.setVisibility(View.GONE);
        } else {
            binding.rvFontColor.setVisibility(View.GONE);
            binding.llBackgroundColor.setVisibility(View.VISIBLE);
        }
    }

    private void onBackgroundAlphaChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ViewUtils.setText(binding.tvBackgroundColorPercentage, progress + "%");
        // The label always follows the bar. The listener is told only about drags, because
        // programmatic setProgress calls notify it themselves in setSubtitleFontStyle.
        if (fromUser && settingListener != null) {
            settingListener.onFontBackgroundAlphaChanged(true, progress);
        }
    }

    private void onFontSizeChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ViewUtils.setText(binding.tvFontSize, progress + "");
        if (fromUser && settingListener != null) {
            settingListener.onFontSizeChanged(true, progress);
        }
    }

    private void onTypefaceSelected(FontItem font) {
        if (settingListener != null) {
            settingListener.onTypefaceChanged(true, font.getTypefaceFullName());
        }
    }

    private void onFontColorSelected(String color) {
        if (settingListener != null) {
            settingListener.onFontColorChanged(true, color);
        }
    }

    /**
     * Marks exactly one of the four style buttons as selected and suggests a font colour for it:
     * "#FFFFFFFF" for codes 1 and 2, "#FF000000" for 3 and 4. Any other code clears all four
     * buttons and passes a null colour. Repeating the current code returns early, so neither the
     * listener nor the colour adapter is notified again.
     */
    public final void selectFontStyle(boolean fromUser, int fontStyleType) {
        if (this.fontStyleType == fontStyleType) {
            return;
        }
        this.fontStyleType = fontStyleType;
        String fontColor = "#FF000000";
        switch (fontStyleType) {
            case 1:
                binding.ivFontStyleType1.setSelected(true);
                binding.ivFontStyleType2.setSelected(false);
                binding.ivFontStyleType3.setSelected(false);
                binding.ivFontStyleType4.setSelected(false);
                fontColor = "#FFFFFFFF";
                break;
            case 2:
                binding.ivFontStyleType1.setSelected(false);
                binding.ivFontStyleType2.setSelected(true);
                binding.ivFontStyleType3.setSelected(false);
                binding.ivFontStyleType4.setSelected(false);
                fontColor = "#FFFFFFFF";
                break;
            case 3:
                binding.ivFontStyleType1.setSelected(false);
                binding.ivFontStyleType2.setSelected(false);
                binding.ivFontStyleType3.setSelected(true);
                binding.ivFontStyleType4.setSelected(false);
                break;
            case 4:
                binding.ivFontStyleType1.setSelected(false);
                binding.ivFontStyleType2.setSelected(false);
                binding.ivFontStyleType3.setSelected(false);
                binding.ivFontStyleType4.setSelected(true);
                break;
            default:
                binding.ivFontStyleType1.setSelected(false);
                binding.ivFontStyleType2.setSelected(false);
                binding.ivFontStyleType3.setSelected(false);
                binding.ivFontStyleType4.setSelected(false);
                fontColor = null;
                break;
        }
        if (settingListener != null) {
            settingListener.onFontStyleTypeChanged(fromUser, fontStyleType);
        }
        if (colorAdapter != null) {
            colorAdapter.setSelectedColor(fontColor, fromUser);
        }
    }

    /**
     * Shows the panel section for a tab: 1 the keyboard, 2 the typeface grid, 3 the style buttons,
     * 4 the font-size controls. For types 2–4, it closes the keyboard and shows the apply-to-all
     * row. Repeating the current type does nothing, and unknown types only store the value.
     */
    public final void changeTabType(int tabType) {
        if (this.tabType == tabType) {
            return;
        }
        this.tabType = tabType;
        DebugLog.debugWithTag(TAG, "changeTabType->tabType=" + tabType);
        switch (tabType) {
            case 1:
                //键盘
                if (this.getVisibility() == View.VISIBLE) {
                    // The keyboard is opened only when the panel is visible, so a tab change while
                    // hidden does not bring it up.
                    SoftKeyboardTool.openKeyboard(binding.etInput);
                }
                binding.rvTypeface.setVisibility(View.GONE);
                binding.llFontStyleParent.setVisibility(View.GONE);
                binding.llFontSizeParent.setVisibility(View.GONE);
                binding.llStyleApplyGlobalParent.setVisibility(View.GONE);
                break;
            case 2:
                //字体
                binding.rvTypeface.setVisibility(View.VISIBLE);
                binding.llFontStyleParent.setVisibility(View.GONE);
                SoftKeyboardTool.closeKeyboard(binding.etInput);
                binding.llFontSizeParent.setVisibility(View.GONE);
                binding.llStyleApplyGlobalParent.setVisibility(View.VISIBLE);
                break;
            case 3:
                //样式
                binding.rvTypeface.setVisibility(View.GONE);
                binding.llFontStyleParent.setVisibility(View.VISIBLE);
                SoftKeyboardTool.closeKeyboard(binding.etInput);
                binding.llFontSizeParent.setVisibility(View.GONE);
                binding.llStyleApplyGlobalParent.setVisibility(View.VISIBLE);
                break;
            case 4:
                //字号
                binding.rvTypeface.setVisibility(View.GONE);
                binding.llFontStyleParent.setVisibility(View.GONE);
                SoftKeyboardTool.closeKeyboard(binding.etInput);
                binding.llFontSizeParent.setVisibility(View.VISIBLE);
                binding.llStyleApplyGlobalParent.setVisibility(View.VISIBLE);
                break;
        }
    }

    public final boolean isInMultiWindow() {
        // Contexts that are not an Activity count as not in multi-window.
        if (!(context instanceof Activity)) {
            return false;
        }
        return ((Activity) context).isInMultiWindowMode();
    }

    @Override
    public void onViewInflated(View view) {
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).getLifecycle().addObserver(this);
            ((FragmentActivity) context).isInMultiWindowMode();
        }
        binding = LayoutSubtitleInputBinding.bind(view);
        final TabLayout tabLayout = binding.tabLayout;
        // Tab order must match the position mapping in onTabSelected: keyboard, typeface, style,
        // size.
        tabLayout.addTab(TabLayoutCustomView.createTab(tabLayout, "键盘"));
        tabLayout.addTab(TabLayoutCustomView.createTab(tabLayout, "字体"));
        tabLayout.addTab(TabLayoutCustomView.createTab(tabLayout, "样式"));
        tabLayout.addTab(TabLayoutCustomView.createTab(tabLayout, "字号"));

        binding.rvTypeface.setLayoutManager(new GridLayoutManager(context, 4));
        fontAdapter = new FontSelectAdapter(context);
        binding.rvTypeface.setAdapter(fontAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvFontColor.setLayoutManager(manager);
        colorAdapter = new ColorSelectAdapter(context);
        binding.rvFontColor.setAdapter(colorAdapter);
        // Emoji are filtered out and input is capped at 200 characters. This is the same limit
        // used by the counter and by setInputText.
        binding.etInput.setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(200)});
    }

    @Override
    public void onInit() {
        binding.seekBarBackgroundColor.setProgress(0);
        binding.seekBarFontSize.setProgress(16);
    }

    /**
     * The save listener is called before the panel is hidden, while the entered text is still in
     * place.
     */
    public final void hideInputLayout() {
        if (saveListener != null) {
            saveListener.onSave();
        }
        SoftKeyboardTool.closeKeyboard(binding.etInput);
        this.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_subtitle_input;
    }

    public boolean getStyleApply2Global() {
        return binding.ivStyleApplyGlobal.isSelected();
    }

    @Override
    public void onPostInit() {
        ViewUtils.addAfterTextChangedListener(binding.etInput, editable -> onInputTextChanged(editable));
        binding.etInput.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        ViewUtils.setOnIntervalClickListener(binding.tvInputLanguageType, 10L, view -> onLanguageTypeClicked(view));
        ViewUtils.setOnClickListener(binding.ivClear, view -> onClearClicked(view));
        ViewUtils.setOnClickListener(binding.ivSave, view -> onSaveClicked(view));
        ViewUtils.setOnClickListener(binding.ivFontStyleType1, view -> onStyleType1Clicked(view));
        ViewUtils.setOnClickListener(binding.ivFontStyleType2, view -> onStyleType2Clicked(view));
        ViewUtils.setOnClickListener(binding.ivFontStyleType3, view -> onStyleType3Clicked(view));
        ViewUtils.setOnClickListener(binding.ivFontStyleType4, view -> onStyleType4Clicked(view));
        binding.rgColor.setOnCheckedChangeListener((group, checkedId) -> onColorGroupChecked(group, checkedId));

        if (context instanceof FragmentActivity) {
            // Keyboard height changes are only tracked when hosted in a FragmentActivity.
            // Otherwise keyboardShowing stays false and the panel keeps its default height.
            SoftKeyboardTool.setOnKeyboardHeightChangeListener((FragmentActivity) context, (height, open) -> onKeyboardHeightChanged(height, open));
        }

        binding.tabLayout.addOnTabSelectedListener((TabSelectListener) tab -> onTabSelected(tab));

        binding.seekBarBackgroundColor.setOnSeekBarChangeListener((SimpleSeekBarChangeListener) (seekBar, progress, fromUser) -> onBackgroundAlphaChanged(seekBar, progress, fromUser));
        binding.seekBarFontSize.setOnSeekBarChangeListener((SimpleSeekBarChangeListener) (seekBar, progress, fromUser) -> onFontSizeChanged(seekBar, progress, fromUser));

        fontAdapter.setOnSelectListener(font -> onTypefaceSelected(font));

        colorAdapter.setOnSelectListener(color -> onFontColorSelected(color));

        // Ignores repeat clicks closer together than the given interval. The language switch uses
        // a 10 ms interval.
        ViewUtils.setOnIntervalClickListener(binding.llStyleApplyGlobal, 5L, view -> onApplyGlobalClicked(view));
    }

    public void setInputText(boolean translateMode, CharSequence inputString, boolean hasTranslate) {
        Logger.debug("SubtitleViewGroup", "inputString:" + inputString);
        this.translateMode = translateMode;
        // Longer text is cut to its first 200 characters to match the input limit. For example,
        // 250 characters keeps characters 0–199.
        if (inputString != null && inputString.length() >= 200) {
            inputString = inputString.toString().substring(0, 200);
        }
        ViewUtils.setText(binding.etInput, inputString);
        ViewUtils.setText(binding.tvInputLanguageType, translateMode ? "译文" : "原文");
        // The original/translation label shows "译文" in translate mode and "原文" otherwise. It is
        // hidden when the subtitle has no translation.
        binding.tvInputLanguageType.setVisibility(hasTranslate ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int titleHeight = DensityUtils.dp2px(91);
        int bottomBarHeight = 240;

        // Height is the 91 dp title area plus the content area. The content area is the stored
        // keyboard height while the keyboard shows (0 in multi-window mode), or 240 dp otherwise.
        // For example, an 800 px keyboard gives 800 + dp2px(91), measured EXACTLY.
        int contentHeight = keyboardShowing ? (isInMultiWindow() ? 0 : keyboardHeight) : DensityUtils.dp2px(bottomBarHeight);
        int heightSize = contentHeight + titleHeight;
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(heightSize, View.MeasureSpec.EXACTLY);
        DebugLog.debugWithTag(TAG, "onMeasure->heightSize=" + heightSize + ",heightMeasureSpec=" + heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        if (keyboardShowing) {
            SoftKeyboardTool.closeKeyboard(binding.etInput);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        DebugLog.debugWithTag(TAG, "onSizeChanged->w=" + w + ",h=" + h + ",oldw=" + oldw + ",oldh=" + oldh);
        // Height changes are reported only while visible. Hiding the panel is reported separately
        // in setVisibility.
        if (h != oldh && viewSizeListener != null && getVisibility() == View.VISIBLE) {
            viewSizeListener.onViewSizeChange(true);
        }
    }

    public void setApplyGlobalStatus(boolean applyGlobal) {
        binding.ivStyleApplyGlobal.setSelected(applyGlobal);
    }

    public void setFontSizePercentage(int fontSizePercentage) {
        binding.seekBarFontSize.setProgress(fontSizePercentage);
    }

    public void setOnSettingSubtitleListener(SettingSubtitleListener settingListener) {
        this.settingListener = settingListener;
    }

    public void setOnSubtitleInputLanguageChangeListener(OnSubtitleInputLanguageChangeListener languageChangeListener) {
        this.languageChangeListener = languageChangeListener;
    }

    public void setOnSubtitleSaveListener(OnSubtitleSaveListener saveListener) {
        this.saveListener = saveListener;
    }

    public void setOnSubtitleTextChangeListener(OnSubtitleTextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    public void setOnViewSizeChangeListener(OnViewSizeChangeListener viewSizeListener) {
        this.viewSizeListener = viewSizeListener;
    }

    public void setSubtitleFontStyle(SubtitleFontStyleEntity fontStyle) {
        // A null style is replaced by a new default entity, so every control still receives a
        // value. Every callback sent here uses fromUser false.
        SubtitleFontStyleEntity style = fontStyle == null ? new SubtitleFontStyleEntity() : fontStyle;
        String typefaceFullName = style.getTypefaceFullName();
        fontAdapter.selectFontByName(typefaceFullName);
        if (settingListener != null) {
            settingListener.onTypefaceChanged(false, typefaceFullName);
        }
        int fontStyleType = style.getFontStyleType();
        // Must run before the colour is set below. Otherwise the colour suggested for the style
        // type would overwrite the stored font colour in the adapter.
        selectFontStyle(false, fontStyleType);

        String fontColor = style.getFontColor();
        colorAdapter.setSelectedColor(fontColor, false);
        if (settingListener != null) {
            settingListener.onFontColorChanged(false, style.getFontColor());
        }

        int fontBackgroundAlphaPercentage = style.getFontBackgroundAlphaPercentage();
        // setProgress fires the seek-bar listener with fromUser false, which does not notify the
        // setting listener. The explicit call below is what reports the value.
        binding.seekBarBackgroundColor.setProgress(fontBackgroundAlphaPercentage);
        if (settingListener != null) {
            settingListener.onFontBackgroundAlphaChanged(false, fontBackgroundAlphaPercentage);
        }

        int fontSizePercentage = style.getFontSizePercentage();
        binding.seekBarFontSize.setProgress(fontSizePercentage);
        if (settingListener != null) {
            settingListener.onFontSizeChanged(false, fontSizePercentage);
        }
        float translationX = style.getTranslationX();
        float translationY = style.getTranslationY();
        if (settingListener != null) {
            settingListener.onTranslationChanged(false, translationX, translationY);
        }
        if (settingListener != null) {
            settingListener.onRotationChanged(false, style.getRotation());
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // The keyboard is closed before the view is hidden.
        if (visibility == GONE) {
            SoftKeyboardTool.closeKeyboard(binding.etInput);
        }
        int oldVisibility = getVisibility();
        DebugLog.debugWithTag(TAG, "setVisibility->lastVisibility=" + oldVisibility + ",visibility=" + visibility);
        super.setVisibility(visibility);
        if (oldVisibility != visibility) {
            if (visibility == GONE) {
                if (viewSizeListener != null) {
                    viewSizeListener.onViewSizeChange(false);
                }
            } else {
                // tabType is reset so that changeTabType(1) is not skipped as a duplicate. Each
                // time the panel becomes visible, it therefore reopens the keyboard and hides the
                // style sections.
                tabType = 0;
                changeTabType(1);
            }
        }
    }
}
