package app.media2;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Size;

import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.data.entity.media.MediaFrameRateType;
import com.elsavia.film.data.entity.media.MediaResolutionType;

/**
 * The export parameters a film opens with in the editor: the resolution of its frame size and the
 * frame rate of its video track.
 */
public class MediaParamUtils {

    /** The frame size with its shorter side first, as MediaResolutionType counts; 1080p when unknown. */
    public static MediaResolutionType getResolution(FilmDbData film) {
        int width = film.getVideoWidth();
        int height = film.getVideoHeight();
        return MediaResolutionType.fromSize(new Size(Math.min(width, height), Math.max(width, height)));
    }

    /** The video track's frame rate; 30 fps when the file has none or can't be read. */
    public static MediaFrameRateType getFrameRate(FilmDbData film) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(MediaFileUtils.getMediaFilePath(film));
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("video/") && format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                    return MediaFrameRateType.fromFPS(format.getInteger(MediaFormat.KEY_FRAME_RATE));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            extractor.release();
        }
        return MediaFrameRateType.FPS_30;
    }
}
