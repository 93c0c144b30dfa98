/*
 * Declares the callbacks a BaseView implementation receives: recognized text and raw audio per
 * language side, session, connection and time-limit events, and the loaded language list with its
 * selection.
 */
package conversation.recording;

import com.elsavia.film.conversation.data.entity.CSRecordingLanguage;

import java.util.List;

import mvp.BaseView;

public interface RecordingController extends BaseView {
    void onResultReceived(boolean isSourceLanguage, String text, boolean isProgressive);

    void onRecordingReset();

    void onDialogueIdReceived(String dialogueId);

    void onTimeLimitReached();

    void refreshSessionState();

    void onConnected();

    void onAudioData(boolean isSourceLanguage, byte[] audio);

    void onLanguagesLoaded(List<CSRecordingLanguage> languages, CSRecordingLanguage selected);
}
