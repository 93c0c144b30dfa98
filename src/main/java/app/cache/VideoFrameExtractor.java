/*
 * Produces a bitmap of a video frame at a requested time. It prefers a MediaCodec decode fed by a
 * MediaExtractor and falls back to an FFmpegMediaMetadataRetriever. getFrame converts the request
 * time to microseconds, tries extractFromCodec when codec is set, switches to the retriever if
 * decoding throws, and stores any result in the shared BitmapCache under the path plus start time.
 * A decoded Image becomes NV21 bytes, then a JPEG, and is then decoded again, scaled and rotated
 * by one matrix. pendingRequests is shared with cancel and release: removing a request from it
 * ends that request's decode loop at the next check.
 */
package app.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaExtractor;

import app.ruler.RulerData;

import app.thumbnail.ImageRequest;

import com.elsavia.ffmpeg.FFmpegMediaMetadataRetriever;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 视频帧提取器
 */
public class VideoFrameExtractor {
    public static final int maxWidth = RulerData.frameWidth;
    public static final int maxHeight = RulerData.frameHeight;
    public final MediaCodec.BufferInfo bufferInfo;
    public final BitmapCache cache;
    /**
     * A concurrent queue, so cancel and release may remove entries from another thread while
     * extractFromCodec polls contains.
     */
    public final Queue<ImageRequest> pendingRequests;
    public FFmpegMediaMetadataRetriever retriever;
    public MediaCodec codec;
    public MediaExtractor extractor;
    public int rotation;
    public VideoFrameExtractor(String source) {
        cache = BitmapCache.getInstance();
        bufferInfo = new MediaCodec.BufferInfo();
        pendingRequests = new LinkedBlockingQueue<>();
        setSource(source);
    }

    /**
     * Copies each row of plane 0, then interleaves plane 2 (V) and plane 1 (U) pixel by pixel,
     * following each plane's row and pixel strides, so planar and padded layouts give NV21 too.
     */
    public static byte[] toNv21(Image image) {
        int width = image.getWidth(), height = image.getHeight();
        Image.Plane[] planes = image.getPlanes();
        ByteBuffer buffer0 = planes[0].getBuffer();
        ByteBuffer buffer2 = planes[2].getBuffer();
        ByteBuffer buffer1 = planes[1].getBuffer();
        int offset = 0;
        // One luma byte per pixel plus one V byte and one U byte per 2×2 block, so a 4×2 image
        // takes 8 + 4 = 12 bytes.
        byte[] data = new byte[width * height * 3 / 2];
        for (int row = 0; row < height; row++) {
            buffer0.position(row * planes[0].getRowStride());
            buffer0.get(data, offset, width);
            offset += width;
        }
        for (int row = 0; row < height / 2; row++) {
            for (int col = 0; col < width / 2; col++) {
                data[offset++] = buffer2.get(row * planes[2].getRowStride() + col * planes[2].getPixelStride());
                data[offset++] = buffer1.get(row * planes[1].getRowStride() + col * planes[1].getPixelStride());
            }
        }
        return data;
    }

    public static Bitmap decodeJpeg(byte[] bytes, int width, int height, int rotation) {
        YuvImage yuvImage = new YuvImage(bytes, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream jpegStream = new ByteArrayOutputStream();
        yuvImage.compressToJpeg(new Rect(0, 0, width, height), 80, jpegStream);
        byte[] jpegBytes = jpegStream.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inSampleSize = 1;
        float scale = 1f;

        if (maxWidth > 0 && maxHeight > 0) {
            // If either bound is not positive, scale stays 1 and no scaling is set. Example with
            // bounds 160×90 and a 1920×1080 frame: min(1080/160, 1920/90) = 6.75, so the bitmap
            // becomes about 284×160. A frame smaller than the bounds gets a scale below 1 and is
            // enlarged.
            scale = Math.min(1f * height / maxWidth, 1f * width / maxHeight);
        }
        float scaledWidth = width / scale;
        float scaledHeight = height / scale;
        Matrix matrix = new Matrix();
        if (width != scaledWidth || height != scaledHeight) {
            matrix.setScale(scaledWidth / width, scaledHeight / height);
        }
        // The rotation is added after the scale in the same matrix, so createBitmap applies both
        // in one filtered pass.
        if (rotation != 0) matrix.postRotate(rotation);
        // Decoding the JPEG is how the YUV frame becomes an ARGB_8888 bitmap. JPEG quality 80 is
        // lossy, so pixels differ slightly from the decoder's output.
        Bitmap origin = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length, options);
        return Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
    }

    public static Bitmap imageToBitmap(Image image, int rotation) {
        if (image == null) return null;
        int width = image.getWidth(), height = image.getHeight();
        byte[] bytes = toNv21(image);
        return decodeJpeg(bytes, width, height, rotation);
    }

    public static String appendStartTime(String url, long millis) {
        return url + "?startTimeMs=" + millis;
    }

    /**
     * The key carries the request time, so frames of one video at different times are cached
     * apart: /v.mp4 at 1500 ms gives /v.mp4?startTimeMs=1500.
     */
    public static String cacheKey(ImageRequest request) {
        String path = request.getPath();
        long timeMs = request.getTimeMs();
        return appendStartTime(path, timeMs);
    }

    /**
     * Removal uses the request's equals. A request still being decoded stops at the loop's next
     * contains check and returns null.
     */
    public void cancel(ImageRequest request) {
        this.pendingRequests.remove(request);
    }

    public final void setSource(String source) {
        try {
            this.release();
            retriever = new FFmpegMediaMetadataRetriever();
            retriever.setDataSource(source);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The millis parameter receives microseconds from getFrame and is compared with
     * presentationTimeUs. Decoding starts at the sync frame at or before the target. Each pass
     * feeds at most one sample without blocking (timeout 0) and polls one output buffer for up to
     * 10 ms.
     */
    public final Bitmap extractFromCodec(ImageRequest request, String path, long millis) {
        Bitmap result = null;
        pendingRequests.add(request);
        long start = System.currentTimeMillis();
        extractor.seekTo(millis, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        boolean extractorDone = false, decoderDone = false, match = false;
        int outIndex, inIndex;
        MediaCodec.BufferInfo info = bufferInfo;
        long timeoutUs = 0;
        // Ends on decoder end of stream, a matched frame, cancellation, or the break after 20
        // empty polls.
        for (int i = 0; !(decoderDone || match) && pendingRequests.contains(request); ) {
            if (!extractorDone) {
                inIndex = codec.dequeueInputBuffer(timeoutUs);
                if (inIndex >= 0) {
                    ByteBuffer buffer = codec.getInputBuffer(inIndex);
                    if (buffer != null) {
                        int size = extractor.readSampleData(buffer, 0);
                        // A non-positive size means the extractor has no more samples, so end of
                        // stream is queued once and no further input is fed.
                        if (size > 0) {
                            long timeUs = extractor.getSampleTime();
                            codec.queueInputBuffer(inIndex, 0, size, timeUs, 0);
                            extractor.advance();
                        } else {
                            codec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            extractorDone = true;
                        }
                    }
                }
            }
            if (decoderDone) continue;
            // i counts consecutive empty output polls and resets on any decoded buffer. At 20 the
            // codec is flushed and the request ends with no frame.
            if (i >= 20) {
                codec.flush();
                break;
            }
            //判断获取输出缓存是否有效
            outIndex = codec.dequeueOutputBuffer(info, 10_000L);
            if (outIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                i++;
            } else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED || outIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                // Format and buffer changes carry no frame and do not count toward the 20 empty
                // polls.
                continue;
            } else {
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    decoderDone = true;
                }
                boolean doRender = (bufferInfo.size != 0);
                // The window is 99,999 µs on either side. For a target of 2,000,000 µs, a frame at
                // 1,940,000 matches, while one at 1,900,000 is released and decoding goes on.
                if (Math.abs(bufferInfo.presentationTimeUs - millis) <= 99999) {
                    // Checked again because the request may have been cancelled since the loop
                    // test. match is still set, so the loop stops without a bitmap.
                    if (pendingRequests.contains(request)) {
                        // The Image is read before releaseOutputBuffer below hands the buffer back
                        // to the codec.
                        Image image = codec.getOutputImage(outIndex);
                        result = imageToBitmap(image, rotation);
                        pendingRequests.remove(request);
                    }
                    match = true;
                }
                codec.releaseOutputBuffer(outIndex, doRender);
                i = 0;
            }
        }
        new StringBuilder().append("耗时1：").append(System.currentTimeMillis() - start);
        // Flushing on every exit clears queued input and output, so the next request's seek starts
        // from an empty codec.
        codec.flush();
        return result;
    }

    public Bitmap getFrame(ImageRequest request) {
        String path = cacheKey(request);
        long timeMs = request.getTimeMs();
        long timeUs = TimeUnit.MICROSECONDS.convert(timeMs, TimeUnit.MILLISECONDS);

        Bitmap result = null;
        if (codec != null) {
            try {
                result = extractFromCodec(request, path, timeUs);
            } catch (Exception e) {
                e.printStackTrace();
                // setSource calls release, which also releases the codec and sets it to null, so
                // this request and later ones on this instance use the retriever.
                setSource(request.getPath());
                result = getFrameFromRetriever(timeUs);
            }
        } else if (retriever != null) {
            result = getFrameFromRetriever(timeUs);
        }
        if (result != null) {
            cache.put(path, result);
        }
        return result;
    }

    public final Bitmap getFrameFromRetriever(long timeUs) {
        long start = System.currentTimeMillis();
        Bitmap result = null;
        if (retriever != null) {
            result = retriever.getScaledFrame(
                    timeUs,
                    3,
                    maxWidth,
                    maxHeight);
        }
        new StringBuilder().append("耗时2：").append(System.currentTimeMillis() - start);
        return result;
    }

    public void release() {
        try {
            if (retriever != null) {
                retriever.release();
                retriever = null;
            }
            pendingRequests.clear();
            if (codec != null) {
                codec.release();
                codec = null;
            }
            if (extractor != null) {
                extractor.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
