package app.log;

/**
 * Kind of the active network (see NetworkUtils.getNetworkType).
 */
public enum NetworkType {
    NONE,
    WIFI,
    MOBILE,
    OTHER
}
