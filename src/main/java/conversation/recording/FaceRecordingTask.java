/*
 * Wraps the base ConversationTask so that the language side of incoming audio and text is remapped
 * through transcriptFirst, and state changes are announced on the default EventBus. Each override
 * calls the base first and then posts a CSFaceRecordingTaskEvent with a numeric code and this
 * task, so subscribers see the already-updated state.
 */
package conversation.recording;

import com.elsavia.film.conversation.data.entity.CSRecordingLanguage;
import com.elsavia.film.conversation.data.response.CSLanguageResponse;
import com.elsavia.film.conversation.ui.face.recording.CSFaceRecordingTaskEvent;

import app.conversation.ConversationTask;

import org.greenrobot.eventbus.EventBus;

public class FaceRecordingTask extends ConversationTask {

    public final boolean transcriptFirst;

    public FaceRecordingTask(boolean transcriptFirst) {
        super(3);
        this.transcriptFirst = transcriptFirst;

        // Posted last in the constructor, after transcriptFirst is assigned, so a subscriber
        // inspecting the task already sees the side flag.
        EventBus.getDefault().post(new CSFaceRecordingTaskEvent(1, this));
    }

    @Override
    public void onStart() {
        super.onStart();

        EventBus.getDefault().post(new CSFaceRecordingTaskEvent(4, this));
    }

    @Override
    public boolean flushPending() {
        boolean flushed = super.flushPending();

        // The event code reports the base flush result, 2 when something was flushed and 4
        // otherwise, and the result is returned unchanged.
        if (flushed) {
            EventBus.getDefault().post(new CSFaceRecordingTaskEvent(2, this));
        } else {
            EventBus.getDefault().post(new CSFaceRecordingTaskEvent(4, this));
        }

        return flushed;
    }

    @Override
    public void enqueueAudio(boolean isSourceLanguage, byte[] audio) {
        // Passes true when the side matches transcriptFirst, so with transcriptFirst false,
        // isSourceLanguage false becomes true.
        super.enqueueAudio(transcriptFirst == isSourceLanguage, audio);
    }

    @Override
    public void updateText(boolean isSourceLanguage, String text, boolean hasMore) {
        // Text gets the same side remapping as audio, and an event with code 3 follows every
        // update, including ones with hasMore set.
        super.updateText(transcriptFirst == isSourceLanguage, text, hasMore);

        EventBus.getDefault().post(new CSFaceRecordingTaskEvent(3, this));
    }

    public boolean isTranscriptFirst() {
        return transcriptFirst;
    }

    public void applyLanguages(CSRecordingLanguage language) {
        // With transcriptFirst true the transcript takes the source language and the translation
        // takes the target; false swaps them. A null side leaves that setting as it was.
        CSLanguageResponse.Language transcriptLanguage = transcriptFirst ? language.getSourceLanguage() : language.getTargetLanguage();
        if (transcriptLanguage != null) {
            setTranscriptLanguage(transcriptLanguage.getLang());
        }
        CSLanguageResponse.Language translateLanguage = transcriptFirst ? language.getTargetLanguage() : language.getSourceLanguage();
        if (translateLanguage != null) {
            setTranslateLanguage(translateLanguage.getLang());
        }
    }
}
