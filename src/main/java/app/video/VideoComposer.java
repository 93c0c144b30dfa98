/*
 * Turns one input media file into one output file on a worker pool. It reads the input's tracks,
 * duration and rotation, merges them into the edit settings, and then builds a muxer plus an audio
 * composer and a video composer that feed it. Video comes from decoding the input's video track,
 * or from rendering the configured bitmap when there is no video track. Errors from any part go to
 * fail, and the muxer's finish signal goes to finish. Both post the listener callback to the main
 * thread and then release every part in turn. An instance can run only once, because release shuts
 * its executor down.
 */
package app.video;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Size;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.edit.EditConfig;
import app.edit.Rotation;
import app.media.MediaType;
import app.media.MediaUtils;
import app.media.VideoInfo;
import app.muxer.MediaMuxerWriter;
import app.muxer.MuxerListener;

public class VideoComposer {
    /**
     * Error and completion callbacks are posted through this handler so they arrive on the main
     * thread; progress is not posted and runs on the caller's thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * This pool is shared with the muxer and both track composers, so shutting it down in release
     * stops all of their queued work.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(10);

    public final Context context;

    public final String inputPath;
    public final String outputPath;

    /**
     * A null value here is replaced with a default EditConfig when the composition starts.
     */
    public EditConfig editConfig;

    public MediaMetadataRetriever retriever;

    public CompositionListener listener;

    public AudioComposer audioComposer;
    public TrackComposer videoComposer;
    public MediaMuxerWriter muxer;

    public VideoComposer(Context context, String inputPath, String outputPath) {
        this.context = context;
        this.inputPath = inputPath;
        this.outputPath = outputPath;
    }

    public VideoComposer setEditConfig(EditConfig editConfig) {
        this.editConfig = editConfig;
        return this;
    }

    public VideoComposer setListener(CompositionListener listener) {
        this.listener = listener;
        return this;
    }

    private void notifyError(Exception e) {
        if (listener != null) {
            listener.onError(e);
        }
    }

    private void notifyComplete() {
        if (listener != null) {
            listener.onComplete();
        }
    }

    /**
     * Both audio and video track errors end the whole composition; the track type is not used.
     */
    private void onComposerError(MediaType type, Exception e) {
        fail(e);
    }

    /**
     * The setup work runs on the executor, so it returns at once; a second call after release is
     * rejected by the shut-down pool.
     */
    public void start() {
        executor.execute(this::startComposition);
    }

    private void startComposition() {
        try {
            // An empty or null path fails right away, before any extractor or muxer exists.
            if (TextUtils.isEmpty(inputPath)) {
                fail(new RuntimeException("传入的媒体文件不存在"));
                return;
            }
            if (editConfig == null) {
                editConfig = new EditConfig();
            }

            VideoInfo videoInfo = MediaUtils.readVideoInfo(inputPath);

            // The requested rotation and the rotation stored in the file are added together, so
            // the file's own rotation is honoured on top of the user's choice.
            Rotation rotation = Rotation.fromRotateValue(editConfig.getRotation().getRotationValue() + videoInfo.getRotation().getRotationValue());
            editConfig.setRotation(rotation);

            if (editConfig.getSize() == null) {
                Size inputSize = videoInfo.getSize();
                Size outputSize;
                // A quarter turn swaps the axes: a 1920x1080 input with ROTATION_90 gets an output
                // size of 1080x1920. A size set by the caller is left untouched.
                if (rotation == Rotation.ROTATION_90 || rotation == Rotation.ROTATION_270) {
                    outputSize = new Size(inputSize.getHeight(), inputSize.getWidth());
                } else {
                    outputSize = inputSize;
                }
                editConfig.setSize(outputSize);
            }

            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(inputPath);
            long duration = -1;
            try {
                // The metadata duration is in milliseconds, so 5000 becomes 5,000,000
                // microseconds. A missing value also lands in the catch, because parseLong(null)
                // throws NumberFormatException, and duration then stays -1.
                duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            recordStartTime();
            // A value of -1 means the input has no track of that type.
            int inputVideoTrackIndex = MediaUtils.findTrackIndex(MediaType.VIDEO, inputPath);
            int inputAudioTrackIndex = MediaUtils.findTrackIndex(MediaType.AUDIO, inputPath);

            // A bitmap lets a video track be produced even when the input has no video of its own.
            boolean needVideo = inputVideoTrackIndex != -1 || editConfig.getBitmap() != null;
            boolean needAudio = inputAudioTrackIndex != -1;
            // The muxer is told up front which tracks to expect, so these flags must match the
            // composers created below.
            muxer = new MediaMuxerWriter(executor, outputPath, needVideo, needAudio);

            long estimatedTotalTime = 0;
            if (needVideo) {
                estimatedTotalTime += duration * 1;
            }
            // The total is copied into an effectively final local so the anonymous listener can
            // capture it.
            long finalEstimatedTotalTime = estimatedTotalTime;
            muxer.setOnMuxerListener(new MuxerListener() {
                public long videoProgress = 0;
                public long audioProgress = 0;

                @Override
                public void onFinished() {
                    finish();
                }

                @Override
                public void onError(Exception e) {
                    fail(e);
                }

                @Override
                public void onProgress(MediaType type, long progress) {
                    if (type == MediaType.VIDEO) {
                        videoProgress = progress;
                    }

                    // Progress is reported as the sum of both track positions over the estimated
                    // total.
                    updateProgress(finalEstimatedTotalTime, videoProgress + audioProgress);
                }
            });

            if(needAudio){
                // Audio is transcoded when the input has video; audio-only input is copied through
                // unchanged.
                if(inputVideoTrackIndex != -1){
                    audioComposer = new AudioTranscoder(executor, muxer, inputPath, inputAudioTrackIndex);
                }else{
                    audioComposer = new AudioPassthrough(executor, muxer, inputPath, inputAudioTrackIndex);
                }

                audioComposer.setComposerListener((type, error) -> onComposerError(type, error));

                // Passthrough audio starts immediately. A transcoder waits until the video track
                // has started, or starts below if no video composer is built.
                if(!(audioComposer instanceof AudioTranscoder)){
                    audioComposer.start();
                }
            }

            // Decoding takes priority over the bitmap when both a video track and a bitmap exist.
            if(inputVideoTrackIndex != -1){//需要解码
                videoComposer = new VideoDecodeComposer(executor, inputPath, muxer, inputVideoTrackIndex, editConfig);
            }else if(editConfig.getBitmap() != null){//需要Bitmap渲染
                videoComposer = new VideoEncodeComposer(executor, muxer, duration, editConfig);
            }

            if(videoComposer != null){
                videoComposer.setComposerListener(new TrackListener() {
                    @Override
                    public void onTrackStart(MediaType type) {
                        // The deferred audio transcoder is started from here, once video output
                        // has begun.
                        if(audioComposer instanceof AudioTranscoder){
                            audioComposer.start();
                        }
                    }

                    @Override
                    public void onTrackError(MediaType type, Exception e) {
                        fail(e);
                    }
                });
                videoComposer.start();
            }else{
                // With no video composer, nothing would ever trigger the deferred transcoder, so
                // it is started directly.
                if(audioComposer instanceof AudioTranscoder){
                    audioComposer.start();
                }
            }
        } catch (Exception e) {
            // Any exception during setup, including a failed metadata read or codec creation, ends
            // the composition through fail.
            fail(e);
        }
    }

    public final void fail(Exception e) {
        e.printStackTrace();

        // The error is delivered on the main thread, and release runs on the current thread right
        // after posting it.
        mainHandler.post(() -> notifyError(e));

        try {
            release();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public final void finish() {
        long endTime = System.currentTimeMillis();

        mainHandler.post(this::notifyComplete);

        try {
            release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateProgress(long totalDuration, long progress) {
        // The positive-total check avoids dividing by zero or a negative when the duration was
        // unreadable (-1) or there is no video. For example, 2,500,000 of 5,000,000 reports 0.5.
        if (listener != null && totalDuration > 0) {
            listener.onProgress(progress * 1.0 / totalDuration);
        }
    }

    public final void recordStartTime() {
        long startTime = System.currentTimeMillis();
    }

    /**
     * Parts are released in this order: video composer, then muxer, then audio composer, then
     * metadata retriever. Null checks cover a failure that happens before a part was created.
     */
    public final void release() {
        if (videoComposer != null) {
            videoComposer.release();
        }

        if(muxer != null){
            muxer.stopMuxer();
        }

        if(audioComposer != null){
            audioComposer.release();
        }

        if (retriever != null) {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // shutdownNow interrupts running tasks and drops queued ones, so the composer cannot be
        // started again after this.
        executor.shutdownNow();
    }
}
