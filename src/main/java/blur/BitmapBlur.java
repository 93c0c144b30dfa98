/*
 * Box-blurs a bitmap by averaging each channel over a square window clipped to the edges. It reads
 * only the original pixels, so a result never feeds a later pixel's average.
 */
package blur;

import android.graphics.Bitmap;

/** Blurs a picture: each pixel becomes the mean of the square of pixels within radius around it. */
public class BitmapBlur {

    public static Bitmap blur(Bitmap source, int radius, boolean canReuseInBitmap) {
        // Source is changed only when reuse is allowed and it is mutable. Otherwise a mutable
        // ARGB_8888 copy is blurred and source stays as it was.
        Bitmap bitmap = canReuseInBitmap && source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // A radius below 1 or an empty bitmap returns unblurred, still a copy unless source was
        // reused.
        if (radius < 1 || width == 0 || height == 0) {
            return bitmap;
        }
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] blurred = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is clipped at the edges. With radius 1, a corner pixel averages 4
                // pixels, an interior one 9. Cost grows as (2r+1) squared per pixel.
                for (int dy = Math.max(0, y - radius); dy <= Math.min(height - 1, y + radius); dy++) {
                    for (int dx = Math.max(0, x - radius); dx <= Math.min(width - 1, x + radius); dx++) {
                        int pixel = pixels[dy * width + dx];
                        // >>> keeps alpha unsigned, so 0xFF000000 gives 255 rather than -1.
                        a += pixel >>> 24;
                        r += (pixel >> 16) & 0xff;
                        g += (pixel >> 8) & 0xff;
                        b += pixel & 0xff;
                        count++;
                    }
                }
                // Integer division truncates, so a channel sum of 10 over 4 pixels gives 2.
                blurred[y * width + x] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
        bitmap.setPixels(blurred, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
