/*
 * Delivers each scanned Bluetooth device with its RSSI and UUID string, or a scan error code.
 */
package device2;

import android.bluetooth.BluetoothDevice;

public interface DeviceScanCallback {
    void onResult(BluetoothDevice device, int rssi, String uuid);

    void onError(int code);
}
