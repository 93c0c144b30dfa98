/*
 * Opens a media file into a MediaExtractor and finds the first audio or video track in it by MIME
 * prefix; getTrackIndex builds its own extractor through createMediaExtractor and releases it
 * before returning.
 */
package com.elsavia.gpuv.media;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.elsavia.gpuv.media.muxer.MediaType;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * <p>
 * 媒体工具类
 */

public class MediaUtils {

    private static final String AUDIO_MIME_START = "audio/";
    private static final String VIDEO_MIME_START = "video/";

    /**
     * 根据指定文件路径创建MediaExtractor
     *
     * @param path 文件路径
     * @return MediaExtractor
     */
    public static MediaExtractor createMediaExtractor(String path) throws IOException {
        File inputFile = new File(path);
        // The stream is closed when this block exits, right after setDataSource; the returned
        // extractor is the caller's to release.
        try (FileInputStream fis = new FileInputStream(inputFile)) {
            MediaExtractor mediaExtractor = new MediaExtractor();
            mediaExtractor.setDataSource(fis.getFD());
            return mediaExtractor;
        }
    }

    public static int getTrackIndex(MediaType mediaType, String inputFilePath) throws IOException {
        MediaExtractor mediaExtractor = MediaUtils.createMediaExtractor(inputFilePath);
        // Any media type other than AUDIO searches with the video prefix.
        String mimeStart = MediaType.AUDIO == mediaType ? AUDIO_MIME_START : VIDEO_MIME_START;
        try {
            int trackCount = mediaExtractor.getTrackCount();
            for (int i = 0; i < trackCount; i++) {
                MediaFormat trackFormat = mediaExtractor.getTrackFormat(i);
                String mimeType = trackFormat.getString(MediaFormat.KEY_MIME);
                // The first match wins: with video/avc at track 0 and audio/mp4a-latm at track 1,
                // AUDIO gives 1.
                if (mimeType.startsWith(mimeStart)) {
                    return i;
                }
            }
        } finally {
            mediaExtractor.release();
        }
        // Reached only when no track matches, after the finally block has released the extractor.
        return -1;
    }
}
