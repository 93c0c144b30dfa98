/*
 * Transcodes a source video file into an H.264 output file on a background thread pool, with an
 * optional GL filter, rotation, resizing, flipping and muting. The chained setters store options
 * in fields. start() submits runComposer to the pool, which fills in defaults, derives the output
 * size and bitrate, then connects a MediaMuxerRender to a VideoComposer and, unless muted or
 * missing, an AudioMediaExtractorComposer. Audio extraction starts only after the video encoder
 * reports its output format, or at once when there is no video track. Finish and error are posted
 * to the main looper, then every resource is released and the pool is shut down, so one instance
 * runs one job.
 */
package com.elsavia.gpuv.media.composer;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;

import com.elsavia.gpuv.composer.FillMode;
import com.elsavia.gpuv.composer.FillModeCustomItem;
import com.elsavia.gpuv.composer.Rotation;
import com.elsavia.gpuv.egl.filter.GlFilter;
import com.elsavia.gpuv.media.MediaUtils;
import com.elsavia.gpuv.media.muxer.MediaMuxerRender;
import com.elsavia.gpuv.media.muxer.MediaType;
import com.elsavia.gpuv.media.muxer.OnMuxerListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MediaComposer {
    private static final String TAG = MediaComposer.class.getSimpleName();
    private final Context mContext;
    private final String srcPath;
    private final String destPath;
    /**
     * Every task of the job runs on this one pool, including those of the muxer and track
     * composers; shutting it down stops the whole job.
     */
    private final ExecutorService mThreadPool;

    /**
     * cancel encoding, abandoning any further progress.
     */
    public void cancel() {
        // shutdownNow interrupts the running tasks and leaves the pool unable to accept work, so a
        // later start() on this instance is rejected by the executor. No listener callback is made
        // here.
        mThreadPool.shutdownNow();
    }

    public MediaComposer fillMode(FillMode fillMode) {
        this.fillMode = fillMode;
        return this;
    }

    public MediaComposer customFillMode(FillModeCustomItem fillModeCustomItem) {
        this.fillModeCustomItem = fillModeCustomItem;
        // runComposer forces CUSTOM again whenever an item is set, so a fillMode call made after
        // this one is overridden at run time.
        this.fillMode = FillMode.CUSTOM;
        return this;
    }

    /**
     * set target rotation
     */
    public MediaComposer rotation(Rotation rotation) {
        this.rotation = rotation;
        return this;
    }

    /**
     * set output video size
     */
    public MediaComposer size(int width, int height) {
        // If this is left unset, runComposer derives the size from the source resolution and the
        // combined rotation.
        this.outputResolution = new Size(width, height);
        return this;
    }

    /**
     * set output frame rate of the video.
     */
    public MediaComposer setFrameRate(int frameRate) {
        this.frameRate = frameRate;
        return this;
    }

    /**
     * set output video bitrate.
     */
    public MediaComposer videoBitrate(int bitrate) {
        // Negative values, including the default -1, make runComposer estimate a bitrate from the
        // output size.
        this.bitrate = bitrate;
        return this;
    }

    /**
     * set mute
     */
    public MediaComposer mute(boolean mute) {
        this.mute = mute;
        return this;
    }

    /**
     * Values below 2 are reset to 1 when the job runs.
     */
    public MediaComposer timeScale(int timeScale) {
        this.timeScale = timeScale;
        return this;
    }

    /**
     * apply an {@link GlFilter}
     */
    public MediaComposer filter(GlFilter filter) {
        this.filter = filter;
        return this;
    }

    public MediaComposer flipVertical(boolean flipVertical) {
        this.flipVertical = flipVertical;
        return this;
    }

    public MediaComposer flipHorizontal(boolean flipHorizontal) {
        this.flipHorizontal = flipHorizontal;
        return this;
    }

    public MediaComposer setOnListener(OnComposerListener composerListener) {
        // onFinish and onError reach this listener on the main thread. onProgress and
        // onPrepareDecodeOneFrame are called directly on worker threads.
        mOnMuxerListener = composerListener;
        return this;
    }

    /**
     * start asynchronous composing job. progress and result can obtain from listener.
     *
     * @see MediaComposer#setOnListener(OnComposerListener)
     */
    public void start() {
        // Returns at once. All setup, including reading the source file, runs on a pool thread,
        // and any exception there is reported through onError.
        mThreadPool.execute(this::runComposer);
    }

    public MediaComposer(Context context, String srcPath, String destPath) {
        this.mContext = context;
        this.srcPath = srcPath;
        this.destPath = destPath;
        mThreadPool = Executors.newFixedThreadPool(10);
    }

    /**
     * The handler is bound to the main looper, so the finish and error notifications arrive on the
     * main thread whichever worker triggers them.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private OnComposerListener mOnMuxerListener;

    private void notifyError(Exception exception) {
        if (null != mOnMuxerListener) {
            mOnMuxerListener.onError(exception);
        }
    }

    private void notifyFinish() {
        if (null != mOnMuxerListener) {
            mOnMuxerListener.onFinish();
        }
    }

    private MediaMetadataRetriever mMediaMetadataRetriever;
    private MediaMuxerRender mMediaMuxerRender;

    private AudioMediaExtractorComposer mAudioMediaExtractorComposer;
    private VideoComposer mVideoComposer;
    private AudioComposer mAudioComposer;

    private long mVideoComposerTimems = 0;
    private long mAudioComposerTimems = 0;
    private long mStartTimems;

    /**
     * -1 marks the bitrate as unset, which runComposer resolves through calcBitRate.
     */
    private int bitrate = -1;
    private Size outputResolution;
    private boolean mute = false;
    private GlFilter filter;
    private Rotation rotation = Rotation.NORMAL;
    private int frameRate = 30;
    private int timeScale = 1;
    private FillMode fillMode = FillMode.PRESERVE_ASPECT_FIT;
    private FillModeCustomItem fillModeCustomItem;
    private boolean flipVertical = false;
    private boolean flipHorizontal = false;

    private void runComposer() {
        try {
            // The source rotation is used twice: to choose the output size and to build the
            // rotation passed to the video composer.
            final int srcFileRotation = ComposerUtils.getVideoRotation(srcPath);
            final Size srcVideoResolution = ComposerUtils.getVideoResolution(srcPath, srcFileRotation);

            if (filter == null) {
                filter = new GlFilter();
            }
            if (fillMode == null) {
                fillMode = FillMode.PRESERVE_ASPECT_FIT;
            }
            // An item set through customFillMode takes precedence over any fillMode value.
            if (fillModeCustomItem != null) {
                fillMode = FillMode.CUSTOM;
            }

            if (outputResolution == null) {
                // A custom fill mode keeps the source resolution unchanged, with no swap for
                // rotation.
                if (fillMode == FillMode.CUSTOM) {
                    outputResolution = srcVideoResolution;
                } else {
                    // The requested rotation is added to the rotation stored in the file. When the
                    // sum maps to ROTATION_90 or ROTATION_270, width and height swap, so a
                    // 1920x1080 source gives a 1080x1920 output.
                    Rotation resultRotation = Rotation.fromInt((rotation.getRotation() + srcFileRotation));
                    if (resultRotation == Rotation.ROTATION_90 || resultRotation == Rotation.ROTATION_270) {
                        //resultWidth resultHeight need reversed.
                        outputResolution = new Size(srcVideoResolution.getHeight(), srcVideoResolution.getWidth());
                    } else {
                        outputResolution = srcVideoResolution;
                    }
                }
            }
            // 0, negative values and 1 all end up as 1.
            if (timeScale < 2) {
                timeScale = 1;
            }
            if (bitrate < 0) {
                // For example, 1280x720 gives 921600 * 0.25 * 30 = 6,912,000 bits per second.
                bitrate = calcBitRate(outputResolution.getWidth(), outputResolution.getHeight(), frameRate);
            }
            onStartCallback();

            mMediaMetadataRetriever = new MediaMetadataRetriever();
            mMediaMetadataRetriever.setDataSource(srcPath);

            long mediaDurationms = -1;
            try {
                String duration = mMediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // The metadata duration is in milliseconds; multiplying by 1000 gives microseconds
                // to match the muxer timestamps, so 10000 ms becomes 10,000,000. A missing value
                // makes parseLong throw NumberFormatException, which leaves -1, and
                // onProgressCallback then reports nothing.
                mediaDurationms = Long.parseLong(duration) * 1000;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            int videoTrackIndex = MediaUtils.getTrackIndex(MediaType.VIDEO, srcPath);
            // -1 means no track. Muting skips the audio lookup, so the muxer is built as having no
            // audio.
            int audioTrackIndex = mute ? -1 : MediaUtils.getTrackIndex(MediaType.AUDIO, srcPath);
            final long finalMediaDurationms = mediaDurationms;
            // The two flags tell the muxer whether a video track and an audio track exist.
            mMediaMuxerRender = new MediaMuxerRender(mThreadPool, destPath, videoTrackIndex != -1, audioTrackIndex != -1);
            mMediaMuxerRender.setOnMuxerListener(new OnMuxerListener() {
                @Override
                public void onMuxerError(Exception e) {
                    onErrorCallback(e);
                }

                @Override
                public void onMuxerFinish() {
                    onFinishCallback();
                }

                @Override
                public void onMuxerProgress(MediaType mediaType, final long timestamp) {
                    // Only video timestamps drive progress, so audio samples never move the
                    // reported value.
                    if (mediaType == MediaType.VIDEO) {
                        onProgressCallback(finalMediaDurationms, timestamp);
                    }
                }
            });
            long startTime = System.currentTimeMillis();
            // The audio composer is only built here. It is started later, either from the video
            // format callback or from the else branch at the end.
            if (audioTrackIndex != -1) {
                mAudioMediaExtractorComposer = new AudioMediaExtractorComposer(mThreadPool, srcPath, mMediaMuxerRender, audioTrackIndex);
                mAudioMediaExtractorComposer.setComposerListener(new OnMediaTypeComposerListener() {

                    @Override
                    public void onPrepareDecodeOneFrame(MediaType mediaType, long timeStamp) {

                    }

                    @Override
                    public void onEncodeOutputFormatChanged(MediaType mediaType, MediaFormat newFormat) {

                    }

                    @Override
                    public void onEncodeFinish(MediaType mediaType) {
                        // Each track reports its own end separately to the muxer.
                        mMediaMuxerRender.setEncodeFinish(mediaType);
                    }

                    @Override
                    public void onComposerError(MediaType mediaType, Exception e) {
                        onErrorCallback(e);
                    }
                });
            }

            if (videoTrackIndex != -1) {
                // The format is H.264 at the output size with one key frame per second. It uses
                // the Surface color format because frames are drawn by GL into the encoder's input
                // surface rather than passed in as buffers.
                MediaFormat outputVideoFormat = MediaFormat.createVideoFormat("video/avc", outputResolution.getWidth(), outputResolution.getHeight());
                outputVideoFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
                outputVideoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
                outputVideoFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
                outputVideoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
                mVideoComposer = new VideoComposer(mThreadPool, srcPath, mMediaMuxerRender, filter);
                mVideoComposer.setComposerListener(new OnMediaTypeComposerListener() {

                    @Override
                    public void onPrepareDecodeOneFrame(MediaType mediaType, long timeStamp) {
                        onPrepareDecodeOneFrameCallback(timeStamp);
                    }

                    @Override
                    public void onEncodeOutputFormatChanged(MediaType mediaType, MediaFormat newFormat) {
                        // The video track is registered with the muxer first, and only after that
                        // does audio extraction begin.
                        mMediaMuxerRender.addTrack(MediaType.VIDEO, newFormat);
                        if (mAudioMediaExtractorComposer != null) {
                            mAudioMediaExtractorComposer.start();
                        }
                    }

                    @Override
                    public void onEncodeFinish(MediaType mediaType) {
                        mMediaMuxerRender.setEncodeFinish(mediaType);
                    }

                    @Override
                    public void onComposerError(MediaType mediaType, Exception e) {
                        onErrorCallback(e);
                    }
                });
                // The combined rotation passed here is the same one used above to pick the output
                // size. start runs on this pool thread, so exceptions thrown during its setup
                // reach the outer catch.
                mVideoComposer.start(outputVideoFormat, videoTrackIndex, Rotation.fromInt((rotation.getRotation() + srcFileRotation)),
                        outputResolution, srcVideoResolution, fillMode, fillModeCustomItem, flipVertical, flipHorizontal);
            } else if (mAudioMediaExtractorComposer != null) {
                // Without a video track there is no format callback to wait for, so audio starts
                // immediately.
                mAudioMediaExtractorComposer.start();
            }
        } catch (Exception e) {
            // Covers setup failures such as an unreadable source or a codec that cannot be
            // created.
            onErrorCallback(e);
        }
    }

    // the frame rate argument is not used; the estimate assumes 30 fps
    private static int calcBitRate(int width, int height, int frameRate) {
        final int bitrate = (int) (width * height * 0.25 * 30.0);
        return bitrate;
    }

    private void onErrorCallback(Exception e) {
        e.printStackTrace();
        // Only the notification is posted. release runs right away on the calling worker thread,
        // so the listener may hear of the error after resources are already freed.
        sMainHandler.post(() -> notifyError(e));
        try {
            // Failures during release are printed, not rethrown, so the codec or muxer callback
            // that reported the error gets no second exception.
            release();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }


    private void onPrepareDecodeOneFrameCallback(long timeStamp) {
        if (null != mOnMuxerListener) {
            mOnMuxerListener.onPrepareDecodeOneFrame(timeStamp);
        }
    }

    private void onProgressCallback(long durationUs, final long timestampUs) {
        if (null != mOnMuxerListener && durationUs > 0) {
            // The result is the fraction of the duration reached, for example 2,500,000 of
            // 10,000,000 gives 0.25. It is not clamped to 1.
            final double progress = timestampUs * 1.0 / durationUs;
            mOnMuxerListener.onProgress(progress);
        }
    }

    private void onFinishCallback() {
        // As with errors, the notification is posted while release runs immediately on this
        // thread.
        sMainHandler.post(this::notifyFinish);
        try {
            release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onStartCallback() {
        mStartTimems = System.currentTimeMillis();
    }

    /**
     * The video composer is released before the muxer it writes to, and the metadata retriever is
     * released last among the resources.
     */
    private void release() {
        if (mVideoComposer != null) {
            mVideoComposer.release();
        }
        if (mMediaMuxerRender != null) {
            mMediaMuxerRender.release();
        }
        if (mAudioComposer != null) {
            mAudioComposer.release();
        }
        if (mMediaMetadataRetriever != null) {
            try {
                mMediaMetadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Stopping the pool interrupts any task still running on it, and no further work can be
        // submitted.
        mThreadPool.shutdownNow();
    }
}
