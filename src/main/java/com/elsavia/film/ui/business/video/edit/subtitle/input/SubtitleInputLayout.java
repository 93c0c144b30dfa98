/*
 * A panel for typing subtitle text and choosing its typeface, style, color, background alpha and
 * size, sized to sit over the soft keyboard. Text edits go to an OnTextChangeListener, and each
 * setting change goes to a SubtitleInputSettingListener. SoftKeyboardTool reports keyboard height
 * and state, which are stored in keyboardHeight and keyboardShown. onMeasure reads them to set the
 * panel height, and the report can also switch to the keyboard tab or hide the panel. Four tabs
 * (keyboard, typeface, style, size) map to tabType 1–4, and changeTabType shows the matching
 * section. Showing the panel resets it to the keyboard tab, and hiding it closes the keyboard and
 * notifies the OnViewSizeChangeListener. initListener uses the adapters created in initView, so it
 * must run after initView.
 */
package com.elsavia.film.ui.business.video.edit.subtitle.input;

import android.content.Context;
import android.text.Editable;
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
import androidx.recyclerview.widget.RecyclerView;

import app.film.core.base.listener.SeekBarProgressListener;
import app.film.core.base.listener.TabSelectedListener;
import app.film.core.base.util.DensityUtil;
import app.film.core.base.util.ViewUtil;
import app.film.core.base.view.BaseView;
import app.film.core.common.log.LogUtil;
import app.film.core.ui.video.edit.subtitle.input.SubtitleInputSettingListener;
import app.film.core.ui.video.edit.subtitle.input.setting.FontColorAdapter;
import app.film.core.ui.video.edit.subtitle.input.setting.FontNameItem;
import app.film.core.ui.video.edit.subtitle.input.setting.SubtitleInputPresenter;
import app.film.core.ui.video.edit.subtitle.input.setting.TypefaceAdapter;

import com.google.android.material.tabs.TabLayout;
import com.elsavia.film.R;
import com.elsavia.film.base.tool.SoftKeyboardTool;
import com.elsavia.film.base.ui.BaseLinearLayout;
import com.elsavia.film.databinding.LayoutSubtitleInputBinding;
import com.elsavia.film.greenDao.data.FilmFontStyle;

public class SubtitleInputLayout extends BaseLinearLayout<Object, SubtitleInputPresenter> implements BaseView, DefaultLifecycleObserver {

    public static final String TAG = SubtitleInputLayout.class.getSimpleName();

    public LayoutSubtitleInputBinding binding;

    public TypefaceAdapter typefaceAdapter;

    public FontColorAdapter fontColorAdapter;

    public OnTextChangeListener textListener;

    public OnViewSizeChangeListener viewSizeListener;

    public SubtitleInputSettingListener settingListener;

    public int fontStyleType;// 字体类型
    public int tabType = 0;// 1：键盘，2：字体，3：样式，4：字号
    /**
     * Last keyboard state reported by SoftKeyboardTool. It decides whether onMeasure uses
     * keyboardHeight or the fixed 194dp, and whether onPause closes the keyboard.
     */
    public boolean keyboardShown = false;

    /**
     * Static, so it is shared by every instance and outlives any single panel. It stays 0 until
     * the first keyboard report, and onMeasure adds it as pixels only while keyboardShown is true.
     */
    public static int keyboardHeight = 0;

    public SubtitleInputLayout(Context context) {
        super(context);
    }

    public SubtitleInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubtitleInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_subtitle_input;
    }

    @Override
    public void initView(View rootView) {
        // Registering as a lifecycle observer lets onPause close the keyboard. Outside a
        // FragmentActivity no observer is added, and pause is not handled.
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).getLifecycle().addObserver(this);
        }
        binding = LayoutSubtitleInputBinding.bind(rootView);
        // Tab order matters: onTabPositionSelected maps positions 0–3 to tabType 1–4, and
        // onKeyboardHeightChanged treats position 0 as the keyboard tab.
        binding.tabLayout.addTab(TabLayoutCustomView.createTab(binding.tabLayout, "键盘"));
        binding.tabLayout.addTab(TabLayoutCustomView.createTab(binding.tabLayout, "字体"));
        binding.tabLayout.addTab(TabLayoutCustomView.createTab(binding.tabLayout, "样式"));
        binding.tabLayout.addTab(TabLayoutCustomView.createTab(binding.tabLayout, "字号"));

        binding.rvTypeface.setLayoutManager(new GridLayoutManager(context, 4));
        typefaceAdapter = new TypefaceAdapter(context);
        binding.rvTypeface.setAdapter(typefaceAdapter);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
        layoutManager2.setOrientation(RecyclerView.HORIZONTAL);
        binding.rvFontColor.setLayoutManager(layoutManager2);
        fontColorAdapter = new FontColorAdapter(context);
        binding.rvFontColor.setAdapter(fontColorAdapter);
    }

    @Override
    public void initData() {
        binding.seekBarBackgroundColor.setProgress(0);
        binding.seekBarFontSize.setProgress(16);
    }

    @Override
    public void initListener() {
        ViewUtil.addTextWatcher(binding.etInput, editable -> onTextEdited(editable));
        // The lambda returns whatever onEditorAction returns, which is always false, so the IME's
        // default handling of the action still runs.
        binding.etInput.setOnEditorActionListener((view, actionId, event)
                -> onEditorAction(view, actionId, event));
        ViewUtil.setOnClickListener(binding.ivClear, view -> onClearClicked(view));
        ViewUtil.setOnClickListener(binding.ivSave, view -> onSaveClicked(view));

        ViewUtil.setOnClickListener(binding.ivFontStyleType1, view -> onFontStyleType1Clicked(view));
        ViewUtil.setOnClickListener(binding.ivFontStyleType2, view -> onFontStyleType2Clicked(view));
        ViewUtil.setOnClickListener(binding.ivFontStyleType3, view -> onFontStyleType3Clicked(view));
        ViewUtil.setOnClickListener(binding.ivFontStyleType4, view -> onFontStyleType4Clicked(view));

        binding.rgColor.setOnCheckedChangeListener((group, checkedId) -> onColorTypeChecked(group, checkedId));

        // Keyboard height reports, and with them the panel's keyboard-driven height, only exist
        // when the context is a FragmentActivity.
        if (context instanceof FragmentActivity) {
            SoftKeyboardTool.setOnKeyboardHeightChangeListener((FragmentActivity) context,
                    (keyboardHeight, state) -> onKeyboardHeightChanged(keyboardHeight, state));
        }

        binding.tabLayout.addOnTabSelectedListener((TabSelectedListener) tab -> onTabPositionSelected(tab));

        // Both seek bar handlers update their label on every change but forward to settingListener
        // only for user drags.
        binding.seekBarBackgroundColor.setOnSeekBarChangeListener((SeekBarProgressListener) (seekBar, progress, fromUser)
                -> onBackgroundAlphaChanged(seekBar, progress, fromUser));
        binding.seekBarFontSize.setOnSeekBarChangeListener((SeekBarProgressListener) (seekBar, progress, formUser)
                -> onFontSizeChanged(seekBar, progress, formUser));

        typefaceAdapter.setOnSelectListener(font -> onFontNameSelected(font));
        fontColorAdapter.setOnSelectListener(color -> onFontColorSelected(color));
    }

    /**
     * Set by setInputText and sent with every later text change until the next setInputText call,
     * so text the user types afterwards is reported with the same flag.
     */
    public boolean fromOutside = false;
    public void setInputText(boolean fromOutside, CharSequence text) {
        this.fromOutside = fromOutside;
        // Caps the text at 200 characters to match the counter in onTextEdited. For example, a
        // 250-character string keeps its first 200.
        if (text != null && text.length() >= 200) {
            text = text.toString().substring(0, 200);
        }
        ViewUtil.setText(binding.etInput, text);
    }

    /**
     * 文字编辑监听，显示剩余可输入字数
     */
    private void onTextEdited(Editable editable) {
        // A null editable counts as empty. The counter shows 200 minus the length, so 35
        // characters display "165".
        String content = editable == null ? "" : editable.toString();
        ViewUtil.setText(binding.tvSubtitleNumber, (200 - content.length()) + "");
        if (textListener != null) {
            textListener.onTextChanged(fromOutside, content);
        }
    }

    /**
     * 文本框编辑动作监听，点击完成
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done, Go and Send all act like the save button, which hides the panel.
        if (actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_GO
                || actionId == EditorInfo.IME_ACTION_SEND) {
            binding.ivSave.performClick();
        }
        return false;
    }

    /**
     * 清理编辑内容
     */
    private void onClearClicked(View v) {
        // Setting empty text fires the text watcher, so textListener receives "" through
        // onTextEdited.
        ViewUtil.setText(binding.etInput, "");
    }

    /**
     * 关闭输入面板
     */
    private void onSaveClicked(View v) {
        // Saving only hides the panel, because the text watcher has already delivered every
        // change.
        hideLayout();
    }

    private void onFontStyleType1Clicked(View v) {
        setFontStyleType(1);
    }

    private void onFontStyleType2Clicked(View v) {
        setFontStyleType(2);
    }

    private void onFontStyleType3Clicked(View v) {
        setFontStyleType(3);
    }

    private void onFontStyleType4Clicked(View v) {
        setFontStyleType(4);
    }

    private void onColorTypeChecked(RadioGroup group, int checkedId) {
        // The font option shows the color list. Any other checked id shows the background alpha
        // row instead.
        if (checkedId == binding.rbFont.getId()) {
            binding.rvFontColor.setVisibility(View.VISIBLE);
            binding.llBackgroundColor.setVisibility(View.GONE);
        } else {
            binding.rvFontColor.setVisibility(View.GONE);
            binding.llBackgroundColor.setVisibility(View.VISIBLE);
        }
    }

    private void onTabPositionSelected(TabLayout.Tab tab) {
        int index = tab.getPosition();
        // Positions outside 0–3 are ignored and leave tabType unchanged.
        switch (index) {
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

    private void onBackgroundAlphaChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ViewUtil.setText(binding.tvBackgroundColorPercentage, progress + "%");
        // Calls to setProgress from code (initData, setDefaultFontStyle, setFontSizePercentage)
        // arrive with fromUser false and only update the label.
        if (fromUser && settingListener != null) {
            settingListener.onBackgroundAlphaSet(progress);
        }
    }

    private void onFontSizeChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ViewUtil.setText(binding.tvFontSize, progress + "");
        if (fromUser && settingListener != null) {
            settingListener.onFontSizeSet(progress);
        }
    }

    private void onFontNameSelected(FontNameItem font) {
        if (settingListener != null) {
            settingListener.onTypefaceSet(font.getTypefaceFullName());
        }
    }

    private void onFontColorSelected(String color) {
        if (settingListener != null) {
            settingListener.onFontColorSet(color);
        }
    }

    public final void hideLayout() {
        // Closes the keyboard, then setVisibility(GONE), which also notifies viewSizeListener if
        // the panel was visible.
        SoftKeyboardTool.closeKeyboard(binding.etInput);
        setVisibility(GONE);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        if (keyboardShown) {
            SoftKeyboardTool.closeKeyboard(binding.etInput);
        }
    }

    private void onKeyboardHeightChanged(int height, boolean state) {
        LogUtil.debug(TAG, "onKeyboardHeightChanged->keyboardHeight=" + height);
        keyboardHeight = height;
        keyboardShown = state;
        // When the keyboard appears, selecting tab 0 runs changeTabType(1) through the tab
        // listener if another tab was selected.
        if (keyboardShown) {
            TabLayout.Tab tabAt = binding.tabLayout.getTabAt(0);
            if (tabAt != null) {
                tabAt.select();
            }
        }
        // If the keyboard closes while the keyboard tab is selected, the whole panel hides.
        // Otherwise the layout is requested again so onMeasure picks up the new height. For
        // example, picking the typeface tab runs changeTabType(2), which closes the keyboard; the
        // report comes back false with position 1 selected, and the panel re-measures to 194dp +
        // 91dp.
        if (!keyboardShown && binding.tabLayout.getSelectedTabPosition() == 0) {
            setVisibility(GONE);
        } else {
            requestLayout();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        LogUtil.debug(TAG, "onSizeChanged->w=" + w + ",h=" + h + ",oldw=" + oldw + ",oldh=" + oldh);
        // Only height changes made while visible are reported, as onVisibilityChanged(true), so
        // the host can react to the new size.
        if (h != oldh && viewSizeListener != null && getVisibility() == VISIBLE) {
            LogUtil.debug(TAG, "onSizeChanged->w=" + w + ",h=" + h + ",oldw=" + oldw + ",oldh=" + oldh);
            viewSizeListener.onVisibilityChanged(true);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        // The parent's height spec is replaced with an EXACTLY spec. The height is 91dp plus
        // either the keyboard height (when shown) or 194dp, so a shown keyboard of 800px gives 800
        // + dp2px(91).
        int heightSpecSizeTrue = keyboardShown ? keyboardHeight : DensityUtil.dp2px(194.0F);
        heightSpecSizeTrue = DensityUtil.dp2px(91.0F) + heightSpecSizeTrue;
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSpecSizeTrue, MeasureSpec.EXACTLY);

        LogUtil.debug(TAG, "onMeasure->heightSize=" + heightSpecSizeTrue
                + ",heightMeasureSpec=" + heightMeasureSpec);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public SubtitleInputPresenter createPresenter() {
        return new SubtitleInputPresenterImpl();
    }

    public final void setFontStyleType(int fontStyleType) {
        // Repeating the current type does nothing, and the listener is not notified again. Since
        // the field starts at 0, passing 0 first is a no-op that leaves all icons unselected.
        if (this.fontStyleType == fontStyleType) return;
        this.fontStyleType = fontStyleType;
        // Values 1–4 select exactly one icon. Any other value clears all four.
        switch (fontStyleType) {
            case 1:
                binding.ivFontStyleType1.setSelected(true);
                binding.ivFontStyleType2.setSelected(false);
                binding.ivFontStyleType3.setSelected(false);
                binding.ivFontStyleType4.setSelected(false);
                break;
            case 2:
                binding.ivFontStyleType1.setSelected(false);
                binding.ivFontStyleType2.setSelected(true);
                binding.ivFontStyleType3.setSelected(false);
                binding.ivFontStyleType4.setSelected(false);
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
                break;
        }
        // The listener hears every real change, whether it came from an icon click or from
        // setDefaultFontStyle.
        if (settingListener != null) {
            settingListener.onFontStyleTypeSet(fontStyleType);
        }
    }

    public final void changeTabType(int type) {
        // The early return means the same tab type is not reapplied, so setVisibility resets
        // tabType to 0 to force the keyboard tab to run again.
        if (tabType == type) return;
        tabType = type;
        LogUtil.debug(TAG, "changeTabType->tabType=" + tabType);
        switch (tabType) {
            case 1:
                // The keyboard opens only while visible. When the panel is being shown,
                // setVisibility has already called super, so this check passes.
                if (getVisibility() == VISIBLE) {
                    SoftKeyboardTool.openKeyboard(binding.etInput);
                }
                binding.rvTypeface.setVisibility(View.GONE);
                binding.llFontStyleParent.setVisibility(View.GONE);
                binding.llFontSizeParent.setVisibility(View.GONE);
                break;
            case 2:
                binding.rvTypeface.setVisibility(View.VISIBLE);
                binding.llFontStyleParent.setVisibility(View.GONE);
                // Closing the keyboard here leads to a keyboard report with state false, which
                // shrinks the panel to the 194dp area rather than hiding it, because position 0 is
                // no longer selected.
                SoftKeyboardTool.closeKeyboard(binding.etInput);
                binding.llFontSizeParent.setVisibility(View.GONE);
                break;
            case 3:
                binding.rvTypeface.setVisibility(View.GONE);
                binding.llFontStyleParent.setVisibility(View.VISIBLE);
                SoftKeyboardTool.closeKeyboard(binding.etInput);
                binding.llFontSizeParent.setVisibility(View.GONE);
                break;
            case 4:
                binding.rvTypeface.setVisibility(View.GONE);
                binding.llFontStyleParent.setVisibility(View.GONE);
                SoftKeyboardTool.closeKeyboard(binding.etInput);
                binding.llFontSizeParent.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // The old visibility is read before super so the change check compares old with new.
        // Repeated calls with the same value do nothing further.
        int lastVisibility = getVisibility();
        LogUtil.debug(TAG, "setVisibility->lastVisibility=" + (lastVisibility) + ",visibility=" + visibility);
        super.setVisibility(visibility);
        if (lastVisibility != visibility) {
            if (visibility == GONE) {
                SoftKeyboardTool.closeKeyboard(binding.etInput);
                if (viewSizeListener != null) {
                    viewSizeListener.onVisibilityChanged(false);
                }
            } else {
                // Clearing tabType defeats the early return in changeTabType, so every
                // reappearance starts on the keyboard tab and opens the keyboard.
                tabType = 0; //重置选择状态
                changeTabType(1);
            }
        }
    }

    public void setOnViewSizeChangeListener(OnViewSizeChangeListener listener) {
        this.viewSizeListener = listener;
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.textListener = listener;
    }

    /**
     * 设置默认字体属性
     *
     * @param style 默认字体属性数据
     */
    public void setDefaultFontStyle(FilmFontStyle style) {
        // A null style falls back to a new FilmFontStyle and uses its field values.
        if (null == style) {
            style = new FilmFontStyle();
        }
        // Each value is applied to its widget and also sent to settingListener directly, because
        // programmatic seek bar changes are not forwarded by their handlers.
        String setTypefaceFullName = style.getTypefaceFullName();
        typefaceAdapter.setSelectedTypeface(setTypefaceFullName);
        if (settingListener != null) {
            settingListener.onTypefaceSet(setTypefaceFullName);
        }
        // setFontStyleType notifies the listener itself, but only when the type differs from the
        // current one.
        setFontStyleType(style.getFontStyleType());
        fontColorAdapter.setSelectedColor(style.getFontColor());
        if (settingListener != null) {
            settingListener.onFontColorSet(style.getFontColor());
        }
        int fontBackgroundAlphaPercentage = style.getFontBackgroundAlphaPercentage();
        binding.seekBarBackgroundColor.setProgress(fontBackgroundAlphaPercentage);
        if (settingListener != null) {
            settingListener.onBackgroundAlphaSet(fontBackgroundAlphaPercentage);
        }
        int fontSizePercentage = style.getFontSizePercentage();
        binding.seekBarFontSize.setProgress(fontSizePercentage);
        if (settingListener != null) {
            settingListener.onFontSizeSet(fontSizePercentage);
        }
        // Translation and rotation have no control in this panel and are only forwarded.
        float translationX = style.getTranslationX();
        float translationY = style.getTranslationY();
        if (settingListener != null) {
            settingListener.onTranslationSet(translationX, translationY);
        }
        if (settingListener != null) {
            settingListener.onRotationSet(style.getRotation());
        }
    }

    public void setFontSizePercentage(int percentage) {
        // Moves the bar and its label only. settingListener is not told, since the change is not
        // from the user.
        binding.seekBarFontSize.setProgress(percentage);
    }

    public void setOnSettingSubtitleListener(SubtitleInputSettingListener listener) {
        this.settingListener = listener;
    }

    /**
     * Called with true when the height changes while visible, and with false when the panel
     * becomes GONE.
     */
    public interface OnViewSizeChangeListener {
        void onVisibilityChanged(boolean isVisible);
    }

    public interface OnTextChangeListener {
        /**
         * fromOutside is the flag last set by setInputText, and changeText is never null.
         */
        void onTextChanged(boolean fromOutside, String changeText);
    }
}
