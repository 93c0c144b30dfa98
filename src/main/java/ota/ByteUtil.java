package ota;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import sdk.ble.log.LogUtil;

/**
 * Byte helpers of the OTA protocols. Multi-byte values are little-endian, as the TLV lengths that
 * OtaManager writes and reads.
 */
public final class ByteUtil {
    private ByteUtil() {
    }

    public static int toUnsigned(byte value) {
        return value & 0xFF;
    }

    public static int readShort(byte[] data, int offset) {
        return (data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8);
    }

    public static int readInt(byte[] data, int offset) {
        return readShort(data, offset) | (readShort(data, offset + 2) << 16);
    }

    public static ByteBuffer intToBuffer(int value) {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value);
    }

    /**
     * The low byte of the sum of the first length bytes.
     */
    public static int checksum(byte[] data, int length) {
        int sum = 0;
        for (int i = 0; i < length; i++) {
            sum += data[i] & 0xFF;
        }
        return sum & 0xFF;
    }

    /**
     * Positions of the set bits, bit 0 of byte 0 first: {0x05, 0x01} gives 0, 2, 8.
     */
    public static int[] bitmapToIndexes(byte[] bitmap) {
        int count = 0;
        for (byte b : bitmap) {
            count += Integer.bitCount(b & 0xFF);
        }
        int[] indexes = new int[count];
        int n = 0;
        for (int i = 0; i < bitmap.length * 8; i++) {
            if ((bitmap[i / 8] & (1 << (i % 8))) != 0) {
                indexes[n++] = i;
            }
        }
        return indexes;
    }

    public static void dumpHex(String tag, byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02X ", b));
        }
        LogUtil.debugFile(tag, sb.toString());
    }
}
