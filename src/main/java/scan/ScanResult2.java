/*
 * Declares read-only accessors for a scan outcome: state flags, point count, bounding Rect,
 * metadata keyed by ZXing hint types, orientation and scale. No fields hold these values, and each
 * accessor body is a bare throw null.
 */
package scan;

import android.graphics.Rect;

import com.google.zxing.DecodeHintType;

import java.util.Map;

/**
 * 扫描结果。
 * <p>
 * 各方法均未实现，调用时抛出 NullPointerException。
 */
public class ScanResult2 {

    public boolean isEnabled() {
        throw null;
    }

    public boolean isReady() {
        throw null;
    }

    public boolean isComplete() {
        throw null;
    }

    public boolean isValid() {
        throw null;
    }

    public boolean isInverted() {
        throw null;
    }

    public boolean isMirrored() {
        throw null;
    }

    public int getPointCount() {
        throw null;
    }

    public Rect getBounds() {
        throw null;
    }

    public Map<DecodeHintType, Object> getMetadata() {
        throw null;
    }

    public int getOrientation() {
        throw null;
    }

    public float getScale() {
        throw null;
    }
}
