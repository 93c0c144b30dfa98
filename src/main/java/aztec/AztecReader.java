/*
 * Turns a binarized image into a zxing Result for an Aztec symbol: a Detector locates the symbol,
 * a Decoder reads it, and the decoded text, raw bytes and corner points are packaged with
 * metadata. If the first pass fails, detection and decoding run a second time with true instead of
 * false passed to detect. An optional point callback taken from the hints receives the found
 * points before the Result is built.
 */
package aztec;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.aztec.AztecDetectorResult;
import com.google.zxing.aztec.decoder.Decoder;
import com.google.zxing.aztec.detector.Detector;
import com.google.zxing.common.DecoderResult;

import java.util.List;
import java.util.Map;

/**
 * This implementation can detect and decode Aztec codes in an image.
 */
public final class AztecReader implements Reader {

  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, FormatException {
    // Null hints means no point callback is invoked.
    return decode(image, null);
  }

  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws NotFoundException, FormatException {
    Detector detector;
    AztecDetectorResult detectorResult;
    ResultPoint[] points = null;
    DecoderResult decoderResult = null;
    NotFoundException nfe = null;
    FormatException fe = null;

    // One detector over the image's black matrix serves both attempts.
    detector = new Detector(image.getBlackMatrix());
    try {
      detectorResult = detector.detect(false);
      points = detectorResult.getPoints();
      decoderResult = new Decoder().decode(detectorResult);
    } catch (NotFoundException e) {
      nfe = e;
    } catch (FormatException e) {
      fe = e;
    }

    //if error, try again with the flag set
    if (decoderResult == null) {
      // Reached only when the first pass threw, since a successful decode leaves decoderResult
      // non-null.
      try {
        detectorResult = detector.detect(true);
        points = detectorResult.getPoints();
        decoderResult = new Decoder().decode(detectorResult);
      } catch (NotFoundException e) {
        // A failed retry rethrows the first pass's exception, so the caller sees why the initial
        // attempt failed; the retry's own exception is thrown only if neither was recorded.
        if (nfe != null) throw nfe;
        if (fe != null) throw fe;
        throw e;
      } catch (FormatException e) {
        if (nfe != null) throw nfe;
        if (fe != null) throw fe;
        throw e;
      }
    }

    //apply recognized points
    if (hints != null) {
      ResultPointCallback rpcb = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
      if (rpcb != null) {
        // points here comes from whichever detect call led to the successful decode.
        for (ResultPoint point : points) {
          rpcb.foundPossibleResultPoint(point);
        }
      }
    }

    Result result = new Result(
        decoderResult.getText(),
        decoderResult.getRawBytes(),
        decoderResult.getNumBits(),
        points, BarcodeFormat.AZTEC,
        System.currentTimeMillis());
    // Byte segments and the error correction level are attached only when the decoder supplied
    // them; the identifier below is always attached.
    List<byte[]> byteSegments = decoderResult.getByteSegments();
    if (byteSegments != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    // The identifier is "]z" followed by the decoder's modifier, so a modifier of 0 gives "]z0".
    result.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER, "]z" + decoderResult.getSymbologyModifier());

    //return result
    return result;
  }

  @Override
  public void reset() {
    // Do nothing
  }

}
