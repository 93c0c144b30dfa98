/*
 * Drives a recording screen that links a camera record view to a Bluetooth receiver (RX) and two
 * transmitter channels (TX1, TX2). It also handles account login, promotion tips, rights dialogs
 * and firmware (OTA) update prompts. SDK callbacks for connection changes, unsolicited
 * notifications, request replies and OTA check results write into the shared DeviceStore
 * singleton. They then either post a numbered message to mHandler on the main looper or push a
 * small view update through the host activity's runOnUiThread. After a connection, getRxStatus
 * starts a chain: RX status, then info and status requests for all three devices, a time sync, and
 * a delayed OTA request whose result may raise an upgrade dialog. onCreate registers the device
 * listeners and onDestroy removes them, while onResume and onPause pair the EventBus and
 * network-receiver registrations.
 */
package com.elsavia.film.ui.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.elsavia.film.R;
import com.elsavia.film.entity.login.OneKeyLoginResponseEntity;
import com.elsavia.film.entity.response.AppUpdateResInfo;
import com.elsavia.film.entity.response.MyRightListRes;
import com.elsavia.film.entity.response.PromotionRes;
import com.elsavia.film.entity.response.rights.DeviceActiveRrightsInfo;
import com.elsavia.film.entity.rights.RightsDescripter;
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
import com.elsavia.film.model.ChiperVersion;
import com.elsavia.film.model.HttpConfig;
import com.elsavia.film.ui.BleScanActivity;
import com.elsavia.film.ui.DeviceInfoActivity;
import com.elsavia.film.ui.DeviceOtaActivity;
import com.elsavia.film.ui.MainPagerActivity;
import com.elsavia.film.ui.WebViewActivity;
import com.elsavia.film.ui.broadcast.NetStateChangeReceiver;
import com.elsavia.film.ui.broadcast.ShutdownBroadcastReceiver;
import com.elsavia.film.ui.widget.GestureLayout;
import com.elsavia.film.ui.widget.IRecCameraView;
import com.elsavia.film.util.AppPrivacyHelper;
import com.elsavia.ztapp.unified.manager.LoginManager;
import com.sellelia.sdk.common.entity.IBleNotifyListener;
import com.sellelia.sdk.common.entity.ResponseBean;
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
import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;

import com.filmapp.core.base.util.AppLog;
import com.filmapp.core.base.util.LogWriter;
import com.filmapp.core.base.util.ActivityUtil;
import com.filmapp.core.base.util.SpUtils;
import com.filmapp.core.base.util.ToastUtils;
import com.filmapp.core.databinding.RecordBinding;
import com.filmapp.core.event.ActivityEvent;
import com.filmapp.core.ui.base.BaseFragment2;
import com.filmapp.core.ui.listener.NetworkStateListener;
import com.filmapp.core.ui.listener.ShutdownListener;
import com.filmapp.core.ui.dialog.CommonDialog;
import com.filmapp.core.ui.dialog.LinkDialog;
import com.filmapp.core.ui.dialog.RightsDialog;
import com.filmapp.core.ui.dialog.AccountErrorDialog;
import com.filmapp.core.ui.device.DeviceListener;
import com.filmapp.core.manager.DeviceManager;
import com.filmapp.core.manager.BackgroundScanManager;
import com.filmapp.core.manager.DeviceStore;
import com.filmapp.core.manager.Analytics;
import com.filmapp.core.manager.PermissionTipsPopup;
import com.filmapp.core.manager.FreeTipManager;
import com.filmapp.core.manager.BleStateManager;
import com.filmapp.core.manager.UserInfoManager;
import com.blesdk.core.BleSdk;
import com.blesdk.core.BleNotifyManager;
import com.blesdk.core.device.callback.BleConnectStatusListener;
import com.blesdk.core.device.callback.ResponseCallback;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps its listeners as fields so the same instances can be registered in onCreate and onResume
 * and later passed back to the matching unregister calls in onPause and onDestroy.
 */
public class RecordFragment extends BaseFragment2 {

    private static final String TAG = RecordFragment.class.getSimpleName();
    /**
     * Message codes handled by mHandler; only their distinctness matters. Several senders remove
     * pending messages with the same code before sending, so at most one of those waits in the
     * queue.
     */
    private static final int MSG_GO_SCAN = 3;
    private static final int MSG_CONNECT_SUC = 1;
    private static final int MSG_CONNECT_DISMISS = 2;
    private static final int MSG_DEVICE_NOT_EXIST = 7;
    private static final int MSG_DEVICE_ACTIVE = 8;
    private static final int MSG_LINK_DIALOG_DISMISS = 5;
    private static final int MSG_RX_INFO_SUC = 6;
    private static final int MSG_UPDATE_FREE_TIP = 4;
    private static final int MSG_MAINPAGER_OTA_CHECK = 9;
    private static final int MSG_OTA_REQUEST = 10;
    /**
     * Delay in milliseconds before MSG_LINK_DIALOG_DISMISS closes the link dialog shown by
     * MSG_RX_INFO_SUC.
     */
    private static final int CONNECT_DIALOG_DISMISS_TIME = 2000;
    private RecordBinding mRecordBinding;
    private MainPagerActivity mainActivity;
    private ShutdownBroadcastReceiver mShutdownBroadcastReceiver;
    /**
     * Built on the first MSG_RX_INFO_SUC and reused afterwards; reuse refreshes only the name and
     * battery, not the charge status.
     */
    private LinkDialog.LinkDialogBuilder mLinkDialog;
    private RightsDialog.RightsDialogBuilder mDTmicRightsDialog;
    private BackgroundScanManager mDTmicBackgroudScanManager;
    private PopupWindow popupWindow;
    private View guideView;
    private CommonDialog mCommonDialogV2;
    private LoginManager loginManager;
    /**
     * Filled by mOtaRequestListener on a successful check; otaCheckDialog returns without a dialog
     * while this or chipVerList is null.
     */
    private AppUpdateResInfo hwUpdateInfo;
    private Map<String, ChiperVersion> chipVerList;
    private DeviceActiveRrightsInfo activeRrightsInfo;
    /**
     * Set by MSG_OTA_REQUEST and cleared by mOtaRequestListener when it sends sendZ100025, so one
     * analytics event follows each request started from the handler, whether the check succeeds or
     * fails.
     */
    private boolean isNeedSendZ010025 = false;
    private NetStateChangeReceiver mNetStateChangeReceiver;
    /**
     * Receives the server answer to requestActiveRights. Code "201402" posts MSG_DEVICE_NOT_EXIST,
     * and "000000" stores the rights info, posts MSG_DEVICE_ACTIVE and sends the Z01_0026
     * analytics event. Every other code is ignored.
     */
    private final BackgroundScanManager.DeviceActiveListener mDeviceActiveListener =
            new BackgroundScanManager.DeviceActiveListener() {
                @Override
                public void onResult(String code, String msg, DeviceActiveRrightsInfo info) {
                    AppLog.debug(TAG, "errorCode:" + code + "DeviceActiveRrightsInfo is null?" + (info==null));
                    if ("201402".equals(code)) {
                        mHandler.removeMessages(MSG_DEVICE_NOT_EXIST);
                        Message msg1 = Message.obtain();
                        msg1.what = MSG_DEVICE_NOT_EXIST;
                        mHandler.sendMessage(msg1);
                    } else if ("000000".equals(code)) {
                        // Stored before the message is sent because popRightsDialog reads this
                        // field when the handler processes MSG_DEVICE_ACTIVE.
                        activeRrightsInfo = info;
                        mHandler.removeMessages(MSG_DEVICE_ACTIVE);
                        Message msg1 = Message.obtain();
                        msg1.what = MSG_DEVICE_ACTIVE;
                        mHandler.sendMessage(msg1);
                        sendZ100026();
                    }
                }
            };
    /**
     * Reacts to link state from BleSdk. A connect marks the record view connected and starts the
     * status chain, and a disconnect resets the UI, BLE state and stored device data.
     */
    private BleConnectStatusListener mBleConnectStatusListener =
            new BleConnectStatusListener() {
                // Re-arms the single-retry flag before querying, so each new connection again gets
                // one retry of getRxStatus on error 103.
                private void retryGetRxStatus() {
                    isgetRxStatus = true;
                    getRxStatus();
                }

                @Override
                public void onConnected() {
                    AppLog.debug(TAG, "\u84dd\u7259\u8bbe\u5907\u8fde\u63a5: OTA\uff1a" + BleSdk.getInstance().isOtaRunning());
                    // Checks the SDK state again before acting, so a callback that arrives after
                    // the link already dropped changes nothing.
                    if (BleSdk.getInstance().isConnected()) {
                        mHandler.removeMessages(MSG_CONNECT_SUC);
                        Message message = Message.obtain();
                        message.what = MSG_CONNECT_SUC;
                        mHandler.sendMessage(message);
                        // Waits 1500 ms after the connect before asking for RX status; the handler
                        // runs the query on the main looper.
                        mHandler.postDelayed(() -> retryGetRxStatus(), 1500L);
                    }
                }

                @Override
                public void onDisconnected(int errorCode2,int operType) {
                    AppLog.debug(TAG, "\u84dd\u7259\u8bbe\u5907\u65ad\u5f00");
                    mHandler.removeMessages(MSG_CONNECT_DISMISS);
                    Message message = Message.obtain();
                    message.what = MSG_CONNECT_DISMISS;
                    mHandler.sendMessage(message);
                    BleStateManager.getInstance().reset();
                    try {
                        DeviceInfo deviceInfo = DeviceStore.getInstance().getRxDeviceInfo();
                        HashMap<String, String> hashMap;
                        hashMap = new HashMap<>();
                        // The error code is always reported, while the name and SN are added only
                        // when RX info was received during this connection.
                        hashMap.put("code",""+errorCode2);
                        if(deviceInfo!=null){
                            hashMap.put("K1_ble_name",""+deviceInfo.getBleName());
                            hashMap.put("K1_SN",""+deviceInfo.getSn());
                        }
                        Analytics.trackEvent(Analytics.AnalyticsEvent.Z01_0007, hashMap);
                    } catch (Exception e) {

                    }

                    DeviceStore.getInstance().clear();
                    // needOta is cleared only when no OTA is running, so an upgrade that
                    // disconnects the device keeps its pending flag across the reconnect.
                    if(!BleSdk.getInstance().isOtaRunning()){
                        DeviceStore.getInstance().setNeedOta(false);
                    }


                }
            };
    /**
     * True while getRxStatus may still retry once after error 103; the retry path sets it false
     * before resending.
     */
    private boolean isgetRxStatus = true;

    /**
     * Bound to the main looper, so every view change made from these messages runs on the UI
     * thread whatever thread sent the message.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CONNECT_SUC:
                    mRecordBinding.recordView.setDeviceStatus(true);
                    break;
                case MSG_CONNECT_DISMISS:
                    mRecordBinding.recordView.setDeviceStatus(false);
                    // No disconnect toast while an OTA upgrade is in progress; the OTA dialog is
                    // dismissed in both cases.
                    if (!DeviceStore.getInstance().isOtaUpgrading()) {
                        ToastUtils.show(2131820628);
                    }
                    dismissOtaDialog();
                    break;
                case MSG_GO_SCAN:
                    mRecordBinding.recordView.goScanActivity();
                    break;
                // Battery defaults to 0 when no RX status is stored yet. Without RX info the case
                // stops before any dialog or rights request.
                case MSG_RX_INFO_SUC:
                    DeviceStatus mDTmicStatus = DeviceStore.getInstance().getRxDeviceStatus();
                    int dtmicBattery = 0;
                    if (mDTmicStatus != null) {
                        dtmicBattery = mDTmicStatus.getBatLevel();
                    }
                    DeviceInfo rxDeviceInfo = DeviceStore.getInstance().getRxDeviceInfo();
                    if (rxDeviceInfo == null) {
                        break;
                    }
                    String bluetoothName = rxDeviceInfo.getBleName();

                    if (mLinkDialog == null) {
                        mLinkDialog =
                                new LinkDialog.LinkDialogBuilder(
                                        mWeakReference.get());
                        mLinkDialog.setDeviceName(bluetoothName);
                        mLinkDialog.setBattery(dtmicBattery);
                        // Charge status falls back to 0 when no RX status is stored.
                        mLinkDialog.setChargeStatus(mDTmicStatus != null ? mDTmicStatus.getChargeStatus() : 0);
                        mLinkDialog.show();
                    } else {
                        mLinkDialog.setDeviceName(bluetoothName);
                        mLinkDialog.setBattery(dtmicBattery);
                        mLinkDialog.show();
                    }
                    // Requests active rights for the RX serial number, drops any queued disconnect
                    // message, and schedules the link dialog to close after 2000 ms. Removing
                    // MSG_CONNECT_DISMISS means a disconnect that was posted but not yet handled
                    // will not update the view.
                    getActiveRights();
                    mHandler.removeMessages(MSG_CONNECT_DISMISS);
                    mHandler.sendEmptyMessageDelayed(MSG_LINK_DIALOG_DISMISS, CONNECT_DIALOG_DISMISS_TIME);
                    break;
                case MSG_LINK_DIALOG_DISMISS:
                    if (mLinkDialog != null) {
                        mLinkDialog.dismiss();
                    }
                    break;
                case MSG_DEVICE_NOT_EXIST:
                    break;
                case MSG_DEVICE_ACTIVE:
                    popRightsDialog();
                    break;
                case MSG_UPDATE_FREE_TIP:
                    // Free state 1 and 2 each select their own image; any other state leaves the
                    // current image unchanged.
                    if (FreeTipManager.getInstance().getFreeState() == 1) {
                        mRecordBinding.recordView.setFreeImage(2131623995);
                    } else if (FreeTipManager.getInstance().getFreeState() == 2) {
                        mRecordBinding.recordView.setFreeImage(2131623990);
                    }
                    break;
                case MSG_MAINPAGER_OTA_CHECK:
                    otaCheckDialog();
                    break;
                case MSG_OTA_REQUEST:
                    // Skipped when the link is down or an upgrade is running. Otherwise it arms
                    // the analytics flag, clears needOta until the check answers, and issues a new
                    // request unless getOtaRequestState already returns 1.
                    if (BleSdk.getInstance().isConnected() && !DeviceStore.getInstance().isOtaUpgrading()) {
                        isNeedSendZ010025 = true;
                        DeviceStore.getInstance().setNeedOta(false);
                        if (DeviceStore.getInstance().getOtaRequestState() != 1) {
                            //send new ota request
                            DeviceStore.getInstance().requestOta();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Hands connectivity changes from NetStateChangeReceiver to the record view on the UI thread
     * of the host activity.
     */
    private NetworkStateListener mNetworkStateChangeListener =
            new NetworkStateListener() {
                private void updateNetworkState(boolean networkOK) {
                    mRecordBinding.recordView.networkStateChange(networkOK);
                }

                @Override
                public void networkState(boolean networkOK) {
                    mWeakReference.get().runOnUiThread(() -> updateNetworkState(networkOK));
                }
            };

    /**
     * Called through ShutdownBroadcastReceiver on ACTION_SHUTDOWN. It logs to the log file and
     * lets the record view react on the UI thread.
     */
    private ShutdownListener mShutdownListener =
            new ShutdownListener() {
                private void shutdownOnCall() {
                    mRecordBinding.recordView.shutdownonCall();
                }

                @Override
                public void onCall() {
                    AppLog.debug(TAG, "shutdown oncall");
                    LogWriter.write(TAG, "shutdown oncall", null);
                    mWeakReference.get().runOnUiThread(() -> shutdownOnCall());
                }
            };
    /**
     * Handles unsolicited device notifications. In ChargingStateResult and BatteryLevelResult, dev
     * 1, 2 and 3 mean TX1, TX2 and RX. In the channel-based results, chan 0 means TX1 and any
     * other chan means TX2. View changes go through runOnUiThread because these callbacks are not
     * assumed to be on the main thread.
     */
    private IBleNotifyListener bleNotifyListener =
            new IBleNotifyListener() {
                private void clearTx1Battery() {
                    mRecordBinding.recordView.setTx1Battery(0, 0);
                }

                private void clearTx2Battery() {
                    mRecordBinding.recordView.setTx2Battery(0, 0);
                }

                private void setTx1ConnectedState(LeAudioConnStatusResult result) {
                    mRecordBinding.recordView.setTx1Connected(result.getConnStatus());
                }

                private void setTx2ConnectedState(LeAudioConnStatusResult result) {
                    mRecordBinding.recordView.setTx2Connected(result.getConnStatus());
                }

                private void updateVoiceMode(VoiceModeResult voiceModeResult) {
                    mRecordBinding.recordView.setVoiceMode(voiceModeResult.getVoiceMode());
                }

                private void updateVoiceState(VoiceStatusResult voiceStatusResult) {
                    mRecordBinding.recordView.setVoiceState(voiceStatusResult.getVoiceSwitch());
                }

                private void updateChannelMode(ChannelModeResult channelModeResult) {
                    mRecordBinding.recordView.setChannelMode(channelModeResult.getChannelMode());
                }

                private void refreshAudioBeauty() {
                    mRecordBinding.recordView.updateAudioBeatityBtnStatus();
                }

                private void clearTx1Connected() {
                    mRecordBinding.recordView.setTx1Connected(0);
                }

                private void clearTx2Connected() {
                    mRecordBinding.recordView.setTx2Connected(0);
                }

                @Override
                public void onStateChange(ChargingStateResult result) {
                    AppLog.debug(TAG, "ChargingStateResult:" + JSON.toJSONString(result));
                    switch (result.getDev()) {
                        case 1:
                            DeviceStore.getInstance().setTx1ChargeStatus(result.getStatus());
                            break;
                        case 2:
                            DeviceStore.getInstance().setTx2ChargeStatus(result.getStatus());
                            break;
                        case 3:
                            DeviceStore.getInstance().setRxChargeStatus(result.getStatus());
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onStateChange(BatteryLevelResult result) {
                    AppLog.debug(TAG, "BatteryLevelResult:" + JSON.toJSONString(result));
                    switch (result.getDev()) {
                        case 1:
                            DeviceStore.getInstance().setTx1BatLevel(result.getBatLevel());
                            break;
                        case 2:
                            DeviceStore.getInstance().setTx2BatLevel(result.getBatLevel());
                            break;
                        case 3:
                            DeviceStore.getInstance().setRxBatLevel(result.getBatLevel());
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onStateChange(LeAudioConnStatusResult result) {
                    String jsonstr = JSON.toJSONString(result);
                    AppLog.debug(TAG, "LeAudioConnStatusResult:" + jsonstr);
                    if (result.getConnStatus() == 1) {
                        // 数据与设备连接信息一样，可以直接复用次信息
                        LEAudioStatus status = JSON.parseObject(jsonstr, LEAudioStatus.class);
                        DeviceStatus deviceStatus = new DeviceStatus();
                        deviceStatus.setErrCode(status.getErrCode());
                        deviceStatus.setOptNum(status.getOptNum());
                        deviceStatus.setOpt(status.getOpt());
                        // Charge status is forced to 0 for a transmitter reported as connected
                        // over the audio link.
                        deviceStatus.setChargeStatus(0);
                        deviceStatus.setBatLevel(status.getBatLevel());
                        deviceStatus.setDiskFree(status.getDiskFree());
                        deviceStatus.setDiskTotal(status.getDiskTotal());
                        deviceStatus.setAudioBackup(status.getAudioBackup());
                        if (result.getChan() == 0) {
                            deviceStatus.setDev(1);
                            DeviceStore.getInstance().setTx1InOutStatus(0);
                            DeviceStore.getInstance().setTx1MicGain(status.getMicGain()); // 用户上次增益设置
                            // The voice switch array holds one entry per transmitter, index 0 for
                            // TX1 and index 1 for TX2. Only this channel's entry is overwritten
                            // before the array is stored back. Example: chan 0 with voiceSwitch 1
                            // sets entry 0 to 1 and keeps entry 1.
                            int[] voiceSwitch = DeviceStore.getInstance().getVoiceSwitch();
                            voiceSwitch[0] = status.getVoiceSwitch();
                            DeviceStore.getInstance().setVoiceSwitch(voiceSwitch);  // 用户上次降噪设置
                            DeviceStore.getInstance().setTx1Status(deviceStatus);
                            notifyTX1Battery();
                            if (DeviceStore.getInstance().getTx1Info() == null) {
                                DeviceManager.getInstance().requestTx1Info();
                            }
                        } else {
                            deviceStatus.setDev(2);
                            DeviceStore.getInstance().setTx2InOutStatus(0);
                            DeviceStore.getInstance().setTx2MicGain(status.getMicGain()); // 用户上次增益设置
                            int[] voiceSwitch = DeviceStore.getInstance().getVoiceSwitch();
                            voiceSwitch[1] = status.getVoiceSwitch();
                            DeviceStore.getInstance().setVoiceSwitch(voiceSwitch);  // 用户上次降噪设置
                            DeviceStore.getInstance().setTx2Status(deviceStatus);
                            notifyTX2Battery();
                            if (DeviceStore.getInstance().getTx2Info() == null) {
                                DeviceManager.getInstance().requestTx2Info();
                            }
                        }
                    } else {
                        if (result.getChan() == 0) {
                            DeviceStore.getInstance().setTx1Status(null);
                            mWeakReference.get().runOnUiThread(() -> clearTx1Battery());
                            DeviceManager.getInstance().resetTx1();
                        } else {
                            DeviceStore.getInstance().setTx2Status(null);
                            mWeakReference.get().runOnUiThread(() -> clearTx2Battery());
                            DeviceManager.getInstance().resetTx2();
                        }
                    }
                    // Runs for both connected and disconnected results, so the stored connection
                    // status always matches the latest notification.
                    if (result.getChan() == 0) {
                        DeviceStore.getInstance().setTx1ConnStatus(result.getConnStatus());
                        mWeakReference.get().runOnUiThread(() -> setTx1ConnectedState(result));
                    } else {
                        DeviceStore.getInstance().setTx2ConnStatus(result.getConnStatus());
                        mWeakReference.get().runOnUiThread(() -> setTx2ConnectedState(result));
                    }
                }

                @Override
                public void onStateChange(LeAudioSilenceStatusResult result) {
                    AppLog.debug(TAG, "LeAudioSilenceStatusResult:" + JSON.toJSONString(result));
                }

                @Override
                public void onStateChange(LeAudioMicGainResult result) {
                    AppLog.debug(TAG, "LeAudioMicGainResult:" + JSON.toJSONString(result));
                    // chan 0 updates TX1 gain, any other chan updates TX2.
                    if (result.getChan() == 0) {
                        DeviceStore.getInstance().setTx1MicGain(result.getMicGain());
                    } else {
                        DeviceStore.getInstance().setTx2MicGain(result.getMicGain());
                    }
                }

                @Override
                public void onStateChange(VoiceModeResult result) {
                    AppLog.debug(TAG, "VoiceModeResult:" + JSON.toJSONString(result));
                    // The mode is stored first so later reads of DeviceStore agree with what the
                    // view is about to show.
                    DeviceStore.getInstance().setVoiceMode(result.getVoiceMode());
                    mWeakReference.get().runOnUiThread(() -> updateVoiceMode(result));
                }

                @Override
                public void onStateChange(VoiceStatusResult result) {
                    AppLog.debug(TAG, "VoiceStatusResult:" + JSON.toJSONString(result));
                    DeviceStore.getInstance().setVoiceSwitch(result.getVoiceSwitch());
                    mWeakReference.get().runOnUiThread(() -> updateVoiceState(result));
                }

                @Override
                public void onStateChange(ChannelModeResult result) {
                    AppLog.debug(TAG, "ChannelModeResult:" + JSON.toJSONString(result));
                    DeviceStore.getInstance().setChannelMode(result.getChannelMode());
                    mWeakReference.get().runOnUiThread(() -> updateChannelMode(result));
                }

                @Override
                public void onStateChange(PowerOffReasonResult result) {
                    AppLog.debug(TAG, "PowerOffReasonResult:" + JSON.toJSONString(result));
                }

                @Override
                public void onStateChange(DevLogResult result) {
                    AppLog.debug(TAG, "PowerOffReasonResult:" + JSON.toJSONString(result));
                }

                @Override
                public void onStateChange(TXInOutStatusResult result) {
                    AppLog.debug(TAG, "TXInOutStatusResult:" + JSON.toJSONString(result));
                    if (result.getDev() == 1) {
                        DeviceStore.getInstance().setTx1InOutStatus(result.getStatus());
                        DeviceStore.getInstance().setTx1ChargeStatus(result.getStatus());
                        if (result.getStatus() == 1) {
                            DeviceStore.getInstance().setTx1ConnStatus(0);
                            DeviceManager.getInstance().requestTx1Status();
                            if (DeviceStore.getInstance().getTx1Info() == null) {
                                DeviceManager.getInstance().requestTx1Info();
                            }
                        } else {
                            DeviceManager.getInstance().resetTx1();
                        }
                    } else {
                        DeviceStore.getInstance().setTx2InOutStatus(result.getStatus());
                        DeviceStore.getInstance().setTx2ChargeStatus(result.getStatus());
                        if (result.getStatus() == 1) {
                            DeviceStore.getInstance().setTx2ConnStatus(0);
                            DeviceManager.getInstance().requestTx2Status();
                            if (DeviceStore.getInstance().getTx2Info() == null) {
                                DeviceManager.getInstance().requestTx2Info();
                            }
                        } else {
                            DeviceManager.getInstance().resetTx2();
                        }
                    }
                }

                @Override
                public void onStateChange(RXInOutStatusResult result) {
                    AppLog.debug(TAG, "RXInOutStatusResult:" + JSON.toJSONString(result));
                    DeviceStore.getInstance().setRxInOutStatus(result.getStatus());
                    DeviceStore.getInstance().setRxChargeStatus(result.getStatus());
                    DeviceStore.getInstance().setTx1ConnStatus(0);
                    DeviceStore.getInstance().setTx2ConnStatus(0);
                    DeviceStore.getInstance().setTx1InOutStatus(0);
                    DeviceStore.getInstance().setTx2InOutStatus(0);

                    DeviceManager.getInstance().resetTx1();
                    DeviceManager.getInstance().resetTx2();
                    mWeakReference.get().runOnUiThread(() -> refreshAudioBeauty());
                    mWeakReference.get().runOnUiThread(() -> clearTx1Connected());
                    mWeakReference.get().runOnUiThread(() -> clearTx2Connected());
                }
            };
    /**
     * Receives the replies to DeviceManager requests, where errCode "000" means the command
     * succeeded. Only TX status failures clear the stored state; failed info replies leave the
     * previous value in place.
     */
    private DeviceListener mDeviceListener =
            new DeviceListener() {
                private void clearTx1Battery() {
                    mRecordBinding.recordView.setTx1Battery(0, 0);
                }

                private void clearTx2Battery() {
                    mRecordBinding.recordView.setTx2Battery(0, 0);
                }

                @Override
                public void onRxInfo(String errCode, String errDesc, DeviceInfo info) {
                    // On success it stores the RX info and posts MSG_RX_INFO_SUC, which shows the
                    // link dialog and requests rights for this RX.
                    if ("000".equals(errCode)) {
                        DeviceStore.getInstance().setRxDeviceInfo(info);
                        mHandler.removeMessages(MSG_RX_INFO_SUC);
                        Message message = mHandler.obtainMessage();
                        message.what = MSG_RX_INFO_SUC;
                        mHandler.sendMessage(message);
                    }
                }

                public void onRxStatus(String errCode, String errDesc, DeviceStatus status) {
                    if ("000".equals(errCode)) {
                        DeviceStore.getInstance().setRxDeviceStatus(status);
                    }
                }

                @Override
                public void onTx1Info(String errCode, String errDesc, DeviceInfo info) {
                    // Needs both the transport code "000" and an inner error code of 0; otherwise
                    // the stored TX1 info is kept.
                    if ("000".equals(errCode) && info.getErrCode() == 0) {
                        DeviceStore.getInstance().setTx1Info(info);
                    }
                }

                @Override
                public void onTx1Status(String errCode, String errDesc, DeviceStatus status) {
                    AppLog.debug(TAG, "onTx1Status:" + errCode);
                    if ("000".equals(errCode) && status.getErrCode() == 0) {
                        DeviceStore.getInstance().setTx1Status(status);
                        notifyTX1Battery();
                    } else if ("000".equals(errCode) && status.getErrCode() == 32000
                            && DeviceStore.getInstance().getLastTx1Status() != null) {
                        DeviceStore.getInstance().setTx1Status(DeviceStore.getInstance().getLastTx1Status());
                        notifyTX1Battery();
                    } else if ("103".equals(errCode) && DeviceStore.getInstance().getLastTx1Status() != null) {
                        DeviceStore.getInstance().setTx1Status(DeviceStore.getInstance().getLastTx1Status());
                        notifyTX1Battery();
                    } else {
                        DeviceStore.getInstance().setTx1Status(null);
                        mWeakReference.get().runOnUiThread(() -> clearTx1Battery());
                    }
                }

                @Override
                public void onTx2Info(String errCode, String errDesc, DeviceInfo info) {
                    if ("000".equals(errCode) && info.getErrCode() == 0) {
                        DeviceStore.getInstance().setTx2Info(info);
                    }
                }

                @Override
                public void onTx2Status(String errCode, String errDesc, DeviceStatus status) {
                    AppLog.debug(TAG, "onTx2Status:" + errCode);
                    if ("000".equals(errCode) && status.getErrCode() == 0) {
                        DeviceStore.getInstance().setTx2Status(status);
                        notifyTX2Battery();
                    } else if ("000".equals(errCode) && status.getErrCode() == 32000
                            && DeviceStore.getInstance().getLastTx2Status() != null) {
                        DeviceStore.getInstance().setTx2Status(DeviceStore.getInstance().getLastTx2Status());
                        notifyTX2Battery();
                    } else if ("103".equals(errCode) && DeviceStore.getInstance().getLastTx2Status() != null) {
                        DeviceStore.getInstance().setTx2Status(DeviceStore.getInstance().getLastTx2Status());
                        notifyTX2Battery();
                    } else {
                        DeviceStore.getInstance().setTx2Status(null);
                        mWeakReference.get().runOnUiThread(() -> clearTx2Battery());
                    }
                }

                // These control replies are not acted on by this screen.
                @Override
                public void onTxAudioSpaceClear(
                        int action, String errCode, String errDesc, ControlStatus info) {}

                @Override
                public void onTxAudioGainControl(
                        int value, String errCode, String errDesc, ControlStatus info) {}

                @Override
                public void onTxAudioBack(
                        int value, String errCode, String errDesc, ControlStatus info) {}
            };
    /**
     * Handles the result of DeviceStore.requestOta. On success it stores the update info and chip
     * versions, and update "2" sets needOta and posts MSG_MAINPAGER_OTA_CHECK while any other
     * value clears it. Both success and failure then report the count of chip entries keyed "1"
     * and "2" once, if the handler armed the flag. Example: both keys present gives 2, only "1"
     * gives 1, and a null map gives 0.
     */
    private DeviceStore.OtaRequestListener mOtaRequestListener =
            new DeviceStore.OtaRequestListener() {
                @Override
                public void onResult(int code, String msg, AppUpdateResInfo data) {
                    if (code == 0 && data != null) {
                        AppLog.info(TAG, " checkHWVersion onResult" + data.toString());
                        hwUpdateInfo = data;
                        chipVerList = DeviceStore.getInstance().getChipVersions();
                        // Compared as a string, so a null update value clears needOta like any
                        // other non-"2" value.
                        if ("2".equals(data.getUpdate())) {
                            DeviceStore.getInstance().setNeedOta(true);
                            mHandler.sendEmptyMessage(MSG_MAINPAGER_OTA_CHECK);
                        } else {
                            DeviceStore.getInstance().setNeedOta(false);
                        }

                        if (isNeedSendZ010025) {
                            isNeedSendZ010025 = false;
                            int size = 0;
                            if (chipVerList != null) {
                                if (chipVerList.get(String.valueOf(1)) != null) {
                                    size += 1;
                                }
                                if (chipVerList.get(String.valueOf(2)) != null) {
                                    size += 1;
                                }
                            }
                            sendZ100025(size);
                        }
                    } else {
                        AppLog.error(TAG, " checkHWVersion onResult err=" + msg);
                        // On failure chipVerList still holds whatever an earlier successful check
                        // stored, so the count can reflect that earlier result.
                        if (isNeedSendZ010025) {
                            isNeedSendZ010025 = false;
                            int size = 0;
                            if (chipVerList != null) {
                                if (chipVerList.get(String.valueOf(1)) != null) {
                                    size += 1;
                                }
                                if (chipVerList.get(String.valueOf(2)) != null) {
                                    size += 1;
                                }
                            }
                            sendZ100025(size);
                        }
                    }
                }
            };

    /**
     * Removes the overlay if one was added and records the preference as false, so a missing view
     * still marks the check as done.
     */
    private void removeGuideView() {
        if(guideView!=null) {
            ((ViewGroup) mRecordBinding.getRoot()).removeView(guideView);
        }
        guideView = null;
        SpUtils.putBoolean("CAMERA_PER_FIRST_CHECK", false);

    }

    /**
     * Clears needOta before disconnecting, then closes the dialog. The disconnect itself triggers
     * mBleConnectStatusListener.onDisconnected.
     */
    private void onOtaCancelClick(View v) {
        DeviceStore.getInstance().setNeedOta(false);
        BleSdk.getInstance().disconnect();
        mCommonDialogV2.dismiss();
    }

    /**
     * Opens the OTA screen and closes the prompt; the Bluetooth link stays up for the upgrade.
     */
    private void onOtaConfirmClick(View v) {
        Intent intent = new Intent(mWeakReference.get(), DeviceOtaActivity.class);
        startActivity(intent);
        mCommonDialogV2.dismiss();
    }

    /**
     * Shows the storage tips popup only if the user has not earlier refused with "don't ask
     * again". That state is kept in preferences under the permission name. Posting to the root
     * view defers the popup until the view's message queue runs.
     */
    private void onStoragePermissionRequest(Disposable disposable) throws Throwable {
        if (!SpUtils.getBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE, false))
            mRecordBinding.getRoot().post(() -> createPermissionTips());
    }

    private void dismissPermissionPopup() throws Throwable {
        if (popupWindow != null) popupWindow.dismiss();
    }

    /**
     * On a refusal where no rationale may be shown, the refusal is recorded so
     * onStoragePermissionRequest skips the popup next time. Every refusal is added to
     * mDeniedPermissions and shown in a dialog.
     */
    private void onStoragePermissionResult(Permission permission) throws Throwable {
        if (!permission.granted) {
            // 判断用户是否勾选了不再提示并拒绝时返回false
            if (!ActivityCompat.shouldShowRequestPermissionRationale(mWeakReference.get(), permission.name)) // 用户勾选了不再提示
                SpUtils.putBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);

            mDeniedPermissions.add(permission.name);
            String title = getString(2131820855);
            String message = title + "," + getString(2131820854);
            showDialog(title, message);
        }
    }

    /**
     * Each create*Tips method replaces popupWindow, so later dismiss calls reach only the most
     * recent popup.
     */
    private void createCameraPermissionTips(String permission) {
        Context context = getContext();
        String title = context.getString(2131820841);
        String message = title + "," + context.getString(2131820840);
        popupWindow =
                PermissionTipsPopup.getInstance()
                        .show(mWeakReference.get(), mRecordBinding.getRoot(), title, message);
    }

    private void createLocationPermissionTips(String permission) {
        String title = getString(2131820837);
        String message = title + "," + getString(2131820836);
        popupWindow =
                PermissionTipsPopup.getInstance()
                        .show(mWeakReference.get(), mRecordBinding.getRoot(), title, message);
    }

    private void createPermissionTips() {
        String title = getString(2131820855);
        String message = title + "," + getString(2131820854);
        popupWindow =
                PermissionTipsPopup.getInstance()
                        .show(mWeakReference.get(), mRecordBinding.getRoot(), title, message);
    }

    /**
     * Dismisses only a dialog that exists and is showing, so it can be called on every disconnect.
     */
    private void dismissOtaDialog() {
        if (mCommonDialogV2 != null && mCommonDialogV2.isShowing()) {
            mCommonDialogV2.dismiss();
        }
    }

    /**
     * Rights are requested by RX serial number, so nothing is sent until RX info has been stored.
     */
    private void getActiveRights() {
        DeviceInfo rxDeviceInfo = DeviceStore.getInstance().getRxDeviceInfo();
        if (rxDeviceInfo != null) {
            AppLog.debug(TAG, "\u83b7\u53d6RX\u4fe1\u606f sn:" + rxDeviceInfo.getSn());
            mDTmicBackgroudScanManager.requestActiveRights(
                    rxDeviceInfo.getSn(), mDeviceActiveListener);
        }
    }

    /**
     * Returns -1 when the host is not a MainPagerActivity; onPause treats -1 like any page other
     * than 1.
     */
    private int getCurrentPagePos() {
        if (mWeakReference.get() instanceof MainPagerActivity) {
            return ((MainPagerActivity) mWeakReference.get()).getCurrentPosition();
        } else {
            return -1;
        }
    }

    /**
     * Sends command 3 unless an OTA is running. A 103 error, either through onError or as the
     * reply code, retries once while isgetRxStatus is true, and the flag is cleared before
     * resending. Example: a fresh connection gets 103, the flag goes false and the command is
     * resent; a second 103 stops there.
     */
    private void getRxStatus() {
        if(!BleSdk.getInstance().isOtaRunning()) {
            BleSdk.getInstance()
                    .sendCommand(
                            3,
                            new ResponseCallback() {
                                @Override
                                public void onError(int errorCode) {
                                    AppLog.error(TAG, "\u83b7\u53d6RX\u7535\u91cf\u4fe1\u606f\u5931\u8d25:" + errorCode);
                                    if (errorCode == 103) {
                                        if (isgetRxStatus) {
                                            isgetRxStatus = false;
                                            getRxStatus();
                                        }
                                    }
                                }

                                @Override
                                public void onResult(ResponseBean responseBean) {
                                    AppLog.debug(TAG, "\u83b7\u53d6RX\u7535\u91cf\u4fe1\u606f:" + responseBean.toString());
                                    // The payload is parsed only when the reply code is "000" and
                                    // data is present. The parsed status must also carry inner
                                    // error code 0 before anything is stored.
                                    if ("000".equals(
                                            responseBean.getErrCode())
                                            && responseBean.getData() != null) {
                                        DeviceStatus deviceStatus =
                                                JSON.parseObject(
                                                        responseBean.getData(), DeviceStatus.class);
                                        if (deviceStatus.getErrCode() == 0) {
                                            DeviceStore.getInstance().setRxDeviceStatus(deviceStatus);
                                            notifyRXBattery();
                                            // After RX status succeeds, it fans out info and
                                            // status requests for RX, TX1 and TX2; their replies
                                            // arrive in mDeviceListener.
                                            DeviceManager.getInstance().requestRxInfo();
                                            DeviceManager.getInstance().requestTx1Status();
                                            DeviceManager.getInstance().requestTx2Status();

                                            DeviceManager.getInstance().requestTx1Info();
                                            DeviceManager.getInstance().requestTx2Info();
                                            // 对时设置
                                            BleSdk.getInstance().syncTime(new ResponseCallback() {
                                                @Override
                                                public void onError(int i) {
                                                    AppLog.debug(TAG, "appK1SetTimeSync errorCode" + i);
                                                }

                                                @Override
                                                public void onResult(ResponseBean bean) {
                                                    AppLog.debug(TAG, "appK1SetTimeSync:" + bean.toString());
                                                }
                                            });
                                            // Waits 5 seconds before the OTA request.
                                            // MSG_OTA_REQUEST checks the connection and upgrade
                                            // state again when it fires.
                                            Message otaMsg = mHandler.obtainMessage();
                                            otaMsg.what = MSG_OTA_REQUEST;
                                            mHandler.sendMessageDelayed(otaMsg, 5 * 1000L);
                                        }
                                    } else if ("103".equals(responseBean.getErrCode())) {
                                        if (isgetRxStatus) {
                                            isgetRxStatus = false;
                                            getRxStatus();
                                        }
                                    }
                                }
                            });
        }
    }

    /**
     * Shows the Bluetooth guide overlay only while the first-check preference is true, which it is
     * by default. Both overlay buttons set it false, so the guide appears at most until one is
     * tapped.
     */
    private void guide() {
        if (!SpUtils.getBoolean("BLUETOOTH_PER_FIRST_CHECK", true)) return;
        // Inflated without attaching, so the root supplies layout parameters and the explicit
        // addView below does the attaching.
        View view = getLayoutInflater().inflate(2131493004, (ViewGroup) mRecordBinding.getRoot(),false);
        ((ViewGroup) mRecordBinding.getRoot()).addView(view);
        view.findViewById(R.id.confirm).setOnClickListener(v -> onBluetoothGuideConfirm(view, v));
        view.findViewById(R.id.help).setOnClickListener(v -> onBluetoothGuideHelp(view, v));
    }

    /**
     * Idempotent: onResume calls it every time, but only the first call creates the LoginManager
     * and its listener.
     */
    private void initAccountData() {
        if (loginManager != null) return;
        // 用户
        loginManager = new LoginManager(mWeakReference.get());
        loginManager.setListener(
                new LoginManager.LoginCallBackListener() {
                    private void updateLoginUi() {
                        mRecordBinding.recordView.onLoginAction();
                    }

                    @Override
                    public void onOffline() {
                        AppLog.debug(TAG, "onOffline");
                    }

                    @Override
                    public void onWeCatInfo(String jsonStr) {}

                    // Parses the login JSON with Gson, saves it through UserInfoManager, then
                    // refreshes the record view on the UI thread.
                    @Override
                    public void onLoginSuc(String jsonStr) {
                        AppLog.debug(TAG, "onLoginSuc");
                        Gson gson = new Gson();
                        OneKeyLoginResponseEntity oneKeyLoginEntity = gson.fromJson(jsonStr, OneKeyLoginResponseEntity.class);
                        UserInfoManager.getInstance().saveLoginInfo(oneKeyLoginEntity);
                        mWeakReference.get().runOnUiThread(() -> updateLoginUi());
                    }

                    @Override
                    public void onDataEvent(String pageName, String event, HashMap<String, String> hashMap) {
                        AppLog.debug(TAG, "onDataEvent");
                        Analytics.trackDataEvent(pageName, event, hashMap);
                    }
                });
    }

    /**
     * Registers the device-reply, connection, shutdown, notification and OTA listeners once per
     * fragment creation. Background scanning starts only if the privacy prompt has been answered.
     */
    private void initDevice() {
        // 设备
        DeviceManager.getInstance().registerListener(mDeviceListener);
        mDTmicBackgroudScanManager = new BackgroundScanManager(mWeakReference.get());
        if(!AppPrivacyHelper.getInstance().isPrivacyPending()) mDTmicBackgroudScanManager.startScan();
        registerBleConnectStatusListener();
        mShutdownBroadcastReceiver = new ShutdownBroadcastReceiver();
        mShutdownBroadcastReceiver.setListener(mShutdownListener);
        registerShutdownReceiver();
        BleNotifyManager.getInstance().addListener(bleNotifyListener);
        DeviceStore.getInstance().addOtaRequestListener(mOtaRequestListener);
    }


    /**
     * The default-setting entry stays hidden while the privacy prompt is pending or when camera
     * and microphone are already granted. onResume applies the same rule.
     */
    private void onBluetoothGuideConfirm(View parent, View v) {
        SpUtils.putBoolean("BLUETOOTH_PER_FIRST_CHECK", false);
        parent.setVisibility(View.GONE);
        if(AppPrivacyHelper.getInstance().isPrivacyPending()||getMissingPermissions().size() == 0){
            mRecordBinding.recordView.findViewById(R.id.default_setting_container).setVisibility(View.GONE);
        }else{
            mRecordBinding.recordView.findViewById(R.id.default_setting_container).setVisibility(View.VISIBLE);
        }

    }

    private void registerBleConnectStatusListener() {
        AppLog.debug(TAG, "registerBleConnectStatusListener");
        BleSdk.getInstance().registerConnectStatusListener(mBleConnectStatusListener);
    }

    /**
     * Listens for the connectivity-change broadcast action; the receiver forwards state to
     * mNetworkStateChangeListener.
     */
    private void registerNetworkChangeReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        mWeakReference.get().registerReceiver(mNetStateChangeReceiver,filter);
    }


    private void registerShutdownReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SHUTDOWN);
        mWeakReference.get().registerReceiver(mShutdownBroadcastReceiver,filter);
    }

    /**
     * Uses RxPermissions requestEach, which emits one Permission result per requested name. The
     * tips popup appears on subscribe and doFinally closes it when the stream ends.
     */
    private void requestPermissions() {
        RxPermissions permissions = new RxPermissions(this);
        permissions
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .doOnSubscribe(disposable -> this.onStoragePermissionRequest(disposable))
                .doFinally(() -> dismissPermissionPopup())
                .subscribe(permission -> this.onStoragePermissionResult(permission));
    }

    /**
     * Does nothing if the host activity is not valid or the privacy prompt is pending.
     */
    private void requestPromotionList() {
        boolean validation = ActivityUtil.isActivityValid(getActivity());
        if (!validation) return;
        if(AppPrivacyHelper.getInstance().isPrivacyPending())return;
        ApiService.newInstance(2)
                .getPromotionList()
                .map(Precondition::checkSuccess)
                .compose(ApiScheduler.getObservableScheduler())
                .doOnSubscribe(disposable -> {})
                .subscribe(
                        new DefaultBaseObserver<BaseRes<List<PromotionRes>>>() {
                            @Override
                            public void onFailure(UseCaseException e) {
                                AppLog.debug(TAG, "promotion info request error\uff1a" + e.getMsg());
                            }

                            @Override
                            public void onSuccess(BaseRes<List<PromotionRes>> baseRes) {
                                AppLog.debug(
                                        TAG, "promption info\uff1a" + JSON.toJSONString(baseRes.getBiz()));
                                if (baseRes.getBiz() != null) {
                                    // The promotion named "NonRttLimitFree" sets the NonRtt state
                                    // and any other name sets the Rtt state. A valid promotion
                                    // maps to 2 and an invalid one to 1, and MSG_UPDATE_FREE_TIP
                                    // then picks the image. A null list sends no message.
                                    for (PromotionRes res : baseRes.getBiz()) {
                                        if (res.getPromotionName().equals("NonRttLimitFree")) {
                                            FreeTipManager.getInstance()
                                                    .setNonRttState(
                                                            res.isValid()
                                                                    ? 2
                                                                    : 1);
                                        } else {
                                            FreeTipManager.getInstance()
                                                    .setRttState(
                                                            res.isValid()
                                                                    ? 2
                                                                    : 1);
                                        }
                                    }
                                    mHandler.sendEmptyMessage(MSG_UPDATE_FREE_TIP);
                                }
                            }
                        });
    }

    /**
     * Sends Z01_0025 with the chip count and, when RX info is known, its name and SN. Any
     * exception is caught so the OTA listener continues.
     */
    private void sendZ100025(int size) {
        try {
            HashMap<String, String> hashMap= new HashMap<>();
            DeviceInfo deviceInfo = DeviceStore.getInstance().getRxDeviceInfo();
            hashMap.put("num",String.valueOf(size));
            if(deviceInfo!=null){
                hashMap.put("K1_ble_name",""+deviceInfo.getBleName());
                hashMap.put("K1_SN",""+deviceInfo.getSn());
            }
            Analytics.trackEvent(Analytics.AnalyticsEvent.Z01_0025, hashMap);
        } catch (Exception e) {
        }
    }

    /**
     * Sends Z01_0026 with RX name and SN when known; any exception is caught so the rights
     * listener continues.
     */
    private void sendZ100026() {
        try {
            HashMap<String, String> hashMap= new HashMap<>();
            DeviceInfo deviceInfo = DeviceStore.getInstance().getRxDeviceInfo();
            if(deviceInfo!=null){
                hashMap.put("K1_ble_name",""+deviceInfo.getBleName());
                hashMap.put("K1_SN",""+deviceInfo.getSn());
            }
            Analytics.trackEvent(Analytics.AnalyticsEvent.Z01_0026, hashMap);
        } catch (Exception e) {
        }
    }

    /**
     * Clears the guide preference like the confirm button does, then opens the hardware help page
     * in WebViewActivity.
     */
    private void onBluetoothGuideHelp(View parent, View v) {
        SpUtils.putBoolean("BLUETOOTH_PER_FIRST_CHECK", false);
        parent.setVisibility(View.GONE);
        Intent intent = new Intent(mWeakReference.get(), WebViewActivity.class);
        intent.putExtra(
                "unified_web_url",
                HttpConfig.getHardwareHelpUrl());
        intent.putExtra(
                "unified_web_title", getString(2131820693));
        startActivity(intent);
    }

    private void unRegisterBleConnectStatusListener() {
        AppLog.debug(TAG, "unRegisterBleConnectStatusListener");
        BleSdk.getInstance().unregisterConnectStatusListener(mBleConnectStatusListener);
    }

    private void unRegisterNetworkChangeReceiver(){
        mWeakReference.get().unregisterReceiver(mNetStateChangeReceiver);
    }

    private void unRegisterShutdownReceiver() {
        mWeakReference.get().unregisterReceiver(mShutdownBroadcastReceiver);
    }

    private void onDefaultSettingClick(View v) {
        navDefaultSetting();
    }

    /**
     * Reads the level and charge status from DeviceStore and must run on the UI thread, so callers
     * go through notifyTX1Battery.
     */
    private void updateTx1Battery() {
        mRecordBinding.recordView.setTx1Battery(
                DeviceStore.getInstance().getTx1BatLevel(),
                DeviceStore.getInstance().getTx1ChargeStatus());
    }

    private void updateTx2Battery() {
        mRecordBinding.recordView.setTx2Battery(
                DeviceStore.getInstance().getTx2BatLevel(),
                DeviceStore.getInstance().getTx2ChargeStatus());
    }

    private void updateRxBattery() {
        mRecordBinding.recordView.setRxBattery(
                DeviceStore.getInstance().getRxBatLevel(),
                DeviceStore.getInstance().getRxChargeStatus());
    }

    private void refreshAudioBeautyButton() {
        mRecordBinding.recordView.updateAudioBeatityBtnStatus();
    }

    private void initAudioBeauty() {
        mRecordBinding.recordView.initAudioBeautityDialog();
    }

    private void startLogin(){
        loginManager.startLogin();
    }
    private void requestBlcScan(){
        goBlcScanActivity();
    }private void requestDeviceInfo(){
        goDeviceInfoActivity();
    }

    /**
     * Below API 23 permissions are granted at install, so the list is empty. From API 23 on, it
     * lists camera and microphone if either is denied.
     */
    public List<String> getMissingPermissions() {
        List<String> mMissPermissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return mMissPermissions;
        }
        if (getContext().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED)
            mMissPermissions.add(Manifest.permission.CAMERA);
        if (getContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED)
            mMissPermissions.add(Manifest.permission.RECORD_AUDIO);
        return mMissPermissions;
    }


    /**
     * Three separate posts to the UI thread run in the order given: beauty button, beauty dialog
     * setup, then RX battery.
     */
    private void notifyRXBattery() {
        mWeakReference.get().runOnUiThread(() -> refreshAudioBeautyButton());
        mWeakReference.get().runOnUiThread(() -> initAudioBeauty());
        mWeakReference.get().runOnUiThread(() -> updateRxBattery());
    }

    private void notifyTX1Battery() {
        mWeakReference.get().runOnUiThread(() -> updateTx1Battery());
    }

    private void notifyTX2Battery() {
        mWeakReference.get().runOnUiThread(() -> updateTx2Battery());
    }

    /**
     * Shows the upgrade prompt only while connected, not recording, needOta is set and both OTA
     * results are stored. The dialog is built once and reused; when needOta is clear, a visible
     * prompt is closed.
     */
    private void otaCheckDialog() {
        if (!BleSdk.getInstance().isConnected()) {
            return;
        }
        if(mRecordBinding.recordView.isRecord()){
            return;
        }
        if (DeviceStore.getInstance().isNeedOta()) {
            if (chipVerList == null || hwUpdateInfo == null) {
                return;
            }
            if (mCommonDialogV2 == null) {
                String title = "\u5347\u7ea7\u63d0\u793a";
                String content = getString(2131820698);

                mCommonDialogV2 =
                        new CommonDialog(
                                mWeakReference.get(),
                                title,
                                content,
                                "\u53d6\u6d88\u84dd\u7259\u8fde\u63a5",
                                "\u7acb\u5373\u5347\u7ea7");
                mCommonDialogV2.setOnButtonClickListener(
                        v -> onOtaCancelClick(v), v -> onOtaConfirmClick(v));
            }
            mCommonDialogV2.show();
        } else {
            if (mCommonDialogV2 != null && mCommonDialogV2.isShowing()) {
                mCommonDialogV2.dismiss();
            }
        }
    }

    /**
     * The first quota fills the first rights title and tip, and a second quota fills the second;
     * any further quotas are not shown. The use-range entries are joined with CRLF after a fixed
     * header. Example: ["a","b"] becomes "a\r\nb". A new builder is made for each call.
     */
    private void popRightsDialog() {
        if (activeRrightsInfo != null) {
            RightsDescripter descripter = new RightsDescripter();
            if (activeRrightsInfo.getQuotaList() != null
                    && activeRrightsInfo.getQuotaList().size() > 0) {
                if (activeRrightsInfo.getQuotaList().size() > 1) {
                    descripter.setRights2Title(
                            activeRrightsInfo.getQuotaList().get(1).getQuotaName());
                    descripter.setRights2Des(
                            activeRrightsInfo.getQuotaList().get(1).getQuotaNameTips());
                }
                descripter.setRights1Title(
                        activeRrightsInfo.getQuotaList().get(0).getQuotaName());
                descripter.setRights1Des(
                        activeRrightsInfo.getQuotaList().get(0).getQuotaNameTips());
            }

            if (activeRrightsInfo.getUseRange() != null
                    && activeRrightsInfo.getUseRange().size() > 0) {
                String des1 = "";
                int size = activeRrightsInfo.getUseRange().size();
                for (int i = 0; i < size; i++) {
                    des1 += activeRrightsInfo.getUseRange().get(i);
                    if ((i + 1) < size) {
                        des1 += "\r\n";
                    }
                }
                descripter.setDes("\u6743\u76ca\u8bf4\u660e:\r\n" + des1);
            }
            mDTmicRightsDialog =
                    new RightsDialog.RightsDialogBuilder(mWeakReference.get());
            mDTmicRightsDialog.setRightsDescripter(descripter);
            mDTmicRightsDialog.show();
        }
    }

    /**
     * mainActivity is set in onCreate and applies the transition animations for the scan screen.
     */
    public void goBlcScanActivity() {
        Intent intent;
        intent = new Intent();
        intent.setClass(mWeakReference.get(), BleScanActivity.class);
        startActivity(intent);
        mainActivity.overridePendingTransition(2130771997, 2130771999);
    }

    /**
     * Request code 100 is matched in onActivityResult, where result code 100 opens the scan
     * screen.
     */
    public void goDeviceInfoActivity() {
        Intent intent;
        intent = new Intent();
        intent.setClass(mWeakReference.get(), DeviceInfoActivity.class);
        startActivityForResult(intent, 100);
    }

    @Override
    public void initPermissions() {
        AppLog.debug(TAG, "initPermissions " + this.toString());
    }


    @Override
    public View initViews(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The default-setting container inside the record view opens the defaults screen.
        mRecordBinding = DataBindingUtil.inflate(inflater,2131492959, container, false);
        mRecordBinding.recordView.findViewById(R.id.default_setting_container).setOnClickListener(v -> onDefaultSettingClick(v));
        return mRecordBinding.getRoot();
    }

    /**
     * Counts a paused camera as recording too, so callers treat both states alike.
     */
    public boolean isRecord(){
        return mRecordBinding.recordView.isCameraPause()||mRecordBinding.recordView.isRecord();
    }


    @Override
    public void lazyLoad() {
        AppLog.debug(TAG, "lazyLoad "+this.toString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLog.debug(
                TAG,
                "onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // The 50 ms delay lets the returning activity finish before MSG_GO_SCAN opens the scan
        // screen.
        if (requestCode == 100 && resultCode == 100) {
            mHandler.sendEmptyMessageDelayed(MSG_GO_SCAN, 50);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a MainPagerActivity; otherwise this cast throws before initDevice runs.
        mainActivity = ((MainPagerActivity) mWeakReference.get());
        initDevice();
    }

    @Override
    public void onDestroy() {
        AppLog.debug(TAG, "onDestroy");
        // Tears down what initDevice set up, then releases the DeviceManager and BleNotifyManager
        // singletons.
        mRecordBinding.recordView.onDestroy();
        unRegisterBleConnectStatusListener();
        unRegisterShutdownReceiver();
        BleNotifyManager.getInstance().removeListener(bleNotifyListener);
        DeviceStore.getInstance().removeOtaRequestListener(mOtaRequestListener);
        DeviceManager.getInstance().unregisterListener(mDeviceListener);
        DeviceManager.getInstance().release();
        BleNotifyManager.getInstance().release();
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivityEvent msg) {
        AppLog.debug(TAG, "onMessageEvent msg =" + JSON.toJSONString(msg));
        if (!msg.isLogin) { //popLoginDialog
            mWeakReference.get().runOnUiThread(() -> startLogin());
        } else if (msg.goScan) {
            mWeakReference.get().runOnUiThread(() -> requestBlcScan());
        }else if(msg.goDeviceInfo){
            mWeakReference.get().runOnUiThread(() -> requestDeviceInfo());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops background scanning, cancels any connect in progress and resets the scan manager,
        // then unregisters what onResume registered.
        mRecordBinding.recordView.setScreenOn(false);
        mDTmicBackgroudScanManager.setPaused(true);
        AppLog.debug(TAG, "onPause");
        mDTmicBackgroudScanManager.stopScan();
        if (mDTmicBackgroudScanManager.isConnecting()) mDTmicBackgroudScanManager.cancelConnect();
        mDTmicBackgroudScanManager.reset();
        unRegisterNetworkChangeReceiver();
        EventBus.getDefault().unregister(this);
        // Page 1 keeps its AI sub-click state; any other page, including -1, clears it.
        if(getCurrentPagePos()!=1){
            mRecordBinding.recordView.setAISubClick(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mRecordBinding.recordView.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        AppLog.debug(TAG, "onResume");
        super.onResume();
        // Registered here and unregistered in onPause, so ActivityEvent is only received while
        // resumed.
        EventBus.getDefault().register(this);
        // While the privacy prompt is pending, account setup waits for the record view's SDK-init
        // callback instead of running now.
        if(AppPrivacyHelper.getInstance().isPrivacyPending()){
            mRecordBinding.recordView.setSdkInitListener(() -> initAccountData());
        }else{
            initAccountData();
        }
        if(AppPrivacyHelper.getInstance().isPrivacyPending()||getMissingPermissions().size() == 0){
            mRecordBinding.recordView.findViewById(R.id.default_setting_container).setVisibility(View.GONE);
        }else{
            mRecordBinding.recordView.findViewById(R.id.default_setting_container).setVisibility(View.VISIBLE);
        }
        mRecordBinding.recordView.setPermissionsListener(
                new GestureLayout.PermissionsListener() {
                    @Override
                    public void onPermissionsSuccess() {
                    }

                    @Override
                    public void onPermissionsFailure(List<String> mPermission) {
                        AppLog.debug(TAG, "onPermissionsFailure");
                        if (popupWindow != null && popupWindow.isShowing())
                            popupWindow.dismiss();
                        mDeniedPermissions.clear();
                        mDeniedPermissions.addAll(mPermission);
                        showPermissionDialog();
                    }

                    @Override
                    public void requestPermissions(List<String> missPermissions, boolean isGps) {
                        AppLog.debug(TAG, "requestPermissions");
                        if (isGps) {
                            // Shows the location tips unless both location permissions were
                            // recorded as refused for good. The first missing permission is passed
                            // along.
                            if (!SpUtils.getBoolean(Manifest.permission.ACCESS_FINE_LOCATION,false)
                                    || !SpUtils.getBoolean(Manifest.permission.ACCESS_COARSE_LOCATION,false))
                                createLocationPermissionTips(missPermissions.get(0));
                        } else {
                            // Same check for camera and microphone: tips appear unless both were
                            // recorded as refused for good.
                            if (!SpUtils.getBoolean(Manifest.permission.CAMERA,false)
                                    || !SpUtils.getBoolean(Manifest.permission.RECORD_AUDIO,false))
                                createCameraPermissionTips(missPermissions.get(0));
                        }
                    }

                    @Override
                    public void requestStorePermission() {
                        requestPermissions();
                    }

                    @Override
                    public void permissionGranted(String mPermissions) {
                        if (popupWindow != null && popupWindow.isShowing())
                            popupWindow.dismiss();
                    }
                });
        mRecordBinding.recordView.setRecordStateListener(
                new IRecCameraView.RecordStateListener() {
                    @Override
                    public void onEndRecordAnim() {
                        mainActivity.showTabBar(true);
                    }

                    @Override
                    public void onStartRecord() {
                        mainActivity.setTabBarVisibility(4);
                    }

                    @Override
                    public void onStopRecord() {
                        mainActivity.onRecordStopped();
                    }
                });
        // Starts the camera when no permission dialog is showing or nothing is missing.
        if(!isPermissionDialogShow()||getMissingPermissions().size() == 0) {
            mRecordBinding.recordView.onStart();
        }
        mRecordBinding.recordView.onResume();
        requestPromotionList();
        // The receiver is created once but registered on every resume, to match the unregister in
        // onPause.
        if(mNetStateChangeReceiver == null){
            mNetStateChangeReceiver = new NetStateChangeReceiver();
            mNetStateChangeReceiver.setListener(mNetworkStateChangeListener);
        }
        registerNetworkChangeReceiver();

        // Re-checks the OTA prompt on return to the screen, since needOta may have changed while
        // paused.
        otaCheckDialog();
        if (UserInfoManager.getInstance().isLogin()) loadRightList();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        AppLog.debug(TAG, "onStop");
        // The record view is paused and stopped here rather than in onPause.
        mRecordBinding.recordView.onPause();
        mRecordBinding.recordView.onStop();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The guide overlay is added after the view exists; a camera click removes the camera
        // guide view and clears its preference.
        guide();
        mRecordBinding.recordView.setCameraClickListener(()-> removeGuideView());
    }

    private void loadRightList(){
        // Passes the current time in milliseconds as the request argument. A successful list is
        // not used here, and error code "100004" shows the account error dialog.
        ApiService.newInstance()
                .getMyRightList(System.currentTimeMillis())
                .map(Precondition::checkSuccess)
                .map(Precondition::getData)
                .compose(ApiScheduler.getObservableScheduler())
                .subscribe(
                        new DefaultBaseObserver<List<MyRightListRes>>() {
                            @Override
                            public void onFailure(UseCaseException e) {
                                AppLog.warn(TAG, "onFailure -- " + JSON.toJSONString(e.getMessage()));
                                if ("100004".equals(e.getCode())) {
                                    AccountErrorDialog.AccountErrorDialogBuilder accountErrorDialogBuilder = new AccountErrorDialog.AccountErrorDialogBuilder(mWeakReference.get());
                                    accountErrorDialogBuilder.show();
                                }
                            }

                            @Override
                            public void onSuccess(List<MyRightListRes> myRightResList) {
                            }
                        });
    }
}
