/*
 * Callback with no arguments, called to report that something was cancelled.
 */
package app.dialog3;

public interface CancelListener {
    void onCancel();
}
