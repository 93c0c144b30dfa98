/*
 * Drives the face-to-face recording screen opened from the SI screen, checks what the stub server
 * keeps afterwards, and covers two smaller rules. The first test records one turn on the lower
 * side and waits for the transcript below and the translation above. It then stops, destroys the
 * screen and waits for a FACE_TO_FACE task with the presenter's media id in the session's task
 * list. The other tests check that ConversationTask keeps the last progressive words on flush, and
 * that a cached original language missing from the list does not stop the languages from loading.
 */
package com.elsavia.simultaneous.interpretation.ui.recording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.elsavia.film.base.FilmModuleManager;
import com.elsavia.film.conversation.ui.face.recording.CSFaceRecordingActivity;
import com.elsavia.film.conversation.ui.face.recording.CSFaceRecordingPresenterImpl;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import app.conversation.ConversationTask;
import cache.CacheUtils;
import database.DatabaseUtils;
import stub.AppEndpoints;
import stub.SITaskEndpoints;
import stub.StubServer;

/**
 * Job: a face-to-face conversation from the SI screen's face-to-face icon: the languages load, the
 * lower side speaks, its transcript shows below and the translation above, the stop offers its
 * voice again, and leaving ends the conversation, which the task list then holds.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceToFaceConversationTest {
    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void theLowerSideSpeaksAndTheConversationIsListed() {
        SIScreen screen = SIScreen.open(3600);
        screen.activity.binding.face2faceIcon.performClick();
        Intent intent = shadowOf(screen.activity).getNextStartedActivity();
        // The icon must start the face-to-face screen, which is then built from that same intent.
        assertEquals(CSFaceRecordingActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<CSFaceRecordingActivity> controller = Robolectric.buildActivity(CSFaceRecordingActivity.class, intent).setup();
        CSFaceRecordingActivity face = controller.get();
        screen.waitFor(() -> "中文".equals(screen.text(face.binding.recordingViewDown.binding.tvLanguageTitle)));

        face.binding.recordingViewDown.binding.layoutRecording.performClick();
        // Waits until the lower view's status is 4 and the upper side shows the translation of the
        // second second. The lower side must then hold the transcript from the first second.
        screen.waitFor(() -> face.binding.recordingViewDown.recordingStatus == 4
                && screen.text(face.binding.tvSubtitleUp).contains("Second 2: level"));
        assertTrue(screen.text(face.binding.tvSubtitleDown).startsWith("第1秒音量"));
        // A second tap on the same control stops the turn, after which the upper side's sound
        // control becomes visible.
        face.binding.recordingViewDown.binding.layoutRecording.performClick();
        screen.waitFor(() -> face.binding.rlSoundUp.getVisibility() == View.VISIBLE);

        // Read before destroy, because the server's task is matched by this id afterwards.
        String mediaId = ((CSFaceRecordingPresenterImpl) face.presenter).mediaId;
        controller.pause().stop().destroy();
        Map<String, List<JsonObject>> tasks = StubServer.start().endpoints(AppEndpoints.class).siTasks;
        // Polls the server's task list for the current session until the destroyed screen's
        // conversation appears as a FACE_TO_FACE task.
        screen.waitFor(() -> tasks.getOrDefault(FilmModuleManager.getInstance().getSessionId(), List.of()).stream()
                .anyMatch(task -> task.get("mediaId").getAsString().equals(mediaId) && "FACE_TO_FACE".equals(task.get("mediaType").getAsString())));
        JsonObject row = StubServer.start().endpoints(SITaskEndpoints.class).faceModes.get(mediaId).get(0);
        // The stored row for the turn records one speaker and the English translation of the first
        // second.
        assertEquals(1, row.get("speakerNum").getAsInt());
        assertTrue(row.get("translateText").getAsString().startsWith("Second 1: level"));
        screen.close();
    }

    @Test
    public void theLastProgressiveWordsStayWhenTheTurnEnds() {
        ConversationTask turn = new ConversationTask(3);
        turn.updateText(true, "你好", false);
        turn.updateText(true, "世界", true);
        // The flush keeps the final words: "你好" plus "世界" gives "你好世界".
        turn.flushPending();
        assertEquals("你好世界", turn.getOriginalText());
    }

    @Test
    public void aCachedLanguageNoLongerOfferedStillLoadsTheLanguages() {
        SIScreen screen = SIScreen.open(3600);
        // "xx" is a language code the screen doesn't offer; loading must still end with all 3
        // languages.
        CacheUtils.putString("csOriginalLangCacheKey", "xx");
        ActivityController<CSFaceRecordingActivity> controller = Robolectric.buildActivity(CSFaceRecordingActivity.class).setup();
        try {
            CSFaceRecordingActivity face = controller.get();
            screen.waitFor(() -> face.languages.size() == 3);
        } finally {
            controller.pause().stop().destroy();
            // Deletes the cached key from the database so the stale language doesn't reach other
            // tests.
            DatabaseUtils.getDaoSession(RuntimeEnvironment.getApplication()).getCacheEntityDao().deleteByKey("csOriginalLangCacheKey");
            screen.close();
        }
    }
}
