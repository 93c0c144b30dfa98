/*
 * Checks that choosing a recognition engine in the engine dialog moves the live session to that
 * engine, and that an engine needing enterprise rights shows a tip instead. The screen opens with
 * an hour of account time. The test waits until the newest stub session reports the default
 * engine, then clicks rows in the engine list. The buy button of the tip opens the mall through an
 * activity-for-result start, which the test reads back from Robolectric.
 */
package com.elsavia.simultaneous.interpretation.ui.recording;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elsavia.film.ui.business.webview.mall.MallWebActivity;

import com.elsavia.simultaneous.interpretation.ui.recording.engine.RealtimeEngineModeChooseDialog;
import com.elsavia.simultaneous.interpretation.ui.recording.engine.RealtimeEngineTipDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

/** J3: the recognition engine from the app config's list; one that needs enterprise rights offers them in the mall. */
@RunWith(RobolectricTestRunner.class)
public class SIEngineChoiceTest {
    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void engineChoiceReconnectsAndEnterpriseEngineOpensItsTip() {
        SIScreen screen = SIScreen.open(3600);
        SIRecordingActivity activity = screen.activity;
        // session() is null until the screen has started a session on the stub, so the null check
        // must come before the engine is read.
        screen.waitFor(() -> screen.session() != null && "normal".equals(screen.session().engine));
        assertEquals("通用模型", screen.text(activity.binding.engineNameText));

        activity.binding.engineModeSettingLayout.performClick();
        RealtimeEngineModeChooseDialog engines = screen.dialog(RealtimeEngineModeChooseDialog.class);
        screen.clickRow(engines.binding.engineList, "星火大模型");
        // Set as soon as the switch reaches the stub's newest session (highest rttId); the label
        // on the screen is checked only after this.
        screen.waitFor(() -> "spark".equals(screen.session().engine));
        assertEquals("星火大模型", screen.text(activity.binding.engineNameText));

        // The same dialog object is clicked again without reopening it from the settings layout.
        screen.clickRow(engines.binding.engineList, "DeepSeek翻译");
        RealtimeEngineTipDialog tip = screen.dialog(RealtimeEngineTipDialog.class);
        assertEquals("DeepSeek翻译需开通企业权益后使用", screen.text(tip.binding.tipText));
        tip.binding.buyButton.performClick();
        // The mall is started for a result, so Robolectric only records the intent, and the test
        // checks its target class and extras.
        Intent mall = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MallWebActivity.class.getName(), mall.getComponent().getClassName());
        // The extra must be the string "2"; an int extra under the same key would read back as
        // null here.
        assertEquals("2", mall.getStringExtra("mallTypeExtra"));
        screen.close();
    }
}
