/*
 * Robolectric tests for DemoScanActivity. Its scan button asks for the camera permission. A
 * granted answer starts CaptureActivity for a result, titled with the button's label, and the code
 * CaptureActivity returns is shown as a toast. A denied answer starts no scan screen.
 */
package com.elsavia.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Button;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The demo scan screen: its scan button opens the scan screen, whose code comes back as a toast. */
@RunWith(RobolectricTestRunner.class)
public class DemoScanActivityTest {

    @Test
    public void theScanButtonOpensTheScanScreenAndShowsItsCode() {
        DemoScanActivity demo = Robolectric.buildActivity(DemoScanActivity.class).setup().get();
        Button scan = demo.findViewById(R.id.btn0);
        scan.performClick();

        // the camera permission is asked under code 3; its answer opens the scan screen titled with the button's label
        ShadowActivity.PermissionsRequest request = shadowOf(demo).getLastRequestedPermission();
        assertEquals(3, request.requestCode);
        demo.onRequestPermissionsResult(3, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // After the grant, the scan screen must be started for a result, not with a plain start.
        Intent scanIntent = shadowOf(demo).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scanIntent.getComponent().getClassName());

        // Only create() is run, which is enough for the title to be set and a scan result to be
        // handled without starting a camera.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scanIntent).create().get();
        assertEquals(scan.getText().toString(), capture.binding.titleView.getTvTitle().getText().toString());
        // Handing CaptureActivity a result must finish it, leaving a result code and intent
        // behind.
        capture.onScanResultCallback(new Result("https://example.com/demo", null, null, BarcodeFormat.QR_CODE));
        assertTrue(capture.isFinishing());

        // Robolectric does not route results between activities, so the capture's result is
        // delivered to the demo screen by hand, and the demo then toasts the scanned text.
        shadowOf(demo).receiveResult(scanIntent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        assertEquals("https://example.com/demo", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDeniedCameraPermissionOpensNoScanScreen() {
        DemoScanActivity demo = Robolectric.buildActivity(DemoScanActivity.class).setup().get();
        ((Button) demo.findViewById(R.id.btn0)).performClick();

        ShadowActivity.PermissionsRequest request = shadowOf(demo).getLastRequestedPermission();
        shadowOf(demo).getNextStartedActivityForResult(); // the permission dialog
        // The denial is sent with the same request code and permissions as the request.
        demo.onRequestPermissionsResult(3, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(demo).getNextStartedActivityForResult());
    }
}
