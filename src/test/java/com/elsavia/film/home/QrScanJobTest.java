package com.elsavia.film.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.elsavia.film.R;
import com.elsavia.film.base.widget.child.NormalTitleView;
import com.elsavia.film.ui.HomeQrScanActivity;
import com.elsavia.film.ui.business.main.MainPagerActivity;
import com.elsavia.film.ui.business.webview.normal.NormalWebViewActivity;
import com.elsavia.film.ui.business.webview.normal.WebViewParam;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Properties;

import pe.QrImageDecoderTest;

/** The QR scan job: the home screen's QR icon opens the scanner, an album picture's code is read and its link opens in the web screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = QrScanJobTest.ShadowRealImagesMedia.class)
public class QrScanJobTest {

    /** Robolectric answers MediaStore's getBitmap with a blank picture; this lets the framework's own code read the file. */
    @Implements(MediaStore.Images.Media.class)
    public static class ShadowRealImagesMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) {
            return reflector(MediaReflector.class).getBitmap(resolver, uri);
        }

        @ForType(MediaStore.Images.Media.class)
        interface MediaReflector {
            @Static
            @Direct
            Bitmap getBitmap(ContentResolver resolver, Uri uri);
        }
    }

    private static Properties settings;

    // graphics mode NATIVE runs this test in a sandbox of its own, with its own server stand-in, started before
    // the app takes the server's address; the settings that point the app at a server (and give it the
    // server's key) are the JVM's, and go back to those of the other sandboxes' server
    @BeforeClass
    public static void startServer() {
        settings = (Properties) System.getProperties().clone();
        HomeScreens.server();
    }

    @AfterClass
    public static void restoreSettings() {
        System.setProperties(settings);
    }

    @Test
    public void theQrIconReadsAnAlbumPictureAndOpensItsLink() throws Exception {
        String link = "https://example.com/scan?code=42";
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            QrImageDecoderTest.qrBitmap(link, 300).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        scanFromTheQrIcon(link, picture);
    }

    private static void scanFromTheQrIcon(String link, File picture) throws Exception {
        HomeScreens.logIn();
        MainPagerActivity main = HomeScreens.home().get();
        HomeScreens.fragment(main).binding.ivScanQr.performClick();
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeQrScanActivity.class.getName(), scan.getComponent().getClassName());

        HomeQrScanActivity activity = Robolectric.buildActivity(HomeQrScanActivity.class, scan).setup().get();
        NormalTitleView title = activity.findViewById(R.id.title_view);
        title.getIvRight().performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // the screens started so far (the picker, the camera permission request) are not the result page
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // the picture is decoded on a worker thread, whose result comes back to the main thread
        Intent web = null;
        for (int i = 0; i < 100 && web == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            web = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(web);
        assertEquals(NormalWebViewActivity.class.getName(), web.getComponent().getClassName());
        WebViewParam param = web.getParcelableExtra(NormalWebViewActivity.WEB_PARAMS_EXTRAS);
        assertEquals(link, param.getUrl());
        assertTrue(activity.isFinishing());
    }
}
