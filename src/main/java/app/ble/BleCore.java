/*
 * Wraps the Android Bluetooth adapter to scan for LE devices, forward matching results to scan
 * listeners, and hold at most one GATT connection with a listener per address. The constructor
 * registers a receiver for adapter state changes, which stops scanning and notifies adapter
 * listeners when Bluetooth goes off or comes on. startScan resolves the adapter through
 * initAdapter and either starts the LE scanner or reports a mapped error code. connect stops any
 * scan, tears down the previous GATT and opens a new one. The gatt field, scanning flag and
 * scanMode are shared across these paths, and release unregisters the receiver.
 */
package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import sdk.ble.log.BleLog;
import sdk.ble.log.StringUtil;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import device2.BooleanCallback;
import device2.ConnectionListener;
import device2.DeviceScanCallback;

public class BleCore {
    public final String tag = BleCore.class.getSimpleName();
    public Context context;
    public BluetoothAdapter adapter;
    public ScanFilter.Builder scanFilterBuilder;
    public ScanSettings.Builder scanSettingsBuilder;
    public List<ScanFilter> scanFilters;
    public BluetoothGatt gatt;

    /**
     * Set only on the turning-off path for one manufacturer, so the later STATE_OFF broadcast does
     * not stop the scan and notify listeners a second time; nothing in this class sets it back to
     * false.
     */
    public boolean skipOffHandling = false;
    /**
     * True from just before the LE scanner is started until stopScan clears it; stopScan does
     * nothing while it is false.
     */
    public boolean scanning = false;

    public final List<BooleanCallback> adapterListeners;
    /**
     * Connection listeners keyed by the address string passed to connect; disconnect and
     * removeConnectCallback drop entries, and notifyConnected calls every non-null value.
     */
    public ArrayMap<String, ConnectionListener> connectCallbacks = new ArrayMap<>();
    /**
     * Copied from startScan's mode and reset to 0 by stopScan; handleScanResult applies its name
     * check only for 0 and 1 and forwards any device for other values.
     */
    public int scanMode = 0;
    /**
     * Copy-on-write so scan callbacks can iterate while listeners are added or removed from other
     * threads.
     */
    public final CopyOnWriteArrayList<DeviceScanCallback> scanResultListeners;

    /**
     * The same instance is passed to the scanner's startScan and stopScan, which is what lets
     * stopScan end the scan this class started.
     */
    public ScanCallback scanCallback  = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BleLog.debugFile(tag, "scanCallback:"+result);
            BluetoothDevice device = result.getDevice();
            byte[] scanbytes = result.getScanRecord().getBytes();
            int rssi = result.getRssi();
            handleScanResult(device, rssi, scanbytes);
        }
    };

    public final BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            handleScanResult(device, rssi, scanRecord);
        }
    };
    public AdapterStateReceiver stateReceiver = null;

    public BleCore(Context context)
    {
        this.context = context;
        BleLog.debugFile(tag,"BleCore init");
        adapterListeners = new ArrayList<>();
        scanResultListeners = new CopyOnWriteArrayList<>();
        // Registration happens on construction, so each instance keeps a registered receiver until
        // release or unregisterStateReceiver is called.
        registerStateReceiver();
    }

    /**
     * Synchronized with a null check so repeated calls register at most one receiver per instance.
     */
    public final synchronized void registerStateReceiver() {
        if (stateReceiver != null) {
            return;
        }
        stateReceiver = new AdapterStateReceiver();
        IntentFilter fi = new IntentFilter();
        fi.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(stateReceiver, fi);
    }

    /**
     * The field is nulled after unregistering so a second call is a no-op; unregistering the same
     * receiver twice would make the platform throw.
     */
    public final void unregisterStateReceiver() {
        if (stateReceiver != null) {
            context.unregisterReceiver(stateReceiver);
            stateReceiver = null;
        }
    }

    public synchronized void setGatt(BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    /**
     * A listener already present by equals is ignored, so each one is notified once per state
     * change.
     */
    public void addAdapterListener(BooleanCallback listener) {
        if (!adapterListeners.contains(listener)) {
            adapterListeners.add(listener);
        }
    }

    /**
     * Replaces the shared scanFilters list with one filter matching the exact advertised device
     * name.
     */
    public final List<ScanFilter> buildScanFilters(String bleName) {
        BleLog.debugFile(tag,"buildScanFilters bleName:"+bleName);
        scanFilters = new ArrayList<>();
        scanFilterBuilder = new ScanFilter.Builder();
        scanFilterBuilder.setDeviceName(bleName);
        scanFilters.add(scanFilterBuilder.build());
        return scanFilters;
    }

    /**
     * Low latency, aggressive matching and all-matches callbacks make the scanner report each
     * advertisement it sees as soon as possible.
     */
    public final ScanSettings buildScanSettings() {
        scanSettingsBuilder = new ScanSettings.Builder();
        scanSettingsBuilder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        scanSettingsBuilder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE);
        scanSettingsBuilder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        return scanSettingsBuilder.build();
    }

    /**
     * @param bluetoothManager BluetoothManager
     * @return 1: adapter出错 2：蓝牙关闭 3：蓝牙打开
     */
    public int initAdapter(BluetoothManager bluetoothManager) {
        if (bluetoothManager == null) {
            return 1;
        }
        // The adapter is stored before the enabled check, so stopScan and connect can use it even
        // when 2 is returned.
        adapter = bluetoothManager.getAdapter();
        if (adapter == null) { // 可能这个设备没有蓝牙
            return 1;
        }
        if (adapter.isEnabled()) {
            BleLog.debugFile(tag, "ble opened");
            return 3;
        } else {
            return 2;
        }
    }

    /**
     * Returns true once connectGatt has been issued, not when the link is up; the outcome arrives
     * through the given GATT callback. A missing adapter or empty address makes it re-read the
     * adapter and go on, and an empty or malformed address is then rejected by
     * checkBluetoothAddress.
     */
    public synchronized boolean connect(final BluetoothManager bluetoothManager, BluetoothGattCallback bluetoothGattCallback, final String address, ConnectionListener connectionListener) {
        BleLog.debugFile(tag, "connect address=" + address);
        if (adapter == null || TextUtils.isEmpty(address)) {
            BleLog.error(tag, "BluetoothAdapter not initialized or unspecified address.");
            adapter = bluetoothManager.getAdapter();
        }

        // Stopping a running scan here also resets scanMode to 0.
        stopScan();

        BluetoothDevice device;
        try {
            // An invalid address returns false without calling the listener, while a
            // getRemoteDevice exception or a null device reports 100023 to it.
            if (!BluetoothAdapter.checkBluetoothAddress(address)) {
                BleLog.error(tag, "BluetoothAdapter.checkBluetoothAddress return false, address is " + address);
                return false;
            }

            device = adapter.getRemoteDevice(address);
        } catch (Exception exception) {
            BleLog.errorWithCause(tag, "mBluetoothAdapter.getRemoteDevice catch exception, address is " + address + ", e = ", exception);
            // 有问题说导致连接不上
            if (connectionListener != null) {
                connectionListener.onError(100023);
            }
            return false;
        }
        if (device == null) {
            if (connectionListener != null) {
                connectionListener.onError(100023);
            }

            BleLog.error(tag, "Device not found.  Unable to connect.");
            return false;
        }

        // Only one GATT is kept: the previous one is disconnected, its service cache refreshed,
        // closed, and its listener removed before the new connection replaces it.
        if (gatt != null) {
            gatt.disconnect();
            refreshDeviceCache(gatt);
            gatt.close();
            connectCallbacks.remove(gatt.getDevice().getAddress());
        }

        // autoConnect is false, so the platform makes a direct attempt; LE transport and the 1M
        // PHY are requested explicitly.
        gatt = device.connectGatt(context, false, bluetoothGattCallback, BluetoothDevice.TRANSPORT_LE, BluetoothDevice.PHY_LE_1M_MASK);
        // Stored under the caller's address string, the key disconnect and getConnectCallback must
        // use; a null listener is stored too.
        connectCallbacks.put(address, connectionListener);
        return true;
    }

    /**
     * Leaves any open GATT as it is; only the state receiver and the listener map are cleared.
     */
    public void release() {
        unregisterStateReceiver();
        connectCallbacks.clear();
    }

    /**
     * Tears down the current GATT, then reports errorCode to the listener stored for address and
     * removes it. When gatt is already null it returns before the listener step, so that listener
     * stays registered and is not called.
     */
    public synchronized void disconnect(final String address, final int errorCode) {
        BleLog.debugFile(tag, "disconnect address=" + address + " errorCode:" + errorCode);
        try {
            if (gatt == null) {
                BleLog.error(tag, "disconnect bluetoothGatt is NULL!");
                return;
            }

            gatt.disconnect();
            refreshDeviceCache(gatt);
            gatt.close();
            gatt = null;

            BleLog.error(tag, "断开蓝牙连接");
        } catch (Exception e) {
            BleLog.error(tag, "disconnect fail");
        }

        ConnectionListener listener = connectCallbacks.get(address);
        if (listener != null) {
            listener.onError(errorCode);
        }
        connectCallbacks.remove(address);
    }

    /**
     * Same teardown as disconnect, but connectCallbacks is left untouched and no listener is
     * called.
     */
    public synchronized void disconnectQuietly() {
        BleLog.debugFile(tag, "disconnect not notify");
        try {
            if (gatt == null) {
                BleLog.error(tag, "disconnect bluetoothGatt is NULL!");
                return;
            }

            gatt.disconnect();
            refreshDeviceCache(gatt);
            gatt.close();
            gatt = null;

            BleLog.error(tag, "断开蓝牙连接");
        } catch (Exception e) {
            BleLog.error(tag, "disconnect fail");
        }
    }

    /**
     * Clears the flag and scanMode even when the LE scanner is no longer available, as happens
     * once Bluetooth is off.
     */
    public void stopScan() {
        if (!scanning || adapter == null) {
            return;
        }
        BleLog.error(tag, "stop scan");
        scanning = false;
        scanMode = 0;
        if (adapter != null && adapter.getBluetoothLeScanner() != null) {
            adapter.getBluetoothLeScanner().stopScan(scanCallback);
        }
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    /**
     * Maps initAdapter results to listener error codes: 1 gives 100001, 2 gives 100002, and any
     * other value, including 3, gives 32003.
     */
    public final int mapErrorCode(int code) {
        switch (code) {
            case 1:
                return 100001;
            case 2:
                return 100002;
            default:
                return 32003;
        }
    }

    public ConnectionListener getConnectCallback(String address) {
        return connectCallbacks.get(address);
    }

    public BluetoothGatt getBluetoothGatt() {
        return gatt;
    }

    /**
     * Called by the state receiver with false when the adapter goes off and true when it comes on;
     * listeners run on the calling thread in insertion order.
     */
    public void notifyAdapterState(boolean status) {
        for (BooleanCallback booleanCallback : adapterListeners) {
            booleanCallback.onResult(status);
        }
    }

    /**
     * Calls connected() on every stored listener, whatever address it was stored under; null
     * values stored by connect are skipped.
     */
    public void notifyConnected() {
        Collection<ConnectionListener> listeners = connectCallbacks.values();
            for (ConnectionListener listener : listeners) {
                if (listener != null) {
                    listener.connected();
                }
            }
    }

    /**
     * 清除设备缓存
     */
    public final boolean refreshDeviceCache(BluetoothGatt gatt) {
        // Invokes the framework's non-public refresh method by reflection to drop cached services
        // for the device; if the method is missing or the call fails, the error is logged and
        // false is returned.
        try {
            BleLog.debugFile(tag, "enter refreshDeviceCache");
            Method refresh = gatt.getClass().getMethod("refresh");
            if (refresh != null) {
                boolean refreshed = (Boolean) refresh.invoke(gatt);
                BleLog.debugFile(tag, "refreshDeviceCache bool:" + refreshed);
                return refreshed;
            }
        } catch (Exception e) {
            BleLog.error(tag, "refreshDeviceCache:" + e.getMessage());
        }
        return false;
    }

    /**
     * Registered without a handler, so onReceive runs on the main thread.
     */
    public class AdapterStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        BleLog.error("蓝牙", "off");
                        // Skipped after the early turning-off handling, so listeners do not
                        // receive false twice for one shutdown.
                        if (!skipOffHandling) {
                            stopScan();
                            notifyAdapterState(false);
                        }
                        break;
                    case BluetoothAdapter.STATE_ON: {
                        BleLog.error("蓝牙", "on");
                        // skipOffHandling is not cleared here, so once set it keeps suppressing
                        // STATE_OFF handling on later off cycles as well.
                        notifyAdapterState(true);
                        break;
                    }
                    case BluetoothAdapter.STATE_TURNING_OFF: {
                        // 魅族机型在 turning off 时就停止扫描并通知，之后的 off 不再处理
                        if ("Meizu".equalsIgnoreCase(Build.MANUFACTURER)) {
                            skipOffHandling = true;
                            stopScan();
                            notifyAdapterState(false);
                        }
                        BleLog.error("蓝牙", "turning off");
                        break;
                    }
                    case BluetoothAdapter.STATE_TURNING_ON :
                        BleLog.error("蓝牙", "turning on");
                        break;

                }
            }
        }
    }

    public void removeScanResultListener(DeviceScanCallback listener) {
        scanResultListeners.remove(listener);
    }

    public void removeConnectCallback(String address){
        if(connectCallbacks != null){
            connectCallbacks.remove(address);
        }
    }

    public void removeAdapterListener(BooleanCallback listener){
        if(adapterListeners.contains(listener)){
            adapterListeners.remove(listener);
        }
    }

    /**
     * Returns early when there is no device or no listener. In modes 0 and 1 it also drops devices
     * whose name is empty or lacks a fixed substring; any other mode forwards every device.
     * Example: an unnamed device is dropped in mode 0 but reaches listeners in mode 2.
     */
    public final void handleScanResult(final BluetoothDevice device, int rssi, byte[] scanbytes) {
        if (device == null) {
            return;
        }
        if (scanResultListeners.isEmpty()) {
            return;
        }
        // Decoded as ISO-8859-1, one char per byte, so listeners receive the raw record unchanged.
        String scanRecord = new String(scanbytes, StandardCharsets.ISO_8859_1);
        if(scanMode == 0 ) {
            //判断 localname包含k1表明是k1
            if (TextUtils.isEmpty(device.getName())) {
                return;
            } else {
                if (!device.getName().contains("K1_LE_AUDIO")) {
                    return;
                }
            }
        }else if(scanMode == 1){
            if (TextUtils.isEmpty(device.getName())) {
                return;
            }else{
                if (!device.getName().contains("K1_LE_AUDIO")) {
                    return;
                }
            }
        }

        BleLog.debugFile(tag, "scanBleParser:" + device.getName() +" mScanMode:" + scanMode + "listener size:" + scanResultListeners.size());
        // The copy-on-write list is iterated over a snapshot, so a listener may remove itself
        // inside onResult.
        for (DeviceScanCallback listener :scanResultListeners ) {
            if (listener == null) {
                continue;
            }
            listener.onResult(device, rssi, scanRecord);

        }
    }

    /**
     * Adds the listener once, resolves the adapter and acts on initAdapter's state. With Bluetooth
     * on (3) it restarts the LE scan, filtered by exact name when bleName is non-empty. With
     * Bluetooth off (2) it asks adapter.enable(), then in the same call stops scanning and reports
     * mapErrorCode(2) = 100002; no adapter (1) reports 100001.
     */
    public void startScan(String bleName, int mode, DeviceScanCallback listener, BluetoothManager bleManager)
    {
        // Set before any adapter check, so the mode stays in force even when no scan starts, until
        // stopScan runs on an active scan.
        scanMode = mode;

        if (!scanResultListeners.contains(listener))
        {
            scanResultListeners.add(listener);
        }

        adapter = bleManager != null ? bleManager.getAdapter() : null;
        int state = initAdapter(bleManager);
        if (2 == state)
        {
            //蓝牙未打开，尝试打开蓝牙
            adapter.enable();
        }

        if (3 == state)
        {
            BleLog.debugFile(tag, "start scan");
            if (adapter != null && adapter.getBluetoothLeScanner() != null)
            {
                // A scan already running on scanCallback is stopped first, because the scanner
                // refuses a second start with a callback that is already registered.
                if (scanning)
                {
                    adapter.getBluetoothLeScanner().stopScan(scanCallback);
                }
                // The flag is set before startScan so that stopScan can stop this scan.
                scanning = true;
                if(StringUtil.isEmpty(bleName))
                {
                    adapter.getBluetoothLeScanner().startScan(scanCallback);
                }
                else
                {
                    BleLog.debugFile(tag, "start scan bleName："+bleName);
                    adapter.getBluetoothLeScanner().startScan(buildScanFilters(bleName), buildScanSettings(), scanCallback);
                }
            }
        }
        else
        {
            stopScan();
            if (listener != null){
                listener.onError(mapErrorCode(state));
            }
        }
    }


}
