package listener;

/** Told when the phone shuts down. */
public interface ShutdownListener {
    void onShutdown();
}
