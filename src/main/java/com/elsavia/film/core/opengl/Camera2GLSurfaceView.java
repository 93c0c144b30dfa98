/*
 * Shows the camera preview through OpenGL ES 2 by having the camera write into a SurfaceTexture
 * bound to an external OES texture, and draws only when a new frame arrives. onSurfaceCreated
 * creates the texture and opens the camera, onSurfaceChanged records the size and starts the
 * preview, and each frame-available callback triggers onDrawFrame. onDrawFrame latches the frame,
 * hands the texture id and timestamp to the FrameListener, then tries a screenshot. A screenshot
 * reads pixels on the GL thread, builds the Bitmap on an io thread and delivers it through
 * TaskDispatcher, after which the listener is cleared. ratioWidth and ratioHeight drive onMeasure
 * and the centred layout.
 */
package com.elsavia.film.core.opengl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Size;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;

import com.elsavia.film.core.screenshot.ScreenShotListener;
import com.elsavia.film.core.task.TaskDispatcher;
import com.elsavia.film.core.util.LogUtil;

import app.camera.Camera2Proxy;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import render.GlUtil;

/**
 * 相机view
 */

public class Camera2GLSurfaceView extends GLSurfaceView implements GLSurfaceView.Renderer,
        SurfaceTexture.OnFrameAvailableListener {

    public Camera2Proxy cameraProxy;
    public TextureView.SurfaceTextureListener surfaceTextureListener;
    public FrameListener frameListener;
    public SurfaceTexture surfaceTexture;
    /**
     * Written on the GL thread in onSurfaceChanged and read again on an io thread in createBitmap,
     * hence volatile.
     */
    public volatile int viewWidth;
    public volatile int viewHeight;
    /**
     * Zero means no ratio is set, and onMeasure then keeps the size it was offered.
     */
    public int ratioWidth = 0;
    public int ratioHeight = 0;
    /**
     * Stays -1 until onSurfaceCreated creates the OES texture.
     */
    public int textureId = -1;
    /**
     * Guards screenShotListener between the caller's thread and the GL thread.
     */
    public final Object lock = new Object();
    public ScreenShotListener screenShotListener;

    public Camera2GLSurfaceView(Context context) {
        this(context, null);
    }

    public Camera2GLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public final void initialize(Context context) {
        cameraProxy = new Camera2Proxy(context);
        // GLSurfaceView requires the client version before setRenderer, and setRenderMode only
        // after it.
        setEGLContextClientVersion(2);
        setRenderer(this);
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    public Camera2Proxy getCameraProxy() {
        return cameraProxy;
    }

    public Bitmap getCurrentBitmap() {
        return getDrawingCache();
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    /**
     * Does the same teardown as surfaceDestroyed, for callers that stop the preview themselves.
     */
    public void release() {
        cameraProxy.releaseCamera();
        if (surfaceTextureListener != null) {
            surfaceTextureListener.onSurfaceTextureDestroyed(surfaceTexture);
        }
    }

    /**
     * glReadPixels uses the current GL context, so this only works on the GL thread, as when it is
     * called from onDrawFrame.
     */
    public final void captureScreenShot() {
        synchronized (lock) {
            if (screenShotListener != null) {
                // Four bytes per RGBA pixel; a 1080x1920 surface needs 8,294,400 bytes.
                final ByteBuffer outDirectBuffer = ByteBuffer.allocateDirect(viewWidth * viewHeight * 4);
                outDirectBuffer.order(ByteOrder.LITTLE_ENDIAN);
                GLES20.glReadPixels(0, 0, viewWidth, viewHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, outDirectBuffer);
                // Returns the position to 0 so that copyPixelsFromBuffer reads from the first
                // pixel.
                outDirectBuffer.rewind();

                // The value 1 only starts the chain: the bitmap is built on the io scheduler and
                // handed on from the main thread.
                Observable.just(1).subscribeOn(Schedulers.io())
                        .map(integer -> createBitmap(outDirectBuffer, integer))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(bitmap -> postScreenShot(bitmap));
            }
        }
    }

    private Bitmap createBitmap(ByteBuffer buffer, Integer integer) throws Throwable {
        Bitmap screenBitmap;
        screenBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        screenBitmap.copyPixelsFromBuffer(buffer);
        Matrix matrix = new Matrix();
        // GL rows start at the bottom and Bitmap rows at the top, so the image is flipped
        // vertically.
        matrix.preScale(1f, -1f);
        Bitmap flipped = Bitmap.createBitmap(screenBitmap, 0, 0, screenBitmap.getWidth(),
                screenBitmap.getHeight(), matrix, false);
        // The flipped copy is a separate bitmap, so the unflipped one can be freed.
        screenBitmap.recycle();
        return flipped;
    }

    /**
     * 通知截屏完成回调
     */
    private void notifyScreenShot(Bitmap bitmap) {
        if (screenShotListener != null) {
            screenShotListener.onScreenShot(bitmap);
        }
        // Clearing the listener stops later frames from taking more screenshots.
        screenShotListener = null;
    }

    private void postScreenShot(Bitmap bitmap) throws Throwable {
        TaskDispatcher.getInstance()
                .post(new ScreenShotListener.ScreenShotTask(this::notifyScreenShot, bitmap));
    }

    /**
     * x and y are fractions of the view; x=0.5 on a 1080-wide view gives 540.
     */
    public void onTapFocus(float x, float y) {
        LogUtil.d("onTapFocus focusOnPoint x=" + x + ",y=" + y);
        cameraProxy.setFocusArea(
                x * getWidth(),
                y * getHeight(),
                getWidth(),
                getHeight());
    }

    public void setAspectRatio(int width, int height) {
        // Zero is allowed and clears the ratio.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        ratioWidth = width;
        ratioHeight = height;

        LogUtil.d("setAspectRatio mRatioWidth=" + ratioWidth + ", mRatioHeight=" + ratioHeight);

        // Posted so the relayout runs on the UI thread whichever thread called this.
        post(this::requestLayout);
    }

    public void setPreviewSize(Size size, Size pictureSize) {
        if (cameraProxy != null) {
            cameraProxy.configurePreview(size, pictureSize);
        }
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        View parent = (View) getParent();
        if (parent != null) {
            int parentW = parent.getMeasuredWidth();
            int parentH = parent.getMeasuredHeight();
            int childW = getMeasuredWidth();
            int childH = getMeasuredHeight();
            // Centres the view in its parent: parent 1080x2400 with child 1080x1440 turns
            // (0,0,1080,1440) into t=480 and b=1920.
            t = (parentH - childH) / 2;
            l = (parentW - childW) / 2;
            r += l;
            b += t;
        }
        LogUtil.i("Camera2GLSurfaceView", "layout l=" + l + ", t=" + t + ",b " + b);
        // 比例高度为 1920 时贴顶布局
        if (ratioHeight == 1920) {
            // Removes the centring offset again: the same case becomes (0,0,1080,1440), pinned to
            // the top.
            super.layout(l, t - t, r, b - t);
        } else {
            super.layout(l, t, r, b);
        }
    }

    public void refreshPreviewSize() {
        cameraProxy.restartPreview();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (surfaceTexture == null) {
            LogUtil.e("mSurfaceTexture is null");
            return;
        }
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // Latches the newest camera frame into the OES texture; if this throws, the frame is
        // skipped.
        try {
            surfaceTexture.updateTexImage();
        } catch (RuntimeException e) {
            LogUtil.e("onDrawFrame error: " + e.getMessage());
            return;
        }

        GLES20.glViewport(0, 0, viewWidth, viewHeight);
        if (frameListener != null && surfaceTexture != null) {
            frameListener.onFrame(textureId, surfaceTexture.getTimestamp());
        }

        captureScreenShot();
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Only schedules a render, so onDrawFrame runs on the GL thread.
        requestRender();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int initialWidth = MeasureSpec.getSize(widthMeasureSpec);
        int initialHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Float division, so a ratio of 0 gives NaN or infinity instead of throwing; those cases
        // fall to the last branch.
        final float targetRatio = (float) ratioWidth / (float) ratioHeight;
        LogUtil.i("Camera2GLSurfaceView", "onMeasure targetRatio=" + targetRatio + ", initialWidth=" + initialWidth
                + ",initialHeight " + initialHeight);
        // Portrait keeps the width: ratio 1080/1920 = 0.5625 with width 1080 gives height 1920;
        // otherwise the height is kept and a height of 1080 gives width 607.
        if (ratioWidth != 0 && ratioHeight != 0 && initialWidth < initialHeight) {
            setMeasuredDimension(initialWidth, (int) ((float) initialWidth / targetRatio));
        } else if (ratioWidth != 0 && ratioHeight != 0) {
            setMeasuredDimension((int) ((float) initialHeight * targetRatio), initialHeight);
        } else {
            setMeasuredDimension(initialWidth, initialHeight);
        }
    }

    @Override
    public void onPause() {
        // Hosts must forward lifecycle pause and resume; the EGL context can be lost, after which
        // onSurfaceCreated runs again.
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        LogUtil.i("Camera2GLSurfaceView", "onSurfaceChanged. width: " + width + ", height: " + height);
        viewWidth = width;
        viewHeight = height;
        if (surfaceTextureListener != null) {
            // No SurfaceTexture is passed; the listener gets the size only.
            surfaceTextureListener.onSurfaceTextureSizeChanged(null, width, height);
        }
        // Started only after the surface size is known.
        cameraProxy.startPreview();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        LogUtil.i("Camera2GLSurfaceView", "onSurfaceCreated. width: " + getWidth() + ", height: " + getHeight());
        // A new GL context invalidates the old texture id, so the old SurfaceTexture is released
        // and a new one is built.
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
        textureId = GlUtil.createOesTexture();
        surfaceTexture = new SurfaceTexture(textureId);
        // Set before the camera opens so that the first frame already triggers a render.
        surfaceTexture.setOnFrameAvailableListener(this);
        if (surfaceTextureListener != null) {
            surfaceTextureListener.onSurfaceTextureAvailable(null, getWidth(), getHeight());
        }
        cameraProxy.setSurfaceTexture(surfaceTexture);
        cameraProxy.openCamera();
    }

    public void setFrameListener(FrameListener frameListener) {
        this.frameListener = frameListener;
    }

    public void setScreenShotListener(ScreenShotListener screenShotListener) {
        synchronized (lock) {
            this.screenShotListener = screenShotListener;
        }
    }

    public void setSurfaceTextureListener(TextureView.SurfaceTextureListener listener) {
        this.surfaceTextureListener = listener;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtil.i("Camera2GLSurfaceView", "surfaceDestroyed");
        super.surfaceDestroyed(holder);
        // The camera stops writing into the texture once the surface is gone.
        cameraProxy.releaseCamera();
        if (surfaceTextureListener != null) {
            surfaceTextureListener.onSurfaceTextureDestroyed(surfaceTexture);
        }
    }

    public interface FrameListener {

        /**
         * Called on the GL thread right after the texture is updated, with the SurfaceTexture
         * timestamp of that frame.
         */
        void onFrame(int textureId, long timestamp);
    }


}
