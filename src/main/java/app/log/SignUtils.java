/*
 * Builds request signatures. buildSortedQuery keeps parameters with non-empty values, sorts their
 * keys and joins them as key=value pairs with "&". hmacSha256 signs that text with the secret, and
 * toBase64 encodes the digest. generateSignature runs these three steps in that order. The class
 * also formats the current date and makes random request IDs.
 */
package app.log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignUtils {

    public static boolean isEmpty(String s) {
        boolean result = false;
        if (s == null || s.length() == 0)
            result = true;
        return result;
    }

    /**
     * A key whose value is null or empty counts as absent.
     */
    public static boolean hasValue(Map<String, String> params, String key) {
        return !isEmpty(params.get(key));
    }


    public static void appendParam(ArrayList<String> list, Map<String, String> params, String key) {
        list.add(key + '=' + params.get(key));
    }

    public static void appendSeparated(StringBuilder sb, String param) {
        if (sb.length() > 0) {
            sb.append('&');
        }
        sb.append(param);
    }

    /**
     * For {b=2, a=1, c=""}, the empty c is dropped and the keys sort in String order, giving
     * "a=1&b=2"; an empty map gives "".
     */
    public static String buildSortedQuery(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();

        ArrayList<String> list = new ArrayList<String>();
        params.keySet().stream().filter(key -> hasValue(params, key)).sorted().forEach(key -> appendParam(list, params, key));

        // appendSeparated adds "&" only once the builder is non-empty, so the result has no
        // leading separator.
        list.forEach(s -> appendSeparated(sb, s));

        return sb.toString();
    }

    public static String getCurrentDate() {
        Date currentDate = new Date();
        // Day and month names are in English because of Locale.US; the time zone is the device
        // default.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.US);
        return sdf.format(currentDate);
    }

    public static String toBase64(byte[] input) {
        // Null or empty input gives null rather than an empty string.
        if (input == null || input.length == 0) {
            return null;
        }
        return Base64.getEncoder().encodeToString(input);
    }

    public static byte[] hmacSha256(String accessSecret, String raw) throws Exception {
        // An empty secret is an error, but an empty message returns null, which toBase64 then also
        // turns into null.
        if (isEmpty(accessSecret)) {
            throw new IOException("accessSecret can not be empty");
        }

        if (isEmpty(raw)) {
            return null;
        }

        Mac mac = Mac.getInstance("HmacSHA256");
        SecretKeySpec secretKeySpec =
                new SecretKeySpec(accessSecret.getBytes(StandardCharsets.UTF_8), "UTF-8");
        mac.init(secretKeySpec);
        byte[] bytes = mac.doFinal(raw.getBytes(StandardCharsets.UTF_8));
        return bytes;
    }

    public static String generateSignature(Map<String, String> body, String accessSecret) throws Exception {
        try {
            String sortedQuery = buildSortedQuery(body);
            DebugLog.error("generateSignature body---" + sortedQuery);
            return toBase64(hmacSha256(accessSecret, sortedQuery));
        } catch (UnsupportedEncodingException ignored) {
            ignored.printStackTrace();
        }
        return "";
    }

    public static String generateRequestId() {
        // The first digit is 1 to 9, so the ID never starts with zero. The absolute value of the
        // UUID hash is zero-padded to 15 digits, so a first digit of 7 and a hash of -123 give
        // "7000000000000123".
        int firstNumber = new Random().nextInt(8) + 1;
        UUID uuid = UUID.randomUUID();
        int uuidHashCode = uuid.toString().hashCode();
        if (uuidHashCode < 0) uuidHashCode = -uuidHashCode;
        return firstNumber + String.format("%015d", uuidHashCode);
    }
}
