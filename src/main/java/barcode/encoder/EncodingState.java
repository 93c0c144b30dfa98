package barcode.encoder;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import barcode.common.BitArray;

/**
 * Represents the state at a given bit position in the bit stream being encoded. Contains a link
 * to the most recent token in the stream, and additional information like the current mode.
 */
public final class EncodingState {

  /**
   * Start state: empty token chain, mode 0, no binary span, zero bits.
   */
  public static final EncodingState INITIAL = new EncodingState(Token.EMPTY, 0, 0, 0);

  public final Token token;
  public final int mode;
  public final int binaryShiftByteCount;
  public final int bitCount;
  public final int binaryShiftCost;

  /**
   * binaryBytes is the length of the open binary span; its header cost is cached in
   * binaryShiftCost.
   */
  public EncodingState(
      Token token, int mode, int binaryBytes, int bitCount) {
    this.token = token;
    this.mode = mode;
    this.binaryShiftByteCount = binaryBytes;
    this.bitCount = bitCount;
    binaryShiftCost = costForLength(binaryBytes);
  }

  // Cost in bits of a binary shift span of the given length.
  public static int costForLength(int length) {
    // Header cost steps with span length: 1 to 31 bytes cost 10 bits, 32 to 62 cost 20, and 63 or
    // more cost 21.
    if (length > 62) {
      return 21;
    } else if (length > 31) {
      return 20;
    } else if (length > 0) {
      return 10;
    }
    return 0;
  }

  // Add a character (byte) to the current binary shift span.
  public EncodingState addCharacter(int value) {
    Token newToken = token;
    int newMode = mode;
    int newBitCount = this.bitCount;

    // Transition entries pack the bit length in the high 16 bits and the code in the low 16 bits.
    if (mode == 4 || mode == 2) { // If in one of the "fast" modes, first latch back to mode 0
      int latch = EncoderTables.transitions[mode][0];
      int delta = latch >> 16;
      newToken = newToken.add(0xffff & latch, delta);
      newBitCount += delta;
      newMode = 0;
    }
    int cost;
    // Each byte costs 8 bits plus the rise in header cost. The 1st and 32nd bytes add 10 (18
    // total), and the 63rd adds 1 (9 total).
    if (binaryShiftByteCount != 0 && binaryShiftByteCount != 31) {
      if (binaryShiftByteCount == 62) {
        cost = 9;
      } else {
        cost = 8;
      }
    } else {
      cost = 18;
    }
    EncodingState me = new EncodingState(newToken, newMode,
        binaryShiftByteCount + 1, newBitCount + cost);
    // End the binary span once it reaches its maximum length.
    final int MAX_BINARY_SHIFT_BYTES_COUNT = 2047 + 31;
    // At 2078 bytes the span is closed, ending at index value + 1.
    if (me.binaryShiftByteCount == MAX_BINARY_SHIFT_BYTES_COUNT) {
      me = me.endBinaryShift(value + 1);
    }
    return me;
  }

  // Add an ECI code to the bit stream.
  public EncodingState addEci(int value) {
    EncodingState me = shiftTo(4, 0);

    Token newToken = me.token;
    int newMode = this.mode;
    int newBitCount = this.bitCount;

    // The digit count takes 3 bits, and each digit d is written as d + 2 in 4 bits. For 26 that
    // adds 3 + 4 + 4 = 11 bits.
    int bitsAdded = 3;
    if (value < 0) {
      newToken = newToken.add(0, bitsAdded);
    } else if (value <= 999999) {
      byte[] bytes = Integer.toString(value).getBytes(StandardCharsets.ISO_8859_1);
      newToken = newToken.add(bytes.length, bitsAdded);
      for (byte b : bytes) {
        newToken = newToken.add(b - '0' + 2, 4);
      }
      bitsAdded += 4 * bytes.length;
    } else {
      throw new IllegalArgumentException("ECI code must be between 0 and 999999");
    }
    return new EncodingState(newToken, newMode, 0, newBitCount + bitsAdded);
  }

  // Return the state with the current binary span ended.
  // Returns this unchanged if no binary span is active.
  public EncodingState endBinaryShift(int index) {
    if (binaryShiftByteCount == 0) {
      return this;
    }
    Token newToken = this.token;
    // The start passed is index minus the span length, so index 10 with 3 bytes gives 7.
    newToken = newToken.rewind(index - binaryShiftByteCount, binaryShiftByteCount);
    return new EncodingState(newToken, mode, 0, bitCount);
  }

  public int getBinaryShiftByteCount() {
    return binaryShiftByteCount;
  }

  public int getBitCount() {
    return bitCount;
  }

  public int getMode() {
    return mode;
  }

  // Returns true if this state is better (or equal) to be in than that state.
  public boolean isBetterThan(EncodingState that) {
    // Charges this state for the latch into that.mode, plus any extra header cost its span would
    // need. Ties count as better.
    int mySize = this.bitCount + (EncoderTables.transitions[mode][that.mode] >> 16);
    if (this.binaryShiftByteCount < that.binaryShiftByteCount) {
      mySize += that.binaryShiftCost - this.binaryShiftCost;
    } else if (this.binaryShiftByteCount > that.binaryShiftByteCount && that.binaryShiftByteCount > 0) {
      mySize += 10;
    }
    return mySize <= that.bitCount;
  }

  // Create a new state representing this state with a latch to a (not
  // necessary different) mode, and then a code.
  public EncodingState latchTo(int mode, int value) {
    int newModeBitCount = this.bitCount;
    Token newToken = this.token;

    // Latch only when the mode actually changes
    if (mode != this.mode) {
      int latch = EncoderTables.transitions[this.mode][mode];
      int delta = latch >> 16;
      newToken = newToken.add(0xffff & latch, delta);
      newModeBitCount += delta;
    }

    // Mode 2 values are 4 bits wide and all other modes use 5.
    int mode1 = mode == 2 ? 4 : 5;
    newToken = newToken.add(value, mode1);
    return new EncodingState(newToken, mode, 0, newModeBitCount + mode1);
  }

  // Create a new state representing this state, with a temporary shift
  // to a different mode to output a single value.
  public EncodingState shiftTo(int mode, int value) {
    Token newToken = this.token;
    int newMode = this.mode;

    // Output a shift box; its width depends on the current mode.
    int delta = newMode == 2 ? 4 : 5;
    newToken = newToken.add(EncoderTables.shiftTable[newMode][mode], delta);
    newToken = newToken.add(value, 5);
    return new EncodingState(newToken, newMode, 0, this.bitCount + delta + 5);
  }

  // Convert the current bit stream into a bit array.
  public BitArray toBitArray(byte[] text) {
    // Collect the tokens, most recent first.
    List<Token> symbols = new ArrayList<>();

    // Closing the span first puts its bytes into the chain. Tokens are collected newest first, so
    // they are appended in reverse.
    for (Token token = endBinaryShift(text.length).token;
         token != null;
         token = token.previous()) {
      symbols.add(token);
    }

    BitArray bits = new BitArray();
    for (int i = symbols.size() - 1; i >= 0; i--) {
      symbols.get(i).appendTo(bits, text);
    }
    return bits;
  }

  @Override
  public String toString() {
    return String.format("%s bits=%d bytes=%d", EncoderTables.modeNames[mode], bitCount, binaryShiftByteCount);
  }

}
