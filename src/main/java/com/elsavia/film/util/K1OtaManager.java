/*
 * Runs a firmware update across several chips of one BLE device as a single shared instance.
 * startOta first gets an RX link, then scheduleOta reads the JSON config and picks the chips whose
 * versions lag. prepareUpdateList starts TX1/TX2 and the priority-sorted other chips, each on its
 * own HandlerThread. Every finished chip posts MSG_CHIP_OTA_TRANS_SUCC to mainHandler, which
 * counts needUpdateCount down and then runs either the RX_2831 disconnect/reconnect state machine
 * kept in otaState, or rebootDevices followed by updateMainVersion. A one-second REFRESH loop
 * turns progressMap into progress, and the first of sendErrorMsg, sendBleError or cancelOta tears
 * everything down through abortOtaAndReset.
 */
package com.elsavia.film.util;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.elsavia.film.base.tools.idata.IDataEvent;
import com.elsavia.film.base.tools.idata.IDataUtils;
import com.elsavia.film.hardware.DeviceInfo;
import com.elsavia.film.model.ChiperVersion;
import com.elsavia.film.model.K1DeviceOta;
import com.elsavia.film.model.K1DeviceOtaConfig;
import com.sellelia.sdk.ble.api.ResponseResultImpl;
import com.sellelia.sdk.common.entity.BaseBean;
import com.sellelia.sdk.common.entity.IBleNotifyListener;
import com.sellelia.sdk.common.entity.ResponseBean;
import com.sellelia.sdk.common.entity.device.DeviceInfoResult;
import com.sellelia.sdk.common.entity.device.RXInOutStatusResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.common.DeviceInfoCache;
import app.common.StringUtils2;

import json.JsonParser;

import app.log.AppLog;
import app.log.DebugLog;
import app.log.FileUtils;

import app.voice.BleGattManager;
import app.voice.BleNotifyDispatcher;
import app.voice.GattManager;

import device2.ActionCallback;
import device2.ConnectionListener;
import device2.ConnectionStateListener;
import device2.DeviceScanCallback;
import device2.ResultCallback;

import ota.BleWriter;
import ota.FirmwareInfo;
import ota.OtaManager;
import ota.PacketWriter;

/**
 * Built only through SingletonHolder. Its public fields are mutable state shared by the
 * main-looper handler and the worker HandlerThreads created here, so the order in which steps
 * write them matters more than the access modifiers.
 */
public class K1OtaManager {

    public static final String TAG = "K1OtaManager";

    /**
     * RX_2831 steps stored in otaState: IDLE, then FLASH_START (flash requested and link
     * released), then FLASH_START_RESCAN (reconnecting after that drop), then FLASH_OBSERVER
     * (reconnected, transfer pending), then PATCH_TRANS (file being sent), then PATCH_TRANS_DONE,
     * then PATCH_TRANS_DONE_RESET (reconnecting after the post-transfer drop), and finally
     * RECONNECTED. MSG_DIS_CONNECT and MSG_SUCC_CONNECT move between them. A drop in a state they
     * do not expect sets IDLE and raises a BLE error.
     */
    private static final int RX_OTA_STATE_IDLE = 0;
    private static final int RX_OTA_STATE_FLASH_START = 1;
    private static final int RX_OTA_STATE_FLASH_OBSERVER = 2;
    private static final int RX_OTA_STATE_PATCH_TRANS = 3;
    private static final int RX_OTA_STATE_PATCH_TRANS_DONE = 4;
    private static final int RX_OTA_STATE_RECONNECTED = 5;
    private static final int RX_OTA_STATE_FLASH_START_RESCAN = 6;
    private static final int RX_OTA_STATE_PATCH_TRANS_DONE_RESET = 7;
    private static final int RX_OTA_STATE_PATCH_TRANS_DONE_RETRY = 8;

    /**
     * Values of retryState, which allows one retry of the RX flash start. scheduleOta sets
     * RETRYING. The first reconnect in FLASH_START_RESCAN with the service still present waits 10
     * s, sets IDLE and starts the flash again. The next such reconnect goes straight to
     * FLASH_OBSERVER.
     */
    private static final int RETRY_STATE_IDLE = 0;
    private static final int RETRY_STATE_RETRYING = 1;

    /**
     * Codes switched on by mainHandler, plus MSG_RX_OTA and MSG_RX_RETRY_OTA for rx2831Handler, so
     * the values must stay distinct. MSG_RX_CONNECT_TIME_OUT is also stored as its own message's
     * arg1. MSG_RX_STATUS_CHANGED is passed as a string through sendErrorMsg to choose which
     * callback fires.
     */
    private static final int MAIN_VERSION_RETRY = 30980;
    private static final int REFRESH = 30981;
    private static final int OTA_SUCC = 30982;
    private static final int OTA_ERROR = 30983;
    private static final int ASYNC_TX_BLE_SCAN = 30984;
    private static final int TX1_SCAN_TIME_OUT = 30985;
    private static final int TX1_CONN_TIME_OUT = 30993;
    private static final int TX2_CONN_TIME_OUT = 30994;
    private static final int TX2_SCAN_TIME_OUT = 30992;
    private static final int MSG_TRIGGER_OTHER_CHIP_OTA = 30995;
    private static final int MSG_DIS_CONNECT = 30209;
    private static final int MSG_SUCC_CONNECT = 30208;
    private static final int MSG_DIS_SCAN = 30211;
    private static final int MSG_RX_SUCC_SCAN = 483330;
    private static final int MSG_CHIP_OTA_TRANS_SUCC = 30998;
    private static final int MSG_RX2831_NO_NEED_UPDATE_PATCH = 32768;
    private static final int MSG_RX_CONNECT_TIME_OUT = 39168;
    private static final int MSG_BLE_ERROR = 30979;
    private static final int MSG_CANCELLED = 39175;
    private static final int MSG_RX_STATUS_CHANGED = 30720;
    private static final int MSG_RX_RETRY_OTA = 31000;
    private static final int MSG_RX_OTA = 30999;

    /**
     * Codes for the worker handlers. MSG_CHECK_VERSION is used both by createOtherChipHandler and
     * createTxHandler. MSG_OTA_UPDATE is used only by the other-chip handlers, and
     * MSG_OTA_BLE_PREPARE and MSG_OTA_BLE_CONNECT only by the TX handlers.
     */
    private static final int MSG_CHECK_VERSION = 30465;
    private static final int MSG_OTA_BLE_PREPARE = 30466;
    private static final int MSG_OTA_BLE_CONNECT = 30467;
    private static final int MSG_OTA_UPDATE = 30996;

    /**
     * 60 s, used as the timeout for every RX and TX scan, not only the RX_2831 one.
     */
    private static final int RX_2831P_SCAN_TIME_OUT = 60 * 1000;
    /**
     * Measured from otaStartTime by REFRESH. Crossing it only logs OTA_TIME_OUT once; the update
     * keeps running.
     */
    private static final long K1_RETRY_MAX_TIME_MILLIS = 15 * 60 * 1000L; // 15min

    /**
     * Main firmware version from the config. Chips whose main version is lower are added to the
     * update list, and updateMainVersion writes this value to each of them at the end.
     */
    public String mainVersion;

    /**
     * Filled by readDeviceInfo from the cached device info and attached to the analytics events.
     * It keeps its previous value when nothing is cached.
     */
    public String bleName;

    public String sn;

    /**
     * Maps "TX1"/"TX2" to scanned BLE addresses. prepareUpdateList recreates it empty, so a null
     * entry means that TX chip has not been found yet and must be scanned for before connecting.
     */
    public Map<String, String> txAddressMap;

    /**
     * Chips other than TX1, TX2 and RX_2831, sorted by priority in prepareUpdateList. chipCursor
     * points at the one currently being checked or flashed, and they run strictly one after
     * another.
     */
    public List<K1DeviceOta> otherChipList;

    /**
     * Chips still to finish, excluding RX_2831. It is set in prepareUpdateList and decremented for
     * each MSG_CHIP_OTA_TRANS_SUCC. RX_2831's own success message later takes it below zero, and
     * that case is only logged.
     */
    public volatile int needUpdateCount;

    /**
     * Progress key ("0", "3" or "5") of the other chip being flashed. It is set by
     * doOtherChipUpdate and read by chipOtaListener, which has no other way to tell which chip it
     * is serving.
     */
    public String chipIndex;

    /**
     * Target version of the chip named by chipIndex, sent with its success and failure events.
     */
    public String otaVersion;

    /**
     * Config entries keyed by type name (BOX_MCU, TX_2831, RX_MCU, RX_2831, RX_DSP), rebuilt on
     * each scheduleOta. Both TX chips share the TX_2831 entry.
     */
    public Map<String, K1DeviceOta> deviceOtaMap;

    /**
     * Receives every outcome on the main thread through mainHandler. When null, the outcomes are
     * dropped without notice.
     */
    public OtaCallback callback;

    /**
     * Worker handlers for TX1 and TX2. Each is null when that TX chip is not in the update list.
     */
    public Handler tx1Handler;

    public Handler tx2Handler;

    /**
     * A separate BLE connection used only for TX1. It is created lazily by startTx1Scan and torn
     * down and nulled in releaseHandlers.
     */
    public BleGattManager tx1Client;

    /**
     * Outstanding main-version writes. It is set to needUpdateList.size() by updateMainVersion and
     * counted down under otaLock by MAIN_VERSION_RETRY, and success is sent at zero.
     */
    public int needUpdateMainVersionNum;

    public BleGattManager tx2Client;

    /**
     * One HandlerThread-backed handler per other chip type, created when startOtherChips reaches
     * that chip. releaseHandlers quits their loopers.
     */
    public Handler rxMcuHandler;
    public Handler boxHandler;
    public Handler dspHandler;
    public Handler rx2831Handler;

    /**
     * Versions reported by the device, keyed "0" to "5". Keys "1", "2" and "4" also supply the BLE
     * names used to scan for TX1, TX2 and RX_2831.
     */
    public Map<String, ChiperVersion> chiperVersionMap;

    public Context context;

    /**
     * JSON config read by scheduleOta. Empty or unparsable content fails the update.
     */
    public File configFile;

    /**
     * False until scheduleOta starts. MSG_SUCC_CONNECT and MSG_DIS_CONNECT treat link changes
     * before that as setting up the first RX link, and after it as steps of the RX_2831 flow.
     */
    public volatile boolean running;

    /**
     * totalPatchSize is the size of all config files, counting the TX file twice. firstUploadSize
     * is the part treated as already done before any transfer, and REFRESH measures progress
     * between the two.
     */
    public long totalPatchSize = 0L;
    public long firstUploadSize = 0L;

    /**
     * Monitors serialising ASYNC_TX_BLE_SCAN handling, MSG_CHIP_OTA_TRANS_SUCC handling and RX
     * scan results.
     */
    public final Object txScanLock = new Object();
    public final Object txResultLock = new Object();
    public final Object rxScanLock = new Object();

    /**
     * Guards needUpdateMainVersionNum while MAIN_VERSION_RETRY decrements and tests it.
     */
    public final Object otaLock = new Object();

    /**
     * Set once that TX transfer reports status 5. From then on, connection errors from that TX
     * client are no longer treated as failures.
     */
    public volatile boolean tx1Patched = false;
    public volatile boolean tx2Patched = false;
    /**
     * True when RX_2831 is in the update list. It decides whether needUpdateCount reaching zero
     * starts the RX flow or goes straight to the reboot.
     */
    public volatile boolean rx2831NeedUpdate = false;
    public volatile int otaState = RX_OTA_STATE_IDLE;

    /**
     * Set by the first matching RX scan result so later duplicates are ignored. It is cleared
     * before every new RX scan or reconnect.
     */
    public volatile boolean isRxScanning = false;

    /**
     * Main-looper handler through which every state change and callback is serialised.
     * abortOtaAndReset and sendSuccMsg wipe all its pending messages and posted runnables.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH: {
                    // Progress is the sum of progressMap minus firstUploadSize, divided by
                    // totalPatchSize minus firstUploadSize. Example: total 1000, first 200 and a
                    // map sum of 600 give 400/800, which is 50%. When nothing is left to send
                    // (remaining 0), progress stays 100.
                    long totalTransferSize = 0L;
                    for (Map.Entry<String, Long> entry : progressMap.entrySet()) {
                        totalTransferSize += entry.getValue();
                    }
                    long transferredSize = totalTransferSize - firstUploadSize;
                    long remainingSize = totalPatchSize - firstUploadSize;
                    // Clamped because skipped chips are counted into both the map and
                    // firstUploadSize, so early sums can fall short of firstUploadSize.
                    if (transferredSize < 0L) {
                        transferredSize = 0L;
                    }
                    int progress = 100;
                    if (remainingSize > 0L) {
                        progress = (int) (transferredSize * 1.0F / remainingSize * 100.0F);
                    }
                    // A fixed 600 scaled by the unsent fraction: 50% gives 300, 100% gives 0.
                    int remainingTime = (int) ((1.0F - progress * 1.0F / 100.0F) * 600.0F);
                    if (null != callback) {
                        callback.onProgress(progress);
                        callback.onRemainingTime(remainingTime);
                    }
                    // Logs the 15-minute mark once; setting -1 keeps it from repeating.
                    if (otaStartTime > 0L && System.currentTimeMillis() - otaStartTime >= K1_RETRY_MAX_TIME_MILLIS) {
                        DebugLog.debugWithTag(TAG, "OTA_TIME_OUT");
                        otaStartTime = -1L;
                    }
                    // Reschedules itself. The loop ends only when sendSuccMsg, an error or a
                    // cancel removes REFRESH.
                    mainHandler.sendEmptyMessageDelayed(REFRESH, 1000L);
                }
                break;
                // Stops the progress loop before reporting success, so no progress update arrives
                // after onSuccess.
                case OTA_SUCC: {
                    mainHandler.removeMessages(REFRESH);
                    if (null != callback) {
                        callback.onSuccess();
                    }
                }
                break;
                case OTA_ERROR: {
                    if (null != callback) {
                        callback.onError();
                    }
                }
                break;
                // An RX scan match arrives here from rxScanCallback. The shared GATT manager is
                // released and the scan listener removed, then the found address is connected with
                // the 60 s connect timeout.
                case MSG_RX_SUCC_SCAN: {
                    String address = (String) msg.obj;
                    DebugLog.debugWithTag(TAG, "MSG_RX_SUCC_SCAN address:" + address);
                    GattManager.getInstance().release();
                    GattManager.getInstance().removeScanResultListener(rxScanCallback);
                    startRxConnectTimeout(address);
                }
                break;
                // No TX1 advertisement within 60 s of startTx1Scan: the scan is stopped and the
                // update fails.
                case TX1_SCAN_TIME_OUT: {
                    String errorTx1Msg = "tx1 scan time out";
                    AppLog.errorWithThrowable(TAG, errorTx1Msg, null);
                    IDataUtils.freeLog(TAG, errorTx1Msg, false);
                    if (null != tx1Client) {
                        tx1Client.stopScan();
                        tx1Client.setResultListener(tx1ScanCallback);
                    }
                    sendErrorMsg(errorTx1Msg);
                }
                break;
                case TX2_SCAN_TIME_OUT: {
                    String errorTx2Msg = "tx2 scan time out";
                    AppLog.errorWithThrowable(TAG, errorTx2Msg, null);
                    IDataUtils.freeLog(TAG, errorTx2Msg, false);
                    if (null != tx2Client) {
                        tx2Client.stopScan();
                        tx2Client.setResultListener(tx2ScanCallback);
                    }
                    sendErrorMsg(errorTx2Msg);
                }
                break;
                // TX1 did not connect within 60 s of connectTxDevice. resetTxConnection sends the
                // Z01_0017 event, the client's link is dropped with any exception ignored, and the
                // update fails. The client object is kept, so releaseHandlers still tears it down.
                case TX1_CONN_TIME_OUT: {
                    String errorTx1ConnTimeOutMsg = "tx1 conn time out";
                    AppLog.errorWithThrowable(TAG, errorTx1ConnTimeOutMsg, null);
                    IDataUtils.freeLog(TAG, errorTx1ConnTimeOutMsg, false);
                    resetTxConnection(1);
                    if (null != tx1Client) {
                        try {
                            tx1Client.destroy();
                            tx1Client.disconnect();
                        } catch (Exception e) {
                            //ignore
                        }
                    }
                    sendErrorMsg(errorTx1ConnTimeOutMsg);
                }
                break;
                // TX2 counterpart of the connect timeout above.
                case TX2_CONN_TIME_OUT: {
                    String errorTx2ConnTimeOutMsg = "tx2 conn time out";
                    AppLog.errorWithThrowable(TAG, errorTx2ConnTimeOutMsg, null);
                    IDataUtils.freeLog(TAG, errorTx2ConnTimeOutMsg, false);
                    resetTxConnection(2);
                    if (null != tx2Client) {
                        try {
                            tx2Client.destroy();
                            tx2Client.disconnect();
                        } catch (Exception e) {
                            //ignore
                        }
                    }
                    sendErrorMsg(errorTx2ConnTimeOutMsg);
                }
                break;
                // One acknowledged main-version write. Example: three chips in needUpdateList need
                // three of these before sendSuccMsg runs.
                case MAIN_VERSION_RETRY:
                    synchronized (otaLock) {
                        needUpdateMainVersionNum--;
                        if (needUpdateMainVersionNum == 0) {
                            sendSuccMsg();
                        }
                    }
                    break;
                // A TX address was just stored by its scan callback, so scanning stops and the
                // connect is posted. The first connect waits retryDelay (500 ms after
                // prepareUpdateList) and every later one waits 5000 ms. For example, TX1 connects
                // at 500 ms and TX2 at 5000 ms.
                case ASYNC_TX_BLE_SCAN: {
                    synchronized (txScanLock) {
                        AppLog.debugWithThrowable(TAG, "MSG_TX_BLE_SCAN msg.arg1:" + msg.arg1, null);
                        IDataUtils.freeLog(TAG, "MSG_TX_BLE_SCAN msg.arg1:" + msg.arg1, false);
                        int txType = msg.arg1;
                        if (txType == 1) {
                            tx1Client.stopScan();
                            tx1Client.setResultListener(tx1ScanCallback);
                        } else {
                            tx2Client.stopScan();
                            tx2Client.setResultListener(tx2ScanCallback);
                        }
                        if (txType == 1) {
                            // With no stored address nothing is posted, and the scan timeout is
                            // the only way out.
                            if (null != txAddressMap.get("TX1")) {
                                mainHandler.postDelayed(() -> connectTxDevice(tx1Ota, 1), retryDelay);
                                retryDelay = 5000;
                            }
                        } else {
                            if (null != txAddressMap.get("TX2")) {
                                mainHandler.postDelayed(() -> connectTxDevice(tx2Ota, 2), retryDelay);
                                retryDelay = 5000;
                            }
                        }
                    }
                }
                break;
                // A chip finished or needed no transfer. Example: TX1, TX2 and BOX_MCU give a
                // count of 3, and the third message brings it to zero. The code then starts the
                // RX_2831 flow or, after 8 s, rebootDevices. RX_2831's own message later takes the
                // count to -1.
                case MSG_CHIP_OTA_TRANS_SUCC:
                    synchronized (txResultLock) {
                        int type = msg.arg1;
                        AppLog.debugWithThrowable(TAG, "MSG_CHIP_OTA_TRANS_SUCC chip:" + type, null);
                        IDataUtils.freeLog(TAG, "MSG_CHIP_OTA_TRANS_SUCC chip:" + type, false);
                        if (null != callback) {
                            callback.onChipFinished(String.valueOf(type));
                        }
                        needUpdateCount--;
                        if (needUpdateCount == 0) {
                            if (rx2831NeedUpdate) {
                                AppLog.debugWithThrowable(TAG, "需要进入RX流程", null);
                                IDataUtils.freeLog(TAG, "需要进入RX流程", false);
                                scheduleRxOta(rx2831Ota);
                            } else {
                                AppLog.debugWithThrowable(TAG, "更新主版本1", null);
                                IDataUtils.freeLog(TAG, "更新主版本1", false);
                                mainHandler.postDelayed(() -> {
                                    rebootDevices();
                                }, 8000L);
                            }
                        } else if (needUpdateCount < 0) {
                            DebugLog.debugWithTag(TAG, "更新主版本2，此处依赖RX的结果");
                        }
                    }
                    break;
                // RX_2831 is already current, so chip 4 is reported as finished and the reboot
                // follows 8 s later without any RX reconnect steps.
                case MSG_RX2831_NO_NEED_UPDATE_PATCH: {
                    AppLog.debugWithThrowable(TAG, "MSG_RX2831_NO_NEED_UPDATE_PATCH", null);
                    IDataUtils.freeLog(TAG, "MSG_RX2831_NO_NEED_UPDATE_PATCH", false);
                    if (null != callback) {
                        callback.onChipFinished(String.valueOf(4));
                    }
                    mainHandler.postDelayed(() -> {
                        rebootDevices();
                    }, 8000L);
                }
                break;
                // No RX connection within 60 s of startRxConnectTimeout, so the update ends with a
                // BLE error.
                case MSG_RX_CONNECT_TIME_OUT: {
                    String errorRxScanMsg = "MSG_RX_CONNECT_TIME_OUT";
                    AppLog.debugWithThrowable(TAG, errorRxScanMsg, null);
                    IDataUtils.freeLog(TAG, errorRxScanMsg, false);
                    sendBleError(errorRxScanMsg);
                }
                break;
                case MSG_BLE_ERROR:
                    if (null != callback) callback.onBleError();
                    break;
                case MSG_CANCELLED: {
                    if (null != callback) callback.onCancelled();
                }
                break;
                case MSG_RX_STATUS_CHANGED: {
                    if (null != callback) callback.onRxStatusChanged();
                }
                break;
                case MSG_TRIGGER_OTHER_CHIP_OTA:
                    startOtherChips();
                    break;
                // The RX scan found nothing in time or failed to start. A service that is still
                // ready is reported as a general error, otherwise as a BLE error.
                case MSG_DIS_SCAN: {
                    String errorRxScanMsg = "MSG_DIS_SCAN";
                    AppLog.debugWithThrowable(TAG, errorRxScanMsg, null);
                    IDataUtils.freeLog(TAG, errorRxScanMsg, false);
                    if (GattManager.getInstance().isServiceReady()) {
                        sendErrorMsg(errorRxScanMsg);
                    } else {
                        sendBleError(errorRxScanMsg);
                    }
                }
                break;
                // RX link established. Pending disconnect and connect-timeout messages are dropped
                // first, so a stale one cannot fire after the reconnect.
                case MSG_SUCC_CONNECT:
                    AppLog.debugWithThrowable(TAG, "MSG_SUCC_CONNECT isRX2831PNeedUpdate:" + rx2831NeedUpdate + " rx2831POtaState:" + otaState + " isRxCanRetry:" + retryState, null);
                    IDataUtils.freeLog(TAG, "MSG_SUCC_CONNECT isRX2831PNeedUpdate:" + rx2831NeedUpdate + " rx2831POtaState:" + otaState + " isRxCanRetry:" + retryState, false);
                    mainHandler.removeMessages(MSG_DIS_CONNECT);
                    mainHandler.removeMessages(MSG_RX_CONNECT_TIME_OUT);
                    if (running) {
                        // Reconnected after the flash-start drop. If the service is missing or the
                        // single retry is used up, the code moves to FLASH_OBSERVER and posts
                        // MSG_RX_OTA after 2 s to start the transfer. Otherwise the flash start is
                        // retried 10 s later with retryState reset.
                        if (rx2831NeedUpdate && otaState == RX_OTA_STATE_FLASH_START_RESCAN) {
                            if (GattManager.getInstance().isServiceMissing() || retryState == RETRY_STATE_IDLE) {
                                AppLog.debug(TAG, "enter ota oberver");
                                otaState = RX_OTA_STATE_FLASH_OBSERVER;
                                rx2831Handler.sendEmptyMessageDelayed(MSG_RX_OTA, 2000L);
                            } else {
                                AppLog.debug(TAG, "not ota mode, ota retry");
                                mainHandler.postDelayed(() -> {
                                    retryState = RETRY_STATE_IDLE;
                                    scheduleRxOtaRetry(rx2831Ota);
                                }, 10000L);
                            }
                        } else if (otaState == RX_OTA_STATE_PATCH_TRANS_DONE_RESET) {
                            otaState = RX_OTA_STATE_RECONNECTED;
                            String logRxConnectMsg = "版本推包成功，后续写主版本号";
                            DebugLog.debugWithTag(TAG, logRxConnectMsg);
                            mainHandler.postDelayed(() -> {
                                controlOtaStartOrStop(1, 0);
                            }, 1000L);
                            mainHandler.postDelayed(() -> {
                                rebootDevices();
                            }, 8000L);
                        } else if (otaState == RX_OTA_STATE_PATCH_TRANS_DONE_RETRY) {
                            scheduleRxOtaRetry(rx2831Ota);
                        }
                    } else {
                        if (GattManager.getInstance().isServiceMissing()) {
                            AppLog.debugWithThrowable(TAG, "MSG_SUCC_CONNECT isOTAMode():" + GattManager.getInstance().isServiceMissing(), null);
                            IDataUtils.freeLog(TAG, "MSG_SUCC_CONNECT isOTAMode():" + GattManager.getInstance().isServiceMissing(), false);
                            resetBleConnection();
                        } else {
                            AppLog.debugWithThrowable(TAG, "MSG_SUCC_CONNECT isFirstRxBleNormalMode:" + running, null);
                            IDataUtils.freeLog(TAG, "MSG_SUCC_CONNECT isFirstRxBleNormalMode:" + running, false);
                            mainHandler.postDelayed(() -> scheduleOta(), 3000L);
                        }
                    }
                    break;
                // arg1 holds the connection state from onDisconnected. Any queued transfer retry
                // is removed first, so doRx2831Update cannot start on a link that is gone.
                case MSG_DIS_CONNECT:
                    AppLog.debugWithThrowable(TAG, "MSG_DIS_CONNECT isRX2831PNeedUpdate:" + rx2831NeedUpdate + " rx2831POtaState:" + otaState + " msg.arg1:" + msg.arg1 + " isFirstRxBleNormalMode:" + running, null);
                    IDataUtils.freeLog(TAG, "MSG_DIS_CONNECT isRX2831PNeedUpdate:" + rx2831NeedUpdate + " rx2831POtaState:" + otaState + " msg.arg1:" + msg.arg1 + " isFirstRxBleNormalMode:" + running, false);
                    if (rx2831Handler != null && rx2831Handler.hasMessages(MSG_RX_RETRY_OTA)) {
                        rx2831Handler.removeMessages(MSG_RX_RETRY_OTA);
                    }
                    if (running) {
                        // This drop is expected after the flash start. The state becomes
                        // FLASH_START_RESCAN and the RX is reconnected: by cached MAC after 2 s
                        // when the firmware is new enough, otherwise by a name scan with the 60 s
                        // scan timeout.
                        if (rx2831NeedUpdate && otaState == RX_OTA_STATE_FLASH_START) {
                            AppLog.debugWithThrowable(TAG, "----enter rx 2831 re scan----", null);
                            IDataUtils.freeLog(TAG, "----enter rx 2831 re scan----", false);
                            isRxScanning = false;
                            String rxBleName = getRxBleName();
                            if (StringUtils2.isEmpty(rxBleName)) {
                                sendBleError("----enter rx 2831 re scan---- bleName is Empty");
                                return;
                            }
                            otaState = RX_OTA_STATE_FLASH_START_RESCAN;
                            if (!isFirmwareTooOld() && !StringUtils2.isEmpty(getMacAddress())) {
                                mainHandler.postDelayed(() -> startRxConnectTimeout(getMacAddress()), 2000L);
                            } else {
                                GattManager.getInstance().scanWithFilter(rxBleName, rxScanCallback);
                                mainHandler.removeMessages(MSG_DIS_SCAN);
                                mainHandler.sendEmptyMessageDelayed(MSG_DIS_SCAN, RX_2831P_SCAN_TIME_OUT);
                            }
                        } else if (otaState == RX_OTA_STATE_PATCH_TRANS_DONE) {
                            isRxScanning = false;
                            AppLog.debugWithThrowable(TAG, "----rx2831POtaState:----4", null);
                            IDataUtils.freeLog(TAG, "----rx2831POtaState:----4", false);
                            mainHandler.postDelayed(() -> {
                                mainHandler.removeMessages(MSG_DIS_SCAN);
                                String rxBleName = getRxBleName();
                                if (StringUtils2.isEmpty(rxBleName)) {
                                    sendBleError("----rx2831POtaState:----4 bleName is Empty");
                                    return;
                                }
                                otaState = RX_OTA_STATE_PATCH_TRANS_DONE_RESET;
                                if (!isFirmwareTooOld() && !StringUtils2.isEmpty(getMacAddress())) {
                                    mainHandler.postDelayed(() -> startRxConnectTimeout(getMacAddress()), 2000L);
                                } else {
                                    GattManager.getInstance().scanWithFilter(rxBleName, rxScanCallback);
                                    mainHandler.sendEmptyMessageDelayed(MSG_DIS_SCAN, RX_2831P_SCAN_TIME_OUT);
                                }
                            }, 1000L);
                        } else {
                            otaState = RX_OTA_STATE_IDLE;
                            sendBleError("rx2831POtaState state error:" + msg.arg1);
                        }
                    } else {
                        // Before scheduleOta, arg1 equal to MSG_DIS_CONNECT is treated as a BLE
                        // error. Any other drop reconnects the RX link so that MSG_SUCC_CONNECT
                        // can start scheduleOta.
                        if (msg.arg1 == MSG_DIS_CONNECT) {
                            sendBleError("msg.arg1 == MSG_DIS_CONNECT");
                        } else {
                            isRxScanning = false;
                            String rxBleName = getRxBleName();
                            if (StringUtils2.isEmpty(rxBleName)) {
                                sendBleError("isFirstRxBleNormalMode:false blename is empty");
                                return;
                            }
                            if (!isFirmwareTooOld() && !StringUtils2.isEmpty(getMacAddress())) {
                                mainHandler.postDelayed(() -> startRxConnectTimeout(getMacAddress()), 2000L);
                            } else {
                                mainHandler.sendEmptyMessageDelayed(MSG_DIS_SCAN, RX_2831P_SCAN_TIME_OUT);
                                GattManager.getInstance().scanWithFilter(rxBleName, rxScanCallback);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Per-chip progress keyed "0" to "5". OTA listeners store their progress value here, while
     * skipped or already-current chips store their full file length. REFRESH sums the values.
     */
    public final ConcurrentHashMap<String, Long> progressMap = new ConcurrentHashMap<>();

    /**
     * Chips chosen by collectUpdateList, keyed like chiperVersionMap. rebootDevices and
     * updateMainVersion also work from this map.
     */
    public final Map<String, K1DeviceOta> needUpdateList = new HashMap<>();

    /**
     * Delay before the next TX connect; see ASYNC_TX_BLE_SCAN.
     */
    public int retryDelay = 500;

    /**
     * Set by scheduleOta and read by REFRESH for the 15-minute log. 0 means not started, and -1
     * means already logged.
     */
    public long otaStartTime = 0L;

    /**
     * Set by abortOtaAndReset and cleared by startOta and scheduleOta. Version callbacks return
     * early and the error paths do nothing once it is set, so only the first failure after a start
     * reaches the callback.
     */
    public boolean cancelled = false;

    public int retryState = RETRY_STATE_IDLE;

    /**
     * Index into otherChipList. It is advanced when a chip is up to date or reports status 1 in
     * chipOtaListener.onEvent.
     */
    public int chipCursor = 0;

    /**
     * Entries split out of needUpdateList by prepareUpdateList under keys "1", "2" and "4". Each
     * is null when that chip needs no update.
     */
    public K1DeviceOta tx1Ota = null;
    public K1DeviceOta tx2Ota = null;
    public K1DeviceOta rx2831Ota = null;

    /**
     * Compares TX1's reported firmware with the config's TX_2831 entry. If an update is needed,
     * MSG_OTA_BLE_PREPARE goes to tx1Handler, which leads to startTxBroadcast. Otherwise TX1
     * counts as done with its full file size in progressMap, and TX2's check starts here because
     * the TX1 connect path that would start it is skipped.
     */
    public ResultCallback tx1VersionCallback = new ResponseResultImpl<DeviceInfoResult>(DeviceInfoResult.class) {
        @Override
        public void onResult(DeviceInfoResult deviceInfoResult) {
            String logTx1CheckMsg = "IResponseResultCallback_Tx1 onResult:" + deviceInfoResult.toString() + " isOTAError:" + cancelled;
            AppLog.debugWithThrowable(TAG, logTx1CheckMsg, null);
            IDataUtils.freeLog(TAG, logTx1CheckMsg, false);
            if (cancelled) return;
            String fwVTx1 = deviceInfoResult.getFwVer();
            K1DeviceOta ota = deviceOtaMap.get("TX_2831");
            if (null == ota) {
                String logVersionFailMsg = "deviceOtaList not contain K1DeviceOta.TYPE_TX1";
                AppLog.error(TAG, logVersionFailMsg);
                IDataUtils.freeLog(TAG, logVersionFailMsg, false);
                sendErrorMsg(logVersionFailMsg);
                return;
            }
            String verTx1 = getFixedVersion(ota.getVer());
            String logTx1VersionMsg = "TX1: fwV:" + fwVTx1 + " ver:" + verTx1;
            DebugLog.debugWithTag(TAG, logTx1VersionMsg);
            IDataUtils.freeLog(TAG, logTx1VersionMsg, false);
            // compareToIgnoreCase works character by character, so the update branch is taken
            // whenever the getFixedVersion value sorts above the reported string.
            if (verTx1.compareToIgnoreCase(fwVTx1) > 0) {
                if (null != tx1Handler && null != tx1Ota) {
                    Message message = tx1Handler.obtainMessage();
                    message.what = MSG_OTA_BLE_PREPARE;
                    message.arg1 = 1;
                    message.obj = tx1Ota;
                    tx1Handler.sendMessage(message);
                    return;
                }
                sendErrorMsg("on result null != tx2831Handle1 && null != tx1Ota is false");
            } else {
                File file = new File(FileUtils.getOtaDir() + ota.getFileName());
                progressMap.put(String.valueOf(1), file.length());
                Message message = mainHandler.obtainMessage();
                message.what = MSG_CHIP_OTA_TRANS_SUCC;
                message.arg1 = 1;
                mainHandler.sendMessage(message);
                if (null != tx2Ota && !cancelled) {
                    sendMsgTx(2);
                }
            }
        }

        // When the query itself fails, the cached TX1 info from DeviceInfoCache is used in its
        // place, with the same decision as onResult. Without a cached entry the update fails.
        @Override
        public void onError(String error, String errorCode) {
            String logDeviceFailMsg = "doMsgCheckVerInfo appK1InquiryDeviceInfo onError code=" + error + ",info=" + errorCode;
            AppLog.errorWithThrowable(TAG, logDeviceFailMsg, null);
            IDataUtils.freeLog(TAG, logDeviceFailMsg, false);
            if (cancelled) return;
            if (null != DeviceInfoCache.getInstance().getDeviceInfo1()) {
                String fwVTx1 = DeviceInfoCache.getInstance().getDeviceInfo1().getFwVer();
                K1DeviceOta ota = deviceOtaMap.get("TX_2831");
                if (null == ota) {
                    String logVersionFailMsg = "deviceOtaList not contain K1DeviceOta.TYPE_TX1";
                    AppLog.error(TAG, logVersionFailMsg);
                    IDataUtils.freeLog(TAG, logVersionFailMsg, false);
                    sendErrorMsg(logVersionFailMsg);
                    return;
                }
                String verTx1 = getFixedVersion(ota.getVer());
                String logTx1VersionMsg = "TX1: fwV:" + fwVTx1 + " ver:" + verTx1;
                DebugLog.debugWithTag(TAG, logTx1VersionMsg);
                IDataUtils.freeLog(TAG, logTx1VersionMsg, false);
                if (verTx1.compareToIgnoreCase(fwVTx1) > 0) {
                    if (null != tx1Handler && null != tx1Ota) {
                        Message message = tx1Handler.obtainMessage();
                        message.what = MSG_OTA_BLE_PREPARE;
                        message.arg1 = 1;
                        message.obj = tx1Ota;
                        tx1Handler.sendMessage(message);
                        return;
                    }
                    sendErrorMsg("on error null != tx2831Handle1 && null != tx1Ota is false");
                } else {
                    File file = new File(FileUtils.getOtaDir() + ota.getFileName());
                    progressMap.put(String.valueOf(1), file.length());
                    Message message = mainHandler.obtainMessage();
                    message.what = MSG_CHIP_OTA_TRANS_SUCC;
                    message.arg1 = 1;
                    mainHandler.sendMessage(message);
                    if (null != tx2Ota && !cancelled) {
                        sendMsgTx(2);
                    }
                }
            } else {
                sendErrorMsg("getTx1Info() == null");
            }
        }
    };

    /**
     * Same decision for TX2, except that the prepare message is delayed 200 ms. The no-update
     * branch starts nothing further, since TX2 is the last TX chip.
     */
    public ResultCallback tx2VersionCallback = new ResponseResultImpl<DeviceInfoResult>(DeviceInfoResult.class) {
        @Override
        public void onResult(DeviceInfoResult deviceInfoResult) {
            String logTx2CheckMsg = "mCheckVersionResultCallback_Tx2 onResult:" + deviceInfoResult.toString() + " isOTAError:" + cancelled;
            AppLog.debugWithThrowable(TAG, logTx2CheckMsg, null);
            IDataUtils.freeLog(TAG, logTx2CheckMsg, false);
            if (cancelled) return;
            String fwVTx2 = deviceInfoResult.getFwVer();
            K1DeviceOta ota = deviceOtaMap.get("TX_2831");
            if (null == ota) {
                String logVersionFailMsg = "deviceOtaList not contain K1DeviceOta.TYPE_TX2";
                AppLog.error(TAG, logVersionFailMsg);
                IDataUtils.freeLog(TAG, logVersionFailMsg, false);
                sendErrorMsg(logVersionFailMsg);
                return;
            }
            String verTx2 = getFixedVersion(ota.getVer());
            String logTx2VersionMsg = "TX2: fwV:" + fwVTx2 + " ver:" + verTx2;
            DebugLog.debugWithTag(TAG, logTx2VersionMsg);
            IDataUtils.freeLog(TAG, logTx2VersionMsg, false);
            if (verTx2.compareToIgnoreCase(fwVTx2) > 0) {
                if (null != tx2Handler && null != tx2Ota) {
                    Message message = tx2Handler.obtainMessage();
                    message.what = MSG_OTA_BLE_PREPARE;
                    message.arg1 = 2;
                    message.obj = tx2Ota;
                    tx2Handler.sendMessageDelayed(message, 200L);
                    return;
                }
                sendErrorMsg("on result null != tx2831Handle2 && null != tx2Ota is false");
            } else {
                File file = new File(FileUtils.getOtaDir() + ota.getFileName());
                progressMap.put(String.valueOf(2), file.length());
                Message message = mainHandler.obtainMessage();
                message.what = MSG_CHIP_OTA_TRANS_SUCC;
                message.arg1 = 2;
                mainHandler.sendMessage(message);
            }
        }

        @Override
        public void onError(String error, String errorCode) {
            String logDeviceFailMsg = "doMsgCheckVerInfo appK1InquiryDeviceInfo onError code=" + error + ",info=" + errorCode;
            AppLog.errorWithThrowable(TAG, logDeviceFailMsg, null);
            IDataUtils.freeLog(TAG, logDeviceFailMsg, false);
            if (cancelled) return;
            if (null != DeviceInfoCache.getInstance().getDeviceInfo2()) {
                String fwVTx2 = DeviceInfoCache.getInstance().getDeviceInfo2().getFwVer();
                K1DeviceOta ota = deviceOtaMap.get("TX_2831");
                if (null == ota) {
                    String logVersionFailMsg = "deviceOtaList not contain K1DeviceOta.TYPE_TX2";
                    AppLog.error(TAG, logVersionFailMsg);
                    IDataUtils.freeLog(TAG, logVersionFailMsg, false);
                    sendErrorMsg(logVersionFailMsg);
                    return;
                }
                String verTx2 = getFixedVersion(ota.getVer());
                String logTx2VersionMsg = "TX2: fwV:" + fwVTx2 + " ver:" + verTx2;
                DebugLog.debugWithTag(TAG, logTx2VersionMsg);
                IDataUtils.freeLog(TAG, logTx2VersionMsg, false);
                if (verTx2.compareToIgnoreCase(fwVTx2) > 0) {
                    if (null != tx2Handler && null != tx2Ota) {
                        Message message = tx2Handler.obtainMessage();
                        message.what = MSG_OTA_BLE_PREPARE;
                        message.arg1 = 2;
                        message.obj = tx2Ota;
                        tx2Handler.sendMessageDelayed(message, 200L);
                        return;
                    }
                    sendErrorMsg("on error null != tx2831Handle2 && null != tx2Ota is false");
                } else {
                    File file = new File(FileUtils.getOtaDir() + ota.getFileName());
                    progressMap.put(String.valueOf(2), file.length());
                    Message message = mainHandler.obtainMessage();
                    message.what = MSG_CHIP_OTA_TRANS_SUCC;
                    message.arg1 = 2;
                    mainHandler.sendMessage(message);
                }
            } else {
                sendErrorMsg("getTx2Info() == null");
            }
        }
    };

    /**
     * Version results for the other chips and RX_2831, routed by the reported dev code: 0 BOX_MCU,
     * 3 RX_MCU, 4 RX_2831, 5 RX_DSP. Any other code is ignored and no further message is sent.
     */
    public ResultCallback mViewObserver = new ResponseResultImpl<DeviceInfoResult>(DeviceInfoResult.class) {

        @Override
        public void onResult(DeviceInfoResult deviceInfoResult) {
            String logRxCheckMsg = "IResponseResultCallback onResult:" + deviceInfoResult.toString() + " isOTAError:" + cancelled;
            AppLog.debugWithThrowable(TAG, logRxCheckMsg, null);
            IDataUtils.freeLog(TAG, logRxCheckMsg, false);
            if (cancelled) return;
            switch (deviceInfoResult.getDev()) {
                case 0: {
                    String fwVChg = deviceInfoResult.getFwVer();
                    K1DeviceOta ota = deviceOtaMap.get("BOX_MCU");
                    if (null == ota) {
                        String logDeviceNotMsg = "deviceOtaList not contain K1DeviceOta.TYPE_BOX_MCU";
                        AppLog.error(TAG, logDeviceNotMsg);
                        IDataUtils.freeLog(TAG, logDeviceNotMsg, false);
                        sendErrorMsg(logDeviceNotMsg);
                        return;
                    }
                    String verChg = getFixedVersion(ota.getVer());
                    String logChipCompareMsg = "fwV_chg:" + fwVChg + " ver_chg:" + verChg;
                    AppLog.debug(TAG, logChipCompareMsg);
                    IDataUtils.freeLog(TAG, logChipCompareMsg, false);
                    // Flashes the chip at chipCursor, the one whose check produced this result.
                    // The transfer runs on that chip's worker handler through doOtherChipUpdate.
                    if (verChg.compareToIgnoreCase(fwVChg) > 0) {
                        K1DeviceOta cursorUpdate = otherChipList.get(chipCursor);
                        sendOtherChipUpdate(cursorUpdate);
                    } else {
                        // Up to date: its file is marked fully sent, the cursor moves on to check
                        // the next chip, and this chip is counted as done, in that order.
                        File file = new File(FileUtils.getOtaDir() + ota.getFileName());
                        progressMap.put(String.valueOf(0), file.length());
                        chipCursor++;
                        mainHandler.sendEmptyMessage(MSG_TRIGGER_OTHER_CHIP_OTA);
                        Message message = mainHandler.obtainMessage();
                        message.what = MSG_CHIP_OTA_TRANS_SUCC;
                        message.arg1 = 0;
                        mainHandler.sendMessage(message);
                    }
                }
                break;
                case 3: {
                    String fwVRx1 = deviceInfoResult.getFwVer();
                    K1DeviceOta ota = deviceOtaMap.get("RX_MCU");
                    if (null == ota) {
                        String logDeviceNotMsg = "deviceOtaList not contain K1DeviceOta.TYPE_RX_MCU";
                        AppLog.error(TAG, logDeviceNotMsg);
                        IDataUtils.freeLog(TAG, logDeviceNotMsg, false);
                        sendErrorMsg(logDeviceNotMsg);
                        return;
                    }
                    String verRx1 = getFixedVersion(ota.getVer());
                    String logChipCompareMsg = "fwV_rx460:" + fwVRx1 + " ver_rx460:" + verRx1;
                    AppLog.debug(TAG, logChipCompareMsg);
                    IDataUtils.freeLog(TAG, logChipCompareMsg, false);
                    if (verRx1.compareToIgnoreCase(fwVRx1) > 0) {
                        K1DeviceOta cursorUpdate = otherChipList.get(chipCursor);
                        sendOtherChipUpdate(cursorUpdate);
                    } else {
                        File file = new File(FileUtils.getOtaDir() + ota.getFileName());
                        progressMap.put(String.valueOf(3), file.length());
                        chipCursor++;
                        mainHandler.sendEmptyMessage(MSG_TRIGGER_OTHER_CHIP_OTA);
                        Message message = mainHandler.obtainMessage();
                        message.what = MSG_CHIP_OTA_TRANS_SUCC;
                        message.arg1 = 3;
                        mainHandler.sendMessage(message);
                    }
                }
                break;
                case 4: {
                    String fwVRx2831 = deviceInfoResult.getFwVer();
                    K1DeviceOta ota = deviceOtaMap.get("RX_2831");
                    if (null == ota) {
                        String logVersionFailMsg = "deviceOtaList not contain K1DeviceOta.TYPE_RX_2831";
                        AppLog.errorWithThrowable(TAG, logVersionFailMsg, null);
                        IDataUtils.freeLog(TAG, logVersionFailMsg, false);
                        sendErrorMsg(logVersionFailMsg);
                        return;
                    }
                    String verRx2831 = getFixedVersion(ota.getVer());
                    String logVersionDispatchMsg = "fwV_2831P:" + fwVRx2831 + " ver_2831P:" + verRx2831;
                    AppLog.debug(TAG, logVersionDispatchMsg);
                    IDataUtils.freeLog(TAG, logVersionDispatchMsg, false);
                    // RX_2831 needs flashing. The code calls controlOtaStartOrStop(1, 1), enters
                    // FLASH_START, and lets MSG_RX_OTA release the link. The next MSG_DIS_CONNECT
                    // in FLASH_START continues the flow.
                    if (verRx2831.compareToIgnoreCase(fwVRx2831) > 0) {
                        if (null != rx2831Handler) {
                            controlOtaStartOrStop(1, 1);
                            otaState = RX_OTA_STATE_FLASH_START;
                            rx2831Handler.sendEmptyMessage(MSG_RX_OTA);
                        } else {
                            String logVersionFailedMsg = "null == rx2831Hanlder";
                            sendErrorMsg(logVersionFailedMsg);
                        }
                    } else {
                        // RX_2831 is current. Its file counts as sent, and
                        // MSG_RX2831_NO_NEED_UPDATE_PATCH goes on to the reboot.
                        File file = new File(FileUtils.getOtaDir() + ota.getFileName());
                        progressMap.put(String.valueOf(4), file.length());
                        Message message = mainHandler.obtainMessage();
                        message.what = MSG_RX2831_NO_NEED_UPDATE_PATCH;
                        message.arg1 = 4;
                        mainHandler.sendMessage(message);
                    }
                }
                break;
                case 5: {
                    String fwV8808C = deviceInfoResult.getFwVer();
                    K1DeviceOta ota = deviceOtaMap.get("RX_DSP");
                    if (null == ota) {
                        String logDspFailMsg = "deviceOtaList not contain K1DeviceOta.TYPE_RX_DSP";
                        AppLog.error(TAG, logDspFailMsg);
                        IDataUtils.freeLog(TAG, logDspFailMsg, false);
                        sendErrorMsg(logDspFailMsg);
                        return;
                    }
                    String ver8808C = getFixedVersion(ota.getVer());
                    String logDspVersionMsg = "fwV_8808C:" + fwV8808C + " ver_8808C:" + ver8808C;
                    AppLog.debug(TAG, logDspVersionMsg);
                    IDataUtils.freeLog(TAG, logDspVersionMsg, false);
                    if (ver8808C.compareToIgnoreCase(fwV8808C) > 0) {
                        K1DeviceOta cursorUpdate = otherChipList.get(chipCursor);
                        sendOtherChipUpdate(cursorUpdate);
                    } else {
                        File file = new File(FileUtils.getOtaDir() + ota.getFileName());
                        progressMap.put(String.valueOf(5), file.length());
                        chipCursor++;
                        mainHandler.sendEmptyMessage(MSG_TRIGGER_OTHER_CHIP_OTA);
                        Message message = mainHandler.obtainMessage();
                        message.what = MSG_CHIP_OTA_TRANS_SUCC;
                        message.arg1 = 5;
                        mainHandler.sendMessage(message);
                    }
                }
                break;
                default:
                    break;
            }
        }

        @Override
        public void onError(String error, String errorCode) {
            // Unlike the TX callbacks there is no cached fallback, so any query failure ends the
            // update.
            String logDeviceFailMsg = "doMsgCheckVerInfo appK1InquiryDeviceInfo onError code=" + error + ",info=" + errorCode;
            AppLog.errorWithThrowable(TAG, logDeviceFailMsg, null);
            IDataUtils.freeLog(TAG, logDeviceFailMsg, false);
            sendErrorMsg(logDeviceFailMsg);
        }
    };

    /**
     * Result of queryK1Value asking TX1 to open its BLE side. Success needs the response code
     * "000" and an inner errCode of 0. Then TX1 is connected directly when its address is already
     * known from an earlier scan, or scanned for after 1 s.
     */
    public ResultCallback tx1OpenCallback = new ResultCallback() {
        @Override
        public void onError(int errorCode) {
            AppLog.errorWithThrowable(TAG, "Open TX BleBroadcast error：TX1 errorCode:" + errorCode, null);
            IDataUtils.freeLog(TAG, "Open TX BleBroadcast error：TX1 errorCode:" + errorCode, false);
            sendTxOpenEvent(1, 0);
            sendErrorMsg("Open TX BleBroadcast error：TX1 errorCode:" + errorCode);
        }

        @Override
        public void onResult(ResponseBean responseBean) {
            AppLog.debugWithThrowable(TAG, "Open TX BleBroadcast SUCCESS：TX1 result:" + responseBean.toString(), null);
            IDataUtils.freeLog(TAG, "Open TX BleBroadcast SUCCESS：TX1 result:" + responseBean.toString(), false);
            BaseBean baseBean = JSON.parseObject(responseBean.getData(), BaseBean.class);
            AppLog.debugWithThrowable(TAG, "BaseBean:" + JSON.toJSONString(baseBean), null);
            // A response whose data does not parse as BaseBean counts as a failure, the same as a
            // non-zero code.
            if (null == baseBean || !responseBean.getErrCode().equals("000") || baseBean.getErrCode() != 0) {
                String error = responseBean.toString();
                AppLog.errorWithThrowable(TAG, "Open TX BleBroadcast error：TX1 errorCode:" + error, null);
                IDataUtils.freeLog(TAG, "Open TX BleBroadcast error：TX1 errorCode:" + error, false);
                sendTxOpenEvent(1, 0);
                sendErrorMsg("Open TX BleBroadcast error：TX1 errorCode:" + error);
                return;
            }
            sendTxOpenEvent(1, 1);
            if (null == txAddressMap.get("TX1")) {
                onOpenTxBle(1);
            } else {
                connectTxDevice(tx1Ota, 1);
            }
        }
    };

    /**
     * TX2 counterpart of tx1OpenCallback with the same success rule.
     */
    public ResultCallback tx2OpenCallback = new ResultCallback() {
        @Override
        public void onError(int errorCode) {
            AppLog.errorWithThrowable(TAG, "Open TX BleBroadcast error：TX2 errorCode:" + errorCode, null);
            IDataUtils.freeLog(TAG, "Open TX BleBroadcast error：TX2 errorCode:" + errorCode, false);
            sendTxOpenEvent(2, 0);
            sendErrorMsg("Open TX BleBroadcast error：TX2 errorCode:" + errorCode);
        }

        @Override
        public void onResult(ResponseBean responseBean) {
            AppLog.debugWithThrowable(TAG, "Open TX BleBroadcast SUCCESS：TX2 result:" + responseBean.toString(), null);
            IDataUtils.freeLog(TAG, "Open TX BleBroadcast SUCCESS：TX2 result:" + responseBean.toString(), false);
            BaseBean baseBean = JSON.parseObject(responseBean.getData(), BaseBean.class);
            AppLog.debugWithThrowable(TAG, "BaseBean:" + JSON.toJSONString(baseBean), null);
            if (null == baseBean || !responseBean.getErrCode().equals("000") || baseBean.getErrCode() != 0) {
                String error = responseBean.toString();
                AppLog.errorWithThrowable(TAG, "Open TX BleBroadcast error：TX2 errorCode:" + error, null);
                IDataUtils.freeLog(TAG, "Open TX BleBroadcast error：TX2 errorCode:" + error, false);
                sendTxOpenEvent(2, 0);
                sendErrorMsg("Open TX BleBroadcast error：TX2 errorCode:" + error);
                return;
            }
            sendTxOpenEvent(2, 1);
            if (null == txAddressMap.get("TX2")) {
                onOpenTxBle(2);
            } else {
                connectTxDevice(tx2Ota, 2);
            }
        }
    };

    /**
     * Installed as each TX client's discovery listener, and reruns startTxBroadcast for that TX
     * chip.
     */
    public ActionCallback tx1RetryTask = () -> retryTx1Connect();
    public ActionCallback tx2RetryTask = () -> retryTx2Connect();

    public final Object tx1ScanLock = new Object();

    /**
     * Matches scan results by exact name against chiperVersionMap "1". The first match cancels the
     * scan timeout, stores the address and queues ASYNC_TX_BLE_SCAN. The null check under
     * tx1ScanLock turns later duplicate results into no-ops.
     */
    public DeviceScanCallback tx1ScanCallback = new DeviceScanCallback() {
        @Override
        public void onError(int errorCode) {
            String errorScanMsg = "TX start Scan error：TX1 errorCode:" + errorCode;
            AppLog.errorWithThrowable(TAG, errorScanMsg, null);
            IDataUtils.freeLog(TAG, errorScanMsg, false);
            mainHandler.removeMessages(TX1_SCAN_TIME_OUT);
            sendErrorMsg(errorScanMsg);
        }

        @Override
        public void onResult(BluetoothDevice device, int rssi, String scanData) {
            DebugLog.debugWithTag(TAG, "ble onResult rssi=" + rssi + ", device=" + device.toString() + ", name=" + device.getName() + " txStr:1");
            String txBleName = chiperVersionMap.get(String.valueOf(1)).getBleName();
            if (device.getName().equals(txBleName)) {
                mainHandler.removeMessages(TX1_SCAN_TIME_OUT);
                synchronized (tx1ScanLock) {
                    AppLog.debugWithThrowable(TAG, "enter TX1ScanResultListener", null);
                    if (null == txAddressMap.get("TX1")) {
                        String logStartTxScanMsg = "enter TX1ScanResultListener:" + txBleName;
                        AppLog.debugWithThrowable(TAG, logStartTxScanMsg, null);
                        IDataUtils.freeLog(TAG, logStartTxScanMsg, false);
                        txAddressMap.put("TX1", device.getAddress());
                        Message message = mainHandler.obtainMessage();
                        message.what = ASYNC_TX_BLE_SCAN;
                        message.arg1 = 1;
                        mainHandler.sendMessage(message);
                    }
                }
            }
        }
    };

    public final Object tx2ScanLock = new Object();

    /**
     * TX2 counterpart of tx1ScanCallback, matching chiperVersionMap "2".
     */
    public DeviceScanCallback tx2ScanCallback = new DeviceScanCallback() {
        @Override
        public void onError(int errorCode) {
            String errorScanMsg = "TX start Scan error：TX2 errorCode:" + errorCode;
            AppLog.errorWithThrowable(TAG, errorScanMsg, null);
            IDataUtils.freeLog(TAG, errorScanMsg, false);
            mainHandler.removeMessages(TX2_SCAN_TIME_OUT);
            sendErrorMsg(errorScanMsg);
        }

        @Override
        public void onResult(BluetoothDevice device, int rssi, String scanData) {
            DebugLog.debugWithTag(TAG, "ble onResult rssi=" + rssi + ", device=" + device.toString() + ", name=" + device.getName() + " txStr:2");
            String txBleName = chiperVersionMap.get(String.valueOf(2)).getBleName();
            if (device.getName().equals(txBleName)) {
                mainHandler.removeMessages(TX2_SCAN_TIME_OUT);
                synchronized (tx2ScanLock) {
                    AppLog.debugWithThrowable(TAG, "enter TX2ScanResultListener", null);
                    if (null == txAddressMap.get("TX2")) {
                        String logStartTxScanMsg = "enter TX2ScanResultListener:" + txBleName;
                        AppLog.debugWithThrowable(TAG, logStartTxScanMsg, null);
                        IDataUtils.freeLog(TAG, logStartTxScanMsg, false);
                        txAddressMap.put("TX2", device.getAddress());
                        Message message = mainHandler.obtainMessage();
                        message.what = ASYNC_TX_BLE_SCAN;
                        message.arg1 = 2;
                        mainHandler.sendMessage(message);
                    }
                }
            }
        }
    };

    public ConnectionListener tx1BleCallback = new ConnectionListener() {

        @Override
        public void connected() {
            tx1Client.resetRetry(true);
            mainHandler.removeMessages(TX1_CONN_TIME_OUT);
            AppLog.debugWithThrowable(TAG, "TX ble connect success txIndex 1", null);
            IDataUtils.freeLog(TAG, "TX ble connect success txIndex:1", false);
            String address = txAddressMap.get("TX1");
            tx1Ota.setAddress(address);
            Message message = tx1Handler.obtainMessage();
            message.what = MSG_OTA_BLE_CONNECT;
            message.obj = tx1Ota;
            message.arg1 = 1;
            tx1Handler.sendMessageDelayed(message, 2000L);
            sendTxConnectedEvent(1);
            if (tx2Ota != null) {
                sendMsgTx(2);
            }
        }

        @Override
        public void onError(int errorCode) {
            mainHandler.removeMessages(TX1_CONN_TIME_OUT);
            if (!tx1Patched) {
                AppLog.errorWithThrowable(TAG, "TX BLE CONNECT ERROR：TX1 errorCode:" + errorCode + " isTX1PatchTransfered:" + tx1Patched + " isRetry():" + tx1Client.isRetrying(), null);
                IDataUtils.freeLog(TAG, "TX BLE CONNECT ERROR：TX1 errorCode:" + errorCode + " isTX1PatchTransfered:" + tx1Patched + " isRetry():" + tx1Client.isRetrying(), false);
            }
            if (!tx1Patched && tx1Client.isRetrying()) {
                sendTxConnectErrorEvent(1, errorCode);
                sendErrorMsg("TX BLE CONNECT ERROR：TX1 errorCode:" + errorCode + " isTX1PatchTransfered:" + tx1Patched + " isRetry():" + tx1Client.isRetrying());
            }
        }
    };

    public ConnectionListener tx2BleCallback = new ConnectionListener() {

        @Override
        public void connected() {
            tx2Client.resetRetry(true);
            mainHandler.removeMessages(TX2_CONN_TIME_OUT);
            AppLog.debugWithThrowable(TAG, "TX ble connect success txIndex:2", null);
            IDataUtils.freeLog(TAG, "TX ble connect success txIndex:2", false);
            String address = txAddressMap.get("TX2");
            tx2Ota.setAddress(address);
            Message message = tx2Handler.obtainMessage();
            message.what = MSG_OTA_BLE_CONNECT;
            message.obj = tx2Ota;
            message.arg1 = 2;
            tx2Handler.sendMessageDelayed(message, 2000L);
            sendTxConnectedEvent(2);
        }

        @Override
        public void onError(int errorCode) {
            mainHandler.removeMessages(TX2_CONN_TIME_OUT);
            if (!tx2Patched) {
                AppLog.errorWithThrowable(TAG, "TX BLE CONNECT ERROR：TX2 errorCode:" + errorCode + " isTX2PatchTransfered:" + tx2Patched + " isRetry():" + tx2Client.isRetrying(), null);
                IDataUtils.freeLog(TAG, "TX BLE CONNECT ERROR：TX2 errorCode:" + errorCode, false);
            }
            if (!tx2Patched && tx2Client.isRetrying()) {
                sendTxConnectErrorEvent(2, errorCode);
                sendErrorMsg("TX BLE CONNECT ERROR：TX2 errorCode:" + errorCode);
            }
        }
    };

    /**
     * Shared listener for the BOX_MCU, RX_MCU and RX_DSP transfers. It knows which chip is active
     * only through chipIndex and otaVersion, which doOtherChipUpdate sets before each start.
     */
    public OtaManager.OtaListener chipOtaListener = new OtaManager.OtaListener() {

        @Override
        public void onProgress(int progress, int total) {
            DebugLog.debugWithTag(TAG, "chip " + chipIndex + " ota onProgress progress:" + progress + " total:" + total);
            progressMap.put(chipIndex, (long) progress);
        }

        @Override
        public void onError(int code, String info) {
            String logUpdateErrorMsg = "ota onError code:" + code + " info:" + info;
            AppLog.errorWithThrowable(TAG, logUpdateErrorMsg, null);
            IDataUtils.freeLog(TAG, logUpdateErrorMsg, false);
            sendOtaFailureEvent(Integer.parseInt(chipIndex), otaVersion);
            sendErrorMsg(logUpdateErrorMsg);
        }

        @Override
        public void onStatusChanged(int status) {
            DebugLog.debugWithTag(TAG, "ota onStatus:" + status);
            // Status 5 only sends the success event. Advancing to the next chip happens in
            // onEvent.
            if (5 == status) {
                sendOtaSuccessEvent(Integer.parseInt(chipIndex), otaVersion);
            }
        }

        @Override
        public void onEvent(int chip, int status, String msg) {
            String logBypassMsg = "onOTACheckStatus chip:" + chip + " status:" + status + " msg:" + msg;
            AppLog.debugWithThrowable(TAG, logBypassMsg, null);
            IDataUtils.freeLog(TAG, logBypassMsg, false);
            GattManager.getInstance().setOtaListener(null);
            if (status == 1) {
                // move on to the next chip before reporting this one as transferred
                chipCursor++;
                mainHandler.sendEmptyMessage(MSG_TRIGGER_OTHER_CHIP_OTA);
                Message message = mainHandler.obtainMessage();
                message.what = MSG_CHIP_OTA_TRANS_SUCC;
                message.arg1 = toDevType(chip);
                mainHandler.sendMessageDelayed(message, 200L);
            } else {
                sendErrorMsg(logBypassMsg);
            }
        }

        @Override
        public void onTransferProgress(int chip, int mode) {
            String logControlMsg = "onOTACOntrol chip:" + chip + " mode:" + mode;
            AppLog.debugWithThrowable(TAG, logControlMsg, null);
            IDataUtils.freeLog(TAG, logControlMsg, false);
            if (mode == 0) {
                sendChipInfoEvent(chip);
            } else {
                sendChipResultEvent(chip, mode);
            }
            if (mode != 0) {
                sendErrorMsg(logControlMsg);
            }
        }

        @Override
        public void onFirmwareInfo(FirmwareInfo firmwareInfo) {
            DebugLog.debugWithTag(TAG, "ota onRemoteStatusReceived progress:" + firmwareInfo);
        }
    };

    public IBleNotifyListener bleNotifyListener = new IBleNotifyListener() {
        @Override
        public void onStateChange(RXInOutStatusResult result) {
            String logBleNotifyMsg = "RXInOutStatusResult: " + result.getStatus();
            AppLog.error(TAG, logBleNotifyMsg);
            IDataUtils.freeLog(TAG, logBleNotifyMsg, false);
            if ((needUpdateCount > 0 || GattManager.getInstance().isServiceMissing()) && result.getStatus() == 0) {
                sendErrorMsg(logBleNotifyMsg, String.valueOf(MSG_RX_STATUS_CHANGED));
            }
        }
    };

    /**
     * Turns GATT connection changes into MSG_SUCC_CONNECT and MSG_DIS_CONNECT. Removing any queued
     * copy first leaves at most one of each pending, and the RX connect timeout is cleared either
     * way.
     */
    public ConnectionStateListener bleConnectStateListener = new ConnectionStateListener() {
        @Override
        public void onConnected() {
            String connectStr = "设备已连接";
            DebugLog.debugWithTag(TAG, connectStr);
            IDataUtils.freeLog(TAG, connectStr, false);
            mainHandler.removeMessages(MSG_RX_CONNECT_TIME_OUT);
            mainHandler.removeMessages(MSG_SUCC_CONNECT);
            mainHandler.sendEmptyMessage(MSG_SUCC_CONNECT);
        }

        @Override
        public void onDisconnected(int conState, int subConState) {
            String connectRemoveStr = "设备已断开";
            DebugLog.debugWithTag(TAG, connectRemoveStr);
            IDataUtils.freeLog(TAG, connectRemoveStr, false);
            mainHandler.removeMessages(MSG_RX_CONNECT_TIME_OUT);
            mainHandler.removeMessages(MSG_DIS_CONNECT);
            Message message = mainHandler.obtainMessage();
            message.what = MSG_DIS_CONNECT;
            message.arg1 = conState;
            mainHandler.sendMessage(message);
        }
    };

    public DeviceScanCallback rxScanCallback = new DeviceScanCallback() {
        @Override
        public void onError(int errorCode) {
            String logRxScanErrorMsg = "RX 重连 失败 in start scan errorCode:" + errorCode;
            AppLog.error(TAG, logRxScanErrorMsg);
            IDataUtils.freeLog(TAG, logRxScanErrorMsg, false);
            mainHandler.removeMessages(MSG_DIS_SCAN);
            mainHandler.sendEmptyMessage(MSG_DIS_SCAN);
        }

        @Override
        public void onResult(BluetoothDevice device, int rssi, String scanData) {
            DebugLog.debugWithTag(TAG, "onResult device name " + device.getName() + "--mac " + device.getAddress());
            synchronized (rxScanLock) {
                String rxBleName = getRxBleName();
                if (StringUtils2.isEmpty(rxBleName)) {
                    sendBleError("onResult device name " + device.getName() + "--mac " + device.getAddress() + " bleName is empty");
                    return;
                }
                if (device.getName().equalsIgnoreCase(rxBleName) && !isRxScanning) {
                    isRxScanning = true;
                    mainHandler.removeMessages(MSG_DIS_SCAN);
                    IDataUtils.freeLog(TAG, "RX ble scan succ", false);
                    Message message = mainHandler.obtainMessage(MSG_RX_SUCC_SCAN);
                    message.obj = device.getAddress();
                    mainHandler.sendMessage(message);
                }
            }
        }
    };

    /**
     * True while main-version writes are in flight. Write callbacks ignore their results once it
     * is false, for example after an error.
     */
    public boolean isUpdatingMainVesion = false;

    /**
     * Checks a chip's version before writing the main version. When the reported firmware is at
     * least the needUpdateList target for that dev, mainVersion is written and the acknowledgement
     * is counted via MAIN_VERSION_RETRY. A lower firmware, or any write or query error, clears the
     * flag and fails the update.
     */
    public ResultCallback checkMainVersionCallback = new ResponseResultImpl<DeviceInfoResult>(DeviceInfoResult.class) {
        @Override
        public void onResult(DeviceInfoResult deviceInfoResult) {
            String logMainVersionMsg = "mCheckMainVersionResultCallback onResult:" + deviceInfoResult.toString() + " isUpdatingMainVesion:" + isUpdatingMainVesion;
            AppLog.debugWithThrowable(TAG, logMainVersionMsg, null);
            IDataUtils.freeLog(TAG, logMainVersionMsg, false);
            if (isUpdatingMainVesion) {
                String fwVer = deviceInfoResult.getFwVer();
                int dev = deviceInfoResult.getDev();
                if (fwVer.compareToIgnoreCase(needUpdateList.get(String.valueOf(dev)).getVer()) >= 0) {
                    GattManager.getInstance().sendK1File(dev, mainVersion, new ResponseResultImpl<BaseBean>(BaseBean.class) {
                        @Override
                        public void onResult(BaseBean resultBean) {
                            String logMainVersionSuccessMsg = "appK1SetMainFirmwareVersion onResult:" + resultBean.toString() + " isUpdatingMainVesion:" + isUpdatingMainVesion;
                            AppLog.debugWithThrowable(TAG, logMainVersionSuccessMsg, null);
                            IDataUtils.freeLog(TAG, logMainVersionSuccessMsg, false);
                            if (isUpdatingMainVesion) {
                                mainHandler.sendEmptyMessage(MAIN_VERSION_RETRY);
                            }
                        }

                        @Override
                        public void onError(String error, String errorCode) {
                            String logMainVersionErrorMsg = "appK1SetMainFirmwareVersion error code:" + error + " info" + errorCode;
                            AppLog.errorWithThrowable(TAG, logMainVersionErrorMsg, null);
                            IDataUtils.freeLog(TAG, logMainVersionErrorMsg, false);
                            isUpdatingMainVesion = false;
                            sendErrorMsg(logMainVersionErrorMsg);
                        }
                    });
                } else {
                    String logVersionLowMsg = "mCheckMainVersionResultCallback 芯片版本号小于服务器版本";
                    AppLog.errorWithThrowable(TAG, logVersionLowMsg, null);
                    IDataUtils.freeLog(TAG, logVersionLowMsg, false);
                    isUpdatingMainVesion = false;
                    sendErrorMsg(logVersionLowMsg);
                }
            }
        }

        @Override
        public void onError(String error, String errorCode) {
            String logMainVersionErrorMsg = "mCheckMainVersionResultCallback error code:" + error + " info" + errorCode;
            AppLog.errorWithThrowable(TAG, logMainVersionErrorMsg, null);
            IDataUtils.freeLog(TAG, logMainVersionErrorMsg, false);
            isUpdatingMainVesion = false;
            sendErrorMsg(logMainVersionErrorMsg);
        }
    };

    private K1OtaManager() {
    }

    /**
     * Holder idiom: INSTANCE is built when this nested class is first initialized, and the JVM
     * runs that initialization exactly once.
     */
    public static class SingletonHolder {
        public static final K1OtaManager INSTANCE = new K1OtaManager();

        public static K1OtaManager getInstance() {
            return INSTANCE;
        }
    }

    public static K1OtaManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Called by a TX1 discovery-listener retry: asks TX1 to open its BLE side again, starting the
     * TX1 connect path over.
     */
    private void retryTx1Connect() {
        String logRetryMsg = "TX Ble Retry CallBack txIndex:1";
        AppLog.debugWithThrowable(TAG, logRetryMsg, null);
        IDataUtils.freeLog(TAG, logRetryMsg, false);
        startTxBroadcast(tx1Ota, 1);
    }

    private void retryTx2Connect() {
        String logRetryMsg = "TX Ble Retry CallBack txIndex:2";
        AppLog.debugWithThrowable(TAG, logRetryMsg, null);
        IDataUtils.freeLog(TAG, logRetryMsg, false);
        startTxBroadcast(tx2Ota, 2);
    }

    /**
     * Creates the TX1 client on first use, with retries reset and the retry task installed. It
     * then scans by TX1's name and arms the 60 s scan timeout, which the first matching result
     * cancels.
     */
    private void startTx1Scan() {
        if (null == tx1Client) {
            tx1Client = new BleGattManager(context);
            tx1Client.resetRetry(false);
            tx1Client.setDiscoveryListener(tx1RetryTask);
        }
        tx1Client.startScanDefault(getTx1BleName(), tx1ScanCallback);
        mainHandler.sendEmptyMessageDelayed(TX1_SCAN_TIME_OUT, RX_2831P_SCAN_TIME_OUT);
    }

    /**
     * TX2 counterpart of startTx1Scan.
     */
    private void startTx2Scan() {
        if (null == tx2Client) {
            tx2Client = new BleGattManager(context);
            tx2Client.resetRetry(false);
            tx2Client.setDiscoveryListener(tx2RetryTask);
        }
        tx2Client.startScanDefault(getTx2BleName(), tx2ScanCallback);
        mainHandler.sendEmptyMessageDelayed(TX2_SCAN_TIME_OUT, RX_2831P_SCAN_TIME_OUT);
    }

    /**
     * Entry point. Registers the connection and notify listeners, stores the inputs, then picks a
     * start: an RX link with the expected service runs scheduleOta now. A link missing that
     * service is dropped so MSG_DIS_CONNECT can reconnect. Without a link an RX name scan starts,
     * guarded by the 60 s timeout.
     */
    public void startOta(Context context, File configFile, Map<String, ChiperVersion> chiperVersionMap, OtaCallback callback) {
        registerBleConnectStatusListener();
        cancelled = false;
        isUpdatingMainVesion = false;
        this.chiperVersionMap = chiperVersionMap;
        this.context = context;
        this.callback = callback;
        this.configFile = configFile;
        // Kept false so that the first RX connection is handled as link setup, not as an RX_2831
        // step.
        running = false;
        String logServiceMsg = "isBleConnected:" + GattManager.getInstance().isServiceReady() + " isOTAMode:" + GattManager.getInstance().isServiceMissing();
        AppLog.debugWithThrowable(TAG, logServiceMsg, null);
        IDataUtils.freeLog(TAG, logServiceMsg, false);
        if (GattManager.getInstance().isServiceReady() && !GattManager.getInstance().isServiceMissing()) {
            scheduleOta();
        } else if (GattManager.getInstance().isServiceReady()) {
            resetBleConnection();
        } else {
            isRxScanning = false;
            mainHandler.sendEmptyMessageDelayed(MSG_DIS_SCAN, RX_2831P_SCAN_TIME_OUT);
            String rxBleName = getRxBleName();
            if (StringUtils2.isEmpty(rxBleName)) {
                sendBleError("isRxBleExist = false blename is empty");
                return;
            }
            GattManager.getInstance().scanWithFilter(rxBleName, rxScanCallback);
        }
    }

    /**
     * Starts a dedicated HandlerThread named after the chip type. Its handler runs the version
     * check and the transfer for that chip off the main thread.
     */
    public final Handler createOtherChipHandler(K1DeviceOta ota) {
        DebugLog.debugWithTag(TAG, "enter scheduleOtherChipOta ota:" + ota.toString());
        HandlerThread workerThread = new HandlerThread(ota.getType());
        workerThread.start();
        return new Handler(workerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_CHECK_VERSION: {
                        K1DeviceOta chipOta = (K1DeviceOta) msg.obj;
                        queryDeviceVersion(chipOta);
                    }
                    break;
                    case MSG_OTA_UPDATE: {
                        K1DeviceOta chipOta = (K1DeviceOta) msg.obj;
                        doOtherChipUpdate(chipOta);
                    }
                    break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Starts the chip at chipCursor by creating its worker handler and posting its version check.
     * Returns false when the cursor is past the end or the type is none of the three handled
     * names, and then nothing further is posted.
     */
    public final boolean startOtherChips() {
        DebugLog.debugWithTag(TAG, "enter scheduleOtherChipsOta");
        IDataUtils.freeLog(TAG, "enter scheduleOtherChipsOta", false);
        if (chipCursor < otherChipList.size()) {
            K1DeviceOta ota = otherChipList.get(chipCursor);
            if (ota.getType().equalsIgnoreCase("BOX_MCU")) {
                boxHandler = createOtherChipHandler(ota);
                sendOtherChipCheck(ota);
                return true;
            } else if (ota.getType().equalsIgnoreCase("RX_MCU")) {
                rxMcuHandler = createOtherChipHandler(ota);
                sendOtherChipCheck(ota);
                return true;
            } else if (ota.getType().equalsIgnoreCase("RX_DSP")) {
                dspHandler = createOtherChipHandler(ota);
                sendOtherChipCheck(ota);
                return true;
            }
        }
        return false;
    }

    /**
     * Runs once the other chips are done. It creates rx2831Handler and queries RX_2831's version,
     * whose result arrives in mViewObserver case 4. MSG_RX_OTA releases the link and, only in
     * FLASH_OBSERVER, posts MSG_RX_RETRY_OTA after 5 s to start doRx2831Update.
     */
    public final void scheduleRxOta(K1DeviceOta ota) {
        AppLog.debugWithThrowable(TAG, "enter scheduleRxOta : " + ota.toString(), null);
        IDataUtils.freeLog(TAG, "enter scheduleRxOta : " + ota.toString(), false);
        HandlerThread workerThread = new HandlerThread(ota.getType());
        workerThread.start();
        rx2831Handler = new Handler(workerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_RX_OTA:
                        GattManager.getInstance().release();
                        if (otaState == RX_OTA_STATE_FLASH_OBSERVER) {
                            rx2831Handler.sendEmptyMessageDelayed(MSG_RX_RETRY_OTA, 5000L);
                        }
                        break;
                    case MSG_RX_RETRY_OTA:
                        doRx2831Update(rx2831Ota);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        queryDeviceVersion(ota);
    }

    /**
     * Repeats the flash-start steps from mViewObserver on the existing rx2831Handler. Without that
     * handler the update fails.
     */
    public final void scheduleRxOtaRetry(K1DeviceOta ota) {
        AppLog.debugWithThrowable(TAG, "enter scheduleRxOtaRetry : " + ota.toString(), null);
        IDataUtils.freeLog(TAG, "enter scheduleRxOtaRetry : " + ota.toString(), false);
        if (null != rx2831Handler) {
            controlOtaStartOrStop(1, 1);
            otaState = RX_OTA_STATE_FLASH_START;
            rx2831Handler.sendEmptyMessage(MSG_RX_OTA);
        } else {
            sendErrorMsg("scheduleRxOtaRetry null == rx2831Hanlder");
        }
    }

    /**
     * Worker thread for one TX chip, named type plus suffix, for example TX_2831_TX1. Its messages
     * run in order: check version, open the TX side, transfer. Each one is posted by the previous
     * step's callback.
     */
    public final Handler createTxHandler(K1DeviceOta ota, int txIndex) {
        String suffix = getTxSuffix(txIndex);
        HandlerThread workerThread = new HandlerThread(ota.getType() + suffix);
        workerThread.start();
        return new Handler(workerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_CHECK_VERSION:
                        queryTxVersion((K1DeviceOta) msg.obj, msg.arg1);
                        break;
                    case MSG_OTA_BLE_PREPARE:
                        startTxBroadcast((K1DeviceOta) msg.obj, msg.arg1);
                        break;
                    case MSG_OTA_BLE_CONNECT:
                        startTxOta((K1DeviceOta) msg.obj, msg.arg1);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Synchronized with sendErrorMsg and cancelOta, so only the first of them after a start tears
     * down. abortOtaAndReset clears mainHandler before MSG_BLE_ERROR is posted, which is why that
     * message survives the clear.
     */
    public final synchronized void sendBleError(String reason) {
        String logErrorMessage = "sendBleErrorMsg:" + cancelled;
        AppLog.debugWithThrowable(TAG, logErrorMessage, null);
        IDataUtils.freeLog(TAG, logErrorMessage, false);
        if (!cancelled) {
            abortOtaAndReset();
            mainHandler.removeMessages(REFRESH);
            Message message = mainHandler.obtainMessage();
            message.what = MSG_BLE_ERROR;
            mainHandler.sendMessage(message);
            sendFailReasonEvent("sendBleErrorMsg " + reason);
        }
    }

    /**
     * Example: passing String.valueOf(MSG_RX_STATUS_CHANGED) as the second argument makes the
     * callback receive onRxStatusChanged instead of onError. args[0] becomes the reason in the
     * analytics event.
     */
    public final synchronized void sendErrorMsg(String... args) {
        String logErrorMsg = "sendErrorMsg:" + cancelled;
        AppLog.debugWithThrowable(TAG, logErrorMsg, null);
        IDataUtils.freeLog(TAG, logErrorMsg, false);
        if (!cancelled) {
            abortOtaAndReset();
            // an optional second argument overrides the message sent to the callback
            int what = null != args && args.length > 1 ? Integer.parseInt(args[1]) : OTA_ERROR;
            mainHandler.removeMessages(REFRESH);
            Message message = mainHandler.obtainMessage();
            message.what = what;
            mainHandler.sendMessage(message);
            sendFailReasonEvent("sendErrorMsg " + args[0]);
        }
    }

    /**
     * Routes the transfer to the handler for the chip's type. An unknown type or an already
     * released handler drops the request without notice.
     */
    public final void sendOtherChipUpdate(K1DeviceOta ota) {
        DebugLog.debugWithTag(TAG, "sendF460MsgUpdate currentThread:"
                + Thread.currentThread().getName() + ", " + ota.toString());
        Handler workerHandler;
        if (ota.getType().equals("BOX_MCU")) {
            workerHandler = boxHandler;
        } else if (ota.getType().equalsIgnoreCase("RX_MCU")) {
            workerHandler = rxMcuHandler;
        } else if (ota.getType().equalsIgnoreCase("RX_DSP")) {
            workerHandler = dspHandler;
        } else {
            workerHandler = null;
        }
        if (null == workerHandler) return;
        Message message = workerHandler.obtainMessage();
        message.what = MSG_OTA_UPDATE;
        message.obj = ota;
        workerHandler.sendMessage(message);
    }

    /**
     * Routes the version check the same way; only handlers created by startOtherChips can receive
     * it.
     */
    public final void sendOtherChipCheck(K1DeviceOta ota) {
        String logTxHandleMsg = "sendOtherMsgCheck currentThread:" +
                Thread.currentThread().getName() + ", " + ota.toString();
        DebugLog.debugWithTag(TAG, logTxHandleMsg);
        IDataUtils.freeLog(TAG, logTxHandleMsg, false);
        Handler workerHandler;
        if (ota.getType().equals("BOX_MCU")) {
            workerHandler = boxHandler;
        } else if (ota.getType().equalsIgnoreCase("RX_MCU")) {
            workerHandler = rxMcuHandler;
        } else if (ota.getType().equalsIgnoreCase("RX_DSP")) {
            workerHandler = dspHandler;
        } else {
            workerHandler = null;
        }
        if (null == workerHandler) return;
        Message message = workerHandler.obtainMessage();
        message.what = MSG_CHECK_VERSION;
        message.obj = ota;
        workerHandler.sendMessage(message);
    }

    /**
     * Releases the shared GATT manager, then disconnects 100 ms later. A disconnect callback then
     * arrives through the connection listener as MSG_DIS_CONNECT.
     */
    public final void resetBleConnection() {
        GattManager.getInstance().release();
        mainHandler.postDelayed(() -> GattManager.getInstance().disconnect(), 100L);
    }

    /**
     * Arms the 60 s timeout before connecting, so a connect callback arriving right away can still
     * clear it.
     */
    public final void startRxConnectTimeout(String address) {
        Message message = mainHandler.obtainMessage();
        message.what = MSG_RX_CONNECT_TIME_OUT;
        message.arg1 = MSG_RX_CONNECT_TIME_OUT;
        mainHandler.sendMessageDelayed(message, 60000L);
        GattManager.getInstance().connect(address, null);
    }

    /**
     * Same teardown as an error, but reports onCancelled. Later errors are then ignored because
     * cancelled is set.
     */
    public synchronized void cancelOta() {
        String logCancel = "cancelOta:" + cancelled;
        AppLog.debugWithThrowable(TAG, logCancel, null);
        IDataUtils.freeLog(TAG, logCancel, false);
        if (!cancelled) {
            abortOtaAndReset();
            mainHandler.removeMessages(REFRESH);
            Message message = mainHandler.obtainMessage();
            message.what = MSG_CANCELLED;
            mainHandler.sendMessage(message);
            sendFailReasonEvent("压后台主动取消OTA");
        }
    }

    /**
     * Final success. Sends the finish event, clears all pending main-thread work, calls
     * controlOtaStartOrStop(0, 0), detaches the listeners and quits every worker thread, then
     * posts OTA_SUCC last so the clear does not remove it.
     */
    public final void sendSuccMsg() {
        String otaSuccessMsg = "sendSuccMsg";
        AppLog.debugWithThrowable(TAG, otaSuccessMsg, null);
        IDataUtils.freeLog(TAG, otaSuccessMsg, false);
        sendOtaFinishEvent();
        mainHandler.removeCallbacksAndMessages(null);
        isUpdatingMainVesion = false;
        controlOtaStartOrStop(0, 0);
        unRegisterBleConnectStatusListener();
        releaseHandlers();
        mainHandler.removeMessages(REFRESH);
        Message message = mainHandler.obtainMessage();
        message.what = OTA_SUCC;
        mainHandler.sendMessage(message);
    }

    public interface OtaCallback {
        void onProgress(int progress);

        void onRemainingTime(long remainingTime);

        void onSuccess();

        void onError();

        void onRxStatusChanged();

        void onBleError();

        void onChipFinished(String chip);

        void onCancelled();
    }

    /**
     * True when RX_2831's cached firmware is unknown or sorts below "1.0.0143" as a string. In
     * that case reconnects scan by name instead of using the cached MAC. Example: "1.0.0142" is
     * too old, "1.0.0200" is not.
     */
    public final boolean isFirmwareTooOld() {
        ChiperVersion rx2831Version = DeviceInfoCache.getInstance().getLocalVersion();
        if (null == rx2831Version) {
            return true;
        }
        if (StringUtils2.isEmpty(rx2831Version.getFwVer())) {
            return true;
        }
        return rx2831Version.getFwVer().compareToIgnoreCase("1.0.0143") < 0;
    }

    /**
     * Maps each reported chip key to its config entry, with keys 1 and 2 both mapping to TX_2831,
     * and lets addIfNeedUpdate decide. Keys outside 0 to 5 are ignored.
     */
    public final void collectUpdateList(Map<String, ChiperVersion> chiperVersionMap, Map<String, K1DeviceOta> needUpdateList) {
        for (Map.Entry<String, ChiperVersion> entry : chiperVersionMap.entrySet()) {
            K1DeviceOta ota;
            if (entry.getKey().equals(String.valueOf(0))) {
                ota = deviceOtaMap.get("BOX_MCU");
                addIfNeedUpdate(entry.getValue(), String.valueOf(0), ota, needUpdateList);
            } else if (entry.getKey().equals(String.valueOf(1))) {
                ota = deviceOtaMap.get("TX_2831");
                addIfNeedUpdate(entry.getValue(), String.valueOf(1), ota, needUpdateList);
            } else if (entry.getKey().equals(String.valueOf(2))) {
                ota = deviceOtaMap.get("TX_2831");
                addIfNeedUpdate(entry.getValue(), String.valueOf(2), ota, needUpdateList);
            } else if (entry.getKey().equals(String.valueOf(4))) {
                ota = deviceOtaMap.get("RX_2831");
                addIfNeedUpdate(entry.getValue(), String.valueOf(4), ota, needUpdateList);
            } else if (entry.getKey().equals("3")) {
                ota = deviceOtaMap.get("RX_MCU");
                addIfNeedUpdate(entry.getValue(), String.valueOf(3), ota, needUpdateList);
            } else if (entry.getKey().equals(String.valueOf(5))) {
                ota = deviceOtaMap.get("RX_DSP");
                addIfNeedUpdate(entry.getValue(), String.valueOf(5), ota, needUpdateList);
            }
        }
    }

    public final void sendChipInfoEvent(int type) {
        // Analytics event with the chip converted by toDevType. Any exception is swallowed so
        // reporting cannot interrupt the update.
        try {
            DeviceInfo deviceInfo = DeviceInfoCache.getInstance().getDeviceInfo();
            Map<String, String> map = new HashMap<>();
            map.put("chipType", "" + toDevType(type));
            if (null != deviceInfo) {
                map.put("K1_ble_name", "" + deviceInfo.getBleName());
                map.put("K1_SN", "" + deviceInfo.getSn());
            }
            IDataUtils.sendWithMap(IDataEvent.Z01_0011, map);
        } catch (Exception e) {
        }
    }

    /**
     * Quits each worker looper with quitSafely, so messages not yet due are dropped. Then it tears
     * down the TX clients and their OTA managers and releases the GATT OTA managers for device
     * types 0, 3, 5 and 4. Fields are nulled, so a repeated call finds nothing to release.
     */
    public final void releaseHandlers() {
        if (null != tx1Handler) {
            tx1Handler.getLooper().quitSafely();
            if (null != tx1Client) {
                tx1Client.stopScan();
                tx1Client.setResultListener(tx1ScanCallback);
                tx1Client.destroy();
                // Disconnects only a connected client; destroy has already run just before.
                if (tx1Client.isBleConnected()) {
                    tx1Client.disconnect();
                }
                tx1Client.setListener(null);
                tx1Client.setDiscoveryListener(null);
                if (null != tx1Client.getOtaManager()) {
                    OtaManager otaManager = tx1Client.getOtaManager();
                    otaManager.stopUpgrade();
                    otaManager.release();
                    tx1Client.setOtaManager(null);
                }
                tx1Client.resetConnectCallback();
                tx1Client = null;
            }
            tx1Handler = null;
        }
        if (null != tx2Handler) {
            tx2Handler.getLooper().quitSafely();
            if (null != tx2Client) {
                tx2Client.stopScan();
                tx2Client.setResultListener(tx2ScanCallback);
                tx2Client.destroy();
                if (tx2Client.isBleConnected()) {
                    tx2Client.disconnect();
                }
                tx2Client.setListener(null);
                tx2Client.setDiscoveryListener(null);
                if (null != tx2Client.getOtaManager()) {
                    OtaManager otaManager = tx2Client.getOtaManager();
                    otaManager.stopUpgrade();
                    otaManager.release();
                    tx2Client.setOtaManager(null);
                }
                tx2Client.resetConnectCallback();
                tx2Client = null;
            }
            tx2Handler = null;
        }
        if (null != boxHandler) {
            boxHandler.getLooper().quitSafely();
            GattManager.getInstance().setOtaListener(null);
            GattManager.getInstance().releaseOtaManager(0);
            boxHandler = null;
        }
        if (null != rxMcuHandler) {
            rxMcuHandler.getLooper().quitSafely();
            GattManager.getInstance().setOtaListener(null);
            GattManager.getInstance().releaseOtaManager(3);
            rxMcuHandler = null;
        }
        if (null != dspHandler) {
            dspHandler.getLooper().quitSafely();
            GattManager.getInstance().setOtaListener(null);
            GattManager.getInstance().releaseOtaManager(5);
            dspHandler = null;
        }
        if (null != rx2831Handler) {
            rx2831Handler.getLooper().quitSafely();
            GattManager.getInstance().setOtaListener(null);
            GattManager.getInstance().releaseOtaManager(4);
            rx2831Handler = null;
        }
    }

    public final void sendChipResultEvent(int type, int des) {
        // Analytics event with the chip and the non-zero transfer mode from onTransferProgress;
        // exceptions are swallowed.
        try {
            DeviceInfo deviceInfo = DeviceInfoCache.getInstance().getDeviceInfo();
            Map<String, String> map = new HashMap<>();
            map.put("chipType", "" + toDevType(type));
            map.put("des", "" + des);
            if (null != deviceInfo) {
                map.put("K1_ble_name", "" + deviceInfo.getBleName());
                map.put("K1_SN", "" + deviceInfo.getSn());
            }
            IDataUtils.sendWithMap(IDataEvent.Z01_0012, map);
        } catch (Exception e) {
        }
    }

    /**
     * Sends start/stop through queryK1Range and only logs the result, so a failure here does not
     * stop the update. Calls used: (1, 0) when the list is prepared and after the final RX
     * reconnect, (1, 1) before each RX_2831 flash start, and (0, 0) on finish or abort.
     */
    public void controlOtaStartOrStop(int start, int temporary) {
        String logControlOtaStartMsg = "controlOTAStartOrStop ctrl:" + start + " save:" + temporary;
        AppLog.debug(TAG, logControlOtaStartMsg);
        GattManager.getInstance().queryK1Range(start, temporary, new ResultCallback() {

            @Override
            public void onError(int errorCode) {
                String logControlOtaStartErrorMsg = "appK1ControlOTAStartOrStop errorCode" + errorCode;
                DebugLog.debugWithTag(TAG, logControlOtaStartErrorMsg);
            }

            @Override
            public void onResult(ResponseBean responseBean) {
                String logControlOtaStartSuccessMsg = "appK1ControlOTAStartOrStop:" + responseBean.toString();
                DebugLog.debugWithTag(TAG, logControlOtaStartSuccessMsg);
            }
        });
    }

    /**
     * @param txType 1：TX1；2：TX2
     */
    public final void sendTxConnectedEventDevice(int txType) {
        // Analytics event naming which TX side is being opened, sent by startTxBroadcast;
        // exceptions are swallowed.
        try {
            Map<String, String> map = new HashMap<>();
            if (1 == txType) {
                map.put("dev", "TX1");
            } else {
                map.put("dev", "TX2");
            }
            DeviceInfo deviceInfo = DeviceInfoCache.getInstance().getDeviceInfo();
            if (null != deviceInfo) {
                map.put("K1_ble_name", "" + deviceInfo.getBleName());
                map.put("K1_SN", "" + deviceInfo.getSn());
            }
            IDataUtils.sendWithMap(IDataEvent.Z01_0013, map);
        } catch (Exception e) {
        }
    }

    public final synchronized void queryDeviceVersion(K1DeviceOta ota) {
        // Other chips and RX_2831 are looked up by plain type name, so the result always goes to
        // mViewObserver.
        int dev = getDevTypeByName(ota.getType());
        String logCheckMsg = "doMsgCheckVerInfo currentThread:" + Thread.currentThread().getName() +
                ",devType=" + dev + "," + ota;
        AppLog.debugWithThrowable(TAG, logCheckMsg, null);
        IDataUtils.freeLog(TAG, logCheckMsg, false);
        GattManager.getInstance().queryK1Version(dev, mViewObserver);
    }

    /**
     * @param txType 1：TX1；2：TX2
     */
    public final void sendTxOpenEvent(int txType, int open) {
        // Analytics event for the open result: openstate is 1 on success and 0 on failure.
        Map<String, String> map = new HashMap<>();
        if (1 == txType) {
            map.put("dev", "TX1");
        } else {
            map.put("dev", "TX2");
        }
        map.put("openstate", String.valueOf(open));
        DeviceInfo deviceInfo = DeviceInfoCache.getInstance().getDeviceInfo();
        if (null != deviceInfo) {
            map.put("K1_ble_name", "" + deviceInfo.getBleName());
            map.put("K1_SN", "" + deviceInfo.getSn());
        }
        IDataUtils.sendWithMap(IDataEvent.Z01_0014, map);
    }

    public final synchronized void queryTxVersion(K1DeviceOta ota, int txIndex) {
        // The suffix picks the dev code: "TX_2831" plus "_TX1" gives 1 and tx1VersionCallback,
        // "_TX2" gives 2 and tx2VersionCallback. Anything else falls back to mViewObserver.
        String suffix = getTxSuffix(txIndex);
        int dev = getDevTypeByName(ota.getType() + suffix);
        String logCheckMsg = "doMsgCheckVerInfo currentThread:" + Thread.currentThread().getName() +
                ", txType=" + txIndex + ",devType=" + dev + "," + ota;
        AppLog.debugWithThrowable(TAG, logCheckMsg, null);
        IDataUtils.freeLog(TAG, logCheckMsg, false);
        if (dev == 1) {
            GattManager.getInstance().queryK1Version(dev, tx1VersionCallback);
        } else if (dev == 2) {
            GattManager.getInstance().queryK1Version(dev, tx2VersionCallback);
        } else {
            GattManager.getInstance().queryK1Version(dev, mViewObserver);
        }
    }

    /**
     * @param txType 1：TX1；2：TX2
     */
    public final void sendTxBleNameEvent(int txType) {
        // Analytics event with the TX chip's configured BLE name before connecting; a missing
        // chiperVersionMap entry ends up in the swallowed exception.
        try {
            Map<String, String> map = new HashMap<>();
            String txBleName;
            if (1 == txType) {
                txBleName = chiperVersionMap.get(String.valueOf(1)).getBleName();
                map.put("dev", "TX1");
            } else {
                txBleName = chiperVersionMap.get(String.valueOf(2)).getBleName();
                map.put("dev", "TX2");
            }
            map.put("bleName", txBleName);
            DeviceInfo deviceInfo = DeviceInfoCache.getInstance().getDeviceInfo();
            if (null != deviceInfo) {
                map.put("K1_ble_name", "" + deviceInfo.getBleName());
                map.put("K1_SN", "" + deviceInfo.getSn());
            }
            IDataUtils.sendWithMap(IDataEvent.Z01_0015, map);
        } catch (Exception e) {
        }
    }

    public final void doOtherChipUpdate(K1DeviceOta ota) {
        // Sets chipIndex and otaVersion for chipOtaListener, then installs a fresh PacketWriter
        // and OtaManager on the GATT manager. BOX_MCU and RX_MCU use startF460Ota, while RX_DSP
        // uses startOta8008C. An unmatched type only logs.
        DebugLog.debugWithTag(TAG, "doMsgChargeF460Update " + ota.toString());
        int devType = getDevTypeByName(ota.getType());
        String otaFile = FileUtils.getOtaDir() + ota.getFileName();
        String logControlOtaFileMsg = "doMsgOtherChipUpdate currentThread:" + Thread.currentThread().getName() + ",otaFile:" + otaFile;
        DebugLog.debugWithTag(TAG, logControlOtaFileMsg);
        otaVersion = ota.getVer();
        if (ota.getType().equals("BOX_MCU")) {
            chipIndex = String.valueOf(0);
            PacketWriter packetWriter = new PacketWriter(devType);
            OtaManager otaManager = new OtaManager(packetWriter);
            GattManager.getInstance().setOtaListener(packetWriter);
            GattManager.getInstance().registerOtaManager(devType, otaManager);
            sendChipVersionEvent(0, otaVersion);
            GattManager.getInstance().startF460Ota(devType, otaFile, chipOtaListener);
        } else if (ota.getType().equals("RX_MCU")) {
            chipIndex = String.valueOf(3);
            PacketWriter packetWriter = new PacketWriter(devType);
            OtaManager otaManager = new OtaManager(packetWriter);
            GattManager.getInstance().setOtaListener(packetWriter);
            GattManager.getInstance().registerOtaManager(devType, otaManager);
            sendChipVersionEvent(3, otaVersion);
            GattManager.getInstance().startF460Ota(devType, otaFile, chipOtaListener);
        } else if (ota.getType().equals("RX_DSP")) {
            chipIndex = String.valueOf(5);
            PacketWriter packetWriter = new PacketWriter(devType);
            OtaManager otaManager = new OtaManager(packetWriter);
            GattManager.getInstance().setOtaListener(packetWriter);
            GattManager.getInstance().registerOtaManager(devType, otaManager);
            sendChipVersionEvent(5, otaVersion);
            GattManager.getInstance().startOta8008C(devType, otaFile, chipOtaListener);
        }
    }

    /**
     * @param txType 1：TX1；2：TX2
     */
    public final void sendTxConnectedEvent(int txType) {
        // Analytics event for a successful TX connect, with that TX chip's BLE name.
        try {
            Map<String, String> map = new HashMap<>();
            String txBleName;
            if (1 == txType) {
                txBleName = chiperVersionMap.get(String.valueOf(1)).getBleName();
                map.put("dev", "TX1");
            } else {
                txBleName = chiperVersionMap.get(String.valueOf(2)).getBleName();
                map.put("dev", "TX2");
            }
            map.put("bleName", txBleName);
            DeviceInfo deviceInfo = DeviceInfoCache.getInstance().getDeviceInfo();
            if (null != deviceInfo) {
                map.put("K1_ble_name", "" + deviceInfo.getBleName());
                map.put("K1_SN", "" + deviceInfo.getSn());
            }
            IDataUtils.sendWithMap(IDataEvent.Z01_0016, map);
        } catch (Exception e) {
        }
    }

    /**
     * Sends the RX_2831 file over the shared GATT link. It enters PATCH_TRANS, installs a fresh
     * writer and manager, and listens for the result. Status 5 moves to PATCH_TRANS_DONE, and the
     * following disconnect takes the flow to the post-transfer reconnect.
     */
    public final void doRx2831Update(K1DeviceOta ota) {
        String logUpdateMsg = "doRx2831Update currentThread:" + Thread.currentThread().getName() +
                ", " + ota.toString();
        AppLog.debugWithThrowable(TAG, logUpdateMsg, null);
        IDataUtils.freeLog(TAG, logUpdateMsg, false);
        otaState = RX_OTA_STATE_PATCH_TRANS;
        int devType = getDevTypeByName(ota.getType());
        String otaFile = FileUtils.getOtaDir() + ota.getFileName();
        String otaFileMsg = "doRx2831Update otaFile:" + otaFile;
        DebugLog.debugWithTag(TAG, otaFileMsg);
        IDataUtils.freeLog(TAG, otaFileMsg, false);
        PacketWriter packetWriter = new PacketWriter(devType);
        OtaManager otaManager = new OtaManager(packetWriter);
        GattManager.getInstance().setOtaListener(packetWriter);
        GattManager.getInstance().registerOtaManager(devType, otaManager);
        sendChipVersionEvent(4, ota.getVer());
        GattManager.getInstance().startOta2831(devType, otaFile, new OtaManager.OtaListener() {

            @Override
            public void onProgress(int progress, int total) {
                DebugLog.debugWithTag(TAG, "rx 2831 ota onProgress progress:" + progress + " total:" + total);
                progressMap.put(String.valueOf(4), (long) progress);
            }

            @Override
            public void onError(int code, String info) {
                String logUpdateErrorMsg = "rx ota onError code:" + code + " info:" + info;
                AppLog.error(TAG, logUpdateErrorMsg);
                IDataUtils.freeLog(TAG, logUpdateErrorMsg, false);
                sendOtaFailureEvent(4, ota.getVer());
                sendErrorMsg(logUpdateErrorMsg);
            }

            @Override
            public void onStatusChanged(int status) {
                String logUpdateStatusMsg = "rx ota onStatus:" + status;
                AppLog.debugWithThrowable(TAG, logUpdateStatusMsg, null);
                IDataUtils.freeLog(TAG, logUpdateStatusMsg, false);
                // Success detaches the listener and releases the manager before reporting chip 4,
                // so no later packets reach them.
                if (status == 5) {
                    GattManager.getInstance().setOtaListener(null);
                    sendOtaSuccessEvent(4, ota.getVer());
                    otaState = RX_OTA_STATE_PATCH_TRANS_DONE;
                    otaManager.release();
                    Message message = mainHandler.obtainMessage();
                    message.what = MSG_CHIP_OTA_TRANS_SUCC;
                    message.arg1 = 4;
                    mainHandler.sendMessageDelayed(message, 200L);
                } else if (status == 0) {
                    sendOtaFailureEvent(4, ota.getVer());
                    sendErrorMsg(logUpdateStatusMsg);
                }
            }

            @Override
            public void onEvent(int chip, int status, String msg) {
                String logBypassMsg = "rx onOTACheckStatus chip:" + chip + " status:" + status + " msg:" + msg;
                AppLog.debug(TAG, logBypassMsg);
                IDataUtils.freeLog(TAG, logBypassMsg, false);
            }

            @Override
            public void onTransferProgress(int chip, int mode) {
            }

            @Override
            public void onFirmwareInfo(FirmwareInfo firmwareInfo) {
                AppLog.debug(TAG, "rx ota onRemoteStatusReceived progress:" + firmwareInfo);
            }
        });
    }

    /**
     * @param txType 1：TX1；2：TX2
     */
    public final void resetTxConnection(int txType) {
        // Sends the Z01_0017 analytics event with the TX chip and its BLE name. The
        // connect-timeout path calls it just before dropping the link.
        try {
            Map<String, String> map = new HashMap<>();
            String txBleName;
            if (1 == txType) {
                txBleName = chiperVersionMap.get(String.valueOf(1)).getBleName();
                map.put("dev", "TX1");
            } else {
                txBleName = chiperVersionMap.get(String.valueOf(2)).getBleName();
                map.put("dev", "TX2");
            }
            map.put("bleName", txBleName);
            DeviceInfo deviceInfo = DeviceInfoCache.getInstance().getDeviceInfo();
            if (null != deviceInfo) {
                map.put("K1_ble_name", "" + deviceInfo.getBleName());
                map.put("K1_SN", "" + deviceInfo.getSn());
            }
            IDataUtils.sendWithMap(IDataEvent.Z01_0017, map);
        } catch (Exception e) {
        }
    }

    /**
     * Reports which TX side is being opened, then asks the device through queryK1Value to open it.
     * The answer arrives in tx1OpenCallback or tx2OpenCallback.
     */
    public final void startTxBroadcast(K1DeviceOta ota, int txIndex) {
        String logTxConnectMsg = "doTxBleConnect currentThread:" + Thread.currentThread().getName() + ", " + ota.toString() + " txIndex:" + txIndex;
        AppLog.debugWithThrowable(TAG, logTxConnectMsg, null);
        IDataUtils.freeLog(TAG, logTxConnectMsg, false);
        int txType;
        if (txIndex == 1) {
            txType = 1;
        } else {
            txType = 2;
        }
        if (txIndex == 1) {
            sendTxConnectedEventDevice(1);
            GattManager.getInstance().queryK1Value(txType, tx1OpenCallback);
        } else {
            sendTxConnectedEventDevice(2);
            GattManager.getInstance().queryK1Value(txType, tx2OpenCallback);
        }
    }

    /**
     * @param txType 1：TX1；2：TX2
     */
    public final void sendTxConnectErrorEvent(int txType, int code) {
        // Analytics event for a TX connect failure with the error code and BLE name.
        try {
            Map<String, String> map = new HashMap<>();
            String txBleName;
            if (1 == txType) {
                txBleName = chiperVersionMap.get(String.valueOf(1)).getBleName();
                map.put("dev", "TX1");
            } else {
                txBleName = chiperVersionMap.get(String.valueOf(2)).getBleName();
                map.put("dev", "TX2");
            }
            map.put("code", String.valueOf(code));
            map.put("bleName", txBleName);
            DeviceInfo deviceInfo = DeviceInfoCache.getInstance().getDeviceInfo();
            if (null != deviceInfo) {
                map.put("K1_ble_name", "" + deviceInfo.getBleName());
                map.put("K1_SN", "" + deviceInfo.getSn());
            }
            IDataUtils.sendWithMap(IDataEvent.Z01_0018, map);
        } catch (Exception e) {
        }
    }

    /**
     * Connects to the stored address and arms a 60 s timeout, which the TX connection listener
     * clears. A missing ota or client returns without connecting or arming anything.
     */
    public final void connectTxDevice(K1DeviceOta ota, int txIndex) {
        AppLog.debugWithThrowable(TAG, "enter doTxBleConnecting txIndex：" + txIndex, null);
        IDataUtils.freeLog(TAG, "enter doTxBleConnecting txIndex：" + txIndex, false);
        String address;
        if (txIndex == 1) {
            address = txAddressMap.get("TX1");
        } else {
            address = txAddressMap.get("TX2");
        }
        if (ota == null) return;
        if (txIndex == 1) {
            if (tx1Client == null) return;
            sendTxBleNameEvent(1);
            tx1Client.connect(address, tx1BleCallback);
            mainHandler.sendEmptyMessageDelayed(TX1_CONN_TIME_OUT, 60000L);
        } else {
            if (tx2Client == null) return;
            sendTxBleNameEvent(2);
            tx2Client.connect(address, tx2BleCallback);
            mainHandler.sendEmptyMessageDelayed(TX2_CONN_TIME_OUT, 60000L);
        }
    }

    /**
     * Analytics event with the version about to be flashed, sent just before each transfer starts.
     */
    public final void sendChipVersionEvent(int chipType, String version) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("chipType", String.valueOf(chipType));
            map.put("version", version);
            map.put("K1_ble_name", "" + bleName);
            map.put("K1_SN", "" + sn);
            IDataUtils.sendWithMap(IDataEvent.Z01_0021, map);
        } catch (Exception e) {
        }
    }

    /**
     * Starts the transfer on the TX client's own link with a new BleWriter and OtaManager. An
     * empty address returns without any error, leaving the timeouts and other chips to decide the
     * outcome.
     */
    public final void startTxOta(K1DeviceOta ota, int txIndex) {
        String logUpdateMsg = "doTxMsgUpdate currentThread:" + Thread.currentThread().getName() + ", " + ota.toString() + " txIndex:" + txIndex;
        AppLog.debugWithThrowable(TAG, logUpdateMsg, null);
        IDataUtils.freeLog(TAG, logUpdateMsg, false);
        if (TextUtils.isEmpty(ota.getAddress())) {
            String logUpdateMsg2 = "doTxMsgUpdate address is NULL!";
            DebugLog.debugWithTag(TAG, logUpdateMsg2);
            IDataUtils.freeLog(TAG, logUpdateMsg2, false);
            return;
        }
        String otaFile = FileUtils.getOtaDir() + ota.getFileName();
        String logUpdateMsg3 = "doTxMsgUpdate otaFile:" + otaFile;
        DebugLog.debugWithTag(TAG, logUpdateMsg3);
        IDataUtils.freeLog(TAG, logUpdateMsg3, false);
        if (txIndex == 1) {
            if (tx1Client == null) return;
            sendChipVersionEvent(1, ota.getVer());
            BleWriter bleWriter = new BleWriter(tx1Client);
            OtaManager otaManager = new OtaManager(bleWriter);
            tx1Client.setListener(bleWriter);
            tx1Client.setOtaManager(otaManager);
            tx1Client.startOta(otaFile, new OtaManager.OtaListener() {

                @Override
                public void onProgress(int progress, int total) {
                    DebugLog.debugWithTag(TAG, "tx1 ota onProgress progress:" + progress + " total:" + total);
                    progressMap.put(String.valueOf(1), (long) progress);
                }

                @Override
                public void onError(int code, String info) {
                    String logUpdateErrorMsg = "tx1 ota onError code:" + code + " info:" + info;
                    AppLog.error(TAG, logUpdateErrorMsg);
                    IDataUtils.freeLog(TAG, logUpdateErrorMsg, false);
                    String uploadTx1Version = tx1Ota.getVer();
                    sendOtaFailureEvent(1, uploadTx1Version);
                    sendErrorMsg(logUpdateErrorMsg);
                }

                @Override
                public void onStatusChanged(int status) {
                    String logUpdateStatusMsg = "tx1 ota onStatus:" + status;
                    AppLog.debugWithThrowable(TAG, logUpdateStatusMsg, null);
                    IDataUtils.freeLog(TAG, logUpdateStatusMsg, false);
                    // Status 5 marks TX1 as patched, detaches the writer and posts chip 1 as
                    // finished after 200 ms. Status 0 fails the update, and other statuses are
                    // only logged.
                    if (status == 5) {
                        tx1Client.setListener(null);
                        tx1Patched = true;
                        otaManager.release();
                        Message message = mainHandler.obtainMessage();
                        message.what = MSG_CHIP_OTA_TRANS_SUCC;
                        message.arg1 = 1;
                        mainHandler.sendMessageDelayed(message, 200L);
                        String uploadTx1Version = tx1Ota.getVer();
                        sendOtaSuccessEvent(1, uploadTx1Version);
                    } else if (status == 0) {
                        String uploadTx1Version = tx1Ota.getVer();
                        sendOtaFailureEvent(1, uploadTx1Version);
                        sendErrorMsg(logUpdateStatusMsg);
                    }
                }

                @Override
                public void onEvent(int chip, int status, String msg) {
                    String logBypassMsg = "onOTACheckStatus chip:" + chip + " status:" + status + " msg:" + msg;
                    AppLog.debug(TAG, logBypassMsg);
                    IDataUtils.freeLog(TAG, logBypassMsg, false);
                }

                @Override
                public void onTransferProgress(int chip, int mode) {
                }

                @Override
                public void onFirmwareInfo(FirmwareInfo firmwareInfo) {
                    AppLog.debug(TAG, "tx1 ota onRemoteStatusReceived progress:" + firmwareInfo);
                }
            });
        } else {
            if (tx2Client == null) return;
            sendChipVersionEvent(2, ota.getVer());
            BleWriter bleWriter = new BleWriter(tx2Client);
            OtaManager otaManager = new OtaManager(bleWriter);
            tx2Client.setListener(bleWriter);
            tx2Client.setOtaManager(otaManager);
            tx2Client.startOta(otaFile, new OtaManager.OtaListener() {

                @Override
                public void onProgress(int progress, int total) {
                    DebugLog.debugWithTag(TAG, "tx2 ota onProgress progress:" + progress + " total:" + total);
                    progressMap.put(String.valueOf(2), (long) progress);
                }

                @Override
                public void onError(int code, String info) {
                    String logUpdateErrorMsg = "tx2 ota onError code:" + code + " info:" + info;
                    AppLog.errorWithThrowable(TAG, logUpdateErrorMsg, null);
                    IDataUtils.freeLog(TAG, logUpdateErrorMsg, false);
                    String uploadTx2Version = tx2Ota.getVer();
                    sendOtaFailureEvent(2, uploadTx2Version);
                    sendErrorMsg(logUpdateErrorMsg);
                }

                @Override
                public void onStatusChanged(int status) {
                    String logUpdateStatusMsg = "tx2 ota onStatus:" + status;
                    AppLog.debugWithThrowable(TAG, logUpdateStatusMsg, null);
                    IDataUtils.freeLog(TAG, logUpdateStatusMsg, false);
                    // TX2 counterpart: same status handling, reporting chip 2.
                    if (status == 5) {
                        tx2Client.setListener(null);
                        tx2Patched = true;
                        otaManager.release();
                        Message message = mainHandler.obtainMessage();
                        message.what = MSG_CHIP_OTA_TRANS_SUCC;
                        message.arg1 = 2;
                        mainHandler.sendMessageDelayed(message, 200L);
                        String uploadTx2Version = tx2Ota.getVer();
                        sendOtaSuccessEvent(2, uploadTx2Version);
                    } else if (status == 0) {
                        String uploadTx2Version = tx2Ota.getVer();
                        sendOtaFailureEvent(2, uploadTx2Version);
                        sendErrorMsg(logUpdateStatusMsg);
                    }
                }

                @Override
                public void onEvent(int chip, int status, String msg) {
                    String logBypassMsg = "onOTACheckStatus chip:" + chip + " status:" + status + " msg:" + msg;
                    AppLog.debugWithThrowable(TAG, logBypassMsg, null);
                    IDataUtils.freeLog(TAG, logBypassMsg, false);
                }

                @Override
                public void onTransferProgress(int chip, int mode) {
                }

                @Override
                public void onFirmwareInfo(FirmwareInfo firmwareInfo) {
                    AppLog.debugWithThrowable(TAG, "tx2 ota onRemoteStatusReceived progress:" + firmwareInfo, null);
                }
            });
        }
    }

    public final void sendOtaSuccessEvent(int type, String version) {
        // Uses bleName and sn from readDeviceInfo; the value returned by the getDeviceInfo call is
        // not used.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("chipType", String.valueOf(type));
            map.put("version", version);
            DeviceInfoCache.getInstance().getDeviceInfo();
            map.put("K1_ble_name", "" + bleName);
            map.put("K1_SN", "" + sn);
            IDataUtils.sendWithMap(IDataEvent.Z01_0022, map);
        } catch (Exception e) {
        }
    }

    public final void sendMsgTx(int txIndex) {
        // Index 1 targets TX1, and any other index targets TX2.
        AppLog.debug(TAG, "doTxUpdate txIndex:" + txIndex);
        if (txIndex == 1) {
            sendTxMessage(tx1Ota, 1);
        } else {
            sendTxMessage(tx2Ota, 2);
        }
    }

    /**
     * Posts MSG_CHECK_VERSION to that TX chip's worker handler, which was created in
     * prepareUpdateList.
     */
    public final void sendTxMessage(K1DeviceOta ota, int txIndex) {
        String logTxHandleMsg = "sendTxMsgUpdate currentThread:" +
                Thread.currentThread().getName() + ", " + ota.toString();
        AppLog.debugWithThrowable(TAG, logTxHandleMsg, null);
        IDataUtils.freeLog(TAG, logTxHandleMsg, false);
        Handler handler;
        if (txIndex == 1) {
            handler = tx1Handler;
        } else {
            handler = tx2Handler;
        }
        Message message = handler.obtainMessage();
        message.what = MSG_CHECK_VERSION;
        message.arg1 = txIndex;
        message.obj = ota;
        handler.sendMessage(message);
    }

    public final void sendOtaFailureEvent(int type, String version) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("chipType", String.valueOf(type));
            map.put("version", version);
            DeviceInfoCache.getInstance().getDeviceInfo();
            map.put("K1_ble_name", "" + bleName);
            map.put("K1_SN", "" + sn);
            IDataUtils.sendWithMap(IDataEvent.Z01_0023, map);
        } catch (Exception e) {
        }
    }

    /**
     * Maps the chip index reported by the OTA callbacks to the device type used for reporting.
     */
    public final int toDevType(int chip) {
        // Example: chip 2 gives 5, and any chip other than 1, 2 or 3 gives 4.
        int type;
        switch (chip) {
            case 1:
                type = 3;
                break;
            case 2:
                type = 5;
                break;
            case 3:
                type = 0;
                break;
            default:
                type = 4;
                break;
        }
        return type;
    }

    /**
     * Analytics event sent by sendSuccMsg when the whole update is done.
     */
    public final void sendOtaFinishEvent() {
        try {
            Map<String, String> map = new HashMap<>();
            DeviceInfoCache.getInstance().getDeviceInfo();
            map.put("K1_ble_name", "" + bleName);
            map.put("K1_SN", "" + sn);
            IDataUtils.sendWithMap(IDataEvent.Z01_0024, map);
        } catch (Exception e) {
        }
    }

    /**
     * Example: "TX_2831" plus "_TX2" gives 2. "RX_2831" and any unknown name give 4, and an empty
     * name gives -1.
     */
    public final int getDevTypeByName(String type) {
        if (TextUtils.isEmpty(type)) return -1;
        DebugLog.debugWithTag(TAG, "getDevType otaType=" + type);
        if (type.equalsIgnoreCase("BOX_MCU")) {
            return 0;
        } else if (type.equalsIgnoreCase("RX_MCU")) {
            return 3;
        } else if (type.equalsIgnoreCase("RX_DSP")) {
            return 5;
        } else if (type.equalsIgnoreCase("TX_2831_TX1")) {
            return 1;
        } else if (type.equalsIgnoreCase("TX_2831_TX2")) {
            return 2;
        }
        return 4;
    }

    /**
     * Analytics event with the failure reason, sent once per teardown by the error and cancel
     * paths.
     */
    public final void sendFailReasonEvent(String reason) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("K1_ble_name", "" + bleName);
            map.put("K1_SN", "" + sn);
            map.put("reason", reason);
            IDataUtils.sendWithMap(IDataEvent.ZY01_0001, map);
        } catch (Exception e) {
        }
    }

    public final String getFixedVersion(String version) {
        return "999.999.9999";
    }

    /**
     * Starts the update. It sends controlOtaStartOrStop(1, 0), starts the REFRESH loop, and splits
     * the list into TX1, TX2, RX_2831 and the other chips. Then it creates the TX worker threads
     * and starts the first TX chip and the first other chip, which run side by side.
     */
    public final void prepareUpdateList(Map<String, K1DeviceOta> updateList) {
        controlOtaStartOrStop(1, 0);
        mainHandler.sendEmptyMessage(REFRESH);
        rx2831Ota = null;
        tx1Ota = null;
        tx2Ota = null;
        otherChipList = new ArrayList<>();
        for (Map.Entry<String, K1DeviceOta> entry : updateList.entrySet()) {
            if (entry.getKey().equals("1")) {
                tx1Ota = entry.getValue();
            } else if (entry.getKey().equals("2")) {
                tx2Ota = entry.getValue();
            } else if (entry.getKey().equals("4")) {
                rx2831Ota = entry.getValue();
            } else {
                // Other chips are added as copies, so sorting and cursor use work on separate
                // objects from needUpdateList.
                otherChipList.add(new K1DeviceOta(entry.getValue()));
            }
        }
        // ascending priority
        Collections.sort(otherChipList, (o1, o2) -> o1.getPriority() <= o2.getPriority() ?
                -1 : 1);
        AppLog.debugWithThrowable(TAG, "otherChipsList:" + JSON.toJSONString(otherChipList), null);
        IDataUtils.freeLog(TAG, "otherChipsList:" + JSON.toJSONString(otherChipList), false);
        // Example: TX1, TX2, BOX_MCU, RX_DSP and RX_2831 give needUpdateCount 4, and RX_2831
        // starts only after those four report.
        retryDelay = 500;
        needUpdateCount = 0;
        txAddressMap = new HashMap<>();
        if (null != tx1Ota) {
            needUpdateCount++;
        }
        if (null != tx2Ota) {
            needUpdateCount++;
        }
        needUpdateCount += otherChipList.size();
        AppLog.debugWithThrowable(TAG, "needUpdateChipNumExceptRX2831P: " + needUpdateCount, null);
        IDataUtils.freeLog(TAG, "needUpdateChipNumExceptRX2831P: " + needUpdateCount, false);

        // Cleared so that scheduleRxOta builds a new handler for this run.
        rx2831Handler = null;
        if (null != rx2831Ota) {
            rx2831NeedUpdate = true;
        } else {
            rx2831NeedUpdate = false;
        }

        if (null != tx1Ota) {
            tx1Patched = false;
            tx1Handler = createTxHandler(tx1Ota, 1);
        } else {
            tx1Handler = null;
        }
        if (null != tx2Ota) {
            tx2Patched = false;
            tx2Handler = createTxHandler(tx2Ota, 2);
        } else {
            tx2Handler = null;
        }
        // Only one TX chip starts here. TX2 is started later from TX1's connect or no-update path.
        if (null != tx1Ota) {
            sendMsgTx(1);
        } else if (null != tx2Ota) {
            sendMsgTx(2);
        }
        if (otherChipList.size() > 0) {
            chipCursor = 0;
            mainHandler.sendEmptyMessage(MSG_TRIGGER_OTHER_CHIP_OTA);
        }
        // When only RX_2831 needs updating, its flow starts at once.
        if (0 == needUpdateCount && rx2831NeedUpdate) {
            scheduleRxOta(rx2831Ota);
        }
    }

    /**
     * Detaches the connection and notify listeners registered by startOta, so later link events no
     * longer reach mainHandler.
     */
    public final void unRegisterBleConnectStatusListener() {
        DebugLog.debugWithTag(TAG, "unRegisterBleConnectStatusListener");
        GattManager.getInstance().removeListener(bleConnectStateListener);
        BleNotifyDispatcher.getInstance().removeListener(bleNotifyListener);
    }

    public final void registerBleConnectStatusListener() {
        DebugLog.debugWithTag(TAG, "registerBleConnectStatusListener");
        GattManager.getInstance().addListener(bleConnectStateListener);
        BleNotifyDispatcher.getInstance().addListener(bleNotifyListener);
    }

    public final String getRxBleName() {
        // Returns null when key "4" is absent. Callers treat an empty name as a BLE error instead
        // of scanning.
        ChiperVersion chiperVersion = chiperVersionMap.get("4");
        if (null == chiperVersion) {
            String errorMsg = "2831P 信息丢失";
            AppLog.errorWithThrowable(TAG, errorMsg, null);
            IDataUtils.freeLog(TAG, errorMsg, false);
            return null;
        }
        return chiperVersion.getBleName();
    }

    /**
     * Writes mainVersion to every chip in needUpdateList. The countdown is set before any write is
     * sent, so every acknowledgement posted as MAIN_VERSION_RETRY is counted. The first error
     * clears the flag, stops further counting and fails the update.
     */
    public final void updateMainVersion() {
        needUpdateMainVersionNum = needUpdateList.size();
        isUpdatingMainVesion = true;
        String logMainVersionDispatchMsg = "enter updateMainVersion NEED_UPDTAE_MAIN_VERSION_NUM:" + needUpdateMainVersionNum + " " +
                "isUpdatingMainVesion:" + isUpdatingMainVesion;
        AppLog.debugWithThrowable(TAG, logMainVersionDispatchMsg, null);
        IDataUtils.freeLog(TAG, logMainVersionDispatchMsg, false);
        for (Map.Entry<String, K1DeviceOta> entry : needUpdateList.entrySet()) {
            int type = Integer.parseInt(entry.getKey());
            GattManager.getInstance().sendK1File(type, mainVersion, new ResponseResultImpl<BaseBean>(BaseBean.class) {

                @Override
                public void onResult(BaseBean resultBean) {
                    String logMainVersionSuccessMsg = "appK1SetMainFirmwareVersion onResult:" + resultBean.toString() + " isUpdatingMainVesion:"
                            + isUpdatingMainVesion;
                    AppLog.debugWithThrowable(TAG, logMainVersionSuccessMsg, null);
                    IDataUtils.freeLog(TAG, logMainVersionSuccessMsg, false);
                    if (isUpdatingMainVesion)
                        mainHandler.sendEmptyMessage(MAIN_VERSION_RETRY);
                }

                @Override
                public void onError(String error, String errorCode) {
                    String logMainVersionErrorMsg = "appK1SetMainFirmwareVersion error code:" + error + " info" + errorCode;
                    AppLog.errorWithThrowable(TAG, logMainVersionErrorMsg, null);
                    IDataUtils.freeLog(TAG, logMainVersionErrorMsg, false);
                    if (isUpdatingMainVesion) {
                        isUpdatingMainVesion = false;
                        sendErrorMsg(logMainVersionErrorMsg);
                    }
                }
            });
        }
    }

    /**
     * Copies the cached BLE name and serial for the analytics events. Failures are swallowed and
     * leave the old values.
     */
    public final void readDeviceInfo() {
        try {
            DeviceInfo deviceInfo = DeviceInfoCache.getInstance().getDeviceInfo();
            if (null != deviceInfo) {
                bleName = deviceInfo.getBleName();
                sn = deviceInfo.getSn();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns "" when no MAC is cached, which makes the reconnect paths scan by name.
     */
    public final String getMacAddress() {
        ChiperVersion rx2831Version = DeviceInfoCache.getInstance().getLocalVersion();
        if (null == rx2831Version) {
            return "";
        }
        if (StringUtils2.isEmpty(rx2831Version.getMacAddr())) {
            return "";
        }
        return rx2831Version.getMacAddr();
    }

    /**
     * Returns null when key "1" is absent.
     */
    public final String getTx1BleName() {
        ChiperVersion chiperVersion = chiperVersionMap.get(String.valueOf(1));
        if (null == chiperVersion) {
            String errorMsg = "TX1 信息丢失";
            AppLog.errorWithThrowable(TAG, errorMsg, null);
            IDataUtils.freeLog(TAG, errorMsg, false);
            return null;
        }
        return chiperVersion.getBleName();
    }

    public final String getTx2BleName() {
        ChiperVersion chiperVersion = chiperVersionMap.get(String.valueOf(2));
        if (null == chiperVersion) {
            String errorMsg = "TX2 信息丢失";
            AppLog.errorWithThrowable(TAG, errorMsg, null);
            IDataUtils.freeLog(TAG, errorMsg, false);
            return null;
        }
        return chiperVersion.getBleName();
    }

    /**
     * Example: 1 gives "_TX1". Any index other than 1 or 2 gives "", which onOpenTxBle treats as
     * nothing to do.
     */
    public final String getTxSuffix(int txIndex) {
        return txIndex == 1 ? "_TX1" : txIndex == 2 ? "_TX2" : "";
    }

    /**
     * Three outcomes. Firmware older than the config entry: the chip is added and its file will be
     * sent. Firmware current but main version older: the chip is added only for the main-version
     * write, with its file counted as already uploaded. Both current: not added, with the file
     * counted as uploaded. Example: firmware "1.0.0100" against entry "1.0.0120" is added for
     * transfer.
     */
    public final void addIfNeedUpdate(ChiperVersion chiperVersion, String key, K1DeviceOta ota, Map<String, K1DeviceOta> needUpdateMap) {
        if (ota == null) return;
        // A missing main or firmware version is treated as "1.0.0000".
        String chipMainVersion = StringUtils2.isEmpty(chiperVersion.getMainVer()) ? "1.0.0000" : chiperVersion.getMainVer();
        String chipFwVersion = StringUtils2.isEmpty(chiperVersion.getFwVer()) ? "1.0.0000" : chiperVersion.getFwVer();
        if (chipFwVersion.compareToIgnoreCase(ota.getVer()) < 0) {
            needUpdateMap.put(key, new K1DeviceOta(ota));
        } else if (chipMainVersion.compareToIgnoreCase(mainVersion) < 0) {
            needUpdateMap.put(key, new K1DeviceOta(ota));
            File file = new File(FileUtils.getOtaDir() + ota.getFileName());
            progressMap.put(key, file.length());
            firstUploadSize += file.length();
        } else {
            File file = new File(FileUtils.getOtaDir() + ota.getFileName());
            progressMap.put(key, file.length());
            firstUploadSize += file.length();
        }
    }

    /**
     * Runs once the RX link is ready. It marks the run started, reads and parses the config, and
     * totals file sizes. It then decides per chip what to update and hands the list to
     * prepareUpdateList, or reports success at once when nothing is needed.
     */
    public final void scheduleOta() {
        otaStartTime = System.currentTimeMillis();
        readDeviceInfo();
        running = true;
        cancelled = false;
        retryState = RETRY_STATE_RETRYING;
        String content = FileUtils.readFile(configFile.getAbsolutePath());
        if (TextUtils.isEmpty(content)) {
            String scheduleBleErrorMsg = "scheduleOta config.json not exist!";
            AppLog.errorWithThrowable(TAG, scheduleBleErrorMsg, null);
            IDataUtils.freeLog(TAG, scheduleBleErrorMsg, false);
            sendErrorMsg(scheduleBleErrorMsg);
            return;
        }
        K1DeviceOtaConfig otaConfig = new JsonParser().fromJson(content, K1DeviceOtaConfig.class);
        if (otaConfig != null && null != otaConfig.getFile()) {
            DebugLog.debugWithTag(TAG, "otaConfig:" + JSON.toJSONString(otaConfig));
            // Progress from a previous run is cleared before the sizes of this config are counted.
            progressMap.clear();
            deviceOtaMap = new HashMap<>();
            totalPatchSize = 0L;
            firstUploadSize = 0L;
            for (K1DeviceOta next : otaConfig.getFile()) {
                deviceOtaMap.put(next.getType(), next);
                File file = new File(FileUtils.getOtaDir() + next.getFileName());
                // the TX patch is sent to both TX1 and TX2
                if (next.getType().equals("TX_2831")) {
                    totalPatchSize += file.length() * 2L;
                } else {
                    totalPatchSize += file.length();
                }
                String logFileInfoMsg = "file type:" + next.getType() + " fileSize:" + file.length();
                AppLog.debugWithThrowable(TAG, logFileInfoMsg, null);
                IDataUtils.freeLog(TAG, logFileInfoMsg, false);
            }
            mainVersion = otaConfig.getVersion();
            // A config with an empty file list fails here, before any chip is compared.
            if (deviceOtaMap.size() < 1) {
                String logBleErrorMsg = "scheduleOta deviceOtaList file defect!";
                AppLog.errorWithThrowable(TAG, logBleErrorMsg, null);
                IDataUtils.freeLog(TAG, logBleErrorMsg, false);
                sendErrorMsg(logBleErrorMsg);
                return;
            }
            String logConfigMsg = "scheduleOta deviceOtaList=" + deviceOtaMap.size() + " otaPatchTotalSize:" + totalPatchSize + " otaMainVer:" + mainVersion;
            AppLog.debugWithThrowable(TAG, logConfigMsg, null);
            IDataUtils.freeLog(TAG, logConfigMsg, false);
            needUpdateList.clear();
            collectUpdateList(chiperVersionMap, needUpdateList);
            AppLog.debugWithThrowable(TAG, "need update device:" + JSON.toJSONString(needUpdateList), null);
            IDataUtils.freeLog(TAG, "need update device:" + JSON.toJSONString(needUpdateList), false);
            // Nothing to update, so success is reported immediately without touching any chip.
            if (needUpdateList.size() == 0) {
                String logNoNeedMsg = "needUpdateList.size()==0";
                AppLog.debugWithThrowable(TAG, logNoNeedMsg, null);
                IDataUtils.freeLog(TAG, logNoNeedMsg, false);
                sendSuccMsg();
                return;
            }
            // Must run before prepareUpdateList so that the first REFRESH already sees the full
            // firstUploadSize.
            addMissingFirmwareSize();
            String logPatchSizeMsg = "scheduleOta firstUploadPatchSize:" + firstUploadSize;
            AppLog.debugWithThrowable(TAG, logPatchSizeMsg, null);
            IDataUtils.freeLog(TAG, logPatchSizeMsg, false);
            prepareUpdateList(needUpdateList);
            return;
        }
        String scheduleBleErrorParseMsg = "scheduleOta config.json parse error";
        AppLog.errorWithThrowable(TAG, scheduleBleErrorParseMsg, null);
        IDataUtils.freeLog(TAG, scheduleBleErrorParseMsg, false);
        sendErrorMsg(scheduleBleErrorParseMsg);
    }

    /**
     * Counts chips without version info as already uploaded for the progress calculation.
     */
    public final void addMissingFirmwareSize() {
        // Each absent key adds its file length to firstUploadSize and progressMap. For example, a
        // missing key "2" adds the TX_2831 file once more, matching the double count of that file
        // in totalPatchSize.
        if (!chiperVersionMap.containsKey("0")) {
            K1DeviceOta boxMcu = deviceOtaMap.get("BOX_MCU");
            File file = new File(FileUtils.getOtaDir() + boxMcu.getFileName());
            progressMap.put("0", file.length());
            firstUploadSize += file.length();
        }
        if (!chiperVersionMap.containsKey("1")) {
            K1DeviceOta tx1 = deviceOtaMap.get("TX_2831");
            File file = new File(FileUtils.getOtaDir() + tx1.getFileName());
            progressMap.put("1", file.length());
            firstUploadSize += file.length();
        }
        if (!chiperVersionMap.containsKey("2")) {
            K1DeviceOta tx2 = deviceOtaMap.get("TX_2831");
            File file = new File(FileUtils.getOtaDir() + tx2.getFileName());
            progressMap.put("2", file.length());
            firstUploadSize += file.length();
        }
        if (!chiperVersionMap.containsKey("3")) {
            K1DeviceOta rxMcu = deviceOtaMap.get("RX_MCU");
            File file = new File(FileUtils.getOtaDir() + rxMcu.getFileName());
            progressMap.put("3", file.length());
            firstUploadSize += file.length();
        }
        if (!chiperVersionMap.containsKey("4")) {
            K1DeviceOta rx2831 = deviceOtaMap.get("RX_2831");
            File file = new File(FileUtils.getOtaDir() + rx2831.getFileName());
            progressMap.put("4", file.length());
            firstUploadSize += file.length();
        }
        if (!chiperVersionMap.containsKey("5")) {
            K1DeviceOta rxDsp = deviceOtaMap.get("RX_DSP");
            File file = new File(FileUtils.getOtaDir() + rxDsp.getFileName());
            progressMap.put("5", file.length());
            firstUploadSize += file.length();
        }
    }

    /**
     * When RX_MCU (key 3) was updated, queryK1Result(1) runs first and queryK1Result(3) follows 10
     * s after it succeeds. Otherwise queryK1Result(3) runs right away. Its success schedules
     * updateMainVersion 10 s later, and any failure ends the update.
     */
    public final void rebootDevices() {
        Runnable chargeRebootRunnable = () -> GattManager.getInstance().queryK1Result(3, new ResponseResultImpl<BaseBean>(BaseBean.class) {

            @Override
            public void onResult(BaseBean resultBean) {
                String logChargeResetMsg = "HC32F460-charge APP_REBOOT SUCCESS";
                AppLog.debugWithThrowable(TAG, logChargeResetMsg, null);
                IDataUtils.freeLog(TAG, logChargeResetMsg, false);
                mainHandler.postDelayed(() -> updateMainVersion(), 10000L);
            }

            @Override
            public void onError(String error, String errorCode) {
                String logChargeResetErrorMsg = "HC32F460-charge APP_REBOOT error:" + error + " info:" + errorCode;
                AppLog.errorWithThrowable(TAG, logChargeResetErrorMsg, null);
                IDataUtils.freeLog(TAG, logChargeResetErrorMsg, false);
                sendErrorMsg(logChargeResetErrorMsg);
            }
        });
        if (needUpdateList.containsKey(String.valueOf(3))) {
            GattManager.getInstance().queryK1Result(1, new ResponseResultImpl<BaseBean>(BaseBean.class) {

                @Override
                public void onResult(BaseBean resultBean) {
                    String logControlResultMsg = "HC32F460-rx APP_REBOOT SUCCESS";
                    AppLog.debugWithThrowable(TAG, logControlResultMsg, null);
                    IDataUtils.freeLog(TAG, logControlResultMsg, false);
                    mainHandler.postDelayed(chargeRebootRunnable, 10000L);
                }

                @Override
                public void onError(String error, String errorCode) {
                    String logControlResultErrorMsg = "HC32F460-rx APP_REBOOT error:" + error + " info:" + errorCode;
                    AppLog.errorWithThrowable(TAG, logControlResultErrorMsg, null);
                    IDataUtils.freeLog(TAG, logControlResultErrorMsg, false);
                    sendErrorMsg(logControlResultErrorMsg);
                }
            });
        } else {
            chargeRebootRunnable.run();
        }
    }

    /**
     * Scans for the TX chip 1 s after it opened, used when no address is stored yet. An index
     * other than 1 or 2 is ignored.
     */
    public final void onOpenTxBle(int txIndex) {
        AppLog.debugWithThrowable(TAG, "enter onOpenTxBle txIndex:" + txIndex, null);
        IDataUtils.freeLog(TAG, "enter onOpenTxBle txIndex:" + txIndex, false);
        if (TextUtils.isEmpty(getTxSuffix(txIndex))) return;
        String logControlTxMsg = "TX BLE SCAN txIndex:" + txIndex;
        AppLog.debugWithThrowable(TAG, logControlTxMsg, null);
        IDataUtils.freeLog(TAG, logControlTxMsg, false);
        if (txIndex == 1) {
            mainHandler.postDelayed(() -> startTx1Scan(), 1000L);
        } else {
            mainHandler.postDelayed(() -> startTx2Scan(), 1000L);
        }
    }

    /**
     * Leaves the OTA mode of the RX MCU.
     */
    public final void abortOta() {
        // Sent by quitAllOta during teardown. The result is only logged.
        GattManager.getInstance().startK1Task(1, 0, 0, new ResultCallback() {

            @Override
            public void onError(int errorCode) {
                String logRx460ExitMsg = "quitRx460OTA onError " + errorCode;
                AppLog.error(TAG, logRx460ExitMsg);
                IDataUtils.freeLog(TAG, logRx460ExitMsg, false);
            }

            @Override
            public void onResult(ResponseBean responseBean) {
                String logRx460ExitMsg = "quitRx460OTA onResult " + responseBean.toString();
                AppLog.debug(TAG, logRx460ExitMsg);
                IDataUtils.freeLog(TAG, logRx460ExitMsg, false);
            }
        });
    }

    /**
     * Leaves the OTA mode of the DSP.
     */
    public final void quitDspOta() {
        GattManager.getInstance().startK1Task(2, 0, 0, new ResultCallback() {

            @Override
            public void onError(int errorCode) {
                String logDspExitMsg = "quit8008COTA onError " + errorCode;
                AppLog.error(TAG, logDspExitMsg);
                IDataUtils.freeLog(TAG, logDspExitMsg, false);
            }

            @Override
            public void onResult(ResponseBean responseBean) {
                String logDspExitMsg = "quit8008COTA onResult " + responseBean.toString();
                AppLog.debug(TAG, logDspExitMsg);
                IDataUtils.freeLog(TAG, logDspExitMsg, false);
            }
        });
    }

    /**
     * Leaves the OTA mode of the charging box MCU.
     */
    public final void quitChargeOta() {
        GattManager.getInstance().startK1Task(3, 0, 0, new ResultCallback() {

            @Override
            public void onError(int errorCode) {
                String logChargeExitMsg = "quitCharge460OTA onError " + errorCode;
                AppLog.error(TAG, logChargeExitMsg);
                IDataUtils.freeLog(TAG, logChargeExitMsg, false);
            }

            @Override
            public void onResult(ResponseBean responseBean) {
                String logChargeExitMsg = "quitCharge460OTA onResult " + responseBean.toString();
                AppLog.debug(TAG, logChargeExitMsg);
                IDataUtils.freeLog(TAG, logChargeExitMsg, false);
            }
        });
    }

    /**
     * Sends the matching quit command for every other chip in the list, whether or not the update
     * reached it. The results are only logged.
     */
    public final void quitAllOta() {
        List<K1DeviceOta> chipList = otherChipList;
        if (null == chipList) {
            AppLog.debug(TAG, "quitOTA null == otherChipsList");
            return;
        }
        int size = chipList.size();
        AppLog.debug(TAG, "enter quitOTA size:" + size);
        for (int i = 0; i < size; i++) {
            K1DeviceOta ota = otherChipList.get(i);
            if (ota.getType().equalsIgnoreCase("BOX_MCU")) {
                quitChargeOta();
            } else if (ota.getType().equalsIgnoreCase("RX_MCU")) {
                abortOta();
            } else if (ota.getType().equalsIgnoreCase("RX_DSP")) {
                quitDspOta();
            }
        }
    }

    /**
     * Common teardown for errors and cancel. It clears all main-thread work, including REFRESH and
     * pending reconnects, and sets cancelled so later errors and version results are ignored. It
     * also stops the control, releases the GATT link and listeners, quits the worker threads and
     * sends quit commands to the other chips.
     */
    public final synchronized void abortOtaAndReset() {
        mainHandler.removeCallbacksAndMessages(null);
        isUpdatingMainVesion = false;
        cancelled = true;
        controlOtaStartOrStop(0, 0);
        GattManager.getInstance().release();
        // After release, rxScanCallback is removed from the scan listeners.
        GattManager.getInstance().removeScanResultListener(rxScanCallback);
        unRegisterBleConnectStatusListener();
        releaseHandlers();
        quitAllOta();
    }
}
