package com.elsavia.qrcode;

import com.google.zxing.Result;

import scan.TorchControl;

/**
 * Scans QR codes from a camera preview. The screens hold it through this interface and get each
 * decoded code through {@link ScanResultCallback}.
 */
public interface QrScanner extends TorchControl {

    interface ScanResultCallback {
        /**
         * Called on the main thread for each decoded code.
         *
         * @return true to go on scanning, false to stop after this code
         */
        boolean onScanResultCallback(Result result);
    }

    void setResultCallback(ScanResultCallback callback);

    QrScanner setBeepEnabled(boolean enabled);

    QrScanner setVibrateEnabled(boolean enabled);

    /**
     * Zooms in when a code is seen but is too small in the frame to be read.
     */
    QrScanner setAutoZoomEnabled(boolean enabled);

    /**
     * Pinching the preview zooms the camera.
     */
    QrScanner setTouchZoomEnabled(boolean enabled);

    /**
     * Binds the back camera to the screen's lifecycle and starts decoding its frames. The screen
     * holds the camera permission before it calls this.
     */
    void startCamera();

    void release();
}
