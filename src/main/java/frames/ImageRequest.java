package frames;

/**
 * One frame of the frame track: the media it is cut from, the time span it covers (ms) and its size
 * on the track (px).
 */
public class ImageRequest {
    private final String input;
    private final long startTime;
    private final long endTime;
    private final float width;
    private final int height;

    public ImageRequest(String input, long startTime, long endTime, float width, int height) {
        this.input = input;
        this.startTime = startTime;
        this.endTime = endTime;
        this.width = width;
        this.height = height;
    }

    public String getInput() {
        return input;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public float getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
