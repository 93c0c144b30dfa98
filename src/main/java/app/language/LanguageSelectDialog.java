/*
 * Full-screen dialog for picking a recording language and its target language. It shows one of two
 * lists: the recording languages, marked by their source language, or the chosen recording's own
 * language list, marked by its target. A pick in either list updates currentLanguage, hands it to
 * the listener and closes the dialog. With needRotate set, the dialog sits at the top, animates
 * from above, shows original names first in the target list and is turned upside down.
 */
package app.language;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.dialog3.BaseDialogFragment;

import com.elsavia.film.conversation.R;
import com.elsavia.film.conversation.data.entity.CSRecordingLanguage;
import com.elsavia.film.conversation.data.response.CSLanguageResponse;

import ui.ViewUtils;

import recording.binding.DialogFaceLanguageChooseBinding;

import decoration.DividerBuilder;

import java.util.ArrayList;
import java.util.List;

public class LanguageSelectDialog extends BaseDialogFragment<Object, Object> {

    public DialogFaceLanguageChooseBinding binding;

    public List<CSRecordingLanguage> languageList;
    public CSRecordingLanguage currentLanguage;
    public int languageType;
    public boolean needRotate;

    public OnLanguageSelectListener listener;
    public ChineseLanguageAdapter chineseAdapter;
    public OriginalLanguageAdapter originalAdapter;

    public interface OnLanguageSelectListener {
        void onLanguageSelected(CSRecordingLanguage recordingLanguage);
    }

    public static void rotateView(View view) {
        view.setRotation(180.0F);
    }

    /**
     * Packs the arguments into the Bundle that onCreate reads back. languageList must not be null,
     * because the ArrayList copy constructor throws on null.
     */
    public static LanguageSelectDialog newInstance(List<CSRecordingLanguage> languageList, CSRecordingLanguage recordingLanguage, int languageType, boolean needRotate) {
        LanguageSelectDialog dialog = new LanguageSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("allLanguageExtras", new ArrayList<>(languageList));
        bundle.putParcelable("currentLanguageExtras", recordingLanguage);
        bundle.putInt("languageTypeExtra", languageType);
        bundle.putBoolean("needRotateExtra", needRotate);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getDefaultStyle() {
        return needRotate ? R.style.ElsaviaFrameworkDialogUpInUpOutStyle
                : R.style.ElsaviaFrameworkDialogDownInDownOutStyle;
    }

    @Override
    public void configureDialog(Dialog dialog, Window window, DisplayMetrics dm) {
        super.configureDialog(dialog, window, dm);
        // A rotated dialog is anchored to the top and any other to the bottom, matching the style
        // chosen in getDefaultStyle.
        window.setGravity(needRotate ? Gravity.TOP : Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate, so needRotate, which getDefaultStyle reads,
        // already holds its value when the base class runs.
        Bundle bundle = getArguments();
        if (bundle != null) {
            languageList = bundle.getParcelableArrayList("allLanguageExtras");
            currentLanguage = bundle.getParcelable("currentLanguageExtras");
            // With no stored value, languageType defaults to 1, which shows the recording-language
            // list, and needRotate defaults to false.
            languageType = bundle.getInt("languageTypeExtra", 1);
            needRotate = bundle.getBoolean("needRotateExtra", false);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogFaceLanguageChooseBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initViews(View rootView) {
        if (needRotate) {
            // The 180-degree turn is posted to the root view's queue rather than applied inline,
            // and it turns the whole content.
            rootView.post(() -> rotateView(rootView));
        }

        // Both adapters must exist before the selectLanguage call below, which writes a selection
        // into each. The recording-language list always shows Chinese names first.
        chineseAdapter = new ChineseLanguageAdapter(false);
        originalAdapter = new OriginalLanguageAdapter(needRotate);
        CSRecordingLanguage recordingLanguage = currentLanguage;

        binding.recyclerView.addItemDecoration(new DividerBuilder(context)
                .setColor(R.color.color_dividing_line)
                .setPadding(24.0F)
                .setHeight(0.5F)
                .build());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Marks the starting selection and fills the target list from currentLanguage, without
        // rebinding and without calling the listener. If currentLanguage is null, nothing is
        // marked and the target list gets no items here.
        selectLanguage(recordingLanguage, false, false);

        chineseAdapter.setItems(languageList);

        if (languageType == 1) {
            binding.recyclerView.setAdapter(chineseAdapter);
        } else {
            binding.recyclerView.setAdapter(originalAdapter);
        }
    }

    @Override
    public void initListeners() {
        // The close icon and viewEmpty both dismiss without reporting a choice. This relies on
        // initViews having already created both adapters.
        ViewUtils.setOnClickListeners(new View[]{binding.ivClose, binding.viewEmpty}, this::onCloseClick);
        chineseAdapter.setOnItemSelectListener(this::onChineseSelected);
        originalAdapter.setOnItemSelectListener(this::onOriginalSelected);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onChineseSelected(CSRecordingLanguage recordingLanguage) {
        selectLanguage(recordingLanguage, true, true);
    }

    private void onOriginalSelected(CSLanguageResponse.Language language) {
        selectOriginal(language, true, true);
    }

    public final void notifyListener() {
        // The dialog is dismissed only after a listener has been told. With no listener set, a tap
        // updates the selections but leaves the dialog open.
        if (listener != null && currentLanguage != null) {
            listener.onLanguageSelected(currentLanguage);
            dismiss();
        }
    }

    public final void selectLanguage(CSRecordingLanguage recordingLanguage, boolean isNotifyListener, boolean isNeedNotify) {
        if (recordingLanguage == null) return;
        this.currentLanguage = recordingLanguage;
        CSLanguageResponse.Language sourceLanguage = recordingLanguage.getSourceLanguage();
        chineseAdapter.setSelectedLanguage(sourceLanguage, isNeedNotify);
        // Applies the recording's own target again: selectOriginal writes it back into
        // currentLanguage and marks it without rebinding. A null target makes it return early, so
        // the target list keeps its earlier mark.
        selectOriginal(recordingLanguage.getTargetLanguage(), false, false);
        // Replaces the target list with this recording's languages. For example, a recording whose
        // list is [en, fr] with target fr shows those two rows with fr marked.
        originalAdapter.setItems(recordingLanguage.getLanguageList());
        if (isNotifyListener) {
            notifyListener();
        }
    }

    public final void selectOriginal(CSLanguageResponse.Language language, boolean isNotifyListener, boolean isNeedNotify) {
        if (language == null) return;
        if (currentLanguage != null) {
            // Changes the shared currentLanguage object, so the chosen target travels with it to
            // the listener.
            currentLanguage.setTargetLanguage(language);
        }
        originalAdapter.setSelectedLanguage(language, isNeedNotify);
        if (isNotifyListener) {
            notifyListener();
        }
    }

    public LanguageSelectDialog setOnLanguageSelectListener(OnLanguageSelectListener listener) {
        this.listener = listener;
        return this;
    }

}
