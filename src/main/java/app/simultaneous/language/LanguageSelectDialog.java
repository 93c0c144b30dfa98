/*
 * Bottom-sheet fragment for picking a source recording language and its target languages.
 * newInstance packs the options into arguments, and initViews reads them back, builds both
 * adapters and calls applyData. initListeners then wires clicks and dereferences those adapters,
 * so it depends on initViews having run. Both tabs share one RecyclerView, and switchTab swaps
 * which adapter it shows. In one-to-one mode each change is reported through
 * OnLanguageConfirmedListener at once; in one-to-many mode target picks wait in pendingTargets
 * until the confirm button.
 */
package app.simultaneous.language;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.dialog3.BaseDialogFragment;

import collection.CollectionUtils;

import com.elsavia.film.base.data.response.AppConfigResponse.RealtimeEngineOption;
import com.elsavia.simultaneous.interpretation.R;
import com.elsavia.simultaneous.interpretation.data.entity.SIRecordingLanguage;
import com.elsavia.simultaneous.interpretation.data.response.SILanguageResponse;
import com.elsavia.simultaneous.interpretation.data.response.SILanguageResponse.Language;

import decoration.DividerBuilder;

import ui.DensityUtils;
import util.ScreenUtils;
import ui.ViewUtils;

import interpret.LanguageSelector;

import java.util.ArrayList;
import java.util.List;

import binding.DialogLanguageSelectBinding;

/**
 * 语种选择弹窗
 */
public class LanguageSelectDialog extends BaseDialogFragment<Object, Object> {

    /**
     * 1 shows the source tab; switchTab treats any other value as the target tab.
     */
    public int selectType = 1;
    public DialogLanguageSelectBinding binding;
    public LanguageSourceAdapter sourceAdapter;
    public TargetLanguageAdapter targetAdapter;

    public SIRecordingLanguage currentLanguage;
    public List<SIRecordingLanguage> allLanguages;
    public OnLanguageChangedListener listener;
    public OnLanguageConfirmedListener callback;
    public RealtimeEngineOption engineOption;
    /**
     * Target picks staged in one-to-many mode. notifySelection copies them into currentLanguage,
     * and setCurrentLanguage resets them.
     */
    public List<SILanguageResponse.Language> pendingTargets;
    public boolean enableOne2More = false;

    public static LanguageSelectDialog newInstance(List<SIRecordingLanguage> allLanguage, SIRecordingLanguage mCurrentLanguage, RealtimeEngineOption engineOption, boolean enableOne2More, Language displayLanguage, int selectType) {
        LanguageSelectDialog fragment = new LanguageSelectDialog();
        Bundle args = new Bundle();
        // Copied into an ArrayList because putParcelableArrayList accepts only that type.
        args.putParcelableArrayList("allLanguageExtras", new ArrayList<>(allLanguage));
        args.putParcelable("currentLanguageExtras", mCurrentLanguage);
        args.putParcelable("realtimeEngineOptionExtras", engineOption);
        args.putBoolean("enableOne2MoreExtras", enableOne2More);
        args.putParcelable("displayLanguageExtras", displayLanguage);
        args.putInt("selectLanguageTypeExtras", selectType);
        fragment.setArguments(args);
        return fragment;
    }

    private void onDismissClick(View view) {
        this.dismiss();
    }

    public final void switchTab(int type) {
        if (type == 1) {
            ViewUtils.setActivated(binding.sourceLanguageText, true);
            binding.sourceIndicator.setSelected(true);
            ViewUtils.setActivated(binding.targetLanguageText, false);
            binding.targetIndicator.setSelected(false);
            binding.recyclerView.setAdapter(sourceAdapter);
        } else {
            ViewUtils.setActivated(binding.sourceLanguageText, false);
            binding.sourceIndicator.setSelected(false);
            ViewUtils.setActivated(binding.targetLanguageText, true);
            binding.targetIndicator.setSelected(true);
            binding.recyclerView.setAdapter(targetAdapter);
        }
        this.selectType = type;
    }

    private void onSourceTabClick(View v) {
        this.switchTab(1);
    }

    private void onTargetTabClick(final View v) {
        this.switchTab(2);
    }

    /**
     * In one-to-many mode nothing is reported here; onConfirmClick calls notifySelection directly
     * instead.
     */
    public final void applySelection() {
        if (!this.enableOne2More) {
            this.notifySelection();
        }
    }

    /**
     * Keeps only entries whose source language lists the option's engine code in
     * getEngineSupportList. A null list returns null, and a null option or empty engine code
     * returns the given list itself, not a copy.
     */
    public final List<SIRecordingLanguage> filterByEngine(List<SIRecordingLanguage> list, RealtimeEngineOption option) {
        if (list == null) {
            return null;
        } else if (option == null) {
            return list;
        } else {
            String engineCode = option.getEngineCode();
            if (TextUtils.isEmpty(engineCode)) {
                return list;
            } else {
                List<SIRecordingLanguage> filtered = new ArrayList<>();
                for (SIRecordingLanguage item : list) {
                    List<String> engineList = item.getSourceLanguage().getEngineSupportList();
                    if (!CollectionUtils.isEmpty(engineList) && engineList.contains(engineCode)) {
                        filtered.add(item);
                    }
                }
                return filtered;
            }
        }
    }

    public final void notifySelection() {
        // Does nothing without a current language.
        if (this.currentLanguage != null) {
            // Staged targets are committed only when non-empty, and as a copy. The stage is then
            // cleared so a later confirm does not apply them again.
            if (this.enableOne2More && CollectionUtils.isNotEmpty(this.pendingTargets)) {
                this.currentLanguage.setSelectTargetLanguageList(new ArrayList<>(this.pendingTargets));
                this.pendingTargets = null;
            }
            OnLanguageConfirmedListener confirmListener = this.callback;
            if (confirmListener != null) {
                confirmListener.onLanguageConfirmed(this.currentLanguage);
            }
        }
    }

    public void setData(List<SIRecordingLanguage> list, SIRecordingLanguage current, RealtimeEngineOption option, boolean enableOne2More, Language displayCurrent) {
        // Ignored until onCreateView has produced the binding.
        if (this.binding != null) {
            this.applyData(list, current, option, enableOne2More, displayCurrent);
        }
    }

    @Override
    public int getDefaultStyle() {
        return R.style.ElsaviaFrameworkDialogDownInDownOutStyle;
    }

    /**
     * Shows proposed targets on both tab labels without committing them. The names are computed
     * with the targets swapped into currentLanguage, and the previous list is put back afterwards.
     */
    public final void updateSelectedLabels(List<SILanguageResponse.Language> targets) {
        SIRecordingLanguage current = this.currentLanguage;
        if (current != null) {
            List<SILanguageResponse.Language> originTargets = current.getSelectTargetLanguageList();
            this.currentLanguage.setSelectTargetLanguageList(targets);
            String sourceName = LanguageSelector.getLanguageDisplayName(this.currentLanguage, true, this.enableOne2More);
            ViewUtils.setText(this.binding.sourceLanguageText, sourceName);
            String targetName = LanguageSelector.getLanguageDisplayName(this.currentLanguage, false, this.enableOne2More);
            ViewUtils.setText(this.binding.targetLanguageText, targetName);
            this.currentLanguage.setSelectTargetLanguageList(originTargets);
        }
    }

    private void onSwapClick(View v) {
        // If LanguageSelector.findMatchingRecording returns null, the click does nothing.
        SIRecordingLanguage swappedLanguage = LanguageSelector.findMatchingRecording(this.currentLanguage, this.allLanguages, this.enableOne2More);
        if (swappedLanguage != null) {
            if (this.listener != null) {
                this.listener.onLanguageChanged(swappedLanguage);
            }

            // Both positions are read before either animation starts, so each tab moves to where
            // the other one was.
            float targetX = this.binding.sourceTab.getX();
            float targetY = this.binding.sourceTab.getY();
            float sourceX = this.binding.targetTab.getX();
            float sourceY = this.binding.targetTab.getY();
            LanguageSelector.animateThenSetPosition(this.binding.targetTab, sourceX, sourceY, targetX, targetY, null);
            // Once the source tab's animation ends, the swapped language is applied without the
            // confirm callback; the change listener was already told.
            LanguageSelector.animateThenSetPosition(this.binding.sourceTab, targetX, targetY, sourceX, sourceY, () -> {
                onSourceItemSelected(swappedLanguage);
            });
        }
    }

    /**
     * Null is ignored. shouldNotify controls the confirm callback through applySelection;
     * shouldNotifyAdapter controls whether the source list redraws.
     */
    public final void setCurrentLanguage(SIRecordingLanguage selected, boolean shouldNotify, boolean shouldNotifyAdapter) {
        if (selected != null) {
            this.currentLanguage = selected;
            this.pendingTargets = null;
            final Language sourceLang = selected.getSourceLanguage();
            this.sourceAdapter.setSelectedLanguage(sourceLang, shouldNotifyAdapter);
            if (this.targetAdapter != null) {
                this.targetAdapter.setPairedLanguage(sourceLang);
            }

            // Re-applying the language's own selection refreshes the labels and target checks. In
            // one-to-many mode it also restages that selection in pendingTargets, which were just
            // cleared.
            this.setTargetLanguages(selected.getSelectTargetLanguageList(), false);
            List<Language> targetList;
            // Target choices come from the one-to-many list. Otherwise they come from the engine's
            // entry in the translate map when an engine code is set, or else from the one-to-one
            // list.
            if (this.enableOne2More) {
                targetList = selected.getEnableOne2MoreTargetLanguageList();
            } else {
                RealtimeEngineOption option = this.engineOption;
                if (option != null && !TextUtils.isEmpty(option.getEngineCode())) {
                    String engineCode = this.engineOption.getEngineCode();
                    targetList = selected.getEngineSupportTranslateLanguageMap().get(engineCode);
                } else {
                    targetList = selected.getEnableOne2OneTargetLanguageList();
                }
            }

            this.targetAdapter.setList(targetList);
            if (shouldNotify) {
                this.applySelection();
            }
        }
    }

    public final void setTargetLanguages(List<Language> list, boolean shouldNotify) {
        // Null or empty lists are ignored entirely.
        if (!CollectionUtils.isEmpty(list)) {
            if (this.enableOne2More) {
                this.pendingTargets = new ArrayList<>(list);
            } else if (this.currentLanguage != null && list != this.currentLanguage.getSelectTargetLanguageList()) {
                this.currentLanguage.setSelectTargetLanguageList(new ArrayList<>(list));
            }

            this.updateSelectedLabels(list);
            this.targetAdapter.setSelectedLanguages(list);
            if (shouldNotify) {
                this.applySelection();
            }

        }
    }

    @Override
    public void configureDialog(Dialog dialog, Window window, DisplayMetrics metrics) {
        super.configureDialog(dialog, window, metrics);
        window.setGravity(Gravity.BOTTOM);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height following the
        // content.
        window.setLayout(-1, -2);
    }

    public final void applyData(List<SIRecordingLanguage> list, SIRecordingLanguage current, RealtimeEngineOption option, boolean enableOne2More, Language capturedLanguage) {
        if (this.binding != null) {
            // Mode and engine option are stored before setCurrentLanguage, which reads both. The
            // filtered list is stored before updateLayout, which sizes from it.
            this.enableOne2More = enableOne2More;
            this.allLanguages = this.filterByEngine(list, option);
            this.engineOption = option;
            if (this.targetAdapter != null) {
                Language sourceLang = current != null ? current.getSourceLanguage() : null;
                this.targetAdapter.updateSelectionState(option, enableOne2More, capturedLanguage, sourceLang);
            }

            this.updateLayout();
            this.setCurrentLanguage(current, false, false);
            this.sourceAdapter.setList(this.allLanguages);
        }
    }

    public LanguageSelectDialog setOnLanguageChangedListener(OnLanguageChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public LanguageSelectDialog setOnConfirmListener(OnLanguageConfirmedListener listener) {
        this.callback = listener;
        return this;
    }

    public final void updateLayout() {
        // One-to-many mode shows the confirm button and hides the hint; one-to-one mode does the
        // reverse, since each pick is reported at once.
        if (this.enableOne2More) {
            ViewUtils.setVisibility(this.binding.hintView, View.GONE);
            this.binding.headerLayout.setGravity(Gravity.START);
            ViewUtils.setVisibility(this.binding.confirmButton, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(this.binding.hintView, View.VISIBLE);
            this.binding.headerLayout.setGravity(Gravity.CENTER);
            ViewUtils.setVisibility(this.binding.confirmButton, View.GONE);
        }

        // The height fits max(2, count) rows of 54dp, capped at screen height minus 212dp.
        // Example: with 54dp at 162px, a 2400px screen and 212dp at 636px, 10 rows give min(1620,
        // 1764) = 1620px, and 12 rows are capped at 1764px. A null list sizes for 2 rows.
        int itemCount = this.allLanguages != null ? Math.max(2, this.allLanguages.size()) : 2;
        int rowHeight = DensityUtils.dp2px(54.0F);
        int maxHeight = ScreenUtils.getScreenHeight(this.context) - DensityUtils.dp2px(212.0F);
        int targetHeight = Math.min(rowHeight * itemCount, maxHeight);
        this.binding.recyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, targetHeight));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DialogLanguageSelectBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void initViews(View rootView) {
        // These defaults apply when the fragment has no arguments: no list, tab type 1 and
        // one-to-one mode.
        ArrayList allLang = null;
        SIRecordingLanguage currentLang = null;
        boolean enableOne2More = false;
        RealtimeEngineOption engineOptionExtra = null;
        Language displayLanguage = null;
        Bundle args = this.getArguments();
        if (args != null) {
            allLang = args.getParcelableArrayList("allLanguageExtras");
            currentLang = args.getParcelable("currentLanguageExtras");
            this.selectType = args.getInt("selectLanguageTypeExtras", 1);
            engineOptionExtra = args.getParcelable("realtimeEngineOptionExtras");
            displayLanguage = args.getParcelable("displayLanguageExtras");
            enableOne2More = args.getBoolean("enableOne2MoreExtras", false);
        }

        // The swap button is marked activated only in one-to-many mode.
        ViewUtils.setActivated(this.binding.swapButton, enableOne2More);
        this.sourceAdapter = new LanguageSourceAdapter();
        this.targetAdapter = new TargetLanguageAdapter();
        this.binding.recyclerView.addItemDecoration((new DividerBuilder(this.context)).setColor(R.color.color_dividing_line).setPadding(24.0F).setHeight(0.5F).build());
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        // The tab is chosen before applyData fills the adapters.
        this.switchTab(this.selectType);
        this.applyData(allLang, currentLang, engineOptionExtra, enableOne2More, displayLanguage);
    }

    @Override
    public void initListeners() {
        ViewUtils.setOnClick(this.binding.closeButton, this::onDismissClick);
        ViewUtils.setOnClick(this.binding.sourceTab, this::onSourceTabClick);
        ViewUtils.setOnClick(this.binding.targetTab, this::onTargetTabClick);
        ViewUtils.setOnClick(this.binding.swapButton, this::onSwapClick);
        // A source row click applies the language and reports it, unlike the swap path through
        // onSourceItemSelected.
        this.sourceAdapter.setOnItemSelectListener(language -> {
            this.onTargetItemSelected(language);
        });
        this.targetAdapter.setOnAfterItemSelectListener(targets -> {
            this.onTargetLanguagesSelected(targets);
        });
        ViewUtils.setOnClick(this.binding.confirmButton, this::onConfirmClick);
    }

    private void onSourceItemSelected(SIRecordingLanguage newLanguage) {
        this.setCurrentLanguage(newLanguage, false, true);
    }

    private void onTargetItemSelected(SIRecordingLanguage newLanguage) {
        this.setCurrentLanguage(newLanguage, true, true);
    }

    private void onTargetLanguagesSelected(List<Language> list) {
        this.setTargetLanguages(list, true);
    }

    /**
     * Reports the current selection in either mode, then closes.
     */
    private void onConfirmClick(View view) {
        this.notifySelection();
        this.dismiss();
    }

    public interface OnLanguageChangedListener {
        void onLanguageChanged(SIRecordingLanguage language);
    }

    public interface OnLanguageConfirmedListener {
        void onLanguageConfirmed(SIRecordingLanguage language);
    }
}
