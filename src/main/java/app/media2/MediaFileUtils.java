/*
 * Maps a film record to its files in the app's cache folders (media file, extracted WAV, SRT,
 * cover and Word document), mostly through its realName, and does the media work on them: reading
 * metadata and frames with MediaMetadataRetriever, decoding audio to WAV with MediaExtractor and
 * MediaCodec, building FileInformation and FilmDbData for imports, formatting times and deleting a
 * film's files. Every method is static and no state is kept beyond the decoder timeout. The check
 * and delete methods go through the same path builders, so changing a builder moves all its
 * readers with it. separateWavFromVideo writes a placeholder header first and writeWavHeader
 * overwrites it once the data length is known.
 */
package app.media2;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.elsavia.film.R;
import com.elsavia.film.data.constants.AppCachePathConstants;
import com.elsavia.film.data.constants.MediaConstants;
import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.data.entity.file.FileInformation;
import com.elsavia.film.data.entity.media.MediaFileType;
import com.elsavia.film.data.entity.media.MediaSizeRatioType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.log.FileUtils;

/**
 * Where a film's files lie, and the media work done on them.
 */
public class MediaFileUtils {
    /**
     * Each dequeue waits at most 10 ms for a decoder buffer before the loop goes round again.
     */
    private static final long TIMEOUT_US = 10000;

    /**
     * The media file of the film; films saved before mediaFilePath existed keep it in filmDir.
     */
    public static String getMediaFilePath(FilmDbData film) {
        if (film == null) {
            return null;
        }
        // An empty mediaFilePath falls back to filmDir; a null film gives null.
        return TextUtils.isEmpty(film.getMediaFilePath()) ? film.getFilmDir() : film.getMediaFilePath();
    }

    /**
     * The WAV extracted from the film, for transcription and for exporting an audio film.
     */
    public static String getTransferAudioPath(FilmDbData film) {
        // Keyed by realName, like the SRT and cover paths.
        return AppCachePathConstants.getTransferAudioPathDir() + film.getRealName() + ".wav";
    }

    public static String getSrtPath(FilmDbData film) {
        return AppCachePathConstants.getTransferFilePathDir() + film.getRealName() + ".srt";
    }

    public static void deleteSrtFile(FilmDbData film) {
        FileUtils.deleteFile(getSrtPath(film));
    }

    public static boolean isSrtExists(FilmDbData film) {
        // isFile is false for a missing file or a directory of that name; a null film gives false
        // without building a path.
        return film != null && new File(getSrtPath(film)).isFile();
    }

    /**
     * The cover drawn for an audio film, in its frame ratio.
     */
    public static int getRatioPlaceholderRes(MediaSizeRatioType ratioType) {
        // No ratio, and any ratio not listed below, use the 9:16 cover.
        if (ratioType == null) {
            return R.drawable.film_audio_cover_9_16;
        }
        switch (ratioType) {
            case SIZE_16_9:
                return R.drawable.film_audio_cover_16_9;
            case SIZE_1_1:
                return R.drawable.film_audio_cover_1_1;
            case SIZE_3_4:
                return R.drawable.film_audio_cover_3_4;
            case SIZE_4_3:
                return R.drawable.film_audio_cover_4_3;
            default:
                return R.drawable.film_audio_cover_9_16;
        }
    }

    /**
     * The film's first frame scaled to fit in width x height, or null when it can't be read.
     */
    public static Bitmap getVideoThumbnail(FilmDbData film, int width, int height) {
        // A missing path or file gives null before any retriever is made.
        String path = getMediaFilePath(film);
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // CLOSEST_SYNC takes the key frame nearest time 0 rather than decoding to an exact
            // frame.
            Bitmap frame = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (frame == null) {
                return null;
            }
            // Fits inside the box keeping the ratio: a 1920x1080 frame in 320x320 scales by 1/6 to
            // 320x180.
            float scale = Math.min(width * 1f / frame.getWidth(), height * 1f / frame.getHeight());
            // max(1, ...) keeps a very thin frame from scaling to a zero side, which
            // createScaledBitmap refuses.
            return Bitmap.createScaledBitmap(frame, Math.max(1, Math.round(frame.getWidth() * scale)),
                    Math.max(1, Math.round(frame.getHeight() * scale)), true);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Decodes the first audio track of a media file into a 16-bit PCM WAV file. False, with no
     * file left, when the file has no audio or can't be decoded.
     */
    public static boolean separateWavFromVideo(String mediaPath, String wavPath) {
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec decoder = null;
        File wavFile = new File(wavPath);
        // The parent folder must exist before the stream opens the file.
        FileUtils.ensureParentDir(wavPath);
        try (FileOutputStream output = new FileOutputStream(wavFile)) {
            extractor.setDataSource(mediaPath);
            int track = -1;
            // Takes the first track whose MIME type starts with "audio/"; video and other tracks
            // are skipped.
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    track = i;
                    break;
                }
            }
            if (track < 0) {
                // Caught below, where the empty file is deleted and false returned.
                throw new IOException("no audio track in " + mediaPath);
            }
            extractor.selectTrack(track);
            MediaFormat format = extractor.getTrackFormat(track);
            decoder = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            decoder.configure(format, null, null, 0);
            decoder.start();
            // Starting values for the header; the decoder's output format may replace them.
            int sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            // 44 zero bytes reserve room for the WAV header, which is written over once the data
            // length is known.
            output.write(new byte[44]);
            long dataSize = 0;
            // Reused for each output buffer and grown only when a buffer is bigger.
            byte[] chunk = new byte[0];
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            while (true) {
                // Input is fed one sample per turn until the extractor runs out, then an
                // end-of-stream buffer is queued once; output is drained on every turn either way.
                if (!inputDone) {
                    int inIndex = decoder.dequeueInputBuffer(TIMEOUT_US);
                    if (inIndex >= 0) {
                        int size = extractor.readSampleData(decoder.getInputBuffer(inIndex), 0);
                        if (size < 0) {
                            decoder.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            // Each sample keeps its presentation time; advance moves the extractor
                            // to the next one.
                            decoder.queueInputBuffer(inIndex, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                int outIndex = decoder.dequeueOutputBuffer(info, TIMEOUT_US);
                // The PCM output format may differ from the source track's, so rate and channels
                // are taken from it for the header.
                if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat pcmFormat = decoder.getOutputFormat();
                    sampleRate = pcmFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    channels = pcmFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                } else if (outIndex >= 0) {
                    ByteBuffer pcm = decoder.getOutputBuffer(outIndex);
                    if (chunk.length < info.size) {
                        chunk = new byte[info.size];
                    }
                    // Only info.size bytes from info.offset are PCM; the rest of the buffer is not
                    // written.
                    pcm.position(info.offset);
                    pcm.get(chunk, 0, info.size);
                    output.write(chunk, 0, info.size);
                    dataSize += info.size;
                    // Released without rendering, so the decoder can fill the buffer again.
                    decoder.releaseOutputBuffer(outIndex, false);
                    // The loop ends only when the decoder emits its end-of-stream buffer, whose
                    // bytes are written too.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                }
            }
            output.flush();
            // The header is written after the data, once dataSize is known; it always states
            // 16-bit samples.
            writeWavHeader(wavFile, sampleRate, channels, dataSize);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Runs after the stream is closed, so a failed decode leaves no partial WAV.
            wavFile.delete();
            return false;
        } finally {
            // Both are freed on success and failure alike.
            extractor.release();
            if (decoder != null) {
                decoder.release();
            }
        }
    }

    /**
     * Whether files with this extension can be imported as the given type (MediaConstants' lists),
     * whatever the letter case.
     */
    public static boolean isSupportedSuffix(String suffix, MediaFileType type) {
        // Any type but AUDIO is checked against the video list; a null suffix matches nothing.
        String[] supported = type == MediaFileType.AUDIO ? MediaConstants.AUDIO_SUPPORTED_TYPES : MediaConstants.VIDEO_SUPPORTED_TYPES;
        for (String candidate : supported) {
            if (candidate.equalsIgnoreCase(suffix)) {
                return true;
            }
        }
        return false;
    }

    public static FileInformation buildFileInformation(File file) {
        FileInformation information = new FileInformation();
        String name = file.getName();
        // dot > 0 keeps a name that only starts with a dot whole: "clip.mp4" gives "clip" and
        // "mp4", ".nomedia" gives ".nomedia" and "".
        int dot = name.lastIndexOf('.');
        information.setName(name);
        information.setNameWithoutSuffix(dot > 0 ? name.substring(0, dot) : name);
        information.setSuffixName(dot > 0 ? name.substring(dot + 1) : "");
        information.setPath(file.getPath());
        information.setAbsolutePath(file.getAbsolutePath());
        information.setLastModified(file.lastModified());
        information.setLength(file.length());
        information.setCanRead(file.canRead());
        information.setCanWrite(file.canWrite());
        information.setHidden(file.isHidden());
        information.setDirectory(file.isDirectory());
        information.setFile(file.isFile());
        return information;
    }

    /**
     * A new film for an imported media file, marked new: its title is the file name, its duration
     * and (for a video) frame size are read from the file; 0 when they can't be read.
     */
    public static FilmDbData buildFilmDbData(FileInformation file, MediaFileType type) {
        long now = System.currentTimeMillis();
        FilmDbData film = new FilmDbData();
        // The import time in milliseconds is appended, so importing the same file twice gives two
        // realNames and two sets of cache paths.
        film.setRealName(file.getNameWithoutSuffix() + "_" + now);
        film.setTitle(file.getNameWithoutSuffix());
        film.setCreateTime(now);
        film.setUpdateTime(now);
        film.setMemSize(file.getLength());
        // Both fields get the path, so getMediaFilePath finds it either way.
        film.setFilmDir(file.getAbsolutePath());
        film.setMediaFilePath(file.getAbsolutePath());
        film.setMediaTypeValue(type.getValue());
        // A video "Clip.MP4", for example, gets "video/mp4".
        film.setMimeType((type == MediaFileType.AUDIO ? "audio/" : "video/") + file.getSuffixName().toLowerCase());
        film.setIsNewAdd(true);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            // Missing or unreadable metadata gives 0 through parseLong; after an exception the
            // film is still returned with what was set.
            film.setDuration(parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
            if (type == MediaFileType.VIDEO) {
                film.setVideoWidth((int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)));
                film.setVideoHeight((int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return film;
    }

    private static long parseLong(String value) {
        try {
            // Null or non-numeric text gives 0; surrounding spaces are trimmed first.
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A duration in milliseconds as the film grid shows it: 65000 gives "01:05", 3725000 "01:02:05". */
    public static String formatDuration(long durationMs) {
        // Negative input counts as 0; the hours field shows only from one hour on.
        long seconds = Math.max(0, durationMs) / 1000;
        long hours = seconds / 3600;
        return hours > 0 ? String.format(java.util.Locale.US, "%02d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60)
                : String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** The file at path as a FileInformation, or null when nothing is there. */
    public static FileInformation getFileInformation(String path) {
        // Directories count as found too; isSupportedFile rejects them later.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        return buildFileInformation(new File(path));
    }

    /** A regular file whose extension the type supports. */
    public static boolean isSupportedFile(FileInformation file, MediaFileType type) {
        return file != null && !file.isDirectory() && isSupportedSuffix(file.getSuffixName(), type);
    }

    /** A time in milliseconds as the players show it: "01:05", or "00:01:05" in the long form. */
    public static String formatTime(long timeMs, boolean longFormat) {
        long seconds = Math.max(0, timeMs) / 1000;
        // Unlike formatDuration, the short form lets minutes pass 59: 3725000 gives "62:05" short
        // and "01:02:05" long.
        return longFormat ? String.format(java.util.Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Whether the film's media file is there; with showTip a missing one is told in a toast. */
    public static boolean checkMediaFile(FilmDbData film, boolean showTip, boolean allowMissing) {
        String path = getMediaFilePath(film);
        boolean exists = !TextUtils.isEmpty(path) && new File(path).isFile();
        if (!exists && showTip) {
            app.log.ToastUtils2.showToast("文件不存在或已被删除");
        }
        // && binds before ||, so with allowMissing any non-null film passes even without its file;
        // the toast shows either way.
        return exists || allowMissing && film != null;
    }

    public static String getPlayPath(FilmDbData film) {
        return getMediaFilePath(film);
    }

    public static String getFilePath(FilmDbData film) {
        return getMediaFilePath(film);
    }

    /** Whether the film has subtitles: stored ones or its SRT file. */
    public static boolean hasSubtitle(FilmDbData film) {
        return film != null && (sb.MediaSubtitleStore.get(film.getRealName()) != null || isSrtExists(film));
    }

    /** Where the copy of a chosen cover image is kept, with the image's own extension. */
    public static String buildThumbPath(FilmDbData film, String imagePath) {
        // The extension comes with its dot from the image path, ".jpg" when there is none: film
        // "x" and "b.png" give "x_cover.png" in the thumb folder.
        int dot = imagePath.lastIndexOf('.');
        return AppCachePathConstants.getThumbPathDir() + film.getRealName() + "_cover" + (dot >= 0 ? imagePath.substring(dot) : ".jpg");
    }

    public static void deleteThumbnail(FilmDbData film) {
        FileUtils.deleteFile(getThumbPath(film));
    }


    /** Where the film's subtitle document (Word) is saved. */
    public static String getWordPath(FilmDbData film) {
        // Named by the title, where the other paths use realName.
        return AppCachePathConstants.getWordPathDir() + film.getTitle() + ".docx";
    }

    /** Where the film's cover frame is kept. */
    public static String getThumbPath(FilmDbData film) {
        return AppCachePathConstants.getThumbPathDir() + film.getRealName() + ".jpg";
    }

    public static void saveThumbnail(FilmDbData film, Bitmap bitmap) {
        File file = new File(getThumbPath(film));
        // Makes the cover folder first; an existing file is overwritten, at JPEG quality 90.
        file.getParentFile().mkdirs();
        try (FileOutputStream output = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Removes the files of a deleted film: its media file, cover, subtitles and extracted audio. */
    public static void deleteMediaFiles(FilmDbData film) {
        // Empty paths are skipped, and delete returns false without throwing for files not there.
        for (String path : new String[]{getMediaFilePath(film), getThumbPath(film), getSrtPath(film), getTransferAudioPath(film)}) {
            if (!TextUtils.isEmpty(path)) {
                new File(path).delete();
            }
        }
        // Also removes cover copies made by buildThumbPath: the dot must follow "_cover" at once,
        // so "x_cover.png" goes but "x_cover2.png" stays.
        String coverPrefix = film.getRealName() + "_cover";
        // listFiles gives null when the folder is missing, and nothing is scanned then.
        File[] covers = new File(AppCachePathConstants.getThumbPathDir()).listFiles();
        if (covers != null) {
            for (File cover : covers) {
                String name = cover.getName();
                if (name.startsWith(coverPrefix) && name.lastIndexOf('.') == coverPrefix.length()) {
                    cover.delete();
                }
            }
        }
    }

    private static void writeWavHeader(File wavFile, int sampleRate, int channels, long dataSize) throws IOException {
        // The 44-byte little-endian PCM header: for 44100 Hz stereo the byte rate is 44100 * 2 * 2
        // = 176400 and the block align 4; the RIFF size is 36 + dataSize.
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt((int) (36 + dataSize)).put("WAVE".getBytes());
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channels);
        header.putInt(sampleRate).putInt(sampleRate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16);
        header.put("data".getBytes()).putInt((int) dataSize);
        // Written over the 44 placeholder bytes at the start, leaving the data after them as it
        // is.
        try (RandomAccessFile file = new RandomAccessFile(wavFile, "rw")) {
            file.seek(0);
            file.write(header.array());
        }
    }

    /** The file path of a picked image: a file Uri's path, or the media store's DATA column. */
    public static String getImagePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri carries its path; any other Uri is asked of the content resolver.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            // Null when the query gives no cursor or no row; otherwise the first row's DATA value.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
