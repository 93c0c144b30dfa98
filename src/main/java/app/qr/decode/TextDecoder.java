/*
 * Reads characters out of a BitArray through three mode readers that share a BitCursor and append
 * to one buffer. decodeText repeatedly calls decodeSegment, which resets the buffer, seeds it with
 * any carried value, positions the cursor and runs readSegment. readSegment then dispatches on the
 * cursor's mode. Each mode reader reads while its can-read test passes, then consumes a terminator
 * or a latch pattern that switches mode. Because cursor and buffer are reused, an instance handles
 * one decode at a time.
 */
package app.qr.decode;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

/**
 * Decodes general-purpose data fields from a bit array.
 */
public final class TextDecoder {
  public final BitArray bits;
  public final BitCursor cursor = new BitCursor();
  /**
   * Text of the segment in progress; decodeSegment clears it on each call.
   */
  public final StringBuilder buffer = new StringBuilder();

  public TextDecoder(BitArray bits) {
    this.bits = bits;
  }

  /**
   * Each segment's text goes through TextConverter.convert and is appended to sb when the result
   * is non-null, and its extra value, if any, seeds the next segment. The loop stops when a
   * segment ends where it started. The return value includes whatever sb already held.
   */
  public String decodeText(StringBuilder sb, int startCode) throws NotFoundException, FormatException {
    String extraNumValue = null;
    while (true) {
      DecodedSegment decodedSegment = decodeSegment(startCode, extraNumValue);
      String newExtraNumValue = TextConverter.convert(decodedSegment.getText());
      if (newExtraNumValue != null) {
        sb.append(newExtraNumValue);
      }
      extraNumValue = decodedSegment.hasExtraValue() ? String.valueOf(decodedSegment.getExtraValue()) : null;
      if (startCode == decodedSegment.getNewPosition()) {
        break;
      } else {
        startCode = decodedSegment.getNewPosition();
      }
    }
    return sb.toString();
  }

  /**
   * A 5-bit value of 15 gives '$' and 5 to 14 give '0' to '9' (7 gives '2'). Otherwise 6 bits are
   * read: 32 to 57 give 'A' to 'Z' (32+33 = 65, 'A'), 58 to 62 give punctuation, and any other
   * value throws IllegalStateException.
   */
  public final CharResult readAlphanumericChar(int startCode) {
    int c = readBits(startCode, 5);
    if (c == 0x0f) {
      return new CharResult(startCode + 5, '$');
    }
    if (c >= 5 && c < 0x0f) {
      return new CharResult(startCode + 5, (char) ('0' + c - 5));
    }
    c = readBits(startCode, 6);
    if (c >= 0x20 && c < 0x3a) { // uppercase
      return new CharResult(startCode + 6, (char) (c + 33));
    }
    char result;
    switch (c) {
      case 0x3a:
        result = '*';
        break;
      case 0x3b:
        result = ',';
        break;
      case 0x3c:
        result = '-';
        break;
      case 0x3d:
        result = '.';
        break;
      case 0x3e:
        result = '/';
        break;
      default:
        throw new IllegalStateException("Decoding invalid alphanumeric value: " + c);
    }
    return new CharResult(startCode + 6, result);
  }

  /**
   * The carried value goes into the buffer first, so it prefixes this segment's text; the result
   * records where the cursor stopped.
   */
  public DecodedSegment decodeSegment(int startCode, String extraNumValue) throws FormatException {
    buffer.setLength(0);
    if (extraNumValue != null) {
      buffer.append(extraNumValue);
    }
    cursor.setPosition(startCode);
    DecodedSegment subSegment = readSegment();
    if (subSegment != null && subSegment.hasExtraValue()) {
      return new DecodedSegment(cursor.getPosition(), buffer.toString(), subSegment.getExtraValue());
    } else {
      return new DecodedSegment(cursor.getPosition(), buffer.toString());
    }
  }

  /**
   * Uses the same 5-bit rule, then 7 bits: 64 to 89 give 'A' to 'Z' (64+1 = 65) and 90 to 115 give
   * 'a' to 'z' (90+7 = 97). Then 8 bits 232 to 252 give punctuation or a space; anything else
   * throws FormatException.
   */
  public final CharResult readSymbolChar(int startCode) throws FormatException {
    int c = readBits(startCode, 5);
    if (c == 0x0f) {
      return new CharResult(startCode + 5, '$');
    }
    if (c >= 5 && c < 0x0f) {
      return new CharResult(startCode + 5, (char) ('0' + c - 5));
    }
    c = readBits(startCode, 7);
    if (c >= 0x40 && c < 0x5a) { // uppercase
      return new CharResult(startCode + 7, (char) (c + 1));
    }
    if (c >= 0x5a && c < 0x74) {
      return new CharResult(startCode + 7, (char) (c + 7 ));
    }
    char result;
    c = readBits(startCode, 8);
    switch (c) {
      case 0xe8:
        result = '!';
        break;
      case 0xe9:
        result = '"';
        break;
      case 0xea:
        result = '%';
        break;
      case 0xeb:
        result = '&';
        break;
      case 0xec:
        result = '\'';
        break;
      case 0xed:
        result = '(';
        break;
      case 0xee:
        result = ')';
        break;
      case 0xef:
        result = '*';
        break;
      case 0xf0:
        result = '+';
        break;
      case 0xf1:
        result = ',';
        break;
      case 0xf2:
        result = '-';
        break;
      case 0xf3:
        result = '.';
        break;
      case 0xf4:
        result = '/';
        break;
      case 0xf5:
        result = ':';
        break;
      case 0xf6:
        result = ';';
        break;
      case 0xf7:
        result = '<';
        break;
      case 0xf8:
        result = '=';
        break;
      case 0xf9:
        result = '>';
        break;
      case 0xfa:
        result = '?';
        break;
      case 0xfb:
        result = '_';
        break;
      case 0xfc:
        result = ' ';
        break;
      default:
        throw FormatException.getFormatInstance();
    }
    return new CharResult(startCode + 8, result);
  }

  /**
   * Normally 7 bits minus 8 are split by 11, so 100 gives 92, which yields 8 and 4. With fewer
   * than 7 bits left, 4 bits are read and the position jumps to the array end: 0 yields 10 and 10,
   * and any other c yields c-1 and 10.
   */
  public final KanjiResult readKanjiChar(int startCode) throws FormatException {
    int c;
    if (startCode + 7 > bits.getSize()) {
      c = readBits(startCode, 4);
      if (c == 0) return new KanjiResult(bits.getSize(), 10, 10);
      return new KanjiResult(bits.getSize(), c - 1, 10);
    }
    c = readBits(startCode, 7);
    int t = c - 8;
    int t1 = t / 11;
    int t2 = t % 11;
    return new KanjiResult(startCode + 7, t1, t2);
  }

  public int readBits(int bitOffset, int numBits) {
    return readBitsFrom(bits, bitOffset, numBits);
  }

  /**
   * Most significant bit first: bits 1,0,1 read as 3 bits give 5. Callers here read at most 8
   * bits.
   */
  public static int readBitsFrom(BitArray source, int bitOffset, int numBits) {
    int result = 0;
    for (int i = 0; i < numBits; i++) {
      if (source.get(bitOffset + i)) {
        result |= 1 << (numBits - i - 1);
      }
    }
    return result;
  }

  /**
   * False near the end of the array, because all three bits must exist and be clear.
   */
  public final boolean isTerminator(int startCode) {
    if (startCode + 3 > bits.getSize()) return false;
    for (int i = startCode; i < startCode + 3; i++) {
      if (bits.get(i)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Matches 00100 but checks only the bits that exist, so a cut-off tail such as two clear bits
   * also matches; at least one bit must remain.
   */
  public final boolean isNumericBlock(int startCode) {
    if (startCode + 1 > bits.getSize()) return false;
    for (int i = 0; i < 5; i++) {
      if (i + startCode >= bits.getSize()) {
        break;
      }
      if (i == 2) { // the third bit must be set, all others clear
        if (!bits.get(startCode + 2)) {
          return false;
        }
      } else if (bits.get(i + startCode)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Four clear bits, or all remaining bits clear when fewer than four are left.
   */
  public final boolean isPaddingBlock(int startCode) {
    if (startCode + 1 > bits.getSize()) return false;
    for (int i = 0; i < 4; i++) {
      if (i + startCode >= bits.getSize()) {
        break;
      }
      if (bits.get(i + startCode)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Each width is checked to fit before it is read, so readAlphanumericChar never reads past the
   * end.
   */
  public final boolean canReadAlphanumeric(int startCode) {
    if (startCode + 5 > bits.getSize()) return false;
    int c = readBits(startCode, 5);
    if (c >= 5 && c < 16) {
      return true;
    }
    if (startCode + 6 > bits.getSize()) return false;
    c = readBits(startCode, 6);
    return c >= 16 && c < 63;
  }

  /**
   * Widths 5, 7 and 8 bits, each checked to fit; the 8-bit range 232 to 252 is exactly
   * readSymbolChar's punctuation table.
   */
  public final boolean canReadSymbol(int startCode) {
    if (startCode + 5 > bits.getSize()) return false;
    int c = readBits(startCode, 5);
    if (c >= 5 && c < 16) {
      return true;
    }
    if (startCode + 7 > bits.getSize()) return false;
    c = readBits(startCode, 7);
    if (c >= 64 && c < 116) {
      return true;
    }
    if (startCode + 8 > bits.getSize()) return false;
    c = readBits(startCode, 8);
    return c >= 232 && c < 253;
  }

  /**
   * With under 7 bits left, 4 remaining bits are enough for readKanjiChar's short form; otherwise
   * four clear bits are refused and left for isPaddingBlock.
   */
  public final boolean canReadKanji(int startCode) {
    if (startCode + 7 > bits.getSize()) {
      return startCode + 4 <= bits.getSize();
    }
    for (int i = startCode; i < startCode + 3; i++) {
      if (bits.get(i)) {
        return true;
      }
    }
    return bits.get(startCode + 3);
  }

  /**
   * After the characters, a terminator skips 3 bits plus what skipTerminatorBits consumes, and the
   * numeric latch skips 5 bits and switches mode. If nothing matched, the cursor stays put and
   * readSegment stops.
   */
  public final BlockResult readAlphanumericSegment() {
    while (canReadAlphanumeric(cursor.getPosition())) {
      CharResult charResult = readAlphanumericChar(cursor.getPosition());
      cursor.setPosition(charResult.getPosition());
      if (charResult.isEnd()) {
        return new BlockResult(new DecodedSegment(cursor.getPosition(), buffer.toString()), true);
      }
      buffer.append(charResult.getValue());
    }
    if (isTerminator(cursor.getPosition())) {
      cursor.advance(3);
      cursor.skipTerminatorBits();
    } else if (isNumericBlock(cursor.getPosition())) {
      // Clamped so the cursor does not pass the array size when the latch is cut off at the end.
      if (cursor.getPosition() + 5 < bits.getSize()) {
        cursor.advance(5);
      } else {
        cursor.setPosition(bits.getSize());
      }
      cursor.switchToNumericFromAlphanumeric();
    }
    return new BlockResult();
  }

  /**
   * Repeats because a reader may switch mode and return a non-final block; the returned segment
   * comes from the last block, and decodeSegment accepts null.
   */
  public final DecodedSegment readSegment() throws FormatException {
    BlockResult blockResult;
    boolean end;
    do {
      int startPos = cursor.getPosition();
      if (cursor.isAlphanumericMode()) {
        blockResult = readAlphanumericSegment();
        end = blockResult.isFinal();
      } else if (cursor.isSymbolMode()) {
        blockResult = readSymbolSegment();
        end = blockResult.isFinal();
      } else {
        blockResult = readKanjiSegment();
        end = blockResult.isFinal();
      }

      boolean isValidSegmentResult = (startPos != cursor.getPosition());

      // stop once a block neither advanced the cursor nor finished
      if (!isValidSegmentResult && !end) {
        break;
      }

    } while (!end);
    return blockResult.getSegment();
  }

  /**
   * Same steps as readAlphanumericSegment, but the numeric latch calls switchToNumeric.
   */
  public final BlockResult readSymbolSegment() throws FormatException {
    while (canReadSymbol(cursor.getPosition())) {
      CharResult charResult = readSymbolChar(cursor.getPosition());
      cursor.setPosition(charResult.getPosition());
      if (charResult.isEnd()) {
        return new BlockResult(new DecodedSegment(cursor.getPosition(), buffer.toString()), true);
      }
      buffer.append(charResult.getValue());
    }
    if (isTerminator(cursor.getPosition())) {
      cursor.advance(3);
      cursor.skipTerminatorBits();
    } else if (isNumericBlock(cursor.getPosition())) {
      if (cursor.getPosition() + 5 < bits.getSize()) {
        cursor.advance(5);
      } else {
        cursor.setPosition(bits.getSize());
      }
      cursor.switchToNumeric();
    }
    return new BlockResult();
  }

  /**
   * Each character's text and then its extra value are appended. A final result ends the segment
   * and carries the extra value unless it is end of text.
   */
  public final BlockResult readKanjiSegment() throws FormatException {
    while (canReadKanji(cursor.getPosition())) {
      KanjiResult charResult = readKanjiChar(cursor.getPosition());
      cursor.setPosition(charResult.getPosition());

      if (charResult.isFinal()) {
        DecodedSegment segment;
        if (charResult.isEndOfText()) {
          segment = new DecodedSegment(cursor.getPosition(), buffer.toString());
        } else {
          segment = new DecodedSegment(cursor.getPosition(), buffer.toString(), charResult.getExtraValue());
        }
        return new BlockResult(segment, true);
      }

      buffer.append(charResult.getText());
      if (charResult.isEndOfText()) {
        return new BlockResult(new DecodedSegment(cursor.getPosition(), buffer.toString()), true);
      }

      buffer.append(charResult.getExtraValue());
    }

    // Four clear bits switch the cursor to numeric mode and are skipped.
    if (isPaddingBlock(cursor.getPosition())) {
      cursor.switchToNumeric();
      cursor.advance(4);
    }
    return new BlockResult();
  }
}
