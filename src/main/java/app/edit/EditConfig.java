package app.edit;

import android.graphics.Bitmap;
import android.util.Size;

import app.export.ExportSource;
import filter.GlImageFilter;

/**
 * What one composition renders: the output size, frame rate and rotation, the background bitmap
 * that stands in for the picture of an audio film, and the export source that gives the colour
 * filter and the burned-in subtitles.
 */
public class EditConfig {
    private Size size;
    private Rotation rotation = Rotation.ROTATION_0;
    private int frameRate = 30;
    private Bitmap bitmap;
    private ExportSource source;

    public Size getSize() {
        return size;
    }

    public void setSize(Size size) {
        this.size = size;
    }

    public void setOutputSize(Size outputSize) {
        setSize(outputSize);
    }

    public Rotation getRotation() {
        return rotation;
    }

    public void setRotation(Rotation rotation) {
        this.rotation = rotation;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBackgroundBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setSource(ExportSource source) {
        this.source = source;
    }

    /**
     * A new filter each call, because a GL filter lives in the context that sets it up. Null
     * without a source.
     */
    public GlImageFilter getRenderFilter() {
        return source == null ? null : source.createRenderFilter();
    }
}
