/*
 * Writes encoded audio and video frames from MediaCodec into an MPEG-4 file through MediaMuxer,
 * using a queue that a background executor drains. Callers register each required stream with
 * addTrack. Once every required track has an index, the muxer starts and the drain loop is
 * submitted. enqueue hands in encoder output, and the loop writes each buffer to the muxer and
 * returns it to its codec. After markEnded has been called for every required stream and the queue
 * is empty, the loop stops the muxer, releases it and reports through MuxerListener.
 */
package app.muxer;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;

import app.media.MediaType;

public class MediaMuxerWriter {
    public final MediaMuxer muxer;
    public final boolean requireAudio, requireVideo;
    /**
     * Samples may arrive before the muxer starts; they stay queued until the drain loop runs.
     */
    public final Queue<EncodedSample> pendingQueue = new LinkedBlockingQueue<>();
    public volatile boolean started;
    public volatile boolean videoEnded, audioEnded;
    /**
     * This is the monitor for the drain loop's short waits. enqueue notifies it, so a new sample
     * is handled without waiting out the timeout.
     */
    public final Object lock = new Object();
    /**
     * A value of -1 means the track has not been added yet, and writeSample skips samples of that
     * type.
     */
    public int videoTrack = -1;
    public int audioTrack = -1;
    public MuxerListener listener;
    public final ExecutorService executor;

    //创建视频封装器
    public MediaMuxerWriter(ExecutorService executor, String path, boolean requireVideo, boolean requireAudio) throws IOException {
        this.executor = executor;
        muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        this.requireVideo = requireVideo;
        this.requireAudio = requireAudio;
    }

    //开始数据写入相关循环队列
    public final synchronized void startDraining() {
        executor.execute(this::drainQueue);
    }

    //编码后的音视频 等待写入MediaMuxer 队列
    private void drainQueue() {
        try {
            // The loop runs only while started is true. stopMuxer clears the flag, which also ends
            // the loop.
            while (started) {
                if (pendingQueue.isEmpty()) {
                    //视频流与音频流数据都完成  完成封包
                    boolean finished = true;
                    // Example: with both streams required, videoEnded true and audioEnded false
                    // gives false, so the loop keeps waiting. If neither stream is required, the
                    // result is true at once.
                    if (requireVideo) finished = videoEnded;
                    if (requireAudio) finished = finished && audioEnded;
                    if (finished) {
                        finish();
                        break;
                    }
                    synchronized (lock) {
                        try {
                            // This wait times out after 3 ms because markEnded does not notify the
                            // lock, so the loop must wake on its own to see the end flags.
                            lock.wait(3);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }

                //等待写入muxer EncodedSample
                EncodedSample sample = pendingQueue.poll();
                // The sample is still null when the wait ended with nothing queued, so the loop
                // goes back to recheck.
                if (sample == null) {
                    continue;
                }

                //判断编码帧数据
                MediaCodec codec = sample.getCodec();
                int bufIndex = sample.getBufferIndex();
                ByteBuffer encodeData = codec.getOutputBuffer(bufIndex);//编码后输出缓冲
                MediaCodec.BufferInfo info = sample.getInfo();//编码帧结构体
                // This narrows the buffer to exactly this frame's bytes before the muxer reads it.
                if (encodeData != null && info.size > 0) {
                    ((Buffer) encodeData).position(info.offset);//输出缓冲区指针
                    ((Buffer) encodeData).limit(info.offset + info.size);//偏移+帧大小
                }
                writeSample(sample.getType(), encodeData, info);
                // The buffer goes back to its codec even when writeSample skipped it, so the
                // encoder can reuse every output buffer.
                codec.releaseOutputBuffer(bufIndex, false);
            }
        } catch (Exception e) {
            // Any exception ends the drain loop without stopping the muxer, and the listener is
            // the only notice.
            if (listener != null) {
                listener.onError(e);
            }
        }
    }

    //添加编码后的音频流或视频流的帧数据源
    public synchronized void addTrack(MediaType type, MediaFormat format) {
        if (type == MediaType.VIDEO) {
            videoTrack = muxer.addTrack(format);
        } else if (type == MediaType.AUDIO) {
            audioTrack = muxer.addTrack(format);
        }
        boolean allAdded = !requireVideo || (videoTrack != -1);
        allAdded = allAdded && (!requireAudio || (audioTrack != -1));

        //所需的音频流和视频流轨道都添加后才可以开始写入，因此这里需要判断
        if (allAdded && !started) {
            synchronized (muxer) {
                muxer.start();
                started = true;
                startDraining();
            }
        }
    }

    //标记音频流或视频流写入结束
    public synchronized void markEnded(MediaType type) {
        if (type == MediaType.VIDEO) {
            videoEnded = true;
        } else if (type == MediaType.AUDIO) {
            audioEnded = true;
        }
    }

    //获取视频流或音频流的轨道Index
    public final int getTrackIndex(MediaType type) {
        if (type == MediaType.VIDEO) return videoTrack;
        if (type == MediaType.AUDIO) return audioTrack;
        return -1;
    }

    //完成写入
    public final void finish() {
        stopMuxer();
        if (listener != null) {
            listener.onFinished();
        }
    }

    //关闭mediaMuxer
    public void stopMuxer() {
        // Errors from stop are printed, and release still runs in finally. started is reset even
        // if the muxer never started.
        if (started) {
            synchronized (muxer) {
                try {
                    muxer.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    muxer.release();
                }
            }
        }
        started = false;
    }

    public void enqueue(MediaType type,MediaCodec codec, int bufferIndex, MediaCodec.BufferInfo info) {
        EncodedSample sample = new EncodedSample(type,codec, bufferIndex, info);
        pendingQueue.offer(sample);
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    public void writeSample(MediaType type, ByteBuffer output, MediaCodec.BufferInfo info) {
        // Codec-config buffers are not written as samples; the muxer gets that data from the
        // MediaFormat given to addTrack.
        boolean isConfig = (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;//配置参数
        try {
            if (output == null) return;
            if (isConfig) return;
            int index = getTrackIndex(type);
            if (index == -1) return;
            long timestamp = info.presentationTimeUs;//显示时间
            // Zero-size buffers, such as an empty end-of-stream buffer, are not written and report
            // no progress.
            if (info.size != 0) {//帧数据大小
                if (listener != null) {
                    // Progress is reported with the frame's presentation time in microseconds,
                    // before the write.
                    listener.onProgress(type, timestamp);
                }
                synchronized (muxer) {
                    muxer.writeSampleData(index, output, info);
                }
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(e);
            }
        }
    }

    public void setOnMuxerListener(MuxerListener listener) {
        this.listener = listener;
    }
}
