package com.elsavia.qrcode;

/**
 * The scan screen as DemoScanActivity's second button starts it: CaptureActivity unchanged.
 */
public class EasyCaptureActivity extends CaptureActivity {
}
