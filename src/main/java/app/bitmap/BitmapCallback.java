/*
 * Passes a bitmap to a callback; BitmapTask holds a callback and a bitmap so the delivery can run
 * as a Runnable, and it does nothing when the callback is null.
 */
package app.bitmap;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap);

    class BitmapTask implements Runnable {
        public BitmapCallback callback;
        public Bitmap bitmap;

        public BitmapTask(BitmapCallback callback, Bitmap bitmap) {
            this.callback = callback;
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            if (callback != null) {
                callback.onBitmapReady(bitmap);
            }
        }
    }
}
