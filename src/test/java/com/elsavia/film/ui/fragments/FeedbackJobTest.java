/*
 * Robolectric tests for FeedbackFragment inside ProxyActivity. The first test delivers a picked
 * picture, waits for its upload to appear in the picture list, fills in the type, text and
 * contact, submits, and then checks the stub's recorded feedback and stored enclosure bytes. The
 * second test destroys the screen while a failing upload's answer is still queued on the main
 * thread and checks that running it reports nothing to RxJava's error handler. The third test
 * checks the suggestion field's clear icon against focus and text.
 */
package com.elsavia.film.ui.fragments;

import static com.elsavia.film.ui.business.mine.MineScreens.next;
import static com.elsavia.film.ui.business.mine.MineScreens.tap;
import static com.elsavia.film.ui.business.mine.MineScreens.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.elsavia.film.R;
import com.elsavia.film.ui.ProxyActivity;
import com.elsavia.film.ui.business.mine.MineScreens;
import com.elsavia.film.ui.widget.FeedbackEditText;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import stub.MineEndpoints;

/**
 * Job: send feedback from the feedback page in ProxyActivity. A picked picture is uploaded and
 * shown, and the feedback goes out with its type, text, contact and the uploaded picture, after
 * which the page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest {
    /**
     * Mine stub shared by the tests; it records feedback bodies and uploaded enclosure bytes.
     */
    private static MineEndpoints server;

    @BeforeClass
    public static void startServer() {
        server = MineScreens.server();
    }

    @Test
    public void feedbackWithAPictureReachesTheServer() throws Exception {
        String phone = "13900000601";
        MineScreens.logIn(phone);
        // A plain Activity serves only as the screen that starts ProxyActivity, so next() can pick
        // up the started intent.
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        // Passing the feedback title resource under NAV_FRAGMENT_TITLE is what makes the proxy's
        // container hold a FeedbackFragment, as the cast below expects.
        mine.startActivity(new Intent(mine, ProxyActivity.class).putExtra("NAV_FRAGMENT_TITLE", R.string.feedback));
        ProxyActivity proxy = next(mine, ProxyActivity.class);
        FeedbackFragment feedback = (FeedbackFragment) proxy.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        View page = feedback.requireView();

        // A small file in the cache directory whose exact bytes are later compared with what the
        // stub stored.
        File picture = new File(proxy.getCacheDir(), "screen.png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(picture.toPath(), bytes);
        // The picker's result is handed straight to the fragment under the request code it
        // expects, with the file's URI as data.
        feedback.onActivityResult(10013, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        RecyclerView pictures = page.findViewById(R.id.container_img);
        // The upload runs asynchronously; the list reaching two items shows the picture was added.
        waitUntil(() -> pictures.getAdapter().getItemCount() == 2);

        ((RadioButton) page.findViewById(R.id.radio_type_exception)).setChecked(true);
        ((FeedbackEditText) page.findViewById(R.id.container_suggestion)).setText("连接麦克风后没有声音");
        ((android.widget.EditText) page.findViewById(R.id.container_phone)).setText("13900000601");
        // Submitting finishes the proxy screen, so waiting for isFinishing means the feedback
        // request has completed.
        tap(page.findViewById(R.id.do_login));
        waitUntil(proxy::isFinishing);

        // The last recorded feedback is the one this test sent, since the stub is shared by the
        // tests.
        JsonObject sent = server.feedback.get(server.feedback.size() - 1).body;
        // The exception radio button must be sent as the feedbackType value abnormalFunction.
        assertEquals("abnormalFunction", sent.get("feedbackType").getAsString());
        assertEquals("连接麦克风后没有声音", sent.get("feedbackContent").getAsString());
        assertEquals("13900000601", sent.get("phone").getAsString());
        // The enclosure's fileName is the key under which the stub stored the upload. Equal bytes
        // show the picture reached the server unchanged.
        String stored = sent.getAsJsonArray("enclosures").get(0).getAsJsonObject().get("fileName").getAsString();
        assertArrayEquals(bytes, server.enclosures.get(stored));
    }

    @Test
    public void anUploadFailingAfterThePageClosedIsDropped() throws Exception {
        MineScreens.logIn("13900000603");
        ActivityController<ProxyActivity> screen = Robolectric.buildActivity(ProxyActivity.class,
                new Intent().putExtra("NAV_FRAGMENT_TITLE", R.string.feedback)).setup();
        ShadowLooper.idleMainLooper();
        FeedbackFragment feedback = (FeedbackFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        // The file is never written, so reading it for upload fails.
        File gone = new File(screen.get().getCacheDir(), "gone.png"); // unreadable, so its upload fails
        feedback.onActivityResult(10013, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gone)));
        ShadowLooper.idleMainLooper();
        long end = System.currentTimeMillis() + 10_000;
        while (Shadows.shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(10); // until the failed upload's answer waits on the main thread
        }
        // The screen is destroyed while the failed upload's answer is still waiting in the main
        // looper.
        screen.pause().stop().destroy();
        List<Throwable> thrown = new ArrayList<>(); // the app's main-thread callbacks report throws here
        // The previous handler is saved and restored in finally, so other tests keep their own
        // error handling.
        Consumer<? super Throwable> handler = RxJavaPlugins.getErrorHandler();
        RxJavaPlugins.setErrorHandler(thrown::add);
        try {
            ShadowLooper.idleMainLooper();
        } finally {
            RxJavaPlugins.setErrorHandler(handler);
        }
        // Comparing toString with "[]" makes a failure print every throwable that was caught.
        assertEquals("[]", thrown.toString());
    }

    @Test
    public void theClearIconShowsWhileTheFocusedFieldHasText() {
        MineScreens.logIn("13900000602");
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        mine.startActivity(new Intent(mine, ProxyActivity.class).putExtra("NAV_FRAGMENT_TITLE", R.string.feedback));
        View page = next(mine, ProxyActivity.class).findViewById(R.id.fragment_container);
        FeedbackEditText suggestion = page.findViewById(R.id.container_suggestion);
        View clear = suggestion.findViewById(R.id.clear);

        suggestion.focusState();
        suggestion.setText("没有声音");
        assertEquals(View.VISIBLE, clear.getVisibility());
        page.findViewById(R.id.container_phone).requestFocus();
        assertNotEquals(View.VISIBLE, clear.getVisibility());
        suggestion.focusState();
        tap(clear);
        assertEquals("", suggestion.getTextString());
        assertNotEquals(View.VISIBLE, clear.getVisibility());
    }
}
