package app.video;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;

import app.media.MediaType;
import app.muxer.MediaMuxerWriter;

/**
 * Takes the audio of an audio-only input without decoding it: PCM, such as the WAV extracted for
 * an audio film, goes straight to the AAC encoder; encoded samples are copied into the output as
 * they are, once the muxer has started.
 */
public class AudioPassthrough extends AudioComposer {

    public AudioPassthrough(ExecutorService executor, MediaMuxerWriter muxer, String inputPath, int trackIndex) throws IOException {
        super(executor, muxer, inputPath, trackIndex);
    }

    @Override
    public void compose(MediaFormat format) throws Exception {
        if (MediaFormat.MIMETYPE_AUDIO_RAW.equals(format.getString(MediaFormat.KEY_MIME))) {
            encodePcm(format);
            return;
        }
        int bufferSize = format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE) ? format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 256 * 1024;
        ByteBuffer buffer = ByteBuffer.allocateDirect(bufferSize);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        muxer.addTrack(MediaType.AUDIO, format);
        // Samples can be written only after every track is added, the video's included.
        while (!muxer.started) {
            if (released) {
                return;
            }
            Thread.sleep(5);
        }
        while (!released) {
            buffer.clear();
            int size = extractor.readSampleData(buffer, 0);
            if (size < 0) {
                break;
            }
            int flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
            info.set(0, size, extractor.getSampleTime(), flags);
            muxer.writeSample(MediaType.AUDIO, buffer, info);
            extractor.advance();
        }
        muxer.markEnded(MediaType.AUDIO);
    }
}
