/*
 * Two global, mutable switches, both off by default, that any caller can flip at runtime.
 */
package config2;

public class FeatureFlags {
    public static boolean verboseLogging = false;
    public static boolean testMode = false;
}
