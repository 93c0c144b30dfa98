package ota;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import app.voice.BleGattManager;

/**
 * PacketWriter over a TX unit's own GATT connection (BleGattManager) instead of the receiver's.
 */
public class BleWriter extends PacketWriter {
    private final BleGattManager client;

    public BleWriter(BleGattManager client) {
        super(0);
        this.client = client;
    }

    @Override
    protected BluetoothGatt getGatt() {
        return client.getGatt();
    }

    @Override
    protected BluetoothGattCharacteristic getWriteCharacteristic() {
        return client.getOtaWriteCharacteristic();
    }
}
