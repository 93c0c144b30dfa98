/*
 * Lens direction; fromInt maps 0 to FRONT and 1 to BACK.
 */
package app.camera;

public enum CameraFacing {
    FRONT, BACK;

    public static CameraFacing fromInt(int i){
        return CameraFacing.values()[i];
    }

}
