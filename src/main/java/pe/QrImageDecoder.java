package pe;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import scan.ScanHints;

/**
 * Reads the QR code in a picture (an album image) with ZXing core.
 */
public final class QrImageDecoder {

    /**
     * @return the code's text, or null when the picture holds no readable QR code
     */
    public static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new QRCodeReader().decode(image, ScanHints.QR_HINTS).getText();
        } catch (ReaderException e) {
            ScanLog.info("no QR code in the image: " + e);
            return null;
        }
    }
}
