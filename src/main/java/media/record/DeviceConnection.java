package media.record;

/**
 * One source of a RecordSession (the microphone or the camera). It joins its session when built;
 * the session connects it when the recording starts, pauses and resumes it with the recording, and
 * disconnects it when the recording is released.
 */
public abstract class DeviceConnection {
    public interface ConnectionListener {
        void onDisconnected(DeviceConnection deviceConnection);

        void onConnected(DeviceConnection deviceConnection);
    }

    public final RecordSession session;
    public final ConnectionListener listener;
    /** The muxer track of this source, -1 until its format is known. */
    public int track = -1;
    public volatile boolean paused;

    protected DeviceConnection(RecordSession session, ConnectionListener listener) {
        this.session = session;
        this.listener = listener;
        session.addConnection(this);
    }

    void connect() {
        listener.onConnected(this);
    }

    void pause() {
        paused = true;
    }

    void resume() {
        paused = false;
    }

    void disconnect() {
        listener.onDisconnected(this);
    }
}
