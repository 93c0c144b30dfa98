package com.elsavia.gpuv.media.composer;

/**
 * onFinish and onError arrive on the main thread; onProgress and onPrepareDecodeOneFrame on worker
 * threads.
 */
public interface OnComposerListener {
    /**
     * Called to notify progress.
     *
     * @param progress Progress relative to the media duration.
     */
    void onProgress(double progress);

    void onPrepareDecodeOneFrame(long timeStamp);

    /**
     * Called when encode finished.
     */
    void onFinish();

    /**
     * Called when encode error.
     *
     * @param exception Exception thrown.
     */
    void onError(Exception exception);
}
