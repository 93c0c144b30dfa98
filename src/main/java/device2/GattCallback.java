/*
 * Receives GATT events from a Bluetooth LE connection: the connect event, characteristic changes,
 * a separate path for audio notifications, read, write and descriptor-write results with status
 * codes, and the negotiated MTU.
 */
package device2;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

public interface GattCallback {
    void onConnected();

    void onCharacteristicChanged(BluetoothGattCharacteristic characteristic);

    void onCharacteristicAudioNotify(BluetoothGattCharacteristic characteristic);

    void onCharacteristicRead(BluetoothGattCharacteristic characteristic, int status);

    void onDescriptorWrite(BluetoothGattDescriptor descriptor, int status);

    void onCharacteristicWrite(BluetoothGattCharacteristic characteristic, int status);

    void onMtuChanged(int mtu);
}
