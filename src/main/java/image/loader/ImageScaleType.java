/*
 * Reduces an ImageView's scale type to one of two modes.
 */
package image.loader;

import android.widget.ImageView;

public enum ImageScaleType {
    FIT_INSIDE,

    CROP;

    public static ImageScaleType fromImageView(ImageView imageView) {
        switch (imageView.getScaleType()) {
            case FIT_CENTER:
            case FIT_XY:
            case FIT_START:
            case FIT_END:
            case CENTER_INSIDE:
                return FIT_INSIDE;
            // CENTER, CENTER_CROP, MATRIX and any other type not listed above all map to CROP.
            default:
                return CROP;
        }
    }
}
