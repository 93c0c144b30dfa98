package com.elsavia.qrcode;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.elsavia.film.databinding.LayoutQrcodeCustomCaptureBinding;
import com.google.zxing.Result;
import com.qrcode.scan.ScanIntents;

/**
 * Scan screen: the camera preview under a viewfinder, the title its starter gives (key_title) and
 * a flashlight switch. A scanned code goes back to the starter as the result (ScanIntents); with
 * key_continuous_scan the screen stays open and each new code replaces the result.
 */
public class CaptureActivity extends AppCompatActivity implements QrScanner.ScanResultCallback {
    public LayoutQrcodeCustomCaptureBinding binding;
    public QrScanner scanner;
    public boolean continuousScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LayoutQrcodeCustomCaptureBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleView.setTitle(getIntent().getStringExtra("key_title"));
        continuousScan = getIntent().getBooleanExtra("key_continuous_scan", false);
    }

    /**
     * The scanner starts once the screen's own content is set, and only while that content is
     * the capture layout: a subclass that shows another layout gets no camera.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (findViewById(R.id.preview_view) != binding.previewView) {
            return;
        }
        scanner = new DefaultQrScanner(this, binding.previewView);
        scanner.setResultCallback(this);
        binding.ivFlashlight.setOnClickListener(this::onFlashlightClick);
        binding.previewView.post(scanner::startCamera);
    }

    public final void onFlashlightClick(View view) {
        boolean on = !scanner.isTorchOn();
        scanner.setTorch(on);
        view.setSelected(on);
    }

    @Override
    public boolean onScanResultCallback(Result result) {
        setResult(RESULT_OK, ScanIntents.resultIntent(result.getText()));
        if (!continuousScan) {
            finish();
        }
        return continuousScan;
    }

    @Override
    protected void onDestroy() {
        if (scanner != null) {
            scanner.release();
        }
        super.onDestroy();
    }
}
