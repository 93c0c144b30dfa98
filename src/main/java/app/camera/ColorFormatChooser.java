/*
 * Picks the preview color format written into MediaParameters from the formats the camera reports.
 * It prefers NV21, then YV12, and falls back to NV21 when neither is listed. chooseColorFormat
 * returns true on every path, so its result does not show whether a match was found.
 */
package app.camera;

import android.graphics.ImageFormat;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import media.client2.MediaParameters;
import util.DebugLog;

public class ColorFormatChooser {

    public static int[] supportedFormats = new int[] {
            ImageFormat.NV21,
            ImageFormat.YV12
    };

    public static boolean chooseColorFormat(int[] cameraColorFormats, MediaParameters mediaParameters) {
        List<Integer> supportedFormatList = new LinkedList<Integer>();
        List<Integer> cameraColorFormatList = new ArrayList<Integer>();

        for (int format : cameraColorFormats) {
            cameraColorFormatList.add(format);
        }

        for (int validFormat : supportedFormats) {
            if (cameraColorFormatList.contains(validFormat)) {
                supportedFormatList.add(validFormat);
            }
        }

        // A camera listing only YV12 gets YV12; one listing neither keeps this NV21 default and
        // logs a line.
        mediaParameters.previewFormat = ImageFormat.NV21;
        if (supportedFormatList.contains(ImageFormat.NV21)) {
            mediaParameters.previewFormat = ImageFormat.NV21;
        }else if (supportedFormatList.contains(ImageFormat.YV12)) {
            mediaParameters.previewFormat = ImageFormat.YV12;
        } else {
            DebugLog.logInfo("!!!!!!!!!!!UnSupport,previewColorFormat");
            mediaParameters.previewFormat = ImageFormat.NV21;
        }
        return true;
    }
}
