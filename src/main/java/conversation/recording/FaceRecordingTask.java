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

        // transcriptFirst is assigned before this post, so subscribers see its final value.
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

        // Success posts event 2; failure posts 4, the same event onStart posts.
        if (flushed) {
            EventBus.getDefault().post(new CSFaceRecordingTaskEvent(2, this));
        } else {
            EventBus.getDefault().post(new CSFaceRecordingTaskEvent(4, this));
        }

        return flushed;
    }

    @Override
    public void enqueueAudio(boolean from1, byte[] audio) {
        // Passes true when the side matches transcriptFirst, so with transcriptFirst false, from1
        // false becomes true.
        super.enqueueAudio(transcriptFirst == from1, audio);
    }

    @Override
    public void updateText(boolean from1, String text, boolean isStart) {
        super.updateText(transcriptFirst == from1, text, isStart);

        // Posted after the base update, so subscribers read the new text.
        EventBus.getDefault().post(new CSFaceRecordingTaskEvent(3, this));
    }

    public boolean isTranscriptFirst() {
        return transcriptFirst;
    }

    public void applyLanguages(CSRecordingLanguage language) {
        // transcriptFirst picks source or target for the transcript and the other for translation.
        // A null language leaves that setting as it was.
        CSLanguageResponse.Language lang1Lang = transcriptFirst ? language.getSourceLanguage() : language.getTargetLanguage();
        if (lang1Lang != null) {
            setTranscriptLanguage(lang1Lang.getLang());
        }
        CSLanguageResponse.Language lang2Lang = transcriptFirst ? language.getTargetLanguage() : language.getSourceLanguage();
        if (lang2Lang != null) {
            setTranslateLanguage(lang2Lang.getLang());
        }
    }
}
