package app.common;

import static org.junit.Assert.assertEquals;

import com.elsavia.film.hardware.ControlStatus;
import com.elsavia.film.hardware.DeviceInfo;
import com.elsavia.film.hardware.DeviceStatus;
import com.elsavia.film.tool.hardware.HardwareTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ble.K1Link;
import app.voice.GattManager;
import device.DeviceListener;
import k1.K1Device;

/**
 * Job: read the K1's state and change its settings, as the device page does through
 * DeviceInfoManager: a TX unit's status (read in the box), its mic gain and its audio backup.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest {
    private final DeviceStatus[] tx1 = {null};
    private final String[] gain = {null};
    private final String[] backup = {null};

    @After
    public void tearDown() {
        GattManager.getInstance().disconnect();
    }

    @Test
    public void txStatusIsReadAndGainAndBackupAreSet() {
        K1Device device = K1Link.deviceInRange();
        HardwareTool.init();
        GattManager.getInstance().connect(K1Device.ADDRESS, null);
        K1Link.waitUntil(() -> DeviceInfoCache.getInstance().getDeviceStatus() != null);
        DeviceInfoManager.getInstance().addListener(new DeviceListener() {
            public void onDeviceStatus(String code, String msg, DeviceStatus status) {
                tx1[0] = status;
            }
            public void onControlStatus(int dev, String code, String msg, ControlStatus status) {
                gain[0] = code;
            }
            public void onControlStatusChanged(int dev, String code, String msg, ControlStatus status) {
                backup[0] = code;
            }
            public void onDeviceInfo(String code, String msg, DeviceInfo info) { }
            public void onDeviceInfoUpdated(String code, String msg, DeviceInfo info) { }
            public void onControlStatusError(int dev, String code, String msg, ControlStatus status) { }
            public void onDeviceStatusUpdated(String code, String msg, DeviceStatus status) { }
            public void onDeviceStatusChanged(String code, String msg, DeviceStatus status) { }
            public void onDeviceInfoChanged(String code, String msg, DeviceInfo info) { }
        });

        DeviceInfoManager.getInstance().queryTx1Status();
        DeviceInfoManager.getInstance().setAudioGain(0, 15);
        DeviceInfoManager.getInstance().setAudioBackup(1, 1);
        K1Link.waitUntil(() -> tx1[0] != null && gain[0] != null && backup[0] != null);

        assertEquals(60, tx1[0].getBatLevel());
        assertEquals("000", gain[0]);
        assertEquals("000", backup[0]);
        assertEquals(15, device.micGain(0));
        assertEquals(1, device.audioBackup(1));
    }
}
