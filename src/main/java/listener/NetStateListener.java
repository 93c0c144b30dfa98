package listener;

/** Told whether the network is connected each time it changes. */
public interface NetStateListener {
    void onNetStateChanged(boolean connected);
}
