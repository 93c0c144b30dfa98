package conversation.recording;

import com.elsavia.film.conversation.data.entity.CSRecordingLanguage;

import java.util.List;

import mvp.BaseView;

/**
 * Despite its name, this type extends BaseView and is the type parameter used by RecordingView.
 */
public interface RecordingController extends BaseView {
    void showTranslation(boolean original, String text, boolean show);

    void clearSubtitles();

    void showErrorMessage(String message);

    void showLoading3();

    void onRecordingStarted();

    void onRecordingStopped();

    void onAudioData(boolean transcriptFirst, byte[] data);

    void showLanguageList(List<CSRecordingLanguage> languages, CSRecordingLanguage selected);
}
