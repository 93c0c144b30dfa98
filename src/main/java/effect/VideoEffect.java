package effect;

/**
 * A step that each camera frame goes through on the GL thread before it is shown and encoded:
 * init with the frame size, render an input texture into the texture it returns, release.
 */
public interface VideoEffect {
    void init(int width, int height);

    int render(int inputTexture, int width, int height);

    void release();
}
