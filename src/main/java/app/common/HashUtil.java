/*
 * Computes the uppercase hex MD5 of a file's contents, with toHex turning the digest bytes into
 * text.
 */
package app.common;

import java.io.File;
import java.io.FileInputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;

/**
 * hash util.
 */
public class HashUtil {
    /**
     * Reads the file in 256 KB chunks through a DigestInputStream, which updates the digest as
     * bytes are read. Any exception, such as a missing file, yields an empty string.
     */
    public static String MD5OfFile(File file) {
        try (FileInputStream inputStream = new FileInputStream(file);
             DigestInputStream digestInputStream = new DigestInputStream(inputStream, MessageDigest.getInstance("MD5"))) {
            byte[] buff = new byte[256 * 1024];
            while (digestInputStream.read(buff) > 0) ;
            // At this point the stream has reached end of file, so the digest covers the whole
            // file.
            MessageDigest digest = digestInputStream.getMessageDigest();
            byte[] result = digest.digest();
            return toHex(result);
        } catch (Exception e) {
            return "";
        }
    }

    private static final char[] HEX_DIGITS_UPPER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static String toHex(byte[] bs) {
        char[] chars = new char[bs.length * 2];
        int k = 0;
        for (byte b : bs) {
            // The byte is sign-extended to int, so the mask is needed. For (byte) 0xA5 (-91), the
            // int 0xFFFFFFA5 >>> 4 gives 0x0FFFFFFA, and & 0xf gives 0xA. The low nibble gives 5,
            // so the output is "A5".
            chars[k++] = HEX_DIGITS_UPPER[b >>> 4 & 0xf];
            chars[k++] = HEX_DIGITS_UPPER[b & 0xf];
        }
        return new String(chars);
    }

    public static final String[] HEX_DIGITS_LOWER = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};
}
