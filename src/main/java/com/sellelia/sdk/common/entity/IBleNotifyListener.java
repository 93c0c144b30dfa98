/*
 * Implements eighteen listener interfaces in one class through eighteen onStateChange overloads,
 * one per result type, and every body is empty. The compiler picks the overload from the static
 * type of the argument, so each result class has its own entry point. The class is neither final
 * nor abstract, so a subclass can override only the notifications it needs and leave the rest as
 * no-ops. The only state it holds is a constant log tag.
 */
package com.sellelia.sdk.common.entity;

import com.sellelia.sdk.common.entity.device.AlreadyOTAModeResult;
import com.sellelia.sdk.common.entity.device.BatteryLevelResult;
import com.sellelia.sdk.common.entity.device.ChannelModeResult;
import com.sellelia.sdk.common.entity.device.ChargingStateResult;
import com.sellelia.sdk.common.entity.device.DevLogResult;
import com.sellelia.sdk.common.entity.device.LeAudioConnStatusResult;
import com.sellelia.sdk.common.entity.device.LeAudioMicGainResult;
import com.sellelia.sdk.common.entity.device.LeAudioRSSILevelResult;
import com.sellelia.sdk.common.entity.device.LeAudioSilenceStatusResult;
import com.sellelia.sdk.common.entity.device.PowerOffReasonResult;
import com.sellelia.sdk.common.entity.device.RXInOutStatusResult;
import com.sellelia.sdk.common.entity.device.TXInOutStatusResult;
import com.sellelia.sdk.common.entity.device.UpdateOATRetransferResult;
import com.sellelia.sdk.common.entity.device.UpdateOTACheckResult;
import com.sellelia.sdk.common.entity.device.UpdateOTAProgressResult;
import com.sellelia.sdk.common.entity.device.UpdateOTAReadyResult;
import com.sellelia.sdk.common.entity.device.VoiceModeResult;
import com.sellelia.sdk.common.entity.device.VoiceStatusResult;

import device2.ChargingStateListener;
import device2.BatteryLevelListener;
import device2.ChannelModeListener;
import device2.LeAudioConnStatusListener;
import device2.LeAudioMicGainListener;
import device2.LeAudioRssiListener;
import device2.LeAudioSilenceListener;
import device2.PowerOffReasonListener;
import device2.VoiceModeListener;
import device2.VoiceStatusListener;
import device2.TxInOutStatusListener;
import device2.RxInOutStatusListener;
import device2.DevLogListener;
import device2.AlreadyOtaModeListener;
import device2.UpdateOtaCheckListener;
import device2.UpdateOtaProgressListener;
import device2.UpdateOtaReadyListener;
import device2.UpdateOtaRetransferListener;

public class IBleNotifyListener implements
        ChargingStateListener,
        BatteryLevelListener,
        ChannelModeListener,
        LeAudioConnStatusListener,
        LeAudioMicGainListener,
        LeAudioRssiListener,
        LeAudioSilenceListener,
        PowerOffReasonListener,
        VoiceModeListener,
        VoiceStatusListener,
        TxInOutStatusListener,
        RxInOutStatusListener,
        DevLogListener,
        AlreadyOtaModeListener,
        UpdateOtaCheckListener,
        UpdateOtaProgressListener,
        UpdateOtaReadyListener,
        UpdateOtaRetransferListener {
    private final static String TAG = "IBleNotifyListener";
    /**
     * Power-off reason arrives here and is dropped unless a subclass overrides this method.
     */
    @Override
    public void onStateChange(PowerOffReasonResult powerOffReason) {

    }

    @Override
    public void onStateChange(AlreadyOTAModeResult alreadyOTAModeResult) {

    }

    /**
     * The check result carries chip, checkStatus and reason. With this empty body the check
     * outcome is ignored.
     */
    @Override
    public void onStateChange(UpdateOTACheckResult updateOTACheckResult) {

    }

    @Override
    public void onStateChange(UpdateOTAReadyResult updateOTAReadyResult) {

    }

    /**
     * Progress arrives as a chip and an int. Per the progress class notes the int runs from 0 to
     * 10000 as percent times 100, so 4250 means 42.50 percent.
     */
    @Override
    public void onStateChange(UpdateOTAProgressResult updateOTAProgressResult) {

    }

    /**
     * The retransfer result carries a long lastChunkNum, so an override must not narrow it to int
     * without checking its range.
     */
    @Override
    public void onStateChange(UpdateOATRetransferResult updateOATRetransferResult) {

    }

    @Override
    public void onStateChange(TXInOutStatusResult txInOutStatusResult) {

    }

    @Override
    public void onStateChange(RXInOutStatusResult rxInOutStatusResult) {

    }

    @Override
    public void onStateChange(ChargingStateResult chargingStateResult) {

    }

    /**
     * The battery level result gives dev and batLevel only; charge state comes in separately
     * through the ChargingStateResult overload.
     */
    @Override
    public void onStateChange(BatteryLevelResult batteryLevelResult) {

    }

    /**
     * Voice mode and voice status both deliver int arrays, which are null if the sender never set
     * them.
     */
    @Override
    public void onStateChange(VoiceModeResult voiceModeResult) {

    }

    @Override
    public void onStateChange(VoiceStatusResult voiceStatusResult) {

    }

    /**
     * This is the widest payload here: channel and connection status plus eight more fields,
     * including battery, disk space, mic gain, RSSI, silence and voice switch.
     */
    @Override
    public void onStateChange(LeAudioConnStatusResult leAudioConnStatusResult) {

    }

    @Override
    public void onStateChange(LeAudioMicGainResult leAudioMicGainResult) {

    }

    @Override
    public void onStateChange(LeAudioRSSILevelResult leAudioRSSILevelResult) {

    }

    @Override
    public void onStateChange(LeAudioSilenceStatusResult leAudioSilenceStatusResult) {

    }

    @Override
    public void onStateChange(ChannelModeResult channelModeResult) {

    }

    /**
     * Device log results arrive here. As with every other overload, nothing happens without a
     * subclass override.
     */
    @Override
    public void onStateChange(DevLogResult devLogResult) {

    }
}
