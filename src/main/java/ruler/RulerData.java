package ruler;

/**
 * The editor's time ruler shared by its tracks: the film's length, the play time under the centre
 * line, the scale (pixels per millisecond) and the media the frame track is cut from. A position is
 * the play time in pixels from the ruler's start.
 */
public class RulerData {
    /** Width of one frame of the frame track, in pixels. */
    public static final int UNIT_WIDTH = 60;
    /** Height of one frame of the frame track, in pixels. */
    public static final int DEFAULT_UNIT = 60;
    /** The widest gap between two ticks of the time track, in pixels. */
    public static final int TICK_SPACING = 120;
    public static final float MIN_SCALE = 0.005f;
    public static final float MAX_SCALE = 0.6f;

    private long duration;
    private long currentTime;
    private float scale = 0.06f;
    private String mediaPath;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getTotalTime() {
        return duration;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public float getScale() {
        return scale;
    }

    /** Kept between MIN_SCALE and MAX_SCALE. */
    public void setScale(float scale) {
        this.scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    /** The width in pixels of a time span. */
    public float toWidth(float time) {
        return time * scale;
    }

    public float timeToPx(float time) {
        return toWidth(time);
    }

    /** The time span of a width in pixels. */
    public long pxToTime(float px) {
        return (long) (px / scale);
    }

    public long timeOfWidth(float px) {
        return pxToTime(px);
    }

    /** The ruler position of a play time. */
    public float toPosition(long time) {
        return toWidth(time);
    }

    /** The play time at a ruler position. */
    public long toTime(float position) {
        return pxToTime(position);
    }
}
