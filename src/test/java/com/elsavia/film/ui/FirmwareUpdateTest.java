package com.elsavia.film.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elsavia.film.R;
import com.elsavia.film.tool.hardware.HardwareTool;
import com.elsavia.film.ui.business.hardware.HardwareUpdateDialogTipActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.ble.K1Link;
import app.common.DeviceInfoCache;
import app.voice.GattManager;
import k1.K1Device;
import stub.DeviceEndpoints;
import stub.StubServer;

/**
 * Job: update the K1's firmware. The firmware page finds the newer release, the user confirms in the
 * update tip, the package is downloaded, checked and unpacked, and the new image goes over BLE to the
 * chip that needs it; the chip's main version is written last and the page reports success.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest {

    @BeforeClass
    public static void release() {
        StubServer.start().endpoints(DeviceEndpoints.class).publishFirmware("1.0.11", Map.of("RX_MCU", "1.0.0160"));
    }

    @AfterClass
    public static void withdraw() {
        StubServer.start().endpoints(DeviceEndpoints.class).publishFirmware("1.0.10", Map.of()); // the stand-in's own
    }

    @Test
    public void newFirmwareReachesTheReceiver() {
        K1Device device = K1Link.deviceInRange();
        // an earlier update reached every chip but the receiver's MCU
        for (int chip : new int[]{0, 1, 2, 4, 5}) {
            device.setMainVersion(chip, "1.0.11");
        }
        HardwareTool.init();
        GattManager.getInstance().connect(K1Device.ADDRESS, null);
        K1Link.waitUntil(() -> DeviceInfoCache.getInstance().getDeviceStatus2() != null);

        DeviceOtaActivity page = Robolectric.buildActivity(DeviceOtaActivity.class, new Intent()).setup().get();
        K1Link.waitUntil(() -> page.findViewById(R.id.device_ota_confirm).isShown());
        while (shadowOf(page).getNextStartedActivity() != null) {
            // the screens opened on connecting are passed over
        }
        page.findViewById(R.id.device_ota_confirm).performClick();
        Intent[] tip = {null};
        K1Link.waitUntil(() -> {
            Intent next = shadowOf(page).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(HardwareUpdateDialogTipActivity.class.getName())) {
                tip[0] = next;
            }
            return tip[0] != null;
        });
        Robolectric.buildActivity(HardwareUpdateDialogTipActivity.class, tip[0]).setup().get()
                .findViewById(R.id.btnUpdate1).performClick();

        K1Link.waitUntil(page::isResultSet);
        org.junit.Assert.assertEquals("1.0.0160", device.firmwareVersion(3));
        org.junit.Assert.assertEquals("1.0.11", device.mainVersion(3));
    }
}
