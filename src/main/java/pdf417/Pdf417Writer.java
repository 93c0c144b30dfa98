/*
 * Renders a string as a PDF417 BitMatrix using ZXing's PDF417 encoder. encode rejects other
 * formats and copies hints into encoder settings, with local margin, error-correction level and
 * auto-ECI values. generateBarcodeLogic builds the logical matrix with rows four times as tall as
 * modules are wide. It rotates the matrix when its orientation disagrees with the requested size
 * and picks the largest whole scale that fits. bitMatrixFromBytes then paints it with a quiet-zone
 * margin on every side.
 */
package pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.pdf417.encoder.PDF417;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * 该类要呈现为Pdf417条码。
 *
 */
public final class Pdf417Writer implements Writer {

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        return encode(contents, format, width, height, null);
    }

    public static BitMatrix bitMatrixFromBytes(byte[][] data, int margin) {
        // Every row is read with the first row's length, so the rows must be equally long.
        int width = data[0].length + 2 * margin;
        int height = data.length + 2 * margin;
        BitMatrix matrix = new BitMatrix(width, height);
        matrix.clear();
        // Row 0 lands at the bottom, flipping the image vertically. For 3 rows, 5 columns and
        // margin 2, the matrix is 9 by 7, row 0 goes to y=4, and row 2 goes to y=2. Only cells
        // equal to 1 are set.
        for (int i = 0, y = height - margin - 1; i < data.length; i++, y--) {
            byte[] row = data[i];
            for (int j = 0; j < data[0].length; j++) {
                if (row[j] == 1) {
                    matrix.set(j + margin, y);
                }
            }
        }
        return matrix;
    }

    @Override
    public BitMatrix encode(String contents,
                            BarcodeFormat format,
                            int width,
                            int height,
                            Map<EncodeHintType, ?> hints) throws WriterException {
        if (format != BarcodeFormat.PDF_417) {
            throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
        }

        PDF417 encoder = new PDF417();
        // The defaults apply when hints are null or lack a key: margin 30, error-correction level
        // 2, auto-ECI off.
        int margin = 30;
        int errorCorrectionLevel = 2;
        boolean autoECI = false;

        if (hints != null) {
            if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
                // Values are read through toString, so both a Boolean and the string "true" work.
                encoder.setCompact(Boolean.parseBoolean(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
            }

            if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
                // The text must match a Compaction constant name exactly, or valueOf throws
                // IllegalArgumentException.
                encoder.setCompaction(
                        Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString())
                );
            }

            if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
                // The hint must be a Dimensions instance; anything else fails the cast.
                Dimensions dimensions = (Dimensions) hints.get(EncodeHintType.PDF417_DIMENSIONS);
                encoder.setDimensions(dimensions.getMaxCols(), dimensions.getMinCols(),
                        dimensions.getMaxRows(), dimensions.getMinRows());
            }

            if (hints.containsKey(EncodeHintType.MARGIN)) {
                // A non-numeric margin or level hint throws NumberFormatException.
                margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
            }

            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                errorCorrectionLevel = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
            }

            if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
                encoder.setEncoding(Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString()));
            }

            if (hints.containsKey(EncodeHintType.PDF417_AUTO_ECI)) {
                autoECI = Boolean.parseBoolean(hints.get(EncodeHintType.PDF417_AUTO_ECI).toString());
            }
        }

        return generateBarcodeLogic(encoder, contents, errorCorrectionLevel, width, height, margin, autoECI);
    }

    public static BitMatrix generateBarcodeLogic(PDF417 encoder, String msg,
                                                 int errorCorrectionLevel, int width, int height,
                                                 int margin, boolean autoECI) throws WriterException {
        encoder.generateBarcodeLogic(msg, errorCorrectionLevel, autoECI);
        byte[][] scaledMatrix = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);
        boolean rotated = false;
        // Rotates when the requested shape and the matrix shape disagree. For width 200 and height
        // 400, against a matrix 100 columns wide and 40 rows tall, true differs from false, so it
        // rotates.
        if ((height > width) != (scaledMatrix[0].length < scaledMatrix.length)) {
            scaledMatrix = rotateArray(scaledMatrix);
            rotated = true;
        }

        // Whole-number scales per axis, taking the smaller. A width of 400 over 100 columns gives
        // 4, a height of 200 over 40 rows gives 5, so the scale is 4.
        int scaleX = width / scaledMatrix[0].length;
        int scaleY = height / scaledMatrix.length;

        byte[][] rotatedScaledMatrix;
        int scale;
        if (scaleX < scaleY) {
            scale = scaleX;
        } else {
            scale = scaleY;
        }

        if (scale > 1) {
            // The encoder rescales its own unrotated matrix, so the rotation must be applied
            // again.
            rotatedScaledMatrix = encoder.getBarcodeMatrix().getScaledMatrix(scale, scale * 4);
            if (rotated) {
                rotatedScaledMatrix = rotateArray(rotatedScaledMatrix);
            }

            return bitMatrixFromBytes(rotatedScaledMatrix, margin);
        } else {
            // A scale of 0 or 1 keeps the base matrix, which can exceed the requested width or
            // height.
            return bitMatrixFromBytes(scaledMatrix, margin);
        }
    }

    /**
     * Clockwise quarter turn: input row i becomes output column n-1-i. In a 2-row input, row 0
     * moves to the last column and row 1 to column 0.
     */
    public static byte[][] rotateArray(byte[][] bitarray) {
        byte[][] temp = new byte[bitarray[0].length][bitarray.length];
        for (int ii = 0; ii < bitarray.length; ii++) {
            int inverseii = bitarray.length - ii - 1;
            for (int jj = 0; jj < bitarray[0].length; jj++) {
                temp[jj][inverseii] = bitarray[ii][jj];
            }
        }
        return temp;
    }

}
