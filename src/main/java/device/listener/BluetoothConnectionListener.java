/*
 * Handles link connect and disconnect callbacks by posting a boolean state change to
 * ConnectionStateListener on the Handler. On disconnect it also clears the pending flag, resets
 * Throttle, and sends an IData Z01_0007 event with the status code and, if cached, the device's
 * BLE name and serial. It then calls DeviceConfig.reset(), and clears the checking flag unless
 * GattManager reports the service missing.
 */
package device.listener;

import android.os.Handler;

import com.elsavia.film.base.tools.idata.IDataEvent;
import com.elsavia.film.base.tools.idata.IDataUtils;
import com.elsavia.film.hardware.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

import app.common.DeviceConfig;
import app.common.Throttle;
import app.voice.GattManager;
import app.log.DebugLog;

/**
 * 蓝牙连接状态监听器
 * <p>
 * 处理活动：
 * - 蓝牙设备连接/断开时通过 Handler 通知 ConnectionStateListener
 * - 断开时重置设备配置与节流器（Throttle）
 * - 断开时上报 IData 埋点（Z01_0007 设备断开事件，包含 code、设备名、序列号）
 */
public class BluetoothConnectionListener implements device2.ConnectionStateListener {

    public static final String TAG = "d";

    public final Handler handler;

    /**
     * It may be null, in which case connect and disconnect are not forwarded, but the disconnect
     * cleanup still runs.
     */
    public ConnectionStateListener listener;

    public BluetoothConnectionListener(Handler handler) {
        this.handler = handler;
    }

    public BluetoothConnectionListener(Handler handler, ConnectionStateListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void onConnected() {
        // The log records whether GattManager reports the service missing at connect time.
        DebugLog.debugWithTag(TAG, "蓝牙设备连接: OTA：" + GattManager.getInstance().isServiceMissing());
        if (this.listener != null) {
            handler.post(this::notifyConnected);
        }
    }

    @Override
    public void onDisconnected(int status, int code) {
        DebugLog.debugWithTag(TAG, "蓝牙设备断开");
        if (this.listener != null) {
            handler.post(this::notifyDisconnected);
        }
        DeviceConfig.getInstance().setPendingFlag(false);
        Throttle.getInstance().reset();
        // An exception while building or sending the event is printed and swallowed, so the
        // DeviceConfig reset below still runs.
        try {
            // Device info is read before DeviceConfig.reset() runs, which fixes which name and
            // serial go into the event.
            DeviceInfo deviceInfo = DeviceConfig.getInstance().getDeviceInfo();
            Map<String, String> params = new HashMap<>();
            // The value sent as "code" is the status argument, turned into a string.
            params.put("code", status + "");
            if (deviceInfo != null) {
                params.put("K1_ble_name", "" + deviceInfo.getBleName());
                params.put("K1_SN", "" + deviceInfo.getSn());
            }
            IDataUtils.sendWithMap(IDataEvent.Z01_0007, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DeviceConfig.getInstance().reset();
        // The checking flag is left as it is when GattManager reports the service missing.
        if (!GattManager.getInstance().isServiceMissing()) {
            DeviceConfig.getInstance().setCheckingFlag(false);
        }
    }

    private void notifyConnected() {
        this.listener.onStateChanged(true);
    }

    private void notifyDisconnected() {
        this.listener.onStateChanged(false);
    }

    public void setListener(ConnectionStateListener listener) {
        this.listener = listener;
    }
}
