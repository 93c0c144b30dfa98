/*
 * Computes MD5 hex digests of strings. md5Hex returns the full digest and md5Short a middle slice,
 * and both build it through md5Builder.
 */
package app.security;

import android.text.TextUtils;

import java.security.MessageDigest;

@Deprecated
public class Md5Utils {

    /**
     * Null or empty input, or a digest failure, yields an empty builder; the input is encoded with
     * the platform default charset.
     */
    public static StringBuilder md5Builder(String password) {
        StringBuilder md5Builder = new StringBuilder();
        if (TextUtils.isEmpty(password)) {
            return md5Builder;
        }
        try {
            // 得到一个信息摘要器
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] result = digest.digest(password.getBytes());
            for (byte b : result) {
                // 处理byte类型的数据,变为整数
                int i = b & 0xff;
                // Pads single-digit values, e.g. byte 0x0a gives i = 10, hex "a", written as "0a",
                // keeping 32 lowercase characters.
                if (i < 0x10) {
                    md5Builder.append("0");
                }
                // 十六进制
                md5Builder.append(Integer.toHexString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5Builder;
    }

    public static String md5Short(String password) {
        StringBuilder md5Builder = md5Builder(password);
        // Takes characters 8 to 23, the 16 middle hex digits; an empty digest is returned as is.
        return md5Builder.length() >= 24 ? md5Builder.substring(8, 24) : md5Builder.toString();
    }

    public static String md5Hex(String password) {
        StringBuilder md5Builder = md5Builder(password);
        return md5Builder.toString();
    }
}
