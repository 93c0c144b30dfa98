/*
 * Lets implementers of SurfaceHolder.Callback write only surfaceCreated, because surfaceChanged
 * and surfaceDestroyed default to doing nothing.
 */
package surface;

import android.view.SurfaceHolder;

public interface SurfaceCallback extends SurfaceHolder.Callback {

    @Override
    default void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    default void surfaceDestroyed(SurfaceHolder holder) {

    }
}
