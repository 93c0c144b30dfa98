package com.elsavia.film.core.screenshot;

import android.graphics.Bitmap;

/** Receives a picture of the camera view. */
public interface ScreenShotListener {
    void onScreenShot(Bitmap bitmap);

    /** Hands one picture to a listener when it runs. */
    class ScreenShotTask implements Runnable {
        private final ScreenShotListener listener;
        private final Bitmap bitmap;

        public ScreenShotTask(ScreenShotListener listener, Bitmap bitmap) {
            this.listener = listener;
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            listener.onScreenShot(bitmap);
        }
    }
}
