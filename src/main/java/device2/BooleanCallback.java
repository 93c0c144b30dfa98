/*
 * Callback that hands back one boolean result through onResult.
 */
package device2;

public interface BooleanCallback {
    void onResult(boolean value);
}
