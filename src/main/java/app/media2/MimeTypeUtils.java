package app.media2;

import com.elsavia.film.data.entity.media.MediaFileType;

/**
 * What the editor may do with a film by its MIME type ("video/mp4", "audio/mp3", as the import
 * stores it).
 */
public class MimeTypeUtils {

    /** The GL filters apply to the video formats the app imports. */
    public static boolean supportsFilter(String mimeType) {
        return mimeType != null && mimeType.startsWith("video/")
                && MediaFileUtils.isSupportedSuffix(mimeType.substring("video/".length()), MediaFileType.VIDEO);
    }
}
