/*
 * Runs a CameraX back-camera session for QR scanning. startCamera binds a Preview to the
 * PreviewView and an ImageAnalysis whose frames go through analyze and decodeFrame on a single
 * background thread. A decoded result turns the volatile analyzing flag off, so later frames are
 * dropped, and onResult runs on the main thread to beep, vibrate and ask the callback whether to
 * scan on. A failed decode that saw a small code can zoom in, and a pinch zooms when touch zoom is
 * on; both go through zoomBy. release stops analysis, unbinds the camera and frees the executor
 * and tone generator.
 */
package com.elsavia.qrcode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;
import android.util.Log;
import android.view.ScaleGestureDetector;

import androidx.activity.ComponentActivity;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.core.TorchState;
import androidx.camera.core.ZoomState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import scan.ScanHints;

/**
 * QrScanner on CameraX: the back camera shows in the PreviewView, and the luminance plane of
 * each analysis frame is decoded with ZXing's QR reader.
 */
public class DefaultQrScanner implements QrScanner {
    public static final String TAG = "DefaultQrScanner";
    /**
     * A code whose finder patterns lie closer together than this share of the frame width is
     * too small to read, and auto zoom steps in.
     */
    public static final float SMALL_CODE_SHARE = 0.2f;
    /**
     * Each auto-zoom step multiplies the current zoom ratio, so 1.0 becomes 1.2, then 1.44, until
     * zoomBy clamps it at the camera's maximum.
     */
    public static final float AUTO_ZOOM_STEP = 1.2f;

    public final ComponentActivity activity;
    public final PreviewView previewView;
    public final QRCodeReader reader = new QRCodeReader();
    /**
     * ZXing adds to this through the point callback put in the hints by the constructor, while
     * decode runs. decodeFrame clears it first, so it holds only the current frame's points.
     */
    public final List<ResultPoint> foundPoints = new ArrayList<>();
    /**
     * The constructor adds its point callback to this copy, so ScanHints.QR_HINTS does not get it.
     */
    public final Map<DecodeHintType, Object> hints = new EnumMap<>(ScanHints.QR_HINTS);
    public ExecutorService analysisExecutor;
    public ProcessCameraProvider cameraProvider;
    public Camera camera;
    public ScanResultCallback callback;
    public ToneGenerator toneGenerator;
    public boolean beepEnabled;
    public boolean vibrateEnabled;
    public boolean autoZoomEnabled;
    public boolean touchZoomEnabled;
    /**
     * The analysis thread writes it when a code is found; onResult and release write it on the
     * main thread. volatile lets each thread see the other's write. While it is false, frames are
     * closed undecoded.
     */
    public volatile boolean analyzing = true;

    public DefaultQrScanner(ComponentActivity activity, PreviewView previewView) {
        this.activity = activity;
        this.previewView = previewView;
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK,
                (ResultPointCallback) foundPoints::add);
        initTouchZoom();
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initTouchZoom() {
        ScaleGestureDetector detector = new ScaleGestureDetector(activity,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector d) {
                        zoomBy(d.getScaleFactor());
                        return true;
                    }
                });
        // The && stops the detector from seeing events while touch zoom is off, and returning
        // false then leaves the touch to the preview's own handling.
        previewView.setOnTouchListener((v, event) -> touchZoomEnabled && detector.onTouchEvent(event));
    }

    @Override
    public void setResultCallback(ScanResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public QrScanner setBeepEnabled(boolean enabled) {
        beepEnabled = enabled;
        return this;
    }

    @Override
    public QrScanner setVibrateEnabled(boolean enabled) {
        vibrateEnabled = enabled;
        return this;
    }

    @Override
    public QrScanner setAutoZoomEnabled(boolean enabled) {
        autoZoomEnabled = enabled;
        return this;
    }

    @Override
    public QrScanner setTouchZoomEnabled(boolean enabled) {
        touchZoomEnabled = enabled;
        return this;
    }

    @Override
    public void startCamera() {
        // Made on the first start and reused by later calls; release shuts it down.
        if (analysisExecutor == null) {
            analysisExecutor = Executors.newSingleThreadExecutor();
        }
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(activity);
        // Runs on the main executor, where CameraX binding takes place. Any failure is logged and
        // camera stays null, so torch and zoom calls then do nothing.
        future.addListener(() -> {
            try {
                cameraProvider = future.get();
                Preview preview = new Preview.Builder().build();
                preview.setSurfaceProvider(previewView.getSurfaceProvider());
                ImageAnalysis analysis = new ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build();
                analysis.setAnalyzer(analysisExecutor, this::analyze);
                // Unbinding first makes a second startCamera replace the earlier session instead
                // of adding to it.
                cameraProvider.unbindAll();
                camera = cameraProvider.bindToLifecycle(activity, CameraSelector.DEFAULT_BACK_CAMERA,
                        preview, analysis);
            } catch (Exception e) {
                Log.e(TAG, "the camera did not start", e);
            }
        }, ContextCompat.getMainExecutor(activity));
    }

    public final void analyze(ImageProxy image) {
        try {
            if (!analyzing) {
                return;
            }
            ImageProxy.PlaneProxy plane = image.getPlanes()[0];
            ByteBuffer buffer = plane.getBuffer();
            // Plane 0 of a YUV frame is luminance. Its rows are rowStride bytes, which can exceed
            // the width, so decodeFrame gets the stride as the data width.
            byte[] luminance = new byte[buffer.remaining()];
            buffer.get(luminance);
            Result result = decodeFrame(luminance, plane.getRowStride(), image.getWidth(), image.getHeight());
            if (result != null) {
                // Set before posting, so frames already queued behind this one are skipped until
                // onResult decides whether to resume.
                analyzing = false;
                activity.runOnUiThread(() -> onResult(result));
            }
        } finally {
            // Closing in finally returns the frame to CameraX on every path, including the early
            // return; an unclosed frame holds back further analysis.
            image.close();
        }
    }

    /**
     * Decodes one frame's luminance plane (rows of rowStride bytes); null when it holds no
     * readable QR code. A code seen too small asks for a zoom step.
     */
    public final Result decodeFrame(byte[] luminance, int rowStride, int width, int height) {
        foundPoints.clear();
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                new PlanarYUVLuminanceSource(luminance, rowStride, height, 0, 0, width, height, false)));
        try {
            return reader.decode(bitmap, hints);
        } catch (ReaderException e) {
            // A QR code has three finder patterns, so three points mean one was seen. Example: a
            // 640-wide frame gives a threshold of 128 px; if the first two points are 90 px apart,
            // zoom steps in by 1.2.
            if (autoZoomEnabled && foundPoints.size() >= 3
                    && ResultPoint.distance(foundPoints.get(0), foundPoints.get(1)) < width * SMALL_CODE_SHARE) {
                zoomBy(AUTO_ZOOM_STEP);
            }
            return null;
        } finally {
            // The same reader serves every frame, so its state is reset after each attempt,
            // success or failure.
            reader.reset();
        }
    }

    public final void onResult(Result result) {
        if (callback == null) {
            return;
        }
        if (beepEnabled) {
            beep();
        }
        if (vibrateEnabled) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(150);
            }
        }
        // The callback's answer decides whether analysis resumes: true turns frames back on, false
        // leaves analyzing off. With no callback the method returns early, and analysis also stays
        // off.
        analyzing = callback.onScanResultCallback(result);
    }

    public final void beep() {
        if (toneGenerator == null) {
            // Created on the first beep and kept until release; 80 is the volume on
            // ToneGenerator's 0–100 scale.
            toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);
        }
        toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
    }

    public final void zoomBy(float factor) {
        if (camera == null) {
            return;
        }
        ZoomState zoom = camera.getCameraInfo().getZoomState().getValue();
        if (zoom != null) {
            // The product is clamped to the camera's range. Example: ratio 4.0, factor 1.2, max
            // 4.0 gives min(4.8, 4.0) = 4.0. A pinch factor below 1 zooms out, down to the
            // minimum.
            float ratio = Math.max(zoom.getMinZoomRatio(), Math.min(zoom.getZoomRatio() * factor, zoom.getMaxZoomRatio()));
            camera.getCameraControl().setZoomRatio(ratio);
        }
    }

    @Override
    public boolean isTorchOn() {
        if (camera == null) {
            return false;
        }
        Integer state = camera.getCameraInfo().getTorchState().getValue();
        // The LiveData value can be null before the camera reports a state, which counts as off.
        return state != null && state == TorchState.ON;
    }

    @Override
    public void setTorch(boolean on) {
        if (camera != null) {
            camera.getCameraControl().enableTorch(on);
        }
    }

    @Override
    public void release() {
        // Cleared first, so frames reaching analyze after this are closed undecoded.
        analyzing = false;
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
        }
        if (analysisExecutor != null) {
            analysisExecutor.shutdown();
        }
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}
