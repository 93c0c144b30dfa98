/*
 * Receives firmware version check results from DeviceConfig, decides whether to pass them to
 * UpdateResultListener on the Handler, and sets DeviceConfig's checking flag to match. When a
 * check was marked as requested, the next result of either kind sends one IData Z01_0025 event.
 * The event counts the devices with version entries under keys "1" and "2". Successful results
 * refresh a copy of DeviceConfig's version map, and failed results count from the last copy taken.
 */
package device.listener;

import android.os.Handler;

import com.elsavia.film.base.tools.idata.IDataEvent;
import com.elsavia.film.base.tools.idata.IDataUtils;
import com.elsavia.film.entity.response.AppUpdateResInfo;
import com.elsavia.film.hardware.DeviceInfo;
import com.elsavia.film.model.ChiperVersion;

import java.util.HashMap;
import java.util.Map;

import app.common.DeviceConfig;
import app.log.DebugLog;

/**
 * 设备固件更新检查监听器
 * <p>
 * 职责：
 * - 处理版本检查成功/失败回调
 * - 更新类型为 "2"，或为 "1" 且 DeviceConfig 标记待更新时，通知 UpdateResultListener
 * - 在 checkRequested 为 true 时上报需更新的设备数量埋点（IData Z01_0025）
 */
public class UpdateCheckListener implements DeviceConfig.VersionCheckListener {

    public static final String TAG = "s";

    /**
     * Set only on a successful result; before the first one it is null and the count is 0.
     */
    public Map<String, ChiperVersion> chiperVersions;

    public final Handler handler;

    public final UpdateResultListener listener;

    /**
     * One-shot flag set by setCheckRequested and cleared by the next result, so each request
     * produces at most one report.
     */
    public boolean checkRequested = false;

    public UpdateCheckListener(Handler handler, UpdateResultListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void onResult(int code, String msg, AppUpdateResInfo data) {
        // Success needs code 0 and non-null data; anything else takes the error branch.
        if (code == 0 && data != null) {
            DebugLog.verboseWithTag(TAG, " checkHWVersion onResult" + data.toString());
            chiperVersions = DeviceConfig.getInstance().copyVersions();
            // Update "2" always notifies. Update "1" notifies only while the pending flag is set,
            // and otherwise leaves the checking flag unchanged. Any other value clears the
            // checking flag.
            if ("2".equals(data.getUpdate())) {
                DeviceConfig.getInstance().setCheckingFlag(true);
                postUpdate(data);
            } else if ("1".equals(data.getUpdate())) {
                if (DeviceConfig.getInstance().isPendingFlag()) {
                    DeviceConfig.getInstance().setCheckingFlag(true);
                    postUpdate(data);
                }
            } else {
                DeviceConfig.getInstance().setCheckingFlag(false);
            }
            if (checkRequested) {
                checkRequested = false;
                // The count ranges from 0 to 2. Example: a copy holding only key "1" gives 1, and
                // keys other than "1" and "2" are not counted.
                int updateDevCount = 0;
                if (chiperVersions != null) {
                    if (chiperVersions.get(String.valueOf(1)) != null) {
                        updateDevCount += 1;
                    }
                    if (chiperVersions.get(String.valueOf(2)) != null) {
                        updateDevCount += 1;
                    }
                }
                reportCheckResult(updateDevCount);
            }
        } else {
            DebugLog.errorWithTag(TAG, " checkHWVersion onResult err=" + msg);
            if (checkRequested) {
                checkRequested = false;
                int updateDevCount = 0;
                if (chiperVersions != null) {
                    if (chiperVersions.get(String.valueOf(1)) != null) {
                        updateDevCount += 1;
                    }
                    if (chiperVersions.get(String.valueOf(2)) != null) {
                        updateDevCount += 1;
                    }
                }
                reportCheckResult(updateDevCount);
            }
        }
    }

    /**
     * The count is sent as the string "num". Any exception is silently dropped, so a reporting
     * failure does not affect result handling.
     */
    public final void reportCheckResult(int devNum) {
        try {
            Map<String, String> map = new HashMap<>();

            DeviceInfo mDeviceInfo = DeviceConfig.getInstance().getDeviceInfo();
            map.put("num", String.valueOf(devNum));
            if (mDeviceInfo != null) {
                map.put("K1_ble_name", "" + mDeviceInfo.getBleName());
                map.put("K1_SN", "" + mDeviceInfo.getSn());
            }
            IDataUtils.sendWithMap(IDataEvent.Z01_0025, map);
        } catch (Exception e) {
        }
    }

    public void setCheckRequested(boolean requested) {
        this.checkRequested = requested;
    }

    private void notifyListener(AppUpdateResInfo data) {
        this.listener.onUpdateAvailable(data);
    }

    /**
     * The listener is final but may be passed as null, so it is checked before posting.
     */
    public final void postUpdate(AppUpdateResInfo data) {
        if (this.listener != null) {
            handler.post(() -> notifyListener(data));
        }
    }
}
