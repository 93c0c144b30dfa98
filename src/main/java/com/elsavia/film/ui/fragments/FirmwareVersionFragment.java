/*
 * Shows the installed firmware version of the charging case, left and right TX and RX chips, and
 * runs the firmware upgrade for them. onCreate registers listeners with DeviceInfoCache,
 * GattManager, BleNotifyDispatcher and an OTA broadcast receiver, and lazyLoad starts a version
 * request. The answer arrives in mOtaRequestListener and is turned into messages for mHandler,
 * which redraws the rows. The confirm button runs checkUpdateInfo (service ready, devices in box,
 * battery at least 30), then inner_upload and the UpdateDialog, whose result goes to
 * onUpdateResult. A retry from the result dialog either rechecks or rebuilds the RX link through a
 * scan/connect sequence driven by mHandler messages and the flags isRetryBleConn,
 * isBleConnByOtaMode and retryType.
 */
package com.elsavia.film.ui.fragments;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.elsavia.film.R;
import com.elsavia.film.base.tools.idata.IDataEvent;
import com.elsavia.film.base.tools.idata.IDataUtils;
import com.elsavia.film.databinding.FragmentFirmwareVersionBinding;
import com.elsavia.film.entity.response.AppUpdateResInfo;
import com.elsavia.film.hardware.DeviceInfo;
import com.elsavia.film.hardware.DeviceStatus;
import com.elsavia.film.model.ChiperVersion;
import com.elsavia.film.tool.hardware.HardwareTool;
import com.elsavia.film.ui.DeviceOtaActivity;
import com.elsavia.film.ui.broadcast.OtaBroadcastReceiver;
import com.sellelia.sdk.ble.api.ResponseResultImpl;
import com.sellelia.sdk.common.entity.IBleNotifyListener;
import com.sellelia.sdk.common.entity.device.BatteryLevelResult;
import com.sellelia.sdk.common.entity.device.ChargingStateResult;
import com.sellelia.sdk.common.entity.device.DeviceStatusResult;
import com.sellelia.sdk.common.entity.device.LeAudioConnStatusResult;
import com.sellelia.sdk.common.entity.device.RXInOutStatusResult;
import com.sellelia.sdk.common.entity.device.TXInOutStatusResult;

import base.BaseFragment;

import app.dialog.BlueDeviceStateDialog;
import app.dialog.LoadingDialog2;
import app.dialog.TipDialog;
import app.dialog.UpdateDialog;

import app.common.ClickUtils;
import app.common.DeviceInfoCache;
import app.common.PopupHelper;
import app.common.StringUtils2;

import app.log.AppLog;
import app.log.DebugLog;
import app.log.NetworkUtils;
import app.log.ToastUtils2;

import app.voice.BleNotifyDispatcher;
import app.voice.GattManager;

import device.listener.UpdateDialogListener;

import device2.ConnectionStateListener;
import device2.DeviceScanCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Needs an "ota_update_flag" int argument and a DeviceOtaActivity host, because onCreate reads
 * getArguments() without a null check and casts the base class's activity reference to
 * DeviceOtaActivity.
 */
public class FirmwareVersionFragment extends BaseFragment {
    private static final String TAG = FirmwareVersionFragment.class.getSimpleName();
    /**
     * Sixty seconds, in milliseconds. Used as the fallback delay for MSG_DIS_SCAN after a scan
     * starts and for MSG_DIS_CONNECT after a connect is requested.
     */
    private static final int TIME_OUT = 60 * 1000;
    /**
     * Chip keys that failed the battery check. isAllDeviceChargeEnough fills it, and
     * checkUpdateInfo appends "0" when the case's own report is low or fails.
     * MSG_NOT_MEET_UPDATE_CONDITION turns it into device names for the dialog.
     */
    private List<String> deviceBatteryNotEnough;
    /**
     * Created on first use in showDeivceStateDialog and reused afterwards, so each call only
     * replaces its listener, level and names.
     */
    public BlueDeviceStateDialog.Builder mDeviceStateDialog;
    public TipDialog noteDialog;

    /**
     * Prefix for rows with nothing to install, used when no update is offered or after a
     * successful upgrade. VER_CURRENT is used while the server reports an update.
     */
    private static final String VER_NEWEST = "当前已是最新版本：";
    private static final String VER_CURRENT = "当前版本：";

    /**
     * Message codes for mHandler. Each is handled on the main looper, whatever thread the BLE,
     * scan or cache callback that posts it runs on.
     */
    private static final int MSG_HARDWARE_NO_UPDATE = 0;
    private static final int MSG_HARDWARE_NEED_UPDATE = 1;
    private static final int MSG_MEET_UPDATE_CONDITION = 2;
    private static final int MSG_NOT_MEET_UPDATE_CONDITION = 3;
    private static final int MSG_SUCC_CONNECT = 4;
    private static final int MSG_DIS_CONNECT = 5;
    private static final int MSG_SUCC_SCAN = 6;
    private static final int MSG_DIS_SCAN = 7;
    private static final int MSG_TX1_CONNECT_CHANGE = 8;
    private static final int MSG_TX2_CONNECT_CHANGE = 9;
    private static final int MSG_RX_INORNOT_CHANGE = 10;
    private static final int MSG_DEV_CONN_CHANGE_UI_UPDATE = 11;
    private static final int MSG_SUCC_CHECK = 12;
    private FragmentFirmwareVersionBinding binding;
    /**
     * Written only by the MSG_HARDWARE_* handler cases. It decides whether the notes link and the
     * confirm button are visible.
     */
    private boolean isNeedUpdate = false;
    /**
     * Latest version from the server, set only when an update is offered. It is shown on the
     * success rows and stored in DeviceInfoCache by ota_success. It stays "" if no update was
     * reported.
     */
    private String mainVersion = "";
    /**
     * Server answer for the last version check. Its getUpdate() value "0" means no update, and
     * updateOtaItemView picks the row prefix from it.
     */
    private AppUpdateResInfo hwUpdateInfo;
    private PopupWindow popupWindow;
    /**
     * Chip versions keyed by decimal strings. "0" feeds the charge row, "1" the left TX row, "2"
     * the right TX row, "4" the RX row, and "3" and "5" are only compared in updateRxUI. onCreate
     * starts it as an empty map, and the version result replaces it with DeviceInfoCache's copy.
     */
    private Map<String, ChiperVersion> chipVerList;
    private OtaBroadcastReceiver mOtaBroadcastReceiver;
    private DeviceOtaActivity otaActivity;
    /**
     * Chooses the request lazyLoad sends: 0 calls checkHardwareUpdate and any other value calls
     * checkVersions.
     */
    private int otaNeedRequestFlag;
    /**
     * Turns the cache's version answer into a handler message. Success needs status 0 and a
     * non-null result. An error is handled like "no update", so the rows are still drawn with
     * whatever versions the cache holds.
     */
    private DeviceInfoCache.VersionCheckListener mOtaRequestListener = new DeviceInfoCache.VersionCheckListener() {
        @Override
        public void onResult(int status, String err, AppUpdateResInfo result) {
            if (status == 0 && result != null) {
                DebugLog.debugWithTag(TAG, " checkHWVersion onResult" + result.toString());
                FirmwareVersionFragment.this.hwUpdateInfo = result;
                chipVerList = DeviceInfoCache.getInstance().copyVersions();
                // A getUpdate() of "0" means no update. Any other value, including null, is
                // treated as an update and records the latest version for the success rows.
                if ("0".equals(hwUpdateInfo.getUpdate())) {
                    mHandler.sendEmptyMessage(MSG_HARDWARE_NO_UPDATE);
                } else {
                    mainVersion = hwUpdateInfo.getLatestVersion();
                    mHandler.sendEmptyMessage(MSG_HARDWARE_NEED_UPDATE);
                }
            } else {
                DebugLog.errorWithTag(TAG, " checkHWVersion onResult err=" + err);
                mHandler.sendEmptyMessage(MSG_HARDWARE_NO_UPDATE);
            }
            // Taken again on every path, so the error branch also gets the cache's current
            // versions.
            chipVerList = DeviceInfoCache.getInstance().copyVersions();
            // Makes the listener one-shot. Only onCreate adds it, so later version results from
            // DeviceInfoCache do not reach this fragment.
            DeviceInfoCache.getInstance().removeListener(mOtaRequestListener);
        }
    };
    //固件升级进度弹窗
    public UpdateDialog progressDialog = null;
    /**
     * Read by the OTA broadcast listener in onCreate: while it is false, a broadcast value of 2
     * cancels the running upgrade.
     */
    private boolean isBatteryOptimizationIgnore = false;
    /**
     * 升级结果弹框
     */
    private LoadingDialog2 resultDialog = null;

    /**
     * Passed as arg1 of MSG_MEET_UPDATE_CONDITION so that inner_upload skips the confirm dialog on
     * a retry. The failing-condition paths set it back to 0.
     */
    private int retryType = 0; //1 点击重试按钮  2 点击重试连接按钮

    /**
     * Runs every state change of the check and reconnect flow on the main thread. Delayed messages
     * act as timeouts and are cancelled by removeMessages elsewhere.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            // Any message that arrives while the host activity is finishing is dropped without
            // effect, including pending timeouts.
            if (mWeakReference.get().isFinishing()) {
                return;
            }
            switch (msg.what) {
                // Both version results redraw every row. The flag only decides whether the notes
                // link and the confirm button are visible.
                case MSG_HARDWARE_NO_UPDATE:
                    isNeedUpdate = false;
                    updateOtaView(isNeedUpdate);
                    break;
                case MSG_HARDWARE_NEED_UPDATE:
                    isNeedUpdate = true;
                    updateOtaView(isNeedUpdate);
                    break;
                // Re-enables the confirm button that checkUpdateInfo disabled. The retry type
                // carried in arg1 is passed on, so 1 or 2 opens the progress dialog directly.
                case MSG_MEET_UPDATE_CONDITION: //符合升级条件
                    retryType = 0;
                    binding.deviceOtaConfirm.setClickable(true);
                    updateOtaContainerView(binding.deviceOtaConfirm, true);
                    int retry_type = msg.arg1;
                    if (!otaActivity.isFinishing()) {
                        inner_upload(retry_type);
                    }
                    break;
                // The battery-shortage path passes 0xffff as the level, while the out-of-box paths
                // pass 0.
                case MSG_NOT_MEET_UPDATE_CONDITION: //不符合升级条件
                    binding.deviceOtaConfirm.setClickable(true);
                    updateOtaContainerView(binding.deviceOtaConfirm, true);
                    // getDeviceName folds keys "1" and "2" into one TX name, so a list such as
                    // ["1","2","4"] produces two names.
                    String[] devices = getDeviceName(deviceBatteryNotEnough).stream().toArray(String[]::new);
                    showDeivceStateDialog(0xffff, devices);
                    break;
                // During a reconnect where GattManager reports the service missing, the link is
                // switched back through recorvery_rxBle2Normal. Otherwise MSG_SUCC_CHECK is
                // scheduled 6,000 ms later to close the dialog and recheck.
                case MSG_SUCC_CONNECT:
                    AppLog.debugWithThrowable(TAG, "MSG_SUCC_CONNECT SUCCESS:" + isRetryBleConn, null);
                    IDataUtils.freeLog(TAG, "MSG_SUCC_CONNECT SUCCESS:", false);

                    if (isRetryBleConn && GattManager.getInstance().isServiceMissing()) {
                        recorvery_rxBle2Normal();
                    } else {
                        Message message = Message.obtain();
                        message.what = MSG_SUCC_CHECK;
                        mHandler.sendMessageDelayed(message, 6_000);
                    }
                    break;
                // Handles both a real disconnect and the 60 s timeout from MSG_SUCC_SCAN. arg1 is
                // not read, so the two cases look the same here.
                case MSG_DIS_CONNECT:
                    AppLog.debug(TAG, "MSG_DIS_CONNECT isRetryBleConn:" + isRetryBleConn + " isBleConnByOtaMode:" + isBleConnByOtaMode);
                    IDataUtils.freeLog(TAG, "MSG_DIS_CONNECT isRetryBleConn:" + isRetryBleConn + " isBleConnByOtaMode:" + isBleConnByOtaMode, false);
                    // A disconnect requested by recorvery_rxBle2Normal leads to a fresh scan for
                    // the RX device, with MSG_DIS_SCAN as a 60 s fallback.
                    if (isBleConnByOtaMode) {
                        // Cleared so that the scan callback forwards the first matching device of
                        // this new scan.
                        isRxBleExist = false;
                        isBleConnByOtaMode = false;
                        mHandler.sendEmptyMessageDelayed(MSG_DIS_SCAN, TIME_OUT);
                        GattManager.getInstance().scanAll(mScanResultListener);
                    } else if (isRetryBleConn) {
                        isRetryBleConn = false;
                        retryType = 0;
                        GattManager.getInstance().release();
                        // Every release() in this class is followed by
                        // removeScanResultListener(mScanResultListener). Keep the pair together so
                        // a stopped scan leaves no listener of this fragment behind.
                        GattManager.getInstance().removeScanResultListener(mScanResultListener);
                        if (resultDialog != null && resultDialog.isShowing()) {
                            resultDialog.showActionHideDots();
                        }
                    }
                    break;
                // Stops scanning, arms a 60 s MSG_DIS_CONNECT timeout, then connects.
                // onDisconnected removes that timeout before posting its own. After a successful
                // connect the timeout stays queued; if MSG_SUCC_CHECK (6 s) has cleared
                // isRetryBleConn and isBleConnByOtaMode is false by then, it changes nothing.
                case MSG_SUCC_SCAN:
                    String bleAddr = (String) msg.obj;
                    AppLog.debugWithThrowable(TAG, "MSG_SUCC_SCAN address:" + bleAddr, null);
                    IDataUtils.freeLog(TAG, "MSG_SUCC_SCAN address:" + bleAddr, false);

                    GattManager.getInstance().release();
                    GattManager.getInstance().removeScanResultListener(mScanResultListener);
                    Message timeoutMsg = mHandler.obtainMessage();
                    timeoutMsg.what = MSG_DIS_CONNECT;
                    timeoutMsg.arg1 = MSG_DIS_CONNECT;
                    mHandler.sendMessageDelayed(timeoutMsg, TIME_OUT);

                    GattManager.getInstance().connect(bleAddr, null);
                    break;
                // A scan timeout or scan error. When a reconnect is pending it is abandoned
                // exactly as in the disconnect case.
                case MSG_DIS_SCAN:
                    AppLog.debug(TAG, "MSG_DIS_SCAN isRetryBleConn" + isRetryBleConn);
                    IDataUtils.freeLog(TAG, "MSG_DIS_SCAN isRetryBleConn" + isRetryBleConn, false);
                    if (isRetryBleConn) {
                        isRetryBleConn = false;
                        retryType = 0;
                        GattManager.getInstance().release();
                        GattManager.getInstance().removeScanResultListener(mScanResultListener);
                        if (resultDialog != null && resultDialog.isShowing()) {
                            resultDialog.showActionHideDots();
                        }
                    }
                    break;
                // Once the activity has a result set by ota_success, connection changes redraw
                // with the success text instead of the device-reported versions.
                case MSG_TX1_CONNECT_CHANGE:
                    if (otaActivity.isResultSet()) {
                        updateTx1OTASuccUI(mainVersion);
                    } else {
                        updateTx1UI();
                    }
                    break;
                case MSG_TX2_CONNECT_CHANGE:
                    if (otaActivity.isResultSet()) {
                        updateTx2OTASuccUI(mainVersion);
                    } else {
                        updateTx2UI();
                    }
                    break;
                case MSG_RX_INORNOT_CHANGE:
                    if (otaActivity.isResultSet()) {
                        updateChargeSuccUI(mainVersion);
                    } else {
                        updateChargeUI();
                    }
                    break;
                // Posted 3,000 ms after each connect or disconnect callback, and redraws all four
                // rows in the same mode choice.
                case MSG_DEV_CONN_CHANGE_UI_UPDATE:
                    if (otaActivity.isResultSet()) {
                        updateChargeSuccUI(mainVersion);
                        updateTx1OTASuccUI(mainVersion);
                        updateTx2OTASuccUI(mainVersion);
                        updateRxOTASuccUI(mainVersion);
                    } else {
                        updateChargeUI();
                        updateTx1UI();
                        updateTx2UI();
                        updateRxUI();
                    }
                    break;
                // Final step of a successful reconnect: the result dialog is closed and the full
                // check is run again. retryType is still 2 here, so a passing check goes straight
                // to the progress dialog.
                case MSG_SUCC_CHECK:
                    DebugLog.debugWithTag(TAG, "MSG_SUCC_CHECK:" + isRetryBleConn);
                    if (isRetryBleConn) {
                        isRetryBleConn = false;
                        if (resultDialog != null && resultDialog.isShowing()) {
                            // The dialog is dismissed only while the fragment still has a context.
                            if (FirmwareVersionFragment.this.getContext() != null) {
                                resultDialog.dismiss();
                            }
                        }
                        checkUpdateInfo();
                    }
                    break;
            }
        }
    };

    //Ota设备恢复在结果界面
    private void updateChargeSuccUI(String currentVer) {
        ChiperVersion chargeDevInfo = chipVerList.get(String.valueOf(0));
        DebugLog.debugWithTag(TAG, "chargeDevInfo == null:" + (chargeDevInfo == null));
        //更新OTA升级项
        if (chargeDevInfo != null && DeviceInfoCache.getInstance().getInsideStatus0() == 1) {
            updateOtaContainerView(binding.deviceOtaChargeContainer, true);
            // Without a BLE name the title is the plain chip label. Otherwise the suffix from
            // StringUtils2.getUnderscoreSuffix is appended.
            if (StringUtils2.isEmpty(chargeDevInfo.getBleName())) {
                binding.deviceOtaChargeTitle.setText(getString(R.string.ota_chip_charge));
            } else {
                binding.deviceOtaChargeTitle.setText(getString(R.string.ota_chip_charge) + StringUtils2.getUnderscoreSuffix(chargeDevInfo.getBleName()));
            }
            binding.deviceOtaCharge.setText(VER_NEWEST + "V" + currentVer + ".C");
        } else {
            binding.deviceOtaChargeTitle.setText(getString(R.string.ota_chip_charge) + "（未连接）");
            updateOtaContainerView(binding.deviceOtaChargeContainer, false);
        }
    }

    /**
     * Draws the charge row from the chip's own version. The row is active only when the GATT
     * service is ready and getInsideStatus0() is 1.
     */
    private void updateChargeUI() {
        ChiperVersion chargeDevInfo = chipVerList.get(String.valueOf(0));
        DebugLog.debugWithTag(TAG, "chargeDevInfo == null:" + (chargeDevInfo == null));
        //更新OTA升级项
        if (chargeDevInfo != null
                && GattManager.getInstance().isServiceReady()
                && DeviceInfoCache.getInstance().getInsideStatus0() == 1) {
            updateOtaContainerView(binding.deviceOtaChargeContainer, true);
            if (StringUtils2.isEmpty(chargeDevInfo.getBleName())) {
                binding.deviceOtaChargeTitle.setText(getString(R.string.ota_chip_charge));
            } else {
                binding.deviceOtaChargeTitle.setText(getString(R.string.ota_chip_charge) + StringUtils2.getUnderscoreSuffix(chargeDevInfo.getBleName()));
            }
            updateOtaItemView(chargeDevInfo.getMainVer(), binding.deviceOtaCharge, ".C");
        } else {
            // Even an inactive row gets its version text, so the dimmed row still shows the last
            // known version under the not-connected title.
            if (chargeDevInfo != null) {
                updateOtaItemView(chargeDevInfo.getMainVer(), binding.deviceOtaCharge, ".C");
            }

            binding.deviceOtaChargeTitle.setText(getString(R.string.ota_chip_charge) + "（未连接）");
            updateOtaContainerView(binding.deviceOtaChargeContainer, false);
        }
    }

    /**
     * Left TX row after success, using key "1". The row is active if getConnStatus0() is 1, or if
     * both getInsideStatus1() and getInsideStatus0() are 1; otherwise the title gets the
     * not-connected suffix.
     */
    private void updateTx1OTASuccUI(String currentVer) {
        ChiperVersion chiperVersion_tx1 = chipVerList.get(String.valueOf(1));
        DebugLog.debugWithTag(TAG, "chiperVersion_tx1 == null:" + (chiperVersion_tx1 == null));
        if (chiperVersion_tx1 != null) {
            if (StringUtils2.isEmpty(chiperVersion_tx1.getBleName())) {
                binding.deviceOtaTxLTitle.setText(getString(R.string.ota_chip_tx_l));
            } else {
                binding.deviceOtaTxLTitle.setText(getString(R.string.ota_chip_tx_l) + StringUtils2.getUnderscoreSuffix(chiperVersion_tx1.getBleName()));
            }
            binding.deviceOtaTxL.setText(VER_NEWEST + "V" + currentVer + ".T");

            if ((DeviceInfoCache.getInstance().getInsideStatus1() == 1 && DeviceInfoCache.getInstance().getInsideStatus0() == 1) || DeviceInfoCache.getInstance().getConnStatus0() == 1) {
                updateOtaContainerView(binding.deviceOtaTxLContainer, true);
            } else {
                binding.deviceOtaTxLTitle.setText(getString(R.string.ota_chip_tx_l) + "（未连接）");
                updateOtaContainerView(binding.deviceOtaTxLContainer, false);
            }
        } else {
            binding.deviceOtaTxLTitle.setText(getString(R.string.ota_chip_tx_l) + "（未连接）");
            updateOtaContainerView(binding.deviceOtaTxLContainer, false);
        }
    }

    /**
     * Left TX row before an upgrade. It also needs the GATT service ready and returns early while
     * chipVerList is null.
     */
    private void updateTx1UI() {
        if (chipVerList == null) {
            return;
        }
        ChiperVersion chiperVersion_tx1 = chipVerList.get(String.valueOf(1));
        DebugLog.debugWithTag(TAG, "chiperVersion_tx1 == null:" + (chiperVersion_tx1 == null));
        if (chiperVersion_tx1 != null
                && GattManager.getInstance().isServiceReady()
                && (DeviceInfoCache.getInstance().getConnStatus0() == 1
                || (DeviceInfoCache.getInstance().getInsideStatus1() == 1
                && DeviceInfoCache.getInstance().getInsideStatus0() == 1))) {
            if (StringUtils2.isEmpty(chiperVersion_tx1.getBleName())) {
                binding.deviceOtaTxLTitle.setText(getString(R.string.ota_chip_tx_l));
            } else {
                binding.deviceOtaTxLTitle.setText(getString(R.string.ota_chip_tx_l) + StringUtils2.getUnderscoreSuffix(chiperVersion_tx1.getBleName()));
            }
            updateOtaContainerView(binding.deviceOtaTxLContainer, true);
            updateOtaItemView(chiperVersion_tx1.getMainVer(), binding.deviceOtaTxL, ".T");
        } else {
            if (chiperVersion_tx1 != null) {
                updateOtaItemView(chiperVersion_tx1.getMainVer(), binding.deviceOtaTxL, ".T");
            }

            binding.deviceOtaTxLTitle.setText(getString(R.string.ota_chip_tx_l) + "（未连接）");
            updateOtaContainerView(binding.deviceOtaTxLContainer, false);
        }
    }

    /**
     * Right TX row after success, using key "2" with getConnStatus1() and getInsideStatus2() in
     * place of the left side's getters.
     */
    private void updateTx2OTASuccUI(String currentVer) {
        ChiperVersion chiperVersion_tx2 = chipVerList.get(String.valueOf(2));
        DebugLog.debugWithTag(TAG, "chiperVersion_tx2 == null:" + (chiperVersion_tx2 == null));
        if (chiperVersion_tx2 != null) {
            if (StringUtils2.isEmpty(chiperVersion_tx2.getBleName())) {
                binding.deviceOtaTxRTitle.setText(getString(R.string.ota_chip_tx_r));
            } else {
                binding.deviceOtaTxRTitle.setText(getString(R.string.ota_chip_tx_r) + StringUtils2.getUnderscoreSuffix(chiperVersion_tx2.getBleName()));
            }
            binding.deviceOtaTxR.setText(VER_NEWEST + "V" + currentVer + ".T");

            if ((DeviceInfoCache.getInstance().getInsideStatus2() == 1 && DeviceInfoCache.getInstance().getInsideStatus0() == 1) || DeviceInfoCache.getInstance().getConnStatus1() == 1) {
                updateOtaContainerView(binding.deviceOtaTxRContainer, true);
            } else {
                binding.deviceOtaTxRTitle.setText(getString(R.string.ota_chip_tx_r) + "（未连接）");
                updateOtaContainerView(binding.deviceOtaTxRContainer, false);
            }
        } else {
            binding.deviceOtaTxRTitle.setText(getString(R.string.ota_chip_tx_r) + "（未连接）");
            updateOtaContainerView(binding.deviceOtaTxRContainer, false);
        }
    }

    /**
     * Right TX row before an upgrade, with the same rules as updateTx1UI applied to key "2".
     */
    private void updateTx2UI() {
        if (chipVerList == null) {
            return;
        }
        ChiperVersion chiperVersion_tx2 = chipVerList.get(String.valueOf(2));
        DebugLog.debugWithTag(TAG, "chiperVersion_tx2 == null:" + (chiperVersion_tx2 == null));
        if (chiperVersion_tx2 != null
                && GattManager.getInstance().isServiceReady()
                && (DeviceInfoCache.getInstance().getConnStatus1() == 1
                || (DeviceInfoCache.getInstance().getInsideStatus2() == 1
                && DeviceInfoCache.getInstance().getInsideStatus0() == 1))) {
            if (StringUtils2.isEmpty(chiperVersion_tx2.getBleName())) {
                binding.deviceOtaTxRTitle.setText(getString(R.string.ota_chip_tx_r));
            } else {
                binding.deviceOtaTxRTitle.setText(getString(R.string.ota_chip_tx_r) + StringUtils2.getUnderscoreSuffix(chiperVersion_tx2.getBleName()));
            }
            updateOtaContainerView(binding.deviceOtaTxRContainer, true);
            updateOtaItemView(chiperVersion_tx2.getMainVer(), binding.deviceOtaTxR, ".T");
        } else {
            if (chiperVersion_tx2 != null) {
                updateOtaItemView(chiperVersion_tx2.getMainVer(), binding.deviceOtaTxR, ".T");
            }

            binding.deviceOtaTxRTitle.setText(getString(R.string.ota_chip_tx_r) + "（未连接）");
            updateOtaContainerView(binding.deviceOtaTxRContainer, false);
        }
    }

    /**
     * RX row after success, using key "4". Here only isServiceReady decides whether the row is
     * active.
     */
    private void updateRxOTASuccUI(String currentVer) {
        ChiperVersion chiperVersion_rx = chipVerList.get(String.valueOf(4));
        DebugLog.debugWithTag(TAG, "chiperVersion_rx == null:" + (chiperVersion_rx == null));
        if (chiperVersion_rx != null) {
            if (StringUtils2.isEmpty(chiperVersion_rx.getBleName())) {
                binding.deviceOtaRxTitle.setText(getString(R.string.ota_chip_rx));
            } else {
                binding.deviceOtaRxTitle.setText(getString(R.string.ota_chip_rx) + StringUtils2.getUnderscoreSuffix(chiperVersion_rx.getBleName()));
            }
            binding.deviceOtaRx.setText(VER_NEWEST + "V" + currentVer + ".R");
            if (GattManager.getInstance().isServiceReady()) {
                updateOtaContainerView(binding.deviceOtaRxContainer, true);
            } else {
                binding.deviceOtaRxTitle.setText(getString(R.string.ota_chip_rx) + "（未连接）");
                updateOtaContainerView(binding.deviceOtaRxContainer, false);
            }
        } else {
            binding.deviceOtaRxTitle.setText(getString(R.string.ota_chip_rx) + "（未连接）");
            updateOtaContainerView(binding.deviceOtaRxContainer, false);
        }
    }

    /**
     * RX row before an upgrade. The version shown is the smallest of the entries under keys "4",
     * "3" and "5".
     */
    private void updateRxUI() {
        if (chipVerList == null) {
            return;
        }
        ChiperVersion chiperVersion_rx = chipVerList.get(String.valueOf(4));
        DebugLog.debugWithTag(TAG, "chiperVersion_rx == null:" + (chiperVersion_rx == null));
        if (chiperVersion_rx != null) {
            if (StringUtils2.isEmpty(chiperVersion_rx.getBleName())) {
                binding.deviceOtaRxTitle.setText(getString(R.string.ota_chip_rx));
            } else {
                binding.deviceOtaRxTitle.setText(getString(R.string.ota_chip_rx) + StringUtils2.getUnderscoreSuffix(chiperVersion_rx.getBleName()));
            }
            String currentVer = chiperVersion_rx.getMainVer();
            ChiperVersion headerVersion = chipVerList.get(String.valueOf(3));
            String headerVer = "";
            if (headerVersion != null) {
                headerVer = headerVersion.getMainVer();
            }
            ChiperVersion tailVersion = chipVerList.get(String.valueOf(5));
            String tailVer = "";
            if (tailVersion != null) {
                tailVer = tailVersion.getMainVer();
            }
            // Each non-empty version that sorts lower replaces currentVer. The comparison is by
            // characters and ignores case, not by number: with "2.1", "1.9" and "" the result is
            // "1.9", and "1.10" sorts below "1.9".
            if (!StringUtils2.isEmpty(headerVer)) {
                if (currentVer.compareToIgnoreCase(headerVer) > 0) {
                    currentVer = headerVer;
                }
            }
            if (!StringUtils2.isEmpty(tailVer)) {
                if (currentVer.compareToIgnoreCase(tailVer) > 0) {
                    currentVer = tailVer;
                }
            }

            updateOtaItemView(currentVer, binding.deviceOtaRx, ".R");
            if (GattManager.getInstance().isServiceReady()) {
                updateOtaContainerView(binding.deviceOtaRxContainer, true);
            } else {
                binding.deviceOtaRxTitle.setText(getString(R.string.ota_chip_rx) + "（未连接）");
                updateOtaContainerView(binding.deviceOtaRxContainer, false);
            }
        } else {
            binding.deviceOtaRxTitle.setText(getString(R.string.ota_chip_rx) + "（未连接）");
            updateOtaContainerView(binding.deviceOtaRxContainer, false);
        }
    }

    /**
     * Turns chip keys into display names. Keys "1" and "2" together give a single TX name, and
     * unlisted keys such as "3" and "5" give nothing. While the activity is finishing the list is
     * empty.
     */
    private List<String> getDeviceName(List<String> lists) {
        List<String> deviceName = new ArrayList<>();
        if (mWeakReference.get().isFinishing()) {
            return deviceName;
        }
        // both TX devices share one entry
        boolean isTXL = false;
        for (String type : lists) {
            if (String.valueOf(1).equals(type) && !isTXL) {
                deviceName.add(getString(R.string.ota_chip_tx));
                isTXL = true;
            } else if (String.valueOf(2).equals(type) && !isTXL) {
                deviceName.add(getString(R.string.ota_chip_tx));
                isTXL = true;
            } else if (String.valueOf(4).equals(type)) {
                deviceName.add(getString(R.string.ota_chip_rx));
            } else if (String.valueOf(0).equals(type)) {
                deviceName.add(getString(R.string.ota_chip_charge));
            }
        }
        return deviceName;
    }

    /**
     * The prefix follows hwUpdateInfo rather than the chip: VER_CURRENT while an update is
     * offered, VER_NEWEST otherwise or before any answer arrives. For example, "1.0" with ".T"
     * gives the prefix plus "V1.0.T".
     */
    private void updateOtaItemView(String currentVer, TextView ota_device_title, String ver) {
        DebugLog.verboseWithTag(TAG, "updateOtaItemView currentVer=" + currentVer);
        if (ota_device_title == null) {
            return;
        }

        if (hwUpdateInfo != null && !"0".equals(hwUpdateInfo.getUpdate())) {
            ota_device_title.setText(VER_CURRENT + "V" + currentVer + ver);
        } else {
            ota_device_title.setText(VER_NEWEST + "V" + currentVer + ver);
        }
    }

    private void updateOtaView(boolean isNeedUpdate) {
        // Version results can arrive after the view is gone or the fragment is removed, so nothing
        // is drawn then.
        if (binding == null || (!isAdded())) {
            return;
        }

        if (isNeedUpdate) {
            binding.deviceOtaNotes.setVisibility(View.VISIBLE);
            binding.deviceOtaConfirm.setVisibility(View.VISIBLE);
        } else {
            binding.deviceOtaNotes.setVisibility(View.GONE);
            binding.deviceOtaConfirm.setVisibility(View.GONE);
        }

        updateChargeUI();
        updateTx1UI();
        updateTx2UI();
        updateRxUI();

        return;
    }

    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_firmware_version, container, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
    }

    /**
     * 查询对应的各个设备的版本，并显示
     */
    @Override
    public void lazyLoad() {
        updateOtaContainerView(binding.deviceOtaChargeContainer, false);
        updateOtaContainerView(binding.deviceOtaRxContainer, false);
        updateOtaContainerView(binding.deviceOtaTxLContainer, false);
        updateOtaContainerView(binding.deviceOtaTxRContainer, false);

        ClickUtils.setClickListener(binding.deviceOtaNotes, v -> {
            DebugLog.debugWithTag(TAG, "OnClickListener enter");
            showNoteDialog(getString(R.string.ota_notes_title), getString(R.string.ota_notes));
        });

        // Each confirm tap clears DeviceInfoCache's pending and checking flags when the pending
        // flag is set, reports event Z01_0008, then starts checkUpdateInfo.
        ClickUtils.setClickListener(binding.deviceOtaConfirm, v -> {
            if (NetworkUtils.isNetworkConnected(mWeakReference.get())) {
                if (DeviceInfoCache.getInstance().isPendingFlag()) {
                    DeviceInfoCache.getInstance().setPendingFlag(false);
                    DeviceInfoCache.getInstance().setCheckingFlag(false);
                }
                sendZ010008();
                checkUpdateInfo();
            } else {
                ToastUtils2.showToast(getString(R.string.ota_no_network));
            }
        });

        // With no network the screen is closed at once, so no version request is sent.
        if (!NetworkUtils.isNetworkConnected(mWeakReference.get())) {
            ToastUtils2.showToast(getString(R.string.ota_no_network));
            getActivity().finish();
        } else {
            if (otaNeedRequestFlag == 0) {
                // When DeviceInfoCache's OTA state is 1, no request is sent from here, and
                // mOtaRequestListener receives nothing because of this call.
                if (DeviceInfoCache.getInstance().getOtaState() != 1) {
                    DeviceInfoCache.getInstance().checkHardwareUpdate();
                }
            } else {
                if (DeviceInfoCache.getInstance().getOtaState() != 1) {
                    DeviceInfoCache.getInstance().checkVersions();
                }
            }
        }
    }

    private void test() {
        chipVerList.remove("2");
    }

    /**
     * Returns the keys of chips whose battery is below 30 or unknown; an empty list means every
     * present chip passes. For example, left TX 25, right TX 80 and no RX status gives ["1","4"].
     * The case (key "0") is not checked here, and an empty version map flags "1", "2" and "4".
     */
    private List<String> isAllDeviceChargeEnough() {
        List<String> temp = new ArrayList<>();
        if (chipVerList.size() == 0) {
            temp.add(String.valueOf(1));
            temp.add(String.valueOf(2));
            temp.add(String.valueOf(4));
            return temp;
        }
        ChiperVersion txLChipVer = chipVerList.get(String.valueOf(1));
        if (txLChipVer != null) {
            DeviceStatus deviceStatus = DeviceInfoCache.getInstance().getDeviceStatus1();
            if (deviceStatus == null || deviceStatus.getBatLevel() < 30) {
                DebugLog.debugWithTag(TAG, "tx1 电量不满足30:" + (deviceStatus == null));
                temp.add(String.valueOf(1));
            }
        }
        ChiperVersion txRChipVer = chipVerList.get(String.valueOf(2));
        if (txRChipVer != null) {
            DeviceStatus deviceStatus = DeviceInfoCache.getInstance().getDeviceStatus2();
            if (deviceStatus == null || deviceStatus.getBatLevel() < 30) {
                DebugLog.debugWithTag(TAG, "tx2 电量不满足30:" + (deviceStatus == null));
                temp.add(String.valueOf(2));
            }
        }

        ChiperVersion mainRxChipVer = chipVerList.get(String.valueOf(4));
        if (mainRxChipVer != null) {
            DeviceStatus deviceStatus = DeviceInfoCache.getInstance().getDeviceStatus();
            if (deviceStatus == null || deviceStatus.getBatLevel() < 30) {
                DebugLog.debugWithTag(TAG, "rx 电量不满足30：" + (deviceStatus == null));
                temp.add(String.valueOf(4));
            }
        }

        return temp;
    }

    /**
     * Returns the keys of chips counted as out of the box. The left TX is flagged when
     * getConnStatus0() is 1, or when getInsideStatus0() is 1 and getInsideStatus1() is 0. The
     * right TX uses getConnStatus1() and getInsideStatus2(). RX is flagged when getInsideStatus0()
     * is 0, and an empty map flags all three.
     */
    private List<String> isAllDeviceInBBox() {
        List<String> temp = new ArrayList<>();
        if (chipVerList.size() == 0) {
            temp.add(String.valueOf(1));
            temp.add(String.valueOf(2));
            temp.add(String.valueOf(4));
            return temp;
        }
        ChiperVersion txLChipVer = chipVerList.get(String.valueOf(1));
        if (txLChipVer != null
                && (DeviceInfoCache.getInstance().getConnStatus0() == 1
                || (DeviceInfoCache.getInstance().getInsideStatus0() == 1
                && DeviceInfoCache.getInstance().getInsideStatus1() == 0))) {
            DebugLog.debugWithTag(TAG, "tx1 不在仓内");
            temp.add(String.valueOf(1));
        }
        ChiperVersion txRChipVer = chipVerList.get(String.valueOf(2));
        if (txRChipVer != null
                && (DeviceInfoCache.getInstance().getConnStatus1() == 1
                || (DeviceInfoCache.getInstance().getInsideStatus0() == 1
                && DeviceInfoCache.getInstance().getInsideStatus2() == 0))) {
            DebugLog.debugWithTag(TAG, "tx2 不在仓内");
            temp.add(String.valueOf(2));
        }

        ChiperVersion mainRxChipVer = chipVerList.get(String.valueOf(4));
        if (mainRxChipVer != null) {
            if (DeviceInfoCache.getInstance().getInsideStatus0() == 0) {
                DebugLog.debugWithTag(TAG, "rx 不在仓内");
                temp.add(String.valueOf(4));
            }
        }

        return temp;
    }

    /**
     * Shows a permission tip over the root view. onActivityResult closes it when request 200
     * returns.
     */
    private void createLocationPermissionTips() {
        String car_title = getString(R.string.location_permission_title);
        String car_content = car_title + "，" + getString(R.string.location_permission_content);
        popupWindow = PopupHelper.getInstance().showPopup(mWeakReference.get(), binding.getRoot(), car_title, car_content);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        DebugLog.debugWithTag(TAG, "onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the request code used by ignoreBatteryOptimization.
        if (requestCode == 200) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * Opens the system prompt for this package only if an activity can handle the intent, so on
     * devices without one nothing happens.
     */
    private void ignoreBatteryOptimization() {
        Intent intent = new Intent(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        intent.setData(Uri.parse("package:" + otaActivity.getPackageName()));
        if (intent.resolveActivity(otaActivity.getPackageManager()) != null) {
            startActivityForResult(intent, 200);
        }
    }

    /**
     * Reports whether the host's package is already exempt from battery optimization, using
     * PowerManager.
     */
    private boolean isIgnoreBatteryOptimization() {
        PowerManager powerManager = (PowerManager) otaActivity.getSystemService(Context.POWER_SERVICE);
        String pkgName = otaActivity.getPackageName();
        return powerManager.isIgnoringBatteryOptimizations(pkgName);
    }

    /**
     * Returns false at the first failure, checking for each present chip that it is inside and has
     * at least 30 battery. Unlike the list checks, a missing RX entry or an empty map also gives
     * false.
     */
    private boolean isMeetUpdateCondition() {
        if (chipVerList.size() == 0) {
            return false;
        }
        ChiperVersion txLChipVer = chipVerList.get(String.valueOf(1));
        if (txLChipVer != null) {
            if (DeviceInfoCache.getInstance().getInsideStatus1() == 0) {
                DebugLog.debugWithTag(TAG, "tx1 不在仓内");
                return false;
            }
            DeviceStatus deviceStatus = DeviceInfoCache.getInstance().getDeviceStatus1();
            if (deviceStatus == null || deviceStatus.getBatLevel() < 30) {
                DebugLog.debugWithTag(TAG, "tx1 电量不满足30:" + (deviceStatus == null));
                return false;
            }
        }
        ChiperVersion txRChipVer = chipVerList.get(String.valueOf(2));
        if (txRChipVer != null) {
            if (DeviceInfoCache.getInstance().getInsideStatus2() == 0) {
                DebugLog.debugWithTag(TAG, "tx2 不在仓内");
                return false;
            }
            DeviceStatus deviceStatus = DeviceInfoCache.getInstance().getDeviceStatus2();
            if (deviceStatus == null || deviceStatus.getBatLevel() < 30) {
                DebugLog.debugWithTag(TAG, "tx2 电量不满足30:" + (deviceStatus == null));
                return false;
            }
        }

        ChiperVersion mainRxChipVer = chipVerList.get(String.valueOf(4));
        if (mainRxChipVer != null) {
            if (DeviceInfoCache.getInstance().getInsideStatus0() == 0) {
                DebugLog.debugWithTag(TAG, "rx 不在仓内");
                return false;
            }
            DeviceStatus deviceStatus = DeviceInfoCache.getInstance().getDeviceStatus();
            if (deviceStatus == null || deviceStatus.getBatLevel() < 30) {
                DebugLog.debugWithTag(TAG, "rx 电量不满足30：" + (deviceStatus == null));
                return false;
            }
        } else {
            DebugLog.debugWithTag(TAG, "rx 不存在");
            return false;
        }
        return true;
    }

    /**
     * Runs the same checks as checkUpdateInfo without asking the case for its battery. It is used
     * by onEnsureUpdate just before the upgrade starts. A service that is not ready is reported as
     * result 1, which offers a reconnect.
     */
    private boolean checkIfMeetOTACondition() {
        if (!GattManager.getInstance().isServiceReady()) {
            onUpdateResult(1);
            return false;
        }
        List<String> deviceBBox = isAllDeviceInBBox();
        if (deviceBBox.size() != 0) {
            retryType = 0;
            String[] devices = getDeviceName(deviceBBox).stream().toArray(String[]::new);
            showDeivceStateDialog(0, devices);
            return false;
        } else {
            deviceBatteryNotEnough = isAllDeviceChargeEnough();
            if (deviceBatteryNotEnough.size() > 0) {
                retryType = 0;
                mHandler.sendEmptyMessage(MSG_NOT_MEET_UPDATE_CONDITION);
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Entry point of the update check. It needs a ready service and every chip in the box, then
     * asks the case (status 0) for its battery level. The outcome reaches the main thread as
     * MSG_MEET_UPDATE_CONDITION or MSG_NOT_MEET_UPDATE_CONDITION.
     */
    private void checkUpdateInfo() {
        if (!GattManager.getInstance().isServiceReady()) {
            onUpdateResult(1);
            return;
        }
        List<String> deviceBBox = isAllDeviceInBBox();
        if (deviceBBox.size() != 0) {
            retryType = 0;
            String[] devices = getDeviceName(deviceBBox).stream().toArray(String[]::new);
            showDeivceStateDialog(0, devices);
            return;
        }
        deviceBatteryNotEnough = isAllDeviceChargeEnough();
        // The button is disabled only after the synchronous checks pass. Both callback paths end
        // in a handler message that enables it again.
        binding.deviceOtaConfirm.setClickable(false);
        updateOtaContainerView(binding.deviceOtaConfirm, false);
        GattManager.getInstance().inquireStatus(0, new ResponseResultImpl<DeviceStatusResult>(DeviceStatusResult.class) {
            @Override
            public void onResult(DeviceStatusResult result) {
                DebugLog.debugWithTag(TAG, "DeviceStatusResult onResult:" + JSON.toJSONString(result));
                // The case must report at least 30. retryType is read when this callback runs,
                // which keeps a pending retry of 1 or 2.
                if (result.getBatLevel() >= 30) {
                    if (deviceBatteryNotEnough.size() == 0) {
                        Message message = mHandler.obtainMessage();
                        message.what = MSG_MEET_UPDATE_CONDITION;
                        message.arg1 = retryType;
                        mHandler.sendMessage(message);
                    } else {
                        retryType = 0;
                        mHandler.sendEmptyMessage(MSG_NOT_MEET_UPDATE_CONDITION);
                    }
                } else {
                    // Adds the case's key so that the dialog also names the charging case.
                    deviceBatteryNotEnough.add(String.valueOf(0));
                    retryType = 0;
                    mHandler.sendEmptyMessage(MSG_NOT_MEET_UPDATE_CONDITION);
                }
            }

            @Override
            public void onError(String code, String info) {
                DebugLog.debugWithTag(TAG, "DeviceStatusResult onError code:" + code + " info:" + info);
                retryType = 0;
                deviceBatteryNotEnough.add(String.valueOf(0));
                mHandler.sendEmptyMessage(MSG_NOT_MEET_UPDATE_CONDITION);
            }
        });
    }

    /**
     * Analytics event with the BLE name and SN. The "" + concatenation turns null values into the
     * text "null", and any exception is swallowed so the click flow continues.
     */
    private void sendZ010008() {
        try {
            DeviceInfo deviceInfo = DeviceInfoCache.getInstance().getDeviceInfo();
            Map<String, String> maps = new HashMap<>();
            if (deviceInfo != null) {
                maps.put("K1_ble_name", "" + deviceInfo.getBleName());
                maps.put("K1_SN", "" + deviceInfo.getSn());
            }
            IDataUtils.sendWithMap(IDataEvent.Z01_0008, maps);
        } catch (Exception e) {

        }
    }

    private void sendZ100027() {
        try {
            DeviceInfo deviceInfo = DeviceInfoCache.getInstance().getDeviceInfo();
            Map<String, String> maps = new HashMap<>();
            if (deviceInfo != null) {
                maps.put("K1_ble_name", "" + deviceInfo.getBleName());
                maps.put("K1_SN", "" + deviceInfo.getSn());
            }
            IDataUtils.sendWithMap(IDataEvent.Z01_0027, maps);
        } catch (Exception e) {

        }
    }

    /**
     * Reports every chip version as one JSON array under "currentVersion", in the map's iteration
     * order.
     */
    private void sendA0060004Data() {
        ChiperVersion[] values = null;
        if (chipVerList != null) {
            values = new ChiperVersion[chipVerList.size()];
        }
        int i = 0;
        for (Map.Entry<String, ChiperVersion> entry : chipVerList.entrySet()) {
            values[i++] = entry.getValue();
        }

        Map<String, String> maps = new HashMap<>();
        if (values == null) {
            maps.put("currentVersion", "");
        } else {
            String verjson = JSON.toJSONString(values);
            DebugLog.debugWithTag(TAG, "ChiperVersion[]:" + verjson);
            maps.put("currentVersion", verjson);
        }
        IDataUtils.sendWithMap(IDataEvent.A006_0004, maps);
    }

    /**
     * Failure analytics with the given reason. If building the map throws, the event is still sent
     * with no parameters.
     */
    private void sendA0060007(String reason) {
        try {
            DeviceInfo deviceInfo = DeviceInfoCache.getInstance().getDeviceInfo();
            Map<String, String> maps = new HashMap<>();
            if (deviceInfo != null) {
                maps.put("K1_ble_name", "" + deviceInfo.getBleName());
                maps.put("K1_SN", "" + deviceInfo.getSn());
            }
            maps.put("reason", "" + reason);
            IDataUtils.sendWithMap(IDataEvent.A006_0007, maps);
        } catch (Exception e) {
            IDataUtils.sendWithMap(IDataEvent.A006_0007, null);
        }
    }

    private void sendZ100028(String reason) {
        try {
            DeviceInfo deviceInfo = DeviceInfoCache.getInstance().getDeviceInfo();
            Map<String, String> maps = new HashMap<>();
            if (deviceInfo != null) {
                maps.put("K1_ble_name", "" + deviceInfo.getBleName());
                maps.put("K1_SN", "" + deviceInfo.getSn());
                // Unlike sendA0060007, the reason is sent only when device info is available.
                maps.put("reason", "" + reason);

            }
            IDataUtils.sendWithMap(IDataEvent.Z01_0028, maps);
        } catch (Exception e) {

        }
    }

    /**
     * Reuses one TipDialog and only replaces its text. It is not shown again while already showing
     * or while the activity is finishing.
     */
    private void showNoteDialog(String title, String content) {
        if (noteDialog == null) {
            noteDialog = new TipDialog(mWeakReference.get());
        }
        noteDialog.setContent(title, content);
        if (!noteDialog.isShowing() && !otaActivity.isFinishing()) {
            noteDialog.show();
        }
    }

    /**
     * 显示升级结果弹框
     */
    private void onUpdateResult(int result) {
        DebugLog.errorWithTag(TAG, " onUpdateResult type=" + result);
        DeviceInfoCache.getInstance().setOtaMode(false);
        if (isDetached() || otaActivity.isFinishing()) {
            return;
        }
        if (resultDialog != null && resultDialog.isShowing()) {
            return;
        }

        int iconRes = R.drawable.ota_result_fail;
        String title;
        String content;
        String btn_content;
        switch (result) {
            case 1:
                iconRes = R.drawable.ota_result_fail_connect;
                title = getString(R.string.ota_fail_title);
                content = getString(R.string.ota_fail_transfer);
                btn_content = getString(R.string.ota_retry);
                sendA0060007(content);
                break;
            case 2:
                title = getString(R.string.ota_fail_title);
                content = getString(R.string.ota_fail_device);
                btn_content = getString(R.string.ota_retry);
                sendA0060007(content);
                break;
            case 3:
                title = getString(R.string.ota_fail_title);
                content = getString(R.string.ota_fail_disconnect);
                btn_content = getString(R.string.ota_retry);
                break;
            case 4:
            case 5:
                title = getString(R.string.ota_fail_title);
                content = getString(R.string.ota_fail_check);
                btn_content = getString(R.string.ota_retry);
                sendA0060007(content);
                break;
            // Success also switches the rows to the new version through ota_success before the
            // dialog is built.
            default: //其余结果均为升级成功
                iconRes = R.drawable.ota_result_success;
                title = getString(R.string.ota_success_title);
                btn_content = getString(R.string.ota_done);
                ota_success();
                content = "";
                break;
        }

        // The progress dialog is closed before the result is shown.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (resultDialog == null) {
            // The dialog is built once, so this dismiss callback reads the retryType field at
            // dismiss time. With 2 and the retry still pending, a reconnect is in progress: all its pending messages are
            // removed, scanning is released, and the link is dropped. The connection listener is
            // taken off around the disconnect call and added back afterwards.
            resultDialog = new LoadingDialog2(mWeakReference.get(), () -> {
                //关闭弹框时停止正在进行的重连
                if (retryType == 2 && isRetryBleConn) {
                    isRetryBleConn = false;
                    mHandler.removeMessages(MSG_SUCC_CHECK);
                    mHandler.removeMessages(MSG_SUCC_SCAN);
                    mHandler.removeMessages(MSG_DIS_SCAN);
                    mHandler.removeMessages(MSG_SUCC_CONNECT);
                    mHandler.removeMessages(MSG_DIS_CONNECT);

                    GattManager.getInstance().release();
                    GattManager.getInstance().removeScanResultListener(mScanResultListener);

                    unRegisterBleConnectStatusListener();
                    GattManager.getInstance().disconnect();
                    registerBleConnectStatusListener();
                    retryType = 0;
                }
            });
        }

        if (!resultDialog.isShowing()) {
            // The button's action depends on the code: 0 closes the dialog; 2 to 5 set retryType 1
            // and rerun checkUpdateInfo; any other value, including 1, sets retryType 2 and starts
            // the RX reconnect with the dots showing.
            resultDialog.setContent(iconRes, title, content, btn_content, v -> {
                if (result == 0) {
                    resultDialog.dismiss();
                } else if (result == 3 || result == 4 || result == 2 || result == 5) { //重新校验
                    // Set before checkUpdateInfo so that a passing check carries 1 and skips the
                    // confirm dialog.
                    retryType = 1;
                    checkUpdateInfo();
                    resultDialog.dismiss();
                    Map<String, String> params = new HashMap<>();
                    params.put("reason", "1");
                    IDataUtils.sendWithMap(IDataEvent.A006_0005, params);
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("reason", "2");
                    IDataUtils.sendWithMap(IDataEvent.A006_0005, params);
                    // Set before rxBleReConnect because both the dismiss callback and the later
                    // MSG_MEET_UPDATE_CONDITION read this value.
                    retryType = 2;
                    resultDialog.showDotsHideAction();
                    rxBleReConnect();
                }
            });
            resultDialog.show();
        }
    }

    /**
     * Returns silently without an activity. The level argument is 0 for devices out of the box and
     * 0xffff for low battery, and the dialog's result text is reported as event Z01_0028.
     */
    private void showDeivceStateDialog(int batteryLevel, String[] deviceNames) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (mDeviceStateDialog == null) {
            mDeviceStateDialog = new BlueDeviceStateDialog.Builder(activity);
        }
        mDeviceStateDialog.setResultListener(msg -> {
            sendZ100028(msg);
        });
        mDeviceStateDialog.setBatteryLevel(batteryLevel);
        mDeviceStateDialog.setDeviceNames(deviceNames);
        mDeviceStateDialog.create();
    }

    /**
     * On a retry (1 or 2) the conditions were just checked, so the progress dialog opens directly.
     * Otherwise the update dialog asks first, and confirming runs checkIfMeetOTACondition again
     * before starting and reporting the versions.
     */
    private void inner_upload(int retryType) {
        DebugLog.debugWithTag(TAG, "inner_upload enter");
        if (retryType == 1 || retryType == 2) { //点击重试或重试连接
            showDeviceOtaProgressDialog();
        } else {
            if (hwUpdateInfo != null) {
                // Update type 1 is set on the shared hwUpdateInfo object before it is passed to
                // HardwareTool's dialog.
                hwUpdateInfo.setUpdateType(1);
            }
            HardwareTool.getInstance().showUpdateDialog(hwUpdateInfo, new UpdateDialogListener() {
                @Override
                public void onCancel() {
                    sendZ100027();
                }

                @Override
                public void onEnsureUpdate() {
                    if (!checkIfMeetOTACondition()) {
                        return;
                    }
                    showDeviceOtaProgressDialog();
                    sendA0060004Data();
                }
            });
        }
    }

    /**
     * The dialog and its result callback are built once, using hwUpdateInfo as it was then. Each
     * call still passes the current chipVerList to startUpgrade, even when the activity is
     * finishing and the dialog is not shown.
     */
    private void showDeviceOtaProgressDialog() {
        DebugLog.debugWithTag(TAG, "chipVerList : " + JSON.toJSONString(chipVerList));
        if (progressDialog == null) {
            progressDialog = new UpdateDialog(mWeakReference.get(), hwUpdateInfo, type -> {
                onUpdateResult(type);
            });
        }
        progressDialog.startUpgrade(chipVerList);

        if (!otaActivity.isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * Sets the activity's result flag, which makes later connection messages draw the success
     * rows. It hides the upgrade controls and stores mainVersion in DeviceInfoCache. The rows show
     * hwUpdateInfo's latest version, and nothing is redrawn if hwUpdateInfo is null.
     */
    private void ota_success() {
        otaActivity.setResultSet(true);
        binding.deviceOtaConfirm.setVisibility(View.GONE);
        binding.deviceOtaNotes.setVisibility(View.GONE);
        DeviceInfoCache.getInstance().setCheckingFlag(false);
        DeviceInfoCache.getInstance().setMainVersion(mainVersion);
        if (hwUpdateInfo != null) {
            String currentVer = hwUpdateInfo.getLatestVersion();
            updateChargeSuccUI(currentVer);
            updateTx1OTASuccUI(currentVer);
            updateTx2OTASuccUI(currentVer);
            updateRxOTASuccUI(currentVer);
        }
    }


    /**
     * Starts the reconnect in one of three ways. A ready link that is not missing its service goes
     * straight to MSG_SUCC_CONNECT. A ready link missing its service is reset through
     * recorvery_rxBle2Normal. No link starts a scan with a 60 s MSG_DIS_SCAN fallback.
     */
    private void rxBleReConnect() {
        isRetryBleConn = true;

        if (GattManager.getInstance().isServiceReady() && !GattManager.getInstance().isServiceMissing()) {
            AppLog.debugWithThrowable(TAG, "rxBleReConnect 蓝牙已连接，且非OTA模式", null);
            IDataUtils.freeLog(TAG, "rxBleReConnect 蓝牙已连接，且非OTA模式", false);
            isBleConnByOtaMode = false;
            mHandler.sendEmptyMessage(MSG_SUCC_CONNECT);
        } else if (GattManager.getInstance().isServiceReady()) {
            recorvery_rxBle2Normal();
        } else {
            isRxBleExist = false;
            mHandler.sendEmptyMessageDelayed(MSG_DIS_SCAN, TIME_OUT);
            GattManager.getInstance().scanAll(mScanResultListener);
        }
    }

    /**
     * Sets isBleConnByOtaMode first so that the coming disconnect takes the rescan branch of
     * MSG_DIS_CONNECT. The disconnect is posted 100 ms after enableOtaNotify on mHandler, so
     * onDestroy's removeCallbacksAndMessages also cancels it.
     */
    private void recorvery_rxBle2Normal() {
        AppLog.debugWithThrowable(TAG, "recorvery_rxBle2Normal", null);
        IDataUtils.freeLog(TAG, "recorvery_rxBle2Normal", false);
        isBleConnByOtaMode = true;
        GattManager.getInstance().enableOtaNotify();

        mHandler.postDelayed(() -> {
            GattManager.getInstance().disconnect();
        }, 100);

    }

    @Override
    public void onDetach() {
        // OTA mode is cleared on detach as well as in onUpdateResult, so leaving the screen does
        // not leave the cache in that mode.
        DeviceInfoCache.getInstance().setOtaMode(false);
        super.onDetach();
    }

    /**
     * Registered on the host activity in onCreate and removed in onDestroy. The two calls must
     * stay paired, or the unregister in onDestroy fails.
     */
    private void reigisterBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.elsavia.film.ui.broadcast.ota");
        otaActivity.registerReceiver(mOtaBroadcastReceiver, filter);
    }

    private void unregisterBroadcastReceiver() {
        otaActivity.unregisterReceiver(mOtaBroadcastReceiver);
    }

    /**
     * Only changes transparency (0.4 dimmed, 1.0 full). It does not block clicks; the confirm
     * button uses setClickable separately.
     */
    private void updateOtaContainerView(View view, boolean enable) {
        view.setAlpha(enable ? 1.0f : 0.4f);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        otaNeedRequestFlag = getArguments().getInt("ota_update_flag", 0);
        DebugLog.debugWithTag(TAG, "FragmentName: " + getClass().getSimpleName() + " otaNeedRequestFlag：" + otaNeedRequestFlag);
        otaActivity = (DeviceOtaActivity) mWeakReference.get();
        registerBleConnectStatusListener();
        chipVerList = new HashMap<>();
        BleNotifyDispatcher.getInstance().addListener(bleNotifyListener);
        DeviceInfoCache.getInstance().addListener(mOtaRequestListener);
        mOtaBroadcastReceiver = new OtaBroadcastReceiver();
        // A broadcast value of 2 cancels a running upgrade while the battery-optimization flag is
        // false. Other values are ignored.
        mOtaBroadcastReceiver.setOtaListener(was -> {
            if (was == 2 && !isBatteryOptimizationIgnore) {
                if (progressDialog != null) {
                    progressDialog.cancelUpgrade();
                }
            }
        });
        reigisterBroadcastReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterBroadcastReceiver();
        unRegisterBleConnectStatusListener();
        BleNotifyDispatcher.getInstance().removeListener(bleNotifyListener);
        DeviceInfoCache.getInstance().removeListener(mOtaRequestListener);
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Charging and battery notifications are only logged. Connection and in/out notifications
     * redraw rows through mHandler and pass "taken out" (status 0) to an idle progress dialog.
     */
    private IBleNotifyListener bleNotifyListener = new IBleNotifyListener() {
        @Override
        public void onStateChange(ChargingStateResult chargingStateResult) {
            String chargerStateResultJson = JSON.toJSONString(chargingStateResult);
            DebugLog.debugWithTag(TAG, "ChargingStateResult:" + chargerStateResultJson);
        }

        @Override
        public void onStateChange(BatteryLevelResult batteryLevelResult) {
            String batteryLevelResultJson = JSON.toJSONString(batteryLevelResult);
            DebugLog.debugWithTag(TAG, "BatteryLevelResult:" + batteryLevelResultJson);
        }

        @Override
        public void onStateChange(LeAudioConnStatusResult leAudioConnStatusResult) {
            String leAudioConnStatusResultJson = JSON.toJSONString(leAudioConnStatusResult);
            DebugLog.debugWithTag(TAG, "LeAudioConnStatusResult:" + leAudioConnStatusResultJson);
            // Channel 0 redraws the left TX row, and any other channel redraws the right one.
            if (leAudioConnStatusResult.getChan() == 0) {
                mHandler.sendEmptyMessage(MSG_TX1_CONNECT_CHANGE);
            } else {
                mHandler.sendEmptyMessage(MSG_TX2_CONNECT_CHANGE);
            }
        }

        @Override
        public void onStateChange(TXInOutStatusResult txInOutStatusResult) {
            String builderJson = JSON.toJSONString(txInOutStatusResult);
            DebugLog.debugWithTag(TAG, "TXInOutStatusResult:" + builderJson);

            // Device 1 redraws the left TX row, and any other value redraws the right one.
            if (txInOutStatusResult.getDev() == 1) {
                mHandler.sendEmptyMessage(MSG_TX1_CONNECT_CHANGE);
            } else {
                mHandler.sendEmptyMessage(MSG_TX2_CONNECT_CHANGE);
            }

            // Only when the progress dialog is showing and the upgrade is not running is it told
            // which TX was removed.
            if (txInOutStatusResult.getStatus() == 0) {
                if (progressDialog != null && progressDialog.isShowing() && progressDialog.isOtaNotRunning()) {
                    progressDialog.onTxStatusResult(txInOutStatusResult.getDev());
                }
            }
        }

        @Override
        public void onStateChange(RXInOutStatusResult rxInOutStatusResult) {
            String builderJson = JSON.toJSONString(rxInOutStatusResult);
            DebugLog.debugWithTag(TAG, "RXInOutStatusResult:" + builderJson);
            // An RX change redraws both TX rows as well, because their rules read
            // getInsideStatus0().
            mHandler.sendEmptyMessage(MSG_TX1_CONNECT_CHANGE);
            mHandler.sendEmptyMessage(MSG_TX2_CONNECT_CHANGE);
            mHandler.sendEmptyMessage(MSG_RX_INORNOT_CHANGE);
            if (rxInOutStatusResult.getStatus() == 0) {
                if (progressDialog != null && progressDialog.isShowing() && progressDialog.isOtaNotRunning()) {
                    progressDialog.onRxStatusResult();
                }
            }
        }
    };

    /**
     * Set by rxBleReConnect and cleared by the disconnect, scan-timeout, check and dismiss paths.
     * While it is false, connection callbacks do not drive the reconnect messages.
     */
    private boolean isRetryBleConn = false;
    /**
     * True between recorvery_rxBle2Normal and the disconnect it causes, or until rxBleReConnect
     * takes its direct path.
     */
    private boolean isBleConnByOtaMode = false;

    private void registerBleConnectStatusListener() {
        DebugLog.debugWithTag(TAG, "registerBleConnectStatusListener");
        GattManager.getInstance().addListener(mBleConnectStatusListener);
    }

    private void unRegisterBleConnectStatusListener() {
        DebugLog.debugWithTag(TAG, "unRegisterBleConnectStatusListener");
        GattManager.getInstance().removeListener(mBleConnectStatusListener);
    }

    /**
     * Drives the reconnect only while isRetryBleConn is set. Removing before sending keeps at most
     * one queued copy. A full redraw is scheduled 3,000 ms after each event either way.
     */
    private ConnectionStateListener mBleConnectStatusListener = new ConnectionStateListener() {
        @Override
        public void onConnected() {
            if (isRetryBleConn) {
                DebugLog.debugWithTag(TAG, "设备已连接");
                mHandler.removeMessages(MSG_SUCC_CONNECT);
                mHandler.sendEmptyMessage(MSG_SUCC_CONNECT);
            }
            mHandler.sendEmptyMessageDelayed(MSG_DEV_CONN_CHANGE_UI_UPDATE, 3000);
        }

        @Override
        public void onDisconnected(int code, int type) {
            if (isRetryBleConn) {
                DebugLog.debugWithTag(TAG, "设备已断开");
                mHandler.removeMessages(MSG_DIS_CONNECT);
                mHandler.sendEmptyMessage(MSG_DIS_CONNECT);
            }
            mHandler.sendEmptyMessageDelayed(MSG_DEV_CONN_CHANGE_UI_UPDATE, 3000);
        }
    };

    /**
     * Scan results may arrive off the main thread. The volatile flag, checked under
     * RX_SCAN_OBJECT, lets only the first match of a scan post MSG_SUCC_SCAN, and each new scan
     * clears it.
     */
    private volatile boolean isRxBleExist = false;
    private final Object RX_SCAN_OBJECT = new Object();
    /**
     * Matches the scanned device name, ignoring case, against the BLE name stored under key "4".
     * Without that entry every result is ignored, so only the 60 s MSG_DIS_SCAN ends the scan.
     */
    private DeviceScanCallback mScanResultListener = new DeviceScanCallback() {
        @Override
        public void onError(int errorCode) {
            AppLog.error(TAG, "RX 重连 失败 in start scan errorCode:" + errorCode);
            IDataUtils.freeLog(TAG, "RX 重连 失败 in start scan errorCode:" + errorCode, false);
            // A scan error replaces the pending 60 s timeout with an immediate MSG_DIS_SCAN, so
            // the reconnect fails at once.
            mHandler.removeMessages(MSG_DIS_SCAN);
            mHandler.sendEmptyMessage(MSG_DIS_SCAN);
        }

        @Override
        public void onResult(BluetoothDevice device, int rssi, String serviceUuid) {
            DebugLog.debugWithTag(TAG, "onResult device name " + device.getName() + "--mac " + device.getAddress());
            synchronized (RX_SCAN_OBJECT) {
                ChiperVersion rxChiperVersion = chipVerList.get(String.valueOf(4));
                if (rxChiperVersion == null) {
                    return;
                }

                String name = rxChiperVersion.getBleName();
                if (device.getName() != null && device.getName().equalsIgnoreCase(name)) {
                    if (!isRxBleExist) {
                        isRxBleExist = true;
                        // The pending scan timeout is removed before the address is handed to
                        // MSG_SUCC_SCAN, so a found device does not also fail the reconnect.
                        mHandler.removeMessages(MSG_DIS_SCAN);
                        Message msg = mHandler.obtainMessage(MSG_SUCC_SCAN);
                        msg.obj = device.getAddress();
                        mHandler.sendMessage(msg);
                    }
                }
            }
        }
    };

}
