package anim;

/**
 * One frame of the floating window's collapse/expand animation: the window width, the alpha of the
 * control bar and of the sound button, and the background gradient colours.
 */
public class ColorWidthState {
    private final int width;
    private final float controlAlpha;
    private final float soundAlpha;
    private final int[] colors;

    public ColorWidthState(int width, float controlAlpha, float soundAlpha, int[] colors) {
        this.width = width;
        this.controlAlpha = controlAlpha;
        this.soundAlpha = soundAlpha;
        this.colors = colors;
    }

    public int getWidth() {
        return width;
    }

    public float getControlAlpha() {
        return controlAlpha;
    }

    public float getSoundAlpha() {
        return soundAlpha;
    }

    public int[] getColors() {
        return colors;
    }
}
