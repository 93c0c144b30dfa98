/*
 * Callbacks that report progress, completion or failure of a whole composition.
 */
package app.video;

public interface CompositionListener {
    void onProgress(double progress);
    void onComplete();
    void onError(Exception e);
}
