package app.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.elsavia.film.R;
import com.elsavia.film.entity.login.OneKeyLoginResponseEntity;
import com.elsavia.film.tool.hardware.HardwareTool;
import com.elsavia.film.ui.BleScanActivity;
import com.elsavia.film.ui.business.mine.MineActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.account.AccountManager2;
import app.common.BleScanManager;
import app.common.DeviceInfoCache;
import app.log.PrefsUtils;
import app.voice.GattManager;
import k1.K1Device;
import stub.AccountEndpoints;
import stub.StubServer;

/**
 * Job: find and connect the K1. As the recording screen does it, a background scan lists the
 * microphones named K1_LE_AUDIO in its connect panel; joining connects, and the app reads the
 * receiver's info once the link is set up. The mine page's connect entry opens the scan page,
 * which lists them and closes once the chosen one is connected.
 */
@RunWith(RobolectricTestRunner.class)
public class MicrophoneConnectTest {

    @After
    public void tearDown() {
        // Disconnects the singleton so each test starts with no link.
        GattManager.getInstance().disconnect();
    }

    @BeforeClass
    public static void startServer() {
        // The session id and phone here are the same pair logIn() saves.
        StubServer.start().endpoints(AccountEndpoints.class).sessions.put("session-k1", "13800000005");
    }

    private static void logIn() {
        OneKeyLoginResponseEntity login = new OneKeyLoginResponseEntity();
        login.setSessionId("session-k1");
        login.setUserInfo(new OneKeyLoginResponseEntity.UserInfoBean());
        login.getUserInfo().setPhone("13800000005");
        AccountManager2.getInstance().saveLoginInfo(login);
    }

    @Test
    public void scanPanelConnectsTheMicrophone() {
        logIn();
        K1Link.deviceInRange();
        HardwareTool.init();
        // A plain Activity is enough to host the scan dialog.
        Activity recordingScreen = Robolectric.buildActivity(Activity.class).setup().get();

        BleScanManager scan = new BleScanManager(recordingScreen);
        scan.startScan();
        // waitUntil moves the main looper, so scan results and the dialog's creation can run.
        K1Link.waitUntil(scan::isDialogShowing);
        Dialog panel = ShadowDialog.getLatestDialog();
        assertEquals(1, scan.devices.size());
        panel.findViewById(R.id.btnJoin).performClick();

        // The device info is only filled in after the link is set up and the receiver's info has
        // been read.
        K1Link.waitUntil(() -> DeviceInfoCache.getInstance().getDeviceInfo() != null);
        assertTrue(GattManager.getInstance().isServiceReady());
        assertEquals(K1Device.NAME, DeviceInfoCache.getInstance().getDeviceInfo().getBleName());
        K1Link.waitUntil(() -> !scan.isDialogShowing());
    }

    @Test
    public void scanPageFromTheMinePageConnectsTheMicrophone() {
        logIn();
        // The flag is written before MineActivity is created, so the page reads it when it starts.
        PrefsUtils.putBoolean("POLICY_FIRST_USE", false);
        K1Link.deviceInRange();
        HardwareTool.init();
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        mine.findViewById(R.id.iv_hardware_connect).performClick();

        // Robolectric records started activities instead of launching them, so the scan page is
        // built from the intent the click produced.
        BleScanActivity page = Robolectric.buildActivity(BleScanActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.device_recycleview);
        // A row at position 0 exists only once the adapter holds the scanned device and the list
        // has laid it out.
        K1Link.waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_connect).performClick();

        K1Link.waitUntil(page::isFinishing);
        assertTrue(GattManager.getInstance().isServiceReady());
        assertEquals(K1Device.NAME, GattManager.getInstance().getMainGatt().getDevice().getName());
    }

    @Test
    public void connectingWithNoMicrophoneListedConnectsNothing() {
        // No device is installed and no scan is started, so the device list is empty.
        HardwareTool.init();
        BleScanManager scan = new BleScanManager(Robolectric.buildActivity(Activity.class).setup().get());
        // Index 0 of an empty list must be ignored without throwing, and connectingDevice must
        // stay null.
        scan.connect(0);
        assertNull(scan.connectingDevice);
    }
}
