package media.record;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

/**
 * The camera's side of a recording: the video engine hands it the encoder's format and encoded
 * frames, which go to the session's file at the recording's clock; frames while paused are dropped.
 */
public class VideoConnection extends DeviceConnection {

    public VideoConnection(RecordSession session, ConnectionListener listener) {
        super(session, listener);
    }

    public void onFormat(MediaFormat format) {
        session.addTrack(this, format);
    }

    public void onFrame(ByteBuffer data, MediaCodec.BufferInfo info) {
        if (!paused) {
            info.presentationTimeUs = session.getDuration();
            session.writeSample(this, data, info);
        }
    }
}
