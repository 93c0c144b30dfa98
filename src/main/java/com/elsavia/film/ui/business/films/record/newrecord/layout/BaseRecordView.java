/*
 * Base Android layout for the record screens. Its constructors inflate the record-video layout
 * into this RelativeLayout and take the GL camera view from the binding. It holds mutable
 * recording state that subclasses and outside code can read or change: media type (audio at
 * first), recorder client, record state (idle at first) and camera facing (back at first). A
 * SurfaceTexture listener turns texture availability, resizing and destruction into start, update
 * and stop calls on the recorder's preview, and does nothing while recorder is null.
 */
package com.elsavia.film.ui.business.films.record.newrecord.layout;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.RelativeLayout;

import media.record.DeviceConnection;

import app.log.DebugLog;

import com.elsavia.film.R;
import com.elsavia.film.data.entity.media.MediaFileType;
import com.elsavia.film.databinding.LayoutRecordVideoBinding;
import com.elsavia.film.ui.business.films.record.newrecord.RecordState;
import com.elsavia.film.core.opengl.Camera2GLSurfaceView;

import media.client2.MediaClient;

import app.camera.CameraFacing;

import ui.zoom.ZoomableView;

public class BaseRecordView extends RelativeLayout {
    public static final String TAG = BaseRecordView.class.getSimpleName();

    public final Context context;
    public MediaFileType mediaType = MediaFileType.AUDIO;
    public Camera2GLSurfaceView cameraView;
    public MediaClient recorder;
    public RecordState recordState = RecordState.IDLE;

    //前后置切换
    public CameraFacing cameraFacing = CameraFacing.BACK;

    /**
     * Each shorter constructor passes defaults (null attributes, style 0) down to the
     * four-argument one, so the layout is inflated exactly once whichever constructor is used.
     */
    public BaseRecordView(Context context) {
        this(context, null);
    }

    public BaseRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BaseRecordView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        // Inflating with this as root attaches the layout's children here, which bind(this) below
        // needs because it looks those views up inside this layout.
        inflate(context, R.layout.layout_record_video, this);

        LayoutRecordVideoBinding binding = LayoutRecordVideoBinding.bind(this);
        cameraView = binding.cameraGlSurfaceView;

    }

    /**
     * Takes effect only once registered on a TextureView; when the texture becomes available it
     * starts the recorder's preview on it at the reported size.
     */
    public TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView
            .SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            DebugLog.debugWithTag(getLogTag(), "TextureView previewSize onSurfaceTextureAvailable" +
                    " w=" + width + ",h=" + height);

            if (recorder != null) {
                recorder.startPreview(surface, width, height);
                recorder.setAudioListener(new ZoomableView());
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            DebugLog.debugWithTag(getLogTag(), "TextureView onSurfaceTextureSizeChanged w=" +
                    width + ",h=" + height);
            if (recorder != null) {
                recorder.updatePreview(width, height);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            DebugLog.debug("TextureView onSurfaceTextureDestroyed ");

            if (recorder != null) {
                recorder.stopPreview(true);
            }
            // Returning false tells the TextureView not to release the SurfaceTexture itself, so
            // releasing it after the preview stops is left to other code.
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    };

    public DeviceConnection.ConnectionListener connectionListener = new DeviceConnection.ConnectionListener() {
        @Override
        public void onConnected(DeviceConnection connection) {
        }

        @Override
        public void onDisconnected(DeviceConnection connection) {
        }
    };

    public static String getLogTag() {
        return TAG;
    }

}
