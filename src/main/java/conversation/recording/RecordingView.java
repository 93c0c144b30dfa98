package conversation.recording;

import com.elsavia.film.conversation.data.entity.CSRecordingLanguage;

import mvp.BasePresenter;

/**
 * Despite its name, this type extends BasePresenter, typed with RecordingController.
 */
public interface RecordingView extends BasePresenter<RecordingController> {
    void sendAudio(byte[] data);

    void showResult(String cnText, String enText);

    void showRecordingStarted();

    void setSubtitleEnabled(boolean enabled);

    void setTranslationEnabled(boolean enabled);

    void showLanguage(CSRecordingLanguage language);

    void setRecording(boolean recording);
}
