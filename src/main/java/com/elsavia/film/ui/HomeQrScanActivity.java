/*
 * Reads QR codes either live from the camera or from a picture picked in the gallery. Any decoded
 * text is opened as the URL of an in-app web page, and then this screen closes. The scanner is
 * built in initViews, and its start is posted to the preview view; the camera starts only once
 * permission is granted, otherwise permission is requested and the start is retried on grant.
 * Gallery images are loaded on the main thread, decoded on a new thread, and the result is posted
 * back to the UI thread. The scanner is released in onDestroy.
 */
package com.elsavia.film.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.camera.view.PreviewView;

import com.elsavia.film.base.uinew.BaseActivity;
import com.elsavia.film.base.widget.child.NormalTitleView;
import com.elsavia.film.databinding.ActivityFilmQrcodeScanBinding;
import com.elsavia.film.ui.business.webview.normal.NormalWebViewActivity;
import com.elsavia.film.ui.business.webview.normal.WebViewParam;
import com.elsavia.qrcode.DefaultQrScanner;
import com.elsavia.qrcode.QrScanner;
import com.elsavia.qrcode.ViewfinderView;
import com.google.zxing.Result;
import com.umeng.umzid.R;

import app.util.ActivityUtils2;
import ui.ViewUtils;
import app.log.DebugLog;
import pe.PermissionChecker;
import pe.QrImageDecoder;
import pe.ScanLog;
import app.permission.PermissionGroup;
import app.permission.PermissionHelper;

/**
 * 二维码扫描和相册图片识别
 */

public class HomeQrScanActivity extends BaseActivity implements QrScanner.ScanResultCallback {
    public ActivityFilmQrcodeScanBinding binding;

    public PreviewView previewView;
    public ViewfinderView viewfinderView;
    public View torchView;

    // 扫描抽象层接口
    public QrScanner scanner;

    public QrScanner getScanner() {
        return scanner;
    }

    /**
     * The three id getters are hooks; initViews skips the lookup for any of the last two that
     * return 0.
     */
    public int getTorchViewId() {
        return R.id.scan_switch_light;
    }

    public int getPreviewViewId() {
        return R.id.res_common_previewView;
    }

    public int getViewfinderId() {
        return R.id.res_common_view_finder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils2.setStatusBarColor(this, getResources().getColor(R.color.login_bottom));

        binding = ActivityFilmQrcodeScanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initViews();
        initAlbumButton();
    }

    private void onFlashClick(View view) {
        toggleFlash();
    }

    /**
     * The scanner is created after the views are found because it needs previewView. The start is
     * posted to the preview so it runs later on the UI thread, not during onCreate. If the preview
     * id is not found, the scanner is still created but never started.
     */
    public void initViews() {
        previewView = findViewById(getPreviewViewId());
        int viewfinderRes = getViewfinderId();
        if (viewfinderRes != 0) {
            viewfinderView = findViewById(viewfinderRes);
        }

        int torchRes = getTorchViewId();
        if (torchRes != 0) {
            torchView = findViewById(torchRes);
            if (torchView != null) {
                torchView.setOnClickListener(this::onFlashClick);
            }
        }

        initScanner();

        if (previewView != null) {
            previewView.post(this::startScanner);
        }
    }

    /**
     * The callback is set before the camera starts, so each decoded code reaches
     * onScanResultCallback.
     */
    public void initScanner() {
        scanner = new DefaultQrScanner(this, previewView);
        scanner.setResultCallback(this);
        getScanner().setBeepEnabled(true)
                .setVibrateEnabled(true)
                .setAutoZoomEnabled(true)
                .setTouchZoomEnabled(true);
    }

    @Override
    public boolean onScanResultCallback(Result result) {
        openResultPage(result.getText());
        return false;
    }


    /**
     * Does nothing when scanner is null. When permission is missing, the grant callback calls this
     * method again, and this time the check passes and the camera starts.
     */
    public void startScanner() {
        if (scanner != null) {
            if (PermissionChecker.checkGranted(this, Manifest.permission.CAMERA)) {
                DebugLog.debugWithTag("HomeQrScanActivity", "checkPermissionResult PermissionUtils == PERMISSION_GRANTED");
                scanner.startCamera();
            } else {
                DebugLog.debugWithTag("HomeQrScanActivity", "checkPermissionResult != PERMISSION_GRANTED");
                checkPermission(PermissionGroup.CAMERA, this::onCameraPermissionGranted);
            }
        }
    }

    private void onAlbumClick(View view) {
        checkPermission(PermissionGroup.EXTERNAL_STORAGE, this::openAlbum);
    }

    /**
     * 打开相册选择图片
     */
    public final void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Request code 2 is the one matched in onActivityResult.
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a null data intent does nothing, and the live scanner stays as it
        // was.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 2:
                    decodeAlbumImage(data);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        releaseScanner();
        super.onDestroy();
    }

    public final void releaseScanner() {
        if (scanner != null) {
            scanner.release();
        }
    }

    /**
     * The Disposable returned by the permission request is handed to addDisposable on the base
     * activity.
     */
    public final void checkPermission(PermissionGroup group, Runnable result) {
        addDisposable(PermissionHelper.requestActivityWithRationale(this, group, binding.getRoot(), result));
    }

    private void onCameraPermissionGranted() {
        startScanner();
    }

    public final void initAlbumButton() {
        NormalTitleView titleView = findViewById(R.id.title_view);
        ViewUtils.setClickListener(titleView.getIvRight(), this::onAlbumClick);
    }

    /**
     * Reads the scanner's own torch state instead of keeping a local flag. Example: torch off
     * gives newValue true, so the torch is turned on and the button is marked selected.
     */
    public void switchFlash() {
        if (scanner != null) {
            boolean newValue = !scanner.isTorchOn();
            scanner.setTorch(newValue);
            if (torchView != null) {
                torchView.setSelected(newValue);
            }
        }
    }

    public void toggleFlash() {
        switchFlash();
    }

    /**
     * Runs on the worker thread started by decodeAlbumImage; only the result handling is posted to
     * the UI thread, because it starts an activity and finishes this one.
     */
    private void decodeImageAsync(Bitmap bitmap) {
        String result = QrImageDecoder.decode(bitmap);
        runOnUiThread(() -> {
            onScanResult(result);
        });
    }

    private void onScanResult(String result) {
        ScanLog.info("result:" + result);
        openResultPage(result);
    }

    /**
     * Both the camera path and the gallery path end here; finish removes the scanner, so going
     * back from the web page does not return to it.
     */
    public final void openResultPage(String result) {
        DebugLog.debugWithTag("HomeQrScanActivity", "onScanResultCallback result:" + result);
        NormalWebViewActivity.start(this, WebViewParam.builder()
                .url(result)
                .title(getString(R.string.app_name))
                .showTitleBar(true)
                .build());
        finish();
    }

    public final void decodeAlbumImage(Intent data) {
        try {
            // The bitmap is loaded on the calling thread. This catch covers only load failures,
            // including OutOfMemoryError, which show a toast; errors thrown inside the new thread
            // are not caught here.
            Bitmap scanBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
            new Thread(() -> {
                decodeImageAsync(scanBitmap);
            }).start();
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show();
        }
    }

}
