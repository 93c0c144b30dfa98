/*
 * Mutable holder for a video's size and rotation, starting at 0×0 and ROTATION_0 so callers get
 * defaults when metadata is unreadable.
 */
package app.media;

import android.util.Size;

import app.edit.Rotation;

public class VideoInfo {
    public Size size = new Size(0, 0);
    public Rotation rotation = Rotation.ROTATION_0;

    public Size getSize() {
        return size;
    }

    public Rotation getRotation() {
        return rotation;
    }

    public void setSize(Size size) {
        this.size = size;
    }

    public void setRotation(Rotation rotation) {
        this.rotation = rotation;
    }
}
