package app.media2;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.elsavia.film.R;
import com.elsavia.film.data.constants.AppCachePathConstants;
import com.elsavia.film.data.db.table.FilmDbData;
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
    private static final long TIMEOUT_US = 10000;

    /**
     * The media file of the film; films saved before mediaFilePath existed keep it in filmDir.
     */
    public static String getMediaFilePath(FilmDbData film) {
        if (film == null) {
            return null;
        }
        return TextUtils.isEmpty(film.getMediaFilePath()) ? film.getFilmDir() : film.getMediaFilePath();
    }

    /**
     * The WAV extracted from the film, for transcription and for exporting an audio film.
     */
    public static String getTransferAudioPath(FilmDbData film) {
        return AppCachePathConstants.getTransferAudioPathDir() + film.getRealName() + ".wav";
    }

    public static String getSrtPath(FilmDbData film) {
        return AppCachePathConstants.getTransferFilePathDir() + film.getRealName() + ".srt";
    }

    public static void deleteSrtFile(FilmDbData film) {
        FileUtils.deleteFile(getSrtPath(film));
    }

    public static boolean isSrtExists(FilmDbData film) {
        return film != null && new File(getSrtPath(film)).isFile();
    }

    /**
     * The cover drawn for an audio film, in its frame ratio.
     */
    public static int getRatioPlaceholderRes(MediaSizeRatioType ratioType) {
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
        String path = getMediaFilePath(film);
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            Bitmap frame = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (frame == null) {
                return null;
            }
            float scale = Math.min(width * 1f / frame.getWidth(), height * 1f / frame.getHeight());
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
        FileUtils.ensureParentDir(wavPath);
        try (FileOutputStream output = new FileOutputStream(wavFile)) {
            extractor.setDataSource(mediaPath);
            int track = -1;
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    track = i;
                    break;
                }
            }
            if (track < 0) {
                throw new IOException("no audio track in " + mediaPath);
            }
            extractor.selectTrack(track);
            MediaFormat format = extractor.getTrackFormat(track);
            decoder = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            decoder.configure(format, null, null, 0);
            decoder.start();
            int sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            output.write(new byte[44]);
            long dataSize = 0;
            byte[] chunk = new byte[0];
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            while (true) {
                if (!inputDone) {
                    int inIndex = decoder.dequeueInputBuffer(TIMEOUT_US);
                    if (inIndex >= 0) {
                        int size = extractor.readSampleData(decoder.getInputBuffer(inIndex), 0);
                        if (size < 0) {
                            decoder.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            decoder.queueInputBuffer(inIndex, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                int outIndex = decoder.dequeueOutputBuffer(info, TIMEOUT_US);
                if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat pcmFormat = decoder.getOutputFormat();
                    sampleRate = pcmFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    channels = pcmFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                } else if (outIndex >= 0) {
                    ByteBuffer pcm = decoder.getOutputBuffer(outIndex);
                    if (chunk.length < info.size) {
                        chunk = new byte[info.size];
                    }
                    pcm.position(info.offset);
                    pcm.get(chunk, 0, info.size);
                    output.write(chunk, 0, info.size);
                    dataSize += info.size;
                    decoder.releaseOutputBuffer(outIndex, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                }
            }
            output.flush();
            writeWavHeader(wavFile, sampleRate, channels, dataSize);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            wavFile.delete();
            return false;
        } finally {
            extractor.release();
            if (decoder != null) {
                decoder.release();
            }
        }
    }

    private static void writeWavHeader(File wavFile, int sampleRate, int channels, long dataSize) throws IOException {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt((int) (36 + dataSize)).put("WAVE".getBytes());
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channels);
        header.putInt(sampleRate).putInt(sampleRate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16);
        header.put("data".getBytes()).putInt((int) dataSize);
        try (RandomAccessFile file = new RandomAccessFile(wavFile, "rw")) {
            file.seek(0);
            file.write(header.array());
        }
    }
}
