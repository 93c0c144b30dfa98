/*
 * Checks whether a requested amount of storage fits in the free space of the device's data
 * directory. The unit constants pick the multiplier in getSizeInBytes. hasEnoughSpace compares
 * that byte count with getAvailableSize, which logs and returns the data directory's free bytes.
 */
package app.log;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class SpaceUtils {

    public static final int SPACE_KB = 3;//KB
    public static final int SPACE_MB = 2;//MB
    public static final int SPACE_GB = 1;//GB
    public static final int SPACE_BYTES = 4;// B

    /**
     * The comparison is strictly less than, so needing exactly the free amount returns false.
     */
    public static boolean hasEnoughSpace(long needSpace, int sizeUnit) {
        long needSize = getSizeInBytes(needSpace, sizeUnit);
        DebugLog.errorWithTag("SpaceUtil", "needSize is:" + needSize);
        return needSize < getAvailableSize();
    }


    /**
     * For example, 2 with SPACE_MB gives 2 * 1024 * 1024 = 2097152. An unknown unit gives 0, so
     * hasEnoughSpace then succeeds whenever any space is free.
     */
    public static long getSizeInBytes(long value, int sizeUnit) {
        switch (sizeUnit) {
            case SPACE_KB: {
                return value * 1024;
            }
            case SPACE_MB: {
                return value * 1024 * 1024;
            }
            case SPACE_GB: {
                return value * 1024 * 1024 * 1024;
            }
            case SPACE_BYTES: {
                return value;
            }
            default: {
                break;
            }
        }
        return 0;
    }

    public static long getAvailableSize() {
        String TAG = "SpaceUtil";
        // The data directory is always counted, whether or not external storage is mounted.
        long totalAvailableSize = getAvailableBytes(Environment.getDataDirectory());
        // The mounted state changes only the log text, not the size returned.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            DebugLog.errorWithTag(TAG, "getCurrentTotalAvailableSize (external mounted): " + totalAvailableSize);
        } else {
            DebugLog.errorWithTag(TAG, "getCurrentTotalAvailableSize: " + totalAvailableSize);
        }

        return totalAvailableSize;
    }

    public static long getAvailableBytes(File path) {
        String TAG = "SpaceUtil";
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();

        // Counts only the blocks available to apps; for example, 1000 blocks of 4096 bytes give
        // 4096000.
        long size = availableBlocks * blockSize;
        DebugLog.errorWithTag(TAG, "available size in:" + path.getPath() + "\n is:" + size);
        return size;
    }
}
