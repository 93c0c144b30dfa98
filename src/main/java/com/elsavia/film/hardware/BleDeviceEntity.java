/*
 * Wraps one BluetoothDevice together with a string payload and three flags: whether it can
 * connect, whether it is connected, and whether it is loading. Nothing here keeps the flags
 * consistent with each other or with the device's real state, so whoever changes the state must
 * set them.
 */
package com.elsavia.film.hardware;

import android.bluetooth.BluetoothDevice;

public class BleDeviceEntity {
    private boolean isCanConnect;
    private boolean isConnected;
    private boolean isLoading;

    /**
     * Null until setBluetoothDevice is called; the getter returns it unchecked.
     */
    private BluetoothDevice mBluetoothDevice;
    private String data;

    public BluetoothDevice getBluetoothDevice() {
        return mBluetoothDevice;
    }

    public String getData() {
        return data;
    }

    public boolean isCanConnect() {
        return isCanConnect;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setBluetoothDevice(BluetoothDevice mBluetoothDevice) {
        this.mBluetoothDevice = mBluetoothDevice;
    }

    /**
     * The setters drop the "is" prefix that the fields carry.
     */
    public void setCanConnect(boolean canConnect) {
        isCanConnect = canConnect;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }
}
