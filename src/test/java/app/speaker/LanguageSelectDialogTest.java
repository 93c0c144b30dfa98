/*
 * Opens LanguageSelectDialog for one English language under an engine option with code spark_13B.
 * It counts the speaker rows the dialog's recycler view lays out and checks that none is dimmed.
 * The language has two normal speakers and empty lists for the rest, and the speaker helper builds
 * each one with the same language fields.
 */
package app.speaker;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.elsavia.film.base.data.response.AppConfigResponse;
import com.elsavia.simultaneous.interpretation.R;
import com.elsavia.simultaneous.interpretation.data.entity.SIRecordingLanguage;
import com.elsavia.simultaneous.interpretation.data.response.SILanguageResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import stub.StubServer;

/** The speaker voice dialog: which voices can be chosen under the selected engine. */
@RunWith(RobolectricTestRunner.class)
public class LanguageSelectDialogTest {
    @BeforeClass
    public static void startServer() {
        // Starts StubServer once, before any test of the class runs.
        StubServer.start();
    }

    @Test
    public void normalSpeakersStayUsableUnderSparkWhenTheLanguageHasNoSparkSpeakers() {
        SILanguageResponse.Language english = new SILanguageResponse.Language();
        english.setLang("en");
        // The language is marked as having speaker config and preselects the first normal speaker.
        english.setIsSpeakerConfig("1");
        english.setNormalSpeakerList(List.of(speaker("spk-en-1", "catherine"), speaker("spk-en-2", "john")));
        english.setSelectNormalSpeakerCode("spk-en-1");
        AppConfigResponse.RealtimeEngineOption spark = new AppConfigResponse.RealtimeEngineOption();
        spark.setEngineCode("spark_13B");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        LanguageSelectDialog dialog = LanguageSelectDialog.newInstance(
                List.of(new SIRecordingLanguage(english, new ArrayList<>(), new ArrayList<>(), null)), null, spark);
        dialog.showInActivity(activity);
        // Runs the posted main-thread work, so the dialog's fragment transaction and the list's
        // layout are done before the rows are read.
        ShadowLooper.idleMainLooper();

        int speakers = 0;
        // Only rows that have been laid out are children, so this counts what the dialog actually
        // shows.
        for (int i = 0; i < dialog.binding.recyclerView.getChildCount(); i++) {
            View name = dialog.binding.recyclerView.getChildAt(i).findViewById(R.id.tv_speaker_name);
            // Rows without a speaker name view are not counted.
            if (name != null) {
                speakers++;
                // An alpha of exactly 1 means the row is not dimmed; the zero delta allows no
                // other value.
                assertEquals(1f, name.getAlpha(), 0f);
            }
        }
        // Both normal speakers are shown, even though the language has no speakers for this
        // engine.
        assertEquals(2, speakers);
        dialog.dismiss();
    }

    private static SILanguageResponse.Speaker speaker(String code, String name) {
        SILanguageResponse.Speaker speaker = new SILanguageResponse.Speaker();
        speaker.setCode(code);
        speaker.setName(name);
        speaker.setLang("en");
        speaker.setLangName("英语");
        speaker.setSpeakerType("0");
        return speaker;
    }
}
