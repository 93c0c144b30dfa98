/*
 * Callbacks through which a camera recording component reports recording progress, flash support
 * and errors.
 */
package com.elsavia.gpuv.camerarecorder;

public interface CameraRecordListener {
    void onRecordStart();

    void onGetFlashSupport(boolean flashSupport);

    void onError(Exception exception);

    void onVideoFileReady();

    void onRecordComplete();

    void onCameraThreadFinish();
}
