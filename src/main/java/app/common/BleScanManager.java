/*
 * Runs a Bluetooth device picker. startScan registers scanCallback with GattManager, and each
 * result goes through addDevice into the devices list that the DeviceConnectDialog shares. The
 * user's choice in the dialog then reaches connect and startConnect. Dialog and state changes go
 * through the main-looper handler by message code: 1 scan error, 2 scan timeout, 3 show dialog, 4
 * refresh list, 5 connect timeout, 6 connected, 7 connect error. The scanning, connecting,
 * selectedIndex and activityExit fields decide whether a message still acts. A separate static
 * activateDevice sends a signed activation request for a serial number and reports the outcome
 * through ActivateCallback.
 */
package app.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.elsavia.film.BaseApp;
import com.elsavia.film.R;
import com.elsavia.film.base.tools.idata.IDataEvent;
import com.elsavia.film.base.tools.idata.IDataUtils;
import com.elsavia.film.entity.response.rights.DeviceActiveRrightsInfo;
import com.elsavia.film.hardware.BleDeviceEntity;
import com.elsavia.film.http.ApiScheduler;
import com.elsavia.film.http.DeviceActivityPrecondition;
import com.elsavia.film.http.UseCaseException;
import com.elsavia.film.http.api.ApiService;
import com.elsavia.film.http.api.DefaultBaseObserver;
import com.elsavia.film.http.base.BaseRes;
import com.iflytek.util.hmac.HmacLib;

import adapter.MicDeviceAdapterV2;

import app.account.AccountManager2;
import device2.ConnectionListener;
import device2.DeviceScanCallback;
import app.dialog.DeviceConnectDialog;
import app.log.AppLog;
import app.log.DebugLog;
import app.log.NetworkUtils;
import app.log.SignUtils;
import app.log.ToastUtils2;
import app.permission.PermissionHelper;
import app.voice.GattManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class BleScanManager {

    /**
     * Set true in startConnect and cleared by messages 5, 6 and 7; onCancel reads it to decide
     * whether stopConnect is needed.
     */
    public boolean connecting = false;
    public DeviceConnectDialog.Builder dialog;
    /**
     * Handed by reference to the dialog in the constructor, so entries added here show up once the
     * dialog's updateDevices runs. Copy-on-write lets addDevice remove entries while iterating.
     */
    public CopyOnWriteArrayList<BleDeviceEntity> devices;
    /**
     * connect sets both selectedDevice and connectingDevice to the same device. Message 7 clears
     * only connectingDevice, while selectedDevice keeps supplying the name sent with analytics
     * events.
     */
    public BluetoothDevice selectedDevice;
    public BluetoothDevice connectingDevice;
    public boolean scanning;
    /**
     * When true, messages 3 and 4 no longer show or refresh the dialog, even while a scan is
     * running.
     */
    public boolean activityExit;
    public int selectedIndex;
    /**
     * Set when message 3 actually shows the dialog.
     */
    public static boolean pendingDialog;
    public Context context;

    static {
        // Runs once when the class is initialized, so the native library is loaded before
        // activateDevice calls HmacLib.signParams.
        HmacLib.loadNativeLibrary();
    }

    /**
     * Field initializers run before this body, so dialogListener and handler already exist when
     * they are handed to the dialog.
     */
    public BleScanManager(Context context) {
        this.context = context;
        devices = new CopyOnWriteArrayList<>();
        dialog = new DeviceConnectDialog.Builder(this.context);
        dialog.setDevices(devices);
        dialog.setListener(dialogListener);
        activityExit = false;
    }

    /**
     * Bound to the main looper, so every case runs on the UI thread in the order messages arrive.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    DebugLog.errorWithTag(TAG, "scan fail: " + msg.arg1);
                    stopScan();
                    break;
                // Posted by startScan with a five-minute delay. It only fires if no scan result
                // arrives first, because onResult removes it.
                case 2:
                    DebugLog.errorWithTag(TAG, " 扫描5分钟秒超时");

                    stopScan();
                    break;
                // Posted 600 ms after the first new device while the dialog is hidden. The
                // scanning and activityExit check drops it if the scan ended or the screen left
                // during that delay.
                case 3:
                    DebugLog.debugWithTag(TAG, "isActivityExit:" + activityExit);
                    if (scanning && !activityExit) {
                        pendingDialog = true;
                        dialog.showDialog();
                        dialog.updateDevices();
                    }
                    break;
                case 4:
                    DebugLog.debugWithTag(TAG, "isActivityExit:" + activityExit);
                    if (scanning && !activityExit) {
                        dialog.updateDevices();
                    }
                    break;
                // Connect timeout posted by startConnect 60 s ahead. It reports "success" as "1",
                // as the error path does, whereas a successful connection reports "0".
                case 5:
                    setConnecting(false);
                    // stopConnect clears every pending handler message and runnable before the
                    // dialog is dismissed.
                    stopConnect();
                    dialog.dismissDialog();
                    dialog.updateAdapter();
                    ToastUtils2.showToastById(R.string.connect_timeout);
                    Map<String, String> maps = new HashMap<>();
                    maps.put("success", "1");
                    IDataUtils.sendWithMap(IDataEvent.A005_0003, maps);

                    Map<String, String> map = new HashMap<>();
                    map.put("source", "1");
                    map.put("code", "-1");
                    map.put("des", "time out");
                    if (selectedDevice != null) {
                        map.put("K1_ble_name", "" + selectedDevice.getName());
                    }
                    IDataUtils.sendWithMap(IDataEvent.Z01_0006, map);
                    break;
                case 6:
                    setConnecting(false);
                    if (connectingDevice != null) {
                        GattManager.getInstance().removeConnectCallback(connectingDevice.getAddress());
                    }
                    // The size check skips the marking if the list shrank below the selected
                    // position since connect ran.
                    if (devices.size() > selectedIndex) {
                        devices.get(selectedIndex).setConnected(true);
                        dialog.updateAdapter();
                        dialog.updateDevices();
                    }
                    dialog.dismissDialog();

                    break;
                case 7:
                    dialog.updateAdapter();
                    setConnecting(false);
                    String name = "";
                    if (connectingDevice != null) {
                        name = connectingDevice.getName();
                        GattManager.getInstance().removeConnectCallback(connectingDevice.getAddress());
                    }
                    // Cleared so a later error or success no longer refers to the failed device.
                    connectingDevice = null;
                    DebugLog.debugWithTag(TAG, "设备：" + name + "连接失败 onError errorCode " + msg.arg1);
                    AppLog.debugWithThrowable(TAG, "设备：" + name + "连接失败 onError errorCode " + msg.arg1, null);
                    dialog.dismissDialog();
                    ToastUtils2.showToastById(R.string.scan_device_connect_fail);
                    break;
            }
        }
    };

    private void setConnecting(boolean connecting) {
        this.connecting = connecting;
    }

    public DeviceScanCallback scanCallback = new DeviceScanCallback() {
        @Override
        public void onResult(BluetoothDevice device, int rssi, String scanRecord) {
            DebugLog.debugWithTag(TAG, "onResult device name " + device.getName() + "--mac " + device.getAddress() + scanRecord);

            AppLog.infoWithThrowable(TAG, "onResult device name"+device.getName()+"--"+scanRecord, null);
            // The first result cancels the scan timeout, so once any device is seen the scan runs
            // until stopScan is called.
            handler.removeMessages(2);
            addDevice(device, scanRecord);
        }

        @Override
        public void onError(int errorCode) {
            DebugLog.debugWithTag(TAG, "scan fail: " + errorCode);
            AppLog.infoWithThrowable(TAG, "onResult device scan fail"+errorCode, null);
            Message msg = Message.obtain();
            msg.what = 1;
            msg.arg1 = errorCode;
            handler.sendMessage(msg);
        }
    };

    public MicDeviceAdapterV2.OnItemClickListenerV2 itemClickListener = new MicDeviceAdapterV2.OnItemClickListenerV2() {
        @Override
        public void onItemClick(View v, int position) {

        }
    };

    public DeviceConnectDialog.DeviceActionListener dialogListener = new DeviceConnectDialog.DeviceActionListener() {
        @Override
        public void onJoin() {
            DebugLog.debugWithTag(TAG, "user btn connect");
            // Order matters: stopScan clears all pending handler work, so calling it after connect
            // would cancel the delayed startConnect that connect posts.
            stopScan();
            connect(0);
        }

        @Override
        public void onItemClick(View v, int position) {
            DebugLog.debugWithTag(TAG, "user btn connect position:" + position);
            // Same order as onJoin: the scan is stopped before connect posts its delayed
            // startConnect.
            if (scanning) {
                stopScan();
            }
            connect(position);
            dialog.selectDevice(position);
            dialog.updateDevices();
        }

        @Override
        public void onCancel() {
            DebugLog.debugWithTag(TAG, "user cancle scan");
            if (scanning) {
                stopScan();
            }
            // A pending connect is disconnected, and its timeout and any queued messages are
            // dropped.
            if (connecting) {
                stopConnect();
            }
        }
    };

    public ConnectionListener connectCallback = new ConnectionListener() {
        @Override
        public void connected() {
            // Cancelling the 60 s timeout first keeps message 5 from tearing down a connection
            // that already succeeded.
            handler.removeMessages(5);
            DebugLog.debugWithTag(TAG, "设备连接成功");
            // Drops any earlier queued success so only one message 6 is handled.
            handler.removeMessages(6);
            Message msg = Message.obtain();
            msg.what = 6;
            handler.sendMessage(msg);
            Map<String, String> maps = new HashMap<>();
            maps.put("success", "0");
            IDataUtils.sendWithMap(IDataEvent.A005_0003, maps);
            Map<String, String> map = new HashMap<>();
            map.put("source", "1");
            if (selectedDevice != null) {
                map.put("K1_ble_name", "" + selectedDevice.getName());
            }
            IDataUtils.sendWithMap(IDataEvent.Z01_0005, map);
        }

        @Override
        public void onError(int errorCode) {
            DebugLog.debugWithTag(TAG, "onError errorCode " + errorCode);
            AppLog.debugWithThrowable(TAG, "设备连接错误" + errorCode, null);
            if (connectingDevice != null) {
                if (connectingDevice.getName() != null) {
                    if (connectingDevice.getName().startsWith("K1_LE_AUDIO")) {
                    }
                }
            }
            // Removing the timeout stops message 5 from also firing, so an error is reported once
            // through message 7.
            handler.removeMessages(5);
            Message msg = Message.obtain();
            msg.what = 7;
            msg.arg1 = errorCode;
            handler.sendMessage(msg);

            Map<String, String> maps = new HashMap<>();
            maps.put("success", "1");
            IDataUtils.sendWithMap(IDataEvent.A005_0003, maps);
            Map<String, String> map = new HashMap<>();
            map.put("source", "1");
            map.put("code", errorCode + "");
            if (selectedDevice != null) {
                map.put("K1_ble_name", "" + selectedDevice.getName());
            }
            IDataUtils.sendWithMap(IDataEvent.Z01_0006, map);
        }
    };


    /**
     * Synchronized so concurrent scan results cannot both miss the address check and add the same
     * device twice.
     */
    public final synchronized void addDevice(BluetoothDevice device, String rssData) {
        DebugLog.debugWithTag(TAG, "addDevice");
        if (device == null) {
            return;
        }
        boolean isExist = false;
        for (BleDeviceEntity entity : devices) {
            // Devices are matched by MAC address. A repeat sighting only refreshes the device
            // object and its scan data, and triggers no dialog message.
            if (entity.getBluetoothDevice().getAddress().equals(device.getAddress())) {
                entity.setBluetoothDevice(device);
                entity.setData(rssData);
                isExist = true;
                break;
            }
        }
        DebugLog.debugWithTag(TAG, "isExist： " + isExist);
        if (!isExist) {
            // New devices are accepted only while a scan is active. Updates to known devices are
            // still applied after the scan stops.
            if (!scanning) {
                DebugLog.debugWithTag(TAG, "not scaning, return ");
                return;
            }
            DebugLog.debugWithTag(TAG, "addDevice ");
            DebugLog.debugWithTag(TAG, "find new device");
            BleDeviceEntity entity = new BleDeviceEntity();
            entity.setBluetoothDevice(device);
            entity.setData(rssData);
            // Any listed device whose non-null UUID array equals the new device's is dropped, so
            // the newest sighting replaces it. Entries with null UUIDs are never removed here.
            for (BleDeviceEntity listed : devices) {
                if (listed.getBluetoothDevice().getUuids() != null) {
                    if (Arrays.equals(listed.getBluetoothDevice().getUuids(), entity.getBluetoothDevice().getUuids())) {
                        DebugLog.errorWithTag(TAG, "删除重复 " + listed.getBluetoothDevice().getAddress());
                        devices.remove(listed);
                    }
                }
            }
            devices.add(entity);

            if (scanning) {
                boolean isDialogShow = isDialogShowing();
                if (!isDialogShow) {
                    DebugLog.debugWithTag(TAG, "isDialogShow: " + isDialogShow);
                    // The first new device shows the dialog after 600 ms. Later ones, while the
                    // dialog is visible, only refresh it through message 4.
                    handler.sendEmptyMessageDelayed(3, 600L);
                } else {
                    DebugLog.debugWithTag(TAG, "isDialogShow: " + isDialogShow);
                    Message msg = Message.obtain();
                    msg.what = 4;
                    handler.sendMessage(msg);
                }
            }
        }
    }

    /**
     * Dismisses the dialog and drops every pending message, including delayed shows and connect
     * timeouts.
     */
    public void destroy() {
        if (dialog != null) {
            dialog.dismissDialog();
        }
        handler.removeCallbacksAndMessages(null);
    }

    public final boolean checkPermission() {
        DebugLog.debugWithTag(TAG, "checkPermission ");

        String[] PERMISSIONS_STORAGE;
        // From Android 12 (API level 31, S) scanning and connecting need the runtime
        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT permissions on top of location. Older versions
        // check location only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PERMISSIONS_STORAGE =
                    new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_CONNECT
                    };
        } else {
            PERMISSIONS_STORAGE =
                    new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                    };
        }

        boolean hasPermissions = PermissionHelper.hasPermissions(BaseApp.getContext(), PERMISSIONS_STORAGE);

        DebugLog.infoWithTag(TAG, "checkPermission hasPermissions:" + hasPermissions);

        return hasPermissions;
    }

    public boolean isConnecting() {
        return connecting;
    }

    private static final String TAG = "DTmicBackgroudScanManager";

    public final boolean isDialogShowing() {
        if (dialog != null) {
            return dialog.isDialogShowing();
        }
        return false;
    }

    public void setActivityExit(boolean activityExit) {
        this.activityExit = activityExit;
    }

    /**
     * Returns silently, with no callback or message, when the user is not logged in, Bluetooth is
     * off, or permissions are missing.
     */
    public void startScan() {
        if (!AccountManager2.getInstance().isLoggedIn()) {
            return;
        }
        if (!GattManager.getInstance().isBluetoothEnabled() || !checkPermission()) {
            return;
        }
        GattManager.getInstance().scanAll(scanCallback);
        scanning = true;
        // 300000 ms is a five-minute scan timeout, delivered as message 2.
        handler.sendEmptyMessageDelayed(2, 300000);
        // Clears the previous session's devices so the dialog lists only devices seen in this
        // scan.
        devices.clear();

        Map<String, String> map = new HashMap<>();
        map.put("source", "1");
        IDataUtils.sendWithMap(IDataEvent.Z01_0001, map);
    }

    /**
     * Out-of-range positions are ignored. With an empty list, onJoin's connect(0) does nothing.
     */
    public final void connect(int position) {
        if (devices.size() > position) {
            selectedIndex = position;
            selectedDevice = devices.get(position).getBluetoothDevice();
            connectingDevice = selectedDevice;
            String mac = selectedDevice.getAddress();
            AppLog.debugWithThrowable(TAG, "点击了连接-->>>" + selectedDevice.getName(), null);
            // Releases GattManager before the new connection. The 500 ms delay before startConnect
            // gives the release time to take effect.
            GattManager.getInstance().release();
            DeviceConfig.getInstance().createLocalVersion(mac, selectedDevice.getName());
            handler.postDelayed(() -> startConnect(mac), 500L);
        }
    }

    private void startConnect(String address) {
        // 6 * 10000 ms is a 60-second connect timeout, delivered as message 5 unless connected or
        // onError removes it first.
        handler.sendEmptyMessageDelayed(5, 6 * 10000L);
        GattManager.getInstance().connect(address, connectCallback);
        connecting = true;

        Map<String, String> map = new HashMap<>();
        map.put("source", "1");
        map.put("K1_ble_name", "" + selectedDevice.getName());
        IDataUtils.sendWithMap(IDataEvent.Z01_0004, map);

    }

    public void stopScan() {
        if (handler.hasMessages(2)) {
            handler.removeMessages(2);
        }
        if (handler.hasMessages(5)) {
            handler.removeMessages(5);
        }
        // Removes every pending message and runnable, including a delayed startConnect, so this
        // must not run between connect and its delayed start.
        handler.removeCallbacksAndMessages(null);
        scanning = false;
        GattManager.getInstance().release();
        // The scan callback is removed after release.
        GattManager.getInstance().removeScanResultListener(scanCallback);
    }

    /**
     * Disconnects through GattManager and drops all pending handler work, like stopScan, but
     * leaves the scanning flag unchanged.
     */
    public void stopConnect() {
        if (handler.hasMessages(2)) {
            handler.removeMessages(2);
        }
        if (handler.hasMessages(5)) {
            handler.removeMessages(5);
        }
        handler.removeCallbacksAndMessages(null);
        DebugLog.debugWithTag(TAG, "stopConnect");
        GattManager.getInstance().disconnect();
    }

    /**
     * Receives the server code, description and rights data, or "-1" with the error message on
     * failure.
     */
    public interface ActivateCallback {
        public void onResult(String code, String msg, DeviceActiveRrightsInfo data);
    }

    /**
     * Returns without calling the callback when the user is not logged in or there is no network.
     * Otherwise it builds signed headers and posts the activation request.
     */
    public static void activateDevice(Context context, String sn, final ActivateCallback callback) {
        DebugLog.debugWithTag(TAG, "login state:"+ AccountManager2.getInstance().isLoggedIn()+" network state:"+NetworkUtils.isNetworkConnected(context));

        if (!AccountManager2.getInstance().isLoggedIn()) {
            return;
        }

        if (!NetworkUtils.isNetworkConnected(context)) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();

        // For sn "ABC" the path becomes "KNAppService/v1/ABC/active", and the leading slash is
        // then added to give "/KNAppService/v1/ABC/active".
        String path = "KNAppService/v1/{sn}/active".replace("{sn}", sn);
        if (!path.startsWith("/")) {
            path = "/" + path;
        }
        params.put("path", path);
        params.put("method", "POST");
        // Serial numbers that start with "2129" after trimming get product key C1S, all others C1.
        if (sn.trim().startsWith("2129")) {
            params.put("X-Product-Key", "C1S");
        } else {
            params.put("X-Product-Key", "C1");
        }
        params.put("X-Device-Key", sn);
        params.put("X-Algorithm-Ver", "1");
        params.put("X-Header-List-Ver", "2");
        String timeStamp = SignUtils.getCurrentDate();
        String random = SignUtils.generateRequestId();
        params.put("X-UTCTime", timeStamp);
        params.put("X-Random", random);
        //用户,设备一级鉴权
        params.put("X-AuthType", "DeviceAuth,AccountAuth");
        // 签名
        try {
            // Signs the collected path, method and header values with the serial number. If
            // signing throws, the request is still sent without an X-Signature header.
            String signResult = HmacLib.signParams(params, sn,1);
            params.put("X-Signature", signResult);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // checkSuccess maps the raw response before the scheduler is applied. Its outcome reaches
        // onSuccess or onFailure.
        ApiService.newInstance()
                .activieDevice(params, sn)
                .map(DeviceActivityPrecondition::checkSuccess)
                .compose(ApiScheduler.getObservableScheduler())
                .doOnSubscribe(disposable -> {
                })
                .subscribe(new DefaultBaseObserver<BaseRes<DeviceActiveRrightsInfo>>() {
                    @Override
                    public void onSuccess(BaseRes<DeviceActiveRrightsInfo> res) {
                        DebugLog.debugWithTag(TAG, "activity info：" + JSON.toJSONString(res));
                        if (callback != null) {
                            callback.onResult(res.getCode(), res.getDesc(), res.getBiz());
                        }

                    }

                    @Override
                    public void onFailure(UseCaseException e) {
                        DebugLog.debugWithTag(TAG, "activity info request error：" + e.getMsg());
                        if (callback != null) {
                            // Failures are reported with code "-1" and no data, so callers can
                            // distinguish them from server codes.
                            callback.onResult("-1", e.getMsg(), null);
                        }

                    }
                });

    }
}
