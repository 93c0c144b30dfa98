/*
 * Caches each camera's JPEG output sizes and answers aspect-ratio questions against them. The
 * static init must run first: it lists every camera id and stores its size array in the
 * singleton's map. checkCameraEnableSize and findCameraSize read only that map. Before init, or
 * for an unknown id, the check returns false and the lookup returns null.
 */
package com.elsavia.gpuv.camerarecorder;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Camera2Manager {

    /**
     * 单例模式
     */
    public static Camera2Manager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 使用按需加载（也叫延时加载）的方式实现单例模式
     */
    public static class Holder {
        private static final Camera2Manager INSTANCE = new Camera2Manager();

        private Holder() {}
    }

    /**
     * Maps a camera id to its JPEG output sizes; it is filled only by init, and a repeated init
     * overwrites entries by id.
     */
    private final Map<String, Size[]> mCameraSizeMap = new HashMap<>();

    private Camera2Manager() {
    }

    public static void init(Context context) {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            // A CameraAccessException ends the loop, but ids already processed keep their sizes.
            String[] cameraIds = manager.getCameraIdList();
            for (String cameraId : cameraIds) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
                StreamConfigurationMap configMap = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                //JPEG 格式支持的输出尺寸
                Size[] sizes = configMap.getOutputSizes(ImageFormat.JPEG);

                getInstance().mCameraSizeMap.put(cameraId, sizes);
                StringBuilder builder = new StringBuilder();
                for (Size size : sizes) {
                    builder.append("{");
                    builder.append(size.getWidth());
                    builder.append("*");
                    builder.append(size.getHeight());
                    builder.append("}");
                }

                String msg = "cameraId=" + cameraId + ",sizes=" + builder;
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * cameraId 设备id
     * ratio = height / width
     */
    public boolean checkCameraEnableSize(String cameraId, float ratio) {
        Size[] sizes = mCameraSizeMap.get(cameraId);
        if (sizes == null || sizes.length < 1) {
            return false;
        }

        for (Size size : sizes) {
            // The ratio is height over width: 1920x1080 gives 0.5625, which matches 9/16 within
            // the 0.001 tolerance.
            float sizeRatio = size.getHeight() * 1.f / size.getWidth();
            if (Math.abs(sizeRatio - ratio) < 0.001F) {
                return true;
            }
        }

        return false;
    }

    /**
     * 查找指定比例下高度最接近指定高度的尺寸
     */
    public Size findCameraSize(String cameraId, int height, float ratio) {
        Size[] sizes = mCameraSizeMap.get(cameraId);
        if (sizes == null || sizes.length < 1) {
            return null;
        }

        List<Size> list = new ArrayList<>();
        // Only sizes with the same ratio, within 0.001, are candidates; height alone never admits
        // a size.
        for (Size size : sizes) {
            float sizeRatio = size.getHeight() * 1.f / size.getWidth();
            if (Math.abs(sizeRatio - ratio) < 0.001F) {
                list.add(size);
            }
        }

        if (list.size() > 0) {
            //从小到大排序
            Collections.sort(list, (o1, o2) -> {
                        int diff1 = Math.abs(o1.getHeight() - height);
                        int diff2 = Math.abs(o2.getHeight() - height);
                        return diff1 - diff2;
                    }
            );
            return list.get(0);
        }
        // When no size has this ratio the result is null, the same as for an unknown id.
        return null;
    }
}
