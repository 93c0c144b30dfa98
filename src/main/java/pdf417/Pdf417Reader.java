/*
 * Finds PDF417 symbols in a binary image and decodes each one with ZXing's scanning decoder.
 * PatternDetector returns the bit matrix, a rotation and one point array per symbol. Points 4 to 7
 * and a codeword width range derived from all eight points go to the decoder. Each decoded symbol
 * becomes a Result tagged with error-correction level, optional PDF417 metadata, orientation and
 * symbology identifier. The single-result decode returns the first result or throws
 * NotFoundException.
 */
package pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.pdf417.PDF417ResultMetadata;
import com.google.zxing.pdf417.decoder.PDF417ScanningDecoder;
import detector.DetectionResult;
import detector.PatternDetector;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 这个实现可以检测和解码PDF-417码的条形码。
 *
 */
public final class Pdf417Reader implements Reader {

    /**
     * A zero-length array shared as the toArray template, so an empty list yields this same
     * instance.
     */
    public static final Result[] EMPTY_RESULTS = new Result[0];

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, FormatException, ChecksumException {
        // Decodes with no hints.
        return decode(image, null);
    }

    /**
     * @param image 嵌入PDF417码的图像
     * @param hints 任何解码提示
     * @return 一个{@link Result}，代表在{@link BinaryBitmap}中解码的结果
     * @throws NotFoundException 未找到PDF417码
     */
    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
            throws NotFoundException, FormatException, ChecksumException {
        Result[] results = decode(image, hints, false);
        // Also throws when nothing was detected, turning an empty array into NotFoundException.
        if (results.length == 0 || results[0] == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        return results[0];
    }

    /**
     * 这个方法在二进制位图中检测条形码，并委托给scanning/worker方法。
     *
     * @param image            要解码的图像
     * @param hints            解码内容的任何提示
     * @param multiple         如果为true，则查找多个条形码
     * @return 找到的结果数组
     * @throws NotFoundException 没有找到码
     * @throws FormatException   码的格式无效
     */
    public static Result[] decode(BinaryBitmap image, Map<DecodeHintType, ?> hints, boolean multiple)
            throws NotFoundException, FormatException, ChecksumException {
        List<Result> results = new ArrayList<>();
        // When multiple is false, it is up to the detector how many patterns it returns; every
        // returned pattern is decoded.
        DetectionResult detectionResult = PatternDetector.detect(image, hints, multiple);
        for (ResultPoint[] points : detectionResult.getPatterns()) {
            // A decode failure on any pattern throws out of the loop, so results already built for
            // earlier patterns are not returned.
            DecoderResult decoderResult = PDF417ScanningDecoder.decode(detectionResult.getBits(),
                    points[4], points[5], points[6], points[7], getMinWidth(points), getMaxWidth(points));
            Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.PDF_417);
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.getECLevel());
            PDF417ResultMetadata pdf417ResultMetadata =
                    (PDF417ResultMetadata) decoderResult.getOther();
            if (pdf417ResultMetadata != null) {
                result.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA, pdf417ResultMetadata);
            }
            // All results share the detector's single rotation value.
            result.putMetadata(ResultMetadataType.ORIENTATION, detectionResult.getRotation());
            // The prefix is followed by the decoder's modifier; a modifier of 2 gives "]L2".
            result.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER,
                    "]L" + decoderResult.getSymbologyModifier());
            results.add(result);
        }
        return results.toArray(EMPTY_RESULTS);
    }

    /**
     * Largest of four horizontal distances between paired points. Pairs (6,2) and (7,3) are scaled
     * by 17/18, multiplying before dividing: 180 becomes 170. A pair with a null point gives 0 and
     * never wins.
     */
    public static int getMaxWidth(ResultPoint[] p) {
        return Math.max(Math.max(getWidth(p[0], p[4]), getWidth(p[6], p[2]) * 17 / 18),
                Math.max(getWidth(p[1], p[5]), getWidth(p[7], p[3]) * 17 / 18));
    }

    public static int getWidth(ResultPoint a, ResultPoint b) {
        if (a == null || b == null) {
            return 0;
        }
        // Only x differs in the distance; the absolute float difference is truncated, so 12.9
        // becomes 12.
        return (int) Math.abs(a.getX() - b.getX());
    }

    /**
     * Smallest of the same four distances with the same 17/18 scaling; getSafeWidth gives a very
     * large value for a pair with a null point, so that pair does not lower the minimum.
     */
    public static int getMinWidth(ResultPoint[] p) {
        return Math.min(Math.min(getSafeWidth(p[0], p[4]), getSafeWidth(p[6], p[2]) * 17 / 18),
                Math.min(getSafeWidth(p[1], p[5]), getSafeWidth(p[7], p[3]) * 17 / 18));
    }

    public static int getSafeWidth(ResultPoint a, ResultPoint b) {
        if (a == null || b == null) {
            return Integer.MAX_VALUE;
        }
        return (int) Math.abs(a.getX() - b.getX());
    }

    /**
     * The reader keeps no state, so there is nothing to reset.
     */
    @Override
    public void reset() {
    }

}
