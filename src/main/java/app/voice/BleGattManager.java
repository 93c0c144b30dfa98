/*
 * Manages one Bluetooth LE GATT connection: connect hands the address and this object's
 * gattCallback to gattClient, and the platform callbacks then drive everything else. Once
 * connected, service discovery is posted after 100 ms. On most devices an MTU of 255 is requested
 * first, and the discovered services are handled only when onMtuChanged arrives.
 * handleServicesDiscovered caches the main, OTA and 872 characteristics and enables their
 * notifications; later notifications and write results are routed by comparing against those
 * cached objects. Disconnects with status 133 or 62 are retried up to three times through
 * discoveryListener, and status 19 turns retrying off.
 */
package app.voice;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import app.ble.BleCore;
import ota.OtaManager;
import device2.ActionCallback;
import device2.ConnectionListener;
import device2.ConnectionStateListener;
import device2.DeviceScanCallback;
import device2.GattCallback;
import constants.GattUuids;
import sdk.ble.log.BleLog;
import sdk.ble.log.StringUtil;

public class BleGattManager {
    public static final String TAG = "e";
    private Context context;
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    // last disconnect status; 19 stops further reconnecting
    private int connectionState = 0;

    private BleCore gattClient;
    private BluetoothGattCharacteristic writeCharacteristic;
    private BluetoothGattCharacteristic otaNotifyCharacteristic;
    private BluetoothGattCharacteristic otaWriteCharacteristic;
    /**
     * Filled from the 872 service; notifications on it are enabled 1.5 s after discovery, and its
     * change events match none of the routing branches in onCharacteristicChanged.
     */
    private BluetoothGattCharacteristic characteristic872;
    private BluetoothGattCharacteristic notifyCharacteristic;
    private BluetoothGattCharacteristic audioNotifyCharacteristic;
    /**
     * Once true, disconnects with status 133 or 62 are no longer retried until resetRetry(false)
     * is called; it is set after the third retry, by status 19 and by any other unretried
     * disconnect.
     */
    private boolean retry = false;
    /**
     * Becomes true as soon as a connection is requested, before any link exists, and false on
     * every handled disconnect or retried failure.
     */
    private boolean bleConnected = false;
    /**
     * Number of retries since the last successful connection; cleared on STATE_CONNECTED, in
     * resetRetry and in the plain disconnect branch.
     */
    private int retryCount = 0;

    /**
     * Receives OTA traffic: descriptor writes, OTA notify and read results, OTA write results, MTU
     * changes and onConnected for the OTA and 872 services.
     */
    private GattCallback gattListener;
    private OtaManager otaManager;

    /**
     * Receives main and audio notifications, MTU changes and onConnected once all three
     * main-service characteristics are found.
     */
    private GattCallback connectListener;

    /**
     * All delayed work (service discovery, reconnect, 872 notify) is posted here on the main
     * looper, so removeCallbacksAndMessages(null) in disconnect, handleDisconnect and destroy
     * cancels anything still pending.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
    };

    /**
     * Called by retryConnect; reconnecting is left entirely to this listener's onAction.
     */
    private ActionCallback discoveryListener;
    private final List<ConnectionStateListener> connectionListeners = new ArrayList<>();
    private String deviceAddress;
    /**
     * True only between requestMtu and the next onMtuChanged, so discovered services are handled
     * once after the MTU settles; cleared on connect and disconnect so a late MTU callback cannot
     * trigger it.
     */
    private boolean mtuPending = false;

    public BleGattManager(Context context) {
        initialize(context);
    }

    /**
     * Always returns true; the outcome arrives later through gattCallback. The BluetoothManager is
     * fetched again here when initialize got none.
     */
    public boolean connect(String address, ConnectionListener listener) {
        BleLog.debugFile(TAG,  "请求连接设备 ： " + address);
        this.deviceAddress = address;
        this.mtuPending = false;
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        }
        bleConnected = true;
        gattClient.connect(bluetoothManager, gattCallback, address, listener);
        return true;
    }

    /**
     * Cancels pending tasks and releases gattClient without notifying any connection listeners.
     */
    public void destroy() {
        BleLog.debugFile(TAG,  "destroy");
        handler.removeCallbacksAndMessages(null);
        gattClient.release();
    }

    /**
     * User-initiated disconnect, reported with status code 2 and state 0. If gattClient holds no
     * gatt it returns silently and listeners hear nothing.
     */
    public void disconnect() {
        handler.removeCallbacksAndMessages(null);
        if (gattClient.getBluetoothGatt() == null) {
            BleLog.error(TAG,  "disconnect getMainBluetoothGatt is Already disconnect!");
            return;
        }
        String address = gattClient.getBluetoothGatt().getDevice().getAddress();
        handleDisconnect(address, 2, 0);
    }

    /**
     * Steps run in order: cancel pending tasks, clear flags, ask gattClient to disconnect, then
     * notify listeners even when that disconnect threw. Without an adapter it returns after
     * clearing the flags but before notifying anyone.
     */
    public void handleDisconnect(String address, int statusCode, int status) {
        handler.removeCallbacksAndMessages(null);
        bleConnected = false;
        mtuPending = false;
        BleLog.debugFile(TAG, "disconnect address=" + address + ", errCode=" + statusCode + ", newState="+status);
        if (bluetoothAdapter == null) {
            BleLog.error(TAG,  "BluetoothAdapter not initialized");
            return;
        }
        try {
            gattClient.disconnect(address, statusCode);
            BleLog.debugFile(TAG,  "断开蓝牙连接");
        } catch (Exception e) {
            BleLog.error(TAG, "disconnect fail");
        }
        notifyDisconnected(statusCode, status);
    }

    /**
     * 服务端回调处理
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        // The boolean from discoverServices is only logged; a false result is not retried.
        private void discoverServicesDelayed(BluetoothGatt gatt) {
            boolean gattState = gatt.discoverServices();
            BleLog.debugFile(TAG, "Connected to GATT server, Attempting to start service discovery flag:" + gattState);
        }

        // statusCode is the GATT status and status is the new profile state. Only the connected
        // and disconnected states are handled; connecting and disconnecting states fall through.
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, int statusCode, int status) {
            BleLog.debugFile(TAG, "-------- onConnectionStateChange: thread "
                    + Thread.currentThread() + " status " + statusCode + " ++ " + status +
                    " 当前线程 " + Thread.currentThread().getName() + " 对象为 " + this.toString());
            String address = gatt.getDevice().getAddress();
            if (status == BluetoothProfile.STATE_CONNECTED) {
                connectionState = 0;
                gattClient.setGatt(gatt);
                BleLog.debugFile(TAG, "Connected to GATT server, Attempting to start service discovery");
                retryCount = 0;
                handler.postDelayed(
                        () -> discoverServicesDelayed(gatt), 100);
            } else if (status == BluetoothProfile.STATE_DISCONNECTED) {
                String msg = "Cannot connect device with error status: " + statusCode + " === " + status + "=== isRetry:" + retry + " retryCount:" + retryCount;
                BleLog.error(TAG,  msg);
                // status 133 or 62: retry the connection, at most three times
                if ((statusCode == 133 || statusCode == 62) && !retry && retryCount < 3) {
                    // Worked case: the first 133 raises retryCount from 0 to 1 and posts
                    // retryConnect after 2 s; the third raises it to 3 and sets retry; a fourth
                    // 133 then reaches the last branch. This branch does not call
                    // handleDisconnect, so listeners are not told of these failures.
                    gattClient.disconnect(address, statusCode);
                    bleConnected = false;
                    if (!retry) {
                        BleLog.debugFile(TAG, statusCode+" status retrying");
                        retryCount++;
                        if (retryCount >= 3) {
                            retry = true;
                        }
                        handler.postDelayed(this::retryConnect, 2000);
                    }
                } else if(statusCode == 19){
                    // Remembered so the next disconnect, whatever its status, is also not retried
                    // unless a connection succeeds first.
                    connectionState = 19;
                    resetRetry(true);
                    handleDisconnect(address, statusCode, status);
                    BleLog.error(TAG, "不再进行重连 profile改变，不再重连");
                } else if(connectionState == 19){
                    connectionState = 0;
                    resetRetry(true);
                    BleLog.error(TAG, "不再进行重连 前置状态为19 不进行重连");
                    handleDisconnect(address, statusCode, status);
                } else {
                    // Setting retry here means a later 133 or 62 will not be retried until
                    // resetRetry(false) is called.
                    retry = true;
                    handleDisconnect(address, statusCode, status);
                    BleLog.error(TAG, "断开蓝牙链接，状态为 " + status + ", 之前状态为 " + statusCode + " address:" + address);
                    retryCount = 0;
                }
            }
        }

        // The field is read into a local once, so a concurrent setDiscoveryListener(null) between
        // the check and the call cannot cause a null dereference.
        private void retryConnect() {
            ActionCallback listener = discoveryListener;
            if (listener != null) {
                listener.onAction();
            }
        }

        // On supported devices, handling is deferred to onMtuChanged and this discovery status is
        // not checked. handleServicesDiscovered then receives the MTU status instead. High
        // connection priority is requested at the same time.
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int statusCode) {
            BleLog.debugFile(TAG, "onServicesDiscovered status:" + statusCode);
            if (isMtuRequestSupported()) {
                mtuPending = true;
                gatt.requestMtu(255);
                gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
            } else {
                handleServicesDiscovered(gatt, statusCode);
            }
        }

        // Every descriptor write result goes to gattListener, including those from enableNotify
        // and enableOTAF460Notify.
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            GattCallback listener = getListener();
            if (listener != null) {
                listener.onDescriptorWrite(descriptor, status);
            }
        }

        // Routing compares references with the characteristics cached by handleServicesDiscovered,
        // so any characteristic not cached there is only logged.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            BleLog.debugFile(TAG, "onCharacteristicChanged() called with: " + characteristic.getUuid().toString());
            if (characteristic == notifyCharacteristic) {
                if (connectListener != null) {
                    connectListener.onCharacteristicChanged(characteristic);
                }
            } else if (characteristic == audioNotifyCharacteristic) {
                // 音频mic数据
                if (connectListener != null) {
                    connectListener.onCharacteristicAudioNotify(characteristic);
                }
            } else if (characteristic == otaNotifyCharacteristic) {
                // ota升级数据
                GattCallback listener = getListener();
                if (listener != null) {
                    listener.onCharacteristicChanged(characteristic);
                }
            }

        }

        // Only results for the OTA write characteristic are passed on; all others are dropped
        // after the success check.
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                try {
                    String result = new String(characteristic.getValue());
                } catch (Exception e) {
                    BleLog.error(TAG,  "写入失败  " + status + " ::: ");
                }
            }
            if (characteristic == otaWriteCharacteristic) {
                // 固件升级 - 写入结果
                GattCallback listener = getListener();
                if (listener != null) {
                    listener.onCharacteristicWrite(characteristic, status);
                }
            }
        }

        // Every read is logged with its bytes, but only reads of the OTA notify characteristic
        // reach gattListener.
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            BleLog.error(TAG,  "读取成功  " + status + " ::: " + Arrays.toString(characteristic.getValue()));
            if (characteristic == otaNotifyCharacteristic) {
                GattCallback listener = getListener();
                if (listener != null) {
                    listener.onCharacteristicRead(characteristic, status);
                }
            }
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            BleLog.verbose(TAG, "onDescriptorRead:" + descriptor);
        }

        // On success the reported MTU is reduced by 5 before both listeners get it, so 255 becomes
        // 250; on failure the raw value is passed unchanged.
        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            BleLog.debugFile(TAG, "onMtuChanged() called with: gatt = [" + gatt + "], mtu = [" + mtu + "], status = [" + status + "]");
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mtu = mtu - 5;
            }
            BleLog.verbose(TAG,  "onMtuChanged: " + mtu);
            if (connectListener != null) {
                connectListener.onMtuChanged(mtu);
            }
            GattCallback listener = getListener();
            if (listener != null) {
                listener.onMtuChanged(mtu);
            }
            // 在mtu更改后处理已发现的服务
            if (mtuPending) {
                mtuPending = false;
                handleServicesDiscovered(gatt, status);
            }
        }
    };

    /**
     * Notification is enabled locally first, then the client config descriptor is written. Without
     * that descriptor, only the local enable happens. The write result arrives in
     * onDescriptorWrite.
     */
    private void enableNotify(BluetoothGattCharacteristic characteristic, String address) {
        BleLog.debugFile(TAG, "enableNotify address=" + address + ", uuid=" + characteristic.getUuid().toString());
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        BluetoothGatt gatt = gattClient.getGatt();
        if(gatt == null){
            BleLog.error(TAG,  "enableNotify bluetoothGatt is NULL!");
            return;
        }
        gatt.setCharacteristicNotification(characteristic,true);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString(GattUuids.CLIENT_CONFIG_DESCRIPTOR));
        BleLog.debugFile(TAG, "enableNotify find descriptor, write");
        if (descriptor != null) {
            BleLog.debugFile(TAG, "enableNotify find descriptor, write");
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            boolean result = gatt.writeDescriptor(descriptor);
            BleLog.debugFile(TAG, "enableNotify 写入描述 结果为 " + result);
        }
    }

    /**
     * Runs 1.5 s after discovery. Each client config descriptor found gets its own writeDescriptor
     * call, and each result reaches gattListener through onDescriptorWrite.
     */
    private void enableOTAF460Notify(BluetoothGattCharacteristic characteristic, String address) {
        BleLog.debugFile(TAG, "enableOTAF460Notify:" + characteristic.getUuid().toString());
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        BluetoothGatt gatt = gattClient.getGatt();
        if(gatt == null){
            BleLog.error(TAG,  "enableOTAF460Notify bluetoothGatt is NULL!");
            return;
        }
        gatt.setCharacteristicNotification(characteristic,true);
        List<BluetoothGattDescriptor> descriptors = characteristic.getDescriptors();
        // The client config descriptor of the characteristic gets the notify value, or the indicate
        // value if notify is not supported. If it supports neither, it is written with the
        // value it already holds.
        for (BluetoothGattDescriptor descriptor : descriptors) {
            if (!UUID.fromString(GattUuids.CLIENT_CONFIG_DESCRIPTOR).equals(descriptor.getUuid())) {
                continue;
            }
            if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            } else if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
            }
            boolean result = gatt.writeDescriptor(descriptor);
            BleLog.debugFile(TAG, "enableOTAF460Notify 写入描述 结果为 " + result);
        }
    }

    public BluetoothGatt getGatt() {
        return gattClient.getGatt();
    }

    /**
     * Null until an OTA service with both characteristics has been discovered; an earlier
     * connection's value stays if a later one lacks the service.
     */
    public BluetoothGattCharacteristic getOtaNotifyCharacteristic() {
        return otaNotifyCharacteristic;
    }

    public BluetoothGattCharacteristic getOtaWriteCharacteristic() {
        return otaWriteCharacteristic;
    }

    /**
     * 获取服务回调
     */
    public GattCallback getListener() {
        return gattListener;
    }

    /**
     * 获取ota管理类
     */
    public OtaManager getOtaManager() {
        return otaManager;
    }

    /**
     * gattClient is created first because every public method uses it. bluetoothAdapter stays null
     * when no BluetoothManager is available, and handleDisconnect then stops early.
     */
    private void initialize(Context context) {
        gattClient = new BleCore(context);
        this.context = context;
        this.bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager != null) {
            bluetoothAdapter = bluetoothManager.getAdapter();
        }
    }

    /**
     * Uses Context.checkSelfPermission, which compares against PackageManager.PERMISSION_GRANTED
     * for the running app.
     */
    private boolean hasPermission(String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isMtuRequestSupported() {
        // requestMtu() is not used on the manufacturers listed below
        String manufacturer = android.os.Build.MANUFACTURER;
        String manufacturerModel = android.os.Build.MODEL;
        BleLog.verbose(TAG,  "android.os.Build.MANUFACTURER: " + manufacturer + " " + manufacturerModel);

        // HUAWEI, HONOR and Meizu are matched ignoring case, while Xiaomi must match exactly. For
        // example, "samsung" reaches the last line, and any manufacturer reaching it gets true.
        if ("HUAWEI".equalsIgnoreCase(manufacturer)) {
            return false;
        }
        if ("HONOR".equalsIgnoreCase(manufacturer)) {
            return false;
        }
        if ("Xiaomi".equals(manufacturer)) {
            return false;
        }
        if ("Meizu".equalsIgnoreCase(manufacturer)) {
            return false;
        }
        return !"Xiaomi".equals(manufacturer) || !"Mi-4c".equals(manufacturerModel);
    }

    /**
     * Returns whether a connection has been requested and not dropped since
     */
    public boolean isBleConnected() {
        BleLog.debugFile(TAG, "isBleConnected:" + bleConnected);
        return bleConnected;
    }

    /**
     * Returns the retry flag; once it is set, failed connections are no longer retried
     */
    public boolean isRetrying() {
        return retry;
    }

    /**
     * Listeners run on the calling thread in list order.
     */
    private void notifyDisconnected(int statusCode, int status) {
        if (!connectionListeners.isEmpty()) {
            for (ConnectionStateListener listener : connectionListeners) {
                listener.onDisconnected(statusCode, status);
            }
        }
    }

    /**
     * gattClient is told before the listeners. This runs after every successful discovery even if
     * none of the three services was found.
     */
    private void notifyConnected() {
        gattClient.notifyConnected();
        if (!connectionListeners.isEmpty()) {
            for (ConnectionStateListener listener : connectionListeners) {
                listener.onConnected();
            }
        }
    }

    /**
     * Clears local listeners and, once an address has been given to connect, removes gattClient's
     * callback registered for that address.
     */
    public void resetConnectCallback() {
        connectionListeners.clear();
        if (!StringUtil.isEmpty(deviceAddress)) {
            gattClient.removeConnectCallback(deviceAddress);
        }
    }

    public void setResultListener(DeviceScanCallback callback) {
        gattClient.removeScanResultListener(callback);
    }

    /**
     * Does nothing unless status is GATT_SUCCESS, so a failed discovery reports no connection at
     * all. The three services are checked independently; with both OTA services present,
     * gattListener.onConnected runs twice. The method locks this object, as does setOtaManager.
     */
    private synchronized void handleServicesDiscovered(BluetoothGatt gatt, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            String address = gatt.getDevice().getAddress();
            BleLog.debugFile(TAG, "ACTION_GATT_SERVICES_DISCOVERED address=" + address);
            GattCallback listener = getListener();
            UUID serviceUUid = UUID.fromString(GattUuids.MAIN_SERVICE);
            UUID otaService = UUID.fromString(GattUuids.OTA_SERVICE);
            UUID ota872Service = UUID.fromString(GattUuids.OTA_872_SERVICE);
            BluetoothGattService bluetoothGattService = gatt.getService(serviceUUid);
            BluetoothGattService otaGattService = gatt.getService(otaService);
            BluetoothGattService ota872GattService = gatt.getService(ota872Service);
            if (bluetoothGattService != null) {
                BleLog.debugFile(TAG, "onServicesDiscovered get Service suc");
                notifyCharacteristic = bluetoothGattService.getCharacteristic(UUID.fromString(GattUuids.NOTIFY_CHARACTERISTIC));
                writeCharacteristic = bluetoothGattService.getCharacteristic(UUID.fromString(GattUuids.WRITE_CHARACTERISTIC));     //匹配写角色
                audioNotifyCharacteristic = bluetoothGattService.getCharacteristic(UUID.fromString(GattUuids.AUDIO_CHARACTERISTIC));

                // connectListener hears onConnected only when all three main characteristics
                // exist; otherwise the failure is just logged.
                if (notifyCharacteristic == null || writeCharacteristic == null || audioNotifyCharacteristic == null) {
                    BleLog.error(TAG, "get charcter error");
                } else {
                    if (this.connectListener != null) {
                        this.connectListener.onConnected();
                    }
                }
            }
            if (otaGattService != null) {
                BleLog.debugFile(TAG, "onServicesDiscovered get OTA Service suc");

                otaNotifyCharacteristic = otaGattService.getCharacteristic(UUID.fromString(GattUuids.OTA_NOTIFY_CHARACTERISTIC));
                otaWriteCharacteristic = otaGattService.getCharacteristic(UUID.fromString(GattUuids.OTA_WRITE_CHARACTERISTIC));
                if (otaWriteCharacteristic != null) {
                    // Set on the cached object so every later write through it goes without
                    // response.
                    otaWriteCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                }
                if (otaNotifyCharacteristic == null || otaWriteCharacteristic == null) {
                    BleLog.error(TAG,  "get character error");
                } else {
                    if (listener != null) {
                        listener.onConnected();
                    }
                    enableNotify(otaNotifyCharacteristic, address);
                }
            }
            if (ota872GattService != null) {
                BleLog.debugFile(TAG, "onServicesDiscovered get OTA 872 Service suc");
                characteristic872 = ota872GattService.getCharacteristic(UUID.fromString(GattUuids.F460_CHARACTERISTIC));
                if (characteristic872 == null) {
                    BleLog.error(TAG,  "get character error");
                } else {
                    if (listener != null) {
                        listener.onConnected();
                    }
                    // Android runs one GATT operation at a time, so the delay keeps this
                    // descriptor write clear of the one enableNotify just issued. A disconnect
                    // within 1.5 s cancels it through the handler.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            enableOTAF460Notify(characteristic872, address);
                        }
                    }, 1500);
                }
            }
            notifyConnected();
        }
    }

    /**
     * Passing true stops all retrying; false allows up to three retries again, counting from zero.
     */
    public void resetRetry(boolean retry) {
        this.retry = retry;
        this.retryCount = 0;
        BleLog.debugFile(TAG,  "setRetry:" + retry);
    }

    public void setDiscoveryListener(ActionCallback listener) {
        this.discoveryListener = listener;
    }

    /**
     * The listener is set before the file and the start, so it is in place for the first progress
     * event. A missing file or manager is only logged and the listener is never called. The
     * manager is copied to a local so a concurrent setOtaManager cannot swap it mid-start.
     */
    public void startOta(String filePath, OtaManager.OtaListener otaListener) {
        File file = new File(filePath);
        if (!file.exists()) {
            BleLog.error(TAG,  "start2831Ota ota file is NULL!");
            return;
        }
        OtaManager manager = otaManager;
        if (manager == null) {
            BleLog.error(TAG,  "start2831Ota otaManager is NULL!");
            return;
        }
        BleLog.debugFile(TAG,  "start2831Ota enter! " + filePath);
        manager.setListener(otaListener);
        manager.setOtaFile(file.getAbsolutePath());
        manager.startUpgrade();
    }

    /**
     * A null callback is only logged. Without coarse location permission the callback gets error
     * 100011 and no scan starts. bluetoothManager may still be null here if connect has not yet
     * refetched it.
     */
    public void startScan(String lastDevice, int scanMode, DeviceScanCallback scanCallback) {
        if (scanCallback == null) {
            BleLog.error(TAG, "listener is null");
            return;
        }
        if (!hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            scanCallback.onError(100011);
            return;
        }
        gattClient.startScan(lastDevice, scanMode, scanCallback, bluetoothManager);
    }

    public void startScanDefault(String lastDevice, DeviceScanCallback scanCallback){
        // Uses the fixed scan mode value 1.
        startScan(lastDevice, 1, scanCallback);
    }

    public void stopScan() {
        gattClient.stopScan();
    }

    public void setListener(GattCallback listener) {
        this.gattListener = listener;
    }

    public void setConnectListener(GattCallback listener) {
        this.connectListener = listener;
    }

    /**
     * Shares this object's lock with handleServicesDiscovered, so the manager cannot change while
     * services are being handled.
     */
    public synchronized void setOtaManager(OtaManager otaManager) {
        this.otaManager = otaManager;
    }
}
