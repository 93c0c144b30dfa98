package com.elsavia.film.tool.hardware;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.elsavia.framework.ElsaviaFramework;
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

import app.common.BleScanManager;
import app.common.DeviceInfoCache;
import app.voice.GattManager;
import device.listener.UpdateDialogListener;
import device2.ConnectionStateListener;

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
        GattManager.getInstance().inquireStatus(0, new ResponseResultImpl<DeviceStatus>(DeviceStatus.class) {
            @Override
            public void onResult(DeviceStatus status) {
                DeviceInfoCache.getInstance().setDeviceStatus(status);
                HardwareConnectedTipDialogActivity.start(screen(), info.getBleName(), status.getBatLevel());
                offerUpdate = true;
                DeviceInfoCache.getInstance().checkHardwareUpdate();
            }

            @Override
            public void onError(String code, String response) {
            }
        });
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
