/*
 * Runs firmware transfers against the connected device that K1Link gives and checks what that
 * device then reports. It also checks how the update dialog handles a served package. Each
 * transfer test writes an image file, registers a PacketWriter and an OtaManager for the chip on
 * the GattManager singleton through prepare, and starts the transfer. The test then polls until
 * prepare's listener stores an event status in events. The dialog test instead waits on its own
 * result array.
 */
package ota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elsavia.film.entity.response.AppUpdateResInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Random;

import app.ble.K1Link;
import app.dialog.UpdateDialog;
import app.voice.GattManager;
import k1.K1Device;
import stub.DeviceEndpoints;
import stub.StubServer;

/**
 * The rules the firmware transfer rests on: packets carry a checksum and their number, a damaged
 * one is sent again from where the device asks; the DSP image goes in units with their CRC-32; a
 * downloaded package whose MD5 is not the announced one is not used.
 */
@RunWith(RobolectricTestRunner.class)
public class OtaTransferTest {
    /**
     * One-element array so the anonymous listener can write the status; -1 means no event yet,
     * which is what the waits poll for.
     */
    private final int[] events = {-1};

    /**
     * GattManager is a singleton shared by all tests, so the link is dropped after each test and
     * the next test starts from K1Link.connected() again.
     */
    @After
    public void tearDown() {
        GattManager.getInstance().disconnect();
    }

    /**
     * Builds a 3000-byte image in the app's cache dir; the fixed seed 7 gives the same bytes on
     * every run.
     */
    private static File image(String version) throws IOException {
        byte[] image = new byte[3000];
        new Random(7).nextBytes(image);
        System.arraycopy("AOTA".getBytes(StandardCharsets.US_ASCII), 0, image, 0, 4);
        // The version is left-justified and space-padded to 32 ASCII bytes, then placed at offset
        // 64; "1.0.0170" is 8 chars plus 24 spaces.
        System.arraycopy(String.format("%-32s", version).getBytes(StandardCharsets.US_ASCII), 0, image, 64, 32);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), version + ".bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(image);
        }
        return file;
    }

    /** What K1OtaManager sets up for a chip before its transfer. */
    private OtaManager.OtaListener prepare(int dev) {
        // The writer is both GattManager's OTA listener and the OtaManager's sink for the chip
        // numbered dev; this must be done before the start call, which argument order ensures at
        // each call site.
        PacketWriter writer = new PacketWriter(dev);
        GattManager.getInstance().setOtaListener(writer);
        GattManager.getInstance().registerOtaManager(dev, new OtaManager(writer));
        return new OtaManager.OtaListener() {
            public void onStatusChanged(int status) { }
            public void onError(int error, String msg) { }
            public void onProgress(int current, int total) { }
            public void onFirmwareInfo(FirmwareInfo info) { }
            public void onTransferProgress(int current, int total) { }
            // Only the status is kept; the other callbacks are ignored.
            public void onEvent(int chip, int status, String msg) {
                events[0] = status;
            }
        };
    }

    @Test
    public void damagedPacketIsSentAgain() throws IOException {
        K1Device device = K1Link.connected();
        // Corrupts the next packet so the transfer must resend, which retransfers() then counts.
        device.garbleNextPacket();
        GattManager.getInstance().startF460Ota(3, image("1.0.0170").getPath(), prepare(3));
        K1Link.waitUntil(() -> events[0] >= 0);
        // Status 1 is the outcome every transfer test expects, together with the version read back
        // from the image.
        assertEquals(1, events[0]);
        assertTrue(device.retransfers() > 0);
        assertEquals("1.0.0170", device.firmwareVersion(3));
    }

    @Test
    public void dspImageGoesInUnitsWithTheirCrc() throws IOException {
        K1Device device = K1Link.connected();
        GattManager.getInstance().startOta8008C(5, image("1.0.0180").getPath(), prepare(5));
        K1Link.waitUntil(() -> events[0] >= 0);
        assertEquals(1, events[0]);
        assertEquals("1.0.0180", device.firmwareVersion(5));
    }

    @Test
    public void packageWithAnotherMd5IsNotUsed() {
        DeviceEndpoints release = StubServer.start().endpoints(DeviceEndpoints.class);
        AppUpdateResInfo info = new AppUpdateResInfo();
        info.setDownloadUrl(StubServer.start().httpBaseUrl() + "k1/firmware/" + release.firmwareVersion + ".zip");
        // This MD5 is only the announced value; the served zip's digest differs from it.
        info.setMd5("00000000000000000000000000000000");
        int[] result = {-1};
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateDialog dialog = new UpdateDialog(activity, info, r -> result[0] = r);
        dialog.show();
        dialog.startUpgrade(new HashMap<>());
        K1Link.waitUntil(() -> result[0] >= 0);
        // The dialog must report 2, and no config.json may appear in the OTA dir, as the package
        // is not used.
        assertEquals(2, result[0]);
        assertTrue(!new File(app.log.FileUtils.getOtaDir(), "config.json").exists());
    }
}
