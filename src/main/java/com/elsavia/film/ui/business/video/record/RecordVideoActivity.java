/*
 * Runs the video recording screen: it hosts a camera view and keeps its device widgets
 * (connection, battery, voice mode, channel mode, audio beauty button) in step with a Bluetooth
 * device made of a station/RX and two transmitters, TX1 and TX2. Bluetooth connect callbacks
 * become messages on a main-looper handler. Notify events and command responses are first written
 * into the DeviceStateHolder singleton and then pushed to the view through runOnUiThread, so the
 * holder is the shared state that the refresh methods read back. Listeners are added in initData
 * and initView and removed in onDestroy, while the network receiver follows onResume/onPause. The
 * class also handles promotion and rights requests, lazy login, and EventBus actions that open
 * login, scan or device-info screens.
 */
package com.elsavia.film.ui.business.video.record;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import c.g.c.f_2;
import com.elsavia.film.R;
import com.elsavia.film.common.util.LogFileUtil;
import com.elsavia.film.common.util.LogUtil;
import com.elsavia.film.common.util.NetworkUtil;
import com.elsavia.film.core.mvp.MvpView;
import com.elsavia.film.core.widget.dialog.ConfirmDialog;
import com.elsavia.film.event.ActionEvent;
import com.elsavia.film.feature.device.DeviceStatusListener;
import com.elsavia.film.feature.dialog.AccountStateDialog;
import com.elsavia.film.feature.receiver.NetStateListener;
import com.elsavia.film.feature.receiver.ShutdownListener;
import com.elsavia.film.helper.permission.PermissionRequest;
import com.elsavia.film.helper.permission.PermissionTips;
import com.elsavia.film.manager.DeviceCallbackManager;
import com.elsavia.film.manager.DeviceCommandManager;
import com.elsavia.film.manager.DeviceStateHolder;
import com.elsavia.film.manager.PromotionManager;
import com.elsavia.film.manager.StatisticsUtil;
import com.elsavia.film.manager.UserManager;
import com.elsavia.kit.BleConnectManager;
import com.elsavia.kit.BleNotifyManager;
import com.elsavia.kit.ble.callback.BleConnectListener;

import com.alibaba.fastjson.JSON;
import com.elsavia.film.base.ui.BaseActivity;
import com.elsavia.film.databinding.ActivityRecordVideoBinding;
import com.elsavia.film.entity.login.OneKeyLoginResponseEntity;
import com.elsavia.film.entity.response.MyRightListRes;
import com.elsavia.film.entity.response.PromotionRes;
import com.elsavia.film.hardware.ControlStatus;
import com.elsavia.film.hardware.DeviceInfo;
import com.elsavia.film.hardware.DeviceStatus;
import com.elsavia.film.hardware.LEAudioStatus;
import com.elsavia.film.http.ApiScheduler;
import com.elsavia.film.http.Precondition;
import com.elsavia.film.http.UseCaseException;
import com.elsavia.film.http.api.ApiService;
import com.elsavia.film.http.api.DefaultBaseObserver;
import com.elsavia.film.http.base.BaseRes;
import com.elsavia.film.tool.login.UnifiedLoginManager;
import com.elsavia.film.ui.BleScanActivity;
import com.elsavia.film.ui.DeviceInfoActivity;
import com.elsavia.film.ui.broadcast.NetStateChangeReceiver;
import com.elsavia.film.ui.broadcast.ShutdownBroadcastReceiver;
import com.elsavia.film.ui.widget.IRecCameraView;
import com.elsavia.film.util.AppPrivacyHelper;
import com.elsavia.ztapp.unified.manager.LoginManager;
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

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordVideoActivity extends BaseActivity<Object, Object> implements MvpView {
    /**
     * View binding created in onCreate; every UI path below goes through binding.recCameraView, so
     * none of them may run before onCreate has inflated it.
     */
    public ActivityRecordVideoBinding binding;
    public static final String TAG = RecordVideoActivity.class.getSimpleName();
    /**
     * 是否已连接设备
     */
    public boolean deviceConnected = false;
    /**
     * 设备指令管理
     */
    public DeviceCommandManager deviceManager;
    /**
     * 登录相关
     */
    public LoginManager loginManager;
    /**
     * 网络改变监听
     */
    public NetStateChangeReceiver netStateReceiver;
    /**
     * 关机广播监听
     */
    public ShutdownBroadcastReceiver shutdownReceiver;
    /**
     * 蓝牙连接状态监听
     */
    public final BleConnectListener bleConnectListener =
            new BleConnectListener() {
                @Override
                public void onConnected() {
                    LogUtil.d(TAG, "蓝牙设备连接: OTA：" + BleConnectManager.getInstance().getOtaState());
                    // Dropping any still-queued connect message first means a burst of callbacks
                    // leaves at most one pending connect update in the queue.
                    handler.removeMessages(MESSAGE_BLE_CONNECTED);
                    Message msg = Message.obtain();
                    msg.what = MESSAGE_BLE_CONNECTED;
                    handler.sendMessage(msg);
                }

                @Override
                public void onDisconnected(int i, int i1) {
                    LogUtil.d(TAG, "蓝牙设备断开");
                    // Same de-duplication for disconnects; MESSAGE_DEVICE_CONNECTED also removes
                    // pending disconnect messages, so a fresh station-info reply cancels a stale
                    // queued disconnect.
                    handler.removeMessages(MESSAGE_BLE_DISCONNECTED);
                    Message msg = Message.obtain();
                    msg.what = MESSAGE_BLE_DISCONNECTED;
                    handler.sendMessage(msg);
                }
            };
    /**
     * Message codes for handler; 5 is not used, and the values only need to differ from one
     * another.
     */
    private static final int MESSAGE_BLE_CONNECTED = 1;
    private static final int MESSAGE_BLE_DISCONNECTED = 2;
    private static final int MESSAGE_GO_SCAN_BLE = 3;
    private static final int MESSAGE_FETCH_PROMOTION = 4;
    private static final int MESSAGE_DEVICE_CONNECTED = 6;
    @SuppressLint("HandlerLeak")
    public Handler handler =
            new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case MESSAGE_BLE_CONNECTED:
                            binding.recCameraView.setDeviceStatus(true);
                            break;
                        case MESSAGE_BLE_DISCONNECTED:
                            binding.recCameraView.setDeviceStatus(false);
                            //断开连接时，隐藏音频特效按钮
                            binding.recCameraView.setAudioBeatityBtnVisibility(View.INVISIBLE);
                            break;
                        case MESSAGE_GO_SCAN_BLE:
                            binding.recCameraView.goScanActivity();
                            break;
                        case MESSAGE_FETCH_PROMOTION:
                            // The free state is written by fetchPromotions as 2 when a promotion
                            // is valid and 1 when not; any other value, such as an unset state,
                            // leaves the image unchanged.
                            if (PromotionManager.getInstance().getFreeState() == 1) {
                                binding.recCameraView.setFreeImage(R.mipmap.non_rtt_free_image);
                            } else if (PromotionManager.getInstance().getFreeState() == 2) {
                                binding.recCameraView.setFreeImage(R.drawable.image_player_limit_free);
                            }
                            break;
                        case MESSAGE_DEVICE_CONNECTED:
                            // Sent from onStationInfo after a successful station-info reply;
                            // refreshDeviceUi itself posts its three view updates with
                            // runOnUiThread.
                            refreshDeviceUi();
                            handler.removeMessages(MESSAGE_BLE_DISCONNECTED);

                            DeviceInfo deviceInfo = DeviceStateHolder.getInstance().getStationInfo();
                            // The button is shown when the station firmware fails checkFwVersion,
                            // or otherwise when the stored audio beauty mode is nonzero. With no
                            // station info the choice rests on the mode alone: mode 0 hides it,
                            // mode 3 shows it.
                            if ((deviceInfo != null)
                                    && !DeviceStateHolder.getInstance().checkFwVersion(deviceInfo.getFwVer())) {
                                //显示音频美化按钮
                                binding.recCameraView.setAudioBeatityBtnVisibility(View.VISIBLE);
                            } else if (DeviceStateHolder.getInstance().getAudioBeautyMode() != 0) {
                                //显示音频美化按钮
                                binding.recCameraView.setAudioBeatityBtnVisibility(View.VISIBLE);
                            } else {
                                //隐藏音频美化按钮
                                binding.recCameraView.setAudioBeatityBtnVisibility(View.INVISIBLE);
                            }
                            break;
                    }
                }
            };
    /**
     * 网络监听
     */
    public final NetStateListener netStateListener =
            new NetStateListener() {
                @Override
                public void onNetStateChanged(boolean isAvailable) {
                    // The receiver may call back off the UI thread, so the view update is posted
                    // with runOnUiThread.
                    runOnUiThread(() -> networkStateChange(isAvailable));
                }
                private void networkStateChange(boolean isAvailable) {
                    binding.recCameraView.networkStateChange(isAvailable);
                }
            };
    /**
     * 关机监听
     */
    public final ShutdownListener shutdownListener =
            new ShutdownListener() {
                @Override
                public void onShutdown() {
                    LogUtil.d(TAG, "shutdown oncall");
                    // Written to the log file as well as logcat, so the event is kept even if the
                    // process is about to go down.
                    LogFileUtil.write(TAG, "shutdown oncall", null);
                    runOnUiThread(() -> shutdownOnCall());
                }
                private void shutdownOnCall() {
                    binding.recCameraView.shutdownonCall();
                }
            };
    /**
     * Handles unsolicited device notifications: some types are only logged, while connection,
     * voice, channel and RX in/out changes are stored in DeviceStateHolder first and then shown
     * through runOnUiThread helpers defined at the end of this listener.
     */
    public final IBleNotifyListener bleNotifyListener =
            new IBleNotifyListener() {
                @Override
                public void onStateChange(@NonNull ChargingStateResult chargingStateResult) {
                    LogUtil.d(TAG, "ChargingStateResult:" + JSON.toJSONString(chargingStateResult));

                }

                @Override
                public void onStateChange(@NonNull BatteryLevelResult batteryLevelResult) {
                    LogUtil.d(TAG, "BatteryLevelResult:" + JSON.toJSONString(batteryLevelResult));

                }

                @Override
                public void onStateChange(@NonNull LeAudioConnStatusResult leAudioConnStatusResult) {
                    String resultStr = JSON.toJSONString(leAudioConnStatusResult);
                    LogUtil.d(TAG, "LeAudioConnStatusResult:" + resultStr);
                    // A connection status of 1 means the transmitter on this channel is linked;
                    // any other value follows the disconnect path below.
                    if (leAudioConnStatusResult.getConnStatus() == 1) {
                        // The result is serialized and parsed back as LEAudioStatus, so the fields
                        // are copied by matching JSON names rather than by getters on the result
                        // type.
                        LEAudioStatus br = JSON.parseObject(resultStr, LEAudioStatus.class);
                        DeviceStatus deviceStatus = new DeviceStatus();
                        deviceStatus.setErrCode(br.getErrCode());
                        deviceStatus.setOptNum(br.getOptNum());
                        deviceStatus.setOpt(br.getOpt());
                        // Charge status is always written as 0 here, since this event's data is
                        // not used for it.
                        deviceStatus.setChargeStatus(0);
                        deviceStatus.setBatLevel(br.getBatLevel());
                        deviceStatus.setDiskFree(br.getDiskFree());
                        deviceStatus.setDiskTotal(br.getDiskTotal());
                        deviceStatus.setAudioBackup(br.getAudioBackup());
                        // Channel 0 is TX1 and every other channel value is handled as TX2; dev 1
                        // or 2 tags which transmitter the built status belongs to.
                        if (leAudioConnStatusResult.getChan() == 0) {
                            deviceStatus.setDev(1);
                            DeviceStateHolder.getInstance().setTx1InOutState(0);
                            DeviceStateHolder.getInstance().setTx1MicGain(br.getMicGain());
                            // The shared voice-switch array is read, one slot is changed (index 0
                            // for TX1, 1 for TX2) and the array is stored back, so the other
                            // transmitter's slot keeps its value.
                            int[] voiceSwitch = DeviceStateHolder.getInstance().getVoiceSwitch();
                            voiceSwitch[0] = br.getVoiceSwitch();
                            DeviceStateHolder.getInstance().setVoiceSwitch(voiceSwitch);
                            DeviceStateHolder.getInstance().setTx1Status(deviceStatus);
                            // The connection state must be set to 1 before refreshTx1State, which
                            // only keeps the status and shows the battery when the state is 1 or
                            // both in/out states are 1.
                            DeviceStateHolder.getInstance().setTx1ConnState(1);
                            refreshTx1State();
                        } else {
                            deviceStatus.setDev(2);
                            DeviceStateHolder.getInstance().setTx2InOutState(0);
                            DeviceStateHolder.getInstance().setTx2MicGain(br.getMicGain());
                            int[] voiceSwitch = DeviceStateHolder.getInstance().getVoiceSwitch();
                            voiceSwitch[1] = br.getVoiceSwitch();
                            DeviceStateHolder.getInstance().setVoiceSwitch(voiceSwitch);
                            DeviceStateHolder.getInstance().setTx2Status(deviceStatus);
                            DeviceStateHolder.getInstance().setTx2ConnState(1);
                            refreshTx2State();
                        }
                    } else {
                        // Disconnect path: the transmitter's connection state and stored status
                        // are cleared and its voice slot is reset to 0.
                        int[] voiceSwitch = DeviceStateHolder.getInstance().getVoiceSwitch();
                        if (leAudioConnStatusResult.getChan() == 0) {
                            DeviceStateHolder.getInstance().setTx1ConnState(0);
                            DeviceStateHolder.getInstance().setTx1Status(null);
                            if (voiceSwitch != null) {
                                voiceSwitch[0] = 0;
                                // In channel mode 0 or 2, if the other transmitter is also
                                // disconnected, both voice slots are cleared. Example: mode 2, TX1
                                // drops while TX2 state is 0, so {1,1} becomes {0,0}; in mode 1
                                // only slot 0 is cleared.
                                if (DeviceStateHolder.getInstance().getChannelMode() == 0
                                        || DeviceStateHolder.getInstance().getChannelMode() == 2) {
                                    if (DeviceStateHolder.getInstance().getTx2ConnState() == 0) {
                                        voiceSwitch[1] = 0;
                                    }
                                }
                                DeviceStateHolder.getInstance().setVoiceSwitch(voiceSwitch);
                            }
                            runOnUiThread(() -> clearTx1Battery());
                        } else {
                            DeviceStateHolder.getInstance().setTx2ConnState(0);
                            DeviceStateHolder.getInstance().setTx2Status(null);
                            if (voiceSwitch != null) {
                                voiceSwitch[1] = 0;
                                if (DeviceStateHolder.getInstance().getChannelMode() == 0
                                        || DeviceStateHolder.getInstance().getChannelMode() == 2) {
                                    if (DeviceStateHolder.getInstance().getTx1ConnState() == 0) {
                                        voiceSwitch[0] = 0;
                                    }
                                }
                                DeviceStateHolder.getInstance().setVoiceSwitch(voiceSwitch);
                            }
                            runOnUiThread(() -> clearTx2Battery());
                        }
                    }

                    // Runs for both connect and disconnect, so the view's TX connection indicator
                    // always receives the reported status value.
                    if (leAudioConnStatusResult.getChan() == 0) {
                        runOnUiThread(() -> updateTx1Connected(leAudioConnStatusResult));
                    } else {
                        runOnUiThread(() -> updateTx2Connected(leAudioConnStatusResult));
                    }
                }

                @Override
                public void onStateChange(@NonNull LeAudioSilenceStatusResult leAudioSilenceStatusResult) {
                    LogUtil.d(TAG, "LeAudioSilenceStatusResult:" + JSON.toJSONString(leAudioSilenceStatusResult));
                }

                @Override
                public void onStateChange(@NonNull LeAudioMicGainResult leAudioMicGainResult) {
                    LogUtil.d(TAG, "LeAudioMicGainResult:" + JSON.toJSONString(leAudioMicGainResult));

                }

                @Override
                public void onStateChange(@NonNull VoiceModeResult voiceModeResult) {
                    LogUtil.d(TAG, "VoiceModeResult:" + JSON.toJSONString(voiceModeResult));
                    // The holder is updated before the UI post, so code that reads the voice mode
                    // back sees the new value even before the view has redrawn.
                    DeviceStateHolder.getInstance().setVoiceMode(voiceModeResult.getVoiceMode());
                    runOnUiThread(() -> updateVoiceMode(voiceModeResult));
                }

                @Override
                public void onStateChange(@NonNull VoiceStatusResult voiceStatusResult) {
                    LogUtil.d(TAG, "VoiceStatusResult:" + JSON.toJSONString(voiceStatusResult));
                    DeviceStateHolder.getInstance().setVoiceSwitch(voiceStatusResult.getVoiceSwitch());
                    runOnUiThread(() -> updateVoiceState(voiceStatusResult));
                }

                @Override
                public void onStateChange(@NonNull ChannelModeResult channelModeResult) {
                    LogUtil.d(TAG, "ChannelModeResult:" + JSON.toJSONString(channelModeResult));

                    DeviceStateHolder.getInstance().setChannelMode(channelModeResult.getChannelMode());
                    runOnUiThread(() -> updateChannelMode(channelModeResult));
                }

                @Override
                public void onStateChange(@NonNull PowerOffReasonResult powerOffReasonResult) {
                    LogUtil.d(TAG, "PowerOffReasonResult:" + JSON.toJSONString(powerOffReasonResult));

                }

                @Override
                public void onStateChange(@NonNull DevLogResult devLogResult) {
                    LogUtil.d(TAG, "PowerOffReasonResult:" + JSON.toJSONString(devLogResult));

                }

                @Override
                public void onStateChange(TXInOutStatusResult txInOutStatusResult) {
                    LogUtil.d(TAG, "TXInOutStatusResult:" + JSON.toJSONString(txInOutStatusResult));

                }

                @Override
                public void onStateChange(@NonNull RXInOutStatusResult rxInOutStatusResult) {
                    LogUtil.d(TAG, "RXInOutStatusResult:" + JSON.toJSONString(rxInOutStatusResult));
                    // The same RX status value is stored both as the RX in/out state and as the RX
                    // status.
                    DeviceStateHolder.getInstance().setRxInOutState(rxInOutStatusResult.getStatus());
                    DeviceStateHolder.getInstance().setRxStatus(rxInOutStatusResult.getStatus());

                    // An RX in/out change resets both transmitters to not connected and not
                    // in/out, so the next refreshTx1State or refreshTx2State clears their status
                    // and battery until new events arrive.
                    DeviceStateHolder.getInstance().setTx1ConnState(0);
                    DeviceStateHolder.getInstance().setTx2ConnState(0);
                    DeviceStateHolder.getInstance().setTx1InOutState(0);
                    DeviceStateHolder.getInstance().setTx2InOutState(0);

                    // Three separate posts run in order on the UI thread: the audio beauty button
                    // is refreshed first, then both TX indicators are set to 0.
                    runOnUiThread(() -> updateAudioBeautyBtn());
                    runOnUiThread(() -> setTx1Disconnected());
                    runOnUiThread(() -> setTx2Disconnected());
                }

                private void updateTx1Connected(LeAudioConnStatusResult result) {
                    binding.recCameraView.setTx1Connected(result.getConnStatus());
                }

                private void updateTx2Connected(LeAudioConnStatusResult result) {
                    binding.recCameraView.setTx2Connected(result.getConnStatus());
                }

                private void updateVoiceMode(VoiceModeResult result) {
                    binding.recCameraView.setVoiceMode(result.getVoiceMode());
                }

                private void updateVoiceState(VoiceStatusResult result) {
                    binding.recCameraView.setVoiceState(result.getVoiceSwitch());
                }

                private void updateChannelMode(ChannelModeResult result) {
                    binding.recCameraView.setChannelMode(result.getChannelMode());
                }

                private void updateAudioBeautyBtn() {
                    binding.recCameraView.updateAudioBeatityBtnStatus();
                }

                private void setTx1Disconnected() {
                    binding.recCameraView.setTx1Connected(0);
                }

                private void setTx2Disconnected() {
                    binding.recCameraView.setTx2Connected(0);
                }

                private void clearTx1Battery() {
                    binding.recCameraView.setTx1Battery(0, 0);
                }

                private void clearTx2Battery() {
                    binding.recCameraView.setTx2Battery(0, 0);
                }
            };
    /**
     * Registered with DeviceCallbackManager in initData and removed in onDestroy; it receives
     * replies to device commands.
     */
    public final DeviceStatusListener promptListener = new DeviceStatusCallback();

    public class DeviceStatusCallback implements DeviceStatusListener {
        /**
         * Read once, when the activity builds this callback during field initialization, and later
         * passed as the message object in onStationInfo; later connection changes do not update
         * it.
         */
        public final boolean connected = BleConnectManager.getInstance().isConnected();

        @Override
        public void onTx1Status(String data, String resultCode, DeviceStatus deviceStatus) {
            LogUtil.d(TAG, "onTx1Status:" + data);
            // Result "000" with error code 0 stores the new status. "000" with code 32000, or
            // result "103", fall back to the last known TX1 status if one exists. Every other
            // case, including those codes with no last status, clears the status and the shown
            // battery.
            if ("000".equals(data) && deviceStatus.getErrCode() == 0) {
                //上一次的操作TX1运行正常
                DeviceStateHolder.getInstance().setTx1Status(deviceStatus);
                refreshTx1State();
            } else if ("000".equals(data) && deviceStatus.getErrCode() == 32000
                    && DeviceStateHolder.getInstance().getTx1LastStatus() != null) {
                DeviceStateHolder.getInstance().setTx1Status(DeviceStateHolder.getInstance().getTx1LastStatus());
                refreshTx1State();
            } else if ("103".equals(data) && DeviceStateHolder.getInstance().getTx1LastStatus() != null) {
                DeviceStateHolder.getInstance().setTx1Status(DeviceStateHolder.getInstance().getTx1LastStatus());
                refreshTx1State();
            } else {
                //否则,TX1异常
                DeviceStateHolder.getInstance().setTx1Status(null);
                runOnUiThread(() -> clearTx1Battery());
            }
        }

        @Override
        public void onStationInfo(String data, String resultCode, DeviceInfo deviceInfo) {
            // Only result "000" stores the station info; the handler then decides on the audio
            // beauty button from that info's firmware version.
            if ("000".equals(data)) {
                DeviceStateHolder.getInstance().setStationInfo(deviceInfo);
                handler.removeMessages(MESSAGE_DEVICE_CONNECTED);
                Message msg = handler.obtainMessage();
                msg.what = MESSAGE_DEVICE_CONNECTED;
                msg.obj = connected;
                handler.sendMessage(msg);
            }
        }

        @Override
        public void onStationControl(int action, String data, String resultCode, ControlStatus controlStatus) {

        }

        @Override
        public void onTx2Info(String data, String resultCode, DeviceInfo deviceInfo) {
            // TX2 info is stored only on result "000" with error code 0; any other reply keeps the
            // previous info.
            if ("000".equals(data) && deviceInfo.getErrCode() == 0) {
                DeviceStateHolder.getInstance().setTx2Info(deviceInfo);
            }
        }

        @Override
        public void onTx1Control(int action, String data, String resultCode, ControlStatus controlStatus) {

        }

        @Override
        public void onTx2Control(int action, String data, String resultCode, ControlStatus controlStatus) {

        }

        @Override
        public void onStationStatus(String data, String resultCode, DeviceStatus deviceStatus) {
            // Other result codes leave the stored station status as it was.
            if ("000".equals(data)) {
                DeviceStateHolder.getInstance().setStationStatus(deviceStatus);
            }
        }

        @Override
        public void onTx2Status(String data, String resultCode, DeviceStatus deviceStatus) {
            LogUtil.d(TAG, "onTx2Status:" + data);
            // Same rules as onTx1Status, applied to the TX2 slots in DeviceStateHolder.
            if ("000".equals(data) && deviceStatus.getErrCode() == 0) {
                //上一次的操作TX2运行正常
                DeviceStateHolder.getInstance().setTx2Status(deviceStatus);
                refreshTx2State();
            } else if ("000".equals(data) && deviceStatus.getErrCode() == 32000
                    && DeviceStateHolder.getInstance().getTx2LastStatus() != null) {
                DeviceStateHolder.getInstance().setTx2Status(DeviceStateHolder.getInstance().getTx2LastStatus());
                refreshTx2State();
            } else if ("103".equals(data) && DeviceStateHolder.getInstance().getTx2LastStatus() != null) {
                DeviceStateHolder.getInstance().setTx2Status(DeviceStateHolder.getInstance().getTx2LastStatus());
                refreshTx2State();
            } else {
                //否则,TX2异常
                DeviceStateHolder.getInstance().setTx2Status(null);
                runOnUiThread(() -> clearTx2Battery());
            }

        }

        @Override
        public void onTx1Info(String data, String resultCode, DeviceInfo deviceInfo) {
            if ("000".equals(data) && deviceInfo.getErrCode() == 0) {
                DeviceStateHolder.getInstance().setTx1Info(deviceInfo);
            }
        }
    }

    public static void startFromFragment(Fragment fragment) {
        // Does nothing for a null fragment or one not attached to a context, since no Intent can
        // be built.
        if (fragment == null) {
            return;
        }
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        fragment.startActivity(new Intent(context, RecordVideoActivity.class));
        // The custom open animation is applied only when the fragment's context is an Activity;
        // otherwise the system default transition is kept.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.activity_open, R.anim.activity_hold);
        }
    }

    @Override
    public void initData() {
        // Adds the command-reply callback, the connect listener, the shutdown receiver and the
        // notify listener; onDestroy removes each of these, and the network receiver is handled in
        // onResume/onPause instead.
        DeviceCallbackManager.getInstance().addDeviceStatusListener(promptListener);
        deviceManager = new DeviceCommandManager(this);
        registerBleListener();
        shutdownReceiver = new ShutdownBroadcastReceiver();
        shutdownReceiver.setListener(shutdownListener);
        registerShutdownReceiver();
        BleNotifyManager.getInstance().addNotifyListener(bleNotifyListener);
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy; both onMessageEvent subscribers depend on
        // this registration.
        EventBus.getDefault().register(this);
        deviceConnected = BleConnectManager.getInstance().isConnected();
        // When a device is already linked as the screen opens, the view is filled from the values
        // cached in DeviceStateHolder instead of waiting for new events.
        if (deviceConnected) {
            binding.recCameraView.setDeviceStatus(true);
            refreshDeviceUi();
            refreshTx1State();
            refreshTx2State();

            if (DeviceStateHolder.getInstance().getStationInfo() != null) {
                // Passing checkFwVersion makes the button follow the audio beauty mode, nonzero
                // shows it; failing shows it always. With no station info the button is left as
                // the view set it.
                if (DeviceStateHolder.getInstance().checkFwVersion(
                        DeviceStateHolder.getInstance().getStationInfo().getFwVer())) {
                    if (DeviceStateHolder.getInstance().getAudioBeautyMode() != 0) {
                        //显示音频美化按钮
                        binding.recCameraView.setAudioBeatityBtnVisibility(View.VISIBLE);
                    } else {
                        //隐藏音频美化按钮
                        binding.recCameraView.setAudioBeatityBtnVisibility(View.INVISIBLE);
                    }
                } else {
                    //显示音频美化按钮
                    binding.recCameraView.setAudioBeatityBtnVisibility(View.VISIBLE);
                }
            }
        }

        // Auto-connect starts only after privacy consent, when no device is linked and when the
        // static autoConnecting flag shows no attempt is already running, which avoids a second
        // attempt from another screen.
        if (!AppPrivacyHelper.getInstance().isPrivacyNotAgreed() && !deviceConnected
                && !DeviceCommandManager.autoConnecting) {
            deviceManager.autoConnect();
        }
    }

    @Override
    public boolean needEvent() {
        return false;
    }

    @Override
    public void initListener() {
        // The view asks the host to show permission tips; the runnable is passed on so it can run
        // once the request is handled.
        binding.recCameraView.setOnCheckPermissionListener((request, run) -> {
            showPermissionDialog(request, run);
        });
        binding.recCameraView.setRecordStateListener(new IRecCameraView.RecordStateListener() {
            @Override
            public void onStartRecord() {

            }

            @Override
            public void onStopRecord() {

            }

            // After a recording is saved the screen closes; this is also how a confirmed
            // back-press exit ends, via stopRecordAndDismiss.
            @Override
            public void onAfterRecordSuccess() {
                finish();
            }

            @Override
            public void onEndRecordAnim() {

            }
        });
    }

    /**
     * Each step is its own runOnUiThread, so the method can be called from any thread; on the UI
     * thread they run in the listed order.
     */
    public final void refreshDeviceUi() {
        runOnUiThread(() -> updateAudioBeautyBtn());
        runOnUiThread(() -> initAudioBeautyDialog());
        runOnUiThread(() -> refreshRxBattery());
    }

    private void initAudioBeautyDialog() {
        binding.recCameraView.initAudioBeautityDialog();
    }

    private void updateAudioBeautyBtn() {
        binding.recCameraView.updateAudioBeatityBtnStatus();
    }

    /**
     * 刷新RX电池
     */
    private void refreshRxBattery() {
        binding.recCameraView.setRxBattery(DeviceStateHolder.getInstance().getRxBatteryLevel(),
                DeviceStateHolder.getInstance().getRxChargeState());
    }

    public final void refreshTx1State() {
        // The TX1 battery is shown if TX1 is connected (state 1) or if both TX1 and RX in/out
        // states are 1. Example: conn 0, TX in/out 1, RX in/out 1 shows the battery; conn 0, TX
        // in/out 1, RX in/out 0 clears it and drops the stored status.
        if (DeviceStateHolder.getInstance().getTx1ConnState() != 1
                && (DeviceStateHolder.getInstance().getTx1InOutState() != 1
                || DeviceStateHolder.getInstance().getRxInOutState() != 1)) {
            //TX1 异常
            DeviceStateHolder.getInstance().setTx1Status(null);
            runOnUiThread(() -> clearTx1Battery());
        } else {
            runOnUiThread(() -> refreshTx1Battery());
        }
    }

    private void refreshTx1Battery() {
        binding.recCameraView.setTx1Battery(DeviceStateHolder.getInstance().getTx1BatteryLevel(),
                DeviceStateHolder.getInstance().getTx1ChargeState());
    }

    private void clearTx1Battery() {
        binding.recCameraView.setTx1Battery(0, 0);
    }

    public final void refreshTx2State() {
        // Same rule as refreshTx1State, read from the TX2 slots.
        if (DeviceStateHolder.getInstance().getTx2ConnState() != 1
                && (DeviceStateHolder.getInstance().getTx2InOutState() != 1
                || DeviceStateHolder.getInstance().getRxInOutState() != 1)) {
            //TX2 异常
            DeviceStateHolder.getInstance().setTx2Status(null);
            runOnUiThread(() -> clearTx2Battery());
        } else {
            runOnUiThread(() -> refreshTx2Battery());
        }
    }

    private void refreshTx2Battery() {
        binding.recCameraView.setTx2Battery(DeviceStateHolder.getInstance().getTx2BatteryLevel(),
                DeviceStateHolder.getInstance().getTx2ChargeState());
    }

    private void clearTx2Battery() {
        binding.recCameraView.setTx2Battery(0, 0);
    }

    /**
     * 是否正在拍摄或暂停中
     *
     * @return 是否正在拍摄
     */
    public final boolean isRecording() {
        // A paused recording counts as recording, so onBackPressed asks for confirmation in both
        // states.
        return binding.recCameraView.isCameraPause() || binding.recCameraView.isRecord();
    }

    /**
     * 重置麦克风状态
     */
    public final void resetMicState() {
        // Returns quietly if called before initData has created the command manager.
        if (deviceManager == null) {
            return;
        }
        // The manager is marked cancelled before scanning and connecting are stopped; any open
        // connect dialogs are then dismissed.
        deviceManager.setCancelled(true);
        deviceManager.stopScan();
        if (deviceManager.isConnecting()) {
            deviceManager.cancelConnect();
        }
        deviceManager.dismissDialogs();
    }

    /**
     * 注册蓝牙监听
     */
    public final void registerBleListener() {
        LogUtil.d(TAG, "registerBleConnectStatusListener");
        BleConnectManager.getInstance().registerConnectListener(bleConnectListener);
    }

    /**
     * 注册网络变化接收器
     */
    public final void registerNetReceiver() {
        // Uses the connectivity-change action string; netStateReceiver must already exist, which
        // onResume ensures before calling this.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(netStateReceiver, filter);
    }

    /**
     * 注册关机广播接收器
     */
    public final void registerShutdownReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SHUTDOWN);
        registerReceiver(shutdownReceiver, filter);
    }

    /**
     * 获取限免活动信息
     */
    public final void fetchPromotions() {
        // Skips the request with no network or before privacy consent; in either case the free
        // image stays as it was.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            //没有网络的时候，不需要再请求网络
            return;
        }
        if (AppPrivacyHelper.getInstance().isPrivacyNotAgreed()) {
            return;
        }
        // The response is checked by Precondition.checkSuccess and scheduled by ApiScheduler
        // before the observer's onSuccess or onFailure runs.
        ApiService.newInstance(2)
                .getPromotionList()
                .map(Precondition::checkSuccess)
                .compose(ApiScheduler.getObservableScheduler())
                .doOnSubscribe(disposable -> {
                })
                .subscribe(
                        new DefaultBaseObserver<BaseRes<List<PromotionRes>>>() {
                            @Override
                            public void onSuccess(BaseRes<List<PromotionRes>> data) {
                                LogUtil.d(TAG, "promption info：" + JSON.toJSONString(data.getBiz()));
                                List<PromotionRes> promotionList = data.getBiz();
                                if (promotionList != null) {
                                    // The "NonRttLimitFree" promotion sets the non-RTT state and
                                    // every other name sets the general free state, valid as 2 and
                                    // invalid as 1. With several other promotions the last one in
                                    // the list sets the final value.
                                    for (PromotionRes promotion : promotionList) {
                                        if (promotion.getPromotionName().equals("NonRttLimitFree")) {
                                            PromotionManager.getInstance().setNonRttFreeState(promotion.isValid() ? 2 : 1);
                                        } else {
                                            PromotionManager.getInstance().setFreeState(promotion.isValid() ? 2 : 1);
                                        }
                                    }
                                    // Sent only when the list is non-null; the handler shows the
                                    // image that matches the general free state.
                                    handler.sendEmptyMessage(MESSAGE_FETCH_PROMOTION);
                                }
                            }

                            @Override
                            public void onFailure(UseCaseException e) {
                                LogUtil.d(TAG, "promotion info request error：" + e.getMsg());
                            }
                        });
    }

    /**
     * 登录
     */
    public final void initLogin() {
        // Makes the method idempotent: onResume calls it every time, but only the first call
        // creates and wires the LoginManager.
        if (loginManager != null) {
            return;
        }
        loginManager =
                new LoginManager(this);
        loginManager.setListener(new LoginManager.LoginCallBackListener() {
            @Override
            public void onLoginSuc(String userInfoStr1) {
                LogUtil.d(TAG, "onLoginSuc");
                OneKeyLoginResponseEntity entity = new f_2().i(userInfoStr1, OneKeyLoginResponseEntity.class);
                // The user is saved before the view is told and before UnifiedLoginManager is
                // told, so both see the stored login.
                UserManager.getInstance().saveUser(entity);//保存用户信息
                runOnUiThread(() -> notifyLoginAction());
                UnifiedLoginManager.getInstance().onLoginSuccess();

            }

            @Override
            public void onWeCatInfo(String info) {

            }

            @Override
            public void onOffline() {
                LogUtil.d(TAG, "onOffline");
            }

            @Override
            public void onDataEvent(String s, String s1, HashMap<String, String> hashMap) {
                LogUtil.d(TAG, "onDataEvent");
                // Forwards the login SDK's event name, label and parameters unchanged to
                // StatisticsUtil.
                StatisticsUtil.onEvent(s, s1, hashMap);
            }
        });
    }

    /**
     * 开始登录
     */
    private void startLogin() {
        // Requires initLogin to have run; it is reached from onMessageEvent when an action needs a
        // logged-in user.
        loginManager.startLogin();
    }

    private void notifyLoginAction() {
        binding.recCameraView.onLoginAction();
    }

    public final void showPermissionDialog(PermissionRequest request, Runnable ok) {
        // Tips are anchored to the root view, and ok runs through PermissionTips once the request
        // goes ahead.
        showPermissionTips(PermissionTips.create(this, request, binding.getRoot(), ok));
    }

    public void openBleScan() {
        Intent scanIntent = new Intent();
        scanIntent.setClass(this, BleScanActivity.class);
        startActivity(scanIntent);
        // Opens the scan screen with a bottom-to-top slide instead of the default transition.
        overridePendingTransition(R.anim.bottom_to_top, R.anim.activity_hold);
    }

    public void openDeviceInfo() {
        Intent intent = new Intent();
        intent.setClass(RecordVideoActivity.this, DeviceInfoActivity.class);
        // Request code 100 is matched in onActivityResult, where a result of 100 sends the user on
        // to scanning.
        startActivityForResult(intent, 100);
    }

    /**
     * 取消注册
     */
    public final void unregisterBleListener() {
        LogUtil.d(TAG, "unRegisterBleConnectStatusListener");
        BleConnectManager.getInstance().unregisterConnectListener(bleConnectListener);
    }

    /**
     * 取消注册网络变化监听接收
     */
    public final void unregisterNetReceiver() {
        // Matches registerNetReceiver in onResume, so the receiver is registered only while the
        // activity is resumed.
        unregisterReceiver(netStateReceiver);
    }

    /**
     * 取消注册关机广播接收器
     */
    public final void unregisterShutdownReceiver() {
        unregisterReceiver(shutdownReceiver);
    }

    @Override
    public void finish() {
        // A custom exit transition replaces the default one after finishing.
        super.finish();
        overridePendingTransition(0, 2130837505);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d(TAG, "onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // The scan message is delayed by 50 ms and goes through handler, which calls the view's
        // goScanActivity on the main looper.
        if (requestCode == 100 && resultCode == 100) {
            //从设备信息页返回后前往扫描
            handler.sendEmptyMessageDelayed(MESSAGE_GO_SCAN_BLE, 50);
        }
    }

    @Override
    public void onBackPressed() {
        // While recording or paused, back asks for confirmation; confirming stops the recording
        // and the success callback then finishes the screen.
        if (isRecording()) {
            //正在录制中或者暂停中，需要提示退出
            ConfirmDialog dialog = ConfirmDialog.newInstance("确定退出拍摄吗？", "退出后保存视频", "退出",
                    getResources().getColor(R.color.radiobtoncolor));
            dialog.setOnConfirmListener(confirmDialog -> stopRecordAndDismiss(confirmDialog));
            dialog.show(this);
        } else {
            super.onBackPressed();
        }
    }

    private void stopRecordAndDismiss(ConfirmDialog dialog) {
        dialog.dismiss();
        // The dialog is dismissed first, then the recording stops, which leads to
        // onAfterRecordSuccess and finish.
        binding.recCameraView.stopRecord();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated and set as content here, before any of the init methods or
        // listeners touch binding.recCameraView.
        binding = ActivityRecordVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onDestroy() {
        LogUtil.d(TAG, "onDestroy");
        // Releases the camera view, then removes every listener and receiver added in initData and
        // initView so none still points to this activity.
        binding.recCameraView.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterBleListener();
        unregisterShutdownReceiver();
        BleNotifyManager.getInstance().removeNotifyListener(bleNotifyListener);
        DeviceCallbackManager.getInstance().removeDeviceStatusListener(promptListener);
        super.onDestroy();

    }

    /**
     * @param msg 成功后需要执行的操作
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActionEvent msg) {
        LogUtil.d(TAG, "onMessageEvent msg =" + JSON.toJSONString(msg));
        // Checked in order: a missing login starts login, otherwise needConnect opens scanning,
        // otherwise showDeviceInfo opens the info screen; at most one action runs per event.
        if (!msg.loggedIn) {
            runOnUiThread(() -> startLogin());
        } else if (msg.needConnect) {
            //前往连接设备
            runOnUiThread(this::openBleScan);
        } else if (msg.showDeviceInfo) {
            runOnUiThread(this::openDeviceInfo);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d(TAG, "onPause");
        // Pausing turns keep-screen-on off, stops any scan or connect attempt, and stops network
        // callbacks until onResume.
        binding.recCameraView.setScreenOn(false);
        resetMicState();
        unregisterNetReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(TAG, "onResume");
        // Before privacy consent, login setup waits for the view's SDK init callback; after
        // consent it runs at once.
        if (AppPrivacyHelper.getInstance().isPrivacyNotAgreed()) {
            binding.recCameraView.setSdkInitListener(this::initLogin);
        } else {
            initLogin();
        }
        binding.recCameraView.onResume();
        fetchPromotions();
        // The receiver is created once and reused, since onResume can run many times while the
        // activity lives.
        if (netStateReceiver == null) {
            netStateReceiver = new NetStateChangeReceiver();
            netStateReceiver.setListener(netStateListener);
        }
        registerNetReceiver();
        UserManager userManager = UserManager.getInstance();
        // Rights are only fetched for a logged-in user, each time the screen resumes.
        if (userManager.isLogin()) {
            //已登录时获取用户权益
            fetchMyRights();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.d(TAG, "onStart");
        binding.recCameraView.onStart();
    }

    @Override
    public void onStop() {
        LogUtil.d(TAG, "onStop");
        // The camera view is paused and then stopped before the superclass stop.
        binding.recCameraView.onPause();
        binding.recCameraView.onStop();
        super.onStop();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String msg) {
        LogUtil.d(TAG, "msg:" + msg);
        // Removing the sticky event stops it from being delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(msg);
        // Only these three strings are acted on; any other string is logged and ignored.
        if ("dTmicMultiConnectDialogDiss".equals(msg)) {
            resetMicState();
        } else if ("resetAudioBeautyItem".equals(msg)) {
            binding.recCameraView.resetAudioBeautyItem();
        } else if ("dismissAudioBeautyDialog".equals(msg)) {
            LogUtil.d(TAG, "dismissAudioBeautyDialog");
            binding.recCameraView.dismissAudioBeautyDialog();
        }
    }

    public final void fetchMyRights() {
        // The current time in milliseconds is passed with the request; success does nothing
        // further, and only failures are acted on.
        ApiService.newInstance().getMyRightList(System.currentTimeMillis())
                .map(Precondition::checkSuccess)
                .map(Precondition::getData)
                .compose(ApiScheduler.getObservableScheduler())
                .subscribe(new DefaultBaseObserver<List<MyRightListRes>>() {
                    @Override
                    public void onSuccess(List<MyRightListRes> data) {

                    }

                    @Override
                    public void onFailure(UseCaseException e) {
                        LogUtil.e(TAG, "onFailure -- " + JSON.toJSONString(e.getMessage()));
                        // Error code "100004" opens the account state dialog; every other failure
                        // is only logged.
                        if ("100004".equals(e.getCode())) {
                            new AccountStateDialog.Builder(RecordVideoActivity.this).show();
                        }
                    }
                });
    }
}
