/*
 * Reads the app's first signing certificate, hashes its encoded form with SHA-1, and formats the
 * digest as colon-separated uppercase hex. isSignatureMatch then MD5-hashes that fingerprint text
 * via Md5Utils and compares it with a fixed value.
 */
package app.security;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

public class SignatureUtils {

    /**
     * Integer.toHexString sign-extends negative bytes, e.g. -1 gives "ffffffff", so only the last
     * two characters are kept, while 0x05 gives "5", padded to "05". Bytes {0x0A, 0xFF} become
     * "0A:FF", and an empty array yields an empty string.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sBuilder = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            String string = Integer.toHexString(bytes[i]);// 如果小于16进制则需补0
            int len = string.length();
            if (len == 1)
                string = "0" + string;
            if (len > 2) {
                string = string.substring(len - 2, len);
            }

            sBuilder.append(string.toUpperCase());
            if (i != bytes.length - 1) {
                sBuilder.append(':');
            }
        }
        return sBuilder.toString();
    }

    public static boolean isSignatureMatch(Context context) {
        String signHex = getSignatureSha1(context);
        // If the fingerprint could not be read, md5Hex of the empty string is empty and the
        // comparison returns false.
        String signHex16 = Md5Utils.md5Hex(signHex.trim());
        return TextUtils.equals(signHex16, "a4a083c56815d31627819cf623c335c3");
    }

    @SuppressLint("PackageManagerGetSignatures")
    public static String getSignatureSha1(Context context) {
        // Stays empty when the context is null or any lookup, parse or digest step throws, since
        // both catch blocks only print the trace.
        String signHex = "";
        if (context == null) {
            return signHex;
        }
        PackageManager pkgMgr = context.getPackageManager();
        String packageName = context.getPackageName();
        PackageInfo pkgInfo;
        try {
            pkgInfo = pkgMgr.getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);
            Signature[] sign = pkgInfo.signatures;
            // Only the first signature in the array is used.
            byte[] signature = sign[0].toByteArray();
            try {
                InputStream input = new ByteArrayInputStream(signature);
                CertificateFactory cf = CertificateFactory.getInstance("X509");
                Certificate c = cf.generateCertificate(input);
                MessageDigest md = MessageDigest.getInstance("SHA1");
                // Digests the certificate's full encoded form.
                byte[] publicKey = md.digest(c.getEncoded());
                signHex = bytesToHex(publicKey);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return signHex;
    }
}
