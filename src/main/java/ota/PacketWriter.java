/*
 * Notification bytes arrive on the GATT callback side through onCharacteristicChanged, are queued
 * one byte at a time, and are drained by read() on the OTA reader's thread. write() cuts a frame
 * into payloadSize pieces and sends each through writeCharacteristic, which retries a refused
 * write. writeCharacteristic is synchronized, so one instance submits one characteristic write at
 * a time. Subclasses change the link by overriding getGatt and getWriteCharacteristic.
 */
package ota;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.voice.GattManager;
import device2.GattCallback;
import sdk.ble.log.LogUtil;

/**
 * OtaChannel over the receiver's GATT connection, set as GattManager's OTA listener: the 2831
 * chip's TLV frames go out on the OTA write characteristic in MTU-sized pieces and come back as
 * notifications of the OTA notify characteristic; F460/8008C firmware packets go out whole on the
 * 872 service's characteristic.
 */
public class PacketWriter implements OtaChannel, GattCallback {
    private static final String TAG = "PacketWriter";
    /**
     * Used only in log lines and exception messages.
     */
    private final int device;
    /**
     * Unbounded, and bytes stay here until read, so any bytes not consumed by one frame's reads
     * are still waiting for the next read.
     */
    private final LinkedBlockingQueue<Byte> received = new LinkedBlockingQueue<>();
    /** Usable payload of one write; 20 until the MTU exchange tells more. */
    private volatile int payloadSize = 20;

    public PacketWriter(int device) {
        this.device = device;
    }

    protected BluetoothGatt getGatt() {
        return GattManager.getInstance().getMainGatt();
    }

    protected BluetoothGattCharacteristic getWriteCharacteristic() {
        return GattManager.getInstance().getOtaWriteCharacteristic();
    }

    /**
     * Unlike write(), the packet is not cut to payloadSize; it goes out whole on the F460
     * characteristic, with the same retry path.
     */
    public void writePacket(byte[] packet) throws IOException {
        writeCharacteristic(GattManager.getInstance().getF460Characteristic(), packet);
    }

    @Override
    public int read() throws IOException {
        try {
            // Waits up to one second, and -1 here means a timeout, not the end of the stream.
            Byte b = received.poll(1, TimeUnit.SECONDS);
            return b == null ? -1 : b & 0xFF;
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // Stops at the first one-second gap, so it may return fewer than length bytes, or 0 when
        // nothing arrives.
        int count = 0;
        while (count < length) {
            int b = read();
            if (b < 0) {
                break;
            }
            buffer[offset + count++] = (byte) b;
        }
        return count;
    }

    @Override
    public void write(byte[] data) throws IOException {
        // For example, a 50-byte frame with payloadSize 20 goes out as bytes 0 to 19, 20 to 39 and
        // 40 to 49; an empty array writes nothing. payloadSize is read on each pass, so an MTU
        // change in mid-frame changes the size of the remaining pieces.
        for (int from = 0; from < data.length; from += payloadSize) {
            writeCharacteristic(getWriteCharacteristic(), Arrays.copyOfRange(data, from, Math.min(data.length, from + payloadSize)));
        }
    }

    @Override
    public void flush() {
    }

    private synchronized void writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] data) throws IOException {
        BluetoothGatt gatt = getGatt();
        // Fails before setValue, so nothing is sent when there is no connection or no
        // characteristic.
        if (gatt == null || characteristic == null) {
            throw new IOException("device " + device + " not connected");
        }
        characteristic.setValue(data);
        boolean written = gatt.writeCharacteristic(characteristic);
        // Up to four retries 20 ms apart, which makes five attempts and about 80 ms of waiting
        // before the write is reported as failed.
        for (int i = 0; !written && i < 4; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            written = gatt.writeCharacteristic(characteristic);
        }
        if (!written) {
            throw new IOException("write failed, device " + device);
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        // Bytes are appended in notification order, and read() returns them in that order.
        for (byte b : characteristic.getValue()) {
            received.offer(b);
        }
    }

    @Override
    public void onMtuChanged(int mtu) {
        LogUtil.debugFile(TAG, "device " + device + " payload size " + mtu);
        // The value passed in becomes the piece size of later write() calls.
        payloadSize = mtu;
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onCharacteristicAudioNotify(BluetoothGattCharacteristic characteristic) {
    }

    @Override
    public void onCharacteristicRead(BluetoothGattCharacteristic characteristic, int status) {
    }

    @Override
    public void onDescriptorWrite(BluetoothGattDescriptor descriptor, int status) {
    }

    @Override
    public void onCharacteristicWrite(BluetoothGattCharacteristic characteristic, int status) {
    }
}
