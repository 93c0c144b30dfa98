/*
 * Hosts the recording view (recCameraView) and keeps it in step with a Bluetooth receiver (RX) and
 * two transmitters (TX1 and TX2). Device state reaches the screen along three paths: GattManager
 * connect and disconnect events become messages on a main-looper handler, DeviceCallback stores
 * info and status replies, and bleNotifyListener applies pushed notifications. Every path writes
 * into the DeviceConfig singleton first and then updates the view on the main thread, so the view
 * reads state that has already been stored. Listeners and receivers are paired across the
 * lifecycle: initData with onDestroy, and onResume with onPause. EventBus messages also trigger
 * login, the scan screen and the device info screen.
 */
package com.elsavia.film.ui.business.films.record;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.elsavia.film.R;
import com.elsavia.film.base.tools.idata.IDataUtils;
import com.elsavia.film.base.ui.BaseActivity;
import com.elsavia.film.databinding.ActivityRecordVideoBinding;
import com.elsavia.film.entity.login.OneKeyLoginResponseEntity;
import com.elsavia.film.entity.response.MyRightListRes;
import com.elsavia.film.hardware.ControlStatus;
import com.elsavia.film.hardware.DeviceInfo;
import com.elsavia.film.hardware.DeviceStatus;
import com.elsavia.film.hardware.LEAudioStatus;
import com.elsavia.film.http.ApiScheduler;
import com.elsavia.film.http.Precondition;
import com.elsavia.film.http.UseCaseException;
import com.elsavia.film.http.api.ApiService;
import com.elsavia.film.http.api.DefaultBaseObserver;
import com.elsavia.film.tool.privacy.AppPrivacyHelper;
import com.elsavia.film.ui.BleScanActivity;
import com.elsavia.film.ui.DeviceInfoActivity;
import com.elsavia.film.ui.broadcast.NetStateChangeReceiver;
import com.elsavia.film.ui.broadcast.ShutdownBroadcastReceiver;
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

import app.account.AccountManager2;
import app.voice.BleNotifyDispatcher;
import app.voice.GattManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.common.BleScanManager;
import app.common.DeviceConfig;
import app.common.DeviceInfoManager;
import device2.ConnectionStateListener;
import device.DeviceListener;
import dialog.ChooseDialog;
import app.flags.StatusFlags;
import gallery.LoginHelper;
import json.JsonParser;
import listener.NetStateListener;
import listener.ShutdownListener;
import app.log.AppLog;
import app.log.DebugLog;
import media.MediaPathUtils;
import app.dialog.AccountOfflineDialog;
import app.permission.PermissionGroup;
import app.permission.PermissionHelper;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频拍摄界面 Activity
 *
 * <p>职责：
 * <ul>
 *   <li>承载拍摄视图并同步蓝牙设备状态</li>
 *   <li>处理返回键与拍摄中断提示</li>
 *   <li>统一处理拍摄页面的权限申请回调</li>
 * </ul>
 */
public class RecordVideoActivity extends BaseActivity {
    /**
     * Log tag for every debug line here; the static getTag() returns it so inner classes can reach
     * it.
     */
    public static final String TAG = "RecordVideoActivity";

    /**
     * Set only in onDataReady from GattManager.isServiceReady(). It decides whether the screen
     * syncs device state at once or starts a scan instead.
     */
    public boolean deviceConnected = false;

    /**
     * Created once, on the first onResume, and reused. It is registered on every onResume and
     * unregistered on every onPause, and these calls must stay balanced.
     */
    public NetStateChangeReceiver netStateReceiver;

    /**
     * Created in initData. It scans in onDataReady and is released in onPause and when the
     * "dTmicMultiConnectDialogDiss" event arrives.
     */
    public BleScanManager guideHelper;

    /**
     * Registered in initData and unregistered in onDestroy.
     */
    public ShutdownBroadcastReceiver shutdownReceiver;
    /**
     * Stays null until startLoginManager runs. startLoginFlow calls it without a null check, so
     * login must already have been started through onResume or the SDK init listener.
     */
    public LoginManager loginManager;

    /**
     * Turns GATT connect and disconnect events into handler messages 1 and 2, so the view changes
     * run on the main looper whatever thread the event arrives on.
     */
    public final ConnectionStateListener bleConnectListener = new ConnectionStateListener() {

        @Override
        public void onConnected() {
            // The logged flag is GattManager's service-missing state, which is useful when a
            // connect happens during OTA.
            DebugLog.debugWithTag(getTag(), "蓝牙设备连接: OTA："+GattManager.getInstance().isServiceMissing());
            // Drops a connect message that has not yet been handled, so a burst of connects causes
            // one view update. A queued disconnect (message 2) is kept, so a connect followed by a
            // disconnect still reaches the view in order.
            getHandler(RecordVideoActivity.this).removeMessages(1);
            Message message = Message.obtain();
            message.what = 1;
            getHandler(RecordVideoActivity.this).sendMessage(message);

        }
        @Override
        public void onDisconnected(int code, int bondState) {
            DebugLog.debugWithTag(getTag(), "蓝牙设备断开");
            // Does the same collapsing for disconnect messages.
            getHandler(RecordVideoActivity.this).removeMessages(2);
            Message message = Message.obtain();
            message.what = 2;
            getHandler(RecordVideoActivity.this).sendMessage(message);

        }
    };
    /**
     * Forwards connectivity changes to the view's SDK init state, on the UI thread because the
     * receiver callback may not be on it.
     */
    public final NetStateListener netStateListener = new NetStateListener() {
        @Override
        public void onNetStateChanged(boolean connected) {
            runOnUiThread(() -> updateNetState(connected));
        }

        private void updateNetState(boolean connected) {
            getBinding(RecordVideoActivity.this).recCameraView.onSdkInitStateChange(connected);
        }
    };

    /**
     * Gets the system shutdown broadcast through shutdownReceiver and tells the view, on the UI
     * thread, so it can end its work.
     */
    public final ShutdownListener shutdownListener = new ShutdownListener() {
        @Override
        public void onShutdown() {
            DebugLog.debugWithTag(getTag(), "shutdown oncall");
            // Logs through both loggers. The null throwable means no stack trace is attached.
            AppLog.debugWithThrowable(getTag(), "shutdown oncall", null);
            runOnUiThread(() -> onShutdownUi());
        }

        private void onShutdownUi() {
            getBinding(RecordVideoActivity.this).recCameraView.onShutdown();
        }
    };

    /**
     * Bound to the main looper, so handleMessage always runs on the UI thread. Codes: 1 and 2 come
     * from bleConnectListener, 3 from onActivityResult, 6 from onRxInfo.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 1://"onDeviceConnect":
                    getBinding(RecordVideoActivity.this).recCameraView.setDeviceStatus(true);
                    break;
                case 2://"onDeviceDisConnected":
                    getBinding(RecordVideoActivity.this).recCameraView.setDeviceStatus(false);
                    // After a disconnect the audio beauty button is hidden, because that feature
                    // depends on the device.
                    getBinding(RecordVideoActivity.this).recCameraView.setAudioBeatityBtnVisibility(View.INVISIBLE);
                    break;
                case 3://"updateCameraSettings":
                    // Re-reads the camera and device settings after the device info screen reports
                    // a change.
                    getBinding(RecordVideoActivity.this).recCameraView.updateDeviceState();
                    break;
                case 6://"updateUiStatus":
                    // Sent after RX info has been stored, so refreshCameraViews reads the new
                    // DeviceInfo.
                    refreshOnConnect(RecordVideoActivity.this);
                    // Drops any disconnect message still queued, so it cannot run after this
                    // refresh and mark the device disconnected.
                    getHandler(RecordVideoActivity.this).removeMessages(2);
                    DeviceInfo deviceInfo = DeviceConfig.getInstance().getDeviceInfo();
                    // The button is shown when the firmware fails isVersionAtLeast, or else when
                    // voice status is non-zero. For example, with no DeviceInfo stored and voice
                    // status 0 it is hidden. With old firmware it is shown whatever the voice
                    // status.
                    if (deviceInfo != null && !DeviceConfig.getInstance().isVersionAtLeast(deviceInfo.getFwVer())) {
                        getBinding(RecordVideoActivity.this).recCameraView.setAudioBeatityBtnVisibility(View.VISIBLE);
                    } else if (DeviceConfig.getInstance().getVoiceStatus() != 0) {
                        getBinding(RecordVideoActivity.this).recCameraView.setAudioBeatityBtnVisibility(View.VISIBLE);
                    } else {
                        getBinding(RecordVideoActivity.this).recCameraView.setAudioBeatityBtnVisibility(View.INVISIBLE);
                    }

                    break;

                default:
                    break;
            }
        }
    };

    /**
     * This helper and those below run only through runOnUiThread, from refreshCameraViews or
     * update*Controls.
     */
    private void resetRecordView() {
        getBinding(this).recCameraView.updateDeviceState();
    }

    private void updateRecordUi() {
        getBinding(this).recCameraView.hideBeautyDialog();
    }

    /**
     * Pushes RX battery level and charge state. TX1 reads the "2" getters and TX2 reads the "3"
     * getters.
     */
    private void applyVideoParams() {
        getBinding(this).recCameraView.updateRxBattery(
                DeviceConfig.getInstance().getBatLevel(),
                DeviceConfig.getInstance().getChargeStatus()
        );
    }

    private void applyTx1Params() {
        getBinding(this).recCameraView.updateTx1Battery(
                DeviceConfig.getInstance().getBatLevel2(),
                DeviceConfig.getInstance().getChargeStatus2()
        );
    }

    /**
     * A level and charge state of 0 is how the view is told a transmitter is absent.
     */
    private void clearTx1Params() {
        getBinding(this).recCameraView.updateTx1Battery(0, 0);
    }

    private void applyTx2Params() {
        getBinding(this).recCameraView.updateTx2Battery(
                DeviceConfig.getInstance().getBatLevel3(),
                DeviceConfig.getInstance().getChargeStatus3()
        );
    }

    private void clearTx2Params() {
        getBinding(this).recCameraView.updateTx2Battery(0, 0);
    }

    /**
     * Dismisses the dialog before stopAndResetRecord, so the confirmation is not left on screen
     * while the recording is reset.
     */
    private void onExitConfirmed(ChooseDialog dialog) {
        dialog.dismiss();
        getBinding(RecordVideoActivity.this).recCameraView.stopAndResetRecord();
    }

    private void startLoginFlow() {
        loginManager.startLogin();

    }

    /**
     * Runs when the view reports the recording has finished. Calling finish() also plays the
     * slide-out animation from the overridden finish.
     */
    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    private void openGallery() {
        // Request code 101 is matched in onActivityResult to set the audio view background.
        LoginHelper.startGallery(RecordVideoActivity.this, 101);
    }

    private void requestGalleryAccess() {
        // The gallery opens only through the permission callback, so storage access is requested
        // first.
        checkPermission(PermissionGroup.EXTERNAL_STORAGE, () -> openGallery());
    }

    /**
     * Registered with DeviceInfoManager in initData and removed in onDestroy.
     */
    public final DeviceListener deviceCallback = new DeviceCallback();

    public class DeviceCallback implements DeviceListener {
        /**
         * Read once, when the activity builds this callback. The value is attached to each message
         * 6 as msg.obj.
         */
        public final boolean initialConnected = GattManager.getInstance().isServiceReady();

        private void resetTx1Params() {
            getBinding(RecordVideoActivity.this).recCameraView.updateTx1Battery(0, 0);
        }

        private void resetTx2Params() {
            getBinding(RecordVideoActivity.this).recCameraView.updateTx2Battery(0, 0);
        }

        @Override
        public void onRxStatus(String code, String errMsgQcloud, DeviceStatus data) {
            // "000" means success. With any other code the stored RX status is left unchanged.
            if ("000".equals(code)) { // 成功
                DeviceConfig.getInstance().setDeviceStatus(data);
            }
        }

        @Override
        public void onTx2Info(String code, String msg, DeviceInfo data) {
            if ("000".equals(code)) { // 成功
                // Needs data to be non-null whenever code is "000". TX2 info goes into the
                // DeviceInfo1 slot and TX1 info into DeviceInfo2.
                if (data.getErrCode() == 0) {
                    DeviceConfig.getInstance().setDeviceInfo1(data);
                }
            }
        }

        /**
         * Backup and space-clear results are not used on this screen.
         */
        @Override
        public void onAudioBackupResult(int what, String code, String msg, ControlStatus data) {
        }

        @Override
        public void onAudioSpaceClearResult(int what, String code, String msg, ControlStatus data) {
        }


        /**
         * TX2 status falls into one of four cases. On success with errCode 0 the status is stored.
         * With errCode 32000, or code "103", the status falls back to getDeviceStatus4() if one
         * exists. Otherwise the status is cleared and the battery shown as zero. For example, code
         * "103" with no status4 clears TX2.
         */
        @Override
        public void onTx2Status(String code, String msg, DeviceStatus data) {
            DebugLog.debugWithTag(getTag(), "onTx2Status:" + code);
            // The errCode is read only after the code matches "000", so for other codes data is
            // never read.
            if ("000".equals(code) && data.getErrCode() == 0) { // 成功
                DeviceConfig.getInstance().setDeviceStatus2(data);
                // 通知界面状态改变
                refreshTx2Status(RecordVideoActivity.this);
            } else if ("000".equals(code) && data.getErrCode() == 32000 && DeviceConfig.getInstance().getDeviceStatus4() != null) {
                DeviceConfig.getInstance().setDeviceStatus2(DeviceConfig.getInstance().getDeviceStatus4());
                // 通知界面状态改变
                refreshTx2Status(RecordVideoActivity.this);
            } else if ("103".equals(code) && DeviceConfig.getInstance().getDeviceStatus4() != null) {
                DeviceConfig.getInstance().setDeviceStatus2(DeviceConfig.getInstance().getDeviceStatus4());
                // 通知界面状态改变
                refreshTx2Status(RecordVideoActivity.this);
            } else {
                // The status is cleared on the calling thread, and only the view reset goes to the
                // UI thread.
                DeviceConfig.getInstance().setDeviceStatus2(null);
                runOnUiThread(() -> resetTx2Params());
            }
        }


        @Override
        public void onTx1Info(String code, String msg, DeviceInfo data) {
            if ("000".equals(code)) { // 成功
                if (data.getErrCode() == 0) {
                    DeviceConfig.getInstance().setDeviceInfo2(data);
                }
            }
        }

        /**
         * Mirrors onTx2Status for TX1, using getDeviceStatus3() as the fallback and the Status1
         * slot.
         */
        @Override
        public void onTx1Status(String code, String msg, DeviceStatus data) {
            DebugLog.debugWithTag(getTag(), "onTx1Status:" + code);
            if ("000".equals(code) && data.getErrCode() == 0) { // 成功
                DeviceConfig.getInstance().setDeviceStatus1(data);
                // 通知界面状态改变
                refreshTx1Status(RecordVideoActivity.this);
            } else if ("000".equals(code) && data.getErrCode() == 32000 && DeviceConfig.getInstance().getDeviceStatus3() != null) {
                DeviceConfig.getInstance().setDeviceStatus1(DeviceConfig.getInstance().getDeviceStatus3());
                // 通知界面状态改变
                refreshTx1Status(RecordVideoActivity.this);
            } else if ("103".equals(code) && DeviceConfig.getInstance().getDeviceStatus3() != null) {
                DeviceConfig.getInstance().setDeviceStatus1(DeviceConfig.getInstance().getDeviceStatus3());
                // 通知界面状态改变
                refreshTx1Status(RecordVideoActivity.this);
            } else {
                DeviceConfig.getInstance().setDeviceStatus1(null);
                runOnUiThread(() -> resetTx1Params());
            }
        }

        /**
         * Only a "000" reply stores RX info and triggers the view refresh through message 6.
         */
        @Override
        public void onRxInfo(String code, String msg, DeviceInfo data) {

            if ("000".equals(code)) {
                DeviceConfig.getInstance().setDeviceInfo(data);

                // Removing pending 6s first means repeated info replies cause one refresh.
                getHandler(RecordVideoActivity.this).removeMessages(6);
                Message message = getHandler(RecordVideoActivity.this).obtainMessage();
                message.what = 6;
                message.obj = initialConnected;
                getHandler(RecordVideoActivity.this).sendMessage(message);
            }

        }

        @Override
        public void onAudioGainResult(int what, String code, String msg, ControlStatus data) {
        }
    }

    /**
     * Requests a permission group, showing the rationale on the root view, and passes onAllStatus
     * to PermissionHelper. The returned subscription is handed to addDisposable.
     */
    public final void checkPermission(PermissionGroup permissionGroup, Runnable onAllStatus) {
        addDisposable(PermissionHelper.requestActivityWithRationale(this,
                permissionGroup, getBinding(RecordVideoActivity.this).getRoot(), onAllStatus));
    }

    /**
     * Handles notifications pushed by the device. Most types are only logged. The ones that change
     * state write to DeviceConfig and then update the view on the UI thread.
     */
    public final IBleNotifyListener bleNotifyListener = new IBleNotifyListener() {
        @Override
        public void onStateChange(ChargingStateResult chargingStateResult) {
            DebugLog.debugWithTag(getTag(), "ChargingStateResult:" + JSON.toJSONString(chargingStateResult));
        }

        @Override
        public void onStateChange(BatteryLevelResult batteryLevelResult) {
            DebugLog.debugWithTag(getTag(), "BatteryLevelResult:" + JSON.toJSONString(batteryLevelResult));
        }

        @Override
        public void onStateChange(LeAudioConnStatusResult leAudioConnStatusResult) {
            // Serialised once, then used both for the log line and to re-parse the same fields
            // into LEAudioStatus.
            String json = JSON.toJSONString(leAudioConnStatusResult);
            DebugLog.debugWithTag(getTag(), "LeAudioConnStatusResult:" + json);

            // Connection status 1 builds a DeviceStatus from the LE audio fields. Its charge
            // status is fixed at 0.
            if (leAudioConnStatusResult.getConnStatus() == 1) {
                LEAudioStatus leAudioStatus = JSON.parseObject(json, LEAudioStatus.class);
                DeviceStatus deviceStatus = new DeviceStatus();
                deviceStatus.setErrCode(leAudioStatus.getErrCode());
                deviceStatus.setOptNum(leAudioStatus.getOptNum());
                deviceStatus.setOpt(leAudioStatus.getOpt());
                deviceStatus.setChargeStatus(0);
                deviceStatus.setBatLevel(leAudioStatus.getBatLevel());
                deviceStatus.setDiskFree(leAudioStatus.getDiskFree());
                deviceStatus.setDiskTotal(leAudioStatus.getDiskTotal());
                deviceStatus.setAudioBackup(leAudioStatus.getAudioBackup());
                // Channel 0 maps to TX1: dev 1, the Status1 slot, connStatus0, voiceStates[0] and
                // setMaxVolume. Any other channel maps to TX2: dev 2, Status2, connStatus1,
                // voiceStates[1] and setVolumeLimit.
                if (leAudioConnStatusResult.getChan() == 0) {
                    deviceStatus.setDev(1);
                    DeviceConfig.getInstance().setInsideStatus1(0);
                    DeviceConfig.getInstance().setMaxVolume(leAudioStatus.getMicGain());

                    // The voice state array is changed in place and stored again. This branch
                    // needs getVoiceStates() to be non-null with at least two entries.
                    int[] states = DeviceConfig.getInstance().getVoiceStates();
                    states[0] = leAudioStatus.getVoiceSwitch();
                    DeviceConfig.getInstance().setVoiceStates(states);
                    //TX1 连接
                    DeviceConfig.getInstance().setDeviceStatus1(deviceStatus);
                    // Sets the connection flag before refreshTx1Status, because updateTx1Controls
                    // checks connStatus0 == 1 and would otherwise clear the status it was just
                    // given.
                    DeviceConfig.getInstance().setConnStatus0(1);
                    refreshTx1Status(RecordVideoActivity.this);
                } else {
                    deviceStatus.setDev(2);
                    DeviceConfig.getInstance().setInsideStatus2(0);
                    DeviceConfig.getInstance().setVolumeLimit(leAudioStatus.getMicGain());

                    int[] states = DeviceConfig.getInstance().getVoiceStates();
                    states[1] = leAudioStatus.getVoiceSwitch();
                    DeviceConfig.getInstance().setVoiceStates(states);

                    DeviceConfig.getInstance().setDeviceStatus2(deviceStatus);
                    DeviceConfig.getInstance().setConnStatus1(1);
                    refreshTx2Status(RecordVideoActivity.this);
                }
            } else {
                // Disconnect: the slot's connection flag and stored status are cleared. The voice
                // switches are touched only when the array exists.
                int[] states = DeviceConfig.getInstance().getVoiceStates();
                if (leAudioConnStatusResult.getChan() == 0) {
                    DeviceConfig.getInstance().setConnStatus0(0);
                    DeviceConfig.getInstance().setDeviceStatus1(null);
                    if (states != null) {
                        states[0] = 0;
                        //取消声道模式
                        if ((DeviceConfig.getInstance().getChannelMode() == 0 || DeviceConfig.getInstance().getChannelMode() == 2) &&
                                DeviceConfig.getInstance().getConnStatus1() == 0) {
                            // In channel mode 0 or 2 the switch is cleared on both sides when the
                            // other transmitter is also gone. For example, with TX1 dropping, mode
                            // 2 and connStatus1 0, the result is [0,0]. If connStatus1 is 1,
                            // states[1] is kept.
                            states[1] = 0;
                        }
                        DeviceConfig.getInstance().setVoiceStates(states);
                    }
                    runOnUiThread(() -> resetTx1Params());
                } else {
                    DeviceConfig.getInstance().setConnStatus1(0);
                    DeviceConfig.getInstance().setDeviceStatus2(null);
                    if (states != null) {
                        states[1] = 0;
                        //取消声道模式
                        if ((DeviceConfig.getInstance().getChannelMode() == 0 || DeviceConfig.getInstance().getChannelMode() == 2) &&
                                DeviceConfig.getInstance().getConnStatus0() == 0) {
                            // The same rule for TX2 dropping, checking TX1's flag.
                            states[0] = 0;
                        }
                        DeviceConfig.getInstance().setVoiceStates(states);
                    }
                    runOnUiThread(() -> resetTx2Params());
                }
            }

            // The connected indicator is updated for both connect and disconnect, using the raw
            // connection status.
            if (leAudioConnStatusResult.getChan() == 0) {
                runOnUiThread(() -> updateTx1Connected(leAudioConnStatusResult));
            } else {
                runOnUiThread(() -> updateTx2Connected(leAudioConnStatusResult));
            }
        }

        @Override
        public void onStateChange(LeAudioSilenceStatusResult leAudioSilenceStatusResult) {
            DebugLog.debugWithTag(getTag(), "LeAudioSilenceStatusResult:" + JSON.toJSONString(leAudioSilenceStatusResult));

        }

        @Override
        public void onStateChange(LeAudioMicGainResult leAudioMicGainResult) {
            DebugLog.debugWithTag(getTag(), "LeAudioMicGainResult:" + JSON.toJSONString(leAudioMicGainResult));
        }

        @Override
        public void onStateChange(VoiceModeResult voiceModeResult) {
            DebugLog.debugWithTag(getTag(), "VoiceModeResult:" + JSON.toJSONString(voiceModeResult));
            // Stored before the view update, so the view and DeviceConfig agree.
            DeviceConfig.getInstance().setVoiceMode(voiceModeResult.getVoiceMode());
            runOnUiThread(() -> updateVoiceMode(voiceModeResult));

        }

        @Override
        public void onStateChange(VoiceStatusResult voiceStatusResult) {
            DebugLog.debugWithTag(getTag(), "VoiceStatusResult:" + JSON.toJSONString(voiceStatusResult));
            // Replaces the whole voice state array with the one from the notification.
            DeviceConfig.getInstance().setVoiceStates(voiceStatusResult.getVoiceSwitch());
            runOnUiThread(() -> updateVoiceState(voiceStatusResult));

        }

        @Override
        public void onStateChange(ChannelModeResult channelModeResult) {
            DebugLog.debugWithTag(getTag(), "ChannelModeResult:" + JSON.toJSONString(channelModeResult));
            // Stored channel mode is what the disconnect branch checks when deciding whether to
            // clear both voice switches.
            DeviceConfig.getInstance().setChannelMode(channelModeResult.getChannelMode());
            runOnUiThread(() -> updateChannelMode(channelModeResult));
        }

        @Override
        public void onStateChange(PowerOffReasonResult powerOffReasonResult) {
            DebugLog.debugWithTag(getTag(), "PowerOffReasonResult:" + JSON.toJSONString(powerOffReasonResult));

        }

        @Override
        public void onStateChange(DevLogResult devLogResult) {
            DebugLog.debugWithTag(getTag(), "PowerOffReasonResult:" + JSON.toJSONString(devLogResult));
        }

        @Override
        public void onStateChange(TXInOutStatusResult txInOutStatusResult) {
            DebugLog.debugWithTag(getTag(), "TXInOutStatusResult:" + JSON.toJSONString(txInOutStatusResult));
        }

        @Override
        public void onStateChange(RXInOutStatusResult rxInOutStatusResult) {
            DebugLog.debugWithTag(getTag(), "RXInOutStatusResult:" + JSON.toJSONString(rxInOutStatusResult));

            // The RX in/out status is stored both as insideStatus0 and as the charge status.
            DeviceConfig.getInstance().setInsideStatus0(rxInOutStatusResult.getStatus());
            DeviceConfig.getInstance().setChargeStatus(rxInOutStatusResult.getStatus());

            // Clearing both connection flags and both inside flags makes later updateTx1Controls
            // and updateTx2Controls calls take their clear branch until a transmitter reconnects.
            DeviceConfig.getInstance().setConnStatus0(0);
            DeviceConfig.getInstance().setConnStatus1(0);

            DeviceConfig.getInstance().setInsideStatus1(0);
            DeviceConfig.getInstance().setInsideStatus2(0);

            // The three view steps are posted separately and run in order on the UI thread.
            runOnUiThread(() -> resetRecording());
            runOnUiThread(() -> disconnectTx1View());
            runOnUiThread(() -> disconnectTx2View());

        }

        private void updateTx1Connected(LeAudioConnStatusResult leAudioConnStatusResult) {
            getBinding(RecordVideoActivity.this).recCameraView.setTx1Connected(leAudioConnStatusResult.getConnStatus());
        }

        private void updateTx2Connected(LeAudioConnStatusResult leAudioConnStatusResult) {
            getBinding(RecordVideoActivity.this).recCameraView.setTx2Connected(leAudioConnStatusResult.getConnStatus());
        }

        private void updateVoiceMode(VoiceModeResult voiceModeResult) {
            getBinding(RecordVideoActivity.this).recCameraView.setVoiceMode(voiceModeResult.getVoiceMode());
        }

        private void updateVoiceState(VoiceStatusResult voiceStatusResult) {
            getBinding(RecordVideoActivity.this).recCameraView.setVoiceState(voiceStatusResult.getVoiceSwitch());
        }

        private void updateChannelMode(ChannelModeResult channelModeResult) {
            getBinding(RecordVideoActivity.this).recCameraView.setChannelMode(channelModeResult.getChannelMode());
        }

        private void resetTx1Params() {
            getBinding(RecordVideoActivity.this).recCameraView.updateTx1Battery(0, 0);
        }

        private void resetTx2Params() {
            getBinding(RecordVideoActivity.this).recCameraView.updateTx2Battery(0, 0);
        }

        private void resetRecording() {
            getBinding(RecordVideoActivity.this).recCameraView.updateDeviceState();
        }

        private void disconnectTx1View() {
            getBinding(RecordVideoActivity.this).recCameraView.setTx1Connected(0);
        }

        private void disconnectTx2View() {
            getBinding(RecordVideoActivity.this).recCameraView.setTx2Connected(0);
        }
    };

    /**
     * Set in onCreate. getBinding and every callback read it, so none of them can run before
     * onCreate.
     */
    public ActivityRecordVideoBinding binding;

    /**
     * These static accessors let the inner listener classes reach members of this activity.
     */
    public static void refreshTx1Status(RecordVideoActivity activity) {
        activity.updateTx1Controls();
    }

    public static void refreshTx2Status(RecordVideoActivity activity) {
        activity.updateTx2Controls();
    }

    public static void refreshOnConnect(RecordVideoActivity activity) {
        activity.refreshCameraViews();
    }

    public static ActivityRecordVideoBinding getBinding(RecordVideoActivity activity) {
        return activity.binding;
    }

    public static Handler getHandler(RecordVideoActivity activity) {
        return activity.handler;
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    /**
     * Registers with EventBus here, and onDestroy unregisters. Sticky string events posted earlier
     * are delivered as soon as this call registers.
     */
    @Override
    public void onDataReady() {
        EventBus.getDefault().register(this);
        deviceConnected = GattManager.getInstance().isServiceReady();
        // When already connected, RX and both transmitters are synced straight from DeviceConfig.
        if (deviceConnected) {
            getBinding(RecordVideoActivity.this).recCameraView.setDeviceStatus(true);
            refreshCameraViews();
            updateTx1Controls();
            updateTx2Controls();

            // Unlike handler case 6, the button is left untouched when no DeviceInfo is stored
            // yet.
            if (DeviceConfig.getInstance().getDeviceInfo()!=null){
                if (!DeviceConfig.getInstance().isVersionAtLeast(DeviceConfig.getInstance().getDeviceInfo().getFwVer())) {
                    getBinding(RecordVideoActivity.this).recCameraView.setAudioBeatityBtnVisibility(View.VISIBLE);
                } else {
                    if (DeviceConfig.getInstance().getVoiceStatus()!= 0) {
                        getBinding(RecordVideoActivity.this).recCameraView.setAudioBeatityBtnVisibility(View.VISIBLE);
                    } else {
                        getBinding(RecordVideoActivity.this).recCameraView.setAudioBeatityBtnVisibility(View.INVISIBLE);
                    }
                }
            }
        }
        //判断是否有未连接成功的弹窗，防止弹窗叠加
        if (!AppPrivacyHelper.getInstance().shouldShowPolicy() &&
                !deviceConnected &&
                !BleScanManager.pendingDialog) {
            // Scans only when the privacy policy is not pending, no device is connected and
            // BleScanManager has no pending dialog.
            guideHelper.startScan();
        }

    }

    @Override
    public void onViewReady() {
        // Wires the view's requests for permission checks, recording-finished and background
        // selection back to this activity.
        getBinding(this).recCameraView.setOnCheckPermissionListener((perm, action) -> checkPermission(perm, action));
        getBinding(this).recCameraView.setRecordStateListener(() -> finishWithResult());
        getBinding(this).recCameraView.setOnSelectAudioBackgroundListener(() -> requestGalleryAccess());
    }

    /**
     * Opened by a StatusFlags event. The enter animation slides in from the right.
     */
    public void openBleScan() {
        Intent intent = new Intent();
        intent.setClass(this, BleScanActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.anim_nothing);
    }

    public void openDeviceInfo() {
        Intent intent = new Intent();
        intent.setClass(this, DeviceInfoActivity.class);
        // Request code 100 is matched in onActivityResult, together with result code 100.
        startActivityForResult(intent, 100);
    }

    /**
     * Applies the slide-out exit animation on every finish, including the back-press path.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_out_from_right);
    }


    /**
     * Runs at most once per activity, because an existing manager returns early. This makes calls
     * from each onResume harmless.
     */
    public final void startLoginManager() {
        if (loginManager != null) {
            return;
        }
        loginManager = new LoginManager(this);
        loginManager.setListener(new LoginManager.LoginCallBackListener() {
            @Override
            public void onDataEvent(String appStatus, String appName, HashMap<String, String> extraParam) {
                DebugLog.debugWithTag(getTag(), "onDataEvent");
                // Data events from login are passed on to IDataUtils unchanged.
                IDataUtils.sendWithMap(appStatus, appName, extraParam);
            }

            @Override
            public void onWeCatInfo(String weCatLoginInfo) {

            }

            @Override
            public void onLoginSuc(String response) {
                DebugLog.debugWithTag(getTag(), "onLoginSuc");
                // The login response is parsed into an entity and saved before the AI subtitle
                // feature is resumed on the UI thread.
                OneKeyLoginResponseEntity loginResultBean = new JsonParser().parseObject(response, OneKeyLoginResponseEntity.class);
                AccountManager2.getInstance().saveLoginInfo(loginResultBean);
                runOnUiThread(() -> refreshCamera());
            }

            private void refreshCamera() {
                getBinding(RecordVideoActivity.this).recCameraView.onResumeAiSubtitle();
            }

            @Override
            public void onOffline() {
                DebugLog.debugWithTag(getTag(), "onOffline");
            }
        });
    }


    /**
     * 当前是否正在录制
     *
     * @return boolean
     */
    public final boolean isRecording() {
        // A paused recording counts as recording, so pressing back while paused also asks for
        // confirmation.
        return getBinding(RecordVideoActivity.this).recCameraView.isRecording() || getBinding(RecordVideoActivity.this).recCameraView.isVideoPaused();
    }

    @Override
    public void onBackPressed() {
        if (isRecording()) {
            // 当前正在录制
            String message = "确定退出拍摄吗？";
            // The dialog offers saving on exit. Its confirm action goes to onExitConfirmed.
            ChooseDialog dialog = ChooseDialog.createWithColor(message, "退出后保存视频", "退出", getResources().getColor(R.color.color_ff5454));
            dialog.setEnsureListener(alertDialog -> onExitConfirmed(alertDialog)).showInActivity(this);
        } else {
            // 退回上一个Activity
            super.onBackPressed();
        }
    }

    @Override
    public void initData() {
        // Registers every device listener and the shutdown receiver. onDestroy undoes each one.
        DeviceInfoManager.getInstance().addListener(deviceCallback);
        guideHelper = new BleScanManager(this);
        registerBleListener();
        shutdownReceiver = new ShutdownBroadcastReceiver();
        shutdownReceiver.setShutdownListener(shutdownListener);
        registerShutdownReceiver();
        BleNotifyDispatcher.getInstance().addListener(bleNotifyListener);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before setContentView, and before any code that calls
        // getBinding.
        binding = ActivityRecordVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onDestroy() {
        DebugLog.debugWithTag(TAG, "onDestroy");

        // The view is destroyed first, then every listener is removed, and super.onDestroy runs
        // last.
        getBinding(RecordVideoActivity.this).recCameraView.onDestroyView();
        EventBus.getDefault().unregister(this);
        unregisterBleListener();
        unregisterShutdownReceiver();
        BleNotifyDispatcher.getInstance().removeListener(bleNotifyListener);
        DeviceInfoManager.getInstance().removeListener(deviceCallback);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.debugWithTag(TAG, "onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode);

        // The device info screen returns result code 100 when settings changed. Message 3 is sent
        // with a 50 ms delay and then refreshes the device state on the main looper.
        if (requestCode == 100 && resultCode == 100) {
            //设置发生了改变，刷新一下相机的设置
            handler.sendEmptyMessageDelayed(3, 50);
        } else if (resultCode == RESULT_OK && requestCode == 101 && data != null) {
            // After a gallery pick, the content URI is turned into a file path and used as the
            // background of the audio view.
            String path = MediaPathUtils.getPath(this, data.getData());
            getBinding(this).recCameraView.binding.recordAudioView.setBackgroundImage(path, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        DebugLog.debugWithTag(TAG, "onPause");
        // Lets the screen turn off while the activity is not in front.
        getBinding(RecordVideoActivity.this).recCameraView.setScreenOn(false);
        // Stops the scan or connection and unregisters the network receiver, matching what
        // onResume registered.
        releaseGuideHelper();
        unregisterNetReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.debugWithTag(TAG, "onResume");
        // While the privacy policy is pending, the login manager starts only when the view reports
        // SDK init. Otherwise it starts at once.
        if (AppPrivacyHelper.getInstance().shouldShowPolicy()) {
            getBinding(RecordVideoActivity.this).recCameraView.setSdkInitListener(() -> startLoginManager());
        } else {
            startLoginManager();
        }
        getBinding(RecordVideoActivity.this).recCameraView.onHostResume();

        // The receiver object is kept across resumes. Only its registration is renewed each time.
        if (netStateReceiver == null) {
            netStateReceiver = new NetStateChangeReceiver();
            netStateReceiver.setNetStateListener(netStateListener);
        }
        registerNetReceiver();

        // The rights check runs only for logged-in users and is repeated on every resume.
        if (AccountManager2.getInstance().isLoggedIn()) {
            checkRightsAndNotify();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        DebugLog.debugWithTag(TAG, "onStart");
        getBinding(RecordVideoActivity.this).recCameraView.onHostStart();
    }

    @Override
    public void onStop() {
        DebugLog.debugWithTag(TAG, "onStop");
        // Host pause and host stop are both sent to the view, pause first.
        getBinding(RecordVideoActivity.this).recCameraView.onHostPause();
        getBinding(RecordVideoActivity.this).recCameraView.onHostStop();
        super.onStop();
    }

    /**
     * Fetches the rights list with the current time as a parameter. Precondition checks success
     * and unwraps the data. A successful result is ignored. A failure with code "100004" builds an
     * AccountOfflineDialog through its Builder.
     */
    public final void checkRightsAndNotify() {
        ApiService.newInstance()
                .getMyRightList(System.currentTimeMillis())
                .map(Precondition::checkSuccess)
                .map(Precondition::getData)
                .compose(ApiScheduler.getObservableScheduler())
                .subscribe(new DefaultBaseObserver<List<MyRightListRes>>() {
                    @Override
                    public void onSuccess(List<MyRightListRes> myRightListResList) {
                    }

                    @Override
                    public void onFailure(UseCaseException e) {
                        DebugLog.infoWithTag(getTag(), "onFailure -- " + JSON.toJSONString(e.getMessage()));
                        if ("100004".equals(e.getCode())) {
                            new AccountOfflineDialog.Builder(RecordVideoActivity.this).create();
                        }
                    }
                });
    }

    /**
     * Posts three UI steps in order: refresh the device state, hide the beauty dialog, then push
     * the RX battery.
     */
    public final void refreshCameraViews() {
        runOnUiThread(() -> resetRecordView());
        runOnUiThread(() -> updateRecordUi());
        runOnUiThread(() -> applyVideoParams());
    }


    /**
     * TX1 counts as present when connStatus0 is 1, or when both insideStatus1 and insideStatus0
     * are 1. For example, with connStatus0 0, insideStatus1 1 and insideStatus0 0, the stored
     * Status1 is cleared and the battery shows 0.
     */
    public final void updateTx1Controls() {
        if (DeviceConfig.getInstance().getConnStatus0() == 1 ||
                (DeviceConfig.getInstance().getInsideStatus1() == 1 &&
                        DeviceConfig.getInstance().getInsideStatus0() == 1)) {
            runOnUiThread(() -> applyTx1Params());
        } else {
            // The stored status is cleared right away, and only the view reset is posted.
            DeviceConfig.getInstance().setDeviceStatus1(null);
            runOnUiThread(() -> clearTx1Params());
        }
    }

    /**
     * The same rule for TX2, using connStatus1 and insideStatus2 with the shared insideStatus0.
     */
    public final void updateTx2Controls() {
        if (DeviceConfig.getInstance().getConnStatus1() == 1 ||
                (DeviceConfig.getInstance().getInsideStatus2() == 1 &&
                        DeviceConfig.getInstance().getInsideStatus0() == 1)) {
            runOnUiThread(() -> applyTx2Params());
        } else {
            DeviceConfig.getInstance().setDeviceStatus2(null);
            runOnUiThread(() -> clearTx2Params());
        }
    }

    /**
     * Does nothing if no helper was created. Otherwise it marks the exit, stops scanning, stops
     * any connection in progress and destroys the helper, in that order.
     */
    public final void releaseGuideHelper() {
        if (guideHelper == null) {
            return;
        }
        guideHelper.setActivityExit(true);
        guideHelper.stopScan();
        if (guideHelper.isConnecting()) {
            guideHelper.stopConnect();
        }
        guideHelper.destroy();
    }

    /**
     * 注册广播 android.net.conn.CONNECTIVITY_CHANGE，监听网络变化
     */
    public final void registerNetReceiver() {
        // Listens for connectivity changes, which netStateReceiver passes to netStateListener.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);// 监听网络状态变化
        registerReceiver(netStateReceiver, filter);// 注意:通过filter添加对应的action
    }

    public final void registerShutdownReceiver() {
        // Listens for the system shutdown broadcast, which shutdownReceiver passes to
        // shutdownListener.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SHUTDOWN);// 监听关机
        registerReceiver(shutdownReceiver, filter);// 注意:通过filter添加对应的action
    }

    public final void registerBleListener() {
        DebugLog.debugWithTag(TAG, "registerBleConnectStatusListener");
        // Adds the GATT connect and disconnect listener. unregisterBleListener removes it in
        // onDestroy.
        GattManager.getInstance().addListener(bleConnectListener);
    }

    //解绑
    public final void unregisterBleListener() {
        DebugLog.debugWithTag(TAG, "unRegisterBleConnectStatusListener");
        GattManager.getInstance().removeListener(bleConnectListener);
    }

    public final void unregisterNetReceiver() {
        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered, so every call here must follow a registerNetReceiver call.
        unregisterReceiver(netStateReceiver);
    }

    public final void unregisterShutdownReceiver() {
        unregisterReceiver(shutdownReceiver);
    }

    /**
     * A sticky subscription, so a string posted before registration is still delivered. Removing
     * it afterwards stops it from being delivered again to a later registration. Unknown strings
     * are only logged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String msg) {
        DebugLog.debugWithTag(TAG, "msg:" + msg);
        EventBus.getDefault().removeStickyEvent(msg);
        if ("dTmicMultiConnectDialogDiss".equals(msg)) {
            releaseGuideHelper();
        } else if ("resetAudioBeautyItem".equals(msg)) {
            //将美声效果重置为关闭
            binding.recCameraView.dismissBeautyDialogs();
        } else if ("dismissAudioBeautyDialog".equals(msg)) {
            DebugLog.debugWithTag(getTag(), "dismissAudioBeautyDialog");
            binding.recCameraView.dismissDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StatusFlags msg) {
        DebugLog.debugWithTag(TAG, "onMessageEvent msg =" + JSON.toJSONString(msg));

        // The flags are checked in order of precedence. If flagFirst is false, login starts.
        // Otherwise flagSecond opens the scan screen, and after that flagThird opens device info.
        // For example, with all three flags true only the scan screen opens.
        if (!msg.flagFirst) {
            runOnUiThread(() -> startLoginFlow());
        } else if (msg.flagSecond) {
            runOnUiThread(() -> openBleScan());
        } else if (msg.flagThird) {
            runOnUiThread(() -> openDeviceInfo());
        }
    }

}
