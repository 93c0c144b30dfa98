package netstate;

/** Told of each connectivity change by the framework's NetworkManager. */
public interface NetworkChangeListener {
    void onNetworkChanged(boolean connected);
}
