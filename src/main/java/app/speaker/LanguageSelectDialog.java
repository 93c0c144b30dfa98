/*
 * Bottom-sheet dialog for choosing one speaker per language under the current realtime engine.
 * newInstance packs the language list, the current language and the engine option into the
 * arguments. initViews reads them back, maps the engine code to engine 0 or 1, builds a
 * SpeakerAdapter in a 3-column grid, and fills it with the rows and per-engine selected codes from
 * parseLanguages. onInitComplete then wires the cancel button and forwards each speaker the
 * adapter saves successfully to the registered SpeakerSelectListener.
 */
package app.speaker;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elsavia.film.base.data.response.AppConfigResponse;
import com.elsavia.simultaneous.interpretation.data.entity.SIRecordingLanguage;
import com.elsavia.simultaneous.interpretation.data.response.SILanguageResponse;

import app.dialog3.MvpBottomSheetDialogFragment;

import collection.CollectionUtils;

import ui.ViewUtils;

import databinding.LanguageSelectBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LanguageSelectDialog extends MvpBottomSheetDialogFragment<Object, Object> {
    /**
     * Set in onCreateView; initViews and onInitComplete dereference it, so both depend on
     * onCreateView having run first.
     */
    public LanguageSelectBinding binding;
    /**
     * Created in initViews; onInitComplete attaches the save listener only if it exists.
     */
    public SpeakerAdapter adapter;
    /**
     * Receives the speaker after the adapter's save succeeds; while it is null, selections are not
     * reported.
     */
    public SpeakerSelectListener speakerListener;
    /**
     * Read from the arguments in initViews and stays null when there are no arguments.
     */
    public ArrayList<SIRecordingLanguage> allLanguages;

    /**
     * 将语种列表解析为语种标题项与发音人项，
     * 并记录每个语种在标准（0）和星火（1）引擎下已选的发音人
     */
    public static LanguageSelection parseLanguages(List<SIRecordingLanguage> langList) {
        // Empty input yields a null row list together with an empty code map.
        if (CollectionUtils.isEmpty(langList)) {
            return new LanguageSelection(null, new HashMap<>());
        }
        final List<SpeakerListItem> parsedLanguages = new ArrayList<>();
        final Map<String, String> selectedCodes = new HashMap<>();

        // A language that has no source language, or whose isSpeakerConfig is not "1", gets no
        // rows and no codes.
        for (SIRecordingLanguage recordingLang : langList) {
            SILanguageResponse.Language language = recordingLang.getSourceLanguage();
            if (language == null || !"1".equalsIgnoreCase(language.getIsSpeakerConfig())) {
                continue;
            }
            List<SILanguageResponse.Speaker> speakersNormal = language.getNormalSpeakerList();
            List<SILanguageResponse.Speaker> speakersXH = language.getXhSpeakerList();
            // The total covers both engines. For example, 2 normal and 1 Spark speaker give 3 for
            // every item, which turns on engine dimming. Without Spark speakers engine 1 maps to the
            // normal ones too, so they are not counted and none is dimmed.
            int speakerCount = 0;
            if (speakersNormal != null && CollectionUtils.isNotEmpty(speakersXH)) {
                speakerCount = speakerCount + speakersNormal.size();
            }
            if (speakersXH != null) {
                speakerCount = speakerCount + speakersXH.size();
            }
            // The title row takes its name from the first normal speaker, so a language with only
            // Spark speakers gets speaker rows but no title row.
            if (CollectionUtils.isNotEmpty(speakersNormal)) {
                final SILanguageResponse.Speaker speaker = speakersNormal.get(0);
                parsedLanguages.add(new SpeakerListItem(speaker.getLangName()));
                for (SILanguageResponse.Speaker speakerNormal : speakersNormal) {
                    parsedLanguages.add(new SpeakerListItem(speakerNormal, speakerCount));
                }
            }
            if (CollectionUtils.isNotEmpty(speakersXH)) {
                // With Spark speakers, each engine keeps its own selection; for language "en" the
                // keys are "en0" and "en1".
                selectedCodes.put(SpeakerAdapter.buildLanguageKey(language.getLang(), 0), language.getSelectNormalSpeakerCode());
                selectedCodes.put(SpeakerAdapter.buildLanguageKey(language.getLang(), 1), language.getSelectXHSpeakerCode());
                for (SILanguageResponse.Speaker speaker : speakersXH) {
                    parsedLanguages.add(new SpeakerListItem(speaker, speakerCount));
                }
            } else {
                // Without Spark speakers, both engine keys hold the normal selection, so the same
                // choice shows under either engine.
                selectedCodes.put(SpeakerAdapter.buildLanguageKey(language.getLang(), 0), language.getSelectNormalSpeakerCode());
                selectedCodes.put(SpeakerAdapter.buildLanguageKey(language.getLang(), 1), language.getSelectNormalSpeakerCode());
            }
        }
        return new LanguageSelection(parsedLanguages, selectedCodes);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onSpeakerSelected(SILanguageResponse.Speaker speaker) {
        if (speakerListener != null) {
            speakerListener.onSpeakerSelected(speaker);
        }
    }

    /**
     * The list is copied into an ArrayList because a Bundle stores Parcelables only as an
     * ArrayList; a null list would make the copy constructor throw.
     */
    public static LanguageSelectDialog newInstance(List<SIRecordingLanguage> allLanguage, SIRecordingLanguage currentLanguage, AppConfigResponse.RealtimeEngineOption realtimeEngineType) {
        LanguageSelectDialog dialog = new LanguageSelectDialog();

        Bundle args = new Bundle();
        args.putParcelableArrayList("allLanguageExtras", new ArrayList<>(allLanguage));
        args.putParcelable("currentLanguageExtras", currentLanguage);
        args.putParcelable("realtimeEngineTypeExtras", realtimeEngineType);
        dialog.setArguments(args);
        return dialog;
    }

    public LanguageSelectDialog setSpeakerListener(SpeakerSelectListener speakerListener) {
        this.speakerListener = speakerListener;
        return this;
    }
    /**
     * 0 means the standard engine and 1 means Spark; the value decides which speakers are
     * selectable and which selectedCodes key is read.
     */
    public int engineType = 0;

    @Override
    public void initViews(View view) {
        final Bundle arguments = getArguments();
        if (arguments != null) {
            this.allLanguages = arguments.getParcelableArrayList("allLanguageExtras");
            final SIRecordingLanguage currentLanguage = arguments.getParcelable("currentLanguageExtras");
            final AppConfigResponse.RealtimeEngineOption realtimeEngineType = arguments.getParcelable("realtimeEngineTypeExtras");
            // A missing engine option, or any code other than spark_13B (compared
            // case-insensitively), falls back to engine 0.
            if (realtimeEngineType == null) {
                engineType = 0;
            } else {
                String engineCode = realtimeEngineType.getEngineCode();
                if (!TextUtils.isEmpty(engineCode) && engineCode.equalsIgnoreCase("spark_13B")) {
                    engineType = 1;
                } else {
                    engineType = 0;
                }
            }
        }
        // The adapter is built only after engineType is settled, because the adapter keeps the
        // value as a final field.
        adapter = new SpeakerAdapter(engineType);
        // Three columns; the adapter's span lookup stretches each title row across all of them.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 3));
        binding.recyclerView.setAdapter(adapter);
        LanguageSelection languages = parseLanguages(allLanguages);
        adapter.setData(languages.speakers, languages.selectedCodes);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LanguageSelectBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onInitComplete() {
        // Cancel dismisses the dialog without reporting any selection.
        ViewUtils.setOnClick(binding.btnCancel, this::onCancelClick);
        // Guarded because the adapter exists only once initViews has run.
        if (adapter != null) {
            adapter.setOnSettingSpeakerSuccessListener(this::onSpeakerSelected);
        }

    }
}
