/*
 * Builds ZXing decode-hint maps. Each map names a set of candidate barcode formats, enables
 * TRY_HARDER and sets the character set to UTF-8. The single-format maps are built in their field
 * initializers by hintsFor. The multi-format maps start empty and are filled by the static block,
 * which Java runs after those initializers and before the class is used elsewhere. The maps are
 * public and mutable, so a change made through one field is seen by every reader.
 */
package scan;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class ScanHints {

    public static final Map<DecodeHintType, Object> DEFAULT_HINTS = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
    public static final Map<DecodeHintType, Object> CODE128_HINTS = hintsFor(BarcodeFormat.CODE_128);
    public static final Map<DecodeHintType, Object> QR_HINTS = hintsFor(BarcodeFormat.QR_CODE);
    public static final Map<DecodeHintType, Object> ONE_D_HINTS = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
    public static final Map<DecodeHintType, Object> TWO_D_HINTS = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
    public static final Map<DecodeHintType, Object> PRODUCT_HINTS = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);

    static {
        putFormats(DEFAULT_HINTS, allFormats());
        putFormats(ONE_D_HINTS, oneDFormats());
        putFormats(TWO_D_HINTS, twoDFormats());
        putFormats(PRODUCT_HINTS, productFormats());
    }

    /**
     * Overwrites any existing values for the three keys; the formats list is stored as given, not
     * copied.
     */
    public static void putFormats(final Map<DecodeHintType, Object> container, final List<BarcodeFormat> formats) {
        container.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        container.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        container.put(DecodeHintType.CHARACTER_SET, "UTF-8");
    }

    /**
     * Each call returns a new EnumMap holding an immutable one-element format list, for example
     * CODE_128 alone for CODE128_HINTS.
     */
    public static Map<DecodeHintType, Object> hintsFor(final BarcodeFormat format) {
        final Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        putFormats(hints, singletonOf(format));
        return hints;
    }

    /**
     * Lists 17 formats. oneDFormats (12) and twoDFormats (5) together contain exactly these
     * formats, with no overlap, and each call returns a new list.
     */
    public static List<BarcodeFormat> allFormats() {
        final List<BarcodeFormat> list = new ArrayList<BarcodeFormat>();
        list.add(BarcodeFormat.AZTEC);
        list.add(BarcodeFormat.CODABAR);
        list.add(BarcodeFormat.CODE_39);
        list.add(BarcodeFormat.CODE_93);
        list.add(BarcodeFormat.CODE_128);
        list.add(BarcodeFormat.DATA_MATRIX);
        list.add(BarcodeFormat.EAN_8);
        list.add(BarcodeFormat.EAN_13);
        list.add(BarcodeFormat.ITF);
        list.add(BarcodeFormat.MAXICODE);
        list.add(BarcodeFormat.PDF_417);
        list.add(BarcodeFormat.QR_CODE);
        list.add(BarcodeFormat.RSS_14);
        list.add(BarcodeFormat.RSS_EXPANDED);
        list.add(BarcodeFormat.UPC_A);
        list.add(BarcodeFormat.UPC_E);
        list.add(BarcodeFormat.UPC_EAN_EXTENSION);
        return list;
    }

    /**
     * A mixed set: QR_CODE plus the 1D formats UPC_A, EAN_13 and CODE_128.
     */
    public static List<BarcodeFormat> productFormats() {
        final List<BarcodeFormat> list = new ArrayList<BarcodeFormat>();
        list.add(BarcodeFormat.QR_CODE);
        list.add(BarcodeFormat.UPC_A);
        list.add(BarcodeFormat.EAN_13);
        list.add(BarcodeFormat.CODE_128);
        return list;
    }

    public static List<BarcodeFormat> oneDFormats() {
        final List<BarcodeFormat> list = new ArrayList<BarcodeFormat>();
        list.add(BarcodeFormat.CODABAR);
        list.add(BarcodeFormat.CODE_39);
        list.add(BarcodeFormat.CODE_93);
        list.add(BarcodeFormat.CODE_128);
        list.add(BarcodeFormat.EAN_8);
        list.add(BarcodeFormat.EAN_13);
        list.add(BarcodeFormat.ITF);
        list.add(BarcodeFormat.RSS_14);
        list.add(BarcodeFormat.RSS_EXPANDED);
        list.add(BarcodeFormat.UPC_A);
        list.add(BarcodeFormat.UPC_E);
        list.add(BarcodeFormat.UPC_EAN_EXTENSION);
        return list;
    }

    public static List<BarcodeFormat> twoDFormats() {
        final List<BarcodeFormat> list = new ArrayList<BarcodeFormat>();
        list.add(BarcodeFormat.AZTEC);
        list.add(BarcodeFormat.DATA_MATRIX);
        list.add(BarcodeFormat.MAXICODE);
        list.add(BarcodeFormat.PDF_417);
        list.add(BarcodeFormat.QR_CODE);
        return list;
    }

    public static <T> List<T> singletonOf(final T item) {
        return Collections.singletonList(item);
    }

}
