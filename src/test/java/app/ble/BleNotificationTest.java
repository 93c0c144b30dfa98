package app.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sellelia.sdk.common.entity.BaseBean;
import com.sellelia.sdk.common.entity.IBleNotifyListener;
import com.sellelia.sdk.common.entity.device.AlreadyOTAModeResult;
import com.sellelia.sdk.common.entity.device.BatteryLevelResult;
import com.sellelia.sdk.common.entity.device.ChannelModeResult;
import com.sellelia.sdk.common.entity.device.ChargingStateResult;
import com.sellelia.sdk.common.entity.device.DevLogResult;
import com.sellelia.sdk.common.entity.device.DevReTransferResult;
import com.sellelia.sdk.common.entity.device.LeAudioConnStatusResult;
import com.sellelia.sdk.common.entity.device.LeAudioMicGainResult;
import com.sellelia.sdk.common.entity.device.LeAudioRSSILevelResult;
import com.sellelia.sdk.common.entity.device.LeAudioSilenceStatusResult;
import com.sellelia.sdk.common.entity.device.PowerOffReasonResult;
import com.sellelia.sdk.common.entity.device.RXInOutStatusResult;
import com.sellelia.sdk.common.entity.device.TXInOutStatusResult;
import com.sellelia.sdk.common.entity.device.UpdateOTACheckResult;
import com.sellelia.sdk.common.entity.device.UpdateOTAProgressResult;
import com.sellelia.sdk.common.entity.device.UpdateOTAReadyResult;
import com.sellelia.sdk.common.entity.device.VoiceModeResult;
import com.sellelia.sdk.common.entity.device.VoiceStatusResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.voice.BleNotifyDispatcher;
import app.voice.GattManager;
import k1.K1Device;
import sdk.ble.log.NotifyHandlerFactory;

/**
 * Device notifications (optNum 0) are parsed by the handler of their opt and reach the listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class BleNotificationTest {

    @Test
    public void eachEventCodeHasItsParser() {
        // The order matters: index i pairs with code 61001 + i, so inserting a type shifts every
        // later code.
        Class<?>[] types = {ChargingStateResult.class, BatteryLevelResult.class, LeAudioConnStatusResult.class,
                LeAudioRSSILevelResult.class, LeAudioSilenceStatusResult.class, LeAudioMicGainResult.class,
                VoiceModeResult.class, VoiceStatusResult.class, ChannelModeResult.class, PowerOffReasonResult.class,
                AlreadyOTAModeResult.class, UpdateOTAReadyResult.class, UpdateOTAProgressResult.class,
                UpdateOTACheckResult.class, DevLogResult.class, DevReTransferResult.class, TXInOutStatusResult.class,
                RXInOutStatusResult.class};
        for (int i = 0; i < types.length; i++) {
            // Each handler parses a minimal JSON object with only opt and optNum 0.
            BaseBean bean = NotifyHandlerFactory.createHandler(61001 + i).parseResult("{\"opt\":" + (61001 + i) + ",\"optNum\":0}");
            assertEquals(types[i], bean.getClass());
            assertEquals(61001 + i, bean.getOpt());
        }
        // 61019 is one past the last code: 61001 + 18 − 1 = 61018.
        assertNull(NotifyHandlerFactory.createHandler(61019));
        assertNull(NotifyHandlerFactory.createHandler(62002));
    }

    @Test
    public void batteryNotificationReachesListeners() {
        // connected() returns only after GattManager's services are set up.
        K1Device device = K1Link.connected();
        BatteryLevelResult[] seen = {null};
        BleNotifyDispatcher.getInstance().addListener(new IBleNotifyListener() {
            @Override
            public void onStateChange(BatteryLevelResult result) {
                seen[0] = result;
            }
        });
        // the request layer listens to the link from the first request on
        boolean[] answered = {false};
        // Reply from BleRequestProtocolTest is package-private and reused here; only onResult is
        // overridden, to set the flag.
        GattManager.getInstance().queryK1Battery(0, new BleRequestProtocolTest.Reply<BaseBean>(BaseBean.class) {
            @Override
            public void onResult(BaseBean bean) {
                answered[0] = true;
            }
        });
        // If the battery changed before this reply, the notification could be sent while nothing
        // was listening yet.
        K1Link.waitUntil(() -> answered[0]);
        // Device 2 at level 35, read back below through getDev and getBatLevel.
        device.setBattery(2, 35);
        K1Link.waitUntil(() -> seen[0] != null);
        assertEquals(2, seen[0].getDev());
        assertEquals(35, seen[0].getBatLevel());
        assertTrue(seen[0].isSuc());
        // This class has no @After, so the singleton is disconnected here.
        GattManager.getInstance().disconnect();
    }
}
