/*
 * Robolectric tests for DefaultQrScanner's frame handling. One test encodes a QR code into a
 * luminance plane whose rows are wider than the image, then checks that decodeFrame reads it back
 * and returns null for a blank plane. The other test checks that the boolean returned by the
 * result callback decides whether analyzing stays on after onResult.
 */
package com.elsavia.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.activity.ComponentActivity;
import androidx.camera.view.PreviewView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The camera path's rules: a frame's luminance plane is decoded, and the callback decides whether scanning goes on. */
@RunWith(RobolectricTestRunner.class)
public class DefaultQrScannerTest {

    /**
     * Builds a real activity and PreviewView so the scanner can be constructed without a camera.
     */
    public static DefaultQrScanner newScanner() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        return new DefaultQrScanner(activity, new PreviewView(activity));
    }

    @Test
    public void decodesAFramePlaneWithRowPadding() throws Exception {
        // Each row occupies 256 bytes but only the first 240 are image, so decodeFrame must skip
        // 16 padding bytes per row. For example, pixel (10, 3) sits at 3 × 256 + 10 = 778.
        int width = 240, height = 200, rowStride = 256;
        BitMatrix matrix = new QRCodeWriter().encode("https://example.com/frame", BarcodeFormat.QR_CODE, width, height);
        byte[] plane = new byte[rowStride * height];
        Arrays.fill(plane, (byte) 0);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Dark modules are written as 0 and light ones as 255. The padding stays at the 0
                // fill.
                plane[y * rowStride + x] = matrix.get(x, y) ? 0 : (byte) 255;
            }
        }
        DefaultQrScanner scanner = newScanner();
        assertEquals("https://example.com/frame", scanner.decodeFrame(plane, rowStride, width, height).getText());
        // A plane that is all dark has no code to find, so decodeFrame returns null rather than
        // throwing.
        assertNull(scanner.decodeFrame(new byte[rowStride * height], rowStride, width, height));
    }

    @Test
    public void theCallbackSaysWhetherScanningGoesOn() {
        DefaultQrScanner scanner = newScanner();
        List<String> seen = new ArrayList<>();
        // A one-element array lets the test change, between results, what the lambda returns.
        boolean[] goOn = {true};
        scanner.setResultCallback(result -> {
            seen.add(result.getText());
            return goOn[0];
        });
        // Returning true keeps analyzing on after a result. Returning false turns it off, yet the
        // callback still sees that result, so both texts end up in seen.
        scanner.onResult(new Result("a", null, null, BarcodeFormat.QR_CODE));
        assertTrue(scanner.analyzing);
        goOn[0] = false;
        scanner.onResult(new Result("b", null, null, BarcodeFormat.QR_CODE));
        assertFalse(scanner.analyzing);
        assertEquals(Arrays.asList("a", "b"), seen);
    }
}
