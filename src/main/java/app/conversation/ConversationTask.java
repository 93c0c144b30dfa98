/*
 * Accumulates one conversation turn: streamed original and translated text, plus two queues of
 * audio chunks. Each text stream keeps a pending tail. updateText merges a delta through
 * appendText, and while the caller reports hasMore, the next delta overwrites that tail instead of
 * following it. flushPending, which finish also reaches, settles both tails, clears them and moves
 * state from 1 to 2.
 */
package app.conversation;

import android.text.TextUtils;

import app.common.StringUtils2;

import com.elsavia.film.conversation.data.response.CSTaskResponse;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class ConversationTask extends CSTaskResponse.TaskInfo {
    /**
     * LinkedBlockingQueue lets audio be added and drained from different threads; enqueueAudio
     * picks the queue by the isOriginal flag.
     */
    public final Queue<byte[]> originalAudioQueue = new LinkedBlockingQueue<>();
    public final Queue<byte[]> translateAudioQueue = new LinkedBlockingQueue<>();
    public int state = 1;
    public String pendingOriginalText = "";
    public String pendingTranslateText = "";
    public boolean hasPendingOriginal = false;
    public boolean hasPendingTranslate = false;

    public ConversationTask(int dialogueType) {
        state = 1;
        this.setCreateTime(System.currentTimeMillis());
        this.setDialogueType(dialogueType);
    }

    /**
     * Replaces the still pending tail of the current text with the new delta and stores the result.
     * Returns the delta, which becomes the new pending tail.
     */
    public final String appendText(boolean isOriginal, String currentText, String delta, boolean hasPending, String pendingText) {
        int currentLen = TextUtils.isEmpty(currentText) ? 0 : currentText.length();
        // The pending tail is cut off by length, so pendingText must be the suffix appended last.
        // Example: current "Hello wor", pending "wor", delta "world" gives "Hello " + "world" =
        // "Hello world".
        if (hasPending && !TextUtils.isEmpty(currentText)) {
            currentText = currentText.substring(0, currentLen - (TextUtils.isEmpty(pendingText) ? 0 : pendingText.length()));
        }
        // When nothing remains before the delta, the delta goes through StringUtils2.trimLeading.
        // That result is both stored and returned, so the next pending tail matches what was
        // stored.
        if (TextUtils.isEmpty(currentText)) {
            delta = StringUtils2.trimLeading(delta);
        }
        String merged = currentText + delta;
        if (isOriginal) {
            this.setOriginalText(merged);
        } else {
            this.setTranslateText(merged);
        }
        return delta;
    }

    public void onStart() {
    }

    public boolean flushPending() {
        if (hasPendingOriginal && !TextUtils.isEmpty(pendingOriginalText)) {
            // Re-appending the pending tail as the delta keeps it in the stored text as final.
            appendText(true, this.getOriginalText(), pendingOriginalText, hasPendingOriginal, pendingOriginalText);
        }
        hasPendingOriginal = false;
        pendingOriginalText = "";
        if (hasPendingTranslate && !TextUtils.isEmpty(pendingTranslateText)) {
            appendText(false, this.getTranslateText(), pendingTranslateText, hasPendingTranslate, pendingTranslateText);
        }
        hasPendingTranslate = false;
        pendingTranslateText = "";
        // State 2 marks the task as flushed; only the constructor sets 1.
        this.state = 2;
        // True if either stored text is non-empty, even when nothing was pending.
        return this.hasText();
    }

    public Queue<byte[]> getOriginalAudioQueue() {
        return this.originalAudioQueue;
    }

    public int getState() {
        return this.state;
    }

    public Queue<byte[]> getTranslateAudioQueue() {
        return this.translateAudioQueue;
    }

    public void finish() {
        this.flushPending();
    }

    public boolean hasText() {
        return !TextUtils.isEmpty(this.getOriginalText()) || !TextUtils.isEmpty(this.getTranslateText());
    }

    public void enqueueAudio(boolean isOriginal, byte[] audio) {
        if (isOriginal) {
            this.originalAudioQueue.add(audio);
        } else {
            this.translateAudioQueue.add(audio);
        }
    }

    public void updateText(boolean isOriginal, String delta, boolean hasMore) {
        if (isOriginal) {
            String merged = appendText(true, this.getOriginalText(), delta, hasPendingOriginal, pendingOriginalText);
            // The returned delta becomes the new tail. With hasMore false the flag is cleared, so
            // the next delta is appended after this one rather than replacing it.
            hasPendingOriginal = hasMore;
            pendingOriginalText = merged;
        } else {
            String merged = appendText(false, this.getTranslateText(), delta, hasPendingTranslate, pendingTranslateText);
            hasPendingTranslate = hasMore;
            pendingTranslateText = merged;
        }
    }

    public void onEnd() {
    }
}
