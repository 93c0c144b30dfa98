/*
 * Bridges a TextureView to a player. When the view's SurfaceTexture becomes available, it is
 * wrapped in a Surface and handed to the OnSurfaceCallback. A callback registered after that point
 * gets the existing surface at once, so registering before or after the texture appears gives the
 * same result. updateVideoSize stores the display aspect, asks for a new layout and forwards the
 * size to the PlayerListener; onMeasure then shrinks one side to fit that aspect. The Surface is
 * released when the texture is destroyed or release() is called.
 */
package com.elsavia.film.widget.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.google.android.exoplayer2.video.VideoSize;

import app.player.PlayerListener;
import filter.GlImageFilter;

/**
 * The player's view: hands the surface of its texture to the player (setOnSurfaceCallback) once it is
 * there, and keeps the video's aspect inside its bounds. The chosen filter is kept for the export,
 * which burns it in; the preview shows the frames as decoded.
 */
public class GPUPlayerView extends TextureView implements TextureView.SurfaceTextureListener {
    private OnSurfaceCallback surfaceCallback;
    private PlayerListener playerListener;
    private GlImageFilter glFilter;
    private Surface surface;
    private float videoAspect;

    public GPUPlayerView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public void setOnSurfaceCallback(OnSurfaceCallback callback) {
        this.surfaceCallback = callback;
        // With no surface yet, the callback is only stored, and onSurfaceTextureAvailable invokes
        // it later.
        if (surface != null && callback != null) {
            callback.onSurface(surface);
        }
    }

    public void setPlayerListener(PlayerListener listener) {
        this.playerListener = listener;
    }

    public void setGlFilter(GlImageFilter filter) {
        this.glFilter = filter;
    }

    public GlImageFilter getGlFilter() {
        return glFilter;
    }

    public void updateVideoSize(VideoSize videoSize) {
        if (videoSize.width > 0 && videoSize.height > 0) {
            // The pixel ratio makes this the displayed shape, not the stored one: 1440x1080 with
            // ratio 1.333 gives 1440 * 1.333 / 1080 ≈ 1.78, i.e. 16:9. A zero width or height is
            // ignored, so the aspect is never a division by zero.
            videoAspect = videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height;
            requestLayout();
            if (playerListener != null) {
                playerListener.onVideoSizeChanged(videoSize.width, videoSize.height);
            }
        }
    }

    public void onResume() {
        setVisibility(VISIBLE);
    }

    public void onPause() {
    }

    public void release() {
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Until a video size arrives, videoAspect is 0 and the view keeps the parent's
        // measurement. Example: measured 1080x1920 with aspect 1.78: 1080 / 1920 = 0.5625 is not
        // above 1.78, so height becomes 1080 / 1.78 ≈ 607 and width stays 1080.
        if (videoAspect > 0 && width > 0 && height > 0) {
            if (width / (float) height > videoAspect) {
                width = (int) (height * videoAspect);
            } else {
                height = (int) (width / videoAspect);
            }
            setMeasuredDimension(width, height);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // A new Surface is made each time the texture appears; the previous one was released and
        // nulled in onSurfaceTextureDestroyed.
        surface = new Surface(texture);
        if (surfaceCallback != null) {
            surfaceCallback.onSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        release();
        // Returning true tells TextureView to release the SurfaceTexture itself once this returns.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    public interface OnSurfaceCallback {
        void onSurface(Surface surface);
    }
}
