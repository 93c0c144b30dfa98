package app.media2;

import android.media.MediaMetadataRetriever;
import android.util.Size;

import com.elsavia.film.data.entity.file.FileInformation;

import com.elsavia.film.data.entity.media.MediaResolutionType;

/**
 * Sizes and audio formats of the films being exported.
 */
public class MediaDurationReader {

    /**
     * The original scaled so that its shorter side is the resolution's width, with even sides,
     * as encoders take them: 1920x1080 at P720 gives 1280x720. An unknown original gives 0x0.
     */
    public static Size computeOutputSize(MediaResolutionType resolution, Size original) {
        if (resolution == null || original == null || original.getWidth() <= 0 || original.getHeight() <= 0) {
            return new Size(0, 0);
        }
        float scale = resolution.getWidth() * 1f / Math.min(original.getWidth(), original.getHeight());
        int width = Math.round(original.getWidth() * scale / 2f) * 2;
        int height = Math.round(original.getHeight() * scale / 2f) * 2;
        return new Size(width, height);
    }

    /**
     * The audio MIME type of a file extension whose audio goes into the exported MP4 without
     * being extracted first: AAC as it is, WAV's PCM through the encoder. Null for the others.
     */
    public static String getAudioMimeType(String extension) {
        if (extension == null) {
            return null;
        }
        switch (extension.toLowerCase()) {
            case "m4a":
            case "aac":
                return "audio/mp4a-latm";
            case "wav":
                return "audio/raw";
            default:
                return null;
        }
    }

    /** The length of a media file in milliseconds, 0 when it can't be read. */
    public static long readDuration(FileInformation file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration.trim());
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
