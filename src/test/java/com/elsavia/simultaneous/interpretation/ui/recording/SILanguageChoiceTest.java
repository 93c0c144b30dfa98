/*
 * Checks that the target language chosen in the language dialog reaches the stub session and
 * changes the translated subtitles. It also checks that a long press on the sound button opens the
 * speaker dialog, where choosing a voice stores that speaker for English under the app's session
 * id.
 */
package com.elsavia.simultaneous.interpretation.ui.recording;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.simultaneous.language.LanguageSelectDialog;
import stub.StubServer;

/** J2: the target language from the language dialog, and the speaker voice from the voice dialog. */
@RunWith(RobolectricTestRunner.class)
public class SILanguageChoiceTest {
    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void chosenTargetLanguageAndSpeakerReachTheServer() {
        SIScreen screen = SIScreen.open(3600);
        SIRecordingActivity activity = screen.activity;
        screen.waitFor(() -> screen.text(activity.binding.subtitleTranslateText).contains("Second 1"));

        activity.binding.translateLanguageLayout.performClick();
        screen.clickRow(screen.dialog(LanguageSelectDialog.class).binding.recyclerView, "日语");
        // Both conditions are needed: the stub session's target and the "[ja] " prefix the
        // translated text then carries.
        screen.waitFor(() -> "ja".equals(screen.session().target) && screen.text(activity.binding.subtitleTranslateText).contains("[ja] "));

        activity.binding.soundStartOrPauseLayout.performLongClick();
        // A different LanguageSelectDialog class from the one imported, hence the full name.
        screen.clickRow(screen.dialog(app.speaker.LanguageSelectDialog.class).binding.recyclerView, "john");
        // getOrDefault with an empty map keeps the poll from throwing before any speaker is stored
        // for this session.
        screen.waitFor(() -> "spk-en-2".equals(screen.server.speakerSettings.getOrDefault(
                com.elsavia.film.base.FilmModuleManager.getInstance().getSessionId(), Map.of()).get("en")));
        screen.close();
    }
}
