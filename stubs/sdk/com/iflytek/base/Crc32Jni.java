package com.iflytek.base;

/**
 * Stand-in for the native CRC32 library of the F460/8008C firmware transfer, which no registry
 * serves: the same CRC-32 as java.util.zip.CRC32 (zlib's), in plain Java. doFinal continues a CRC
 * given by crc over the first length bytes of data; a crc of 0 starts a new one.
 */
public final class Crc32Jni {
    private static final int[] TABLE = new int[256];

    static {
        for (int n = 0; n < 256; n++) {
            int c = n;
            for (int k = 0; k < 8; k++) {
                c = (c & 1) != 0 ? 0xEDB88320 ^ (c >>> 1) : c >>> 1;
            }
            TABLE[n] = c;
        }
    }

    private Crc32Jni() {
    }

    /** Loads the library; nothing to load here. */
    public static void a() {
    }

    public static long doFinal(long crc, byte[] data, int length) {
        int c = ~(int) crc;
        for (int i = 0; i < length; i++) {
            c = TABLE[(c ^ data[i]) & 0xFF] ^ (c >>> 8);
        }
        return ~c & 0xFFFFFFFFL;
    }
}
