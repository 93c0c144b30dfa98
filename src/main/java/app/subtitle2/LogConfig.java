/*
 * Process-wide logging switch, off by default and writable from anywhere.
 */
package app.subtitle2;

public class LogConfig {
    public static boolean enabled = false;
}
