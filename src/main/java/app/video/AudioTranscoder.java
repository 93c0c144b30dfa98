/*
 * Creates and starts a decoder for the input track's MIME type, then runs the shared PCM-to-AAC
 * loop. That loop feeds the decoder from the extractor and starts the encoder from the decoder's
 * output format.
 */
package app.video;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

import app.muxer.MediaMuxerWriter;

/**
 * Decodes the audio track beside a video track and encodes it again as AAC.
 */
public class AudioTranscoder extends AudioComposer {

    public AudioTranscoder(ExecutorService executor, MediaMuxerWriter muxer, String inputPath, int trackIndex) throws IOException {
        super(executor, muxer, inputPath, trackIndex);
    }

    @Override
    public void compose(MediaFormat inputFormat) throws Exception {
        // Stored in the base class field, so encodePcm uses it and freeAll releases it.
        decoder = MediaCodec.createDecoderByType(inputFormat.getString(MediaFormat.KEY_MIME));
        decoder.configure(inputFormat, null, null, 0);
        decoder.start();
        encodePcm(inputFormat);
    }
}
