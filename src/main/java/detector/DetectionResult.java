/*
 * Keeps, in final fields, the matrix in which patterns were searched, the point arrays found, and
 * the rotation angle applied to produce that matrix.
 */
package detector;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

import java.util.List;

public final class DetectionResult {
    public final BitMatrix bits;
    public final List<ResultPoint[]> patterns;
    public final int rotation;

    public DetectionResult(BitMatrix bits, List<ResultPoint[]> patterns,  int rotation) {
        this.bits = bits;
        this.patterns = patterns;
        this.rotation = rotation;
    }

    public BitMatrix getBits() {
        return bits;
    }

    public List<ResultPoint[]> getPatterns() {
        return patterns;
    }

    public int getRotation() {
        return rotation;
    }

}
