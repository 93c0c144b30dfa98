/*
 * Declares, as a BasePresenter bound to RecordingController, the commands for sending audio,
 * loading and setting languages, and starting, stopping, cancelling or ending a recording.
 */
package conversation.recording;

import com.elsavia.film.conversation.data.entity.CSRecordingLanguage;

import mvp.BasePresenter;

public interface RecordingView extends BasePresenter<RecordingController> {
    void sendAudio(byte[] data);

    void loadLanguages(String sourceCode, String targetCode);

    void endRecording();

    void startRecording(boolean transcriptFirst);

    void stopRecording(boolean transcriptFirst);

    void setLanguage(CSRecordingLanguage language);

    void cancelRecording(boolean transcriptFirst);
}
