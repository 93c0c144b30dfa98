/*
 * Drives camera and microphone capture for recording. prepare applies CameraParams to the shared
 * MediaParameters instance and prepares the video client, then the audio client. start builds a
 * RecordSession on first use, with an audio connection and, for VIDEO, a video connection.
 * stopRecord pauses the session and stop releases it. Preview calls pass through to the video
 * client, and the previewing flag tracks their state. prepare, destroy and swapCamera synchronize
 * on lock; no other method does.
 */
package media.client2;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioRecord;

import androidx.annotation.NonNull;

import camera.CameraParams;
import colorutil.ColorUtilNative;
import filter.GlImageFilter;
import com.elsavia.film.core.opengl.Camera2GLSurfaceView;
import media.client.AudioClient;
import media.client.MediaClient2;
import effect.VideoEffect;
import media.record.AudioConnection;
import media.record.DeviceConnection;
import media.record.RecordSession;
import media.record.VideoConnection;
import ui.zoom.ZoomableView;
import util.DebugLog;
import util.pair.ValuePair;

import java.io.IOException;

public class MediaClient {
    static {
        // Runs when the class is first loaded (libcolorutil, a stand-in in stubs/sdk).
        ColorUtilNative.loadLibrary();
    }


    /**
     * Only prepare, destroy and swapCamera hold this lock.
     */
    public final Object lock = new Object();
    public MediaClient2 videoClient;
    public AudioClient audioClient;
    /**
     * Read on every audio callback through processAudio, so it can be set or replaced after the
     * session already exists.
     */
    public AudioProcessor audioProcessor;

    public final Context context;
    //是否正在预览
    public boolean previewing;
    public boolean initialized = false;
    /**
     * Null until the first start and again after stop; stopRecord only pauses it.
     */
    public RecordSession recorder;

    /**
     * Returns 0 when no session exists, including after stop.
     */
    public long getRecordedDuration() {
        return this.recorder != null ? this.recorder.getDuration() : 0L;
    }

    public MediaClient(@NonNull Context context) {
        this.context = context;
        this.videoClient = new MediaClient2(context);
        this.audioClient = new AudioClient();
    }

    public boolean prepare(@NonNull CameraParams params) {
        synchronized (lock) {
            //设置视频相关参数
            applyParameters(params);

            // applyParameters, called above, throws a RuntimeException on inconsistent rotation
            // flags before any of these fields change; synchronized still releases the lock as the
            // exception leaves.
            MediaParameters.getInstance().cameraId = params.getCameraId();
            MediaParameters.getInstance().stabilized = params.isStabilized();
            // The bit rate is fixed at 200 no matter what params holds.
            MediaParameters.getInstance().bitRate = 200;
            MediaParameters.getInstance().cameraType = params.getLensFacing();
            MediaParameters.getInstance().fps = params.getFps();

            // Video is prepared before audio. A failure in either returns false without setting
            // prepared, and a video failure skips audio preparation entirely.
            if (!videoClient.prepare(params)) {
                DebugLog.logVerbose("!!!!!videoClient.prepare()failed");
                DebugLog.logVerbose(MediaParameters.getInstance().toString());
                return false;
            }
            if (!audioClient.prepare(params)) {
                DebugLog.logVerbose("!!!!!audioClient.prepare()failed");
                DebugLog.logVerbose(MediaParameters.getInstance().toString());
                return false;
            }

            // Each successful prepare installs a new ZoomableView as the audio listener;
            // setAudioListener can replace it afterwards.
            audioClient.setListener(new ZoomableView());

            // Set only when both clients are ready.
            MediaParameters.getInstance().prepared = true;
            DebugLog.logVerbose("===INFO===MediaParameters.getInstance()Ready:");
            DebugLog.logVerbose(MediaParameters.getInstance().toString());
            return true;
        }
    }

    /**
     * The first call creates the session from type and output. Later calls ignore both and resume
     * a paused session or start it again. Needs videoClient, so it fails after destroy.
     */
    public void start(MediaType type, String output) throws IOException {
        // Mirroring is switched on at every start, overriding any earlier setMirror(false).
        setMirror(true);
        if (recorder == null) {
            createRecorder(type, output);
        }

        // A paused session continues; any other state calls start, which also covers the session
        // that was just created.
        if (recorder.isPaused()) {
            recorder.resume();
        } else {
            recorder.start();
        }
    }

    /**
     * The session stays alive, so the next start resumes it instead of creating a new one.
     */
    public void stopRecord() {
        if (recorder != null) {
            recorder.pause();
        }
    }

    /**
     * Drops the session, so the next start builds a new one using the type and output passed to
     * that call.
     */
    public void stop() {
        if (recorder != null) {
            recorder.release();
        }
        recorder = null;
    }

    /**
     * Both clients are null afterwards. setRenderer, setMirror, setFrameRate, swapCamera,
     * setRecordListener and setAudioListener then throw NullPointerException.
     */
    public void destroy() {
        synchronized (lock) {
            videoClient.release();
            audioClient.release();
            videoClient = null;
            audioClient = null;
            DebugLog.logVerbose("MediaClient,destroy()");
        }
    }

    public void setRenderer(VideoEffect renderer) {
        videoClient.setRenderer(renderer);
    }

    public void setPreviewView(Camera2GLSurfaceView preview) {
        if (videoClient != null) {
            videoClient.setGLSurfaceView(preview);
        }
    }

    public void setMirror(boolean mirrored) {
        videoClient.setMirror(mirrored);
    }

    /**
     * The audio connection's listener ignores connect and disconnect. prepare runs last, after
     * every connection has been attached to the session.
     */
    public final void createRecorder(MediaType type, String output) throws IOException {
        recorder = new RecordSession(output);
        AudioConnection audioConnection = new AudioConnection(recorder, new DeviceConnection.ConnectionListener() {
            @Override
            public void onDisconnected(DeviceConnection deviceConnection) {
            }

            @Override
            public void onConnected(DeviceConnection deviceConnection) {

            }
        });
        // Audio buffers go through processAudio, and zoom changes go to onZoom, which does
        // nothing.
        audioConnection.setAudioProcessor((record, readSize, buffer) -> processAudio(record, readSize, buffer))
                .setZoomListener((zoom) -> onZoom(zoom));

        // An AUDIO session gets no video connection, so the video client never gets a data
        // listener from it.
        if (type == MediaType.VIDEO) {
            new VideoConnection(recorder, new DeviceConnection.ConnectionListener() {
                @Override
                public void onDisconnected(DeviceConnection deviceConnection) {
                    setRecordListener(null);
                }

                @Override
                public void onConnected(DeviceConnection deviceConnection) {
                    // While connected, the video connection is the video client's data listener;
                    // on disconnect the listener is set back to null.
                    setRecordListener((VideoConnection) deviceConnection);
                }
            });
        }
        recorder.prepare();
    }

    public void setFilter(GlImageFilter filter) {
        if (videoClient != null) {
            videoClient.setFilter(filter);
        }
    }

    public MediaClient setAudioProcessor(AudioProcessor audioProcessor) {
        this.audioProcessor = audioProcessor;
        return this;
    }

    public void setAudioListener(ValuePair valuePair) {
        audioClient.setListener(valuePair);
    }

    public static void onZoom(float zoom) {

    }

    /**
     * Returns null when no processor is set.
     */
    private byte[] processAudio(AudioRecord record, int length, byte[] buffer) {
        if (audioProcessor != null) {
            return audioProcessor.process(record, length, buffer);
        }
        return null;
    }


    /**
     * Passing null detaches the current listener.
     */
    public final void setRecordListener(VideoConnection connection) {
        videoClient.setDataListener(connection);
    }


    /**
     * The flag is set even when videoClient is null, so a later updatePreview only resizes and
     * does not start.
     */
    public void startPreview(SurfaceTexture surfaceTexture, int width, int height) {
        previewing = true;
        if (videoClient != null) {
            videoClient.startPreview(surfaceTexture, width, height);
        }
        DebugLog.logVerbose("MediaClient,startPreview()");
    }

    public void stopPreview(boolean clearCanvas) {
        previewing = false;
        if (videoClient != null) {
            videoClient.stopPreview(clearCanvas);
        }
        DebugLog.logVerbose("MediaClient,stopPreview()");
    }


    /**
     * When not previewing, preview starts with a null SurfaceTexture at the given size; otherwise
     * only the surface size is updated.
     */
    public void updatePreview(int width, int height) {
        if (!previewing) {
            startPreview(null, width, height);
        } else {
            if (videoClient != null) {
                videoClient.onSurfaceChanged(width, height);
            }
            DebugLog.logVerbose("MediaClient,updatePreview()");
        }
    }

    public void setFrameRate(int frameRate) {
        videoClient.setFrameRate(frameRate);
    }

    /**
     * Held under lock so a swap can't interleave with prepare or destroy.
     */
    public boolean swapCamera() {
        synchronized (lock) {
            DebugLog.logVerbose("MediaClient,swapCamera()");
            return videoClient.swapCamera();
        }
    }

    /**
     * Checks two rotation values and stores them in MediaParameters. Each value must have exactly
     * one flag among 0x10, 0x20, 0x40, 0x80 and 0x100. Both values must agree on landscape versus
     * portrait, or a RuntimeException is thrown.
     */
    public final void applyParameters(@NonNull CameraParams params) {
        // directions: 0=front, 1=back camera
        int directions[] = {params.getRotationFlags(), params.getPreviewRotation()};

        // no bit above bit 3 set: default to 0x10
        directions[0] = ((directions[0] >> 4) == 0) ? (directions[0] | 0x10) : (directions[0]);
        // For example, 0x03 has nothing above bit 3, so it becomes 0x13 and counts as the 0x10
        // flag; 0x23 stays unchanged.
        directions[1] = ((directions[1] >> 4) == 0) ? (directions[1] | 0x10) : (directions[1]);

        // check landscape
        byte landscape[] = {0, 0};
        byte frontCount = 0, backCount = 0;

        // Counts the set bits from bit 4 through bit 8 in each value; 0x13 counts 1 and 0x30
        // counts 2.
        for (int k = 4; k <= 8; k++) {
            frontCount = ((directions[0] >> k) & 0x01) == 1 ? (byte) (frontCount + 1) : frontCount;
            backCount = ((directions[1] >> k) & 0x01) == 1 ? (byte) (backCount + 1) : backCount;
        }

        // Any count other than exactly one, in either value, throws before anything is stored.
        if (frontCount != 1 || backCount != 1) {
            // invalid flags, throw exception
            String log = "invalid direction rotation flag:frontFlagNum=" + frontCount + ",backFlagNum=" + backCount;
            throw new RuntimeException(log);
        }

        // Landscape when the single flag is 0x20, 0x80 or 0x100; portrait when it is 0x10 or 0x40.
        landscape[0] = ((((directions[0] & 0x10) == 0) && ((directions[0] & 0x40) == 0))) ? (byte) 1 : (byte) 0;
        landscape[1] = ((((directions[1] & 0x10) == 0) && ((directions[1] & 0x40) == 0))) ? (byte) 1 : (byte) 0;

        // For example, 0x13 (portrait) paired with 0x20 (landscape) throws.
        if (landscape[0] != landscape[1]) {
            // throw exception
            String log = "invalid direction rotation flag:back camera is " + (landscape[0] > 0 ? "landscape" : "portrait") + " but front camera is " + (landscape[1] > 0 ? "landscape" : "portrait");
            throw new RuntimeException(log);
        }

        // The full values are stored with their low bits kept; orientation receives the rotation
        // flags and cameraFacing receives the preview rotation.
        MediaParameters.getInstance().landscape = (landscape[0] > 0);
        MediaParameters.getInstance().cameraFacing = directions[1];
        MediaParameters.getInstance().orientation = directions[0];
    }
}
