package image.loader;

public class ImageSize {

    public final int width;
    public final int height;

    /**
     * Swaps width and height when the rotation is not a multiple of 180 degrees.
     */
    public ImageSize(int width, int height, int rotation) {
        // 0, 180 and 360 keep the order; 90 or 270 swap it, so (800, 600, 90) becomes 600x800. Any
        // rotation not a multiple of 180, such as 45, also swaps.
        if (rotation % 180 == 0) {
            this.width = width;
            this.height = height;
        } else {
            this.width = height;
            this.height = width;
        }
    }

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Return the width of the image
     *
     * @return The width of the image
     */
    public int getWidth() {
        return width;
    }

    /**
     * Return the height of the image
     *
     * @return The height of the image
     */
    public int getHeight() {
        return height;
    }

    /** Returns scaled image size */
    public ImageSize scale(float scale) {
        // The cast truncates: a width of 101 at scale 0.5 becomes 50.
        return new ImageSize((int) (width * scale), (int) (height * scale));
    }

    /** Scales down image size in <b>scaleFactor</b> times */
    public ImageSize divide(int scaleFactor) {
        // Integer division truncates (101 / 2 = 50); a scaleFactor of 0 throws
        // ArithmeticException.
        return new ImageSize(width / scaleFactor, height / scaleFactor);
    }

    @Override
    public String toString() {
        // 9 is only the starting capacity; longer sizes still format in full.
        return new StringBuilder(9).append(width).append("x").append(height).toString();
    }
}
