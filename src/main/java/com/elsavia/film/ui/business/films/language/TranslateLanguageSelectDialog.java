/*
 * Dialog that chooses a translation target for subtitles whose recognized language is
 * recognizeLan, where translateType is the current translation type and 0 or below means none.
 * Arguments are read in onCreate. initViews then picks one of two layouts through isChineseSource,
 * and showLanguages fills it once the presenter delivers the lists. For a Chinese source with no
 * translation it shows a checkbox list of that source's targets; otherwise it shows a confirmation
 * line and picks the target without user input. The confirm button hands selectedLanguage,
 * possibly null, to OnConfirmListener.
 */
package com.elsavia.film.ui.business.films.language;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elsavia.film.databinding.DialogNonRealTimeTranslationLanguageSelectBinding;

import collection.CollectionUtils;
import ui.DensityUtils;
import ui.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import app.dialog3.BaseDialogFragment;
import contract.LanguageChoosePresenter;
import contract.LanguageChooseView;

public class TranslateLanguageSelectDialog extends BaseDialogFragment<LanguageChooseView, LanguageChoosePresenter> implements LanguageChooseView {
    private static final String RECOGNIZE_LAN_EXTRA = "recognizeLanExtra";
    private static final String TRANSLATE_INDEX_EXTRA = "translateIndexExtra";
    private static final String LAN_CN = "cn";
    public DialogNonRealTimeTranslationLanguageSelectBinding binding;
    public String recognizeLan;
    public FilmLanguageCheckAdapter adapter;
    /**
     * Stays -1 when no argument is given; only values above 0 count as an existing translation in
     * the checks below.
     */
    public int translateType = -1;
    public FilmLanguage selectedLanguage;
    public OnConfirmListener confirmListener;

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onLanguageSelected(FilmLanguage language, int position) {
        // The position is not used; only the entry is kept for the confirm button.
        selectedLanguage = language;
    }

    private void onEnsureClick(View v) {
        // Reports before dismissing. The value is null if showLanguages found no match and the
        // user picked nothing.
        if (confirmListener != null) confirmListener.onConfirmed(selectedLanguage);
        dismiss();

    }

    public static TranslateLanguageSelectDialog newInstance(String recognizeLan, int translateType) {
        final TranslateLanguageSelectDialog dialog = new TranslateLanguageSelectDialog();
        final Bundle bundle = new Bundle();
        bundle.putString(RECOGNIZE_LAN_EXTRA, recognizeLan);
        bundle.putInt(TRANSLATE_INDEX_EXTRA, translateType);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public LanguageChoosePresenter createPresenter() {
        return new FilmLanguageChoosePresenterImpl();
    }


    @Override
    public void initData() {
        // Always loads type 1; true makes the presenter query the network first.
        if (presenter != null)
            presenter.loadLanguages(1, true);
    }

    @Override
    public void configureDialog(@NonNull Dialog dialog, @NonNull Window window, @NonNull DisplayMetrics displayMetrics) {
        // Edits the attribute fields in place without calling super. Only a Chinese source is
        // anchored to the bottom, with a 30dp vertical offset.
        final WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        if (isChineseSource()) {
            window.setGravity(Gravity.BOTTOM);
            layoutParams.y = DensityUtils.dp2px(30f);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle extra = getArguments();
        if (extra != null) {
            recognizeLan = extra.getString(RECOGNIZE_LAN_EXTRA);
            // Read here because configureDialog and initViews both depend on these values through
            // isChineseSource.
            translateType = extra.getInt(TRANSLATE_INDEX_EXTRA, -1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogNonRealTimeTranslationLanguageSelectBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initViews(View view) {
        if (isChineseSource()) {
            binding.llTranslate2Other.setVisibility(View.VISIBLE);
            binding.tvTranslate2Chinese.setVisibility(View.GONE);
        } else {
            binding.llTranslate2Other.setVisibility(View.GONE);
            binding.tvTranslate2Chinese.setVisibility(View.VISIBLE);
            // A translateType above 0 picks the first text, otherwise the second.
            if (translateType > 0)
                ViewUtils.setText(binding.tvTranslate2Chinese, "确定重新翻译字幕吗？");
            else ViewUtils.setText(binding.tvTranslate2Chinese, "确定将字幕翻译为中文吗？");
        }
        // Created in both branches, but only the Chinese-source branch of showLanguages fills it.
        adapter = new FilmLanguageCheckAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        ViewUtils.setOnClick(binding.tvCancel, v -> onCancelClick(v));
        // Relies on initViews having created the adapter; without it the null check skips the
        // listener.
        if (adapter != null) adapter.setOnSelectListener((item, position) -> onLanguageSelected(item, position));
        ViewUtils.setOnClick(binding.tvEnsure, v -> onEnsureClick(v));
    }

    @Override
    public void showLanguages(List<FilmLanguage> sourceLanguages, List<FilmLanguage> translateLanguages) {
        if (!isChineseSource()) {
            // With no existing translation, this takes the first entry whose source is
            // recognizeLan. Otherwise langType must also equal translateType. The list adapter
            // stays empty in this branch.
            boolean firstInitial = translateType <= 0;
            for (FilmLanguage language : translateLanguages) {
                if (firstInitial) {
                    if (TextUtils.equals(language.getOriginalLan(), recognizeLan)) {
                        selectedLanguage = language;
                        break;
                    }
                } else {
                    final FilmLanguage.TranslateLanguage translateLanguage = language.getTranslateLanguage();
                    if (translateLanguage == null) continue;
                    if (translateLanguage.getLangType() == translateType
                            && TextUtils.equals(language.getOriginalLan(), recognizeLan)) {
                        selectedLanguage = language;
                        break;
                    }
                }
            }
        } else {
            int selectedPosition = -1;
            final List<FilmLanguage> recognizeLanguages = new ArrayList<>();
            // Collects every target of recognizeLan. The type match scans all entries without a
            // break, so the last entry whose langType equals translateType wins. Its position
            // comes from indexOf on the filtered list, using FilmLanguage equality, and is -1 when
            // that entry's source is not recognizeLan.
            for (int i = 0, size = translateLanguages.size(); i < size; i++) {
                final FilmLanguage language = translateLanguages.get(i);
                if (TextUtils.equals(language.getOriginalLan(), recognizeLan)) {
                    recognizeLanguages.add(language);
                }
                if (language.getTranslateLanguage() != null
                        && language.getTranslateLanguage().getLangType() == translateType) {
                    selectedLanguage = language;
                    selectedPosition = recognizeLanguages.indexOf(language);
                }
            }
            // With no type match, the first target of the source is selected at row 0.
            if (selectedLanguage == null && !CollectionUtils.isEmpty(recognizeLanguages)) {
                selectedLanguage = recognizeLanguages.get(0);
                selectedPosition = 0;
            }
            // Set before setList so rows bound from the new list use this position.
            adapter.setSelectedPosition(selectedPosition);
            adapter.setList(recognizeLanguages);
        }
    }

    public final boolean isChineseSource() {
        // Both conditions are needed: "cn" with translateType above 0 takes the confirmation
        // branch.
        return TextUtils.equals(LAN_CN, recognizeLan) && translateType <= 0;
    }

    public interface OnConfirmListener{
        void onConfirmed(FilmLanguage language);
    }

    public TranslateLanguageSelectDialog setOnConfirmListener(OnConfirmListener confirmListener){
        this.confirmListener = confirmListener;
        return this;
    }
}
