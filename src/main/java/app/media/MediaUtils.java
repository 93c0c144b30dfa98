/*
 * Static helpers for opening media files and reading their metadata. openExtractor hands a file
 * descriptor to a MediaExtractor. findTrackIndex uses it to return the first track whose MIME
 * starts with the audio or video prefix, and readVideoInfo reads rotation and dimensions through
 * MediaMetadataRetriever. Failures come back as -1 or as a VideoInfo keeping its default values,
 * not as exceptions, and parseIntOrZero turns missing or malformed metadata into 0.
 */
package app.media;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Size;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import app.edit.Rotation;

public class MediaUtils {

    public static MediaExtractor openExtractor(String path) throws IOException {
        File file = new File(path);
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            MediaExtractor extractor = new MediaExtractor();
            // The stream is closed in finally whether setDataSource succeeds or throws; an
            // IOException still propagates to the caller.
            extractor.setDataSource(inputStream.getFD());
            return extractor;
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static VideoInfo readVideoInfo(String videoPath) {
        VideoInfo videoInfo = new VideoInfo();

        if (TextUtils.isEmpty(videoPath))
            return videoInfo;

        MediaMetadataRetriever retriever = null;
        // Any failure, such as an unreadable path, is swallowed, leaving the fields set so far and
        // defaults for the rest.
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // Missing or non-numeric rotation metadata becomes 0 before fromRotateValue converts
            // it.
            videoInfo.setRotation(Rotation.fromRotateValue(parseIntOrZero(rotation)));
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            int videoWidth = parseIntOrZero(width);
            int videoHeight = parseIntOrZero(height);
            videoInfo.setSize(new Size(videoWidth, videoHeight));
        } catch (Exception e) {
        } finally {
            try {
                // Guarded because the constructor may have thrown, leaving retriever null.
                if (null != retriever)
                    retriever.release();
            } catch (Exception e) {
            }
        }
        return videoInfo;
    }

    public static String getMime(MediaFormat format) {
        return format.getString(MediaFormat.KEY_MIME);
    }

    public static int findTrackIndex(MediaType type, String videoPath) {
        if (TextUtils.isEmpty(videoPath))
            return -1;

        MediaExtractor extractor = null;
        try {
            extractor = MediaUtils.openExtractor(videoPath);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // An open failure is only logged, so a null extractor here yields -1.
        if (null == extractor)
            return -1;

        boolean isAudio = type == MediaType.AUDIO;
        String mime = isAudio ? "audio/" : "video/";
        try {
            for (int i = 0, size = extractor.getTrackCount(); i < size; i++) {
                MediaFormat trackFormat = extractor.getTrackFormat(i);
                String trackMime = MediaUtils.getMime(trackFormat);
                // Prefix match, so "video/avc" counts as video; the lowest matching track index
                // wins.
                if (trackMime.startsWith(mime)) {
                    return i;
                }
            }
        } finally {
            // Released in finally, so the extractor is freed on the early return as well.
            extractor.release();
        }
        return -1;
    }

    public static int parseIntOrZero(String value) {
        if (TextUtils.isEmpty(value))
            return 0;
        int result = 0;
        try {
            // "12" gives 12, while "abc" or "1.5" throws, is logged, and leaves 0.
            result = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }
}
