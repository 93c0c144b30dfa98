package app.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import device2.DeviceScanCallback;
import k1.K1Device;

/**
 * A scanned advertisement reaches the scan listeners with its record bytes intact.
 */
@RunWith(RobolectricTestRunner.class)
public class BleCoreTest {

    @Test
    public void scanListenersGetTheAdvertisementBytesUnchanged() {
        Context app = RuntimeEnvironment.getApplication();
        BluetoothDevice device = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().getRemoteDevice(K1Device.ADDRESS);
        shadowOf(device).setName(K1Device.NAME);
        BleCore core = new BleCore(app);
        String[] received = {null};
        core.scanResultListeners.add(new DeviceScanCallback() {
            public void onResult(BluetoothDevice d, int rssi, String scanRecord) {
                received[0] = scanRecord;
            }

            public void onError(int code) {
            }
        });
        // flags, then manufacturer data with bytes that are no valid UTF-8
        byte[] record = {2, 0x01, 0x06, 4, (byte) 0xFF, (byte) 0xC0, 0x01, (byte) 0x9A};
        // The assertion reads received[0] right after this call. The test therefore expects the
        // listener to run before handleScanResult returns; otherwise received[0] is null and the
        // assertion throws.
        core.handleScanResult(device, -50, record);
        core.release();
        // ISO-8859-1 maps each of the 256 byte values to one char and back. The round trip is
        // exact only if the record string was built one char per byte; a UTF-8 decoding would
        // change these bytes.
        assertArrayEquals(record, received[0].getBytes(StandardCharsets.ISO_8859_1));
    }
}
