package app.ble;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.voice.GattManager;
import device2.ConnectionListener;
import k1.K1Device;

/**
 * Test support: the K1 stand-in in range of the app's GATT layer, and a wait that lets the main
 * looper's clock follow the real one while the radio and request threads work.
 */
public final class K1Link {
    private K1Link() {
    }

    public static K1Device deviceInRange() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        return K1Device.install(app);
    }

    /** Connects GattManager to the stand-in and waits until its services are set up. */
    public static K1Device connected() {
        K1Device device = deviceInRange();
        GattManager.getInstance().init(RuntimeEnvironment.getApplication());
        boolean[] connected = {false};
        GattManager.getInstance().connect(K1Device.ADDRESS, new ConnectionListener() {
            @Override
            public void connected() {
                connected[0] = true;
            }

            @Override
            public void onError(int error) {
            }
        });
        waitUntil(() -> connected[0]);
        return device;
    }

    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // the main looper's clock runs about ten times as fast as the real one
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Waits for the radio and request threads alone: the main looper's clock does not move. */
    public static void waitOnRadio(BooleanSupplier condition) {
        for (int i = 0; i < 15000 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
