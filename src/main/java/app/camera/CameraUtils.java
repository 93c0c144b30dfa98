/*
 * Camera2 helpers that pick a preview size and read per-camera data for the first camera facing a
 * requested way. pickPreviewSize is static and works only on the sizes passed in. It often takes
 * the list that getOutputSizes returns, and ranks it by area through PreviewSizeComparator.
 * getSensorOrientation and getOutputSizes each query CameraManager from the given Context on every
 * call and cache nothing. Both walk the camera id list in the order it is returned and stop at the
 * first id whose LENS_FACING matches.
 */
package app.camera;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Size;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import util.DebugLog;

public class CameraUtils {

    /**
     * The nested holder creates INSTANCE when the holder class is first initialized, not when
     * CameraUtils loads.
     */
    public static class SingletonHolder
    {
        public static final CameraUtils INSTANCE = new CameraUtils();
        public static CameraUtils getInstance()
        {
            return INSTANCE;
        }
    }

    public CameraUtils()
    {

    }

    /**
     * Returns the holder's shared instance. The public constructor still allows other instances.
     */
    public static CameraUtils getInstance()
    {
        return SingletonHolder.getInstance();
    }

    /**
     * Orders sizes by pixel area only, so sizes of equal area compare as equal whatever their
     * shape.
     */
    public static class PreviewSizeComparator implements Comparator<Size>
    {
        @Override
        public int compare(Size o1, Size o2) {
            // The products are widened to long before subtracting so the difference cannot
            // overflow int. Long.signum then turns it into -1, 0 or 1.
            return Long.signum((long) o1.getWidth()*o1.getHeight()-(long) o2.getWidth()*o2.getHeight());
        }
    }

    /**
     * Returns the smallest-area size whose aspect ratio matches the target and whose height is at
     * least maxHeight. maxWidth only has to be at least 1 and never filters sizes. Null list or
     * max dimensions below 1 give null. If nothing matches, it returns a fixed 1920x1080.
     */
    public static Size pickPreviewSize(List<Size> previewSizeList,
                                       int maxWidth,
                                       int maxHeight,
                                       Size rotationSize)
    {
        if (previewSizeList != null
                && maxWidth >= 1
                && maxHeight >= 1)
        {
            DebugLog.logInfo("All previewSize="+ Collections.singletonList(previewSizeList));
            float rotationAspectRatio = rotationSize.getWidth()*1.0f / rotationSize.getHeight();
            // The target ratio is flipped to 1 or more, so a portrait 1080x1920 target becomes
            // 0.5625, then about 1.7778, and matches landscape sizes such as 1920x1080.
            if (rotationAspectRatio<1.001f)
            {
                rotationAspectRatio = 1.f / rotationAspectRatio;
            }

            List<Size> suitablePreviewSizeList = new ArrayList<>();
            for (Size previewSize : previewSizeList)
            {
                int width = previewSize.getWidth();
                int height = previewSize.getHeight();
                float previewSizeAspectRatio = previewSize.getWidth()*1.0f / previewSize.getHeight();

                // Both branches apply the same two tests, a ratio within 0.001 and height at least
                // maxHeight. With maxHeight 1080 and target 1080x1920, 1280x720 fails the height
                // test and 1920x1080 passes.
                if (rotationSize.getWidth()>rotationSize.getHeight())
                {
                    // landscape target: only sizes with the target's aspect ratio are accepted
                    if (height >= maxHeight
                            && Math.abs(previewSizeAspectRatio - rotationAspectRatio)<0.001f)
                    {
                        suitablePreviewSizeList.add(previewSize);
                    }
                }
                else
                {
                    if (Math.abs(previewSizeAspectRatio - rotationAspectRatio)<0.001f
                            && height>=maxHeight)
                    {
                        suitablePreviewSizeList.add(previewSize);
                    }
                }
            }


            if (suitablePreviewSizeList.size() > 0)
            {
                DebugLog.logInfo("All suitable previewSize="+ suitablePreviewSizeList.toString());
                // Among the matches, Collections.min with the area comparator returns the one with
                // the fewest pixels.
                return Collections.min(suitablePreviewSizeList, new PreviewSizeComparator());
            }
            else
            {
                return new Size(1920, 1080);
            }

        }

        return null;
    }

    /**
     * Returns SENSOR_ORIENTATION, in degrees, of the first camera facing the requested way. It
     * returns 0 when the id list is empty or the camera service throws CameraAccessException.
     */
    public int getSensorOrientation(Context context,
                                    CameraFacing cameraFacing) {
        CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        int cameraLensFacing = (cameraFacing == CameraFacing.BACK
                ? CameraCharacteristics.LENS_FACING_BACK
                : CameraCharacteristics.LENS_FACING_FRONT);
        // keeps the last camera checked when none faces the requested way
        CameraCharacteristics cameraCharacteristicsOfLensFacing = null;
        try {
            String[] cameraIDList = cameraManager.getCameraIdList();

            for (String cameraID : cameraIDList) {
                cameraCharacteristicsOfLensFacing =
                        cameraManager.getCameraCharacteristics(cameraID);
                if (cameraCharacteristicsOfLensFacing.get(CameraCharacteristics.LENS_FACING)
                        == cameraLensFacing) {
                    break;
                }
            }
        } catch (CameraAccessException e) {
            // An access failure drops whatever was fetched, so no other camera's orientation is
            // returned.
            e.printStackTrace();
            cameraCharacteristicsOfLensFacing = null;
        }

        if (cameraCharacteristicsOfLensFacing != null)
        {
            // The boxed Integer from the characteristics is auto-unboxed into the int return
            // value.
            return cameraCharacteristicsOfLensFacing.get(CameraCharacteristics.SENSOR_ORIENTATION);
        }
        else
        {
            return 0;
        }

    }

    /**
     * Returns the stream-configuration output sizes for clazz from the first camera facing the
     * requested way. The result is a fixed-size list backed by the returned array. It returns null
     * on CameraAccessException, an empty id list, or a null clazz.
     */
    public <T> List<Size> getOutputSizes(Context context,
                                             CameraFacing cameraFacing,
                                             Class<T> clazz)
    {
        CameraManager mCameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        int cameraLensFacing = (cameraFacing == CameraFacing.BACK?CameraCharacteristics.LENS_FACING_BACK:CameraCharacteristics.LENS_FACING_FRONT);
        // keeps the last camera checked when none faces the requested way
        CameraCharacteristics cameraCharacteristicsOfLensFacing = null;
        try {
            for (String cameraID : mCameraManager.getCameraIdList()) {
                cameraCharacteristicsOfLensFacing = mCameraManager.getCameraCharacteristics(cameraID);
                if (cameraCharacteristicsOfLensFacing.get(CameraCharacteristics.LENS_FACING) == cameraLensFacing) {
                    break;
                }
            }

        } catch (CameraAccessException e) {
            e.printStackTrace();
            cameraCharacteristicsOfLensFacing = null;
        }

        if (cameraCharacteristicsOfLensFacing != null && clazz != null)
        {
            return Arrays.asList(cameraCharacteristicsOfLensFacing.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP).getOutputSizes(clazz));
        }
        else
        {
            return null;
        }
    }

}
