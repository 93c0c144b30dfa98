package com.iflytek.util.hmac;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for libhmac, the native library behind HmacLib that signs the K1 activation request;
 * no registry serves it and it cannot load here. It does the signing on javax.crypto:
 * HMAC-SHA256 of the data under the key, Base64-encoded.
 */
public final class HmacNative {
    private HmacNative() {
    }

    /** Nothing to load: the signing runs in Java. */
    public static void loadLibrary() {
    }

    public static String doFinal(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
