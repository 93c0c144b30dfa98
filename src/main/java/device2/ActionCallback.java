/*
 * Callback with a single method that takes no arguments and returns nothing.
 */
package device2;

public interface ActionCallback {
    void onAction();
}
