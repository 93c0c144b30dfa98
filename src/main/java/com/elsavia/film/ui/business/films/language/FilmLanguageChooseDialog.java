/*
 * Bottom-sheet dialog for picking either a source language or a source-to-target pairing, plus an
 * optional traditional-characters flag, and returning the choice through
 * OnLanguageConfirmListener. initViews builds one FilmLanguageAdapter per mode, and initListeners
 * wires them, so it relies on initViews having run first. initData asks the presenter to load
 * languages, which arrive asynchronously in showLanguages. translateMode picks which adapter the
 * single RecyclerView shows. Every selection change recomputes traditionalState, which is enabled
 * only when a Chinese code is involved.
 */
package com.elsavia.film.ui.business.films.language;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elsavia.film.R;
import com.elsavia.film.databinding.FilmDialogLanguageChooseBinding;

import collection.CollectionUtils;
import ui.DensityUtils;
import ui.ViewUtils;

import java.util.List;

import app.dialog3.BaseDialogFragment;
import contract.LanguageChoosePresenter;
import contract.LanguageChooseView;

public class FilmLanguageChooseDialog extends BaseDialogFragment<LanguageChooseView, LanguageChoosePresenter> implements LanguageChooseView {
    private static final String FILM_LANGUAGE_TYPE_EXTRA = "filmLanguageTypeExtra";
    private static final String ENABLE_TRADITIONAL_EXTRA = "enableTradtionalExtra";
    public FilmDialogLanguageChooseBinding binding;
    public FilmLanguageAdapter originalAdapter;
    public FilmLanguageAdapter translateAdapter;
    public FilmLanguage selectedOriginal;
    public FilmLanguage selectedTranslate;
    // -1: traditional option disabled, 0: unchecked, 1: checked
    public int traditionalState = 0;
    // 1: translate languages shown, 0: original languages shown
    public int translateMode = 0;
    public OnLanguageConfirmListener confirmListener;

    private void onTranslateToggle(View v) {
        // Flips between 1 and 0; setTranslateMode then swaps the adapter and re-applies that
        // mode's stored selection.
        final int newMode = translateMode == 1 ? 0 : 1;
        setTranslateMode(newMode);
    }

    private void onTraditionalToggle(View v) {
        // Taps are ignored while the option is disabled, so the flag can only be set while the
        // current selection involves Chinese.
        if (traditionalState == -1) return;
        final int newState = traditionalState == 1 ? 0 : 1;
        updateTraditionalState(newState);
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onEnsureClick(View v) {
        // Dismisses first, then reports the entry for the mode in view. That entry may be null if
        // no list has loaded. The flag is true only when the option is checked.
        dismiss();
        if (confirmListener == null) return;
        confirmListener.onConfirm(translateMode == 1 ? selectedTranslate : selectedOriginal, traditionalState == 1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FilmDialogLanguageChooseBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public int getDefaultStyle() {
        return R.style.FilmBottomSheetDialogStyle;
    }

    public static FilmLanguageChooseDialog newInstance(int filmLanguageType, boolean enableTraditional) {
        final FilmLanguageChooseDialog dialog = new FilmLanguageChooseDialog();
        final Bundle bundle = new Bundle();
        bundle.putBoolean(ENABLE_TRADITIONAL_EXTRA, enableTraditional);
        bundle.putInt(FILM_LANGUAGE_TYPE_EXTRA, filmLanguageType);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public LanguageChoosePresenter createPresenter() {
        return new FilmLanguageChoosePresenterImpl();
    }

    @Override
    public void initData() {
        final Bundle bundle = getArguments();
        // Falls back to type 1 when no arguments are set. Passing true makes the presenter skip
        // its initial cache read and query the network, using the cache only if the request fails.
        final int type = bundle != null ? bundle.getInt(FILM_LANGUAGE_TYPE_EXTRA, 1) : 1;
        if (presenter != null) presenter.loadLanguages(type, true);
        // These run before the asynchronous result arrives. With the default mode 0,
        // setTranslateMode calls selectOriginal(null), which leaves the option disabled until
        // showLanguages selects a language.
        updateTraditionalState(traditionalState);
        setTranslateMode(translateMode);
    }

    @Override
    public void configureDialog(@NonNull Dialog dialog, @NonNull Window window, @NonNull DisplayMetrics displayMetrics) {
        super.configureDialog(dialog, window, displayMetrics);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        originalAdapter = new FilmLanguageAdapter(false);
        translateAdapter = new FilmLanguageAdapter(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The translate adapter is attached first, but initData's setTranslateMode swaps in the
        // original adapter while translateMode is still 0.
        binding.recyclerView.setAdapter(translateAdapter);
        final Bundle bundle = getArguments();
        if (bundle != null) {
            final boolean enableTraditional = bundle.getBoolean(ENABLE_TRADITIONAL_EXTRA, true);
            ViewUtils.setVisibility(binding.llTraditionalParent, enableTraditional ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        ViewUtils.setOnClickWithInterval(binding.llTranslateParent, 10, v -> onTranslateToggle(v));
        ViewUtils.setOnClickWithInterval(binding.llTraditionalParent, 10, v -> onTraditionalToggle(v));
        originalAdapter.setOnItemSelectListener(language -> selectOriginal(language));
        translateAdapter.setOnItemSelectListener(language -> selectTranslate(language));
        ViewUtils.setOnClick(binding.tvCancel, v -> onCancelClick(v));
        ViewUtils.setOnClick(binding.tvEnsure, v -> onEnsureClick(v));
    }

    @Override
    public void showLanguages(List<FilmLanguage> sourceLanguages, List<FilmLanguage> translateLanguages) {
        // Caps the height at five rows plus part of a sixth, at 52dp each. With 3 source and 8
        // target entries, size is 5 and the height is 5.6 times the pixel value of 52dp, truncated
        // to int.
        final int size = Math.min(5, Math.max(sourceLanguages.size(), translateLanguages.size()));
        binding.recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) ((size + 0.6f) * DensityUtils.dp2px(52f))));
        if (originalAdapter != null) {
            // A default is picked only while nothing is selected, so a kept selection survives
            // later calls. selectOriginal also resets the traditional state, which the translate
            // branch below may override.
            if (selectedOriginal == null && CollectionUtils.isNotEmpty(sourceLanguages))
                selectOriginal(sourceLanguages.get(0));
            // notify false stores the selection without a refresh, so rows bound from the new list
            // compare against it.
            originalAdapter.selectLanguage(selectedOriginal, false);
            originalAdapter.setList(sourceLanguages);
        }
        if (translateAdapter != null) {
            // This runs after the original branch. The first entry only drives the traditional
            // state when the translate list is the one in view.
            if (selectedTranslate == null && CollectionUtils.isNotEmpty(translateLanguages)) {
                if (translateMode == 1) selectTranslate(translateLanguages.get(0));
                else selectedTranslate = translateLanguages.get(0);
            }
            translateAdapter.selectLanguage(selectedTranslate, false);
            translateAdapter.setList(translateLanguages);
        }
    }

    public interface OnLanguageConfirmListener {
        void onConfirm(FilmLanguage selectedLanguage, boolean isTraditional);
    }

    public FilmLanguageChooseDialog setOnConfirmListener(OnLanguageConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public final void selectOriginal(FilmLanguage language) {
        // A Chinese source resets the option to unchecked even if it was checked. Any other
        // source, or null, disables it.
        if (language != null && language.isOriginalCNLan()) updateTraditionalState(0);
        else updateTraditionalState(-1);
        selectedOriginal = language;
    }

    public final void selectTranslate(FilmLanguage language) {
        // Checks the source first, then the target; in both cases a checked state is kept and a
        // disabled state becomes unchecked. For example, "ja" to "cn" keeps 1 as 1 and turns -1
        // into 0, while "ja" to "ko" gives -1.
        if (language != null && language.isOriginalCNLan()) {
            updateTraditionalState(traditionalState == -1 ? 0 : traditionalState);
        } else if (language != null && language.isTranslateCNLan()) {
            updateTraditionalState(traditionalState == -1 ? 0 : traditionalState);
        } else updateTraditionalState(-1);
        selectedTranslate = language;
    }

    /**
     * Only updates the stored state, the icon and the text color, with no callback. It touches
     * binding, so it must run after onCreateView.
     */
    public final void updateTraditionalState(int state) {
        this.traditionalState = state;
        if (state == 1) {
            binding.ivTraditional.setImageResource(R.mipmap.film_e_check_on);
            binding.tvTraditional.setTextColor(0xe0ffffff);
        } else if (state == 0) {
            binding.ivTraditional.setImageResource(R.mipmap.film_e_check_off);
            binding.tvTraditional.setTextColor(0xe0ffffff);
        } else {
            binding.ivTraditional.setImageResource(R.mipmap.film_e_check_disabled);
            binding.tvTraditional.setTextColor(0x66ffffff);
        }
    }

    public final void setTranslateMode(int translateMode) {
        this.translateMode = translateMode;
        if (translateMode == 1) {
            binding.ivTranslate.setImageResource(R.mipmap.film_e_check_on);
            binding.recyclerView.setAdapter(translateAdapter);
            // Re-selecting the stored entry recomputes traditionalState for the list now in view,
            // so switching to a non-Chinese source disables the option.
            selectTranslate(selectedTranslate);
        } else {
            binding.ivTranslate.setImageResource(R.mipmap.film_e_check_off);
            binding.recyclerView.setAdapter(originalAdapter);
            selectOriginal(selectedOriginal);
        }
    }
}
