package app.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elsavia.film.hardware.DeviceInfo;
import com.sellelia.sdk.common.entity.BaseBean;
import com.sellelia.sdk.ble.api.ResponseResultImpl;
import com.sellelia.sdk.common.entity.device.DeviceStatusResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.voice.GattManager;
import k1.K1Device;

/**
 * Requests go out as JSON ending in NUL and each reply reaches the request with the same optNum,
 * however it is cut on the link; an unanswered request ends with "103" after 15 s.
 */
@RunWith(RobolectricTestRunner.class)
public class BleRequestProtocolTest {

    /**
     * Records the parsed result or the error code; the error response text is dropped.
     */
    static class Reply<T> extends ResponseResultImpl<T> {
        T result;
        String error;

        Reply(Class<T> clazz) {
            super(clazz);
        }

        @Override
        public void onResult(T t) {
            result = t;
        }

        @Override
        public void onError(String code, String response) {
            error = code;
        }
    }

    @After
    public void tearDown() {
        GattManager.getInstance().disconnect();
    }

    @Test
    public void repliesReachTheirOwnRequests() {
        K1Link.connected();
        Reply<DeviceInfo> version = new Reply<>(DeviceInfo.class);
        Reply<DeviceStatusResult> status = new Reply<>(DeviceStatusResult.class);
        Reply<DeviceInfo> tx2 = new Reply<>(DeviceInfo.class);
        // The three requests are outstanding together. Two are version queries, for units 4 and 2,
        // so their replies can only be told apart by routing.
        GattManager.getInstance().queryK1Version(4, version);
        GattManager.getInstance().inquireStatus(0, status);
        GattManager.getInstance().queryK1Version(2, tx2);
        K1Link.waitUntil(() -> version.result != null && status.result != null && tx2.result != null);
        assertEquals(K1Device.NAME, version.result.getBleName());
        // The "_TX2" suffix shows that the unit-2 reply went to tx2 and not to version.
        assertEquals(K1Device.NAME + "_TX2", tx2.result.getBleName());
        // the status reply is longer than one notification and arrives in pieces
        assertEquals(80, status.result.getBatLevel());
        assertEquals(3, status.result.getInsideStatus().length);
    }

    @Test
    public void unansweredRequestTimesOutAfter15Seconds() {
        K1Device device = K1Link.connected();
        // The lostReplies() wait below shows that the battery query's request reached the device
        // and that its reply was dropped.
        device.loseNextReplyTo(62004);
        Reply<BaseBean> lost = new Reply<>(BaseBean.class);
        GattManager.getInstance().queryK1Battery(0, lost);
        // the main looper's clock stands still until the device has had the request
        K1Link.waitOnRadio(() -> device.lostReplies() == 1);
        // At 14 000 ms the timeout has not fired yet. One more 1 000 ms brings the clock to
        // exactly 15 000 ms, where the error "103" must appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(14_000));
        assertNull(lost.error);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000));
        assertEquals("103", lost.error);
        // The timed-out request must not also receive a result.
        assertNull(lost.result);
    }

    @Test
    public void requestWhileDisconnectedIsRefused() {
        K1Link.deviceInRange();
        GattManager.getInstance().init(org.robolectric.RuntimeEnvironment.getApplication());
        Reply<DeviceInfo> reply = new Reply<>(DeviceInfo.class);
        GattManager.getInstance().queryK1Version(4, reply);
        assertEquals("100020", reply.error);
    }
}
