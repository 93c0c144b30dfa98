/*
 * Checks that a live session is relayed and that its listening address can be shared. The test
 * waits until the stub's newest session has share pings, relayed audio bytes and a shared message
 * carrying "transferResult". It then opens the share dialog from the more icon. The QR image must
 * appear, the shown link must equal the subtitle URL from the activity's init response, and the
 * copy button must put that link on the clipboard.
 */
package com.elsavia.simultaneous.interpretation.ui.recording;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;

import com.elsavia.simultaneous.interpretation.ui.recording.share.ShareQrDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

/** J5: the live session is relayed to listeners, and its listening address is shared as a QR code and a link. */
@RunWith(RobolectricTestRunner.class)
public class SIShareTest {
    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void relayGetsTheSessionAndTheDialogSharesItsAddress() throws Exception {
        SIScreen screen = SIScreen.open(3600);
        SIRecordingActivity activity = screen.activity;
        screen.waitFor(() -> screen.session() != null && screen.session().sharePings > 0 && screen.session().sharedAudioBytes > 0
                && screen.session().shared.stream().anyMatch(message -> message.toString().contains("transferResult")));

        activity.binding.moreIcon.performClick();
        ShareQrDialog share = screen.dialog(ShareQrDialog.class);
        // Taken from the screen's own init response, so the expected link belongs to this session.
        String url = activity.initResponse.getSubtitleUrl();
        // The QR drawable is set after the dialog's view exists, so it is polled for.
        screen.waitFor(() -> share.binding.ivQrCode.getDrawable() != null);
        assertEquals(url, screen.text(share.binding.tvShareUrl));
        share.binding.tvCopyUrl.performClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        // The copied link is the first item of the primary clip.
        assertEquals(url, String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));
        screen.close();
    }
}
