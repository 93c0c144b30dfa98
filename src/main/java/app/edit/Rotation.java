package app.edit;

/**
 * A quarter-turn rotation of the video frame, in degrees clockwise.
 */
public enum Rotation {
    ROTATION_0(0),
    ROTATION_90(90),
    ROTATION_180(180),
    ROTATION_270(270);

    private final int rotationValue;

    Rotation(int rotationValue) {
        this.rotationValue = rotationValue;
    }

    public int getRotationValue() {
        return rotationValue;
    }

    /**
     * Sums of two rotations wrap around, so 270 + 180 gives ROTATION_90. Values that are no
     * quarter turn give ROTATION_0.
     */
    public static Rotation fromRotateValue(int value) {
        int degrees = ((value % 360) + 360) % 360;
        for (Rotation rotation : values()) {
            if (rotation.rotationValue == degrees) {
                return rotation;
            }
        }
        return ROTATION_0;
    }
}
