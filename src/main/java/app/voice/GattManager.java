/*
 * Keeps one Bluetooth LE GATT connection to one device and routes its traffic. connect hands a
 * shared BluetoothGattCallback to BleCore. A connection change then schedules service discovery,
 * an MTU request on most devices, and finally characteristic lookup and notification setup.
 * Incoming notifications, reads and writes go by characteristic identity to the main listener or
 * the OTA listener. Connection-state listeners and BleCore hear when setup finishes or the link
 * drops. Device commands pass straight to a BleController, and firmware upgrades pair that
 * controller's status listeners with a per-device OtaManager registered beforehand; init must run
 * before any other call.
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
import android.os.Build;
import android.os.Handler;
import android.util.ArrayMap;
import android.util.SparseArray;

import constants.GattUuids;

import app.ble.BleCore;

import com.sellelia.sdk.common.entity.BaseBean;
import com.sellelia.sdk.common.entity.ResponseBean;
import com.sellelia.sdk.common.entity.device.DevReTransferResult;
import com.sellelia.sdk.common.entity.device.UpdateOTACheckResult;
import com.sellelia.sdk.common.entity.device.UpdateOTAReadyResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ota.OtaManager;

import sdk.ble.log.FileLog;
import sdk.ble.log.LogUtil;

import controller.BleController;

import device2.BooleanCallback;
import device2.ConnectionListener;
import device2.ConnectionStateListener;
import device2.DeviceScanCallback;
import device2.DevReTransferListener;
import device2.GattCallback;
import device2.ResultCallback;
import device2.UpdateOtaCheckListener;
import device2.UpdateOtaReadyListener;

import json.JsonParser;

public class GattManager
{
    private static final String TAG = "a";
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile GattManager instance;
    private final ArrayMap<String, GattCallback> listenersByAddress = new ArrayMap<>();
    /**
     * OtaManagers keyed by device number. registerOtaManager fills it and the start*Ota methods
     * read it; they give up when no manager is registered for the number.
     */
    private final SparseArray<OtaManager> otaManagers = new SparseArray<>();
    /**
     * Receives OTA-service notifications, reads and writes, every descriptor-write completion and
     * MTU changes. While it is null, the ready and retransfer handlers in the OTA methods also do
     * nothing.
     */
    private GattCallback otaListener;
    /**
     * Receives main-service and audio notifications, plus onConnected once the three main
     * characteristics are found.
     */
    private GattCallback mainListener;
    private Context context;
    private BluetoothAdapter adapter;
    private String deviceAddress;
    private BluetoothManager manager;
    /**
     * Characteristic objects cached by initCharacteristics. Teardown does not clear them; they
     * stay set until a later discovery that finds their service overwrites them.
     * onCharacteristicChanged matches incoming objects against these by reference.
     */
    private BluetoothGattCharacteristic writeCharacteristic;
    private BluetoothGattCharacteristic notifyCharacteristic;
    private BluetoothGattCharacteristic audioCharacteristic;
    private BluetoothGattCharacteristic otaNotifyCharacteristic;
    private BluetoothGattCharacteristic otaWriteCharacteristic;
    private BluetoothGattCharacteristic f460Characteristic;
    private BleCore connectionHelper;
    private BleController otaClient;
    /**
     * Holds 19 after a disconnect with status 19 and 0 otherwise, so the disconnect that follows a
     * 19 takes its own teardown path.
     */
    private int connectState = BluetoothProfile.STATE_DISCONNECTED;
    private boolean connected = false;
    /**
     * retrying and retryCount bound the reconnect attempts after status 133 or 62 disconnects.
     * Both reset on a successful connect and on an ordinary disconnect.
     */
    private boolean retrying = false;
    private int retryCount = 0;

    /**
     * serviceReady turns true in initCharacteristics on any successful discovery, even when none
     * of the expected services exist, and false on every teardown. serviceMissing records whether
     * the main service was absent.
     */
    private boolean serviceReady = false;
    private boolean serviceMissing = false;

    /**
     * Built with no Looper argument, so it posts to the looper of whichever thread first calls
     * getInstance; construction throws if that thread has none. removeCallbacksAndMessages(null)
     * cancels every pending discover, retry and notify-enable task at once.
     */
    private final Handler mainHandler = new Handler();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final List<ConnectionStateListener> connectionListeners = new CopyOnWriteArrayList<>();
    /**
     * True while characteristic setup waits for onMtuChanged. connect and disconnectDevice clear
     * it, so an MTU reply left over from an earlier link does not start setup.
     */
    private boolean mtuPending = false;

    /**
     * The unsynchronized first test keeps later calls lock-free. The second test, inside the lock,
     * stops two racing threads from each building an instance.
     */
    public static GattManager getInstance()
    {
        if (instance == null)
        {
            synchronized (GattManager.class)
            {
                if (instance == null)
                {
                    instance = new GattManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化蓝牙gatt
     */
    public void init(Context context)
    {
        // Must run before any other method, because connectionHelper, otaClient and context stay
        // null until here. Calling it again replaces the helper and controller, so listeners added
        // through the old helper are no longer reached.
        connectionHelper = new BleCore(context);
        otaClient = new BleController();
        this.context = context;
        manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // The adapter stays null if the system has no Bluetooth service; isBluetoothEnabled then
        // reports false and disconnectDevice returns early.
        if (manager != null)
        {
            adapter = manager.getAdapter();
        }
        // Binds the shared dispatcher to the controller created above; a later init rebinds it to
        // the new controller.
        final BleNotifyDispatcher dispatcher = BleNotifyDispatcher.getInstance();
        dispatcher.bindController(otaClient);
    }

    /**
     * Only stops a running scan. An open GATT connection and any posted handler tasks stay as they
     * are.
     */
    public void release()
    {
        connectionHelper.stopScan();
    }

    /**
     * Shared by every connect call, retries included, so all links report into the same fields of
     * this singleton. Its methods run on the platform's Bluetooth callback thread, and discovery
     * and delayed notify setup are posted to mainHandler instead of running there.
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback()
    {
        // On connect it stores the gatt in BleCore, clears the retry state and posts discovery 100
        // ms later. On disconnect the status picks one of four paths: 133 or 62 retries; 19 tears
        // down without a retry and is remembered; a disconnect right after a 19 tears down once
        // more; anything else tears down and resets the retry state.
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState)
        {
            LogUtil.debugFile(TAG, "-------- onConnectionStateChange: thread " + Thread.currentThread() + " status " + status + " ++ " + newState
                    + " 当前线程 " + Thread.currentThread().getName() + " 对象为 " + toString());
            String address = gatt.getDevice().getAddress();
            connected = true;
            if (newState == BluetoothProfile.STATE_CONNECTED)
            {
                // 0 is the same value as STATE_DISCONNECTED, so this only clears a remembered 19.
                connectState = 0;
                connectionHelper.setGatt(gatt);
                retrying = false;
                retryCount = 0;
                mainHandler.postDelayed(() -> discover(gatt), 100);
            }
            else if (newState == BluetoothProfile.STATE_DISCONNECTED)
            {
                // Trace from a fresh state: failures one to four find retrying false and a count
                // below 4. Each closes quietly, raises the count to 1, 2, 3, then 4, and posts a
                // retry 200 ms later; the fourth also sets retrying. A fifth failure calls
                // connectionHelper.disconnect with the status and posts no retry. Connection-state
                // listeners are not told on this path.
                if ((status == 133 || status == 62))
                {
                    final String errorMessage = "Cannot connect device with error status: " + status + " === " + newState
                            + "isRetry:" + retrying + " retryCount:" + retryCount;
                    if (!retrying && retryCount < 4)
                    {
                        connectionHelper.disconnectQuietly();
                    }
                    else
                    {
                        connectionHelper.disconnect(address, status);
                    }
                    FileLog.error(TAG, errorMessage);
                    //连接失败，尝试重连
                    if (!retrying)
                    {
                        retryCount++;
                        if (retryCount >= 4)
                        {
                            retrying = true;
                        }
                        // The retry passes the callback BleCore returns for this address back into
                        // connect, which resets mtuPending before reconnecting.
                        mainHandler.postDelayed(() -> retryConnect(address), 200);
                    }
                }
                else if (status == 19)
                {
                    // Remembered so that the next disconnect with a status other than 133, 62 or
                    // 19 takes the branch below, which returns before the retry-counter reset.
                    connectState = 19;
                    disconnectDevice(address, status, newState);
                    LogUtil.error(TAG, "不再进行重连 profile改变，不再重连");
                    return;
                }
                else if (connectState == 19)
                {
                    connectState = BluetoothProfile.STATE_DISCONNECTED;
                    LogUtil.error(TAG, "不再进行重连 前置状态为19 不进行重连");
                    disconnectDevice(address, status, newState);
                    return;
                }
                else
                {
                    // Ordinary drop: tears down, tells listeners, and zeroes the retry state so
                    // the next link starts with four fresh attempts.
                    disconnectDevice(address, status, newState);
                    serviceReady = false;
                    LogUtil.error(TAG, "断开蓝牙链接，状态为 " + newState + ", 之前状态为 " + status);
                    retrying = false;
                    retryCount = 0;
                }
            }
        }

        private void retryConnect(String address)
        {
            GattManager.this.connect(address, connectionHelper.getConnectCallback(address));
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status)
        {
            LogUtil.debugFile(TAG, "onServicesDiscovered status:" + status);
            // An empty service list starts discovery again instead of setting up. Setup only goes
            // ahead once a callback carries services.
            if (gatt.getServices() == null || gatt.getServices().size() == 0)
            {
                LogUtil.debugFile(TAG, "getServices == null");
                gatt.discoverServices();
            }
            else
            {
                // Devices that pass isCompatibleDevice first ask for a 255-byte MTU and leave
                // characteristic setup to onMtuChanged through mtuPending. The excluded
                // manufacturers set up at once at the default MTU.
                if (isCompatibleDevice())
                {
                    mtuPending = true;
                    gatt.requestMtu(255);
                }
                else
                {
                    initCharacteristics(gatt, status);
                }
            }
        }

        private void discover(BluetoothGatt gatt)
        {
            // A false return is only logged.
            final boolean discoverServices = gatt.discoverServices();
            LogUtil.debugFile(TAG, "Connected to GATT server, Attempting to start service discovery flag:" + discoverServices);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic)
        {
            LogUtil.debugFile(TAG, "onCharacteristicChanged() called with: " + characteristic.getUuid().toString() +
                    "content:" + new String(characteristic.getValue()));
            // Compared by reference with the cached objects, so a notification from a
            // characteristic that initCharacteristics did not cache is dropped after logging. Main
            // and audio data need mainListener; OTA data goes to the OTA listener.
            if (characteristic == notifyCharacteristic)
            {
                if (mainListener != null)
                {
                    mainListener.onCharacteristicChanged(characteristic);
                }
            }
            else if (characteristic == audioCharacteristic)
            {
                if (mainListener != null)
                {
                    mainListener.onCharacteristicAudioNotify(characteristic);
                }
            }
            else if (characteristic == otaNotifyCharacteristic)
            {
                final GattCallback callback = getOtaListener();
                if (callback != null)
                {
                    callback.onCharacteristicChanged(characteristic);
                }
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status)
        {
            LogUtil.error(TAG, "读取成功  " + status + " ::: " + Arrays.toString(characteristic.getValue()));
            // Only reads of the OTA notify characteristic are forwarded; all other reads are just
            // logged.
            if (characteristic == otaNotifyCharacteristic)
            {
                final GattCallback callback = getOtaListener();
                if (callback != null)
                {
                    callback.onCharacteristicRead(characteristic, status);
                }
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status)
        {
            if (status == BluetoothGatt.GATT_SUCCESS)
            {
                try
                {
                    String str = new String(characteristic.getValue());
                }
                catch (Exception e)
                {
                    LogUtil.error(TAG, "写入失败  " + status + " ::: ");
                }
            }
            // Only completions on the OTA write characteristic reach the OTA listener;
            // main-service write completions are reported nowhere here.
            if (characteristic == otaWriteCharacteristic)
            {
                final GattCallback callback = getOtaListener();
                if (callback != null)
                {
                    callback.onCharacteristicWrite(characteristic, status);
                }
            }
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status)
        {
            LogUtil.verbose(TAG, "onDescriptorRead:" + descriptor);
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, final int status)
        {
            // Every descriptor-write completion goes to the OTA listener, including those from
            // enabling main, audio and F460 notifications.
            final GattCallback callback = getOtaListener();
            if (callback != null)
            {
                callback.onDescriptorWrite(descriptor, status);
            }
        }

        @Override
        public void onMtuChanged(final BluetoothGatt gatt, final int mtu, final int status)
        {
            LogUtil.debugFile(TAG, "onMtuChanged() called with: gatt = [" + gatt + "], mtu = [" + mtu + "], status = [" + status + "]");
            LogUtil.verbose(TAG, "onMtuChanged: " + mtu);
            // Worked case: a 255 grant gives 252, the MTU less the 3-byte ATT header of opcode and
            // handle, and the OTA listener receives that payload size.
            if (status == BluetoothGatt.GATT_SUCCESS)
            {
                int realMtu = mtu - 3;
                final GattCallback callback = getOtaListener();
                if (callback != null)
                {
                    callback.onMtuChanged(realMtu);
                }
                // mtuPending is cleared here, so a later MTU change does not repeat
                // characteristic setup.
                if (mtuPending)
                {
                    mtuPending = false;
                    initCharacteristics(gatt, status);
                }
            }
            else
            {
                // A failed exchange requests the reported mtu again and keeps setup pending, so
                // initCharacteristics still runs once a later request succeeds.
                LogUtil.verbose(TAG, "onMtuChanged retry");
                mtuPending = true;
                gatt.requestMtu(mtu);
            }
        }
    };

    private boolean isCompatibleDevice()
    {
        // Returns false for four manufacturer names, three compared ignoring case and one exactly,
        // and true for every other device. Only a true result makes onServicesDiscovered request
        // the larger MTU.
        final String manufacturer = Build.MANUFACTURER;
        final String model = Build.MODEL;
        LogUtil.verbose(TAG, "android.os.Build.MANUFACTURER: " + manufacturer + " " + model);
        if ("HUAWEI".equalsIgnoreCase(manufacturer))
        {
            return false;
        }
        //Honor
        if ("HONOR".equalsIgnoreCase(manufacturer))
        {
            return false;
        }
        //Xiaomi
        if ("Xiaomi".equals(manufacturer))
        {
            return false;
        }
        //Meizu
        if ("Meizu".equalsIgnoreCase(manufacturer))
        {
            return false;
        }
        return !"Xiaomi".equals(manufacturer) || !"Mi-4c".equals(model);
    }

    public void setConnectListener(GattCallback listener)
    {
        // Replaces rather than adds: only one main listener exists at a time, and null stops main
        // and audio delivery.
        mainListener = listener;
    }

    public void setOtaListener(GattCallback listener)
    {
        // Replaces the single OTA listener. Besides receiving OTA traffic, it must be non-null for
        // the OTA ready and retransfer handlers to act.
        otaListener = listener;
    }

    /**
     * BleScanActivity calls it in onDestroy to drop what addAdapterListener added in onCreate.
     */
    public void removeAdapterListener(BooleanCallback callback)
    {
        connectionHelper.removeAdapterListener(callback);
    }

    public boolean isBluetoothEnabled()
    {
        // False both when the device has no adapter and when Bluetooth is switched off.
        if (adapter == null)
        {
            return false;
        }
        return adapter.isEnabled();
    }

    public boolean isServiceReady()
    {
        // True from a successful setup until the next teardown. It does not by itself mean the
        // main service was found; see isServiceMissing.
        return serviceReady;
    }

    public boolean isServiceMissing()
    {
        return serviceMissing;
    }


    public void addAdapterListener(BooleanCallback callback)
    {
        // Delegates to BleCore; pair each add with removeAdapterListener.
        connectionHelper.addAdapterListener(callback);
    }

    /**
     * Both onServicesDiscovered and onMtuChanged call this, and the lock keeps overlapping setups
     * apart. A non-success status does nothing at all: serviceReady stays false and no listener is
     * told. The three services are handled independently, so a device may expose any mix of them.
     */
    private synchronized void initCharacteristics(BluetoothGatt gatt, int status)
    {
        if (status == BluetoothGatt.GATT_SUCCESS)
        {
            final String address = gatt.getDevice().getAddress();
            LogUtil.debugFile(TAG, "ACTION_GATT_SERVICES_DISCOVERED address=" + address);
            final GattCallback otaListener = getOtaListener();

            final BluetoothGattService mainService = gatt.getService(UUID.fromString(GattUuids.MAIN_SERVICE));
            final BluetoothGattService otaService = gatt.getService(UUID.fromString(GattUuids.OTA_SERVICE));
            final BluetoothGattService ota8008Service = gatt.getService(UUID.fromString(GattUuids.OTA_872_SERVICE));
            // Set before any service check, so a successful discovery always ends in
            // notifyConnected even if every lookup below finds nothing.
            serviceReady = true;
            if (mainService != null)
            {
                serviceMissing = false;
                LogUtil.debugFile(TAG, "onServicesDiscovered get Service suc");
                notifyCharacteristic = mainService.getCharacteristic(UUID.fromString(GattUuids.NOTIFY_CHARACTERISTIC));
                writeCharacteristic = mainService.getCharacteristic(UUID.fromString(GattUuids.WRITE_CHARACTERISTIC));
                audioCharacteristic = mainService.getCharacteristic(UUID.fromString(GattUuids.AUDIO_CHARACTERISTIC));
                // If any of the three main characteristics is missing, no notification is enabled
                // and mainListener hears nothing. serviceMissing stays false because the service
                // itself exists.
                if (notifyCharacteristic == null || writeCharacteristic == null || audioCharacteristic == null)
                {
                    LogUtil.error(TAG, "get charcter error");
                }
                else
                {

                    // Notify for the main characteristic starts now and audio 500 ms later,
                    // keeping their descriptor writes apart. The platform GATT client runs one
                    // request at a time, and a write issued while another is pending returns
                    // false.
                    enableNotify(notifyCharacteristic, address);
                    mainHandler.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            enableNotify(audioCharacteristic, address);
                        }
                    }, 500);
                    // mainListener hears onConnected as soon as the writes are scheduled, before
                    // the audio descriptor write has been issued.
                    if (mainListener != null)
                    {
                        mainListener.onConnected();
                    }
                }
            }
            else
            {
                serviceMissing = true;
            }
            if (otaService != null)
            {
                LogUtil.debugFile(TAG, "onServicesDiscovered get OTA Service suc");
                otaNotifyCharacteristic = otaService.getCharacteristic(UUID.fromString(GattUuids.OTA_NOTIFY_CHARACTERISTIC));
                otaWriteCharacteristic = otaService.getCharacteristic(UUID.fromString(GattUuids.OTA_WRITE_CHARACTERISTIC));

                if (otaNotifyCharacteristic == null || otaWriteCharacteristic == null)
                {
                    LogUtil.error(TAG, "get character error");
                }
                else
                {
                    // Write without response, so each OTA write completes without waiting for an
                    // acknowledgement from the device.
                    otaWriteCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    // This is the local copy taken at the top of the method. It can hear
                    // onConnected twice when both OTA services are present.
                    if (otaListener != null)
                    {
                        otaListener.onConnected();
                    }
                }
            }
            LogUtil.debugFile(TAG, "=======test=======");
            if (ota8008Service != null)
            {
                LogUtil.debugFile(TAG, "onServicesDiscovered get OTA 872 Service suc");
                f460Characteristic = ota8008Service.getCharacteristic(UUID.fromString(GattUuids.F460_CHARACTERISTIC));
                if (f460Characteristic == null)
                {
                    LogUtil.error(TAG, "get character error");
                }
                else
                {
                    if (otaListener != null)
                    {
                        otaListener.onConnected();
                    }
                    // 800 ms puts the F460 descriptor write after the main write at 0 ms and the
                    // audio write at 500 ms.
                    mainHandler.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            enableF460Notify(f460Characteristic, address);
                        }
                    }, 800);
                }
            }
            if (serviceReady)
            {
                notifyConnected();
            }
        }
    }

    /**
     * BleCore hears first, then listeners in the order they were added. The copy-on-write list
     * iterates over a snapshot, so listeners added or removed during this call take effect next
     * time.
     */
    private void notifyConnected()
    {
        connectionHelper.notifyConnected();
        if (!connectionListeners.isEmpty())
        {
            for (final ConnectionStateListener listener : connectionListeners)
            {
                listener.onConnected();
            }
        }
    }

    public synchronized void registerOtaManager(int device, OtaManager manager)
    {
        // Must run before startF460Ota, startOta2831 or startOta8008C for the same device number.
        // A second call for a number replaces the manager without stopping the old one.
        otaManagers.put(device, manager);
    }

    public synchronized void releaseOtaManager(int device)
    {
        // Stops and releases the manager before dropping it; an unknown number does nothing.
        OtaManager otaManager = otaManagers.get(device);
        if (otaManager != null)
        {
            otaManager.stopUpgrade();
            otaManager.release();
            otaManagers.remove(device);
        }
    }


    public boolean connect(String address, ConnectionListener callback)
    {
        // Always returns true; the real outcome arrives through the callback and the shared
        // gattCallback. Clearing mtuPending first stops an MTU reply from the previous link from
        // starting setup. The system manager is fetched again if init could not get one, which
        // needs the context init stored.
        LogUtil.info(TAG, "请求连接设备 ： " + address);
        deviceAddress = address;
        mtuPending = false;
        if (manager == null)
        {
            manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        }
        connectionHelper.connect(manager, gattCallback, address, callback);
        return true;
    }

    public void disconnect()
    {
        // Cancels pending handler work even when there is nothing to close. It then tears down the
        // current link with the fixed code 2 and STATE_DISCONNECTED, which connection listeners
        // receive.
        mainHandler.removeCallbacksAndMessages(null);
        if (connectionHelper.getBluetoothGatt() == null)
        {
            LogUtil.error(TAG, "disconnect getMainBluetoothGatt is Already disconnect!");
            return;
        }
        disconnectDevice(connectionHelper.getBluetoothGatt().getDevice().getAddress(), 2, BluetoothProfile.STATE_DISCONNECTED);
    }

    public void disconnectDevice(String address, int errCode, int newState)
    {
        // Posted tasks are cancelled first so no delayed discovery, retry or notify setup runs
        // against a closing link; flags, controller and link follow. Without an adapter it returns
        // before resetting the controller or telling listeners. A failing disconnect is logged and
        // listeners are still notified.
        mainHandler.removeCallbacksAndMessages(null);
        serviceReady = false;
        mtuPending = false;
        LogUtil.debugFile(TAG, "disconnect address=" + address + ", errCode=" + errCode + ", newState=" + newState);
        if (adapter == null)
        {
            LogUtil.error(TAG, "BluetoothAdapter not initialized");
            return;
        }
        otaClient.reset();
        try
        {
            connectionHelper.disconnect(address, errCode);
            LogUtil.error(TAG, "断开蓝牙连接");
        }
        catch (Exception e)
        {
            LogUtil.error(TAG, "disconnect fail");
        }
        notifyDisconnected(errCode, newState);
    }

    private void notifyDisconnected(int errCode, int newState)
    {
        // Same snapshot iteration as notifyConnected, but BleCore is not called here.
        if (!connectionListeners.isEmpty())
        {
            for (final ConnectionStateListener listener : connectionListeners)
            {
                listener.onDisconnected(errCode, newState);
            }
        }
    }

    private void enableNotify(BluetoothGattCharacteristic characteristic, String address)
    {
        // Turns on local delivery, then writes the client config descriptor that makes the device
        // start sending. If the characteristic lacks that descriptor, only the local flag is set.
        // A rejected write is retried up to three more times, 10 ms apart, on the calling thread:
        // at most four attempts and about 30 ms of sleep. It always requests notification, never
        // indication.
        LogUtil.debugFile(TAG, "enableNotify address=" + address + ", uuid=" + characteristic.getUuid().toString());

        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);

        BluetoothGatt gatt = connectionHelper.getGatt();
        if (gatt == null)
        {
            LogUtil.error(TAG, "enableNotify bluetoothGatt is NULL!");
            return;
        }
        gatt.setCharacteristicNotification(characteristic, true);
        //确保数据通知成功
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString(GattUuids.CLIENT_CONFIG_DESCRIPTOR));
        LogUtil.debugFile(TAG, "enableNotify find descriptor, write");
        if (descriptor != null)
        {


            LogUtil.debugFile(TAG, "enableNotify find descriptor, write");
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);

            boolean writeOK = gatt.writeDescriptor(descriptor);
            LogUtil.debugFile(TAG, "enableNotify 写入描述 结果为 " + writeOK);
            int i = 0;
            while (writeOK == false && i < 3)
            {
                try
                {
                    writeOK = gatt.writeDescriptor(descriptor);
                    Thread.sleep(10);
                    i++;
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }

            LogUtil.debugFile(TAG, "enableNotify 最终写入描述 结果为 " + writeOK);

        }
    }

    public BluetoothGatt getMainGatt()
    {
        // Reads BleCore's getBluetoothGatt, while the notify and priority methods use its getGatt.
        return connectionHelper.getBluetoothGatt();
    }

    public BluetoothGattCharacteristic getF460Characteristic()
    {
        // These getters return the cached objects. They may be null before discovery, or left from
        // an earlier link, since teardown does not clear them.
        return f460Characteristic;
    }

    public BluetoothGattCharacteristic getNotifyCharacteristic()
    {
        return notifyCharacteristic;
    }

    public BluetoothGattCharacteristic getWriteCharacteristic()
    {
        return writeCharacteristic;
    }

    public BluetoothGattCharacteristic getOtaNotifyCharacteristic()
    {
        return otaNotifyCharacteristic;
    }

    public BluetoothGattCharacteristic getOtaWriteCharacteristic()
    {
        return otaWriteCharacteristic;
    }

    public GattCallback getOtaListener()
    {
        return otaListener;
    }


    public void startScan(String serial, int deviceLimit, DeviceScanCallback listener)
    {
        // A null listener is only logged. Without coarse location permission the listener gets
        // onError(100011) and no scan starts; only that one permission is checked.
        if (listener == null)
        {
            LogUtil.error(TAG, "listener is null");
            return;
        }

        if (hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION))
        {
            connectionHelper.startScan(serial, deviceLimit, listener, manager);
        }
        else
        {
            listener.onError(100011);
        }
    }

    private boolean hasPermission(String permission)
    {
        // Uses the context stored by init, so init must have run.
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void scanAll(DeviceScanCallback callback)
    {
        // Scans with no serial filter and a limit of 0.
        startScan(null, 0, callback);
    }


    public void scanWithFilter(String filter, DeviceScanCallback callback)
    {
        // Passes the filter as the serial argument, with a limit of 0.
        startScan(filter, 0, callback);
    }

    public void removeConnectCallback(String address)
    {
        connectionHelper.removeConnectCallback(address);
    }

    public void removeScanResultListener(DeviceScanCallback listener)
    {
        connectionHelper.removeScanResultListener(listener);
    }

    /**
     * Writes only the client config descriptor of the characteristic. Notify wins over indicate
     * when both are supported. With neither property, it is written with whatever value it
     * already holds.
     */
    private void enableF460Notify(BluetoothGattCharacteristic characteristic, String address)
    {
        LogUtil.debugFile(TAG, "enableOTAF460Notify:" + characteristic.getUuid().toString());

        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);

        BluetoothGatt gatt = connectionHelper.getGatt();
        if (gatt == null)
        {
            LogUtil.error(TAG, "enableOTAF460Notify bluetoothGatt is NULL!");
            return;
        }

        // Unlike enableNotify, a rejected descriptor write is only logged, never retried, and
        // every descriptor with the config UUID gets written.
        gatt.setCharacteristicNotification(characteristic, true);

        for (BluetoothGattDescriptor descriptor : characteristic.getDescriptors())
        {
            if (!UUID.fromString(GattUuids.CLIENT_CONFIG_DESCRIPTOR).equals(descriptor.getUuid()))
            {
                continue;
            }
            if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0)
            {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            }
            else if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0)
            {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
            }

            boolean writeOK = gatt.writeDescriptor(descriptor);
            LogUtil.debugFile(TAG, "enableAudioNotify 写入描述 结果为 " + writeOK);
        }
    }

    public void enableOtaNotify()
    {
        // Needs otaNotifyCharacteristic from an earlier discovery, since enableNotify reads its
        // UUID at once. It also sets serviceMissing to true and asks for high connection priority.
        // deviceAddress comes from the last connect call and only feeds the log.
        LogUtil.debugFile(TAG, "enableOTANotify");
        serviceMissing = true;
        enableNotify(otaNotifyCharacteristic, deviceAddress);
        requestHighPriority();
    }


    public void readK1Param(Integer code, ResultCallback listener)
    {
        // This and the K1 methods below forward their arguments unchanged to BleController, with
        // no connection check here; results come back through the listener.
        otaClient.readK1Param(code, listener);
    }

    public void setK1Param(Integer code, Integer data, ResultCallback listener)
    {
        otaClient.setK1Param(code, data, listener);
    }

    public void queryK1Info(ResultCallback listener)
    {
        otaClient.queryK1Info(listener);
    }

    public void queryK1Value(int dev, ResultCallback listener)
    {
        otaClient.queryK1Value(dev, listener);
    }

    public void inquireStatus(Integer dev, ResultCallback listener)
    {
        // The only forwarder that checks its input. A negative dev is logged and dropped without
        // calling the listener, and any value above 3 becomes 3, so dev 7 is queried as 3. A null
        // dev throws when unboxed.
        if (dev < 0)
        {
            LogUtil.error(TAG, "appK1InquiryStatus 输入设备信息错误!");
            return;
        }

        if (dev > 3)
        {
            LogUtil.warn(TAG, "appK1InquiryStatus dev>3，默认查询RX电量!");
            dev = 3;
        }

        otaClient.inquireStatus(dev, listener);
    }

    public void queryK1Battery(Integer dev, ResultCallback listener)
    {
        otaClient.queryK1Battery(dev, listener);
    }

    public void queryK1Range(int dev, int range, ResultCallback listener)
    {
        otaClient.queryK1Range(dev, range, listener);
    }

    public void sendK1File(int dev, String path, ResultCallback listener)
    {
        otaClient.sendK1File(dev, path, listener);
    }

    public void queryK1Version(Integer dev, ResultCallback listener)
    {
        otaClient.queryK1Version(dev, listener);
    }

    public void startK1Task(Integer dev, Integer type, Integer fileSize, ResultCallback listener)
    {
        otaClient.startK1Task(dev, type, fileSize, listener);
    }

    public void queryK1Task(Integer dev, ResultCallback listener)
    {
        otaClient.queryK1Task(dev, listener);
    }

    public void cancelK1Task(Integer dev, ResultCallback listener)
    {
        otaClient.cancelK1Task(dev, listener);
    }

    public void queryK1Result(Integer dev, ResultCallback listener)
    {
        otaClient.queryK1Result(dev, listener);
    }

    public void queryK1Setting(int dev, ResultCallback listener)
    {
        otaClient.queryK1Setting(dev, listener);
    }

    public void clearAudioSpace(int dev, ResultCallback listener)
    {
        otaClient.clearAudioSpace(dev, listener);
    }

    public void setK1Option(Integer id, Integer optionFlag, ResultCallback listener)
    {
        otaClient.setK1Option(id, optionFlag, listener);
    }

    public void sendK1Batch(Integer[] deviceIds, ResultCallback listener)
    {
        otaClient.sendK1Batch(deviceIds, listener);
    }


    public void startF460Ota(int dev, String filePath, OtaManager.OtaListener listener)
    {
        // The file and a registered manager are checked first, and the device number is mapped to
        // a chip type. The method then starts the task on the controller and sets three controller
        // listeners for this run. A ready report starts the transfer from chunk 1, retransfer
        // reports resend from the reported chunk, and a check report ends the run.
        File otaFile = new File(filePath);
        if (!otaFile.exists())
        {
            LogUtil.error(TAG, "startF460Ota ota file is NULL!");
            return;
        }
        OtaManager otaManager = otaManagers.get(dev);
        if (otaManager == null)
        {
            LogUtil.error(TAG, "startF460Ota otaManager is NULL!");
            return;
        }
        //设备号转换为芯片类型
        int chipType = 0;
        // Device 0 maps to chip 3, device 3 to chip 1 and device 5 to chip 2. Any other device
        // keeps 0, and the method returns below without starting anything.
        if (dev == 0)
        {
            chipType = 3;
        }
        else if (dev == 3)
        {
            chipType = 1;
        }
        else if (dev == 5)
        {
            chipType = 2;
        }
        if (chipType < 1)
        {
            LogUtil.error(TAG, "startF460Ota otaManager is NULL!");
            return;
        }
        // Guards one-time steps by key: "61012" is set once the transfer has started and "61014"
        // once the result has been reported. The task callbacks clear the map, which re-arms both
        // guards.
        final Map<String, String> map = new HashMap<>();
        final int finalChipType = chipType;
        otaManager.setListener(listener);
        otaManager.setChipType(finalChipType);
        LogUtil.debugFile(TAG, "otaFile.length():" + otaFile.length());
        Map<String, Long> timeStamp = new HashMap();
        // Task type 1, with the file length as size. Both outcomes reach the listener as
        // onTransferProgress: an onError code as is; error code "000" with the data decoded to a
        // BaseBean and its code; or -1 for any other code.
        otaClient.startK1Task(finalChipType, 1, (int) otaFile.length(), new ResultCallback()
        {
            @Override
            public void onError(int errorCode)
            {
                LogUtil.debugFile(TAG, "startF460Ota appK1OTAControl errorCode= " + errorCode);
                if (listener != null)
                {
                    listener.onTransferProgress(finalChipType, errorCode);
                }
                map.clear();
            }

            @Override
            public void onResult(ResponseBean result)
            {
                LogUtil.debugFile(TAG, "startF460Ota appK1OTAControl onResult " + result.toString());
                if (listener != null)
                {
                    if ("000".equals(result.getErrCode()))
                    {
                        BaseBean baseBean = new JsonParser().decode(result.getData(), BaseBean.class);
                        listener.onTransferProgress(finalChipType, baseBean.getErrCode());
                    }
                    else
                    {
                        listener.onTransferProgress(finalChipType, -1);
                    }
                }
                map.clear();
            }
        });

        otaClient.setUpdateOtaReadyListener(new UpdateOtaReadyListener()
        {
            @Override
            public void onStateChange(UpdateOTAReadyResult result)
            {
                LogUtil.debugFile(TAG, "startF460Ota setmUpdateOTAReadyListener onStateChange " + result.toString());
                synchronized (map)
                {
                    // Starts the transfer at most once per arming of the "61012" guard. It acts
                    // only on a success report for this chip, and only while the OTA GattCallback
                    // is set.
                    if (result.isSuc() && result.getChip() == finalChipType && map.get("61012") == null)
                    {
                        if (getOtaListener() != null && otaManager != null)
                        {
                            map.put("61012", "1");
                            LogUtil.debugFile(TAG, "enter ota");
                            otaManager.setOtaFile(otaFile.getAbsolutePath());
                            otaManager.upgradeDirect(1);
                        }
                    }
                }

            }
        });

        otaClient.setDevReTransferListener(new DevReTransferListener()
        {
            @Override
            public void onReTransferResult(DevReTransferResult result)
            {
                LogUtil.debugFile(TAG, "startF460Ota setmDevReTransferListener onStateChange " + result.toString() + " chipId:" + finalChipType + " result.getChip():" + result.getChip());
                if (result.isSuc() && finalChipType == result.getChip())
                {
                    if (getOtaListener() != null && otaManager != null)
                    {

                        // Throttles repeats by chunk number, keeping only the last chunk and when
                        // it was resent. Example: chunk 12 at t=0 resends; chunk 12 at 1500 ms is
                        // ignored; chunk 12 at 3500 ms resends and restamps. Chunk 13 resends at
                        // once at any time and replaces 12.
                        synchronized (timeStamp)
                        {
                            Long ts = timeStamp.get(String.valueOf(result.getLastChunkNum()));
                            if (ts == null)
                            {
                                timeStamp.clear();
                                timeStamp.put(String.valueOf(result.getLastChunkNum()), System.currentTimeMillis());
                                LogUtil.debugFile(TAG, "startF460Ota result.getChip() " + result.getChip() + " ReTransfer:" + result.getLastChunkNum());
                                otaManager.upgradeDirect(result.getLastChunkNum());
                            }
                            else
                            {
                                LogUtil.debugFile(TAG, "startF460Ota timeStamp： " + ts + " System.currentTimeMillis():" + System.currentTimeMillis());
                                if (System.currentTimeMillis() - ts > 3000)
                                {
                                    timeStamp.clear();
                                    timeStamp.put(String.valueOf(result.getLastChunkNum()), System.currentTimeMillis());
                                    LogUtil.debugFile(TAG, "startF460Ota result.getChip() " + result.getChip() + " ReTransfer:" + result.getLastChunkNum());
                                    otaManager.upgradeDirect(result.getLastChunkNum());
                                }
                                else
                                {
                                    LogUtil.debugFile(TAG, "startF460Ota not deal ReTransfer:" + result.getLastChunkNum());
                                }
                            }
                        }
                    }
                }
            }
        });

        otaClient.setUpdateOtaCheckListener(new UpdateOtaCheckListener()
        {
            @Override
            public void onStateChange(UpdateOTACheckResult result)
            {
                LogUtil.debugFile(TAG, "startF460Ota setmUpdateOTACheckListener onStateChange " + result.toString());
                // Releases the manager on every check report, duplicates included, but forwards
                // only the first through "61014". It sends event 1 when the check status is 1 and
                // 0 otherwise, with the chip the report names.
                if (otaManager != null)
                {
                    otaManager.release();
                }
                if (map.get("61014") != null)
                {
                    return;
                }
                map.put("61014", "1");
                LogUtil.debugFile(TAG, "startF460Ota setmUpdateOTACheckListener ongoing");
                if (result.getCheckStatus() == 1)
                {
                    if (listener != null)
                    {
                        listener.onEvent(result.getChip(), 1, result.toString());
                    }
                }
                else
                {
                    if (listener != null)
                    {
                        listener.onEvent(result.getChip(), 0, result.toString());
                    }
                }
            }
        });
    }

    /**
     * No chip type and no startK1Task handshake here; only the manager's startUpgrade runs.
     */
    public void startOta2831(int dev, String filePath, OtaManager.OtaListener listener)
    {
        File otaFile = new File(filePath);
        if (!otaFile.exists())
        {
            LogUtil.error(TAG, "start2831Ota ota file is NULL!");
            return;
        }

        OtaManager otaManager = otaManagers.get(dev);
        if (otaManager == null)
        {
            LogUtil.error(TAG, "start2831Ota otaManager is NULL!");
            return;
        }
        // The controller listeners set by the other OTA methods are left as they were.
        LogUtil.debugFile(TAG, "start2831Ota enter! " + filePath);
        otaManager.setListener(listener);
        otaManager.setOtaFile(otaFile.getAbsolutePath());
        otaManager.startUpgrade();
    }

    public void startOta8008C(int dev, String filePath, OtaManager.OtaListener callback)
    {
        File otaFile = new File(filePath);
        if (!otaFile.exists())
        {
            LogUtil.error(TAG, "start8008COta ota file is NULL!");
            return;
        }
        OtaManager otaManager = otaManagers.get(dev);
        if (otaManager == null)
        {
            LogUtil.error(TAG, "start8008COta otaManager is NULL!");
            return;
        }
        // Same handshake as startF460Ota, but the chip type is fixed at 2 for any registered
        // device number, and transfers go through upgradeDspDirect instead of upgradeDirect.
        final Map<String, String> map = new HashMap<>();
        otaManager.setListener(callback);
        otaManager.setChipType(2);
        LogUtil.debugFile(TAG, "otaFile.length():" + otaFile.length());
        Map<String, Long> timeStamp = new HashMap();
        // Progress reports from this task always carry chip 2.
        otaClient.startK1Task(2, 1, (int) otaFile.length(), new ResultCallback()
        {
            @Override
            public void onError(int errorCode)
            {
                LogUtil.debugFile(TAG, "start8008COta appK1OTAControl errorCode= " + errorCode);
                if (callback != null)
                {
                    callback.onTransferProgress(2, errorCode);
                }
                map.clear();
            }

            @Override
            public void onResult(ResponseBean result)
            {
                LogUtil.debugFile(TAG, "start8008COta appK1OTAControl onResult " + result.toString());
                if (callback != null)
                {
                    if ("000".equals(result.getErrCode()))
                    {
                        BaseBean baseBean = new JsonParser().decode(result.getData(), BaseBean.class);
                        callback.onTransferProgress(2, baseBean.getErrCode());
                    }
                    else
                    {
                        callback.onTransferProgress(2, -1);
                    }
                }
                map.clear();
            }
        });

        otaClient.setUpdateOtaReadyListener(new UpdateOtaReadyListener()
        {
            @Override
            public void onStateChange(UpdateOTAReadyResult result)
            {
                LogUtil.debugFile(TAG, "start8008COta setmUpdateOTAReadyListener onStateChange " + result.toString());
                synchronized (map)
                {
                    // Only success reports for chip 2 start the DSP transfer from chunk 1, once
                    // per arming of the guard.
                    if (result.isSuc() && result.getChip() == 2 && map.get("61012") == null)
                    {
                        if (getOtaListener() != null && otaManager != null)
                        {
                            map.put("61012", "1");
                            LogUtil.debugFile(TAG, "enter ota");
                            otaManager.setOtaFile(otaFile.getAbsolutePath());
                            otaManager.upgradeDspDirect(1);
                        }
                    }
                }

            }
        });

        otaClient.setDevReTransferListener(new DevReTransferListener()
        {
            @Override
            public void onReTransferResult(DevReTransferResult result)
            {
                LogUtil.debugFile(TAG, "start8008COta setmDevReTransferListener onStateChange " + result.toString());
                if (result.isSuc() && 2 == result.getChip())
                {
                    if (getOtaListener() != null && otaManager != null)
                    {
                        // Same 3000 ms per-chunk throttle as in startF460Ota.
                        synchronized (timeStamp)
                        {
                            Long ts = timeStamp.get(String.valueOf(result.getLastChunkNum()));
                            if (ts == null)
                            {
                                timeStamp.clear();
                                timeStamp.put(String.valueOf(result.getLastChunkNum()), System.currentTimeMillis());
                                LogUtil.error(TAG, "start8008COta result.getChip() " + result.getChip() + " ReTransfer:" + result.getLastChunkNum());
                                otaManager.upgradeDspDirect(result.getLastChunkNum());
                            }
                            else
                            {
                                if (System.currentTimeMillis() - ts > 3000)
                                {
                                    timeStamp.clear();
                                    timeStamp.put(String.valueOf(result.getLastChunkNum()), System.currentTimeMillis());
                                    LogUtil.error(TAG, "start8008COta result.getChip() " + result.getChip() + " ReTransfer:" + result.getLastChunkNum());
                                    otaManager.upgradeDspDirect(result.getLastChunkNum());
                                }
                                else
                                {
                                    LogUtil.debugFile(TAG, "start8008COta not deal ReTransfer:" + result.getLastChunkNum());
                                }
                            }
                        }
                    }
                }
            }
        });

        otaClient.setUpdateOtaCheckListener(new UpdateOtaCheckListener()
        {
            @Override
            public void onStateChange(UpdateOTACheckResult result)
            {
                LogUtil.debugFile(TAG, "start8008COta setmUpdateOTACheckListener onStateChange " + result.toString());
                // otaManager cannot be null here because of the early return above.
                otaManager.release();
                if (map.get("61014") != null)
                {
                    return;
                }
                map.put("61014", "1");
                LogUtil.debugFile(TAG, "start8008COta setmUpdateOTACheckListener ongoing");
                if (result.getCheckStatus() == 1)
                {
                    if (callback != null)
                    {
                        callback.onEvent(result.getChip(), 1, result.toString());
                    }
                }
                else
                {
                    if (callback != null)
                    {
                        callback.onEvent(result.getChip(), 0, result.toString());
                    }
                }
            }
        });
    }


    public void requestHighPriority()
    {
        // High priority shortens the connection interval for faster transfers; enableOtaNotify
        // calls this. Nothing happens without a gatt.
        BluetoothGatt gatt = connectionHelper.getGatt();
        if (gatt == null)
        {
            LogUtil.error(TAG, "setConnectionPriorityHigh bluetoothGatt is NULL!");
            return;
        }
        gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
    }

    public void requestBalancedPriority()
    {
        // Returns to the balanced interval; nothing happens without a gatt.
        BluetoothGatt gatt = connectionHelper.getGatt();
        if (gatt == null)
        {
            LogUtil.error(TAG, "setConnectionPriorityHigh bluetoothGatt is NULL!");
            return;
        }
        gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_BALANCED);
    }

    public void addListener(ConnectionStateListener listener)
    {
        // A listener already present by equals is skipped, so adding it twice still gives one
        // callback per event.
        if (!connectionListeners.contains(listener))
        {
            connectionListeners.add(listener);
        }
    }

    public void removeListener(ConnectionStateListener listener)
    {
        // Removing a listener during a notify loop takes effect from the next notification,
        // because iteration uses a snapshot.
        connectionListeners.remove(listener);
    }

}
