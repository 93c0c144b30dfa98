/*
 * Renders text as an Aztec barcode bitmap. encode reads the charset, error-correction percent and
 * layer count from the hints, encodeString checks the format and asks the zxing Encoder for the
 * symbol, and renderResult scales the symbol's module matrix by one whole-number factor and
 * centers it in the requested size.
 */
package aztec;

import java.nio.charset.Charset;
import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.aztec.encoder.AztecCode;
import com.google.zxing.aztec.encoder.Encoder;
import com.google.zxing.common.BitMatrix;

/**
 * Aztec 2D code writer.
 */
public final class AztecWriter implements Writer {

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
    return encode(contents, format, width, height, null);
  }

  public static BitMatrix encodeString(String contents,
                                       BarcodeFormat format,
                                       int width, int height,
                                       Charset charset,
                                       int eccPercent, int layers) {
    // Any other format is rejected before encoding starts.
    if (format != BarcodeFormat.AZTEC) {
      throw new IllegalArgumentException("Can only encode AZTEC, but got " + format);
    }
    AztecCode aztec = Encoder.encode(contents, eccPercent, layers, charset);
    return renderResult(aztec, width, height);
  }

  public static BitMatrix renderResult(AztecCode aztec, int width, int height) {
    BitMatrix matrix = aztec.getMatrix();
    if (matrix == null) {
      throw new IllegalStateException();
    }
    int originalWidth = matrix.getWidth();
    int originalHeight = matrix.getHeight();
    // The output is never smaller than the symbol, so a width or height of 0 yields the unscaled
    // matrix.
    int newWidth = Math.max(width, originalWidth);
    int newHeight = Math.max(height, originalHeight);

    // one scale factor for both axes
    int multiple = Math.min(newWidth / originalWidth, newHeight / originalHeight);

    // Leftover pixels are split in half, an odd one going to the right or bottom; a 23-module
    // symbol in a 100x80 request gives multiple min(4, 3) = 3, a 69x69 image, leftPadding 15 and
    // topPadding 5.
    int leftPadding = (newWidth - originalWidth * multiple) / 2;
    int topPadding = (newHeight - originalHeight * multiple) / 2;

    BitMatrix result = new BitMatrix(newWidth, newHeight);

    for (int inputY = 0, outputY = topPadding; inputY < originalHeight; inputY++, outputY += multiple) {
      // Write the contents of this row of the barcode
      for (int inputX = 0, outputX = leftPadding; inputX < originalWidth; inputX++, outputX += multiple) {
        if (matrix.get(inputX, inputY)) {
          // Each dark module becomes a multiple-by-multiple square of set pixels; light modules
          // stay unset.
          result.setRegion(outputX, outputY, multiple, multiple);
        }
      }
    }
    return result;
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format,
                          int width, int height, Map<EncodeHintType,?> hints) {
    Charset charset = null;
    // Used when the hints omit them: 33 percent error correction and 0 layers, passed unchanged to
    // the Encoder.
    int eccPercent = 33;
    int layers = 0;
    if (hints != null) {
      if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
        // The hint is read through toString, so a Charset or its name both work; an unknown name
        // makes Charset.forName throw.
        charset = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
      }
      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        // Read through toString and Integer.parseInt, so a non-numeric hint throws
        // NumberFormatException.
        eccPercent = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(EncodeHintType.AZTEC_LAYERS)) {
        layers = Integer.parseInt(hints.get(EncodeHintType.AZTEC_LAYERS).toString());
      }
    }
    return encodeString(contents, format, width, height, charset, eccPercent, layers);

  }
}
