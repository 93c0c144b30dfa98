/*
 * Drives a device firmware upgrade from a dialog. It downloads the package over HTTP into the OTA
 * directory, checks its MD5 against the server value, unzips it, finds config.json and hands that
 * file and the chip versions to K1OtaManager. Progress, remaining time and status reach the views
 * through post calls, so network and OTA callbacks can update them from any thread. Each ending
 * goes through dismissWithResult, which passes a numeric code to the listener on the main looper.
 * The cancelled and otaRunning flags are shared between the download thread, the OTA callbacks and
 * the cancel and Rx/Tx methods.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elsavia.film.R;
import com.elsavia.film.base.tools.idata.IDataEvent;
import com.elsavia.film.base.tools.idata.IDataUtils;
import com.elsavia.film.entity.response.AppUpdateResInfo;
import com.elsavia.film.hardware.DeviceInfo;
import com.elsavia.film.model.ChiperVersion;
import com.elsavia.film.util.K1OtaManager;

import base.BaseDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.DeviceConfig;
import app.common.HashUtil;
import app.common.ZipUtils;

import app.log.DebugLog;
import app.log.FileUtils;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The dialog cannot be cancelled by back press or an outside touch, so it closes only through
 * dismiss or dismissWithResult.
 */
public class UpdateDialog extends BaseDialog {

    public static final String TAG = UpdateDialog.class.getSimpleName();
    public Context context;
    /**
     * 标题控件
     */
    public TextView titleText;
    /**
     * 状态信息
     */
    public TextView statusText;
    /**
     * 剩余时间
     */
    public TextView remainingTimeText;
    public RelativeLayout progressContainer;
    /**
     * 主进度条
     */
    public ProgressBar progressBar;
    /**
     * 下载完成的文件
     */
    public File downloadFile;
    /**
     * 升级固件的下载地址
     */
    public String downloadUrl;
    public List<File> unzippedFiles;
    public UpdateResultListener listener;
    public AppUpdateResInfo updateInfo;
    /**
     * Set by startUpgrade and passed unchanged to K1OtaManager; it is also logged as JSON before
     * the OTA starts.
     */
    public Map<String, ChiperVersion> chipVersions;
    /**
     * Becomes true only after K1OtaManager.startOta has returned. It decides whether a cancel goes
     * to the manager or closes the dialog directly.
     */
    public volatile boolean otaRunning;
    /**
     * Checked on every download chunk, in onDownloadSuccess and inside the lock in startOta. Once
     * it is set, no OTA can start.
     */
    public volatile boolean cancelled = false;

    public UpdateDialog(Context context, AppUpdateResInfo updateInfo, UpdateResultListener listener) {
        super(context, R.style.VersionUpdateDialog);
        this.context = context;
        setContentView(R.layout.itm_ota_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        titleText = findViewById(R.id.itm_ota_title);
        statusText = findViewById(R.id.itm_device_status_text);
        remainingTimeText = findViewById(R.id.itm_remaining_time_text);
        progressContainer = findViewById(R.id.itm_device_update_lay);
        progressBar = findViewById(R.id.itm_device_progress_bar);
        // The URL is read once here, so every startDownload call uses the URL of this updateInfo.
        downloadUrl=updateInfo.getDownloadUrl();
        this.updateInfo = updateInfo;
        this.listener = listener;
    }

    /**
     * Turns on OTA mode in DeviceConfig and resets both flags before downloading. The remaining
     * time starts at 10 minutes. startDownload only enqueues the request, so the status text set
     * after it still appears before any download progress.
     */
    public void startUpgrade(Map<String, ChiperVersion> chiperVersions) {
        DeviceConfig.getInstance().setOtaMode(true);
        this.chipVersions = chiperVersions;
        cancelled = false;
        titleText.setText("升级");
        otaRunning = false;
        updateRemainingTime(10);
        startDownload();
        statusText.setText("下载安装包");
    }

    public final void startDownload() {
        reportCheckUpdate();

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(downloadUrl)
                .addHeader("Connection", "close")
                .build();
        // enqueue runs the callbacks on an OkHttp background thread, so every UI change inside
        // them goes through post.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                DebugLog.errorWithTag(TAG, " checkUpdateInfo onFailure err=" + e.getMessage());
                clearDownloadDir();
                dismissWithResult(2);
                reportUpgradeResult(0);
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len;
                FileOutputStream fos = null;
                final String storageDir = FileUtils.getOtaDir();
                try {
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    // The file name is the last path segment of the URL, so ".../fw/pkg.zip"
                    // becomes pkg.zip in the OTA directory. With no slash, lastIndexOf gives -1
                    // and the whole URL becomes the name.
                    downloadFile = new File(storageDir, downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1));
                    FileUtils.ensureParentDir(downloadFile.getAbsolutePath());
                    fos = new FileOutputStream(downloadFile);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        // Cancellation is checked once per 2048-byte chunk. A cancelled download
                        // leaves its partial file and skips the success step.
                        if (cancelled) {
                            break;
                        }
                        fos.write(buf, 0, len);
                        sum += len;
                        // contentLength is -1 when the size is unknown, and progress is then not
                        // updated. Example: 1,000,000 of 4,000,000 bytes gives 0.25 × 100 = 25.
                        if (total > 0) {
                            int progress = (int) (sum * 1.0f / total * 100);
                            updateUiProgress(progress);
                        }
                    }
                    fos.flush();
                    // onDownloadSuccess runs on this network thread, so the MD5 check, the unzip
                    // and the OTA start all happen here before the finally block closes the
                    // streams.
                    if (!cancelled) {
                        DebugLog.debugWithTag(TAG, "download success");
                        onDownloadSuccess();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    clearDownloadDir();
                    dismissWithResult(2);
                    DebugLog.errorWithTag(TAG, "download failed : " + e.getMessage());
                    reportUpgradeResult(0);
                } finally {
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                        DebugLog.errorWithTag(TAG, "download exit : " + e.getMessage());
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                        DebugLog.errorWithTag(TAG, "download exit : " + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 安装包下载成功 开始升级
     */
    public final void onDownloadSuccess() {
        DebugLog.debugWithTag(TAG, "onDownloadSuc enter ");
        // A missing file returns early with only a log entry.
        if (downloadFile == null || !downloadFile.exists()) {
            DebugLog.errorWithTag(TAG, "onDownloadSuc err downloadFile is NULL!");
            return;
        }
        if (cancelled) {
            return;
        }
        String md5 = HashUtil.MD5OfFile(downloadFile);
        DebugLog.debugWithTag(TAG, "onDownloadSuc serverMd5=" + updateInfo.getMd5() + "downloadFile:" + downloadFile + " downoadFileMd5:" + md5);

        // The case-insensitive compare accepts upper- or lower-case hex from the server. On a
        // match the status and progress reset are posted only after startOta returns.
        if (updateInfo.getMd5().equalsIgnoreCase(md5)) {
            reportUpgradeResult(1);
            startOta();
            postStatusText("更新版本");
            updateUiProgress(0);
        } else {
            clearDownloadDir();
            dismissWithResult(2);
            reportUpgradeResult(0);
        }
    }


    /**
     * Unzips into the same OTA directory that holds the zip. The first entry named config.json, in
     * any letter case, is used as the OTA config.
     */
    public final void startOta() {
        DebugLog.errorWithTag(TAG, "startOtaThread enter ");
        List<File> files;
        try {
            files = ZipUtils.unzip(downloadFile.getAbsolutePath(), FileUtils.getOtaDir());
            unzippedFiles = files;
        } catch (IOException e) {
            e.printStackTrace();
            DebugLog.errorWithTag(TAG, "startOtaThread err= " + e.getMessage());
            clearDownloadDir();
            dismissWithResult(2);
            return;
        }
        // An empty unzip result is handled like an unzip failure.
        if (unzippedFiles == null || unzippedFiles.size() < 1) {
            clearDownloadDir();
            dismissWithResult(2);
            return;
        }

        DebugLog.errorWithTag(TAG, "startOtaThread file size= " + unzippedFiles.size());
        File configFile = null;

        for (File file : unzippedFiles) {
            if (file.getName().equalsIgnoreCase("config.json")) {
                configFile = file;
                break;
            }
        }
        if (configFile == null || !configFile.exists()) {
            DebugLog.errorWithTag(TAG, "startOtaThread config.json is NULL! ");
            clearDownloadDir();
            dismissWithResult(2);
            return;
        }

        DebugLog.debugWithTag(TAG, "chipVerList:" + JSON.toJSONString(chipVersions));
        // Shares the lock with cancelUpgrade. A cancel either lands before this check and no OTA
        // starts, or lands after otaRunning is set and is sent to cancelOta. Without the lock, a
        // cancel between the check and the flag would close the dialog while the OTA went on.
        synchronized (this) {
        if (cancelled) {
            return;
        }
        K1OtaManager.getInstance().startOta(context, configFile, chipVersions,
                new K1OtaManager.OtaCallback() {
                    @Override
                    public void onProgress(int progress) {
                        updateUiProgress(progress);
                    }

                    @Override
                    public void onRemainingTime(long value) {
                        // The value is divided by 60 with integer truncation, so 150 becomes 2.
                        // Values under 60 give 0, which setRemainingTimeText shows as 1.
                        updateRemainingTime((int) (value / 60));
                    }

                    // Only success clears the download directory. The other OTA callbacks just
                    // dismiss with their code.
                    @Override
                    public void onSuccess() {
                        clearDownloadDir();
                        dismissWithResult(0);
                    }

                    @Override
                    public void onCancelled() {
                        dismissWithResult(3);
                    }

                    @Override
                    public void onError() {
                        dismissWithResult(2);
                    }

                    @Override
                    public void onBleError() {
                        dismissWithResult(1);
                    }

                    @Override
                    public void onChipFinished(String chip) {
                        DebugLog.debugWithTag(TAG, "onPushPackageSucc chip:" + chip);
                    }

                    @Override
                    public void onRxStatusChanged() {
                        dismissWithResult(4);
                    }
                });
        // Set inside the lock after the manager has been started, so cancelUpgrade then sees the
        // OTA as running.
        otaRunning = true;
        }
    }

    /**
     * Safe to call from any thread, because the bar is only touched in the posted runnable.
     */
    public final void updateUiProgress(int progress) {
        DebugLog.debugWithTag(TAG, "onUiProgress progress : " + progress);
        progressBar.post(() -> {
            updateProgressBar(progress);
        });
    }

    private void updateProgressBar(int progress) {
        progressBar.setProgress(progress);
    }

    public final void updateRemainingTime(int time) {
        remainingTimeText.post(() -> {
            setRemainingTimeText(time);
        });
    }

    /**
     * Floors the value at 1, so the text never shows zero minutes: -5 or 0 displays 1.
     */
    private void setRemainingTimeText(int time) {
        if (time <= 0) {
            time = 1;
        }
        remainingTimeText.setText(String.format("升级过程大约还剩%d分钟", time));
    }

    public final void postStatusText(String statusStr) {
        statusText.post(() -> {
            setStatusText(statusStr);
        });
    }

    private void setStatusText(String statusStr) {
        statusText.setText(statusStr);
    }

    @Override
    public void dismiss() {
        if (this.isShowing() && isContextAlive()) {
            super.dismiss();
        }
    }

    /**
     * The dismiss runs on the caller's thread, but the listener is always called later on the main
     * looper, whatever thread delivered the result.
     */
    public final void dismissWithResult(int result) {
        dismiss();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            notifyResult(result);
        });
    }

    private void notifyResult(int result) {
        if (listener != null) {
            listener.onResult(result);
        }
    }

    /**
     * Before the OTA starts, this reports the reason, closes the dialog with 3 at once, and the
     * flag stops the download or the OTA start. Once the OTA is running, it asks the manager to
     * cancel, and onCancelled then gives 3.
     */
    public void cancelUpgrade() {
        synchronized (this) {
            cancelled = true;
            if (otaRunning) {
                K1OtaManager.getInstance().cancelOta();
            } else {
                reportStatus("压后台主动取消OTA");
                dismissWithResult(3);
            }
        }
    }

    /**
     * Does nothing unless the OTA path exists and is a directory.
     */
    public final void clearDownloadDir() {
        File file;
        String storageDir = FileUtils.getOtaDir();
        file = new File(storageDir);
        if (!file.exists()) {
            return;
        }
        if (!file.isDirectory()) {
            return;
        }

        deleteRecursively(storageDir);
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.y = dpToPx(31);
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.overviewDialogAnim);
    }

    public final void deleteRecursively(String src) {
        File srcDir = new File(src);
        if (!srcDir.exists()) {
            return;
        }
        // Children are joined with a separator only when the path lacks one: "/ota/" and "/ota"
        // both give "/ota/a.bin". Files are deleted and subfolders are recursed into, but no
        // directory is itself deleted, so the tree is left empty.
        String[] paths = srcDir.list();
        for (int i = 0; i < paths.length; i++) {
            String srcInDir;
            if (src.endsWith(File.separator)) {
                srcInDir = src + paths[i];
            } else {
                srcInDir = src + File.separator + paths[i];
            }
            File file = new File(srcInDir);
            if (file.isFile()) {
                file.delete();
                continue;
            }
            deleteRecursively(srcInDir);
        }
    }

    /**
     * Stays true until the OTA has been handed to the manager.
     */
    public boolean isOtaNotRunning() {
        return !otaRunning;
    }

    /**
     * Returns false for any context that is not an Activity.
     */
    public final boolean isContextAlive() {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isDestroyed() && !activity.isFinishing();
        }
        return false;
    }

    /**
     * Before the OTA starts, closes with 4. While it runs, only the flag is set, and the manager's
     * onRxStatusChanged callback also gives 4.
     */
    public void onRxStatusResult() {
        cancelled = true;
        if (!otaRunning) {
            reportStatus("RXInOutStatusResult: 0");
            dismissWithResult(4);
        }
    }

    /**
     * Before the OTA starts, reports the device's Tx status and closes with 5. While it runs, only
     * the flag is set and no result comes from here.
     */
    public void onTxStatusResult(int txStatus) {
        cancelled = true;
        if (!otaRunning) {
            reportStatus("TXInOutStatusResult: 0，device：" + txStatus);
            dismissWithResult(5);
        }
    }

    /**
     * Sends an analytics event. Exceptions are swallowed so reporting cannot break the upgrade,
     * and the "" prefix turns null values into "null".
     */
    public final void reportCheckUpdate() {
        try {
            DeviceInfo deviceInfo = DeviceConfig.getInstance().getDeviceInfo();
            Map<String,String> paramsMap = new HashMap<>();
            if(deviceInfo!=null){
                paramsMap.put("K1_ble_name", ""+deviceInfo.getBleName());
                paramsMap.put("K1_SN", ""+deviceInfo.getSn());
            }
            IDataUtils.sendWithMap(IDataEvent.Z01_0009,paramsMap);
        } catch (Exception e) {

        }
    }

    /**
     * Called with 1 on an MD5 match and with 0 on a download failure or a mismatch.
     */
    public final void reportUpgradeResult(int result){
        try {
            DeviceInfo deviceInfo = DeviceConfig.getInstance().getDeviceInfo();
            Map<String,String> paramsMap = new HashMap<>();
            paramsMap.put("result",String.valueOf(result));
            if(deviceInfo!=null){
                paramsMap.put("K1_ble_name", ""+deviceInfo.getBleName());
                paramsMap.put("K1_SN", ""+deviceInfo.getSn());
            }
            IDataUtils.sendWithMap(IDataEvent.Z01_0010,paramsMap);
        } catch (Exception e) {

        }
    }


    /**
     * Records why the dialog closed before the OTA started, with the reason string as given.
     */
    public final void reportStatus(String reason) {
        try {
            DeviceInfo deviceInfo = DeviceConfig.getInstance().getDeviceInfo();
            Map<String,String> paramsMap = new HashMap<>();
            paramsMap.put("reason",reason);
            if(deviceInfo!=null){
                paramsMap.put("K1_ble_name", ""+deviceInfo.getBleName());
                paramsMap.put("K1_SN", ""+deviceInfo.getSn());
            }
            IDataUtils.sendWithMap(IDataEvent.ZY01_0001,paramsMap);
        } catch (Exception e) {

        }
    }

    /**
     * Called on the main thread with the upgrade result code.
     */
    public interface UpdateResultListener {
        /**
         * Codes used here: 0 success, 1 BLE error, 2 download, verify, unzip or OTA error, 3
         * cancel, 4 Rx status, 5 Tx status.
         */
        void onResult(int result);
    }
}
