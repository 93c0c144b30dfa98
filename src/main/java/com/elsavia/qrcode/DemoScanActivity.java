/*
 * Demo screen that starts QR scanning in one of two ways: it launches a camera scan activity, or
 * it decodes an image picked from the gallery. A button click stores the chosen scan class and
 * title in fields, then asks for a permission. The permission callback uses request 3 for the
 * camera and 4 for storage, and reads those fields to launch the scanner under request code 1 or
 * the picker under request code 2. Both results come back through onActivityResult and end in a
 * toast.
 */
package com.elsavia.qrcode;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import com.qrcode.scan.ScanIntents;
import com.qrcode.scan.util.PermissionHelper;

import pe.QrImageDecoder;
import pe.ScanLog;

public class DemoScanActivity extends CaptureActivity {
    /**
     * Title and target class are kept in fields because the permission result arrives later, in a
     * separate callback that reads them to launch the scanner.
     */
    public String title;
    public boolean continuousScan;
    public Class<?> targetClass;
    /**
     * A single Toast instance is reused, so later messages update it instead of creating new
     * toasts.
     */
    public Toast toast;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
    }

    /**
     * Button点击事件处理
     *
     * @param view
     */
    public void onClick(View view) {
        // Every click resets continuous mode, so any scan started here passes false for
        // key_continuous_scan.
        continuousScan = false;
        switch (view.getId()) {
            case R.id.btn0:
                targetClass = CaptureActivity.class;
                // The button's own label becomes the title passed to the scan screen.
                title = ((Button) view).getText().toString();
                requestCameraPermission();
                break;
            case R.id.btn3:
                targetClass = EasyCaptureActivity.class;
                title = ((Button) view).getText().toString();
                requestCameraPermission();
                break;
            case R.id.btn7:
                requestStoragePermissions();
                break;
            default:
                break;
        }
    }

    public final void runInThread(Runnable runnable) {
        new Thread(runnable).start();
    }

    /**
     * 扫描二维码图片的方法
     *
     * @param bitmap
     */
    private void scanBitmap(Bitmap bitmap) {
        final String rawResult = QrImageDecoder.decode(bitmap);
        // Decoding runs on a worker thread, so showing the result has to be posted back to the UI
        // thread.
        runOnUiThread(() -> showResult(rawResult));
    }

    private void showResult(String rawResult) {
        ScanLog.d("result:" + rawResult);
        getContext();
        Toast.makeText(this, rawResult, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 1:
                    showToast(ScanIntents.parseResult(data));
                    break;
                case 2:
                    scanImageFromIntent(data);
                    break;
                default:
                    break;
            }
        }

        // Request 3 is the camera permission code; an OK result under it relaunches the scanner
        // with the class and title saved by onClick.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            startScanActivity(targetClass, title);
        }
    }

    public final void scanImageFromIntent(Intent data) {
        try {
            // The bitmap is loaded on the calling thread, and only the decode step moves to a
            // worker thread; any load failure lands in the catch and shows an error toast.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
            runInThread(() -> scanBitmap(bitmap));
        } catch (Exception e) {
            e.printStackTrace();
            showToast("图片加载失败");
        }
    }

    public final void showToast(String text) {
        if (toast == null) {
            toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        } else {
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setText(text);
        }
        toast.show();
    }

    /**
     * 调用系统相册-选择图片
     */
    public final void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 2);
    }

    /**
     * 打开扫码界面
     *
     * @param targetClass
     */
    public final void startScanActivity(Class<?> targetClass, String title) {
        ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(this, R.anim.in, R.anim.out);
        Intent intent = new Intent(this, targetClass);
        intent.putExtra("key_title", title);
        intent.putExtra("key_continuous_scan", continuousScan);
        // Request code 1 sends the scanner's result back to onActivityResult, which parses it with
        // ScanIntents and toasts it.
        ActivityCompat.startActivityForResult(this, intent, 1, options.toBundle());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 3:
                // The scanner launches only if the first (camera) permission was granted; an empty
                // result array, as when the request is cancelled, does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startScanActivity(targetClass, title);
                }
                break;
            case 4:
                // Request 4 goes straight to the gallery picker, whose selection returns under
                // request code 2.
                pickImage();
                break;
            default:
                break;
        }
    }

    public final void requestStoragePermissions() {
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionHelper.request(this, permissions, 4);
    }

    public final void requestCameraPermission() {
        String[] permissions = new String[]{Manifest.permission.CAMERA};
        PermissionHelper.request(this, permissions, 3);
    }

    public final Context getContext() {
        return this;
    }
}
