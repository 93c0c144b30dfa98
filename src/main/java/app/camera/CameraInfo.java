/*
 * Wraps CameraManager lookups for one lens facing. findCameraId scans the camera list and leaves
 * characteristics set to the last camera it read, and the fps, format and size queries all read
 * that cached object. Each query returns null or an empty array while nothing is cached, as after
 * release.
 */
package app.camera;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Range;
import android.util.Size;

import java.util.Arrays;
import java.util.List;

import util.DebugLog;

public class CameraInfo {

    /**
     * Set as a side effect of findCameraId: the matching camera's characteristics, or those of the
     * last camera scanned when none matches.
     */
    public CameraCharacteristics characteristics;
    public final CameraManager cameraManager;

    public CameraInfo(Context context) {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    public CameraCharacteristics getCharacteristics() {
        return characteristics;
    }

    /**
     * Returns the first id whose LENS_FACING equals the requested one. When none matches or the
     * list can't be read it returns an empty string, which openCamera treats as no camera.
     */
    public String findCameraId(CameraFacing cameraFacing) {
        int facing = (cameraFacing == CameraFacing.BACK ? CameraCharacteristics.LENS_FACING_BACK
                : CameraCharacteristics.LENS_FACING_FRONT);
        String id = "";
        try {
            String[] ids = cameraManager.getCameraIdList();
            DebugLog.logInfo("getCameraId ids=" + Arrays.toString(ids));
            for (String cid : ids) {
                characteristics = cameraManager.getCameraCharacteristics(cid);
                Integer realFacing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (realFacing != null && realFacing == facing) {
                    id = cid;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        DebugLog.logInfo("getCameraId select id=" + id);
        return id;
    }

    static public class FpsRange {
        public int lower;
        public int upper;

        public FpsRange(int lower, int upper) {
            this.lower = lower;
            this.upper = upper;
        }

        public int getUpper() {
            return this.upper;
        }
    }

    /**
     * Keeps the range with the largest product of lower times upper, and the earliest range wins
     * ties. [15,30] scores 450 and [30,30] scores 900, so 30 to 30 is chosen. Returns null for a
     * null or empty array.
     */
    public final FpsRange chooseFpsRange(Range<Integer>[] supportedFpsRanges) {
        if (supportedFpsRanges == null || supportedFpsRanges.length == 0) {
            return null;
        }
        Range<Integer> bestRange = supportedFpsRanges[0];

        for (Range<Integer> range : supportedFpsRanges) {
            if (bestRange.getLower() * bestRange.getUpper() < range.getLower() * range.getUpper()) {
                bestRange = range;
            }
        }
        return new FpsRange(bestRange.getLower(), bestRange.getUpper());
    }

    public FpsRange getBestFpsRange() {
        if (characteristics == null) {
            return null;
        }
        return chooseFpsRange(characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES));
    }

    public int[] getOutputFormats() {
        if (characteristics == null) {
            return new int[0];
        }
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (map != null) {
            return map.getOutputFormats();
        } else {
            return new int[0];
        }
    }

    /**
     * Returns null rather than an empty list when there are no characteristics or no stream
     * configuration map.
     */
    public <T> List<Size> getOutputSizes(Class<T> kClass) {
        if (characteristics == null) {
            return null;
        }
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (map != null) {
            return Arrays.asList(map.getOutputSizes(kClass));
        } else {
            return null;
        }
    }

    public void release() {
        DebugLog.logVerbose("CameraParameters release");
        characteristics = null;
    }

}
