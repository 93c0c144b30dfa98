// Stand-in for the helpers of the Aliyun Queen beauty engine (an SDK that no registry serves).
package core;

import android.graphics.Bitmap;

import com.aliyun.android.libqueen.QueenEngine;

import java.nio.ByteBuffer;

public class EngineUtils {
    public static void check(QueenEngine engine) {
        if (engine == null) {
            throw new IllegalStateException("no queen engine");
        }
    }

    /** The bitmap's pixels as bytes. */
    public static byte[] toBytes(Bitmap bitmap) {
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        return buffer.array();
    }
}
