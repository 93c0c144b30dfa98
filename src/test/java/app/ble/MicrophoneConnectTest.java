package app.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.elsavia.film.R;
import com.elsavia.film.entity.login.OneKeyLoginResponseEntity;
import com.elsavia.film.tool.hardware.HardwareTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.account.AccountManager2;
import app.common.BleScanManager;
import app.common.DeviceInfoCache;
import app.voice.GattManager;
import k1.K1Device;

/**
 * Job: find and connect the K1. As the recording screen does it, a background scan lists the
 * microphones named K1_LE_AUDIO in its connect panel; joining connects, and the app reads the
 * receiver's info once the link is set up.
 */
@RunWith(RobolectricTestRunner.class)
public class MicrophoneConnectTest {

    @After
    public void tearDown() {
        GattManager.getInstance().disconnect();
    }

    @Test
    public void scanPanelConnectsTheMicrophone() {
        OneKeyLoginResponseEntity login = new OneKeyLoginResponseEntity();
        login.setSessionId("session-k1");
        login.setUserInfo(new OneKeyLoginResponseEntity.UserInfoBean());
        AccountManager2.getInstance().saveLoginInfo(login);
        K1Link.deviceInRange();
        HardwareTool.init();
        Activity recordingScreen = Robolectric.buildActivity(Activity.class).setup().get();

        BleScanManager scan = new BleScanManager(recordingScreen);
        scan.startScan();
        K1Link.waitUntil(scan::isDialogShowing);
        Dialog panel = ShadowDialog.getLatestDialog();
        assertEquals(1, scan.devices.size());
        panel.findViewById(R.id.btnJoin).performClick();

        K1Link.waitUntil(() -> DeviceInfoCache.getInstance().getDeviceInfo() != null);
        assertTrue(GattManager.getInstance().isServiceReady());
        assertEquals(K1Device.NAME, DeviceInfoCache.getInstance().getDeviceInfo().getBleName());
        K1Link.waitUntil(() -> !scan.isDialogShowing());
    }
}
