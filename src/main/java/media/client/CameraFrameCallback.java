/*
 * Keeps a MediaClient as a camera frame listener and adds no methods of its own.
 */
package media.client;

import app.camera.BaseCamera;

public final class CameraFrameCallback implements BaseCamera.FrameListener {
    public final MediaClient mediaClient;

    public CameraFrameCallback(MediaClient mediaClient) {
        this.mediaClient = mediaClient;
    }
}
