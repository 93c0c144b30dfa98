/*
 * Builds the names for one recording: a new session id, a cache path under the directory for the
 * media type, and a display name made of the current date plus a counter suffix. Every field is
 * set once in the constructor, which also creates the parent directory of the path.
 */
package recorder;

import com.elsavia.film.data.constants.AppCachePathConstants;
import com.elsavia.film.data.entity.media.MediaFileType;

import storage.FileCounter;
import app.log.FileUtils;
import app.log.SignUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class RecordFile {

    public final String path;
    public final String sessionId;
    public final String fileName;
    public final String extension;

    /**
     * Month and day without padding, each followed by a literal character; for example, March 5
     * formats as 3月5日.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("M月d日", Locale.US);

    public RecordFile(MediaFileType fileType) {
        sessionId = SignUtils.generateRequestId();
        // Only AUDIO gets .wav; every other media type gets .mp4. The path is the directory, then
        // sessionId, then the extension, so session abc for audio ends in abc.wav.
        extension = fileType == MediaFileType.AUDIO ? ".wav" : ".mp4";
        path = AppCachePathConstants.getRecordFilePathDir(fileType) + sessionId + extension;
        FileUtils.ensureParentDir(path);
        // Suffix by count: 0 gives none, 3 gives "_03", 10 gives "_10", 11 gives "_11".
        int count = FileCounter.getCount();
        String suffix;
        if (count >= 10) {
            suffix = "_" + count;
        } else if (count == 0) {
            suffix = "";
        } else {
            suffix = "_0" + count;
        }
         // For example, with a count of 3 on March 5 this yields 3月5日_03.
         fileName = currentDateString() + suffix;
    }

    public static String currentDateString() {
        // Uses the current time in the default time zone at the moment of the call.
        Calendar calendar = new GregorianCalendar();
        return dateFormat.format(calendar.getTime());
    }

    public String getPath() {
        return path;
    }

    public String getExtension() {
        return extension;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getFileName() {
        return fileName;
    }
}
