/*
 * Shows and edits the state of one RX unit and two TX units on a single screen, reading everything
 * from the DeviceInfoCache singleton. Three listeners feed it: deviceCallback gets replies to
 * DeviceInfoManager queries and commands, bleNotifyListener gets pushed notifications from
 * BleNotifyDispatcher, and connectionListener follows the GattManager link. Each listener writes
 * to the cache and then hands UI work to the main-looper handler, either as a posted lambda or as
 * a numbered message whose case reads the cache again. User actions on the gain seekbars, backup
 * switches and space-clear buttons send commands, and their results return through deviceCallback.
 */
package com.elsavia.film.ui;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.alibaba.fastjson.JSON;
import com.elsavia.film.R;
import com.elsavia.film.base.tools.idata.IDataEvent;
import com.elsavia.film.base.tools.idata.IDataUtils;
import com.elsavia.film.data.constants.WebUrlConstants;
import com.elsavia.film.databinding.FragmentDeviceManagementBinding;
import com.elsavia.film.entity.login.OneKeyLoginResponseEntity;
import com.elsavia.film.entity.response.AppUpdateResInfo;
import com.elsavia.film.hardware.ControlStatus;
import com.elsavia.film.hardware.DeviceInfo;
import com.elsavia.film.hardware.DeviceStatus;
import com.elsavia.film.hardware.LEAudioStatus;
import com.elsavia.film.ui.base.BaseActivity;
import com.elsavia.ztapp.unified.manager.LoginManager;
import com.sellelia.sdk.common.entity.IBleNotifyListener;
import com.sellelia.sdk.common.entity.device.BatteryLevelResult;
import com.sellelia.sdk.common.entity.device.ChargingStateResult;
import com.sellelia.sdk.common.entity.device.LeAudioConnStatusResult;
import com.sellelia.sdk.common.entity.device.LeAudioMicGainResult;
import com.sellelia.sdk.common.entity.device.RXInOutStatusResult;
import com.sellelia.sdk.common.entity.device.TXInOutStatusResult;
import com.sellelia.sdk.common.entity.device.VoiceStatusResult;

import app.account.AccountManager2;
import app.voice.BleNotifyDispatcher;
import app.voice.GattManager;
import app.common.ClickUtils;
import app.common.DeviceInfoCache;
import app.common.DeviceInfoManager;
import app.common.StringUtils2;
import device2.ConnectionStateListener;
import device.DeviceListener;
import app.dialog.InfoDialog;
import app.dialog.SingleImageDialog;
import json.JsonParser;
import app.log.AppLog;
import app.log.DebugLog;
import app.log.ToastUtils2;
import ui.ViewUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Cache slots come in sets, one per unit. TX1 uses DeviceStatus1, DeviceInfo1, BatLevel2,
 * ChargeStatus2, ConnStatus0, InsideStatus1 and MaxVolume, with DeviceStatus3 as its fallback
 * copy. TX2 uses DeviceStatus2, DeviceInfo2, BatLevel3, ChargeStatus3, ConnStatus1, InsideStatus2
 * and VolumeLimit, with DeviceStatus4 as its fallback. RX uses the unnumbered slots. InsideStatus0
 * is shared by both TX link checks.
 */
public class DeviceInfoActivity extends BaseActivity {

    public static final String TAG = "DeviceInfoActivity";

    /**
     * Inflated in onCreate before any listener is registered. Every handler path below writes to
     * these views, so the binding must exist before a callback can post.
     */
    public FragmentDeviceManagementBinding binding;

    /**
     * Last progress each gain seekbar sent in onStopTrackingTouch. handleAudioGainOk copies it
     * into the cache only after the device accepts it, so a rejected change leaves the cached gain
     * as it was.
     */
    public int tx1EnhanceProgress;
    public int tx2EnhanceProgress;
    /**
     * Created on the first My-rights click made while logged out, then reused by later clicks.
     */
    public LoginManager loginManager;

    /**
     * Built once by showExitDialog and shown again for every later prompt.
     */
    public SingleImageDialog.Builder promptDialog;

    /**
     * True between onResume and onPause. Message 2 shows the exit prompt only while this holds.
     */
    public boolean resumed;
    /**
     * Confirmation dialogs for space clearing, one per TX unit, each created on first use.
     */
    public InfoDialog tx1ClearDialog;
    public InfoDialog tx2ClearDialog;

    /**
     * Set by onDisconnected and cleared by onConnected and showExitDialog. onResume checks it, so
     * a disconnect that happened while the screen was paused still brings up the prompt when the
     * user returns.
     */
    public boolean needRefresh;

    /**
     * Receives replies to DeviceInfoManager queries and commands. Each callback does nothing once
     * the activity is destroyed. Otherwise it moves its work onto the main handler, which updates
     * the cache and redraws the row. A reply counts as successful only when the outer errCode is
     * "000" and the inner errCode is 0.
     */
    public DeviceListener deviceCallback = new DeviceListener() {

        // Chooses one of four outcomes. Two replies are not used directly: errCode "000" with
        // inner code 32000, and errCode "103". For either one, a cached DeviceStatus3 copy is
        // promoted into the TX1 slot and the row is redrawn as connected; with no copy cached, the
        // row is marked lost. Every other failure also marks the row lost.
        @Override
        public void onTx1Status(String errCode, String errMsg, DeviceStatus status) {
            if (!isDestroyed()) {
                // A fresh status with errCode 0 replaces the TX1 slot in the cache.
                if ("000".equals(errCode) && status.getErrCode() == 0) {
                    handler.post(() -> {
                        handleTx1StatusOk(status);
                    });
                } else if ("000".equals(errCode) && status.getErrCode() == 32000 && DeviceInfoCache.getInstance().getDeviceStatus3() != null) {
                    handler.post(() -> {
                        restoreTx1StatusFromCache();
                    });
                } else if ("103".equals(errCode) && DeviceInfoCache.getInstance().getDeviceStatus3() != null) {
                    handler.post(() -> {
                        restoreTx1StatusAfterReconnect();
                    });
                } else {
                    handler.post(() -> {
                        handleTx1StatusLost();
                    });
                }
            }
        }

        // Stores the reply and then redraws battery, space, gain and backup. The battery level
        // comes from BatLevel2, which BatteryLevelResult notifications fill, not from the status
        // just received. Each update call still checks isTx1Connected, so parts of the row can
        // stay grey while the link flags report no connection.
        private void handleTx1StatusOk(final DeviceStatus status) {
            DeviceInfoCache.getInstance().setDeviceStatus1(status);
            updateTx1Battery(DeviceInfoCache.getInstance().getBatLevel2());
            updateTx1Space(true);
            updateTx1Enhance(true);
            updateTx1Backup(true);
        }

        // Used for inner code 32000. The DeviceStatus3 copy becomes the current TX1 status, and
        // the row is redrawn exactly as for a fresh reply.
        private void restoreTx1StatusFromCache() {
            DeviceInfoCache.getInstance().setDeviceStatus1(DeviceInfoCache.getInstance().getDeviceStatus3());
            updateTx1Battery(DeviceInfoCache.getInstance().getBatLevel2());
            updateTx1Space(true);
            updateTx1Enhance(true);
            updateTx1Backup(true);
        }

        // Same steps as restoreTx1StatusFromCache, reached through outer errCode "103".
        private void restoreTx1StatusAfterReconnect() {
            DeviceInfoCache.getInstance().setDeviceStatus1(DeviceInfoCache.getInstance().getDeviceStatus3());
            updateTx1Battery(DeviceInfoCache.getInstance().getBatLevel2());
            updateTx1Space(true);
            updateTx1Enhance(true);
            updateTx1Backup(true);
        }

        // Passing -1 and false forces every TX1 section into its disconnected look without
        // touching the cache. A later message 15 or status reply can therefore restore the row
        // from cached data.
        private void handleTx1StatusLost() {
            updateTx1Battery(-1);
            updateTx1Space(false);
            updateTx1Enhance(false);
            updateTx1Backup(false);
        }

        // On success, stores the RX DeviceInfo. Any failure blanks the RX name, serial and SN line
        // through updateRxInfo(null, "").
        @Override
        public void onRxInfo(String errCode, String errMsg, DeviceInfo info) {
            if (!isDestroyed()) {
                if ("000".equals(errCode) && info.getErrCode() == 0) {
                    handler.post(() -> {
                        handleRxInfoOk(info);
                    });
                } else {
                    handler.post(() -> {
                        handleRxInfoFailed();
                    });
                }
            }
        }

        // The info is read back from the cache after being stored. The name shown is always the
        // main_activity_bluetooth_address string, and the serial is the text after the last
        // underscore of the BLE name.
        private void handleRxInfoOk(final DeviceInfo info) {
            DeviceInfoCache.getInstance().setDeviceInfo(info);
            updateRxInfo(getString(R.string.main_activity_bluetooth_address), parseSerial(DeviceInfoCache.getInstance().getDeviceInfo().getBleName()));
        }

        private void handleRxInfoFailed() {
            updateRxInfo(null, "");
        }

        // Result of the setAudioGain call made when a gain seekbar is released. On failure only a
        // toast appears: the seekbar stays where it was released, while the cache keeps the older
        // gain.
        @Override
        public void onAudioGainResult(int dev, String errCode, String errMsg, ControlStatus status) {
            if (!isDestroyed()) {
                if ("000".equals(errCode) && status.getErrCode() == 0) {
                    handler.post(() -> {
                        handleAudioGainOk(dev);
                    });
                } else {
                    handler.post(() -> {
                        handleAudioGainFailed();
                    });
                }
            }
        }

        // dev 0 is TX1 and any other value is TX2. The cache takes the progress recorded in
        // onStopTrackingTouch, not a value from the device reply.
        private void handleAudioGainOk(final int dev) {
            if (dev == 0) {
                DeviceInfoCache.getInstance().setMaxVolume(tx1EnhanceProgress);
            } else {
                DeviceInfoCache.getInstance().setVolumeLimit(tx2EnhanceProgress);
            }
        }

        private void handleAudioGainFailed() {
            ToastUtils2.showToast(getString(R.string.audio_enhance_hint10));
        }

        // Same shape as onTx1Info, but it fills the DeviceInfo2 slot and the TX2 row.
        @Override
        public void onTx2Info(String errCode, String errMsg, DeviceInfo info) {
            if (!isDestroyed()) {
                if ("000".equals(errCode) && info.getErrCode() == 0) {
                    handler.post(() -> {
                        handleTx2InfoOk(info);
                    });
                } else {
                    handler.post(() -> {
                        handleTx2InfoFailed();
                    });
                }
            }
        }

        // Result of setAudioBackup from a backup switch. Here dev 1 means TX1, while gain results
        // use 0 for TX1. Each follows the first argument its setter is called with.
        @Override
        public void onAudioBackupResult(int dev, String errCode, String errMsg, ControlStatus status) {
            if (!isDestroyed()) {
                if ("000".equals(errCode) && status.getErrCode() == 0) {
                    handler.post(() -> {
                        handleAudioBackupOk(dev);
                    });
                } else {
                    handler.post(() -> {
                        handleAudioBackupFailed(dev);
                    });
                }
            }

        }

        // The reply's payload is not read. The switch's current checked state, which is the value
        // just sent, is written into the cached status so later redraws by updateTx1Backup or
        // updateTx2Backup agree with it. Nothing changes if no status is cached for that unit.
        private void handleAudioBackupOk(final int dev) {
            if (dev == 1) {
                if (DeviceInfoCache.getInstance().getDeviceStatus1() != null) {
                    DeviceStatus deviceStatus = DeviceInfoCache.getInstance().getDeviceStatus1();
                    try {
                        if (binding.tx1AudioBackupSwitch.isChecked()) {
                            deviceStatus.setAudioBackup(1);
                        } else {
                            deviceStatus.setAudioBackup(0);
                        }
                        DeviceInfoCache.getInstance().setDeviceStatus1(deviceStatus);
                    } catch (Exception e) {
                        AppLog.errorWithThrowable(TAG, "audio back", e);
                    }
                }
            } else {
                if (DeviceInfoCache.getInstance().getDeviceStatus2() != null) {
                    DeviceStatus deviceStatus = DeviceInfoCache.getInstance().getDeviceStatus2();
                    try {
                        if (binding.tx2AudioBackupSwitch.isChecked()) {
                            deviceStatus.setAudioBackup(1);
                        } else {
                            deviceStatus.setAudioBackup(0);
                        }
                        DeviceInfoCache.getInstance().setDeviceStatus2(deviceStatus);
                    } catch (Exception e) {
                        AppLog.errorWithThrowable(TAG, "audio back", e);
                    }
                }
            }
        }

        // The switch flipped before the command went out. Flipping it back shows the state the
        // device still holds.
        private void handleAudioBackupFailed(final int dev) {
            ToastUtils2.showToast(getString(R.string.audio_enhance_backup_hint3));
            if (dev == 1) {
                // The switch is reverted with its change listener detached, so the reverted value
                // is not sent to the device again.
                binding.tx1AudioBackupSwitch.setOnCheckedChangeListener(null);
                binding.tx1AudioBackupSwitch.setChecked(!binding.tx1AudioBackupSwitch.isChecked());
                binding.tx1AudioBackupSwitch.setOnCheckedChangeListener(DeviceInfoActivity.this::onTx1BackupSwitchChanged);
            } else {
                binding.tx2AudioBackupSwitch.setOnCheckedChangeListener(null);
                binding.tx2AudioBackupSwitch.setChecked(!binding.tx2AudioBackupSwitch.isChecked());
                binding.tx2AudioBackupSwitch.setOnCheckedChangeListener(DeviceInfoActivity.this::onTx2BackupSwitchChanged);
            }
        }

        // Success and failure go to the same handler here, unlike the other callbacks, because the
        // clear button must be re-enabled in either case.
        @Override
        public void onAudioSpaceClearResult(int dev, String errCode, String errMsg, ControlStatus status) {
            if (!isDestroyed()) {
                handler.post(() -> {
                    handleSpaceClearResult(dev, errCode, status);
                });
            }
        }

        // First re-enables the button that onTx1ClearConfirm or onTx2ClearConfirm disabled. On
        // success the whole disk is treated as free: free space is set to the total in both the
        // live slot and its fallback copy (DeviceStatus3 or DeviceStatus4). For example, a total
        // of 2560 is shown as 2.5GB.
        private void handleSpaceClearResult(final int dev, final String errCode, final ControlStatus status) {
            if (dev == 1) {
                binding.tx1SpaceClear.setClickable(true);
                binding.tx1SpaceClear.setTextColor(getColor(R.color.color_007aff));
            } else {
                binding.tx2SpaceClear.setClickable(true);
                binding.tx2SpaceClear.setTextColor(getColor(R.color.color_007aff));
            }
            if ("000".equals(errCode) && status.getErrCode() == 0) {
                ToastUtils2.showToast(getString(R.string.space_clear_success));
                if (dev == 1) {
                    if (DeviceInfoCache.getInstance().getDeviceStatus1() != null) {
                        long audioTotal = DeviceInfoCache.getInstance().getDeviceStatus1().getDiskTotal();
                        DeviceInfoCache.getInstance().getDeviceStatus1().setDiskFree(audioTotal);
                        DeviceInfoCache.getInstance().getDeviceStatus3().setDiskFree(audioTotal);
                        binding.tx1SpaceLeft.setText("空间剩余" + formatSize(audioTotal));
                    }
                } else {
                    if (DeviceInfoCache.getInstance().getDeviceStatus2() != null) {
                        long audioTotal = DeviceInfoCache.getInstance().getDeviceStatus2().getDiskTotal();
                        DeviceInfoCache.getInstance().getDeviceStatus2().setDiskFree(audioTotal);
                        DeviceInfoCache.getInstance().getDeviceStatus4().setDiskFree(audioTotal);
                        binding.tx2SpaceLeft.setText("空间剩余" + formatSize(audioTotal));
                    }
                }
            } else {
                ToastUtils2.showToast(getString(R.string.space_clear_failed));
            }
        }

        // On success, stores the RX status and redraws the battery from BatLevel. On failure, the
        // battery is hidden and the link text is shown instead.
        @Override
        public void onRxStatus(String errCode, String errMsg, DeviceStatus status) {
            if (!isDestroyed()) {
                if ("000".equals(errCode) && status.getErrCode() == 0) {
                    handler.post(() -> {
                        handleRxStatusOk(status);
                    });
                } else {
                    handler.post(() -> {
                        handleRxStatusFailed();
                    });
                }
            }
        }

        private void handleRxStatusOk(final DeviceStatus status) {
            DeviceInfoCache.getInstance().setDeviceStatus(status);
            updateRxBattery(DeviceInfoCache.getInstance().getBatLevel());
        }

        private void handleRxStatusFailed() {
            updateRxBattery(-1);
        }

        // Mirrors onTx1Status for TX2, with DeviceStatus4 as the fallback copy and BatLevel3 as
        // the battery source.
        @Override
        public void onTx2Status(String errCode, String errMsg, DeviceStatus status) {
            if (!isDestroyed()) {
                if ("000".equals(errCode) && status.getErrCode() == 0) {
                    handler.post(() -> {
                        handleTx2StatusOk(status);
                    });
                } else if ("000".equals(errCode) && status.getErrCode() == 32000 && DeviceInfoCache.getInstance().getDeviceStatus4() != null) {
                    handler.post(() -> {
                        restoreTx2StatusFromCache();
                    });
                } else if ("103".equals(errCode) && DeviceInfoCache.getInstance().getDeviceStatus4() != null) {
                    handler.post(() -> {
                        restoreTx2StatusAfterReconnect();
                    });
                } else {
                    handler.post(() -> {
                        handleTx2StatusLost();
                    });
                }
            }
        }

        private void handleTx2StatusOk(final DeviceStatus status) {
            DeviceInfoCache.getInstance().setDeviceStatus2(status);
            updateTx2Battery(DeviceInfoCache.getInstance().getBatLevel3());
            updateTx2Space(true);
            updateTx2Enhance(true);
            updateTx2Backup(true);
        }

        // Used for inner code 32000. The DeviceStatus4 copy becomes the current TX2 status.
        private void restoreTx2StatusFromCache() {
            DeviceInfoCache.getInstance().setDeviceStatus2(DeviceInfoCache.getInstance().getDeviceStatus4());
            updateTx2Battery(DeviceInfoCache.getInstance().getBatLevel3());
            updateTx2Space(true);
            updateTx2Enhance(true);
            updateTx2Backup(true);
        }

        // Same steps as restoreTx2StatusFromCache, reached through outer errCode "103".
        private void restoreTx2StatusAfterReconnect() {
            DeviceInfoCache.getInstance().setDeviceStatus2(DeviceInfoCache.getInstance().getDeviceStatus4());
            updateTx2Battery(DeviceInfoCache.getInstance().getBatLevel3());
            updateTx2Space(true);
            updateTx2Enhance(true);
            updateTx2Backup(true);
        }

        // Puts the TX2 row into its disconnected look without clearing any cached data.
        private void handleTx2StatusLost() {
            updateTx2Battery(-1);
            updateTx2Space(false);
            updateTx2Enhance(false);
            updateTx2Backup(false);
        }

        // On success, stores DeviceInfo1 and shows the TX1 name and serial. On failure, falls back
        // to the cached BLE name.
        @Override
        public void onTx1Info(String errCode, String errMsg, DeviceInfo info) {
            if (!isDestroyed()) {
                if ("000".equals(errCode) && info.getErrCode() == 0) {
                    handler.post(() -> {
                        handleTx1InfoOk(info);
                    });
                } else {
                    handler.post(() -> {
                        handleTx1InfoFailed();
                    });
                }
            }
        }

        // Keeps the last good serial visible. If the cached DeviceInfo1 has inner code 0, its BLE
        // name is reused; otherwise the serial is empty. updateTx1Info with a null name greys the
        // row, so when the status-based check still reports TX1 as connected, the connected
        // colours are put back.
        private void handleTx1InfoFailed() {
            String bleName = "";
            if (DeviceInfoCache.getInstance().getDeviceInfo1() != null) {
                DeviceInfo deviceInfo = DeviceInfoCache.getInstance().getDeviceInfo1();
                if (deviceInfo.getErrCode() == 0) {
                    bleName = deviceInfo.getBleName();
                }
            }
            updateTx1Info(null, parseSerial(bleName));
            if (isTx1Connected()) {
                refreshTx1EnhanceColor();
            }
        }

        private void handleTx1InfoOk(final DeviceInfo info) {
            DeviceInfoCache.getInstance().setDeviceInfo1(info);
            updateTx1Info(getString(R.string.main_activity_tx1), parseSerial(DeviceInfoCache.getInstance().getDeviceInfo1().getBleName()));
        }

        // Same fallback as handleTx1InfoFailed, using DeviceInfo2 and the TX2 row.
        private void handleTx2InfoFailed() {
            String bleName = "";
            if (DeviceInfoCache.getInstance().getDeviceInfo2() != null) {
                DeviceInfo deviceInfo = DeviceInfoCache.getInstance().getDeviceInfo2();
                if (deviceInfo.getErrCode() == 0) {
                    bleName = deviceInfo.getBleName();
                }
            }
            updateTx2Info(null, parseSerial(bleName));
            if (isTx2Connected()) {
                updateTx2EnhanceColor();
            }
        }

        private void handleTx2InfoOk(final DeviceInfo info) {
            DeviceInfoCache.getInstance().setDeviceInfo2(info);
            updateTx2Info(getString(R.string.main_activity_tx2), parseSerial(DeviceInfoCache.getInstance().getDeviceInfo2().getBleName()));
        }
    };

    /**
     * Read by the seekbar touch listeners. When false, the listeners consume touches so the gain
     * cannot be moved. updateTx1Enhance and updateTx2Enhance set these flags from ConnStatus0 and
     * ConnStatus1.
     */
    public boolean tx1EnhanceEnabled = true;
    public boolean tx2EnhanceEnabled = true;

    /**
     * Returns the part after the last underscore, so "ABC_1234" gives "1234". Without an
     * underscore, lastIndexOf returns -1 and the start index becomes 0, so the whole name is
     * returned. An empty name gives "".
     */
    public final String parseSerial(String tx1BleName) {
        if (StringUtils2.isEmpty(tx1BleName)) {
            return "";
        }
        return tx1BleName.substring(tx1BleName.lastIndexOf("_") + 1);
    }

    /**
     * Follows the GattManager link. Calling removeMessages before each send keeps at most one
     * pending message of each kind when events repeat quickly.
     */
    public ConnectionStateListener connectionListener = new ConnectionStateListener() {
        @Override
        public void onConnected() {
            DebugLog.debugWithTag(TAG, "设备已连接");
            handler.removeMessages(1);
            handler.sendEmptyMessage(1);
            needRefresh = false;
        }

        // Message 2 shows the exit prompt if the screen is in front. needRefresh covers the case
        // where it is not.
        @Override
        public void onDisconnected(int errorCode, int status) {
            DebugLog.debugWithTag(TAG, "设备已断开");
            handler.removeMessages(2);
            handler.sendEmptyMessage(2);
            needRefresh = true;
        }
    };

    /**
     * Bound to the main looper, so every view change runs on the main thread no matter which
     * thread a listener is called on. Cases 3 to 5 draw charge state and 6 to 8 battery level for
     * TX1, TX2 and RX; 9 and 10 set the gain seekbars; 11 and 12 set the firmware tip; 13 and 14
     * query TX info again; 15 and 16 redraw a whole TX row; 17 and 18 recolour the clear buttons;
     * 19 polls RX status.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Messages still queued when the activity is destroyed are dropped here. This also
            // ends the message-19 polling loop.
            if (isDestroyed()) {
                return;
            }
            switch (msg.what) {
                // Raised by onDisconnected. When the screen is not resumed, onResume shows the
                // prompt later through needRefresh.
                case 2:
                    if (resumed) {
                        showExitDialog();
                    }
                    break;
                // Each case reads the cache when the message is handled, so several quick
                // notifications draw only the latest value.
                case 3:
                    binding.tx1BatteryView.changeBatterState(DeviceInfoCache.getInstance().getChargeStatus2() == 1);
                    break;
                case 4:
                    binding.tx2BatteryView.changeBatterState(DeviceInfoCache.getInstance().getChargeStatus3() == 1);
                    break;
                case 5:
                    binding.rxBatteryView.changeBatterState(DeviceInfoCache.getInstance().getChargeStatus() == 1);
                    break;
                case 6:
                    binding.tx1BatteryView.setBettery(DeviceInfoCache.getInstance().getBatLevel2());
                    break;
                case 7:
                    binding.tx2BatteryView.setBettery(DeviceInfoCache.getInstance().getBatLevel3());
                    break;
                case 8:
                    binding.rxBatteryView.setBettery(DeviceInfoCache.getInstance().getBatLevel());
                    break;
                // Gain values pushed by LeAudioMicGainResult notifications.
                case 9:
                    binding.tx1EnhanceSeekbar.setValue(DeviceInfoCache.getInstance().getMaxVolume());
                    break;
                case 10:
                    binding.tx2EnhanceSeekbar.setValue(DeviceInfoCache.getInstance().getVolumeLimit());
                    break;
                // The hint3 and hint4 texts are compared again in onHardwareUpdateClick, so the
                // tip text also serves as the firmware-check state.
                case 11:
                    binding.hardwareUpdateTips.setText(getString(R.string.hint4));
                    binding.hardwareUpdateIndicate.setVisibility(View.VISIBLE);
                    break;
                case 12:
                    binding.hardwareUpdateTips.setText(getString(R.string.hint3));
                    binding.hardwareUpdateIndicate.setVisibility(View.GONE);
                    break;
                // Sent when a TX unit reports status 1 in TXInOutStatusResult. The reply arrives
                // in onTx1Info or onTx2Info.
                case 13:
                    DeviceInfoManager.getInstance().queryTx1Info();
                    break;
                case 14:
                    DeviceInfoManager.getInstance().queryTx2Info();
                    break;
                // Sent after LeAudioConnStatusResult stores a new TX1 status. The row is redrawn
                // from the cache the same way handleTx1StatusOk does it.
                case 15:
                    updateTx1Battery(DeviceInfoCache.getInstance().getBatLevel2());
                    updateTx1Space(true);
                    updateTx1Enhance(true);
                    updateTx1Backup(true);
                    break;
                case 16:
                    updateTx2Battery(DeviceInfoCache.getInstance().getBatLevel3());
                    updateTx2Space(true);
                    updateTx2Enhance(true);
                    updateTx2Backup(true);
                    break;
                // Sent when the TX1 link status is anything other than 1. Only the clear button's
                // colour changes here.
                case 17:
                    binding.tx1SpaceClear.setTextColor(getColor(R.color.color_space_clear));
                    break;
                case 18:
                    binding.tx2SpaceClear.setTextColor(getColor(R.color.color_space_clear));
                    break;
                // Polls every 2000 ms until a valid RX status is cached. initData starts the loop
                // the first time.
                case 19:
                    if (DeviceInfoCache.getInstance().getDeviceStatus() != null && DeviceInfoCache.getInstance().getDeviceStatus().getErrCode() == 0) {
                        updateRxBattery(DeviceInfoCache.getInstance().getDeviceStatus().getBatLevel());
                    } else {
                        updateRxBattery(-1);
                        handler.sendEmptyMessageDelayed(19, 2000);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Handles pushed notifications. Each overload updates the cache on the caller's thread and
     * then sends a message or posts a delayed task, so all view work happens on the main thread.
     */
    public IBleNotifyListener bleNotifyListener = new IBleNotifyListener() {
        @Override
        public void onStateChange(ChargingStateResult result) {
            DebugLog.debugWithTag(TAG, "ChargingStateResult:" + JSON.toJSONString(result));
            switch (result.getDev()) {
                case 1:
                    DeviceInfoCache.getInstance().setChargeStatus2(result.getStatus());
                    handler.sendEmptyMessage(3);
                    break;
                case 2:
                    DeviceInfoCache.getInstance().setChargeStatus3(result.getStatus());
                    handler.sendEmptyMessage(4);
                    break;
                case 3:
                    DeviceInfoCache.getInstance().setChargeStatus(result.getStatus());
                    handler.sendEmptyMessage(5);
                    break;
            }
        }

        // When ConnStatus is 1, the result is serialised to JSON and read back as LEAudioStatus to
        // reach its fields. A DeviceStatus is built from those fields with charge status fixed at
        // 0, and it replaces the unit's slot. InsideStatus is reset to 0, the mic gain becomes the
        // unit's cached gain, and the voice switch goes into the unit's VoiceStates entry. Message
        // 15 or 16 then redraws the row.
        @Override
        public void onStateChange(LeAudioConnStatusResult result) {
            String json = JSON.toJSONString(result);
            DebugLog.debugWithTag(TAG, "LeAudioConnStatusResult:" + json);
            if (result.getConnStatus() == 1) {
                LEAudioStatus status = JSON.parseObject(json, LEAudioStatus.class);
                DeviceStatus deviceStatus = new DeviceStatus();
                deviceStatus.setErrCode(status.getErrCode());
                deviceStatus.setOptNum(status.getOptNum());
                deviceStatus.setOpt(status.getOpt());
                deviceStatus.setChargeStatus(0);
                deviceStatus.setBatLevel(status.getBatLevel());
                // 空间剩余 (MB)
                deviceStatus.setDiskFree(status.getDiskFree());
                deviceStatus.setDiskTotal(status.getDiskTotal());
                deviceStatus.setAudioBackup(status.getAudioBackup());
                // channel 0 is TX1, otherwise TX2
                if (result.getChan() == 0) {
                    deviceStatus.setDev(1);
                    DeviceInfoCache.getInstance().setInsideStatus1(0);
                    DeviceInfoCache.getInstance().setConnStatus0(result.getConnStatus());
                    DeviceInfoCache.getInstance().setMaxVolume(status.getMicGain());
                    // The shared array is changed in place and then stored back, so the other
                    // channel's entry is kept.
                    int[] voiceState = DeviceInfoCache.getInstance().getVoiceStates();
                    voiceState[0] = status.getVoiceSwitch();
                    DeviceInfoCache.getInstance().setVoiceStates(voiceState);
                    DeviceInfoCache.getInstance().setDeviceStatus1(deviceStatus);
                    handler.removeMessages(15);
                    handler.sendEmptyMessage(15);
                } else {
                    deviceStatus.setDev(2);
                    DeviceInfoCache.getInstance().setInsideStatus2(0);
                    DeviceInfoCache.getInstance().setConnStatus1(result.getConnStatus());
                    DeviceInfoCache.getInstance().setVolumeLimit(status.getMicGain());
                    int[] voiceState = DeviceInfoCache.getInstance().getVoiceStates();
                    voiceState[1] = status.getVoiceSwitch();
                    DeviceInfoCache.getInstance().setVoiceStates(voiceState);
                    DeviceInfoCache.getInstance().setDeviceStatus2(deviceStatus);
                    handler.removeMessages(16);
                    handler.sendEmptyMessage(16);
                }
            } else {
                // For any other ConnStatus only the flag is stored. A pending full redraw is
                // cancelled so it cannot repaint the row as connected, and the clear button is
                // recoloured.
                if (result.getChan() == 0) {
                    DeviceInfoCache.getInstance().setConnStatus0(result.getConnStatus());
                    handler.removeMessages(15);
                    handler.removeMessages(17);
                    handler.sendEmptyMessage(17);
                } else {
                    DeviceInfoCache.getInstance().setConnStatus1(result.getConnStatus());
                    handler.removeMessages(16);
                    handler.removeMessages(18);
                    handler.sendEmptyMessage(18);
                }
            }
            // Runs refreshWeaken after 500 ms, so it picks up the voice states and conn flags just
            // written.
            handler.postDelayed(() -> {
                refreshWeakenAfterConnStatus();
            }, 500);
        }

        // The result is only logged. The row is redrawn 500 ms later from whatever VoiceStates
        // hold at that time.
        @Override
        public void onStateChange(VoiceStatusResult result) {
            DebugLog.debugWithTag(TAG, "VoiceStatusResult:" + JSON.toJSONString(result));
            handler.postDelayed(() -> {
                refreshWeakenAfterVoiceStatus();
            }, 500);
        }

        // Channel 0 updates MaxVolume and the TX1 seekbar. Any other channel updates VolumeLimit
        // and the TX2 seekbar.
        @Override
        public void onStateChange(LeAudioMicGainResult result) {
            DebugLog.debugWithTag(TAG, "LeAudioMicGainResult:" + JSON.toJSONString(result));
            if (result.getChan() == 0) {
                DeviceInfoCache.getInstance().setMaxVolume(result.getMicGain());
                handler.sendEmptyMessage(9);
            } else {
                DeviceInfoCache.getInstance().setVolumeLimit(result.getMicGain());
                handler.sendEmptyMessage(10);
            }
        }

        // dev 1 is TX1 and any other dev is TX2. The status goes into the same charge slot that
        // ChargingStateResult uses. A status of 1 also sets that unit's ConnStatus to 0 and
        // queries its info again.
        @Override
        public void onStateChange(TXInOutStatusResult result) {
            DebugLog.debugWithTag(TAG, "TXInOutStatusResult:" + JSON.toJSONString(result));
            if (result.getDev() == 1) {
                DeviceInfoCache.getInstance().setChargeStatus2(result.getStatus());
                handler.sendEmptyMessage(3);
            } else {
                DeviceInfoCache.getInstance().setChargeStatus3(result.getStatus());
                handler.sendEmptyMessage(4);
            }
            if (result.getStatus() == 1) {
                if (result.getDev() == 1) {
                    DeviceInfoCache.getInstance().setConnStatus0(0);
                    handler.removeMessages(13);
                    handler.sendEmptyMessage(13);
                } else {
                    DeviceInfoCache.getInstance().setConnStatus1(0);
                    handler.removeMessages(14);
                    handler.sendEmptyMessage(14);
                }
            }
        }

        // Stored as the RX charge status and drawn by message 5, the same way an RX
        // ChargingStateResult is.
        @Override
        public void onStateChange(RXInOutStatusResult result) {
            DebugLog.debugWithTag(TAG, "RXInOutStatusResult:" + JSON.toJSONString(result));
            DeviceInfoCache.getInstance().setChargeStatus(result.getStatus());
            handler.sendEmptyMessage(5);
        }

        // dev 1, 2 and 3 map to BatLevel2, BatLevel3 and BatLevel, and messages 6 to 8 draw them.
        // Other dev values are dropped.
        @Override
        public void onStateChange(BatteryLevelResult result) {

            DebugLog.debugWithTag(TAG, "BatteryLevelResult:" + JSON.toJSONString(result));
            switch (result.getDev()) {
                case 1:
                    DeviceInfoCache.getInstance().setBatLevel2(result.getBatLevel());
                    handler.sendEmptyMessage(6);
                    break;
                case 2:
                    DeviceInfoCache.getInstance().setBatLevel3(result.getBatLevel());
                    handler.sendEmptyMessage(7);
                    break;
                case 3:
                    DeviceInfoCache.getInstance().setBatLevel(result.getBatLevel());
                    handler.sendEmptyMessage(8);
                    break;
            }
        }
    };

    /**
     * An update value of "0", or any failed check, leads to message 12. Any other update value
     * leads to message 11.
     */
    public DeviceInfoCache.VersionCheckListener versionCheckListener = new DeviceInfoCache.VersionCheckListener() {
        @Override
        public void onResult(int code, String err, AppUpdateResInfo info) {
            if (code == 0 && info != null) {
                DebugLog.verboseWithTag(TAG, " checkHWVersion onResult" + info.toString());
                if ("0".equals(info.getUpdate())) {
                    handler.sendEmptyMessage(12);
                } else {
                    handler.sendEmptyMessage(11);
                }
            } else {
                DebugLog.errorWithTag(TAG, " checkHWVersion onResult err=" + err);
                handler.sendEmptyMessage(12);
            }
        }
    };


    /**
     * Listeners are added before initView and initData. Anything a callback posts to the handler
     * during setup runs only after onCreate returns, when the binding is already inflated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentDeviceManagementBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DeviceInfoManager.getInstance().addListener(deviceCallback);
        registerBleListener();
        needRefresh = false;
        BleNotifyDispatcher.getInstance().addListener(bleNotifyListener);
        initView();
    }

    /**
     * Sets the firmware tip to its initial text with the indicator hidden until
     * versionCheckListener answers. It then wires the click targets, draws the weaken row, and
     * finally loads the cached state in initData.
     */
    public final void initView() {
        binding.hardwareUpdateTips.setText("正在检测固件版本");
        binding.hardwareUpdateIndicate.setVisibility(View.GONE);
        binding.backActivity.setOnClickListener(v -> {
            onBackClick(v);
        });
        ClickUtils.setClickListener(binding.myrights, v -> {
            onMyRightsClick(v);
        });
        binding.cancelButton.setOnClickListener(v -> {
            onCancelClick(v);
        });
        ClickUtils.setClickListener(binding.hardwareUpdateContainer, v -> {
            onHardwareUpdateClick(v);
        });
        binding.sn.setOnClickListener(v -> {
            onSnClick(v);
        });
        // Row-level clicks only show a warning when the unit is disconnected.
        ViewUtils.setOnClick(binding.llTx1Parent, v -> {
                onTx1ParentClick(v);
            }
        );
        ViewUtils.setOnClick(binding.tx1Backup, v -> {
                onTx1BackupClick(v);
            }
        );
        ViewUtils.setOnClick(binding.tx1Space, v -> {
                onTx1SpaceClick(v);
            }
        );
        ViewUtils.setOnClick(binding.tx1Enhance, v -> {
                onTx1EnhanceClick(v);
            }
        );
        ViewUtils.setOnClick(binding.llTx2Parent, v -> {
                onTx2ParentClick(v);
            }
        );
        ViewUtils.setOnClick(binding.tx2Backup, v -> {
                onTx2BackupClick(v);
            }
        );
        ViewUtils.setOnClick(binding.tx2Space, v -> {
                onTx2SpaceClick(v);
            }
        );
        ViewUtils.setOnClick(binding.tx2Enhance, v -> {
                onTx2EnhanceClick(v);
            }
        );

        refreshWeaken();
        ViewUtils.setOnClick(binding.weakenClickLayout, v -> {
                onWeakenClick(v);
            }
        );

        initData();

    }

    /**
     * Opens the ProxyActivity page only when isVoiceSwitchOff holds, meaning both voice-state
     * entries add up to 0. Otherwise the conn_hint3 toast is shown.
     */
    private void onWeakenClick(View v) {
        if(isVoiceSwitchOff()){
            Intent intent = new Intent();
            intent.setClass(this, ProxyActivity.class);
            intent.putExtra("NAV_FRAGMENT_TITLE", R.string.environment_weaken);
            startActivity(intent);
        }else{
            ToastUtils2.showToast(getString(R.string.conn_hint3));
        }
    }

    /**
     * Reacts only when TX2 is disconnected. When TX2 is connected, the controls inside the row
     * take the input.
     */
    private void onTx2EnhanceClick(View v) {
        if (!isTx2Connected()) {
            ToastUtils2.showToastById(R.string.hint_tx_disconnect);
        }
    }

    private void onTx2SpaceClick(View v) {
        if (!isTx2Connected()) {
            ToastUtils2.showToastById(R.string.hint_tx_disconnect);
        }
    }

    private void onTx2BackupClick(View v) {
        if (!isTx2Connected()) {
            ToastUtils2.showToastById(R.string.hint_tx_disconnect);
        }
    }

    private void onTx2ParentClick(View v) {
        if (!isTx2Connected()) {
            ToastUtils2.showToastById(R.string.hint_tx_disconnect);
        }
    }

    private void onTx1EnhanceClick(View v) {
        if (!isTx1Connected()) {
            ToastUtils2.showToastById(R.string.hint_tx_disconnect);
        }
    }

    private void onTx1SpaceClick(View v) {
        if (!isTx1Connected()) {
            ToastUtils2.showToastById(R.string.hint_tx_disconnect);
        }
    }

    private void onTx1BackupClick(View v) {
        if (!isTx1Connected()) {
            ToastUtils2.showToastById(R.string.hint_tx_disconnect);
        }
    }

    /**
     * Same rule as the TX2 handlers above, checked with isTx1Connected.
     */
    private void onTx1ParentClick(View v) {
        if (!isTx1Connected()) {
            ToastUtils2.showToastById(R.string.hint_tx_disconnect);
        }
    }

    /**
     * "SN: " on its own is what updateRxInfo writes when no RX info is known. Copying therefore
     * happens only once a serial number has been appended, and the copied text includes the
     * prefix.
     */
    private void onSnClick(View v) {
        if (!"SN: ".equals(binding.sn.getText().toString())) {
            ClipboardManager myClipboard = (ClipboardManager) activityRef.get().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData myClip = ClipData.newPlainText("sn", binding.sn.getText().toString());
            myClipboard.setPrimaryClip(myClip);
            ToastUtils2.showToastById(R.string.device_sn);
        }
    }

    /**
     * The tip text is compared with the hint3 and hint4 strings. Either match adds ota_update_flag
     * 1; any other text, such as the initial one, starts DeviceOtaActivity without the flag.
     * onActivityResult checks for request code 101.
     */
    private void onHardwareUpdateClick(View v) {
        Intent intent = new Intent(activityRef.get(), DeviceOtaActivity.class);
        String tip = binding.hardwareUpdateTips.getText().toString();
        if (getString(R.string.hint3).equals(tip)) {
            intent.putExtra("ota_update_flag", 1);
        } else if (getString(R.string.hint4).equals(tip)) {
            intent.putExtra("ota_update_flag", 1);
        }
        startActivityForResult(intent, 101);
    }

    /**
     * Asks for confirmation before leaving. The exit itself happens in onConfirmExit.
     */
    private void onCancelClick(View v) {
        InfoDialog dialog = new InfoDialog(activityRef.get(), getString(R.string.exit_hint), getString(R.string.exit_hint2), getString(R.string.cancel));
        dialog.setConfirmTextColor(getColor(R.color.color_148fff));
        dialog.setClickListener(view -> {
            onConfirmExit(dialog, view);
        });
        dialog.show();
    }

    /**
     * connectionListener is removed before GattManager disconnects. This deliberate disconnect
     * therefore does not reach onDisconnected and raise the exit prompt before finish().
     */
    private void onConfirmExit(InfoDialog dialog, View view) {
        IDataUtils.sendWithMap(IDataEvent.A006_0003, null);
        unregisterBleListener();
        GattManager.getInstance().disconnect();
        dialog.dismiss();
        finish();
    }

    /**
     * Reports the click, then either starts login or opens the rights page. The LoginManager is
     * kept in a field, so repeated clicks reuse one instance and one listener. A successful login
     * parses and saves the JSON but does not open the rights page automatically.
     */
    private void onMyRightsClick(View v) {
        IDataUtils.sendWithMap(IDataEvent.A006_0006, null);
        if (!AccountManager2.getInstance().isLoggedIn()) {
            if (loginManager == null) {
                loginManager = new LoginManager(activityRef.get());
                loginManager.setListener(new LoginManager.LoginCallBackListener() {
                    @Override
                    public void onLoginSuc(String loginInfo) {
                        OneKeyLoginResponseEntity loginInfoEntity = new JsonParser().fromJson(loginInfo, OneKeyLoginResponseEntity.class);
                        AccountManager2.getInstance().saveLoginInfo(loginInfoEntity);
                    }

                    @Override
                    public void onOffline() {

                    }

                    @Override
                    public void onWeCatInfo(String s) {

                    }

                    // Forwards analytics events from the login flow unchanged.
                    @Override
                    public void onDataEvent(String s, String s1, HashMap<String, String> map) {
                        IDataUtils.sendWithMap(s, s1, map);
                    }
                });
            }
            loginManager.startLogin();
        } else {
            Intent intent = new Intent();
            intent.setClass(this, ProxyActivity.class);
            intent.putExtra("NAV_FRAGMENT_TITLE", R.string.title_my_k1_right);
            startActivity(intent);
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Draws both space rows first, then attaches the clear-button listeners.
     */
    public final void initSpaceClears() {
        updateTx1Space(true);
        updateTx2Space(true);
        binding.tx1SpaceClear.setOnClickListener(v -> {
            onTx1SpaceClearClick(v);
        });
        binding.tx2SpaceClear.setOnClickListener(v -> {
            onTx2SpaceClearClick(v);
        });
    }

    /**
     * Does nothing when TX1 is disconnected. When InsideStatus1 is 0, which updateTx1Space also
     * shows with a grey button, a toast appears instead of the dialog.
     */
    private void onTx1SpaceClearClick(View v) {
        if (isTx1Connected()) {
            if (DeviceInfoCache.getInstance().getInsideStatus1() == 0) {
                ToastUtils2.showToast(getString(R.string.space_clear_hint1));
            } else {
                showTx1ClearDialog();
            }
        }
    }

    private void onTx2SpaceClearClick(View v) {
        if (isTx2Connected()) {
            if (DeviceInfoCache.getInstance().getInsideStatus2() == 0) {
                ToastUtils2.showToast(getString(R.string.space_clear_hint1));
            } else {
                showTx2ClearDialog();
            }
        }
    }

    /**
     * Both seekbars get a maximum of 20 with setIndicateMin(-10) and start at the cached MaxVolume
     * and VolumeLimit. Gain is sent only when a drag ends, not on every progress change.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initEnhanceSeekbars() {
        updateTx1Enhance(true);
        updateTx2Enhance(true);
        binding.tx1EnhanceSeekbar.setMax(20);
        binding.tx1EnhanceSeekbar.setIndicateMin(-10);
        binding.tx1EnhanceSeekbar.setValue(DeviceInfoCache.getInstance().getMaxVolume());
        binding.tx2EnhanceSeekbar.setMax(20);
        binding.tx2EnhanceSeekbar.setIndicateMin(-10);
        binding.tx2EnhanceSeekbar.setValue(DeviceInfoCache.getInstance().getVolumeLimit());
        binding.tx1EnhanceSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DebugLog.debugWithTag(TAG, "onProgressChanged progress:" + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                handler.post(() -> {
                    showProgressBackground();
                });

            }

            private void showProgressBackground() {
                binding.tx1EnhanceSeekbar.setBgVisible(View.VISIBLE);
            }

            // Sends the released progress for unit 0 and records it, so the value can be cached
            // when the device accepts it.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                DebugLog.debugWithTag(TAG, "onStopTrackingTouch progress:" + seekBar.getProgress());
                DeviceInfoManager.getInstance().setAudioGain(0, seekBar.getProgress());
                tx1EnhanceProgress = seekBar.getProgress();
                handler.post(() -> {
                    hideProgressBackground();
                });
            }

            private void hideProgressBackground() {
                binding.tx1EnhanceSeekbar.setBgVisible(View.INVISIBLE);
            }
        });
        // A touch listener runs before the seekbar's own handling. Returning true while disabled
        // swallows the event, so the thumb does not move and only a toast appears.
        binding.tx1EnhanceSeekbar.setOnTouchListener((v, event) -> {
            return onTx1EnhanceTouch(v, event);
        });
        binding.tx2EnhanceSeekbar.setOnTouchListener((v, event) -> {
            return onTx2EnhanceTouch(v, event);
        });
        binding.tx2EnhanceSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                handler.post(() -> {
                    showProgressBackground();
                });
            }

            private void showProgressBackground() {
                binding.tx2EnhanceSeekbar.setBgVisible(View.VISIBLE);
            }

            // Gain uses unit 1 for TX2, while backup and space clearing use 2 for TX2.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                DeviceInfoManager.getInstance().setAudioGain(1, seekBar.getProgress());
                tx2EnhanceProgress = seekBar.getProgress();
                handler.post(() -> {
                    hideProgressBackground();
                });
            }

            private void hideProgressBackground() {
                binding.tx2EnhanceSeekbar.setBgVisible(View.INVISIBLE);
            }
        });
    }

    /**
     * Returns the opposite of tx1EnhanceEnabled for every action, so a disabled seekbar ignores
     * the whole gesture, not just the first touch. The toast appears only on ACTION_DOWN, once per
     * gesture.
     */
    private boolean onTx1EnhanceTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!tx1EnhanceEnabled) {
                ToastUtils2.showToast(getString(R.string.audio_enhance_set_hint4));
            }
        }
        return !tx1EnhanceEnabled;
    }

    private boolean onTx2EnhanceTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!tx2EnhanceEnabled) {
                ToastUtils2.showToast(getString(R.string.audio_enhance_set_hint4));
            }
        }
        return !tx2EnhanceEnabled;
    }

    /**
     * Draws the TX1 gain row only when both the caller's flag and isTx1Connected are true.
     * ConnStatus0 of 0 gives a grey thumb and blocks touches, even when the row counts as
     * connected through the inside flags.
     */
    public final void updateTx1Enhance(boolean isConnected) {
        if (isTx1Connected() && isConnected) {
            binding.tx1EnhanceIndicate.setBackground(getDrawable(R.drawable.device_management_category_enable));
            binding.tx1EnhanceName.setTextColor(getColor(R.color.color_333333));
            binding.tx1EnhanceSeekbar.setVisibility(View.VISIBLE);
            binding.tx1EnhanceSeekbar.setValue(DeviceInfoCache.getInstance().getMaxVolume());
            if (DeviceInfoCache.getInstance().getConnStatus0() == 0) {
                binding.tx1EnhanceSeekbar.setThumb(R.drawable.audio_enhance_gray_thumb);
                binding.tx1EnhanceSeekbar.setProgressDrawable(R.drawable.audio_enhancement_backup_progress_gray);
                setTx1EnhanceEnabled(false);
            } else {
                binding.tx1EnhanceSeekbar.setThumb(R.drawable.audio_enhance_black_thumb);
                binding.tx1EnhanceSeekbar.setProgressDrawable(R.drawable.audio_enhancement_backup_progress);
                setTx1EnhanceEnabled(true);
            }
            binding.tx1EnhanceLikTip.setVisibility(View.GONE);
            refreshTx1EnhanceColor();
        } else {
            binding.tx1EnhanceIndicate.setBackground(getDrawable(R.drawable.device_management_category_disable));
            binding.tx1EnhanceName.setTextColor(getColor(R.color.color_999999));
            binding.tx1EnhanceSeekbar.setVisibility(View.GONE);
            binding.tx1EnhanceLikTip.setVisibility(View.VISIBLE);
            showTx1Disconnected();
        }
    }

    /**
     * Mirror of updateTx1Enhance for TX2, based on ConnStatus1 and VolumeLimit.
     */
    public final void updateTx2Enhance(boolean isConnected) {
        if (isTx2Connected() && isConnected) {
            binding.tx2EnhanceIndicate.setBackground(getDrawable(R.drawable.device_management_category_enable2));
            binding.tx2EnhanceName.setTextColor(getColor(R.color.color_333333));
            binding.tx2EnhanceSeekbar.setVisibility(View.VISIBLE);
            binding.tx2EnhanceSeekbar.setValue(DeviceInfoCache.getInstance().getVolumeLimit());
            if (DeviceInfoCache.getInstance().getConnStatus1() == 0) {
                binding.tx2EnhanceSeekbar.setThumb(R.drawable.audio_enhance_gray_thumb);
                binding.tx2EnhanceSeekbar.setProgressDrawable(R.drawable.audio_enhancement_backup_progress_gray);
                setTx2EnhanceEnabled(false);
            } else {
                binding.tx2EnhanceSeekbar.setThumb(R.drawable.audio_enhance_black_thumb);
                binding.tx2EnhanceSeekbar.setProgressDrawable(R.drawable.audio_enhancement_backup_progress);
                setTx2EnhanceEnabled(true);
            }
            binding.tx2EnhanceLikTip.setVisibility(View.GONE);
            updateTx2EnhanceColor();
        } else {
            binding.tx2EnhanceIndicate.setBackground(getDrawable(R.drawable.device_management_category_disable));
            binding.tx2EnhanceName.setTextColor(getColor(R.color.color_999999));
            binding.tx2EnhanceSeekbar.setVisibility(View.GONE);
            binding.tx2EnhanceLikTip.setVisibility(View.VISIBLE);
            showTx2Disconnected();
        }
    }

    /**
     * The switches are set from the cache before their listeners are attached, so this first
     * setChecked does not send a setAudioBackup command.
     */
    public final void initBackupSwitches() {
        updateTx1Backup(true);
        updateTx2Backup(true);
        binding.tx1AudioBackupSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            onTx1BackupSwitchChanged(compoundButton, isChecked);
        });
        binding.tx2AudioBackupSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            onTx2BackupSwitchChanged(compoundButton, isChecked);
        });
    }

    /**
     * Sends 1 or 0 for unit 2 according to the switch. The outcome arrives in onAudioBackupResult,
     * which either keeps the switch or flips it back.
     */
    private void onTx2BackupSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        DebugLog.debugWithTag(TAG, "tx2AudioBackupSwitch switch isChecked:" + isChecked);
        if (binding.tx2AudioBackupSwitch.isChecked()) {
            DeviceInfoManager.getInstance().setAudioBackup(2, 1);
        } else {
            DeviceInfoManager.getInstance().setAudioBackup(2, 0);
        }
    }

    /**
     * Same as the TX2 handler, sent for unit 1.
     */
    private void onTx1BackupSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        DebugLog.debugWithTag(TAG, "tx1AudioBackupSwitch switch isChecked:" + isChecked);
        if (binding.tx1AudioBackupSwitch.isChecked()) {
            DeviceInfoManager.getInstance().setAudioBackup(1, 1);
        } else {
            DeviceInfoManager.getInstance().setAudioBackup(1, 0);
        }
    }

    /**
     * Removes every listener added in onCreate and initData, then drops the deviceCallback field.
     */
    @Override
    public void onDestroy() {
        DebugLog.debugWithTag(TAG, "onDestroy");
        unregisterBleListener();
        BleNotifyDispatcher.getInstance().removeListener(bleNotifyListener);
        DeviceInfoCache.getInstance().removeListener(versionCheckListener);
        DeviceInfoManager.getInstance().removeListener(deviceCallback);
        deviceCallback = null;
        super.onDestroy();
    }

    /**
     * Clearing resumed makes message 2 leave the prompt to onResume through needRefresh.
     */
    @Override
    public void onPause() {
        super.onPause();
        DebugLog.debugWithTag(TAG, "onPause");
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.debugWithTag(TAG, "onResume");
        resumed = true;
        if (needRefresh) {
            showExitDialog();
        }
    }

    /**
     * Confirm finishes with result code 100 for the caller; cancel finishes without setting a
     * result. needRefresh is cleared so onResume does not show the prompt again.
     */
    public final void showExitDialog() {
        if (promptDialog == null) {
            promptDialog = new SingleImageDialog.Builder(activityRef.get(),
                    R.drawable.ota_exit_hint_image,
                    getString(R.string.ota_hint3),
                    getString(R.string.ota_hint4));
            promptDialog.setImageSize(142, 86);
            promptDialog.setShowSecondImage();
            promptDialog.setListener(new SingleImageDialog.DialogButtonListener() {

                @Override
                public void onConfirm() {
                    setResult(100, null);
                    finish();
                }

                @Override
                public void onCancel() {
                    finish();
                }
            });
        }
        promptDialog.show();
        needRefresh = false;
    }

    /**
     * One dialog per unit is created on first use and shown again afterwards.
     */
    public final void showTx1ClearDialog() {
        if (tx1ClearDialog == null) {
            tx1ClearDialog = new InfoDialog(activityRef.get(), getString(R.string.space_clear_hint2),
                    getString(R.string.space_clear_hint3), getString(R.string.cancel));
            tx1ClearDialog.setConfirmTextColor(Color.BLUE);
            tx1ClearDialog.setClickListener(v -> {
                onTx1ClearConfirm(v);
            });
        }
        tx1ClearDialog.show();
    }

    private void onTx1ClearConfirm(View v) {
        // The connection is checked again because the dialog may have stayed open while TX1
        // dropped. The button stays disabled until onAudioSpaceClearResult reports the result.
        if (isTx1Connected()) {
            binding.tx1SpaceClear.setClickable(false);
            binding.tx1SpaceClear.setTextColor(getColor(R.color.color_CCCCCC));
            DeviceInfoManager.getInstance().clearAudioSpace(1);
            reportDeviceIdata(1);
        }
        // The dialog closes whether or not the command was sent.
        tx1ClearDialog.dismiss();
    }

    /**
     * Sends A006_0001 with a map such as {"dev": "1"} for the unit whose space was cleared.
     */
    public final void reportDeviceIdata(int dev) {
        Map<String, String> map = new HashMap<>();
        map.put("dev", String.valueOf(dev));
        DebugLog.debugWithTag(TAG, "idata:" + JSON.toJSONString(map));
        IDataUtils.sendWithMap(IDataEvent.A006_0001, map);
    }

    public final void showTx2ClearDialog() {
        if (tx2ClearDialog == null) {
            tx2ClearDialog = new InfoDialog(activityRef.get(), getString(R.string.space_clear_hint2),
                    getString(R.string.space_clear_hint3), getString(R.string.cancel));
            tx2ClearDialog.setConfirmTextColor(Color.BLUE);
            tx2ClearDialog.setClickListener(v -> {
                onTx2ClearConfirm(v);
            });
        }
        tx2ClearDialog.show();
    }

    private void onTx2ClearConfirm(View v) {
        if (isTx2Connected()) {
            binding.tx2SpaceClear.setClickable(false);
            binding.tx2SpaceClear.setTextColor(getColor(R.color.color_CCCCCC));
            DeviceInfoManager.getInstance().clearAudioSpace(2);
            reportDeviceIdata(2);
        }
        tx2ClearDialog.dismiss();
    }

    /**
     * The input is in MB. Below 1024 it is printed as MB, so 500 gives "500MB". Otherwise it is
     * split into whole GB and an MB remainder: 2560 gives 2 GB and 512 MB, which formatGb prints
     * as "2.5", so the result is "2.5GB". From 1048576 MB upward the result is an empty string.
     */
    public final String formatSize(long audioTotal) {
        if (audioTotal < 1024) {
            return audioTotal + "MB";
        }
        long remain = audioTotal % 1024;
        audioTotal = audioTotal / 1024;
        if (audioTotal < 1024) {
            return formatGb(audioTotal, remain) + "GB";
        }
        return "";
    }

    /**
     * Fills each row from whatever the cache already holds, treating a missing entry or a nonzero
     * inner errCode as disconnected. Only the RX status starts the message-19 poll when missing.
     * The TX batteries here use the status's own batLevel, not BatLevel2 or BatLevel3.
     */
    public final void initData() {
        if (DeviceInfoCache.getInstance().getDeviceInfo() != null && DeviceInfoCache.getInstance().getDeviceInfo().getErrCode() == 0) {
            updateRxInfo(getString(R.string.main_activity_bluetooth_address), parseSerial(DeviceInfoCache.getInstance().getDeviceInfo().getBleName()));
        } else {
            updateRxInfo(null, "");
        }
        if (DeviceInfoCache.getInstance().getDeviceStatus() != null && DeviceInfoCache.getInstance().getDeviceStatus().getErrCode() == 0) {
            updateRxBattery(DeviceInfoCache.getInstance().getDeviceStatus().getBatLevel());
        } else {
            updateRxBattery(-1);
            handler.sendEmptyMessageDelayed(19, 2000);
        }
        if (DeviceInfoCache.getInstance().getDeviceInfo1() != null && DeviceInfoCache.getInstance().getDeviceInfo1().getErrCode() == 0) {
            updateTx1Info(getString(R.string.main_activity_tx1), parseSerial(DeviceInfoCache.getInstance().getDeviceInfo1().getBleName()));
        } else {
            updateTx1Info(null, "");
        }
        if (DeviceInfoCache.getInstance().getDeviceStatus1() != null && DeviceInfoCache.getInstance().getDeviceStatus1().getErrCode() == 0) {
            updateTx1Battery(DeviceInfoCache.getInstance().getDeviceStatus1().getBatLevel());
        } else {
            updateTx1Battery(-1);
        }
        if (DeviceInfoCache.getInstance().getDeviceInfo2() != null && DeviceInfoCache.getInstance().getDeviceInfo2().getErrCode() == 0) {
            updateTx2Info(getString(R.string.main_activity_tx2), parseSerial(DeviceInfoCache.getInstance().getDeviceInfo2().getBleName()));
        } else {
            updateTx2Info(null, "");
        }
        if (DeviceInfoCache.getInstance().getDeviceStatus2() != null && DeviceInfoCache.getInstance().getDeviceStatus2().getErrCode() == 0) {
            updateTx2Battery(DeviceInfoCache.getInstance().getDeviceStatus2().getBatLevel());
        } else {
            updateTx2Battery(-1);
        }
        initBackupSwitches();
        initSpaceClears();
        initEnhanceSeekbars();
        ClickUtils.setClickListener(binding.help, v -> {
            onHelpClick(v);
        });
        // The version listener is added before checkHardwareUpdate so its result cannot be missed.
        // When OtaState is 1 no check runs, and the tip keeps the text set in initView.
        DeviceInfoCache.getInstance().addListener(versionCheckListener);

        if (DeviceInfoCache.getInstance().getOtaState() != 1) {
            DeviceInfoCache.getInstance().checkHardwareUpdate();
        }

    }

    /**
     * Opens the help page in WebViewActivity with its URL and title passed as extras, then reports
     * A006_0002.
     */
    private void onHelpClick(View v) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setClass(activityRef.get(), WebViewActivity.class);

        intent.putExtra("unified_web_url", WebUrlConstants.HARDWARE_HELP_URL);
        intent.putExtra("unified_web_title", getString(R.string.device_management_help));

        startActivity(intent);
        IDataUtils.sendWithMap(IDataEvent.A006_0002, null);
    }

    /**
     * A negative level shows the link text instead of the battery and greys the RX labels. A level
     * of 0 or more shows the battery. The charging mark follows the cached RX status when that
     * status is valid and is left unchanged otherwise.
     */
    public final void updateRxBattery(int batLevel) {
        if (batLevel < 0) {
            binding.rxLinkText.setVisibility(View.VISIBLE);
            binding.rxBatteryView.setVisibility(View.GONE);
            binding.rxBatteryView.changeBatterState(false);
            binding.rxSn.setTextColor(getColor(R.color.color_D8D8D8));
            binding.rxName.setTextColor(getColor(R.color.color_D8D8D8));
        } else {
            binding.rxLinkText.setVisibility(View.GONE);
            binding.rxBatteryView.setVisibility(View.VISIBLE);
            binding.rxBatteryView.setBettery(batLevel);
            binding.rxName.setTextColor(getColor(R.color.color_device_connected));
            binding.rxSn.setTextColor(getColor(R.color.color_device_connected));
            if (DeviceInfoCache.getInstance().getDeviceStatus() != null && DeviceInfoCache.getInstance().getDeviceStatus().getErrCode() == 0) {
                if (DeviceInfoCache.getInstance().getDeviceStatus().getChargeStatus() == 1) {
                    binding.rxBatteryView.changeBatterState(true);
                } else {
                    binding.rxBatteryView.changeBatterState(false);
                }
            }
        }
    }

    /**
     * An empty name greys the row and leaves "SN: " with nothing after it, which onSnClick treats
     * as no serial. Otherwise the SN comes from the cached RX DeviceInfo, so callers must store
     * that info first.
     */
    public final void updateRxInfo(String name, String serial) {
        if (StringUtils2.isEmpty(name)) {
            binding.rxName.setText(getString(R.string.main_activity_bluetooth_address));
            binding.rxSn.setTextColor(getColor(R.color.color_D8D8D8));
            binding.rxName.setTextColor(getColor(R.color.color_D8D8D8));
            binding.sn.setText("SN: ");
            binding.rxSn.setText("");
        } else {
            binding.rxName.setText(name);
            binding.rxName.setTextColor(getColor(R.color.color_device_connected));
            binding.rxSn.setTextColor(getColor(R.color.color_device_connected));
            binding.sn.setText("SN: " + DeviceInfoCache.getInstance().getDeviceInfo().getSn());
            binding.rxSn.setText(serial);
        }
    }

    /**
     * Shows free space only when the caller's flag and isTx1Connected agree. The clear button is
     * grey when InsideStatus1 is 0, which matches onTx1SpaceClearClick declining to clear. If
     * reading the cached free space throws, only the prefix is shown, without a size.
     */
    public final void updateTx1Space(boolean isConnected) {
        if (isTx1Connected() && isConnected) {
            binding.tx1SpaceIndicate.setBackground(getDrawable(R.drawable.device_management_category_enable));
            binding.tx1SpaceClear.setVisibility(View.VISIBLE);
            if (DeviceInfoCache.getInstance().getInsideStatus1() == 0) {
                binding.tx1SpaceClear.setTextColor(getColor(R.color.color_CCCCCC));
            } else {
                binding.tx1SpaceClear.setTextColor(getColor(R.color.color_space_clear));
            }
            try {
                binding.tx1SpaceLeft.setText("空间剩余" + formatSize(DeviceInfoCache.getInstance().getDeviceStatus1().getDiskFree()));
            } catch (Exception e) {
                AppLog.errorWithThrowable(TAG, "getDiskFree error", e);
                binding.tx1SpaceLeft.setText("空间剩余");
            }
            binding.tx1SpaceLeft.setTextColor(getColor(R.color.color_666666));
            binding.tx1SpaceName.setTextColor(getColor(R.color.color_333333));
        } else {
            binding.tx1SpaceIndicate.setBackground(getDrawable(R.drawable.device_management_category_disable));
            binding.tx1SpaceClear.setVisibility(View.GONE);
            binding.tx1SpaceLeft.setText("未连接");
            binding.tx1SpaceLeft.setTextColor(getColor(R.color.color_999999));
            binding.tx1SpaceName.setTextColor(getColor(R.color.color_999999));
        }
    }

    /**
     * Mirror of updateTx1Space for TX2, based on InsideStatus2 and DeviceStatus2.
     */
    public final void updateTx2Space(boolean isConnected) {
        if (isTx2Connected() && isConnected) {
            binding.tx2SpaceIndicate.setBackground(getDrawable(R.drawable.device_management_category_enable2));
            binding.tx2SpaceClear.setVisibility(View.VISIBLE);
            if (DeviceInfoCache.getInstance().getInsideStatus2() == 0) {
                binding.tx2SpaceClear.setTextColor(getColor(R.color.color_CCCCCC));
            } else {
                binding.tx2SpaceClear.setTextColor(getColor(R.color.color_space_clear));
            }
            try {
                binding.tx2SpaceLeft.setText("空间剩余" + formatSize(DeviceInfoCache.getInstance().getDeviceStatus2().getDiskFree()));
            } catch (Exception e) {
                AppLog.errorWithThrowable(TAG, "getDiskFree error", e);
                binding.tx2SpaceLeft.setText("空间剩余");
            }
            binding.tx2SpaceLeft.setTextColor(getColor(R.color.color_666666));
            binding.tx2SpaceName.setTextColor(getColor(R.color.color_333333));
        } else {
            binding.tx2SpaceIndicate.setBackground(getDrawable(R.drawable.device_management_category_disable));
            binding.tx2SpaceClear.setVisibility(View.GONE);
            binding.tx2SpaceLeft.setText("未连接");
            binding.tx2SpaceLeft.setTextColor(getColor(R.color.color_999999));
            binding.tx2SpaceName.setTextColor(getColor(R.color.color_999999));
        }
    }

    /**
     * The switch is checked when the cached audioBackup value is 1 and unchecked otherwise. If
     * reading the status throws, the switch is left unchecked.
     */
    public final void updateTx1Backup(boolean isConnected) {
        if (isTx1Connected() && isConnected) {
            binding.tx1BackupIndicate.setBackground(getDrawable(R.drawable.device_management_category_enable));
            binding.tx1BackupTip.setVisibility(View.GONE);
            binding.tx1BackupName.setTextColor(getColor(R.color.color_333333));
            binding.tx1AudioBackupSwitch.setVisibility(View.VISIBLE);
            try {
                if (DeviceInfoCache.getInstance().getDeviceStatus1().getAudioBackup() == 1) {
                    binding.tx1AudioBackupSwitch.setChecked(true);
                } else {
                    binding.tx1AudioBackupSwitch.setChecked(false);
                }
            } catch (Exception e) {
                AppLog.errorWithThrowable(TAG, "getAudioBackup error", e);
                binding.tx1AudioBackupSwitch.setChecked(false);
            }
        } else {
            binding.tx1BackupIndicate.setBackground(getDrawable(R.drawable.device_management_category_disable));
            binding.tx1BackupTip.setVisibility(View.VISIBLE);
            binding.tx1BackupName.setTextColor(getColor(R.color.color_999999));
            binding.tx1AudioBackupSwitch.setVisibility(View.GONE);
        }
    }

    /**
     * Mirror of updateTx1Backup for TX2.
     */
    public final void updateTx2Backup(boolean isConnected) {
        if (isTx2Connected() && isConnected) {
            binding.tx2BackupIndicate.setBackground(getDrawable(R.drawable.device_management_category_enable2));
            binding.tx2BackupTip.setVisibility(View.GONE);
            binding.tx2BackupName.setTextColor(getColor(R.color.color_333333));
            binding.tx2AudioBackupSwitch.setVisibility(View.VISIBLE);
            try {
                if (DeviceInfoCache.getInstance().getDeviceStatus2().getAudioBackup() == 1) {
                    binding.tx2AudioBackupSwitch.setChecked(true);
                } else {
                    binding.tx2AudioBackupSwitch.setChecked(false);
                }
            } catch (Exception e) {
                AppLog.errorWithThrowable(TAG, "getAudioBackup error", e);
                binding.tx2AudioBackupSwitch.setChecked(false);
            }
        } else {
            binding.tx2BackupIndicate.setBackground(getDrawable(R.drawable.device_management_category_disable));
            binding.tx2BackupTip.setVisibility(View.VISIBLE);
            binding.tx2BackupName.setTextColor(getColor(R.color.color_999999));
            binding.tx2AudioBackupSwitch.setVisibility(View.GONE);
        }
    }

    /**
     * The given name is shown only when it is non-empty and TX1 counts as connected. Otherwise the
     * default TX1 name, grey colours and the disconnect indicator are used. The serial is shown in
     * both cases.
     */
    public final void updateTx1Info(String name, String serial) {
        if (!StringUtils2.isEmpty(name) && isTx1Connected()) {
            binding.tx1Name.setText(name);
            binding.tx1Sn.setText(serial);
            binding.tx1Sn.setTextColor(getColor(R.color.color_device_connected));
            binding.tx1Name.setTextColor(getColor(R.color.color_device_connected));
            binding.tx1Indicate.setBackground(getDrawable(R.drawable.device_management_category_enable));
        } else {
            binding.tx1Name.setTextColor(getColor(R.color.color_D8D8D8));
            binding.tx1Sn.setTextColor(getColor(R.color.color_D8D8D8));
            binding.tx1Name.setText(getString(R.string.main_activity_tx1));
            binding.tx1Sn.setText(serial);
            binding.tx1Indicate.setBackground(getDrawable(R.drawable.device_management_category_disconnect));
        }
    }

    /**
     * Mirror of updateTx1Info for TX2.
     */
    public final void updateTx2Info(String name, String serial) {
        if (!StringUtils2.isEmpty(name) && isTx2Connected()) {
            binding.tx2Name.setText(name);
            binding.tx2Name.setTextColor(getColor(R.color.color_device_connected));
            binding.tx2Sn.setTextColor(getColor(R.color.color_device_connected));
            binding.tx2Sn.setText(serial);
            binding.tx2Indicate.setBackground(getDrawable(R.drawable.device_management_category_enable2));
        } else {
            binding.tx2Name.setText(getString(R.string.main_activity_tx2));
            binding.tx2Name.setTextColor(getColor(R.color.color_D8D8D8));
            binding.tx2Sn.setTextColor(getColor(R.color.color_D8D8D8));
            binding.tx2Sn.setText(serial);
            binding.tx2Indicate.setBackground(getDrawable(R.drawable.device_management_category_disconnect));
        }
    }

    /**
     * Hides the battery for a negative level. It is also hidden when ConnStatus1 is not 1 and
     * InsideStatus2 and InsideStatus0 are not both 1, the same link test isTx2Connected uses. For
     * example, level 80 with ConnStatus1 0, InsideStatus2 1 and InsideStatus0 1 shows the battery.
     */
    public final void updateTx2Battery(int batLevel) {
        if (batLevel < 0) {
            binding.tx2LinkText.setVisibility(View.VISIBLE);
            binding.tx2BatteryView.setVisibility(View.GONE);
            binding.tx2BatteryView.changeBatterState(false);
            binding.tx2Name.setTextColor(getColor(R.color.color_D8D8D8));
            binding.tx2Sn.setTextColor(getColor(R.color.color_D8D8D8));
        } else if (DeviceInfoCache.getInstance().getConnStatus1() != 1
                && (DeviceInfoCache.getInstance().getInsideStatus2() != 1 || DeviceInfoCache.getInstance().getInsideStatus0() != 1)
        ) {
            binding.tx2LinkText.setVisibility(View.VISIBLE);
            binding.tx2BatteryView.setVisibility(View.GONE);
            binding.tx2BatteryView.changeBatterState(false);
            binding.tx2Name.setTextColor(getColor(R.color.color_D8D8D8));
            binding.tx2Sn.setTextColor(getColor(R.color.color_D8D8D8));
        } else {
            binding.tx2LinkText.setVisibility(View.GONE);
            binding.tx2BatteryView.setVisibility(View.VISIBLE);
            binding.tx2BatteryView.setBettery(batLevel);
            binding.tx2Name.setTextColor(getColor(R.color.color_device_connected));
            binding.tx2Sn.setTextColor(getColor(R.color.color_device_connected));
            if (DeviceInfoCache.getInstance().getDeviceStatus2() != null && DeviceInfoCache.getInstance().getDeviceStatus2().getErrCode() == 0) {
                if (DeviceInfoCache.getInstance().getDeviceStatus2().getChargeStatus() == 1) {
                    binding.tx2BatteryView.changeBatterState(true);
                } else {
                    binding.tx2BatteryView.changeBatterState(false);
                }
            }
        }
    }

    /**
     * Same rules as updateTx2Battery, using ConnStatus0 and InsideStatus1. For example, level 50
     * with ConnStatus0 0 and InsideStatus1 0 keeps the link text.
     */
    public final void updateTx1Battery(int batLevel) {
        if (batLevel < 0) {
            binding.tx1LinkText.setVisibility(View.VISIBLE);
            binding.tx1BatteryView.setVisibility(View.GONE);
            binding.tx1BatteryView.changeBatterState(false);
            binding.tx1Name.setTextColor(getColor(R.color.color_D8D8D8));
            binding.tx1Sn.setTextColor(getColor(R.color.color_D8D8D8));
        } else if (DeviceInfoCache.getInstance().getConnStatus0() != 1
                && (DeviceInfoCache.getInstance().getInsideStatus1() != 1 || DeviceInfoCache.getInstance().getInsideStatus0() != 1)
        ) {
            binding.tx1LinkText.setVisibility(View.VISIBLE);
            binding.tx1BatteryView.setVisibility(View.GONE);
            binding.tx1BatteryView.changeBatterState(false);
            binding.tx1Name.setTextColor(getColor(R.color.color_D8D8D8));
            binding.tx1Sn.setTextColor(getColor(R.color.color_D8D8D8));
        } else {
            binding.tx1LinkText.setVisibility(View.GONE);
            binding.tx1BatteryView.setVisibility(View.VISIBLE);
            binding.tx1BatteryView.setBettery(batLevel);
            binding.tx1Sn.setTextColor(getColor(R.color.color_device_connected));
            binding.tx1Name.setTextColor(getColor(R.color.color_device_connected));
            if (DeviceInfoCache.getInstance().getDeviceStatus1() != null && DeviceInfoCache.getInstance().getDeviceStatus1().getErrCode() == 0) {
                if (DeviceInfoCache.getInstance().getDeviceStatus1().getChargeStatus() == 1) {
                    binding.tx1BatteryView.changeBatterState(true);
                } else {
                    binding.tx1BatteryView.changeBatterState(false);
                }
            }
        }
    }

    /**
     * Added in onCreate; removed in onConfirmExit and onDestroy.
     */
    public final void registerBleListener() {
        DebugLog.debugWithTag(TAG, "registerBleConnectStatusListener");
        GattManager.getInstance().addListener(connectionListener);
    }

    public final void unregisterBleListener() {
        DebugLog.debugWithTag(TAG, "unRegisterBleConnectStatusListener");
        GattManager.getInstance().removeListener(connectionListener);
    }

    // Whole gigabytes plus the MB remainder as one decimal of a GB
    public static String formatGb(long gb, long remainderMb) {
        // The fraction is rounded to one decimal using Locale.US, so the decimal point is a dot
        // that Float.parseFloat can read back. A remainder of 512 gives 0.5, so gb 2 prints as
        // "2.5". A remainder of 1000 gives 0.976…, which rounds to 1.0, so gb 2 prints as "3.0". A
        // zero remainder prints just the integer, for example "2".
        if (remainderMb == 0) {
            return "" + gb;
        } else {
            float fraction = remainderMb * 1.0f / 1024;
            return "" + (gb + Float.parseFloat(String.format(Locale.US, "%.1f", fraction)));
        }
    }

    /**
     * Result code 100 for request 101, started by onHardwareUpdateClick, resets the tip to hint3
     * and hides the indicator, the same as message 12.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        DebugLog.debugWithTag(TAG, "onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == 100) {
            binding.hardwareUpdateTips.setText(getString(R.string.hint3));
            binding.hardwareUpdateIndicate.setVisibility(View.GONE);
        }
    }

    /**
     * Needs a cached TX1 status with inner code 0, plus either ConnStatus0 == 1 or both
     * InsideStatus1 and the shared InsideStatus0 equal to 1; && binds tighter than ||. The TX1
     * space, gain, backup and info redraws and the TX1 click handlers all depend on this check.
     */
    public final boolean isTx1Connected() {
        return DeviceInfoCache.getInstance().getDeviceStatus1() != null && DeviceInfoCache.getInstance().getDeviceStatus1().getErrCode() == 0
                && (DeviceInfoCache.getInstance().getConnStatus0() == 1
                || DeviceInfoCache.getInstance().getInsideStatus1() == 1 && DeviceInfoCache.getInstance().getInsideStatus0() == 1);
    }

    /**
     * Same test for TX2, using DeviceStatus2, ConnStatus1 and InsideStatus2.
     */
    public final boolean isTx2Connected() {
        return DeviceInfoCache.getInstance().getDeviceStatus2() != null && DeviceInfoCache.getInstance().getDeviceStatus2().getErrCode() == 0
                && (DeviceInfoCache.getInstance().getConnStatus1() == 1
                || DeviceInfoCache.getInstance().getInsideStatus2() == 1 && DeviceInfoCache.getInstance().getInsideStatus0() == 1);
    }

    /**
     * Called by updateTx1Enhance when the gain row is off. The serial text is left unchanged.
     */
    public final void showTx1Disconnected() {
        binding.tx1Name.setTextColor(getColor(R.color.color_D8D8D8));
        binding.tx1Sn.setTextColor(getColor(R.color.color_D8D8D8));
        binding.tx1Name.setText(getString(R.string.main_activity_tx1));
        binding.tx1Indicate.setBackground(getDrawable(R.drawable.device_management_category_disconnect));
    }

    public final void showTx2Disconnected() {
        binding.tx2Name.setText(getString(R.string.main_activity_tx2));
        binding.tx2Name.setTextColor(getColor(R.color.color_D8D8D8));
        binding.tx2Sn.setTextColor(getColor(R.color.color_D8D8D8));
        binding.tx2Indicate.setBackground(getDrawable(R.drawable.device_management_category_disconnect));
    }

    /**
     * Recolours only the TX1 name, serial and indicator to the connected style. No gain control is
     * touched.
     */
    public final void refreshTx1EnhanceColor() {
        binding.tx1Sn.setTextColor(getColor(R.color.color_device_connected));
        binding.tx1Name.setTextColor(getColor(R.color.color_device_connected));
        binding.tx1Indicate.setBackground(getDrawable(R.drawable.device_management_category_enable));
    }

    public final void updateTx2EnhanceColor() {
        binding.tx2Name.setTextColor(getColor(R.color.color_device_connected));
        binding.tx2Sn.setTextColor(getColor(R.color.color_device_connected));
        binding.tx2Indicate.setBackground(getDrawable(R.drawable.device_management_category_enable2));
    }

    public final void setTx1EnhanceEnabled(boolean enable) {
        tx1EnhanceEnabled = enable;
    }

    public final void setTx2EnhanceEnabled(boolean enable) {
        tx2EnhanceEnabled = enable;
    }


    /**
     * Does nothing until an RX DeviceInfo is cached. The container is hidden when isVersionAtLeast
     * rejects the RX firmware version. Otherwise the title colour and image follow
     * isVoiceSwitchOff.
     */
    public final void refreshWeaken() {
        DeviceInfo rxInfo = DeviceInfoCache.getInstance().getDeviceInfo();
        if (rxInfo != null) {
            if (!DeviceInfoCache.getInstance().isVersionAtLeast(rxInfo.getFwVer())) {
                binding.weakenBeautyContainer.setVisibility(View.GONE);
            } else {
                binding.weakenBeautyContainer.setVisibility(View.VISIBLE);
                if ((isVoiceSwitchOff())) {
                    binding.weakenTitleText.setTextColor(getColor(R.color.color_333333));
                    binding.weakenIndicateImg.setImageResource(R.mipmap.device_open);
                } else {
                    binding.weakenTitleText.setTextColor(getColor(R.color.color_999999));
                    binding.weakenIndicateImg.setImageResource(R.mipmap.device_close);
                }

            }
        }
    }

    /**
     * Adds the first two voice-state entries and compares the sum with 0: [0, 0] gives true and
     * [0, 1] gives false. A null or shorter array also counts as off.
     */
    public final boolean isVoiceSwitchOff() {
        int[] voices = DeviceInfoCache.getInstance().getVoiceStates();
        int voiceAll = 0;
        if (voices != null && voices.length >= 2) {
            voiceAll = voices[0] + voices[1];
        }
        return voiceAll == 0;
    }

    /**
     * Runs 500 ms after a LeAudioConnStatusResult.
     */
    private void refreshWeakenAfterConnStatus() {

        refreshWeaken();
    }

    /**
     * Runs 500 ms after a VoiceStatusResult.
     */
    private void refreshWeakenAfterVoiceStatus() {

        refreshWeaken();
    }
}
