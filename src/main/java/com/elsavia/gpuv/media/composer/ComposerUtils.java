/*
 * Reads a video file's width, height and rotation through MediaMetadataRetriever, turning an empty
 * path, missing metadata or any failure into 0 instead of an exception.
 */
package com.elsavia.gpuv.media.composer;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Size;

public class ComposerUtils {

    private static final String TAG = "ComposerUtils";

    public static Size getVideoResolution(String inputFile, int defValue) {
        // Returned for an empty path or when reading the metadata throws.
        Size defaultSize = new Size(0, 0);
        if (TextUtils.isEmpty(inputFile)) {
            return defaultSize;
        }
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(inputFile);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);

            // A dimension missing from the metadata becomes 0 through parseInt, so the result can
            // be partly zero, such as 1920x0.
            int h = parseInt(height);
            int w = parseInt(width);

            return new Size(w, h);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // The retriever is released on every path, and a failure while releasing is ignored.
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Exception ex) {
                }
            }
        }
        return defaultSize;
    }

    /**
     * 获取视频旋转角度
     *
     * @param videoPath 视频路径
     * @return 旋转角度，失败时为0
     */
    public static int getVideoRotation(String videoPath) {
        if (TextUtils.isEmpty(videoPath)) {
            return 0;
        }

        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // Metadata "90" gives 90; absent metadata gives 0.
            return parseInt(rotation);
        } catch (IllegalArgumentException ex) {
        } catch (RuntimeException ex) {
        } catch (Exception ex) {
        } finally {
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Exception ex) {
                }
            }
        }
        return 0;
    }

    private static int parseInt(String value) {
        // Null or empty input gives 0, as does text that is not a decimal integer, such as "abc"
        // or "90.0"; only the parse failure prints a stack trace.
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        int result = 0;
        try {
            result = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

}
