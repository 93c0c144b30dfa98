package com.elsavia.film.tool.hardware;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.elsavia.framework.ElsaviaFramework;
import com.alibaba.fastjson.JSON;
import com.elsavia.film.BaseApp;
import com.elsavia.film.entity.response.AppUpdateResInfo;
import com.elsavia.film.entity.response.rights.DeviceActiveRrightsInfo;
import com.elsavia.film.hardware.DeviceInfo;
import com.elsavia.film.hardware.DeviceStatus;
import com.elsavia.film.ui.DeviceOtaActivity;
import com.elsavia.film.ui.business.hardware.HardwareConnectedTipDialogActivity;
import com.elsavia.film.ui.business.hardware.HardwareEquityGrantDialogActivity;
import com.elsavia.film.ui.business.hardware.HardwareUpdateDialogTipActivity;
import com.sellelia.sdk.ble.api.ResponseResultImpl;
import com.sellelia.sdk.common.entity.ResponseBean;

import java.util.function.Consumer;

import app.common.BleScanManager;
import app.common.DeviceInfoCache;
import app.voice.GattManager;
import device.listener.UpdateDialogListener;
import device2.ConnectionStateListener;
import device2.ResultCallback;

/**
 * The app's side of the K1 hardware: it starts the BLE layer, and when a K1 connects it reads the
 * receiver's info and status, shows the connected tip, activates the device (showing the rights it
 * grants) and checks for a firmware update, which it offers in the update tip.
 */
public class HardwareTool implements ConnectionStateListener, DeviceInfoCache.VersionCheckListener {
    private static HardwareTool instance;
    private static Context started;
    private UpdateDialogListener updateDialogListener;
    /** Set while the update check made on connecting is pending; only that check offers the tip. */
    private boolean offerUpdate;

    public static synchronized HardwareTool getInstance() {
        if (instance == null) {
            instance = new HardwareTool();
        }
        return instance;
    }

    /** Starts the BLE layer once per application. */
    public static synchronized void init() {
        if (started == BaseApp.getContext()) {
            return;
        }
        started = BaseApp.getContext();
        GattManager.getInstance().init(started);
        GattManager.getInstance().addListener(getInstance());
        DeviceInfoCache.getInstance().addListener(getInstance());
    }

    private static Context screen() {
        Activity activity = ElsaviaFramework.getInstance().getCurrentActivity();
        return activity != null ? activity : BaseApp.getContext();
    }

    @Override
    public void onConnected() {
        GattManager.getInstance().queryK1Version(4, new ResponseResultImpl<DeviceInfo>(DeviceInfo.class) {
            @Override
            public void onResult(DeviceInfo info) {
                DeviceInfoCache.getInstance().setDeviceInfo(info);
                readStatus(info);
                BleScanManager.activateDevice(BaseApp.getContext(), info.getSn(), (code, msg, rights) -> onActivated(rights));
            }

            @Override
            public void onError(String code, String response) {
            }
        });
    }

    private void readStatus(DeviceInfo info) {
        GattManager.getInstance().inquireStatus(0, status(status -> {
            DeviceInfoCache.getInstance().setDeviceStatus(status);
            readTxStatus(1);
            readTxStatus(2);
            HardwareConnectedTipDialogActivity.start(screen(), info.getBleName(), status.getBatLevel());
            offerUpdate = true;
            DeviceInfoCache.getInstance().checkHardwareUpdate();
        }));
    }

    /** A status reply, parsed as the cache keeps it; a failed query changes nothing. */
    private static ResultCallback status(Consumer<DeviceStatus> consumer) {
        return new ResultCallback() {
            @Override
            public void onResult(ResponseBean response) {
                DeviceStatus status = "000".equals(response.getErrCode()) && response.getData() != null
                        ? JSON.parseObject(response.getData(), DeviceStatus.class) : null;
                if (status != null && status.getErrCode() == 0) {
                    consumer.accept(status);
                }
            }

            @Override
            public void onError(int errorCode) {
            }
        };
    }

    /** A TX unit's status, readable while it sits in the box; the cache keeps the last one read. */
    private void readTxStatus(int dev) {
        GattManager.getInstance().inquireStatus(dev, status(dev == 1
                ? DeviceInfoCache.getInstance()::setDeviceStatus1 : DeviceInfoCache.getInstance()::setDeviceStatus2));
    }

    private void onActivated(DeviceActiveRrightsInfo rights) {
        if (rights != null && rights.getQuotaList() != null && !rights.getQuotaList().isEmpty()) {
            HardwareEquityGrantDialogActivity.start(screen(), rights);
        }
    }

    @Override
    public void onDisconnected(int errorCode, int status) {
        DeviceInfoCache.getInstance().reset();
    }

    /** The answer of the hardware update check: a newer firmware is offered in the update tip. */
    @Override
    public void onResult(int err, String info, AppUpdateResInfo result) {
        if (!offerUpdate) {
            return;
        }
        offerUpdate = false;
        if (err == 0 && result != null && "1".equals(result.getUpdate())) {
            showUpdateDialog(result, new UpdateDialogListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onEnsureUpdate() {
                    Context context = screen();
                    Intent intent = new Intent(context, DeviceOtaActivity.class);
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
            });
        }
    }

    public void showUpdateDialog(AppUpdateResInfo updateInfo, UpdateDialogListener listener) {
        updateDialogListener = listener;
        HardwareUpdateDialogTipActivity.start(screen(), updateInfo);
    }

    public UpdateDialogListener getUpdateDialogListener() {
        return updateDialogListener;
    }

    public void onUpdateDialogClosed() {
        updateDialogListener = null;
    }
}
