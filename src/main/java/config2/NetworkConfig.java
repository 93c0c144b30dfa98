/*
 * Global mutable network settings; 43200 seconds is 12 hours, and retryCount starts at zero.
 */
package config2;

public class NetworkConfig {
    public static long timeoutSeconds = 43200L;
    public static int retryCount = 0;
    public static int mode = 1;
}
