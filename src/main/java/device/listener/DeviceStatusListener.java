/*
 * Handles status and info query results for RX, TX1 and TX2 by storing successful results in
 * DeviceConfig and posting charge and battery values to DeviceEventListener on the Handler. For a
 * TX status, outer code "000" with inner code 0 stores the new status. Inner code 32000, or outer
 * code "103", falls back to the cached DeviceStatus3 or DeviceStatus4. Any other result clears the
 * slot and posts zeros. updateTx1State and updateTx2State then decide, from connection and inside
 * flags, whether real values or zeros are sent.
 */
package device.listener;

import android.os.Handler;

import com.elsavia.film.hardware.ControlStatus;
import com.elsavia.film.hardware.DeviceInfo;
import com.elsavia.film.hardware.DeviceStatus;

import device.DeviceListener;
import app.common.DeviceConfig;
import app.log.DebugLog;

/**
 * 设备状态监听器
 * <p>
 * 处理 RX/TX1/TX2 的设备状态与设备信息回调，写入 DeviceConfig，
 * 并通过 Handler 通知 DeviceEventListener。
 */
public class DeviceStatusListener implements DeviceListener {

    public static final String TAG = "f";

    public final Handler handler;

    /**
     * It may be null; status posts are then skipped, and onRxInfo does not call
     * onDeviceInfoChanged.
     */
    public DeviceEventListener listener;

    public DeviceStatusListener(Handler handler) {
        this.handler = handler;
    }

    public DeviceStatusListener(Handler handler, DeviceEventListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void onTx1Status(String errCode, String errMsg, DeviceStatus deviceStatus) {
        DebugLog.debugWithTag(TAG, "onTx1Status:" + errCode);
        // The inner error code is read only after "000" matches, because && short-circuits.
        if ("000".equals(errCode) && deviceStatus.getErrCode() == 0) {
            DeviceConfig.getInstance().setDeviceStatus1(deviceStatus);
            updateTx1State();
        } else if ("000".equals(errCode) && deviceStatus.getErrCode() == 32000) {
            // Example: "000" with inner 32000 and DeviceStatus3 set copies DeviceStatus3 into
            // DeviceStatus1, then applies the presence rule; with DeviceStatus3 null, TX1 is
            // cleared and zeros are posted.
            if (DeviceConfig.getInstance().getDeviceStatus3() != null) {
                DeviceConfig.getInstance().setDeviceStatus1(DeviceConfig.getInstance().getDeviceStatus3());
                updateTx1State();
            } else {
                DeviceConfig.getInstance().setDeviceStatus1(null);
                postStatus(ChannelRole.TX1, 0, 0);
            }
        } else if ("103".equals(errCode)) {
            if (DeviceConfig.getInstance().getDeviceStatus3() != null) {
                DeviceConfig.getInstance().setDeviceStatus1(DeviceConfig.getInstance().getDeviceStatus3());
                updateTx1State();
            } else {
                DeviceConfig.getInstance().setDeviceStatus1(null);
                postStatus(ChannelRole.TX1, 0, 0);
            }
        } else {
            DeviceConfig.getInstance().setDeviceStatus1(null);
            postStatus(ChannelRole.TX1, 0, 0);
        }
    }

    @Override
    public void onRxInfo(String errCode, String errMsg, DeviceInfo deviceInfo) {
        if ("000".equals(errCode)) {
            DeviceConfig.getInstance().setDeviceInfo(deviceInfo);
            // The status is posted but onDeviceInfoChanged is called directly, so the listener
            // gets the info callback before the queued status update.
            postStatus(ChannelRole.RX, DeviceConfig.getInstance().getChargeStatus(), DeviceConfig.getInstance().getBatLevel());
            if (this.listener != null) this.listener.onDeviceInfoChanged(ChannelRole.RX, deviceInfo);
        }
    }

    @Override
    public void onAudioGainResult(int dev, String errCode, String errMsg, ControlStatus controlStatus) {

    }

    @Override
    public void onTx2Info(String errCode, String errMsg, DeviceInfo deviceInfo) {
        // TX2 info is cached only when both codes are successful, and no listener is told. On
        // failure the slot stays as it was, so if it is still null, BleNotifyHandler queries it
        // again on the next connect.
        if ("000".equals(errCode) && deviceInfo.getErrCode() == 0) {
            DeviceConfig.getInstance().setDeviceInfo2(deviceInfo);
        }
    }

    @Override
    public void onAudioBackupResult(int dev, String errCode, String errMsg, ControlStatus controlStatus) {

    }

    @Override
    public void onAudioSpaceClearResult(int dev, String errCode, String errMsg, ControlStatus controlStatus) {

    }

    @Override
    public void onRxStatus(String errCode, String errMsg, DeviceStatus deviceStatus) {
        // Unlike TX status, RX status is checked only against the outer code.
        if ("000".equals(errCode)) {
            DeviceConfig.getInstance().setDeviceStatus(deviceStatus);
            postStatus(ChannelRole.RX, DeviceConfig.getInstance().getChargeStatus(), DeviceConfig.getInstance().getBatLevel());
        }
    }

    @Override
    public void onTx2Status(String errCode, String errMsg, DeviceStatus deviceStatus) {
        DebugLog.debugWithTag(TAG, "onTx2Status:" + errCode);
        if ("000".equals(errCode) && deviceStatus.getErrCode() == 0) {
            DeviceConfig.getInstance().setDeviceStatus2(deviceStatus);
            updateTx2State();
        } else if ("000".equals(errCode) && deviceStatus.getErrCode() == 32000) {
            if (DeviceConfig.getInstance().getDeviceStatus4() != null) {
                DeviceConfig.getInstance().setDeviceStatus2(DeviceConfig.getInstance().getDeviceStatus4());
                updateTx2State();
            } else {
                DeviceConfig.getInstance().setDeviceStatus2(null);
                postStatus(ChannelRole.TX2, 0, 0);
            }
        } else if ("103".equals(errCode)) {
            if (DeviceConfig.getInstance().getDeviceStatus4() != null) {
                DeviceConfig.getInstance().setDeviceStatus2(DeviceConfig.getInstance().getDeviceStatus4());
                updateTx2State();

            } else {
                DeviceConfig.getInstance().setDeviceStatus2(null);
                postStatus(ChannelRole.TX2, 0, 0);
            }
        } else {
            DeviceConfig.getInstance().setDeviceStatus2(null);
            postStatus(ChannelRole.TX2, 0, 0);
        }
    }

    @Override
    public void onTx1Info(String errCode, String errMsg, DeviceInfo deviceInfo) {
        if ("000".equals(errCode) && deviceInfo.getErrCode() == 0) {
            DeviceConfig.getInstance().setDeviceInfo1(deviceInfo);
        }
    }

    /**
     * TX1 counts as present when connStatus0 is 1, or when insideStatus1 and insideStatus0 are
     * both 1. Example: connStatus0 0, insideStatus1 1 and insideStatus0 1 posts chargeStatus2 and
     * batLevel2; with insideStatus0 0, DeviceStatus1 is cleared and zeros are posted.
     */
    public final void updateTx1State() {
        if (DeviceConfig.getInstance().getConnStatus0() == 1 || (DeviceConfig.getInstance().getInsideStatus1() == 1 && DeviceConfig.getInstance().getInsideStatus0() == 1)) {
            postStatus(ChannelRole.TX1, DeviceConfig.getInstance().getChargeStatus2(), DeviceConfig.getInstance().getBatLevel2());
        } else {
            DeviceConfig.getInstance().setDeviceStatus1(null);
            postStatus(ChannelRole.TX1, 0, 0);
        }
    }

    /**
     * Same rule for TX2, using connStatus1, insideStatus2, chargeStatus3 and batLevel3.
     */
    public final void updateTx2State() {
        if (DeviceConfig.getInstance().getConnStatus1() == 1 || (DeviceConfig.getInstance().getInsideStatus2() == 1 && DeviceConfig.getInstance().getInsideStatus0() == 1)) {
            postStatus(ChannelRole.TX2, DeviceConfig.getInstance().getChargeStatus3(), DeviceConfig.getInstance().getBatLevel3());
        } else {
            DeviceConfig.getInstance().setDeviceStatus2(null);
            postStatus(ChannelRole.TX2, 0, 0);
        }
    }

    private void notifyStatus(ChannelRole channelRole, int chargeStatus, int batLevel) {
        this.listener.onDeviceStatusChanged(channelRole, chargeStatus, batLevel);
    }

    /**
     * The listener is checked when posting, and the values are captured at post time.
     */
    public void postStatus(ChannelRole channelRole, int chargeStatus, int batLevel) {
        if (this.listener != null) {
            handler.post(() -> notifyStatus(channelRole, chargeStatus, batLevel));
        }
    }

    public void setListener(DeviceEventListener listener) {
        this.listener = listener;
    }
}
