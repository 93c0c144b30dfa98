/*
 * Drives the editor's AI subtitle path end to end under Robolectric. A signed-in session is
 * stored, an audio film and its transfer audio are written and saved, the home activity starts the
 * editor, and the language dialog's confirm sends the editor to the order screen. The test then
 * feeds back a paid order result and waits for the editor's subtitle list to fill from the stub
 * server. The static find helper is shared with the translate test, to reach dialogs the editor
 * shows as fragments.
 */
package com.elsavia.film.ui.business.films.edit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.data.entity.media.MediaFileType;
import com.elsavia.film.entity.login.OneKeyLoginResponseEntity;
import com.elsavia.film.ui.business.films.FilmTestMedia;
import com.elsavia.film.ui.business.films.language.FilmLanguageChooseDialog;
import com.elsavia.film.ui.business.main.MainPagerActivity;
import com.elsavia.film.ui.business.order.create.OrderCreateActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import app.account.AccountManager2;
import app.log.PrefsUtils;
import app.media2.MediaFileUtils;
import storage.FileCounter;
import stub.AccountEndpoints;
import stub.FilmEndpoints;
import stub.StubServer;

/**
 * Job: AI subtitles of a film from the editor. The language is chosen, the unpaid film goes to the
 * order screen first (its free tag stays hidden, as the server holds no promotion), and once it is
 * paid the film's audio is transcribed into its subtitles.
 */
@RunWith(RobolectricTestRunner.class)
public class AiSubtitleJobTest {

    /**
     * Runs once before the tests, so the film endpoints are registered before the editor first
     * calls the server.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.start().endpoints(FilmEndpoints.class);
    }

    @Test
    public void orderComesFirstThenTheAudioBecomesTheSubtitles() throws Exception {
        // Set before the home activity is built, so its first-use check already reads false.
        PrefsUtils.putBoolean("POLICY_FIRST_USE", false);
        // The same session id is saved as the app's login below. This pairs the stored login with
        // a session the stub account endpoints hold.
        StubServer.start().endpoints(AccountEndpoints.class).sessions.put("session-ai", "13800000011");
        OneKeyLoginResponseEntity login = new OneKeyLoginResponseEntity();
        login.setSessionId("session-ai");
        login.setUserInfo(new OneKeyLoginResponseEntity.UserInfoBean());
        AccountManager2.getInstance().saveLoginInfo(login);
        FilmDbData film = new FilmDbData();
        film.setId(5101L);
        film.setRealName("ai_1");
        film.setTitle("Interview");
        film.setMediaTypeValue(MediaFileType.AUDIO.getValue());
        film.setDuration(3_000L);
        // The film's media file and the transfer audio get the same wav. The expected subtitle
        // bounds later are running sums of its arguments.
        File media = FilmTestMedia.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "interview.wav"),
                FilmTestMedia.wav(700, 600, 1200, 500));
        film.setMediaFilePath(media.getPath());
        // Called after the film's fields are set, since the path is taken from the film.
        FilmTestMedia.write(new File(MediaFileUtils.getTransferAudioPath(film)), FilmTestMedia.wav(700, 600, 1200, 500));
        // Saved before the home activity starts, so the film is in storage when the editor loads
        // it.
        FileCounter.save(film);

        ActivityController<MainPagerActivity> home = Robolectric.buildActivity(MainPagerActivity.class).setup();
        MainPagerActivity main = home.get();
        // Robolectric records the started intent instead of launching it, so the editor is built
        // by hand from that intent.
        main.openVideoEditor(film);
        ActivityController<VideoEditActivity> screen = Robolectric.buildActivity(VideoEditActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        VideoEditActivity editor = screen.get();
        // Tapping the AI subtitle entry shows the language dialog as a fragment, which find polls
        // for.
        editor.binding.clSubtitleAiParent.performClick();
        FilmLanguageChooseDialog languages = (FilmLanguageChooseDialog) find(editor, FilmLanguageChooseDialog.class);
        // Confirms only after the dialog holds an original language; that same value goes back in
        // the order result below.
        FilmTestMedia.waitFor(() -> languages.selectedOriginal != null);
        languages.binding.tvEnsure.performClick();

        // The unpaid film makes the editor start the order screen for a result instead of
        // transcribing at once.
        Intent order = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(OrderCreateActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(View.GONE, editor.binding.ivFreeTag.getVisibility());
        // The result mimics a paid order: RESULT_OK with the chosen language, a false traditional
        // flag and payment type 1, under the extra names shown.
        shadowOf(editor).receiveResult(order, Activity.RESULT_OK, new Intent()
                .putExtra("translateLanExtras", languages.selectedOriginal)
                .putExtra("isTraditionalExtras", false)
                .putExtra("paymentMethodTypeExtras", 1));

        // The asserted bounds are running sums of the wav arguments: 0 to 700, then 700+600=1300
        // to 1300+1200=2500. The trailing 500 yields no third entry.
        FilmTestMedia.waitFor(() -> editor.subtitleList.size() == 2);
        assertEquals(0, editor.subtitleList.get(0).getStartTime());
        assertEquals(700, editor.subtitleList.get(0).getEndTime());
        assertEquals(1300, editor.subtitleList.get(1).getStartTime());
        assertEquals(2500, editor.subtitleList.get(1).getEndTime());
        // Asserted on the test's own film object, not on one reloaded from storage.
        assertEquals("cn", film.getRecognizeLan());
        // The editor is torn down before the home activity; each goes through pause, stop and
        // destroy.
        screen.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    /**
     * Polls the editor's fragment manager until a fragment of the given type is attached, then
     * returns it. When several match, the last one in the list wins, because found[0] is
     * overwritten on each pass. The one-element array lets the lambda set a result, since captured
     * locals must be effectively final.
     */
    static Fragment find(VideoEditActivity activity, Class<?> type) throws InterruptedException {
        Fragment[] found = new Fragment[1];
        FilmTestMedia.waitFor(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment)) {
                    found[0] = fragment;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
