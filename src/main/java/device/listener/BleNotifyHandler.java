/*
 * Turns BLE notification callbacks into shared device state by writing each reported value into
 * the DeviceConfig singleton. For connection changes and TX insertion it also starts queries or
 * disconnects through DeviceInfoManager. Channel 0 and dev 1 use the TX1 slots, other channels use
 * the TX2 slots, and dev 3 in the charge and battery callbacks uses the unsuffixed RX slots.
 * Status and connection updates reach DeviceEventListener only through Runnables posted on the
 * Handler, so the listener runs on that Handler's thread. Several callbacks only log their result.
 */
package device.listener;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.elsavia.film.hardware.DeviceStatus;
import com.elsavia.film.hardware.LEAudioStatus;
import com.sellelia.sdk.common.entity.IBleNotifyListener;
import com.sellelia.sdk.common.entity.device.BatteryLevelResult;
import com.sellelia.sdk.common.entity.device.ChannelModeResult;
import com.sellelia.sdk.common.entity.device.ChargingStateResult;
import com.sellelia.sdk.common.entity.device.DevLogResult;
import com.sellelia.sdk.common.entity.device.LeAudioConnStatusResult;
import com.sellelia.sdk.common.entity.device.LeAudioMicGainResult;
import com.sellelia.sdk.common.entity.device.LeAudioSilenceStatusResult;
import com.sellelia.sdk.common.entity.device.PowerOffReasonResult;
import com.sellelia.sdk.common.entity.device.RXInOutStatusResult;
import com.sellelia.sdk.common.entity.device.TXInOutStatusResult;
import com.sellelia.sdk.common.entity.device.VoiceModeResult;
import com.sellelia.sdk.common.entity.device.VoiceStatusResult;

import app.common.DeviceConfig;
import app.common.DeviceInfoManager;
import app.log.DebugLog;

/**
 * BLE 设备状态通知处理
 * <p>
 * 处理范围：
 * - RX/TX 充电状态与电量变更 (onStateChange(ChargingStateResult), onStateChange(BatteryLevelResult))
 * - TX 连通状态变更 (onStateChange(LeAudioConnStatusResult)) — 连接/断开
 * - 麦克风增益、语音模式、语音开关、通道模式等状态同步
 * - TX/RX 插入/拔出状态变化 (onStateChange(TXInOutStatusResult), onStateChange(RXInOutStatusResult))
 */
public class BleNotifyHandler extends IBleNotifyListener {

    public static final String TAG = "i";

    /**
     * Set after construction through setListener; while it is null, postStatus and postConnStatus
     * queue nothing and the event is lost for the listener.
     */
    public DeviceEventListener listener;

    /**
     * Every listener notification from this class is posted here, so calls arrive on this
     * Handler's looper thread in the order they were posted.
     */
    public final Handler handler;

    public void setListener(DeviceEventListener listener) {
        this.listener = listener;
    }

    public BleNotifyHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * A connStatus of 1 takes the connect path, and any other value is handled as a disconnect.
     * Chan 0 updates the TX1 slots and any other chan updates the TX2 slots.
     */
    @Override
    public void onStateChange(LeAudioConnStatusResult statusResult) {
        // The same JSON string is used for the log and for the conversion below, so the result is
        // serialized once.
        String connStatusJson = JSON.toJSONString(statusResult);
        DebugLog.debugWithTag(TAG, "LeAudioConnStatusResult:" + connStatusJson);
        if (statusResult.getConnStatus() == 1) {
            // The JSON round trip copies only properties whose names match in LEAudioStatus; any
            // other LEAudioStatus property keeps its default.
            LEAudioStatus laStatus = JSON.parseObject(connStatusJson, LEAudioStatus.class);
            final int[] voiceStates;
            DeviceStatus deviceStatus = new DeviceStatus();
            deviceStatus.setErrCode(laStatus.getErrCode());
            deviceStatus.setOptNum(laStatus.getOptNum());
            deviceStatus.setOpt(laStatus.getOpt());
            // The stored DeviceStatus always carries charge status 0; the charge value sent to the
            // listener comes from DeviceConfig's getChargeStatus2 or getChargeStatus3 instead.
            deviceStatus.setChargeStatus(0);
            deviceStatus.setBatLevel(laStatus.getBatLevel());
            deviceStatus.setDiskFree(laStatus.getDiskFree());
            deviceStatus.setDiskTotal(laStatus.getDiskTotal());
            deviceStatus.setAudioBackup(laStatus.getAudioBackup());
            if (statusResult.getChan() == 0) {
                deviceStatus.setDev(1);
                // A TX reported as connected over LE Audio has its inside flag cleared, so
                // presence for this channel rests on connStatus0.
                DeviceConfig.getInstance().setInsideStatus1(0);
                // Channel 0 mic gain goes to setMaxVolume and the other channel's to
                // setVolumeLimit, the same mapping as the LeAudioMicGainResult callback.
                DeviceConfig.getInstance().setMaxVolume(laStatus.getMicGain());
                // This path indexes the array directly, so it requires getVoiceStates to return a
                // non-null array with index 0 (and index 1 for the other channel).
                voiceStates = DeviceConfig.getInstance().getVoiceStates();
                voiceStates[0] = laStatus.getVoiceSwitch();
                DeviceConfig.getInstance().setVoiceStates(voiceStates);
                DeviceConfig.getInstance().setDeviceStatus1(deviceStatus);
                DeviceConfig.getInstance().setConnStatus0(1);
                // Same presence rule as DeviceStatusListener.updateTx1State: TX1 counts as present
                // when connected, or when both the TX1 and RX inside flags are 1.
                if (DeviceConfig.getInstance().getConnStatus0() == 1 || (DeviceConfig.getInstance().getInsideStatus1() == 1 && DeviceConfig.getInstance().getInsideStatus0() == 1)) {
                    postStatus(ChannelRole.TX1, DeviceConfig.getInstance().getChargeStatus2(), DeviceConfig.getInstance().getBatLevel2());
                } else {
                    DeviceConfig.getInstance().setDeviceStatus1(null);
                    postStatus(ChannelRole.TX1, 0, 0);
                }
                // TX1 info is queried only while no info is cached, so each reconnect does not
                // repeat the query.
                if (DeviceConfig.getInstance().getDeviceInfo1() == null) DeviceInfoManager.getInstance().queryTx1Info();
            } else {
                deviceStatus.setDev(2);
                DeviceConfig.getInstance().setInsideStatus2(0);
                DeviceConfig.getInstance().setVolumeLimit(laStatus.getMicGain());
                voiceStates = DeviceConfig.getInstance().getVoiceStates();
                voiceStates[1] = laStatus.getVoiceSwitch();
                DeviceConfig.getInstance().setVoiceStates(voiceStates);
                DeviceConfig.getInstance().setDeviceStatus2(deviceStatus);
                DeviceConfig.getInstance().setConnStatus1(1);
                if (DeviceConfig.getInstance().getConnStatus1() == 1 || (DeviceConfig.getInstance().getInsideStatus2() == 1 && DeviceConfig.getInstance().getInsideStatus0() == 1)) {
                    postStatus(ChannelRole.TX2, DeviceConfig.getInstance().getChargeStatus3(), DeviceConfig.getInstance().getBatLevel3());
                } else {
                    DeviceConfig.getInstance().setDeviceStatus2(null);
                    postStatus(ChannelRole.TX2, 0, 0);
                }
                if (DeviceConfig.getInstance().getDeviceInfo2() == null) DeviceInfoManager.getInstance().queryTx2Info();
            }
        } else {
            // The disconnect path accepts a null voice-state array and then skips the voice-state
            // update, but it still posts zeros and disconnects.
            final int[] voiceStates = DeviceConfig.getInstance().getVoiceStates();
            if (statusResult.getChan() == 0) {
                DeviceConfig.getInstance().setConnStatus0(0);
                DeviceConfig.getInstance().setDeviceStatus1(null);
                if (voiceStates != null) {
                    voiceStates[0] = 0;
                    // In channel modes 0 and 2, the partner's voice switch is cleared too when the
                    // partner is also disconnected. Example: TX1 drops in mode 0 with connStatus1
                    // == 0, so both entries become 0; with connStatus1 == 1, entry 1 is kept.
                    if (DeviceConfig.getInstance().getChannelMode() == 0 || DeviceConfig.getInstance().getChannelMode() == 2) {
                        if (DeviceConfig.getInstance().getConnStatus1() == 0) voiceStates[1] = 0;
                    }
                    DeviceConfig.getInstance().setVoiceStates(voiceStates);
                }
                // Zeroed charge and battery are posted before DeviceInfoManager tears down TX1.
                postStatus(ChannelRole.TX1, 0, 0);
                DeviceInfoManager.getInstance().disconnectTx1();
            } else {
                DeviceConfig.getInstance().setConnStatus1(0);
                DeviceConfig.getInstance().setDeviceStatus2(null);
                if (voiceStates != null) {
                    voiceStates[1] = 0;
                    if (DeviceConfig.getInstance().getChannelMode() == 0 || DeviceConfig.getInstance().getChannelMode() == 2) {
                        if (DeviceConfig.getInstance().getConnStatus0() == 0) voiceStates[0] = 0;
                    }
                    DeviceConfig.getInstance().setVoiceStates(voiceStates);
                }
                postStatus(ChannelRole.TX2, 0, 0);
                DeviceInfoManager.getInstance().disconnectTx2();
            }
        }
        // Posted after any status post above on the same Handler, so the listener gets the status
        // update before the connection change.
        if (statusResult.getChan() == 0) {
            postConnStatus(ChannelRole.TX1, statusResult.getConnStatus());
        } else {
            postConnStatus(ChannelRole.TX2, statusResult.getConnStatus());
        }
    }

    @Override
    public void onStateChange(LeAudioSilenceStatusResult leAudioSilenceStatusResult) {
        DebugLog.debugWithTag(TAG, "LeAudioSilenceStatusResult:" + JSON.toJSONString(leAudioSilenceStatusResult));
    }

    @Override
    public void onStateChange(LeAudioMicGainResult leAudioMicGainResult) {
        DebugLog.debugWithTag(TAG, "LeAudioMicGainResult:" + JSON.toJSONString(leAudioMicGainResult));
        // Chan 0 maps to setMaxVolume and any other chan to setVolumeLimit; nothing is posted to
        // the listener.
        if (leAudioMicGainResult.getChan() == 0) {
            DeviceConfig.getInstance().setMaxVolume(leAudioMicGainResult.getMicGain());
        } else {
            DeviceConfig.getInstance().setVolumeLimit(leAudioMicGainResult.getMicGain());
        }
    }

    @Override
    public void onStateChange(VoiceModeResult voiceModeResult) {
        DebugLog.debugWithTag(TAG, "VoiceModeResult:" + JSON.toJSONString(voiceModeResult));
        DeviceConfig.getInstance().setVoiceMode(voiceModeResult.getVoiceMode());
    }

    @Override
    public void onStateChange(VoiceStatusResult voiceStatusResult) {
        DebugLog.debugWithTag(TAG, "VoiceStatusResult:" + JSON.toJSONString(voiceStatusResult));
        // Replaces the whole voice-state value in DeviceConfig, not one channel's entry.
        DeviceConfig.getInstance().setVoiceStates(voiceStatusResult.getVoiceSwitch());
    }

    @Override
    public void onStateChange(ChannelModeResult channelModeResult) {
        DebugLog.debugWithTag(TAG, "ChannelModeResult:" + JSON.toJSONString(channelModeResult));
        DeviceConfig.getInstance().setChannelMode(channelModeResult.getChannelMode());
    }

    @Override
    public void onStateChange(PowerOffReasonResult powerOffReasonResult) {
        DebugLog.debugWithTag(TAG, "PowerOffReasonResult:" + JSON.toJSONString(powerOffReasonResult));
    }

    @Override
    public void onStateChange(DevLogResult devLogResult) {
        DebugLog.debugWithTag(TAG, "DevLogResult:" + JSON.toJSONString(devLogResult));
    }

    /**
     * Dev 1 selects the TX1 slots and any other dev selects TX2. The in/out status is written both
     * to the inside flag and to that TX's charge status (slot 2 or 3).
     */
    @Override
    public void onStateChange(TXInOutStatusResult txInStatusResult) {
        DebugLog.debugWithTag(TAG, "TXInOutStatusResult:" + JSON.toJSONString(txInStatusResult));
        if (txInStatusResult.getDev() == 1) {
            DeviceConfig.getInstance().setInsideStatus1(txInStatusResult.getStatus());
            DeviceConfig.getInstance().setChargeStatus2(txInStatusResult.getStatus());
            if (txInStatusResult.getStatus() == 1) {
                // On insertion (status 1) the LE Audio connection flag is cleared, so presence
                // then depends on insideStatus1 together with RX's insideStatus0.
                DeviceConfig.getInstance().setConnStatus0(0);
                DeviceInfoManager.getInstance().queryTx1Status();
                if (DeviceConfig.getInstance().getDeviceInfo1() == null) DeviceInfoManager.getInstance().queryTx1Info();
            } else {
                // Any status other than 1 is treated as removal and disconnects TX1.
                DeviceInfoManager.getInstance().disconnectTx1();
            }
        } else {
            DeviceConfig.getInstance().setInsideStatus2(txInStatusResult.getStatus());
            DeviceConfig.getInstance().setChargeStatus3(txInStatusResult.getStatus());
            if (txInStatusResult.getStatus() == 1) {
                DeviceConfig.getInstance().setConnStatus1(0);
                DeviceInfoManager.getInstance().queryTx2Status();
                if (DeviceConfig.getInstance().getDeviceInfo2() == null) DeviceInfoManager.getInstance().queryTx2Info();
            } else {
                DeviceInfoManager.getInstance().disconnectTx2();
            }
        }
    }

    /**
     * Whatever the RX status is, both TX connection and inside flags are cleared, both TX are
     * disconnected, and connection 0 is posted for each. No charge or battery status is posted
     * here.
     */
    @Override
    public void onStateChange(RXInOutStatusResult rxInStatusResult) {
        DebugLog.debugWithTag(TAG, "RXInOutStatusResult:" + JSON.toJSONString(rxInStatusResult));
        DeviceConfig.getInstance().setInsideStatus0(rxInStatusResult.getStatus());
        DeviceConfig.getInstance().setChargeStatus(rxInStatusResult.getStatus());
        DeviceConfig.getInstance().setConnStatus0(0);
        DeviceConfig.getInstance().setConnStatus1(0);
        DeviceConfig.getInstance().setInsideStatus1(0);
        DeviceConfig.getInstance().setInsideStatus2(0);
        DeviceInfoManager.getInstance().disconnectTx1();
        DeviceInfoManager.getInstance().disconnectTx2();
        postConnStatus(ChannelRole.TX1, 0);
        postConnStatus(ChannelRole.TX2, 0);
    }

    @Override
    public void onStateChange(ChargingStateResult chargeResult) {
        DebugLog.debugWithTag(TAG, "ChargingStateResult:" + JSON.toJSONString(chargeResult));
        // Dev 1 writes ChargeStatus2, dev 2 ChargeStatus3 and dev 3 ChargeStatus; other dev values
        // are ignored. Nothing is posted, so the listener sees the new value only with the next
        // status post for that device.
        switch (chargeResult.getDev()) {
            case 1:
                DeviceConfig.getInstance().setChargeStatus2(chargeResult.getStatus());
                break;
            case 2:
                DeviceConfig.getInstance().setChargeStatus3(chargeResult.getStatus());
                break;
            case 3:
                DeviceConfig.getInstance().setChargeStatus(chargeResult.getStatus());
                break;
        }
    }

    @Override
    public void onStateChange(BatteryLevelResult batteryLevelResult) {
        DebugLog.debugWithTag(TAG, "BatteryLevelResult:" + JSON.toJSONString(batteryLevelResult));
        // Uses the same dev mapping as the charge callback: BatLevel2, BatLevel3 or BatLevel.
        // Nothing is posted here.
        switch (batteryLevelResult.getDev()) {
            case 1:
                DeviceConfig.getInstance().setBatLevel2(batteryLevelResult.getBatLevel());
                break;
            case 2:
                DeviceConfig.getInstance().setBatLevel3(batteryLevelResult.getBatLevel());
                break;
            case 3:
                DeviceConfig.getInstance().setBatLevel(batteryLevelResult.getBatLevel());
                break;
        }
    }

    /**
     * Runs only inside Runnables queued by postStatus, on the Handler's thread.
     */
    private void notifyStatusChanged(ChannelRole channelRole, int chargeStatus, int batLevel) {
        this.listener.onDeviceStatusChanged(channelRole, chargeStatus, batLevel);
    }

    private void notifyConnChanged(ChannelRole channelRole, int connStatus) {
        this.listener.onChannelStatus(channelRole, connStatus);
    }

    /**
     * The listener is checked when posting, and the arguments are captured in the Runnable, so the
     * listener receives the values as they were at post time.
     */
    public final void postStatus(ChannelRole channelRole, int chargeStatus, int batLevel) {
        if (this.listener != null) {
            handler.post(() -> notifyStatusChanged(channelRole, chargeStatus, batLevel));
        }
    }

    public final void postConnStatus(ChannelRole channelRole, int connStatus) {
        if (this.listener != null) {
            handler.post(() -> notifyConnChanged(channelRole, connStatus));
        }
    }
}
