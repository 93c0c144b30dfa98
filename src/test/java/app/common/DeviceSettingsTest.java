package app.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elsavia.film.R;
import com.elsavia.film.tool.hardware.HardwareTool;
import com.elsavia.film.ui.DeviceInfoActivity;
import com.elsavia.film.ui.business.mine.MineActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import app.ble.K1Link;
import app.log.PrefsUtils;
import app.voice.GattManager;
import k1.K1Device;
import stub.DeviceEndpoints;
import stub.StubServer;

/**
 * Job: the device page, opened from the mine page's battery view with the K1 connected. It shows
 * the TX units' free space and whether new firmware waits; once a TX unit is out of the box, the
 * user drags its mic gain and turns on its audio backup, and the device takes both; put back in
 * the box, the unit's gain is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest {

    @BeforeClass
    public static void startServer() {
        // before the app is made: its HTTP client keeps the address it is built with
        StubServer.start();
    }

    @After
    public void tearDown() {
        GattManager.getInstance().disconnect();
    }

    @Test
    public void devicePageShowsTheTxUnitsAndSetsGainAndBackup() {
        DeviceEndpoints devices = StubServer.start().endpoints(DeviceEndpoints.class);
        String version = devices.firmwareVersion;
        Map<String, String> chips = new LinkedHashMap<>(devices.firmwareChips);
        devices.publishFirmware("1.0.11", Map.of("RX_MCU", "1.0.0160"));
        try {
            PrefsUtils.putBoolean("POLICY_FIRST_USE", false);
            K1Device device = K1Link.deviceInRange();
            HardwareTool.init();
            GattManager.getInstance().connect(K1Device.ADDRESS, null);
            K1Link.waitUntil(() -> DeviceInfoCache.getInstance().getDeviceStatus1() != null
                    && DeviceInfoCache.getInstance().getDeviceStatus2() != null);

            ActivityController<MineActivity> minePage = Robolectric.buildActivity(MineActivity.class).setup();
            MineActivity mine = minePage.get();
            mine.findViewById(R.id.view_device_battery).performClick();
            Intent[] next = {null};
            K1Link.waitUntil(() -> {
                Intent intent = shadowOf(mine).getNextStartedActivity();
                if (intent != null && intent.getComponent().getClassName().equals(DeviceInfoActivity.class.getName())) {
                    next[0] = intent;
                }
                return next[0] != null;
            });
            ActivityController<DeviceInfoActivity> controller = Robolectric.buildActivity(DeviceInfoActivity.class, next[0]).setup();
            DeviceInfoActivity page = controller.get();
            TextView tips = page.findViewById(R.id.hardware_update_tips);
            K1Link.waitUntil(() -> page.findViewById(R.id.hardware_update_indicate).getVisibility() == View.VISIBLE);
            assertEquals("设备固件有新版本", tips.getText().toString());
            assertEquals("空间剩余3GB", ((TextView) page.findViewById(R.id.tx1_space_left)).getText().toString());

            // the speaker takes TX1 out of the box: it links to the receiver and its gain can be set
            device.setTxInBox(1, false);
            K1Link.waitUntil(() -> page.tx1EnhanceEnabled);
            SeekBar gain = page.findViewById(R.id.tx1_enhance_seekbar).findViewById(R.id.seekbar);
            drag(gain, gain.getWidth());
            page.findViewById(R.id.tx1_audio_backup_switch).performClick();
            K1Link.waitUntil(() -> device.micGain(0) == 20 && device.audioBackup(1) == 1);

            // put back in the box, TX1's link ends: the device refuses a drag of its gain
            device.setTxInBox(1, true);
            K1Link.waitUntil(() -> DeviceInfoCache.getInstance().getConnStatus0() == 0);
            drag(gain, 1);
            K1Link.waitUntil(() -> "增益调整失败".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(20, device.micGain(0));
            controller.pause().stop().destroy();
            minePage.pause().stop().destroy();
        } finally {
            devices.publishFirmware(version, chips);
        }
    }

    private static void drag(SeekBar gain, int x) {
        long now = SystemClock.uptimeMillis();
        float y = gain.getHeight() / 2f;
        for (int[] touch : new int[][]{{MotionEvent.ACTION_DOWN, 1}, {MotionEvent.ACTION_MOVE, x},
                {MotionEvent.ACTION_UP, x}}) {
            gain.dispatchTouchEvent(MotionEvent.obtain(now, now, touch[0], touch[1], y, 0));
        }
    }
}
